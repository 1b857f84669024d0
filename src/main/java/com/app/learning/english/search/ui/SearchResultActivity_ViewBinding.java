package com.app.learning.english.search.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.learning.english.R;
import com.app.learning.english.ui.LearnBaseActivity_ViewBinding;
import com.wg.common.widget.StatePageView;

/**
 * Looks up the four required views of SearchResultActivity and assigns them to its fields. It then
 * attaches debouncing click listeners to the search bar and the search button, and both listeners
 * call onClickSearchBar, which finishes the screen. The listener views are kept in fields.
 */
public class SearchResultActivity_ViewBinding extends LearnBaseActivity_ViewBinding {
    private SearchResultActivity target;
    private View searchBarView;
    private View searchBtnView;

    public SearchResultActivity_ViewBinding(final SearchResultActivity target, View rootView) {
        super(target, rootView);
        this.target = target;
        target.statePageView = Utils.findRequiredViewAsType(rootView, R.id.state_page_view, "field 'statePageView'", StatePageView.class);
        target.appBar = Utils.findRequiredView(rootView, R.id.appBar, "field 'appBar'");
        target.recyclerView = Utils.findRequiredViewAsType(rootView, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // search_et is bound as a plain TextView that displays the query.
        target.tvSearch = Utils.findRequiredViewAsType(rootView, R.id.search_et, "field 'tvSearch'", TextView.class);
        // These two views are bound only for clicks, so they have no activity fields.
        searchBarView = Utils.findRequiredView(rootView, R.id.search_bar, "method 'onClickSearchBar'");
        searchBarView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSearchBar();
            }
        });
        searchBtnView = Utils.findRequiredView(rootView, R.id.search_btn, "method 'onClickSearchBar'");
        searchBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSearchBar();
            }
        });
    }
}
