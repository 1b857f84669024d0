/*
 * Exercises the home tab's feed list and holds the helpers the other home tests share. Before each
 * test a FeedServer starts on a free local port and the wg.http.host system property is pointed at
 * it, before HomeActivity is built; tearDown stops the server and restores the property. row idles
 * the main looper and lays the RecyclerView out at a fixed large size, over and over, until some
 * child shows the text; find walks a view tree for an exact TextView text; next idles the looper
 * and checks the target class of the next started intent. The tests tap the banner pages, hot
 * categories, hot articles, tiles, search bar, recent button and header more buttons, and check
 * where each tap leads.
 */
package com.app.learning.english.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.learning.english.R;
import com.app.learning.english.community.model.Community;
import com.app.learning.english.community.ui.CommunityDetailActivity;
import com.app.learning.english.home.ui.CategoryDetailActivity;
import com.app.learning.english.home.ui.HomeActivity;
import com.app.learning.english.home.ui.HomeFragment;
import com.app.learning.english.home.ui.HotArticalActivity;
import com.app.learning.english.home.ui.HotCategoryActivity;
import com.app.learning.english.home.ui.TodayNewsActivity;
import com.app.learning.english.home.ui.VideoListActivity;
import com.app.learning.english.model.FilterItem;
import com.app.learning.english.recent.HistoryActivity;
import com.app.learning.english.search.ui.SearchHomeActivity;
import com.app.learning.english.shop.ShopActivity;
import com.app.learning.english.web.ui.WebClientActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import feedserver.FeedServer;

/** The home tab's feed, as the launcher shows it, and where each of its taps leads. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    private FeedServer server;
    /**
     * The wg.http.host value before the test, or null if it was unset, restored in tearDown.
     */
    private String host;
    private HomeActivity activity;
    private View home;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take any free port, which getPort reads back below.
        server = FeedServer.start(0);
        host = System.getProperty("wg.http.host");
        // Must be set before buildActivity, so that requests made while the activity is set up go
        // to this server.
        System.setProperty("wg.http.host", "http://127.0.0.1:" + server.getPort());
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // home keeps the view of the last HomeFragment found; if there is none it stays null and
        // the lookup below throws.
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof HomeFragment) home = f.getView();
        list = home.findViewById(R.id.recycler_view);
    }

    @After
    public void tearDown() {
        server.stop();
        // An unset value is cleared rather than set, because System.setProperty throws on a null
        // value.
        if (host == null) System.clearProperty("wg.http.host");
        else System.setProperty("wg.http.host", host);
    }

    /** Lays the whole list out (waiting for it to load) and returns the row showing the text. */
    static View row(RecyclerView list, String text) throws InterruptedException {
        // Up to 100 tries, 50 ms apart, so a row that never appears fails after roughly five
        // seconds.
        for (int tries = 0; tries < 100; tries++) {
            // Runs the work posted to the main thread, such as adapter updates after a load,
            // before the list is laid out.
            shadowOf(Looper.getMainLooper()).idle();
            // A fixed 1080 by 20000 px size makes the list bind almost every row at once rather
            // than only one screenful; a row lying below 20000 px would never be found.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 20000);
            for (int i = 0; i < list.getChildCount(); i++)
                if (find(list.getChildAt(i), text) != null) return list.getChildAt(i);
            Thread.sleep(50);
        }
        throw new AssertionError("no row shows " + text);
    }

    static View find(View v, String text) {
        // contentEquals needs the whole text to match, so a partial text does not count; the view
        // itself is checked before its children, depth first.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** The screen the last tap opened, checked to be the given one. */
    static Intent next(Activity activity, Class<?> screen) {
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take the next tap
        // getNextStartedActivity takes the intent off the queue, so each call consumes one start;
        // if nothing was started it returns null and the next line throws.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void bannerHasThreePagesEachOpeningItsLink() throws Exception {
        // The pager is the banner's first child.
        ViewPager pager = (ViewPager) ((ViewGroup) list.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        // With three pages, jumping straight to the middle one without animation keeps the pages
        // on either side alive as well, so all three become children.
        pager.setCurrentItem(1, false);
        row(list, "每日新闻");
        // The links are gathered in a set because the order of the pager's children need not
        // follow page order.
        Set<String> links = new HashSet<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
            links.add(next(activity, WebClientActivity.class).getStringExtra("_open_url"));
        }
        assertEquals(new HashSet<>(Arrays.asList("https://mp.weixin.qq.com/s/funWcVK5ffyqE2CNOY0Jcw",
                "https://mp.weixin.qq.com/s/V7N0ddUuMi3SmBmx7ZKctg", "https://mp.weixin.qq.com/s/nDYr_4-JbmerYW4MBqra7A")), links);
    }

    @Test
    public void hotCategoriesAreEveryThirdAndOpenTheirDetail() throws Exception {
        String[] names = {"问候", "食物", "家庭", "天气"};
        // Hot categories are expected to be every third key, starting from c01.
        String[] keys = {"c01", "c04", "c07", "c10"};
        for (int i = 0; i < names.length; i++) {
            row(list, names[i]).performClick();
            assertEquals(keys[i], ((FilterItem) next(activity, CategoryDetailActivity.class).getParcelableExtra("_category")).key);
        }
        // The 热门分类 header at position p, its four categories at p+1 to p+4, and the next header at
        // p+5.
        assertEquals(list.getChildAdapterPosition(row(list, "热门分类")) + 5, list.getChildAdapterPosition(row(list, "热门文章")));
    }

    @Test
    public void hotArticlesAreTheFirstFourPostsAndOpenTheirDetail() throws Exception {
        String[] titles = {"每天十分钟，轻松记住新单词", "我的第一次英语自我介绍", "“How are you?” 不止一种回答", "出国旅行必会的五句英语"};
        for (String title : titles) {
            row(list, title).performClick();
            Community post = next(activity, CommunityDetailActivity.class).getParcelableExtra("_commutiy");
            assertEquals(title, post.getTitle());
        }
        // The 热门文章 header at position p, its four posts at p+1 to p+4, the fourth title sitting at
        // p+4.
        assertEquals(list.getChildAdapterPosition(row(list, "热门文章")) + 4, list.getChildAdapterPosition(row(list, titles[3])));
    }

    @Test
    public void tilesSearchAndRecentOpenTheirScreens() throws Exception {
        row(list, "每日新闻").performClick();
        next(activity, TodayNewsActivity.class);
        row(list, "商城").performClick();
        next(activity, ShopActivity.class);
        // The search bar and the recent button belong to the home view outside the list, so they
        // are found directly rather than through row.
        home.findViewById(R.id.search_bar).performClick();
        next(activity, SearchHomeActivity.class);
        home.findViewById(R.id.recent).performClick();
        next(activity, HistoryActivity.class);
    }

    @Test
    public void eachHeaderMoreOpensItsFullList() throws Exception {
        // Each more button lives inside its header row, so it is looked up within the row that row
        // returns.
        row(list, "热门分类").findViewById(R.id.more).performClick();
        next(activity, HotCategoryActivity.class);
        row(list, "热门文章").findViewById(R.id.more).performClick();
        next(activity, HotArticalActivity.class);
        row(list, "精选视频").findViewById(R.id.more).performClick();
        next(activity, VideoListActivity.class);
    }
}
