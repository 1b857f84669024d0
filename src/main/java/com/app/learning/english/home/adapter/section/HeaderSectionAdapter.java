/*
 * A section holding at most one title row. setHeader stores a HeaderData and redraws. getItemCount
 * gives one row only while a header is set. bind fills the title and shows the more view only when
 * showMore is true. Tapping the more view passes the stored HeaderData, including the value that
 * getValue returns, to the listener set through setListener.
 */
package com.app.learning.english.home.adapter.section;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.app.learning.english.R;
import com.app.learning.english.adapter.DelegateAdapter;

public class HeaderSectionAdapter extends DelegateAdapter.SectionAdapter {
    private HeaderClickListener listener;

    private HeaderData header;

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.home_item_header_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).bind();
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows while header is null, so setHeader(null) removes the row.
        return header == null ? 0 : 1;
    }

    /**
     * Holds a reference to the HeaderData rather than a copy. notifyDataSetChanged rebinds the row
     * with it.
     */
    public void setHeader(HeaderData header) {
        this.header = header;
        notifyDataSetChanged();
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView moreView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.title);
            this.moreView = itemView.findViewById(R.id.more);
        }

        public void bind() {
            if (header == null) {
                return;
            }
            titleView.setText(header.title);
            // GONE rather than INVISIBLE, so a hidden more view takes no space.
            moreView.setVisibility(header.showMore ? View.VISIBLE : View.GONE);
            // Attached even when the more view is hidden; it simply can't be tapped then.
            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null) {
                        return;
                    }
                    // Reads header at tap time, so the listener gets the most recently set
                    // HeaderData.
                    listener.onHeaderMore(header);
                }
            });
        }
    }

    /**
     * Its fields are set only in the constructor. The enclosing adapter reads title and showMore
     * directly, since nested-class private fields are accessible to it.
     */
    public static class HeaderData {
        private Object value;
        private String title;
        private boolean showMore;

        public Object getValue() {
            return value;
        }

        public HeaderData(Object value, String title, boolean showMore) {
            this.value = value;
            this.title = title;
            this.showMore = showMore;
        }
    }

    /**
     * Can be set before or after binding, because the more view reads the field when tapped.
     */
    public void setListener(HeaderClickListener listener) {
        this.listener = listener;
    }

    public interface HeaderClickListener {
        void onHeaderMore(HeaderData headerData);
    }
}
