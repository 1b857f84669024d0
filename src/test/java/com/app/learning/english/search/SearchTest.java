/*
 * Exercises the search home and result screens. These cover hot-word chips in a FlowLayout, the
 * batch switch, and the text field whose button reads 取消 or 搜索. The result list and its row
 * opening detail are covered too. home() and results() build each activity from a plain intent.
 * opened() pops the next started intent, asserts it targets the result screen and returns its
 * _word extra. One test replaces LearnApp.rawConfig before building the screen so that the word
 * source is smaller than one batch.
 */
package com.app.learning.english.search;

import static com.app.learning.english.detail.DetailTest.tap;
import static com.app.learning.english.detail.DetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.app.learning.english.R;
import com.app.learning.english.application.LearnApp;
import com.app.learning.english.detail.ui.DetailActivity;
import com.app.learning.english.model.Language;
import com.app.learning.english.search.ui.SearchHomeActivity;
import com.app.learning.english.search.ui.SearchResultActivity;
import com.wg.common.widget.StatePageView;
import com.wg.common.widget.flow.FlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** Search home (hot words, typed word, clear, cancel) and search results. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /** Opened as the home and category tabs' search bars open it. */
    private static SearchHomeActivity home() {
        return Robolectric.buildActivity(SearchHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchHomeActivity.class)).setup().get();
    }

    private static List<String> chips(FlowLayout flow) {
        List<String> words = new ArrayList<>();
        // Collects every child chip, including those the flow layout does not show.
        for (int i = 0; i < flow.getChildCount(); i++) words.add(((TextView) flow.getChildAt(i)).getText().toString());
        return words;
    }

    private static String opened(SearchHomeActivity home) {
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("_word");
    }

    private static SearchResultActivity results(String word) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class).putExtra("_word", word);
        return Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
    }

    @Test
    public void hotWordsAreDistinctAndNextBatchFollowsTheShownOnes() {
        SearchHomeActivity home = home();
        FlowLayout flow = home.findViewById(R.id.hot_flow_layout);
        List<String> first = chips(flow);
        // All 100 drawn words are distinct.
        assertEquals(100, new HashSet<>(first).size());
        // getShowChildCount is how many chips fit; the remainder is held for the next batch.
        int shown = flow.getShowChildCount();
        assertTrue(shown > 0 && shown < 100);

        tap(home, R.id.changed);
        // The new batch is exactly the unshown tail of the first, in the same order; e.g. with 30
        // shown, the chips become words 30 to 99.
        assertEquals(first.subList(shown, 100), chips(flow));

        flow.getChildAt(2).performClick();
        // Chip 2 of the new batch is first.get(shown + 2).
        assertEquals(first.get(shown + 2), opened(home));
    }

    @Test
    public void fewerLanguagesThanDrawsGiveEachWordOnce() {
        // The static config is replaced before the activity is built, so only these two entries
        // are available to draw from.
        LearnApp.rawConfig = "[{\"categoryName\":\"问候\",\"categoryId\":\"c01\",\"data\":["
                + "{\"id\":\"0101\",\"title\":\"你好\",\"categoryId\":\"c01\"},{\"id\":\"0102\",\"title\":\"再见\",\"categoryId\":\"c01\"}]}]";
        List<String> words = chips(home().findViewById(R.id.hot_flow_layout));
        // With two languages the batch holds just two chips, each once, instead of 100.
        assertEquals(2, words.size());
        assertEquals(new HashSet<>(Arrays.asList("你好", "再见")), new HashSet<>(words));
    }

    @Test
    public void typedWordSearchesClearEmptiesAndEmptyFieldCancels() {
        SearchHomeActivity home = home();
        EditText field = home.findViewById(R.id.search_et);
        // The button reads 取消 while the field is empty and 搜索 once it has text.
        assertEquals("取消", text(home, R.id.search_btn));
        field.setText("好");
        assertEquals("搜索", text(home, R.id.search_btn));
        tap(home, R.id.search_btn);
        assertEquals("好", opened(home));
        // The IME search action starts the same result screen, with the same word, as the button.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("好", opened(home));

        tap(home, R.id.clear_btn);
        assertEquals("", field.getText().toString());
        // Clearing empties the field and hides the clear button; the button then reads 取消 again,
        // so tapping it finishes the screen.
        assertEquals(View.GONE, home.findViewById(R.id.clear_btn).getVisibility());
        tap(home, R.id.search_btn);
        assertTrue(home.isFinishing());
    }

    @Test
    public void resultsListMatchesByTypeAndRowOpensDetail() {
        SearchResultActivity result = results("好");
        assertEquals("好", text(result, R.id.search_et));
        RecyclerView rv = result.findViewById(R.id.recycler_view);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) rows.add(((TextView) rv.getChildAt(i).findViewById(R.id.title)).getText().toString());
        // The three titles containing 好, in this order.
        assertEquals("[你好, 早上好, 你好吗？]", rows.toString());

        rv.getChildAt(2).performClick();
        Intent detail = shadowOf(result).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the tapped Language and its position within the results.
        assertEquals("你好吗？", detail.<Language>getParcelableExtra("Language").getName());
        assertEquals(2, detail.getIntExtra("_position", -1));
        // LearnApp.languages now holds just the 3 results, so detail paging stays within them.
        assertEquals(3, LearnApp.languages.size());
    }

    @Test
    public void noHitShowsEmptyPage() {
        SearchResultActivity result = results("没有这个词");
        StatePageView page = result.findViewById(R.id.state_page_view);
        assertEquals(View.VISIBLE, page.getVisibility());
        // The empty page's title view shows the no-result message.
        assertEquals("抱歉，暂未搜索到相关内容~", page.getEmptyPage().titleView.getText().toString());
        assertEquals(0, ((RecyclerView) result.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
