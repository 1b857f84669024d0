/*
 * Shows a scrolling list of community posts and opens the detail screen for a tapped one. onCreate
 * builds a DelegateAdapter on a VirtualLayoutManager, stacks a spacer, a CommunitySectionAdapter
 * and a second spacer, and then asks HomeListPresenter for more communities. The presenter answers
 * through the CommunityCallback methods, and only onCommunities uses its result, handing the list
 * to the section adapter. The load request is the last step of onCreate, so the section adapter
 * already exists when a result arrives.
 */
package com.app.learning.english.home.ui;

import android.content.Intent;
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
import com.app.learning.english.community.ui.CommunityDetailActivity;
import com.app.learning.english.home.adapter.section.CommunitySectionAdapter;
import com.app.learning.english.home.contract.CommunityContract;
import com.app.learning.english.home.presenter.HomeListPresenter;
import com.app.learning.english.model.FilterItem;
import com.app.learning.english.ui.LearnBaseActivity;
import com.wg.common.ErrorInfo;
import com.wg.common.util.StatusBarHelper;

import java.util.List;

public class HotArticalActivity extends LearnBaseActivity implements CommunitySectionAdapter.CommunityClickListener, CommunityContract.CommunityCallback {

    @BindView(R.id.appBar)
    View appBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.title)
    TextView tvTitle;

    private VirtualLayoutManager layoutManager;
    private DelegateAdapter adapter;
    private HomeListPresenter presenter;
    private CommunitySectionAdapter communityAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_category;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound views are used right after super.onCreate, so they must already be bound by
        // the time it returns.
        tvTitle.setText("更多热门文章");

        StatusBarHelper.getInstance().setLightMode(this, true);

        presenter = new HomeListPresenter();
        addPresenter(presenter);

        layoutManager = new VirtualLayoutManager(this);
        adapter = new DelegateAdapter(layoutManager);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        initAdapters();

        presenter.loadMoreCommunities();
    }

    private void initAdapters() {
        // One spacer goes before the section adapter and one after it, each built from the
        // qb_px_10 dimension converted to pixels.
        adapter.addAdapter(new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.qb_px_10)));

        communityAdapter = new CommunitySectionAdapter();
        communityAdapter.setListener(this);
        adapter.addAdapter(communityAdapter);

        adapter.addAdapter(new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.qb_px_10)));
    }

    @Override
    protected void applyStatusBarHeight(int statusBarHeight) {
        // The cast requires appBar to sit in a ConstraintLayout; under any other parent the layout
        // params are of another class and the cast throws.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) appBar.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;
        appBar.setLayoutParams(layoutParams);
    }

    @Override
    public void onCommunities(List<Community> list, ErrorInfo error) {
        // Replaces the shown posts with the list as given; the error argument is not looked at.
        communityAdapter.setItems(list);
    }

    @Override
    public void onFilterItems(List<FilterItem> list, ErrorInfo error) {

    }

    @Override
    public void onCommunityClick(Community item) {
        Intent intent = new Intent(this, CommunityDetailActivity.class);
        // The Community travels as an extra under the key "_commutiy", and the receiving screen
        // has to use the same string to read it back.
        intent.putExtra("_commutiy", item);
        startActivity(intent);
    }
}
