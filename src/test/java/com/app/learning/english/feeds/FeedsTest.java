/*
 * Robolectric tests of the three feed jobs, reached from the home screen or started directly, and
 * of how the HTTP layer handles slow, failing and malformed answers. Before each test FeedServer
 * starts on a free port and wg.http.host points at it. After each, FeedServer and any server made
 * by serve stop, and the property returns to its earlier value. serve swaps in a loopback server
 * that answers every path with body after the gate opens, fails the first given number of calls
 * with 503 and counts calls in hits. await polls a condition while draining the main looper, since
 * answers arrive asynchronously.
 */
package com.app.learning.english.feeds;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.app.learning.english.R;
import com.app.learning.english.home.ui.CategoryDetailActivity;
import com.app.learning.english.home.ui.HomeActivity;
import com.app.learning.english.home.ui.HomeFragment;
import com.app.learning.english.home.ui.TodayNewsActivity;
import com.app.learning.english.home.ui.VideoListActivity;
import com.app.learning.english.model.FilterItem;
import com.app.learning.english.model.Video;
import com.app.learning.english.video.VideoPlayerActivity;
import com.app.learning.english.web.ui.WebClientActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sun.net.httpserver.HttpServer;
import com.wg.common.http.HttpManager;
import com.wg.common.widget.StatePageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import feedserver.FeedServer;

