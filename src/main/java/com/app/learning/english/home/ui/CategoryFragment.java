/*
 * Category tab page that shows the filter items both as a tab strip and as a three-column grid.
 * The FilterPresenter is made in onCreate, and each time the page becomes visible it requests
 * filters unless it already has some. onLazyLoad shows a loading state, which onFilterItems either
 * clears while filling the tabs and grid, or replaces with the network-error page. Tapping a grid
 * cell opens CategoryDetailActivity for that item, and the search bar opens the search screen.
 */
package com.app.learning.english.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.learning.english.R;
import com.app.learning.english.home.adapter.CategoryAdapter;
import com.app.learning.english.home.contract.FilterContract;
import com.app.learning.english.home.presenter.FilterPresenter;
import com.app.learning.english.home.widget.CategoryTabLayout;
import com.app.learning.english.model.FilterItem;
import com.app.learning.english.model.Language;
import com.app.learning.english.search.ui.SearchHomeActivity;
import com.app.learning.english.ui.BaseFragment;
import com.app.learning.english.widget.LearnViewPager;
import com.wg.common.ErrorInfo;
import com.wg.common.util.StatusBarHelper;
import com.wg.common.widget.BaseRecyclerView;
import com.wg.common.widget.GridSpacingItemDecoration;
import com.wg.common.widget.StatePageView;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends BaseFragment implements FilterContract.FilterCallback {
    public static CategoryFragment newInstance() {
        return new CategoryFragment();
    }

    private FilterPresenter presenter;

    private CategoryPagerAdapter pagerAdapter;

    private CategoryAdapter gridAdapter;

    @BindView(R.id.category_tab_layout)
    CategoryTabLayout categoryTabLayout;
    @BindView(R.id.view_pager)
    LearnViewPager viewPager;

    @BindView(R.id.state_page_view)
    StatePageView statePageView;

    @BindView(R.id.appBar)
    View appBar;

    @BindView(R.id.recycler_view)
    BaseRecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created in onCreate so it already exists when onVisibilityChanged and onFilterItems use
        // it.
        presenter = new FilterPresenter();
        addPresenter(presenter);
    }

    @Override
    protected void applyStatusBarHeight(int statusBarHeight) {
        super.applyStatusBarHeight(statusBarHeight);

        // The cast assumes the app bar's parent is a LinearLayout; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) appBar.getLayoutParams();
        params.topMargin = statusBarHeight;
        appBar.setLayoutParams(params);
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);

        // The child fragment manager scopes the pager's pages to this fragment rather than to the
        // activity.
        pagerAdapter = new CategoryPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // The tab layout is tied to the pager here, and onFilterItems later feeds it the
        // categories.
        categoryTabLayout.setupWithViewPager(viewPager);

        // The span count of 3 must match the 3 given to GridSpacingItemDecoration below, or the
        // spacing is computed for the wrong number of columns.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        gridAdapter = new CategoryAdapter(new CategoryAdapter.FilterClickListener() {
            @Override
            public void onFilterClick(FilterItem item) {
                CategoryDetailActivity.start(getActivity(), item);
            }
        });
        recyclerView.setAdapter(gridAdapter);

        recyclerView.addItemDecoration(
                new GridSpacingItemDecoration(3, getResources().getDimensionPixelSize(R.dimen.qb_px_10), false));
    }

    @Override
    protected void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);

        if(visible) {
            // Reapplied on every show, since HomeActivity turns light mode on when it is created.
            StatusBarHelper.getInstance().setLightMode(getActivity(), false);

            // Filters are requested only while the presenter reports none, so revisiting the tab
            // does not refetch them.
            if(!presenter.hasFilters()) {
                presenter.loadFilters();
            }
        }
    }

    @Override
    public void onLazyLoad() {
        // A successful onFilterItems resets this state and an error replaces it with the
        // network-error page.
        statePageView.setState(StatePageView.State.Loading);
    }

    @Override
    public void onFilterItems(List<FilterItem> items, ErrorInfo error) {
        // An error shows the network-error page and leaves the tabs and the grid unchanged.
        if(error != null) {
            statePageView.setState(StatePageView.State.NetError);
            return;
        }

        statePageView.resetState();
        categoryTabLayout.setCategories(items);
        // The first tab is selected again after every successful load.
        categoryTabLayout.selectCategory(0);

        // The grid gets the same list that the tabs got.
        gridAdapter.setItems(items);
    }

    @OnClick
    void onClickSearch() {
        startActivity(new Intent(getActivity(), SearchHomeActivity.class));
    }

    @Override
    public void onLanguages(List<Language> languages, ErrorInfo error) {}

    /**
     * Pager source backed by the fragments list. getCount is the list size, so the pager shows
     * exactly as many pages as the list holds.
     */
    private class CategoryPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments = new ArrayList<>();
        public CategoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
