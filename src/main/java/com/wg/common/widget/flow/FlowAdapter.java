/*
 * Supplies item views for a FlowLayout from a list of items. The layout calls getCount and getView
 * for each position. getView builds a view with createView or by inflating a layout resource, then
 * attaches click and long-click handlers and passes the view to bindView inside a ViewHolder.
 * setData and notifyDataChanged call the single registered ChangeListener, which the layout uses
 * to rebuild its children.
 */
package com.wg.common.widget.flow;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.List;

public abstract class FlowAdapter<T> {

    private ChangeListener listener;
    /**
     * Holds the caller's list itself, not a copy, so setData changes that same list in place.
     */
    private List<T> data;

    public FlowAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    /**
     * A type of 0 means createView supplies the view. Any other value is inflated as a layout
     * resource id, using the layout as parent without attaching to it. With both defaults
     * createView returns null, so this returns null and the layout adds nothing for that position.
     */
    public View getView(FlowLayout flowLayout, final int position) {
        View view;
        if (getItemViewType(position, data.get(position)) == 0) {
            view = createView(flowLayout, position, data.get(position));
        } else {
            view = LayoutInflater.from(flowLayout.getContext()).inflate(getItemViewType(position, data.get(position)), flowLayout, false);
        }

        if (view == null) {
            return null;
        }
        // The position is fixed when the view is built, so the handler reads whatever item sits at
        // that index when the click happens.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick(position, data.get(position));
            }
        });
        // Returning true consumes the long press, so no ordinary click follows it.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                onItemLongClick(position, data.get(position));
                return true;
            }
        });
        bindView(new ViewHolder(view), position, data.get(position));
        return view;
    }

    /**
     * @param holder 用于 findViewById
     */
    public abstract void bindView(ViewHolder holder, int position, T data);

    public abstract void onItemClick(int position, T data);

    public void onItemLongClick(int position, T data) {

    }

    public void notifyDataChanged() {
        if (listener != null) {
            listener.onChanged();
        }
    }

    /**
     * Empties and refills the list given to the constructor, so that list must be mutable. Passing
     * that same list keeps its entries. Returns the new item count.
     */
    public int setData(List<T> data) {
        if (this.data != data) {
            this.data.clear();
            this.data.addAll(data);
        }
        notifyDataChanged();
        return data.size();
    }

    public void setChangeListener(ChangeListener listener) {
        this.listener = listener;
    }

    public interface ChangeListener {
        void onChanged();
    }

    public static class ViewHolder {

        private View root;
        private SparseArray<View> views;

        public ViewHolder(View root) {
            this.root = root;
            this.views = new SparseArray<>();
        }

        /**
         * Caches each lookup by id. The cast is unchecked, so a wrong target type fails only at
         * the caller's assignment.
         */
        @SuppressWarnings("unchecked")
        public <T extends View> T findView(int id) {
            T view = (T) views.get(id);
            if (view == null) {
                view = root.findViewById(id);
                views.put(id, view);
            }

            return view;
        }

        public void setText(int id, String text) {
            TextView view = findView(id);
            view.setText(toText(text));
        }

        /**
         * Null maps to an empty string; any other value uses its toString.
         */
        public String toText(Object obj) {
            return obj == null ? "" : obj.toString();
        }

    }

    /**
     * Return 0 to build views with createView, or a layout resource id to have getView inflate it.
     */
    public int getItemViewType(int position, T data) {
        return 0;
    }

    public View createView(View parent, int position, T data) {
        return null;
    }

}
