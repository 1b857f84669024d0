/*
 * Screen listing the user's saved languages. onCreate sets the empty-page text, registers a
 * CollectPresenter and attaches a CollectAdapter. onStart then fetches the list each time the
 * screen is shown. The presenter reports back through onCollectsLoaded, which shows the empty page
 * on error or fills the adapter. Tapping a row opens the detail screen with the whole list and the
 * tapped item's index.
 */
package com.app.learning.english.mine.ui;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.app.learning.english.R;
import com.app.learning.english.adapter.LanguageListAdapter;
import com.app.learning.english.mine.adapter.CollectAdapter;
import com.app.learning.english.mine.contract.CollectContract;
import com.app.learning.english.mine.presenter.CollectPresenter;
import com.app.learning.english.model.Language;
import com.app.learning.english.services.ActivityNavigator;
import com.app.learning.english.ui.LearnBaseActivity;
import com.wg.common.ErrorInfo;
import com.wg.common.util.StatusBarHelper;
import com.wg.common.widget.StatePageView;

import java.util.List;

/**
 * 收藏
 *
 */

public class CollectActivity extends LearnBaseActivity  implements CollectContract.CollectView{

    @BindView(R.id.appBar)
    View appBar;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.state_page_view)
    StatePageView statePageView;

    private CollectPresenter presenter;

    private CollectAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.getInstance().setLightMode(this, true);

        // The empty page's title is set before any load, so it is ready when an empty result
        // arrives.
        statePageView.getEmptyPage().titleView.setText("暂无收藏，赶快去学习加以收藏吧~");
        presenter = new CollectPresenter();
        addPresenter(presenter);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CollectAdapter(new LanguageListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(Language language) {
                // The whole list is passed so the detail screen receives all saved items; indexOf
                // returns the position of the first equal entry.
                ActivityNavigator.getInstance().openDetail(CollectActivity.this,language,adapter.getItems(),adapter.getItems().indexOf(language));
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetching here rather than in onCreate means each return to this screen reads the store
        // again.
        presenter.fetchCollects();
    }

    /**
     * Moves the app bar below the status bar by the given height; the cast requires the app bar's
     * parent to be a ConstraintLayout.
     */
    @Override
    protected void applyStatusBarHeight(int statusBarHeight) {
        ((ConstraintLayout.LayoutParams) appBar.getLayoutParams()).topMargin = statusBarHeight;
    }

    @Override
    public void onCollectsLoaded(List<Language> collects, ErrorInfo error) {
        // An empty store also arrives here as an error, so the empty page covers both having no
        // saves and a failure; the adapter's earlier items are left in place.
        if(error != null) {
            statePageView.setState(StatePageView.State.Empty);
            return;
        }
        adapter.setItems(collects);
    }
}
