/*
 * Exercises the shop grid in the home screen's 商城 tab and in the standalone ShopActivity. Position
 * 0 of the grid is the sort bar, and the products follow it. layout() idles the looper and
 * measures the RecyclerView at a fixed size, so that view holders exist for row() after every
 * change. The tests also cover where a product tap leads. install() registers fake packages and
 * link handlers so intent resolution can pick an app, an app link or the in-app web page.
 */
package com.app.learning.english.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.learning.english.R;
import com.app.learning.english.home.ui.HomeActivity;
import com.app.learning.english.web.ui.WebClientActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /**
     * Set by openShopTab; the product-tap tests read the started intent from it.
     */
    private HomeActivity home;

    /** Opens the 商城 tab of the home screen and returns its grid, laid out. */
    private RecyclerView openShopTab() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TabLayout tabs = home.findViewById(R.id.tabs);
        // Tab index 3 is the shop tab.
        tabs.getTabAt(3).select();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopFragment) {
                return layout((RecyclerView) f.getView().findViewById(R.id.recycler_view));
            }
        }
        // Fails explicitly instead of returning null when no ShopFragment is attached.
        throw new AssertionError("no ShopFragment");
    }

    private static RecyclerView layout(RecyclerView rv) {
        // Idles posted work, then lays out at exactly 1080×1920, so holders exist for the
        // positions looked up afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private static View row(RecyclerView rv, int position) {
        // Throws NullPointerException when the position has no holder, e.g. after it scrolled off.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String firstTwo(RecyclerView rv) {
        // Positions 1 and 2 are the first two products, because 0 is the sort bar.
        return text(row(rv, 1), R.id.title) + " | " + text(row(rv, 2), R.id.title);
    }

    private static void sort(RecyclerView rv, int id) {
        // The sort bar is at adapter position 0; the grid is laid out again so the reordered rows
        // have holders.
        row(rv, 0).findViewById(id).performClick();
        layout(rv);
    }

    @Test
    public void shopTabShowsGridAndSorts() {
        RecyclerView rv = openShopTab();
        View bar = row(rv, 0);
        assertEquals("默认 价格 销量", text(bar, R.id.sort_default) + " " + text(bar, R.id.sort_price) + " " + text(bar, R.id.sort_count));
        // 11 items: the sort bar plus 10 products.
        assertEquals(11, rv.getAdapter().getItemCount());
        View first = row(rv, 1);
        assertEquals("牛津高阶英汉双解词典（第9版）", text(first, R.id.title));
        assertEquals("已售 3520", text(first, R.id.extras));
        assertEquals("券后价: 129.5", text(first, R.id.price));
        assertEquals("20元券", text(first, R.id.coupon));
        View second = row(rv, 2);
        // The second product has no coupon, so its coupon view is hidden rather than blank.
        assertEquals(View.GONE, second.findViewById(R.id.coupon).getVisibility());
        assertEquals("", text(row(rv, 3), R.id.extras));

        sort(rv, R.id.sort_price);
        assertEquals("英语单词记忆卡片 1000 词 | 新概念英语 第一册 学生用书", firstTwo(rv));
        // The chosen sort's label turns #2DCEBB while the others stay #3D4147.
        assertEquals(Color.parseColor("#2DCEBB"), ((TextView) row(rv, 0).findViewById(R.id.sort_price)).getCurrentTextColor());
        assertEquals(Color.parseColor("#3D4147"), ((TextView) row(rv, 0).findViewById(R.id.sort_default)).getCurrentTextColor());
        sort(rv, R.id.sort_count);
        assertEquals("英语四级真题详解 10 套卷 | 新概念英语 第一册 学生用书", firstTwo(rv));
        // a result that comes while scrolled far down (through the bar's listener) brings the grid back to the top
        View defaultSort = row(rv, 0).findViewById(R.id.sort_default);
        rv.scrollBy(0, 1500);
        defaultSort.performClick();
        layout(rv);
        assertEquals("牛津高阶英汉双解词典（第9版） | 新概念英语 第一册 学生用书", firstTwo(rv));
        // An offset of 0 shows the grid was scrolled back to the top.
        assertEquals(0, rv.computeVerticalScrollOffset());
    }

    @Test
    public void shopActivityHasBackArrowThatCloses() {
        HomeActivity from = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // start() queues the intent on the launching activity, and that intent is replayed into a
        // built ShopActivity.
        ShopActivity.start(from);
        Intent started = shadowOf(from).getNextStartedActivity();
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, started).setup().get();
        View back = shop.findViewById(R.id.back);
        assertEquals(View.VISIBLE, back.getVisibility());
        RecyclerView rv = layout((RecyclerView) shop.findViewById(R.id.recycler_view));
        assertEquals(11, rv.getAdapter().getItemCount());
        back.performClick();
        assertTrue(shop.isFinishing());
    }

    @Test
    public void productWithoutShoppingAppOpensWebPageWithCouponOrPlainUrl() {
        RecyclerView rv = openShopTab();
        row(rv, 1).performClick();
        Intent coupon = shadowOf(home).getNextStartedActivity();
        assertEquals(WebClientActivity.class.getName(), coupon.getComponent().getClassName());
        // Without a shopping app, a product with a coupon opens its coupon page in
        // WebClientActivity, and one without a coupon opens its plain item page.
        assertEquals("https://uland.taobao.com/coupon/edetail?activityId=c0001&itemId=600000000001",
                coupon.getStringExtra("_open_url"));
        row(rv, 2).performClick();
        assertEquals("https://item.taobao.com/item.htm?id=600000000002",
                shadowOf(home).getNextStartedActivity().getStringExtra("_open_url"));
    }

    /**
     * Installs a package; with a scheme it also adds an activity with a VIEW, BROWSABLE, DEFAULT
     * filter for that scheme, and with null the package exists but nothing handles its links.
     */
    private static void install(String pkg, String scheme) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        pm.installPackage(info);
        if (scheme == null) {
            return;
        }
        ComponentName app = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(app);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        pm.addIntentFilterForActivity(app, filter);
    }

    @Test
    public void productWithTaobaoInstalledOpensTaobao() {
        install("com.taobao.taobao", "taobao");
        RecyclerView rv = openShopTab();
        row(rv, 2).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("taobao://item.taobao.com/item.htm?id=600000000002", intent.getDataString());
        // No component is set, so the system resolves the implicit VIEW intent to the installed
        // handler.
        assertNull(intent.getComponent());
    }

    @Test
    public void productWithTmallInstalledOpensTmallAppLink() {
        install("com.tmall.wireless", "tmall");
        RecyclerView rv = openShopTab();
        row(rv, 2).performClick();
        // This form wraps the URL-encoded web item link as the h5Url parameter.
        assertEquals("tmall://page.tm/appLink?action=ali.open.nav&module=h5&h5Url="
                        + "https%3A%2F%2Fitem.taobao.com%2Fitem.htm%3Fid%3D600000000002",
                shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void taobaoThatCannotTakeTheLinkFallsBackToWebPage() {
        install("com.taobao.taobao", null);
        RecyclerView rv = openShopTab();
        row(rv, 2).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(WebClientActivity.class.getName(), intent.getComponent().getClassName());
        // The fallback page is a plain web URL page, not the privacy protocol page.
        assertFalse(intent.hasExtra("_private_protocol"));
    }
}
