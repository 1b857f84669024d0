/*
 * Shows history entries in a RecyclerView, one row per Language with its name, English text, a
 * play-count label and its recorded time. setItems replaces the whole list and redraws; a tap on a
 * row hands that row's Language to the listener given at construction.
 */
package com.app.learning.english.recent;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.learning.english.R;
import com.app.learning.english.model.Language;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Never null: setItems clears and refills this same list, so the caller's list is copied in
     * rather than kept.
     */
    private List<Language> items = new ArrayList<>();
    private OnLanguageClickListener listener;

    public HistoryAdapter(OnLanguageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.language_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemHolder) {
            ((ItemHolder) holder).bind(position);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * A null or empty argument leaves the list empty; notifyDataSetChanged then rebinds every
     * visible row.
     */
    public void setItems(List<Language> languages) {
        this.items.clear();
        if (languages != null && !languages.isEmpty()) {
            items.addAll(languages);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the internal list itself, not a copy; anyone changing it must also notify the
     * adapter.
     */
    public List<Language> getItems() {
        return items;
    }

    private class ItemHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private TextView englishView;
        private TextView countView;
        private TextView titleView;
        private TextView timeView;

        public ItemHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            englishView = itemView.findViewById(R.id.english);
            countView = itemView.findViewById(R.id.count);
            timeView = itemView.findViewById(R.id.time);
            this.itemView = itemView;
        }

        public void bind(int position) {
            Language language = items.get(position);
            if (language == null) return;
            titleView.setText(language.getName());
            englishView.setText(language.getEnglish());
            // play count is a random placeholder between 10000 and 19999
            int count = (int)(Math.random() * 10000) + 10000;
            countView.setText(String.format("共%d次播放", count));

            long time = language.getTime();
            // 0 or less means no time was recorded and the field is blanked; otherwise the time is
            // formatted in the device's default time zone.
            if (time <= 0) {
                timeView.setText(null);
            } else {
                timeView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time)));
            }
            // The listener is set again on each bind because holders are reused for other
            // positions.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) listener.onLanguageClick(language);
                }
            });
        }
    }

    public interface OnLanguageClickListener {
        void onLanguageClick(Language language);
    }
}
