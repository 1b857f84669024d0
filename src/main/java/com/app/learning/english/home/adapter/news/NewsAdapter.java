/*
 * Shows a list of News items as one section of a DelegateAdapter-driven RecyclerView, each row
 * with a picture, title, description, time, an optional source line and a divider between rows.
 * Callers push data through setNewsList, which refills the adapter's own list and forces a full
 * rebind. getItemCount and each holder's bind read that same list by position. Taps go to an
 * OnNewsClickListener that can be set or replaced at any time, because the listener field is read
 * when the tap happens rather than when the row is bound.
 */
package com.app.learning.english.home.adapter.news;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.app.learning.english.R;
import com.app.learning.english.base.BackgroundLayoutHelper;
import com.app.learning.english.adapter.DelegateAdapter;
import com.app.learning.english.home.model.News;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends DelegateAdapter.SectionAdapter{
    /**
     * Owned by the adapter and never handed out. setNewsList clears and refills it in place, so
     * the field reference itself never changes.
     */
    private List<News> newsList = new ArrayList<>();
    private OnNewsClickListener listener;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The helper is asked for MATCH_PARENT height, the same setup VideoListAdapter uses.
        BackgroundLayoutHelper layoutHelper = new BackgroundLayoutHelper();
        layoutHelper.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_layout, parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only NewsHolder is ever created by onCreateViewHolder, so the instanceof check passes
        // for every holder of this section.
        if(holder instanceof NewsHolder){
            ((NewsHolder) holder).bind(position);
        }
    }

    /**
     * References are copied, so the caller's list is not kept. Null or empty input clears the
     * section, and notifyDataSetChanged always runs.
     */
    public void setNewsList(List<News> newsList) {
        this.newsList.clear();
        if(newsList!=null&&!newsList.isEmpty()){
            this.newsList.addAll(newsList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    public void setOnNewsClickListener(OnNewsClickListener listener) {
        this.listener = listener;
    }
    /**
     * Receives the News object captured when the tapped row was bound.
     */
    public interface OnNewsClickListener {
        void onNewsClick(News news);
    }
    private class NewsHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView image;
        private TextView title,desc,source,timer;
        private View divider;
        private View rootView;

        public NewsHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            desc = itemView.findViewById(R.id.desc);
            source = itemView.findViewById(R.id.source);
            timer = itemView.findViewById(R.id.timer);
            divider = itemView.findViewById(R.id.line);
            this.rootView = itemView;
        }

        public void bind(int position) {
            // Reads the adapter's list by position. A null entry returns early, leaving the views
            // and click listener from the holder's previous binding in place.
            final News news = newsList.get(position);
            if(news == null){
                return;
            }

            image.setImageURI(news.getIcon());
            title.setText(news.getTitle());
            desc.setText(news.getDesc());
            timer.setText(news.getPtime());
            // sourceText stays null when getSource() is empty, so the TextView is cleared instead
            // of showing the bare prefix. A source of "X" shows "来源:X".
            String sourceText = null;
            if(!TextUtils.isEmpty(news.getSource())){
                sourceText = String.format("来源:%s",news.getSource());
            }
            source.setText(sourceText);
            // Only the last row hides its divider: with 3 items, positions 0 and 1 show it and
            // position 2 is GONE. Because setNewsList rebinds every row, a row that stops being
            // last gets its divider back.
            divider.setVisibility(position == newsList.size()-1 ? View.GONE : View.VISIBLE);

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener == null){
                        return;
                    }
                    listener.onNewsClick(news);
                }
            });
        }
    }
}
