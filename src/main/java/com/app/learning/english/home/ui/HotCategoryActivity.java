/*
 * Shows a scrolling list of filter categories and opens CategoryDetailActivity for a tapped one.
 * onCreate builds a DelegateAdapter on a VirtualLayoutManager, adds a spacer, a
 * FilterSectionAdapter and another spacer, and then asks HomeListPresenter for more filters.
 * Results come back through the CommunityCallback methods, where only onFilterItems acts, passing
 * the list to the section adapter. The adapter is built before the load call, so it is ready for
 * that result.
 */
package com.app.learning.english.home.ui;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.app.learning.english.R;
import com.app.learning.english.adapter.DelegateAdapter;
import com.app.learning.english.adapter.SpaceItemDecoration;
import com.app.learning.english.community.model.Community;
import com.app.learning.english.home.adapter.section.FilterSectionAdapter;
import com.app.learning.english.home.contract.CommunityContract;
import com.app.learning.english.home.presenter.HomeListPresenter;
import com.app.learning.english.model.FilterItem;
import com.app.learning.english.ui.LearnBaseActivity;
import com.wg.common.ErrorInfo;
import com.wg.common.util.StatusBarHelper;

import java.util.List;

public class HotCategoryActivity extends LearnBaseActivity implements FilterSectionAdapter.FilterSectionClickListener, CommunityContract.CommunityCallback {

    @BindView(R.id.appBar)
    View appBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.title)
    TextView tvTitle;

    private VirtualLayoutManager layoutManager;
    private DelegateAdapter adapter;
    private HomeListPresenter presenter;
    private FilterSectionAdapter categoryAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_category;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is set right after super.onCreate, which therefore must already have bound
        // tvTitle.
        tvTitle.setText("更多热门分类");

        StatusBarHelper.getInstance().setLightMode(this, true);

        presenter = new HomeListPresenter();
        addPresenter(presenter);

        layoutManager = new VirtualLayoutManager(this);
        adapter = new DelegateAdapter(layoutManager);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        initAdapters();

        // This requests filter items, not communities, so the answer is expected in onFilterItems.
        presenter.loadMoreFilters();
    }

    private void initAdapters() {
        adapter.addAdapter(new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.qb_px_10)));

        categoryAdapter = new FilterSectionAdapter();
        categoryAdapter.setListener(this);
        adapter.addAdapter(categoryAdapter);

        // The trailing spacer matches the one placed before the category list.
        adapter.addAdapter(new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.qb_px_10)));
    }

    @Override
    protected void applyStatusBarHeight(int statusBarHeight) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) appBar.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;
        appBar.setLayoutParams(layoutParams);
    }

    @Override
    public void onCommunities(List<Community> list, ErrorInfo error) {

    }

    @Override
    public void onFilterItems(List<FilterItem> list, ErrorInfo error) {
        // Swaps in the delivered list; error is not checked here.
        categoryAdapter.setItems(list);
    }

    @Override
    public void onFilterClick(FilterItem item) {
        // The tapped FilterItem is handed to CategoryDetailActivity.start, with this activity as
        // the launching context.
        CategoryDetailActivity.start(this, item);
    }
}
