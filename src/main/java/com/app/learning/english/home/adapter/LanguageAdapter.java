/*
 * A section adapter for the delegate-adapter layout that lists Language entries. Each row shows
 * the name, the English name, a random play count and a fixed time label. setLanguages copies the
 * given list into the adapter's own list and redraws. onCreateLayoutHelper gives the section a
 * background drawable and equal padding on all four sides. Taps report the row's Language to the
 * listener passed to the constructor.
 */
package com.app.learning.english.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.app.learning.english.R;
import com.app.learning.english.base.BackgroundLayoutHelper;
import com.app.learning.english.adapter.DelegateAdapter;
import com.app.learning.english.model.Language;
import com.wg.common.util.AppContext;

import java.util.ArrayList;
import java.util.List;

public class LanguageAdapter extends DelegateAdapter.SectionAdapter {
    private List<Language> languages;
    private LanguageClickListener listener;

    public LanguageAdapter(LanguageClickListener listener) {
        this.languages = new ArrayList<>();
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LanguageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.language_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LanguageViewHolder) {
            ((LanguageViewHolder) holder).bind(position);
        }
    }

    @Override
    public int getItemCount() {
        return languages == null ? 0 : languages.size();
    }

    /**
     * Copies rather than keeps the caller's list. Null or empty input empties the section, and
     * notifyDataSetChanged redraws in every case.
     */
    public void setLanguages(List<Language> languages) {
        this.languages.clear();
        if (languages != null && !languages.isEmpty()) {
            this.languages.addAll(languages);
        }
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The section's background and padding are set on this helper, not on the row views, so
        // they wrap the whole block of rows.
        BackgroundLayoutHelper layoutHelper = new BackgroundLayoutHelper();
        layoutHelper.setBackgroundRes(R.drawable.home_function_half_background);
        // Goes through the application context because onCreateLayoutHelper receives no context of
        // its own.
        int padding = AppContext.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_15);
        // Uses the same qb_px_15 pixel size for left, top, right and bottom.
        layoutHelper.setPadding(padding, padding, padding, padding);
        return layoutHelper;
    }

    /**
     * Returns the adapter's own list, not a copy. A caller that edits it must call
     * notifyDataSetChanged itself, or the rows and getItemCount disagree with what is shown.
     */
    public List<Language> getLanguages() {
        return languages;
    }

    public interface LanguageClickListener {
        void onLanguageClick(Language language);
    }

    private class LanguageViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView englishView;
        private TextView countView;
        private TextView timeView;
        private View itemView;

        public LanguageViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            englishView = itemView.findViewById(R.id.english);
            countView = itemView.findViewById(R.id.count);
            timeView = itemView.findViewById(R.id.time);
            this.itemView = itemView;
        }

        /**
         * Reads languages at bind time. A null entry returns early and leaves the recycled row's
         * views unchanged.
         */
        public void bind(int position) {
            Language language = languages.get(position);
            if (language == null) {
                return;
            }
            titleView.setText(language.getName());
            englishView.setText(language.getEnglish());

            // The play count is a random value between 10000 and 19999
            int playCount = (int) (Math.random() * 10000) + 10000;
            // For example, Math.random() returning 0.5 gives 5000 + 10000 = 15000. The figure is
            // drawn again on every bind.
            countView.setText(String.format("共%d次播放", playCount));
            // The same literal text is shown in every row, whatever the language.
            timeView.setText("2020-11-10");
            // Captures this row's language, which is effectively final, so each row reports its
            // own entry. A null listener turns taps into no-ops.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onLanguageClick(language);
                    }
                }
            });
        }
    }
}
