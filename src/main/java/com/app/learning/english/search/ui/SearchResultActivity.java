package com.app.learning.english.search.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.learning.english.R;
import com.app.learning.english.model.Language;
import com.app.learning.english.search.adapter.SearchResultAdapter;
import com.app.learning.english.search.contract.SearchContract;
import com.app.learning.english.search.presenter.SearchPresenter;
import com.app.learning.english.services.ActivityNavigator;
import com.app.learning.english.ui.LearnBaseActivity;
import com.wg.common.ErrorInfo;
import com.wg.common.util.KeyboardUtils;
import com.wg.common.widget.StatePageView;

import java.util.List;

/**
 * Results screen. It reads the query from the "_word" extra, runs it through SearchPresenter, and
 * shows the matches in a RecyclerView through SearchResultAdapter. StatePageView shows loading
 * when the search starts and an empty page on error. Clicking a row opens the detail screen with
 * the full result list and the clicked item's index, and clicking the search bar or button
 * finishes this screen.
 */
public class SearchResultActivity extends LearnBaseActivity implements SearchResultAdapter.OnItemClickListener, SearchContract.ResultView {
    private String word;
    private SearchResultAdapter resultAdapter;
    private SearchPresenter presenter;
    @BindView(R.id.appBar)
    View appBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.search_et)
    TextView tvSearch;
    @BindView(R.id.state_page_view)
    StatePageView statePageView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void applyStatusBarHeight(int heightInPx) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) appBar.getLayoutParams();
        // Changes the app bar's existing params object in place. The cast requires a LinearLayout
        // parent.
        layoutParams.topMargin = heightInPx;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new SearchPresenter();
        addPresenter(presenter);
        word = getIntent().getStringExtra("_word");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter and empty-page text are set up before search because the repository calls
        // back inside presenter.search.
        resultAdapter = new SearchResultAdapter(this);
        recyclerView.setAdapter(resultAdapter);
        statePageView.getEmptyPage().titleView.setText("抱歉，暂未搜索到相关内容~");
        search(word);
        tvSearch.setText(word);
    }

    @Override
    public void onItemClick(Language language) {
        // indexOf returns the first equal entry. The adapter holds the same Language objects as
        // the presenter's results, so clicking the third row normally gives index 2.
        ActivityNavigator.getInstance().openDetail(this, language, presenter.getResults(), presenter.getResults().indexOf(language));
    }

    @Override
    public void showResults(List<Language> results, ErrorInfo error) {
        // An error clears the rows and shows the empty page.
        if (error != null) {
            resultAdapter.updateLanguages(null);
            statePageView.setState(StatePageView.State.Empty);
            return;
        }
        // Clears the loading state set by onLazyLoad before the rows appear.
        statePageView.resetState();
        resultAdapter.updateLanguages(results);
    }

    @Override
    public void onLazyLoad() {
        statePageView.setState(StatePageView.State.Loading);
    }

    /**
     * Has no ids here; the binding class attaches this method to both search_bar and search_btn.
     */
    @OnClick
    void onClickSearchBar() {
        finish();
    }

    private void search(String word) {
        KeyboardUtils.hideKeyboard(this);
        presenter.search(word);
    }
}
