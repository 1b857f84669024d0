/*
 * Supplies a spacer section for the vlayout DelegateAdapter: one blank View whose only content is
 * the height set at construction, since binding does nothing.
 */
package com.app.learning.english.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

/**
 * A one-row section holding an empty view of the given height in px, used as a gap between
 * sections.
 */
public class SpaceItemDecoration extends DelegateAdapter.SectionAdapter {
    private int height;

    public SpaceItemDecoration(int height) {
        this.height = height;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View space = new View(parent.getContext());
        // Fills the parent's width and takes the constructor's height in px, e.g. 24 gives a gap
        // 24 px tall.
        space.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return new RecyclerView.ViewHolder(space) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // Always one row, matching SingleLayoutHelper, which lays out a single item.
        return 1;
    }
}
