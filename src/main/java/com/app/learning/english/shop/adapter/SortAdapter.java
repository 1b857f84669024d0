/*
 * Shows a single white row of three sort options and tracks which one is chosen. The selected
 * array holds exactly one true entry. A tap on an unselected option moves the true entry there,
 * rebinds the row through notifyDataSetChanged to recolor the labels, and then reports the
 * option's index to the listener.
 */
package com.app.learning.english.shop.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.app.learning.english.R;
import com.app.learning.english.adapter.DelegateAdapter;

public class SortAdapter extends DelegateAdapter.SectionAdapter {

    /**
     * Index 0 is the default option, 1 is price and 2 is count, matching the views bound below and
     * the index passed to onSortSelected.
     */
    private boolean[] selected = new boolean[3];

    public SortAdapter() {
        // The default option starts selected, so the first bind highlights it.
        selected[0] = true;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
        layoutHelper.setBgColor(Color.WHITE);
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SortViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sort_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SortViewHolder) {
            ((SortViewHolder) holder).bind();
        }
    }

    @Override
    public int getItemCount() {
        // Always one row, which holds all three options.
        return 1;
    }

    private class SortViewHolder extends RecyclerView.ViewHolder {

        private TextView defaultView;
        private TextView priceSortView;
        private TextView countSortView;

        public SortViewHolder(View view) {
            super(view);
            defaultView = view.findViewById(R.id.sort_default);
            priceSortView = view.findViewById(R.id.sort_price);
            countSortView = view.findViewById(R.id.sort_count);
        }

        public void bind() {

            // The chosen option gets the highlight color and the others get the plain color.
            defaultView.setTextColor(Color.parseColor(selected[0] ? "#2DCEBB" : "#3D4147"));
            priceSortView.setTextColor(Color.parseColor(selected[1] ? "#2DCEBB" : "#3D4147"));
            countSortView.setTextColor(Color.parseColor(selected[2] ? "#2DCEBB" : "#3D4147"));

            defaultView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the option that is already chosen does nothing and fires no
                    // callback.
                    if (selected[0]) return;
                    select(0);
                    // Selection and recoloring happen even with no listener; only the report is
                    // skipped.
                    if (listener == null) return;
                    listener.onSortSelected(0);
                }
            });

            priceSortView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selected[1]) return;
                    select(1);
                    if (listener == null) return;
                    listener.onSortSelected(1);
                }
            });

            countSortView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selected[2]) return;
                    select(2);
                    if (listener == null) return;
                    listener.onSortSelected(2);
                }
            });
        }

        private void select(int i) {

            // Clears every flag before setting one, which keeps a single selection.
            // notifyDataSetChanged then rebinds this row so the new colors show.
            for (int j = 0; j < selected.length; j++) {
                selected[j] = false;
            }
            selected[i] = true;
            notifyDataSetChanged();
        }
    }

    /**
     * Read at tap time, so it may be set before or after the row is bound.
     */
    private OnSortChangeListener listener;

    public void setOnSortChangeListener(OnSortChangeListener listener) {
        this.listener = listener;
    }

    public interface OnSortChangeListener {
        void onSortSelected(int index);
    }
}
