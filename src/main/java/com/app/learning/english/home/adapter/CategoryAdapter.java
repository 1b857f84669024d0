/*
 * A RecyclerView adapter that lists FilterItem categories. setItems copies the caller's list into
 * the adapter's own list and redraws. Each row shows the item's icon, name and count plus a random
 * learner figure. A tap hands the row's FilterItem to the FilterClickListener given to the
 * constructor.
 */
package com.app.learning.english.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.learning.english.R;
import com.app.learning.english.model.FilterItem;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter {
    private List<FilterItem> items;
    private FilterClickListener listener;

    public CategoryAdapter(FilterClickListener listener) {
        this.items = new ArrayList<>();
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.category_item_content_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FilterViewHolder) {
            ((FilterViewHolder) holder).bind(position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Clears and then copies, so later edits to the caller's list don't appear until setItems runs
     * again. Null or empty input leaves the adapter with zero rows. notifyDataSetChanged runs in
     * every case, so clearing also redraws.
     */
    public void setItems(List<FilterItem> items) {
        this.items.clear();
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    private class FilterViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView imageView;
        private TextView titleView;
        private TextView countView;
        private TextView descView;
        private View rootView;

        public FilterViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            titleView = itemView.findViewById(R.id.title);
            countView = itemView.findViewById(R.id.count);
            descView = itemView.findViewById(R.id.desc);
            rootView = itemView;
        }

        /**
         * Reads items at bind time, so position must index the current list. On a null entry, bind
         * returns early and leaves the recycled row's views as they were.
         */
        private void bind(int position) {
            final FilterItem item = items.get(position);
            if (item == null) {
                return;
            }
            imageView.setImageURI(item.icon);
            titleView.setText(item.name);
            countView.setText(String.format("共%d篇", item.count));

            // The learner count is a random value between 6000 and 9999
            int learnerCount = (int) (Math.random() * 4000) + 6000;
            // For example, Math.random() returning 0.25 gives 1000 + 6000 = 7000. A new value is
            // drawn at every bind, so a row that scrolls away and back can show a different
            // figure.
            descView.setText(String.format("有%d人学习", learnerCount));

            // Replaces any click listener left on the recycled row. The listener field is read at
            // tap time, so a null listener makes taps do nothing.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onFilterClick(item);
                    }
                }
            });
        }
    }

    public interface FilterClickListener {
        void onFilterClick(FilterItem filterItem);
    }
}
