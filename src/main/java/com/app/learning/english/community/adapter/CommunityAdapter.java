/*
 * Shows a list of Community items in a RecyclerView, one inflated row per item, and reports a
 * tapped row to an optional CommunityClickListener. setData replaces the contents of the adapter's
 * own list and redraws every row. Each ViewHolder reads its item by position from that shared list
 * when it is bound. A row fills an image, title, nickname, time and description from the item and
 * its friend. It shows the item's labels in a one-line FlowLayout through a LabelAdapter created
 * on every bind.
 */
package com.app.learning.english.community.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.learning.english.R;
import com.app.learning.english.community.model.Community;
import com.facebook.drawee.view.SimpleDraweeView;
import com.wg.common.widget.flow.FlowAdapter;
import com.wg.common.widget.flow.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class CommunityAdapter extends RecyclerView.Adapter {

    /**
     * Created in the constructor and afterwards only cleared and refilled, so the reference never
     * changes and callers' lists are not held directly.
     */
    private List<Community> communities;
    private CommunityClickListener listener;

    public CommunityAdapter(CommunityClickListener listener) {
        this.listener = listener;
        communities = new ArrayList<>();
    }

    /**
     * Without a listener, taps on rows do nothing, because the click handler checks for null.
     */
    public CommunityAdapter() {
        this(null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.community_item_layout, parent, false);
        return new CommunityViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if ((holder instanceof CommunityViewHolder)) {
            CommunityViewHolder communityViewHolder = (CommunityViewHolder) holder;
            communityViewHolder.bind(position);
        }
    }

    @Override
    public int getItemCount() {
        return communities == null ? 0 : communities.size();
    }

    /**
     * A null or empty list leaves the adapter empty. For example, setData(null) clears all rows
     * and getItemCount() then returns 0.
     */
    public void setData(List<Community> data) {
        communities.clear();
        if (data != null && !data.isEmpty()) {
            communities.addAll(data);
        }
        notifyDataSetChanged();
    }

    private class CommunityViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView image;
        private TextView title;
        private TextView nickName;
        private TextView time;
        private TextView desc;
        private View divider;
        private FlowLayout labelLayout;
        private View itemView;
        private LabelAdapter labelAdapter;

        public CommunityViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            nickName = itemView.findViewById(R.id.nickName);
            time = itemView.findViewById(R.id.time);
            desc = itemView.findViewById(R.id.desc);
            labelLayout = itemView.findViewById(R.id.label_flow_layout);
            divider = itemView.findViewById(R.id.line);
            this.itemView = itemView;
        }

        public void bind(int position) {
            final Community community = communities.get(position);
            // A null entry returns before any view is touched, so the row keeps whatever it showed
            // for its previous item.
            if (community == null) return;

            // Only the last row hides its divider. With 5 items, position 4 gets INVISIBLE and
            // positions 0 to 3 get VISIBLE; INVISIBLE still keeps the divider's space in the
            // layout.
            divider.setVisibility(position == communities.size() - 1 ? View.INVISIBLE : View.VISIBLE);
            // A missing friend passes null for both image and nickname instead of skipping the
            // calls, so a reused row is overwritten either way.
            image.setImageURI(community.getFriend() == null ? null : community.getFriend().getImage());
            title.setText(community.getTitle());
            time.setText(community.getTimer());
            nickName.setText(community.getFriend() == null ? null : community.getFriend().getName());
            desc.setText(community.getContent());

            // A new LabelAdapter is built on every bind; null labels become an empty list so the
            // FlowLayout never receives null.
            labelAdapter = new LabelAdapter(community.getLabels() == null ? new ArrayList<>() : community.getLabels());
            labelLayout.setMaxLines(1);
            labelLayout.setAdapter(labelAdapter);

            // The click listener is set again on each bind so a reused row reports the item it
            // shows now, not the one it showed before.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) listener.onCommunityClick(community);
                }
            });

        }


        /**
         * Each label uses community_item_label_layout, which is returned as its view type, and
         * puts its text in R.id.title; taps on labels are ignored.
         */
        private class LabelAdapter extends FlowAdapter<String> {

            public LabelAdapter(List<String> datas) {
                super(datas);
            }

            @Override
            public void bindView(ViewHolder holder, int position, String item) {
                holder.setText(R.id.title, item);
            }

            @Override
            public int getItemViewType(int position, String item) {
                return R.layout.community_item_label_layout;
            }

            @Override
            public void onItemClick(int position, String item) {

            }
        }
    }


    public interface CommunityClickListener {
        void onCommunityClick(Community community);
    }
}
