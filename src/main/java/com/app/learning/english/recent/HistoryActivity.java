/*
 * Screen listing recently studied entries in stored order. On creation it sets up the empty page
 * and the list, creates a HistoryPresenter and asks it to load; the answer arrives in
 * onHistoryLoaded, which fills the adapter or shows the empty page. Tapping an entry opens the
 * detail screen with the whole history list, and the clear button wipes the stored history, whose
 * outcome also comes back through onHistoryLoaded as an error.
 */
package com.app.learning.english.recent;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.learning.english.R;
import com.app.learning.english.model.Language;
import com.app.learning.english.services.ActivityNavigator;
import com.app.learning.english.ui.LearnBaseActivity;
import com.wg.common.ErrorInfo;
import com.wg.common.widget.BaseRecyclerView;
import com.wg.common.widget.StatePageView;

import java.util.List;

public class HistoryActivity extends LearnBaseActivity implements HistoryContract.HistoryView {
    @BindView(R.id.recycler_view)
    BaseRecyclerView recyclerView;
    @BindView(R.id.state_page_view)
    StatePageView statePageView;
    @BindView(R.id.appBar)
    View appBar;
    private HistoryPresenter presenter;
    private HistoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are used straight after super.onCreate, so they must already be bound at that
        // point.
        statePageView.getEmptyPage().imageView.setImageResource(R.mipmap.empty_icon);
        statePageView.getEmptyPage().titleView.setText("抱歉，您最近暂未学习英语，赶紧学习吧~");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HistoryAdapter(new HistoryAdapter.OnLanguageClickListener() {
            @Override
            public void onLanguageClick(Language language) {
                // indexOf relies on Language.equals comparing ids; with history b, a, c a tap on a
                // passes index 1. getItems hands over the adapter's own list.
                ActivityNavigator.getInstance().openDetail(
                        HistoryActivity.this,
                        language,
                        adapter.getItems(),
                        adapter.getItems().indexOf(language)
                );
            }
        });
        recyclerView.setAdapter(adapter);
        presenter = new HistoryPresenter();
        addPresenter(presenter);

        presenter.loadHistory();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    protected void applyStatusBarHeight(int height) {
        // The cast requires appBar to sit in a ConstraintLayout; the top margin moves it below the
        // status bar.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) appBar.getLayoutParams();
        params.topMargin = height;
        appBar.setLayoutParams(params);
    }

    @Override
    public void onHistoryLoaded(List<Language> historyList, ErrorInfo errorInfo) {
        // Every error, including no stored history and the result of clearing, ends in the empty
        // page and an empty list.
        if (errorInfo != null){
            statePageView.setState(StatePageView.State.Empty);
            adapter.setItems(null);
            return;
        }
        statePageView.resetState();
        adapter.setItems(historyList);
    }

    @OnClick
    void onClickClear() {
        presenter.clearHistory();
    }

    @Override
    public void onHistoryUpdated() {
    }
}
