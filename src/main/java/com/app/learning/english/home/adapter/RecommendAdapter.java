/*
 * A mixed-type RecyclerView adapter whose list holds FilterItem and Community objects, and
 * possibly others. getItemViewType maps each object to one of three type constants.
 * onCreateViewHolder builds the matching card holder, and onBindViewHolder calls that holder's
 * bind. Objects of any other type get a zero-sized placeholder that is never bound. Taps pass the
 * raw object to RecommendClickListener, which must check its type itself.
 */
package com.app.learning.english.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.learning.english.R;
import com.app.learning.english.community.model.Community;
import com.app.learning.english.model.FilterItem;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter {
    private List<Object> items;
    private RecommendClickListener listener;
    /**
     * These are final ints set from literals, so they are compile-time constants and can serve as
     * case labels in onCreateViewHolder. The three values must stay distinct.
     */
    private final int typeFilter = 1;
    private final int typeCommunity = 2;
    private final int typeOther = 3;

    public RecommendAdapter(RecommendClickListener listener) {
        this.listener = listener;
        items = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry fails both instanceof checks and falls through to typeOther, so it gets the
        // empty placeholder.
        if (items.get(position) instanceof FilterItem) {
            return typeFilter;
        }

        if (items.get(position) instanceof Community) {
            return typeCommunity;
        }
        return typeOther;
    }

    /**
     * Copies the given list into the adapter's own list. Null or empty input empties the adapter,
     * and notifyDataSetChanged redraws in every case.
     */
    public void setItems(List<Object> items) {
        this.items.clear();
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case typeFilter: {
                // Filter and community cards inflate the same layout and differ only in what their
                // bind fills in.
                return new FilterCardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recommend_item_content_layout, parent, false));
            }

            case typeCommunity: {
                return new CommunityCardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recommend_item_content_layout, parent, false));
            }

            default: {
                // Unsupported items get an empty, zero-sized view
                LinearLayout root = new LinearLayout(parent.getContext());
                // Layout params of 0 by 0 keep the placeholder from taking visible space.
                root.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
                // An empty anonymous subclass is needed because RecyclerView.ViewHolder is
                // abstract.
                return new RecyclerView.ViewHolder(root) {
                };
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Placeholder holders are plain ViewHolders, so they fail this check and stay unbound.
        if (holder instanceof RecommendViewHolder) {
            ((RecommendViewHolder) holder).bind(position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up all card views once per holder, so subclasses only fill them in bind.
     */
    private abstract class RecommendViewHolder extends RecyclerView.ViewHolder {
        protected SimpleDraweeView imageView;
        protected TextView titleView;
        protected TextView countView;
        protected TextView descView;
        protected TextView timeView;
        /**
         * Shadows the inherited itemView field; both end up referring to the same view passed to
         * the constructor.
         */
        protected View itemView;

        public RecommendViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            titleView = itemView.findViewById(R.id.title);
            countView = itemView.findViewById(R.id.count);
            descView = itemView.findViewById(R.id.desc);
            timeView = itemView.findViewById(R.id.time);
            this.itemView = itemView;
        }

        public abstract void bind(int position);
    }

    public interface RecommendClickListener {
        void onItemClick(Object object);
    }

    private class FilterCardViewHolder extends RecommendViewHolder {

        public FilterCardViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(int position) {
            // Checks the type again, so a holder given a mismatched object leaves its views as
            // they were.
            Object object = items.get(position);
            if (object instanceof FilterItem) {
                FilterItem item = (FilterItem) object;
                imageView.setImageURI(item.icon);
                timeView.setText("2020-11-10");
                titleView.setText(item.name);
                countView.setText(String.format("共%d条", item.count));

                // Ranges from 200 to 399; for example, Math.random() returning 0.5 gives 100 + 200
                // = 300.
                int playCount = (int) (Math.random() * 200) + 200;
                descView.setText(String.format("%d万次播放", playCount));

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            // Passes the untyped object on, so the listener receives the
                            // FilterItem itself.
                            listener.onItemClick(object);
                        }
                    }
                });
            }
        }
    }

    private class CommunityCardViewHolder extends RecommendViewHolder {

        public CommunityCardViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(int position) {
            Object object = items.get(position);
            if (object instanceof Community) {
                Community item = (Community) object;

                imageView.setImageURI(item.getIcon());
                timeView.setText(item.getTimer());
                titleView.setText(item.getTitle());

                int playCount = (int) (Math.random() * 200) + 200;
                // Community cards show no count. Passing null empties the text rather than keeping
                // what a previous bind set.
                countView.setText(null);
                descView.setText(String.format("%d万次播放", playCount));

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onItemClick(object);
                        }
                    }
                });
            }
        }
    }
}
