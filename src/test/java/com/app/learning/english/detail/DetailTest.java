/*
 * Robolectric tests of the entry detail screen, collecting, recording and the collect list. Before
 * each test, every data source handed to the shadow media player is logged in played, assets as
 * "asset@" plus their file descriptor's start offset, and each source reports a 100 ms length.
 * Tests then compare the last logged source with an asset or the recorded file. Helpers open the
 * detail screen through ActivityNavigator as list screens do, tap views and drain the main looper,
 * read texts, icon resource ids and visibility, sign in, and swipe with synthetic touch events.
 */
package com.app.learning.english.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.learning.english.R;
import com.app.learning.english.detail.record.AudioRecorder;
import com.app.learning.english.detail.ui.DetailActivity;
import com.app.learning.english.mine.ui.CollectActivity;
import com.app.learning.english.mine.ui.SignInActivity;
import com.app.learning.english.model.Language;
import com.app.learning.english.provider.Provider;
import com.app.learning.english.services.ActivityNavigator;
import com.app.learning.english.services.UserManager;
import com.wg.common.widget.StatePageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/** Entry detail, collect, recording and the collect list. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    /** What the media player was given: an asset as "asset@offset", a file by its path. */
    public static final List<DataSource> played = new ArrayList<>();

    /**
     * played is static, so it is cleared before each test; the transform and provider are static
     * Robolectric settings set again each time.
     */
    @Before
    public void media() {
        played.clear();
        // An asset opened by file descriptor becomes "asset@" plus its start offset, the same key
        // asset() builds for comparison.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            played.add(ds);
            // MediaInfo gives a 100 ms duration and no preparation delay.
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
    }

    /** Opens the detail of list[position] as the list screens do, through the navigator. */
    public static DetailActivity openDetail(List<Language> list, int position) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The navigator gets the entry, the whole list and its position, so the detail screen can
        // move through that list.
        ActivityNavigator.getInstance().openDetail(from, list.get(position), list, position);
        return Robolectric.buildActivity(DetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity activity, int id) {
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }

    public static int icon(Activity activity, int id) {
        // The shadow drawable keeps the resource id it was made from, which tells which icon the
        // ImageView shows.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    public static void signIn() {
        UserManager.create().register("tom", "123456", null);
        UserManager.create().login("tom", "123456", null);
    }

    private static DataSource asset(String name) throws Exception {
        // openFd gives the asset's start offset, yielding the same "asset@offset" text as the
        // transform in media().
        long offset = RuntimeEnvironment.getApplication().getAssets().openFd(name).getStartOffset();
        return DataSource.toDataSource("asset@" + offset);
    }

    private static void swipe(Activity activity, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        // A down, two moves and an up over 120 ms at about y 500 form a horizontal drag; as the
        // test below shows, 900 to 200 moves to the next entry and 200 to 900 to the previous one.
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 500, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 505, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, toX, 510, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, toX, 510, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void detailShowsEntryPlaysItAndMovesThroughList() throws Exception {
        // Entries 0101..0103 are words, 0104 and 0105 sentences with phonetic and example.
        List<Language> list = new ArrayList<>(new Provider().getLanguages().subList(0, 5));
        // The screen opens on position 2 of the five entries and plays its sound at once; for this
        // word the phonetic and example views are hidden.
        DetailActivity detail = openDetail(list, 2);
        assertEquals("谢谢 thanks", text(detail, R.id.tv_zh) + " " + text(detail, R.id.tv_en));
        assertEquals(asset("media/en_0103.mp3"), played.get(played.size() - 1));
        assertTrue(!shown(detail, R.id.sym) && !shown(detail, R.id.is_word_layout));

        // iv_next moves to position 3, a sentence with phonetic and example, and plays its sound.
        tap(detail, R.id.iv_next);
        assertEquals("早上好 Good morning [ɡʊd ˈmɔːnɪŋ]", text(detail, R.id.tv_zh) + " " + text(detail, R.id.tv_en) + " " + text(detail, R.id.sym));
        assertEquals("使用\"Good morning\"示例： Good morning, everyone! 大家早上好！",
                text(detail, R.id.word_label) + " " + text(detail, R.id.word_example) + " " + text(detail, R.id.word_example_trans));
        assertEquals(asset("media/en_0104.mp3"), played.get(played.size() - 1));

        // Swiping left from position 3 reaches position 4, the last one, where iv_next hides and
        // iv_pre stays.
        swipe(detail, 900, 200);
        assertEquals("你好吗？", text(detail, R.id.tv_zh));
        assertTrue(shown(detail, R.id.iv_pre) && !shown(detail, R.id.iv_next));

        swipe(detail, 200, 900);
        assertEquals("早上好", text(detail, R.id.tv_zh));
        // From position 3, three taps on iv_pre reach position 0, where iv_pre hides; play_sound
        // then plays that entry again.
        for (int i = 0; i < 3; i++) tap(detail, R.id.iv_pre);
        assertEquals("你好", text(detail, R.id.tv_zh));
        assertTrue(!shown(detail, R.id.iv_pre) && shown(detail, R.id.iv_next));
        tap(detail, R.id.play_sound);
        assertEquals(asset("media/en_0101.mp3"), played.get(played.size() - 1));
    }

    @Test
    public void collectSignedOutAsksSignInThenCollects() {
        DetailActivity detail = openDetail(new Provider().getLanguages(), 0);
        tap(detail, R.id.iv_collect);
        // Signed out, collect starts SignInActivity for a result with request code 1001.
        ShadowActivity.IntentForResult request = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(SignInActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(1001, request.requestCode);

        signIn();
        // Sending RESULT_OK back for that request after signing in makes the screen collect the
        // entry, show a toast and switch to the collected icon.
        shadowOf(detail).receiveResult(request.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("收藏成功~", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.collected_icon, icon(detail, R.id.iv_collect));
    }

    @Test
    public void collectSignedInTogglesAndIsListed() {
        signIn();
        List<Language> all = new Provider().getLanguages();
        // Entry 7 is collected, uncollected and collected again, then iv_next moves to entry 8,
        // which is collected too, so two entries end up in the list.
        DetailActivity detail = openDetail(all, 7);
        tap(detail, R.id.iv_collect);
        assertEquals("收藏成功~", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.collected_icon, icon(detail, R.id.iv_collect));
        tap(detail, R.id.iv_collect);
        assertEquals("成功取消收藏~", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.uncollect_icon, icon(detail, R.id.iv_collect));
        tap(detail, R.id.iv_collect);
        tap(detail, R.id.iv_next);
        tap(detail, R.id.iv_collect);

        // The Mine tab's collect row opens the list when signed in.
        ActivityNavigator.getInstance().openCollectOrSignIn(detail, 1);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        CollectActivity collects = Robolectric.buildActivity(CollectActivity.class, intent).setup().get();
        RecyclerView rv = collects.findViewById(R.id.recycler_view);
        assertEquals(2, rv.getAdapter().getItemCount());
        // Row 1 holds entry 8, so the list keeps collect order; tapping it opens the detail with
        // the entry under "Language" and its collect-list position 1 under "_position".
        assertEquals(all.get(8).getName(), ((TextView) rv.getChildAt(1).findViewById(R.id.title)).getText().toString());
        rv.getChildAt(1).performClick();
        Intent open = shadowOf(collects).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(all.get(8), open.getParcelableExtra("Language"));
        assertEquals(1, open.getIntExtra("_position", -1));
    }

    @Test
    public void emptyCollectListShowsEmptyPage() {
        signIn();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityNavigator.getInstance().openCollectOrSignIn(from, 1);
        CollectActivity collects = Robolectric.buildActivity(CollectActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // With nothing collected the state page shows and the adapter has no items.
        assertTrue(shown(collects, R.id.state_page_view));
        assertEquals(0, ((RecyclerView) collects.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals("暂无收藏，赶快去学习加以收藏吧~", ((StatePageView) collects.findViewById(R.id.state_page_view)).getEmptyPage().titleView.getText().toString());
    }

    @Test
    public void recordGrantedInTheDialogStartsStopsAndPlaysBack() {
        DetailActivity detail = openDetail(new Provider().getLanguages(), 0);
        tap(detail, R.id.record);
        // Recording first asks for permissions; the test grants them in the shadow application and
        // feeds all zeros, which is PERMISSION_GRANTED, to onRequestPermissionsResult.
        ShadowActivity.PermissionsRequest asked = shadowOf(detail).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        detail.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        // The AudioRecorder singleton is then recording and the button shows the stop icon; a
        // second tap stops it, and play_record plays the file at its path.
        assertTrue(AudioRecorder.getInstance().isRecording());
        assertEquals(R.mipmap.record_stop, icon(detail, R.id.record));
        tap(detail, R.id.record);
        assertEquals(R.mipmap.record_start, icon(detail, R.id.record));
        tap(detail, R.id.play_record);
        assertEquals(DataSource.toDataSource(AudioRecorder.getInstance().getFilePath()), played.get(played.size() - 1));
    }

    @Test
    public void recordDeniedShowsToast() {
        DetailActivity detail = openDetail(new Provider().getLanguages(), 0);
        tap(detail, R.id.record);
        ShadowActivity.PermissionsRequest asked = shadowOf(detail).getLastRequestedPermission();
        int[] denied = new int[asked.requestedPermissions.length];
        // -1 is PERMISSION_DENIED for every permission asked, so the screen shows a toast and
        // keeps the start icon.
        java.util.Arrays.fill(denied, -1);
        detail.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        assertEquals("有部分权限未打开，请打开权限后使用，谢谢~", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.record_start, icon(detail, R.id.record));
    }
}
