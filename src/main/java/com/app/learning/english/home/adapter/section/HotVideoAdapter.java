/*
 * Shows a grid section of Video thumbnails with titles, filled by setVideos and fully rebound on
 * each call. onCreateLayoutHelper configures the grid with padding, margins, spacing and the same
 * background drawable as FunctionAdapter. onCreateViewHolder inflates a cell, and bind reads the
 * adapter's list by position. A tapped cell passes its Video to an OnHotVideoClickListener, looked
 * up when the tap happens, so the listener can be set before or after the data arrives.
 */
package com.app.learning.english.home.adapter.section;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.app.learning.english.R;
import com.app.learning.english.adapter.DelegateAdapter;
import com.app.learning.english.base.GridHelper;
import com.app.learning.english.model.Video;
import com.facebook.drawee.view.SimpleDraweeView;
import com.wg.common.util.AppContext;

import java.util.ArrayList;
import java.util.List;

public class HotVideoAdapter extends DelegateAdapter.SectionAdapter{
    /**
     * Adapter-owned list that setVideos refills in place. getItemCount and bind both read it, so
     * they always agree on its size.
     */
    private List<Video> videos = new ArrayList<>();
    private OnHotVideoClickListener listener;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        GridHelper helper = new GridHelper(3);
        // Horizontal padding uses qb_px_15, with none on top or bottom. The outer margin uses
        // qb_px_10 on all four sides, and cells are spaced by qb_px_5. All of these are read from
        // the application context through AppContext.
        int px_15 = AppContext.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_15);
        helper.setPadding(px_15,0,px_15,0);
        helper.setBackgroundResource(R.drawable.home_function_background);
        int px_10 = AppContext.getInstance().getContext().getResources().getDimensionPixelOffset(R.dimen.qb_px_10);
        helper.setSpacing(AppContext.getInstance().getContext().getResources().getDimensionPixelOffset(R.dimen.qb_px_5));
        helper.setMargins(px_10,px_10,px_10,px_10);
        return helper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HotVideoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_hot_video_layout, parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof HotVideoHolder){
            ((HotVideoHolder) holder).bind(position);
        }
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Element references are copied into the adapter's list, so later edits to the caller's list
     * only show after another call. A null or empty argument clears the section, and
     * notifyDataSetChanged runs in every case.
     */
    public void setVideos(List<Video> videos) {
        this.videos.clear();
        if(videos!=null&&!videos.isEmpty()){
            this.videos.addAll(videos);
        }
        notifyDataSetChanged();
    }

    public void setOnVideoClickListener(OnHotVideoClickListener listener) {
        this.listener = listener;
    }

    private class HotVideoHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView image;
        private TextView title;
        private View rootView;

        public HotVideoHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            rootView = itemView;
        }

        public void bind(int position) {
            // A null entry returns early, so a recycled holder keeps the image, title and click
            // listener from its previous binding.
            final Video video = videos.get(position);
            if(video == null){
                return;
            }
            image.setImageURI(video.getThumb());
            title.setText(video.getTitle());
            // Setting a new listener on each bind replaces the one from the holder's previous
            // position, so a recycled cell reports the Video it now shows.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener == null){
                        return;
                    }
                    listener.onVideoClick(video);
                }
            });
        }
    }

    public interface OnHotVideoClickListener{
        void onVideoClick(Video video);
    }
}
