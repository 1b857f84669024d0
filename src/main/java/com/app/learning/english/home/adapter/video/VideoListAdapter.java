/*
 * Shows a list section of Video rows, each with a thumbnail, title, description and time, plus a
 * divider between rows. It is built like NewsAdapter but has no source line. setVideos replaces
 * the adapter-owned list and forces a full rebind, and getItemCount and bind read that list by
 * position. Taps forward the row's Video to an OnVideoItemClickListener, read from the field at
 * tap time so it can be changed without rebinding.
 */
package com.app.learning.english.home.adapter.video;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.app.learning.english.R;
import com.app.learning.english.base.BackgroundLayoutHelper;
import com.app.learning.english.adapter.DelegateAdapter;
import com.app.learning.english.model.Video;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class VideoListAdapter extends DelegateAdapter.SectionAdapter{
    private List<Video> videos = new ArrayList<>();
    private OnVideoItemClickListener listener;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The helper is asked for MATCH_PARENT height, the same setup NewsAdapter uses.
        BackgroundLayoutHelper layoutHelper = new BackgroundLayoutHelper();
        layoutHelper.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        return layoutHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item_layout, parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof VideoItemHolder){
            ((VideoItemHolder) holder).bind(position);
        }
    }

    /**
     * References are copied into the adapter's own list. Null or empty input clears the section,
     * and notifyDataSetChanged runs in every case.
     */
    public void setVideos(List<Video> videos) {
        this.videos.clear();
        if(videos!=null&&!videos.isEmpty()){
            this.videos.addAll(videos);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public void setOnVideoClickListener(OnVideoItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Called with the Video captured when the tapped row was bound.
     */
    public interface OnVideoItemClickListener {
        void onVideoClick(Video video);
    }

    private class VideoItemHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView image;
        private TextView title,desc,timer;
        private View divider;
        private View rootView;

        public VideoItemHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            desc = itemView.findViewById(R.id.desc);
            timer = itemView.findViewById(R.id.timer);
            divider = itemView.findViewById(R.id.line);
            this.rootView = itemView;
        }

        private void bind(int position) {
            // A null entry returns early, leaving the views and click listener from the holder's
            // previous binding.
            final Video video = videos.get(position);
            if(video == null) {
                return;
            }

            // Only the last row hides its divider: with 4 videos, positions 0 to 2 show it and
            // position 3 is GONE. Since setVideos rebinds every row, earlier rows' dividers follow
            // list changes.
            divider.setVisibility(position== videos.size()-1?View.GONE:View.VISIBLE);
            desc.setText(video.getDesc());
            timer.setText(video.getPtime());
            title.setText(video.getTitle());
            image.setImageURI(video.getThumb());

            // The captured video is final, so the listener reports the item bound here, not
            // whatever that position holds later.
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
}
