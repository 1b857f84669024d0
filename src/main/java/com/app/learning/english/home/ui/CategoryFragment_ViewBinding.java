/*
 * Binds CategoryFragment's view fields and wires the search bar to onClickSearch; unbind undoes
 * both. Every lookup is required, so a missing id fails at bind time with a message naming the
 * field or method. The search bar view kept in searchBarView also tells unbind whether binding is
 * still in place.
 */
package com.app.learning.english.home.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.learning.english.R;
import com.app.learning.english.home.widget.CategoryTabLayout;
import com.app.learning.english.widget.LearnViewPager;
import com.wg.common.widget.BaseRecyclerView;
import com.wg.common.widget.StatePageView;

public class CategoryFragment_ViewBinding implements Unbinder {
    private CategoryFragment target;

    public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
        this.target = target;

        target.categoryTabLayout = Utils.findRequiredViewAsType(source, R.id.category_tab_layout, "field 'categoryTabLayout'", CategoryTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", LearnViewPager.class);
        target.statePageView = Utils.findRequiredViewAsType(source, R.id.state_page_view, "field 'statePageView'", StatePageView.class);
        target.appBar = Utils.findRequiredView(source, R.id.appBar, "field 'appBar'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", BaseRecyclerView.class);

        // The search bar is looked up only to attach its click; it is not stored on the target.
        View view = Utils.findRequiredView(source, R.id.search_bar, "method 'onClickSearch'");
        searchBarView = view;
        // The debouncing listener drops rapid repeat taps, so a quick double tap opens search only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSearch();
            }
        });
    }

    /**
     * Non-null while bound; it is set in the constructor and cleared by unbind.
     */
    private View searchBarView;

    @Override
    public void unbind() {
        // Drops the click listener and clears the view fields set on target. A second unbind does
        // nothing.
        if(searchBarView != null) {
            searchBarView.setOnClickListener(null);
            searchBarView = null;
            target.categoryTabLayout = null;
            target.viewPager = null;
            target.statePageView = null;
            target.appBar = null;
            target.recyclerView = null;
        }
    }
}
