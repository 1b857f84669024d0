/*
 * Shows the saved-language list. Each row is inflated from the collect item layout and bound from
 * the Language at its position in the parent adapter's items, showing the name and the English
 * text. A tap on a row passes that Language to the listener given at construction. The divider
 * under the last row is hidden, so the list ends without a trailing line.
 */
package com.app.learning.english.mine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.learning.english.R;
import com.app.learning.english.adapter.LanguageListAdapter;
import com.app.learning.english.model.Language;

/**
 * 收藏的适配器
 *
 */

public class CollectAdapter extends LanguageListAdapter{



    public CollectAdapter(ItemClickListener listener) {
        super(listener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that RecyclerView can add the row to the parent itself.
        return new CollectViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.collect_item_layout,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Only holders of this adapter's own type are bound, and any other holder is left
        // untouched.
        if(viewHolder instanceof CollectViewHolder){
            ((CollectViewHolder) viewHolder).bind(position);
        }
    }

    private class CollectViewHolder  extends RecyclerView.ViewHolder{

        private View dividerView;

        private TextView titleView;

        private  TextView descView;

        private View rootView;

        public CollectViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            descView = itemView.findViewById(R.id.desc);
            dividerView = itemView.findViewById(R.id.line);
            rootView = itemView;
        }


        public void bind(int position){
            final Language language = getItems().get(position);
            // A null entry returns early, so a recycled row keeps the texts and click handler it
            // was last bound with.
            if(language == null) {
                return;
            }
            titleView.setText(language.getName());
            descView.setText(language.getEnglish());
            // Example: with 3 items, position 2 is the last, so its divider is GONE while
            // positions 0 and 1 show theirs.
            dividerView.setVisibility(position ==getItems().size()-1?View.GONE:View.VISIBLE);
            // The final language is captured here, so a click reports the item bound at this
            // moment rather than reading the row's position later.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null) {
                        listener.onItemClick(language);
                    }
                }
            });
        }
    }
}
