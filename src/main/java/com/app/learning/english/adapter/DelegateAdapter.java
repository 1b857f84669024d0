package com.app.learning.english.adapter;

import android.support.v7.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;

/**
 * One RecyclerView adapter made of stacked sections, each with its own vlayout LayoutHelper. The
 * sections show in the order they are added.
 */
public class DelegateAdapter extends com.alibaba.android.vlayout.DelegateAdapter {

    public DelegateAdapter(VirtualLayoutManager layoutManager) {
        super(layoutManager);
    }

    /**
     * Base of every section: a plain RecyclerView adapter that also names its LayoutHelper.
     */
    public static abstract class SectionAdapter extends com.alibaba.android.vlayout.DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    }
}
