/*
 * Shows a list of Language entries in a RecyclerView. Each row shows the name as its title and the
 * English text as its subtitle, draws a divider line on every row except the last, and passes the
 * clicked Language to an OnItemClickListener. updateLanguages replaces the contents of the
 * adapter's own list and redraws. Each holder reads that list by position at bind time.
 */
package com.app.learning.english.search.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.learning.english.R;
import com.app.learning.english.model.Language;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter {
    /**
     * Created in the constructor and only cleared or added to afterwards, so it stays non-null.
     */
    private List<Language> words;
    private OnItemClickListener listener;

    public SearchResultAdapter(OnItemClickListener listener) {
        words = new ArrayList<>();
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View itemView = inflater.inflate(R.layout.search_item_layout, viewGroup, false);
        return new SearchItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof SearchItemHolder) {
            SearchItemHolder holder = (SearchItemHolder) viewHolder;
            holder.bind(position);
        }
    }

    @Override
    public int getItemCount() {
        return words == null ? 0 : words.size();
    }

    public void updateLanguages(List<Language> languages) {
        // Clearing first means that a null or empty input leaves zero rows. The adapter keeps its
        // own list and copies the caller's elements into it rather than holding the caller's list.
        words.clear();
        if (languages != null && !languages.isEmpty()) {
            words.addAll(languages);
        }
        // Rebinds every visible row, because the whole list may have changed.
        notifyDataSetChanged();
    }

    private class SearchItemHolder extends RecyclerView.ViewHolder {
        private TextView titleView, subTitleView;
        private View itemView, lineView;

        public SearchItemHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            titleView = itemView.findViewById(R.id.title);
            subTitleView = itemView.findViewById(R.id.sub_title);
            lineView = itemView.findViewById(R.id.line);
        }

        void bind(int position) {
            final Language language = words.get(position);
            // A null entry returns early, so the recycled holder keeps the texts and click
            // listener from its last bind.
            if (language == null) {
                return;
            }
            // Example: with 3 rows, positions 0 and 1 show the divider and position 2 hides it.
            lineView.setVisibility(position == (words.size() - 1) ? View.GONE : View.VISIBLE);
            titleView.setText(language.getName());
            subTitleView.setText(language.getEnglish());
            // The listener is set again on every bind because holders are reused for other
            // positions. Each new listener holds the Language of the current position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(language);
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(Language language);
    }
}