/**
 * The three feed jobs (news, videos, category background) against the feed stand-in, reached from
 * the home screen, then the HTTP layer's rules the feed models rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedsTest {
    private static final String HOST = "wg.http.host";
    /**
     * The six video titles in the order the video feed gives them.
     */
    private static final List<String> VIDEOS = Arrays.asList("英语自我介绍：Hello, I'm ...", "数字 1 到 100 的英语读法",
            "餐厅点餐常用英语", "机场和酒店的旅行英语", "长元音和短元音的发音对比", "用英语聊天气");

    private String defaultHost;
    private FeedServer feeds;
    private HttpServer stub;
    /**
     * volatile so the handler thread sees a body changed mid-test.
     */
    private volatile String body;
    /**
     * Counts requests reaching the serve handler, failed or not; atomic because the handler runs
     * off the test thread.
     */
    private final AtomicInteger hits = new AtomicInteger();
    /** The feed stand-in below answers once this is open. */
    private volatile CountDownLatch gate = new CountDownLatch(0);

    @Before
    public void startFeeds() throws IOException {
        // The earlier value is kept so stopFeeds can restore it, or clear the property if there
        // was none.
        defaultHost = System.getProperty(HOST);
        feeds = FeedServer.start(0);
        System.setProperty(HOST, "http://127.0.0.1:" + feeds.getPort());
    }

    @After
    public void stopFeeds() {
        // feeds is null when a test stopped it without starting it again.
        if (feeds != null) feeds.stop();
        if (stub != null) stub.stop(0);
        if (defaultHost == null) System.clearProperty(HOST);
        else System.setProperty(HOST, defaultHost);
    }

    @Test
    public void todayNewsListsArticlesShowsNetErrorAndReloadsOnTap() throws Exception {
        // FeedServer is stopped first so the news screen's first call fails and shows the error
        // page; starting it again on the same port and tapping that page reloads the list.
        int port = feeds.getPort();
        feeds.stop();
        feeds = null;
        TodayNewsActivity news = open(TodayNewsActivity.class, tap(row(home(), "每日新闻")));
        StatePageView state = news.findViewById(R.id.state_page_view);
        RecyclerView list = news.findViewById(R.id.recycler_view);
        await(() -> state.getErrorPage().isShown());

        feeds = FeedServer.start(port);
        state.getErrorPage().performClick();
        await(() -> titles(list).size() > 0);
        assertEquals(Arrays.asList("英语四六级考试本周六开考 考生需提前打印准考证", "每天坚持读英语 三个月后有哪些变化",
                "暑期出境游升温 实用旅行英语受欢迎", "小学英语新教材更重视听说能力"), titles(list));
        assertEquals(View.GONE, state.getVisibility());
        // Row 1 opens the web screen with the article's address under "_open_url".
        Intent web = tap(list.getChildAt(1));
        assertEquals(WebClientActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://3g.163.com/news/article/HN20240318002.html", web.getStringExtra("_open_url"));
    }

    @Test
    public void videoListOpensThePlayerWithTheTappedVideo() throws Exception {
        RecyclerView home = home();
        // Waiting for the first video in the home feed makes sure the video row is there before
        // its more link is tapped.
        await(() -> titles(home).contains(VIDEOS.get(0)));
        VideoListActivity videos = open(VideoListActivity.class, tap(row(home, "精选视频").findViewById(R.id.more)));
        RecyclerView list = videos.findViewById(R.id.recycler_view);
        await(() -> titles(list).size() > 0);
        assertEquals(VIDEOS, titles(list));

        VideoPlayerActivity player = open(VideoPlayerActivity.class, tap(list.getChildAt(1)));
        assertEquals(VIDEOS.get(1), ((TextView) player.findViewById(R.id.title)).getText().toString());
        assertEquals("https://media.example.com/englishlearning/v002.mp4",
                shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoURIString());
    }

    @Test
    public void homeVideoRowHoldsTheFirstThreeVideos() throws Exception {
        RecyclerView home = home();
        await(() -> titles(home).contains(VIDEOS.get(0)));
        // retainAll keeps only the video titles, in home order, which must be the first three of
        // the six.
        List<String> row = titles(home);
        row.retainAll(VIDEOS);
        assertEquals(VIDEOS.subList(0, 3), row);
        Video third = tap(row(home, VIDEOS.get(2))).getParcelableExtra("_video");
        assertEquals("https://media.example.com/englishlearning/v003.mp4", third.getUrl());
    }

    @Test
    public void categoryDetailShowsTheBingImage() throws Exception {
        RecyclerView home = home();
        // The category row appears only once the feed has filled the home list, so categoryRow is
        // null until then.
        await(() -> categoryRow(home) != null);
        CategoryDetailActivity detail = open(CategoryDetailActivity.class, tap(categoryRow(home)));
        SimpleDraweeView background = detail.findViewById(R.id.image);
        // The background's controller text must come to name the image URL that FeedServer gives
        // for the Bing image.
        await(() -> background.getController() != null && background.getController().toString()
                .contains("https://cn.bing.com/th?id=OHR.SpringMeadow_ZH-CN0000000000_1920x1080.jpg"));
    }

    @Test
    public void leavingFeedScreensBeforeTheirAnswersKeepsTheAppRunning() throws Exception {
        // The closed gate holds every answer until all three screens are paused, stopped and
        // destroyed, so the answers land after the screens are gone; the test passes if all three
        // calls finish and idling the looper throws nothing.
        gate = new CountDownLatch(1);
        serve(0, "artiList({\"BBM54PGAwangning\":[]})");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CategoryDetailActivity.start(from, new FilterItem("01", "日常问候"));
        List<ActivityController<?>> screens = Arrays.asList(Robolectric.buildActivity(TodayNewsActivity.class).setup(),
                Robolectric.buildActivity(VideoListActivity.class).setup(),
                Robolectric.buildActivity(CategoryDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup());
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
        gate.countDown();
        await(() -> hits.get() == 3 && HttpManager.getInstance().getClient().dispatcher().runningCallsCount() == 0);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void responseExceptionInOnSucceedShowsTheEmptyPage() throws Exception {
        // A news item without docid leads to the empty page with its text; then "[]" gives the
        // video list nothing, which also shows its empty page.
        serve(0, "artiList({\"BBM54PGAwangning\":[{\"title\":\"no docid\"}]})");
        StatePageView news = Robolectric.buildActivity(TodayNewsActivity.class).setup().get().findViewById(R.id.state_page_view);
        await(() -> news.getEmptyPage().isShown());
        assertEquals("暂无新闻，请稍后再试~", news.getEmptyPage().titleView.getText().toString());
        body = "[]";
        StatePageView videos = Robolectric.buildActivity(VideoListActivity.class).setup().get().findViewById(R.id.state_page_view);
        await(() -> videos.getEmptyPage().isShown());
    }

    @Test
    public void failedCallsAreRetriedAndAnUnreadableBodyIsANetError() throws Exception {
        // Three 503 answers then a 200 with the stored video list: all six videos still load, and
        // hits is 4, so each failure was retried within one load.
        serve(3, new String(Files.readAllBytes(Paths.get("stubs/feeds/englishlearing/video/json/list.json")), "UTF-8"));
        RecyclerView list = Robolectric.buildActivity(VideoListActivity.class).setup().get().findViewById(R.id.recycler_view);
        await(() -> titles(list).size() > 0);
        assertEquals(VIDEOS, titles(list));
        assertEquals(4, hits.get());
        // A body that is not JSON shows the error page, not the empty page.
        body = "<html>moved</html>";
        StatePageView state = Robolectric.buildActivity(VideoListActivity.class).setup().get().findViewById(R.id.state_page_view);
        await(() -> state.getErrorPage().isShown());
    }

    @Test
    public void newsWithoutTheArtiListWrapperShowsTheEmptyPage() throws Exception {
        // Without the artiList( ) wrapper the news answer gives no titles and the empty page
        // shows.
        serve(0, "{\"BBM54PGAwangning\":[{\"docid\":\"d1\",\"title\":\"t\"}]}");
        TodayNewsActivity news = Robolectric.buildActivity(TodayNewsActivity.class).setup().get();
        await(() -> ((StatePageView) news.findViewById(R.id.state_page_view)).getEmptyPage().isShown());
        assertTrue(titles(news.findViewById(R.id.recycler_view)).isEmpty());
    }

    // --- the home screen and taps

    private static RecyclerView home() {
        // Builds HomeActivity and returns its home fragment's list, failing the test if no
        // HomeFragment is attached.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) return f.getView().findViewById(R.id.recycler_view);
        }
        throw new AssertionError("no home feed");
    }

    private static Intent tap(View view) {
        view.performClick();
        // Starts are read from the application's shadow, so one started from any screen built here
        // is seen.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static List<String> titles(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title);
            if (title != null) titles.add(title.getText().toString());
        }
        return titles;
    }

    private static View row(RecyclerView list, String title) {
        // i is the title's place among rows that have an R.id.title, and the loop counts only
        // those rows, as titles() does; e.g. rows [banner, A, B] and title B give i 1, and the
        // third child is returned. A missing title gives i -1, which never reaches 0, so the error
        // is thrown.
        int i = titles(list).indexOf(title);
        for (int c = 0; c < list.getChildCount(); c++) {
            if (list.getChildAt(c).findViewById(R.id.title) != null && i-- == 0) return list.getChildAt(c);
        }
        throw new AssertionError("no row " + title);
    }

    private static View categoryRow(RecyclerView home) {
        // Called only for its layout, so the children exist.
        titles(home);
        for (int c = 0; c < home.getChildCount(); c++) {
            if (home.getChildAt(c).findViewById(R.id.count) != null) return home.getChildAt(c);
        }
        return null;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Waits up to 30 seconds, checking every 10 ms and idling the main looper between checks;
        // the final assert fails the test if the condition never held.
        for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    // --- one feed for every path: 503 for the first `failures` calls, then 200 with `body`, once the gate opens

    private void serve(final int failures, String first) throws IOException {
        // body is set before the server starts, so the first request already sees it.
        body = first;
        stub = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        stub.createContext("/", exchange -> {
            try {
                // Each request waits on the gate; with the default count of 0 it passes at once.
                gate.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            byte[] bytes = body.getBytes("UTF-8");
            // This request is counted before the status is chosen, so with failures 3 calls one to
            // three get 503 and the fourth gets 200; body is sent either way with its exact
            // length.
            exchange.sendResponseHeaders(hits.incrementAndGet() > failures ? 200 : 503, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        stub.start();
        // Points the HTTP layer at this server instead of FeedServer for the rest of the test.
        System.setProperty(HOST, "http://127.0.0.1:" + stub.getAddress().getPort());
    }
}
