/*
 * Lists a mix of category and community items in one RecyclerView and routes a tap by the item's
 * runtime type. onCreate sets up a LinearLayoutManager and a RecommendAdapter whose click listener
 * is an anonymous class, then asks MixedListPresenter to load items. The result arrives in
 * onObjects as a List of Object, and the adapter shows it only when no error came with it. The
 * class carries @Deprecated.
 */
package com.app.learning.english.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.app.learning.english.R;
import com.app.learning.english.community.model.Community;
import com.app.learning.english.community.ui.CommunityDetailActivity;
import com.app.learning.english.home.adapter.RecommendAdapter;
import com.app.learning.english.home.contract.CommunityContract;
import com.app.learning.english.home.presenter.MixedListPresenter;
import com.app.learning.english.model.FilterItem;
import com.app.learning.english.ui.LearnBaseActivity;
import com.wg.common.ErrorInfo;
import com.wg.common.util.StatusBarHelper;
import com.wg.common.widget.BaseRecyclerView;

import java.util.List;

@Deprecated
public class HotRecommendActivity extends LearnBaseActivity implements CommunityContract.ObjectCallback {

    @BindView(R.id.appBar)
    View appBar;
    @BindView(R.id.recycler_view)
    BaseRecyclerView recyclerView;
    @BindView(R.id.title)
    TextView tvTitle;

    private MixedListPresenter presenter;
    private RecommendAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_recommend;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.getInstance().setLightMode(this, true);
        tvTitle.setText("热门推荐");

        presenter = new MixedListPresenter();
        addPresenter(presenter);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // HotRecommendActivity.this is used inside the listener because a plain this would be the
        // anonymous listener, not a Context.
        adapter = new RecommendAdapter(new RecommendAdapter.RecommendClickListener() {
            @Override
            public void onItemClick(Object item) {
                // FilterItem taps open CategoryDetailActivity, and Community taps open
                // CommunityDetailActivity with the item under the "_commutiy" key. Any other type
                // falls through both checks and is ignored.
                if (item instanceof FilterItem){
                    CategoryDetailActivity.start(HotRecommendActivity.this, (FilterItem)item);
                } else if (item instanceof Community){
                    Intent intent = new Intent(HotRecommendActivity.this, CommunityDetailActivity.class);
                    intent.putExtra("_commutiy", (Community)item);
                    startActivity(intent);
                }
            }
        });

        recyclerView.setAdapter(adapter);

        presenter.loadItems();
    }

    @Override
    protected void applyStatusBarHeight(int statusBarHeight) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) appBar.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;
        appBar.setLayoutParams(layoutParams);
    }

    @Override
    public void onObjects(List<Object> list, ErrorInfo error) {
        // On error the method returns before touching the adapter, so whatever list was shown
        // before stays.
        if(error != null)
            return;

        adapter.setItems(list);
    }
}
