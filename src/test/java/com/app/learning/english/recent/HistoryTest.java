/*
 * Builds a viewing history through DetailTest's helpers, then reads it back in HistoryActivity. It
 * checks the entries' order and that a row reopens the detail screen at its position. It also
 * checks that the collect state survives being stored with the entry, and that clearing empties
 * both the list and what a later screen reads. The DetailTest setup calls and the sequence of
 * detail visits must come first, because the history assertions depend on exactly those visits.
 */
package com.app.learning.english.recent;

import static com.app.learning.english.detail.DetailTest.openDetail;
import static com.app.learning.english.detail.DetailTest.tap;
import static com.app.learning.english.detail.DetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.learning.english.R;
import com.app.learning.english.detail.DetailTest;
import com.app.learning.english.detail.ui.DetailActivity;
import com.app.learning.english.model.Language;
import com.app.learning.english.provider.Provider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Recent history: entries shown in detail, newest first; a row opens the detail; clear. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /** Opened as the home tab's recent button opens it. */
    private static HistoryActivity history() {
        // Launched from a bare explicit intent with no extras.
        return Robolectric.buildActivity(HistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HistoryActivity.class)).setup().get();
    }

    private static List<String> rows(RecyclerView rv) {
        List<String> names = new ArrayList<>();
        // Only laid-out children are read, so entries below the visible area would not be listed.
        for (int i = 0; i < rv.getChildCount(); i++) names.add(((TextView) rv.getChildAt(i).findViewById(R.id.title)).getText().toString());
        return names;
    }

    @Test
    public void historyListsViewedEntriesNewestFirstAndClears() {
        // Runs DetailTest's instance setup on a throwaway instance, then signs in before any
        // detail screen opens.
        new DetailTest().media();
        DetailTest.signIn();
        List<Language> all = new Provider().getLanguages();
        DetailActivity detail = openDetail(all, 10);
        // Collects entry 10, steps to 11 and back to 10, so 11 is recorded between two visits to
        // 10.
        tap(detail, R.id.iv_collect);
        tap(detail, R.id.iv_next);
        tap(detail, R.id.iv_pre);
        openDetail(all, 20);

        HistoryActivity history = history();
        RecyclerView rv = history.findViewById(R.id.recycler_view);
        // The visits were 10, 11, 10, 20, and the expected list is [20, 10, 11]: newest first,
        // with a repeated entry moved up rather than listed twice.
        assertEquals("[" + all.get(20).getName() + ", " + all.get(10).getName() + ", " + all.get(11).getName() + "]", rows(rv).toString());

        rv.getChildAt(1).performClick();
        Intent intent = shadowOf(history).getNextStartedActivity();
        // Row 1 is entry 10; the extra is its position in the history list, not its index among
        // all languages.
        assertEquals(1, intent.getIntExtra("_position", -1));
        DetailActivity again = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        assertEquals(all.get(10).getName(), text(again, R.id.tv_zh));
        // Back and forth through the list read from history: entry 10 there was saved by Gson
        // with the collect store it took on, which still answers and collects.
        tap(again, R.id.iv_pre);
        tap(again, R.id.iv_next);
        // The icon still shows the collect made before the entry was stored, so this tap
        // un-collects, as the toast confirms.
        assertEquals(R.mipmap.collected_icon, DetailTest.icon(again, R.id.iv_collect));
        tap(again, R.id.iv_collect);
        assertEquals("成功取消收藏~", ShadowToast.getTextOfLatestToast());

        history = history();
        rv = history.findViewById(R.id.recycler_view);
        // Viewing entry 10 again moved it back to the top.
        assertEquals(all.get(10).getName(), rows(rv).get(0));
        tap(history, R.id.clear_btn);
        assertEquals(0, rv.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, history.findViewById(R.id.state_page_view).getVisibility());
        // A freshly built history screen is also empty, so clearing reaches the stored history,
        // not only this adapter.
        assertEquals(View.VISIBLE, history().findViewById(R.id.state_page_view).getVisibility());
    }
}
