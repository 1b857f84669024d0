/*
 * Starts the secondary home screens directly with explicit intents and checks their titles, their
 * list sizes and where a tap on a row leads, reusing HomeFeedTest's row and next helpers. The hot
 * category and hot article screens are expected to hold ten items plus two spacer rows, and the
 * hot recommend screen fifteen categories and four posts with no spacers. The like and
 * new-function screens are checked only for their titles; the new-function screen takes its title
 * from the TITLE_KEY extra and shows its StatePageView's empty page.
 */
package com.app.learning.english.home;

import static com.app.learning.english.home.HomeFeedTest.next;
import static com.app.learning.english.home.HomeFeedTest.row;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.learning.english.R;
import com.app.learning.english.community.model.Community;
import com.app.learning.english.community.ui.CommunityDetailActivity;
import com.app.learning.english.home.ui.CategoryDetailActivity;
import com.app.learning.english.home.ui.HotArticalActivity;
import com.app.learning.english.home.ui.HotCategoryActivity;
import com.app.learning.english.home.ui.HotRecommendActivity;
import com.app.learning.english.home.ui.LikeActivity;
import com.app.learning.english.home.ui.NewFounctionActivity;
import com.app.learning.english.model.FilterItem;
import com.wg.common.widget.StatePageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The two "more" lists of the home feed and the screens only callers open. */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    /**
     * An explicit intent naming the screen gives the activity a real launch intent, as it would
     * have when started from the app.
     */
    private static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    private static String title(Activity activity) {
        // Every screen checked here is expected to have a TextView with the title id.
        return ((TextView) activity.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void hotCategoriesListsTenCategoriesOpeningTheirDetail() throws Exception {
        HotCategoryActivity activity = start(HotCategoryActivity.class);
        assertEquals("更多热门分类", title(activity));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        row(list, "自然").performClick(); // c28, the tenth of every third category
        assertEquals("c28", ((FilterItem) next(activity, CategoryDetailActivity.class).getParcelableExtra("_category")).key);
        assertEquals(10 + 2, list.getAdapter().getItemCount()); // with a spacer above and below
    }

    @Test
    public void hotArticlesListsTenPostsOpeningTheirDetail() throws Exception {
        HotArticalActivity activity = start(HotArticalActivity.class);
        assertEquals("更多热门文章", title(activity));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // This post lies well down the list; row's 20000 px layout lets it be found without
        // scrolling.
        row(list, "打卡第30天：每天读一篇英语短文").performClick();
        Community post = next(activity, CommunityDetailActivity.class).getParcelableExtra("_commutiy");
        assertEquals("打卡第30天：每天读一篇英语短文", post.getTitle());
        // Ten posts plus the two spacers, the same shape as the hot category list.
        assertEquals(10 + 2, list.getAdapter().getItemCount());
    }

    @Test
    public void hotRecommendMixesFifteenCategoriesAndFourPosts() throws Exception {
        HotRecommendActivity activity = start(HotRecommendActivity.class);
        assertEquals("热门推荐", title(activity));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        row(list, "旅行").performClick(); // c15, the fifteenth category
        assertEquals("c15", ((FilterItem) next(activity, CategoryDetailActivity.class).getParcelableExtra("_category")).key);
        // This post is also the fourth hot article of the home feed.
        row(list, "出国旅行必会的五句英语").performClick();
        next(activity, CommunityDetailActivity.class);
        // Fifteen categories plus four posts, with no spacer rows.
        assertEquals(15 + 4, list.getAdapter().getItemCount());
    }

    @Test
    public void likeAndNewFunctionScreensStartWithTheirTitles() {
        assertEquals("猜你喜欢", title(start(LikeActivity.class)));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewFounctionActivity.class);
        // The title is supplied only through this extra; the screen is expected to show it as
        // given.
        intent.putExtra(NewFounctionActivity.TITLE_KEY, "口语练习");
        NewFounctionActivity activity = Robolectric.buildActivity(NewFounctionActivity.class, intent).setup().get();
        assertEquals("口语练习", title(activity));
        StatePageView state = activity.findViewById(R.id.state_page_view);
        assertEquals(View.VISIBLE, state.getVisibility());
        // With no content, both the state view and its empty page are visible.
        assertEquals(View.VISIBLE, state.getEmptyPage().getVisibility());
    }
}
