package com.app.learning.english.adapter;

import android.support.v7.widget.RecyclerView;

import com.app.learning.english.model.Language;

import java.util.ArrayList;
import java.util.List;

/**
 * Base for plain lists of Language rows. Subclasses create and bind the rows and report taps to
 * listener.
 */
public abstract class LanguageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Language> items = new ArrayList<>();
    protected ItemClickListener listener;

    public LanguageListAdapter(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public List<Language> getItems() {
        return items;
    }

    /**
     * Copies the entries in; a null or empty argument clears the list.
     */
    public void setItems(List<Language> items) {
        this.items.clear();
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface ItemClickListener {
        void onItemClick(Language language);
    }
}
