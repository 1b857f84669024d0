/*
 * Drives the category tab of the home screen and the category detail screen under Robolectric. It
 * reuses HomeFeedTest's row, find and next helpers to lay out lists, search views by their text
 * and check which screen a tap started. The first test selects the second tab, takes the
 * CategoryFragment's view, checks the grid and the strip above it, then taps a cell and the search
 * bar. The second test starts the detail screen through CategoryDetailActivity.start from a plain
 * activity, builds a fresh CategoryDetailActivity from the captured intent, and checks its list,
 * what tapping an entry sends, and what it leaves in LearnApp.languages.
 */
package com.app.learning.english.home;

import static com.app.learning.english.home.HomeFeedTest.find;
import static com.app.learning.english.home.HomeFeedTest.next;
import static com.app.learning.english.home.HomeFeedTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.learning.english.R;
import com.app.learning.english.application.LearnApp;
import com.app.learning.english.detail.ui.DetailActivity;
import com.app.learning.english.home.ui.CategoryDetailActivity;
import com.app.learning.english.home.ui.CategoryFragment;
import com.app.learning.english.home.ui.HomeActivity;
import com.app.learning.english.model.FilterItem;
import com.app.learning.english.model.Language;
import com.app.learning.english.provider.Provider;
import com.app.learning.english.search.ui.SearchHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The category tab's grid and the category detail screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    @Test
    public void categoryTabShowsEveryCategoryAndOpensItsDetail() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        ((View) tabs.getTabAt(1).getCustomView().getParent()).performClick();
        // Keeps the view of the last CategoryFragment among the attached fragments; if none is
        // attached, page stays null and the findViewById below throws.
        View page = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof CategoryFragment) page = f.getView();
        RecyclerView grid = page.findViewById(R.id.recycler_view);

        // row idles and lays the grid out until the cell appears, so the grid may fill after setup
        // returns.
        View cell = row(grid, "颜色");
        // Seven matches the seven titles the detail test below finds for the same category.
        assertEquals("共7篇", ((TextView) cell.findViewById(R.id.count)).getText().toString());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(32, grid.getAdapter().getItemCount());
        // find searches only inside the 节日 cell, so this checks that cell's own count.
        assertNotNull(find(row(grid, "节日"), "共6篇"));
        ViewGroup strip = page.findViewById(R.id.category_tab_layout);
        // The strip's first child is a RecyclerView expected to hold all 32 categories, the same
        // number as the grid.
        assertEquals(32, ((RecyclerView) strip.getChildAt(0)).getAdapter().getItemCount());

        cell.performClick();
        // In the second test, getCategories().get(2) is 颜色, so index 2 pairs with the key c03
        // checked here.
        assertEquals("c03", ((FilterItem) next(activity, CategoryDetailActivity.class).getParcelableExtra("_category")).key);
        page.findViewById(R.id.search_bar).performClick();
        // next consumes one started intent per call, so each tap must be checked in the order it
        // was made.
        next(activity, SearchHomeActivity.class);
    }

    @Test
    public void categoryDetailListsExactlyThatCategorysEntries() throws Exception {
        // A bare Activity is the caller, so the intent that start fires can be read back from its
        // shadow.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CategoryDetailActivity.start(caller, new Provider().getCategories().get(2));
        // The detail screen is built from that same intent, so it receives exactly the extras
        // start put in.
        CategoryDetailActivity detail = Robolectric.buildActivity(CategoryDetailActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        assertEquals("颜色", ((TextView) detail.findViewById(R.id.title)).getText().toString());

        RecyclerView list = detail.findViewById(R.id.recycler_view);
        String[] titles = {"红色", "蓝色", "绿色", "黄色", "黑色", "白色", "你最喜欢什么颜色？"};
        for (String title : titles) row(list, title);
        // Every title must show and the count must equal seven, so no entry from another category
        // can slip in.
        assertEquals(titles.length, list.getAdapter().getItemCount());

        row(list, "绿色").performClick();
        Intent next = next(detail, DetailActivity.class);
        // 绿色 is the third title, so it is sent with position 2 and the id 0303.
        assertEquals("0303", ((Language) next.getParcelableExtra("Language")).getId());
        assertEquals(2, next.getIntExtra("_position", -1));
        // The whole shown list is left in LearnApp.languages in shown order; index 5 is 白色, as in
        // titles.
        assertEquals(titles.length, LearnApp.languages.size());
        assertEquals("白色", LearnApp.languages.get(5).getName());
    }
}
