/*
 * A delegate-adapter section that lists Community posts over a background drawable with horizontal
 * padding only. setItems copies in a new list and redraws. Each row shows the icon, time, title
 * and a random view figure, and hides its divider when it is the last row. Taps report the row's
 * Community to the listener set through setListener.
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
import com.app.learning.english.community.model.Community;
import com.facebook.drawee.view.SimpleDraweeView;
import com.wg.common.util.AppContext;

import java.util.ArrayList;
import java.util.List;

public class CommunitySectionAdapter extends DelegateAdapter.SectionAdapter {
    private List<Community> items;

    /**
     * Null until setListener runs. It is read at tap time, so it can be set after the rows are
     * bound.
     */
    private CommunityClickListener listener;

    public CommunitySectionAdapter() {
        items = new ArrayList<>();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        BackgroundLayoutHelper layoutHelper = new BackgroundLayoutHelper();
        layoutHelper.setBackgroundRes(R.drawable.home_function_background);
        int padding = AppContext.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_15);
        // Pads left and right only; top and bottom are 0, so rows run to the section's top and
        // bottom edges.
        layoutHelper.setPadding(padding, 0, padding, 0);
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommunityItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recommend_item_content_layout_new, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommunityItemViewHolder) {
            ((CommunityItemViewHolder) holder).bind(position);
        }
    }

    /**
     * notifyDataSetChanged rebinds every row, which also moves the hidden divider to the new last
     * row. A one-item list hides its only divider, and null or empty input leaves zero rows.
     */
    public void setItems(List<Community> items) {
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

    private class CommunityItemViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView imageView;
        private TextView titleView;
        private TextView countView;
        private TextView descView;
        private TextView timeView;
        private View lineView;
        private View itemView;

        public CommunityItemViewHolder(View itemView) {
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
            // views unchanged.
            Community item = items.get(position);
            if (item == null) {
                return;
            }

            imageView.setImageURI(item.getIcon());
            imageView.setImageURI(item.getIcon());
            timeView.setText(item.getTimer());
            titleView.setText(item.getTitle());

            // Ranges from 200 to 399; for example, Math.random() returning 0.9 gives 180 + 200 =
            // 380. It is drawn again at every bind.
            int playCount = (int) (Math.random() * 200) + 200;
            // Community rows show no count, and null empties any text the view held.
            countView.setText(null);
            descView.setText(String.format("%d万次播放", playCount));

            // No divider below the last item
            lineView.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);

            // Captures this row's Community, so each row reports its own item even after the
            // holder is recycled and rebound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onCommunityClick(item);
                    }
                }
            });
        }
    }

    /**
     * Can be called at any time, because clicks read the field when they happen.
     */
    public void setListener(CommunityClickListener listener) {
        this.listener = listener;
    }

    public interface CommunityClickListener {
        void onCommunityClick(Community community);
    }
}
