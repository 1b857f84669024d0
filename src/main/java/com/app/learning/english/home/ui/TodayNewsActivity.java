/*
 * Shows a news list with loading, empty and network-error states and opens a tapped story's URL.
 * onCreate configures the StatePageView's empty and error pages, builds a DelegateAdapter on a
 * VirtualLayoutManager with a single NewsAdapter, then creates NewsPresenter and starts loading.
 * The presenter reports through NewsCallback. onLazyLoad shows the loading page, and onNewsLoaded
 * either picks an empty or error page or resets the state and hands the list to the adapter.
 * Tapping the error page repeats the load.
 */
package com.app.learning.english.home.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.app.learning.english.R;
import com.app.learning.english.adapter.DelegateAdapter;
import com.app.learning.english.home.adapter.news.NewsAdapter;
import com.app.learning.english.home.contract.NewsContract;
import com.app.learning.english.home.model.News;
import com.app.learning.english.home.presenter.NewsPresenter;
import com.app.learning.english.services.ActivityNavigator;
import com.app.learning.english.ui.LearnBaseActivity;
import com.wg.common.ErrorInfo;
import com.wg.common.util.StatusBarHelper;
import com.wg.common.widget.StatePageView;

import java.util.List;

public class TodayNewsActivity extends LearnBaseActivity implements
        NewsAdapter.OnNewsClickListener, NewsContract.NewsCallback{

    @BindView(R.id.appBar)
    View appBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.state_page_view)
    StatePageView statePageView;

    private VirtualLayoutManager layoutManager;
    private DelegateAdapter adapter;

    private NewsAdapter newsAdapter;
    private NewsPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_today_news;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        statePageView.getEmptyPage().imageView.setImageResource(R.mipmap.empty_icon);
        statePageView.getEmptyPage().titleView.setText("暂无新闻，请稍后再试~");
        // This listener is registered before presenter is assigned further down, which is why it
        // checks for null before showing the loading page and reloading.
        statePageView.getErrorPage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(presenter == null)
                    return;
                statePageView.setState(StatePageView.State.Loading);
                presenter.loadNews();
            }
        });

        StatusBarHelper.getInstance().setLightMode(this, false);

        layoutManager = new VirtualLayoutManager(this);
        adapter = new DelegateAdapter(layoutManager);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        initNewsAdapter();

        presenter = new NewsPresenter();
        addPresenter(presenter);
        // Loading starts only after initNewsAdapter, so newsAdapter is set before onNewsLoaded can
        // use it.
        presenter.loadNews();
    }

    private void initNewsAdapter(){
        newsAdapter = new NewsAdapter();
        newsAdapter.setOnNewsClickListener(this);

        adapter.addAdapter(newsAdapter);
    }

    @Override
    protected void applyStatusBarHeight(int statusBarHeight){
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) appBar.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;
        appBar.setLayoutParams(layoutParams);
    }

    /**
     * This launcher builds an explicit intent for this activity with no extras and starts it from
     * the given context.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, TodayNewsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onLazyLoad() {
        statePageView.setState(StatePageView.State.Loading);
    }

    @Override
    public void onNewsLoaded(List<News> list, ErrorInfo error) {
        if(error != null){
            // A code of -1 is treated as no data and shows the empty page with its message. Any
            // other code, say 500, shows the network-error page, whose click handler retries.
            if(error.code == -1){
                statePageView.setState(StatePageView.State.Empty);
            } else
                statePageView.setState(StatePageView.State.NetError);
            // Returning here leaves newsAdapter's previous list in place.
            return;
        }

        // resetState is called only on success, just before the list is handed to the adapter.
        statePageView.resetState();
        newsAdapter.setNewsList(list);
    }

    @Override
    public void onNewsClick(News item) {
        // A null item is ignored; otherwise its URL goes to ActivityNavigator to be opened.
        if(item == null)
            return;

        ActivityNavigator.getInstance(). openWebUrl(this, item.getUrl());
    }
}
