/*
 * A delegate-adapter section that lists FilterItem rows with the same card layout and section
 * background as the community section. setItems copies a new list in and redraws. Each row shows
 * the icon, a fixed time label, the name, the item count and a random play figure, and hides its
 * divider on the last row. Taps report the row's FilterItem to the listener set through
 * setListener.
 */
package com.app.learning.english.home.adapter.section;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.app.learning.english.R;
import com.app.learning.english.base.BackgroundLayoutHelper;
import com.app.learning.english.adapter.DelegateAdapter;
import com.app.learning.english.model.FilterItem;
import com.facebook.drawee.view.SimpleDraweeView;
import com.wg.common.util.AppContext;

import java.util.ArrayList;
import java.util.List;

public class FilterSectionAdapter extends DelegateAdapter.SectionAdapter {
    private List<FilterItem> items;

    /**
     * Null until setListener runs. It is read at tap time, so rows bound earlier still report to a
     * listener set later.
     */
    private FilterSectionClickListener listener;

    public FilterSectionAdapter() {
        items = new ArrayList<>();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        BackgroundLayoutHelper layoutHelper = new BackgroundLayoutHelper();
        layoutHelper.setBackgroundRes(R.drawable.home_function_background);
        int padding = AppContext.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_15);
        // Horizontal padding only; the top and bottom edges get none.
        layoutHelper.setPadding(padding, 0, padding, 0);
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterSectionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recommend_item_content_layout_new, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FilterSectionViewHolder) {
            ((FilterSectionViewHolder) holder).bind(position);
        }
    }

    /**
     * Copies rather than keeps the caller's list. The full redraw also re-evaluates which row is
     * last, so the divider moves correctly.
     */
    public void setItems(List<FilterItem> items) {
        this.items.clear();
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    private class FilterSectionViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView imageView;
        private TextView titleView;
        private TextView countView;
        private TextView descView;
        private TextView timeView;
        private View lineView;
        private View itemView;

        public FilterSectionViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            titleView = itemView.findViewById(R.id.title);
            countView = itemView.findViewById(R.id.count);
            descView = itemView.findViewById(R.id.desc);
            timeView = itemView.findViewById(R.id.time);
            lineView = itemView.findViewById(R.id.line);
            this.itemView = itemView;
        }

        public void bind(int position) {
            // Reads items at bind time. A null entry returns early and leaves the recycled row's
            // views as they were.
            final FilterItem item = items.get(position);
            if (item == null) {
                return;
            }
            imageView.setImageURI(item.icon);
            // The same literal time text appears in every row.
            timeView.setText("2020-11-10");
            titleView.setText(item.name);
            // The count comes from the item itself, unlike the play figure below.
            countView.setText(String.format("共%d条", item.count));

            // Ranges from 200 to 399; for example, Math.random() returning 0.25 gives 50 + 200 =
            // 250.
            int playCount = (int) (Math.random() * 200) + 200;
            descView.setText(String.format("%d万次播放", playCount));

            // No divider below the last item
            lineView.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);

            // Captures the final local item, so each row reports its own FilterItem.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onFilterClick(item);
                    }
                }
            });
        }
    }

    public void setListener(FilterSectionClickListener listener) {
        this.listener = listener;
    }

    public interface FilterSectionClickListener {
        void onFilterClick(FilterItem filterItem);
    }
}
