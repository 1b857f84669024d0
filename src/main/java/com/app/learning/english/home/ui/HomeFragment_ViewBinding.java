/*
 * Binds HomeFragment's app bar and list, and wires the search bar and the recent button to
 * onClickSearch and onClickRecent; unbind removes both listeners. Every lookup is required, so a
 * missing id fails at bind time with a message naming the field or method.
 */
package com.app.learning.english.home.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.learning.english.R;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        target.appBar = Utils.findRequiredView(source, R.id.appBar, "field 'appBar'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);

        // The view is kept only so that unbind can detach its listener.
        View view = Utils.findRequiredView(source, R.id.search_bar, "method 'onClickSearch'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSearch();
            }
        });

        // The local variable is reused for the second lookup, while recentView keeps its own
        // reference.
        view = Utils.findRequiredView(source, R.id.recent, "method 'onClickRecent'");
        recentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRecent();
            }
        });
    }

    private View searchView;
    private View recentView;

    @Override
    public void unbind() {
        // Each view is checked and nulled on its own, so a second unbind does nothing.
        if(searchView != null) {
            searchView.setOnClickListener(null);
            searchView = null;
        }

        if(recentView != null) {
            recentView.setOnClickListener(null);
            recentView = null;
        }
    }
}
