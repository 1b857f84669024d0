/*
 * Turns a list of MenuItem entries into RecyclerView rows: items with hasSwitch use the switch
 * layout and all others use the value layout. setItems replaces the adapter's own copy of the list
 * and refreshes every row. Binding a switch row routes its toggles to the single
 * OnSwitchChangeListener, together with the bound item and the new state. The listener is read
 * each time a switch changes, so it may be set before or after the items.
 */
package com.wg.common.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.wg.common.ResourceIds.LayoutIds;
import com.wg.common.ResourceIds.ViewIds;
import com.wg.common.item.MenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置页的适配器
 */
public final class SettingsAdapter extends RecyclerView.Adapter {
    /**
     * The two view-type codes are returned by getItemViewType and switched on in
     * onCreateViewHolder, so they must stay distinct.
     */
    private final int VIEW_TYPE_SWITCH = 1;
    private final int VIEW_TYPE_VALUE = 2;
    /**
     * The adapter owns this list; setItems clears and refills it instead of replacing it, so it is
     * never null.
     */
    private List<MenuItem> items = new ArrayList<>();

    @Override
    public int getItemViewType(int position) {
        // An item's hasSwitch flag picks the switch row; every other item gets the value row.
        if (items.get(position).hasSwitch) {
            return VIEW_TYPE_SWITCH;
        }
        return VIEW_TYPE_VALUE;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case VIEW_TYPE_SWITCH: {
                // Rows are inflated with attachToRoot false because RecyclerView attaches the view
                // itself.
                holder = new SwitchViewHolder(LayoutInflater.from(parent.getContext()).
                        inflate(LayoutIds.common_developer_switch_layout, parent, false));
                break;
            }
            case VIEW_TYPE_VALUE: {
                holder = new ValueViewHolder(LayoutInflater.from(parent.getContext()).
                        inflate(LayoutIds.common_developer_value_layout, parent, false));
                break;
            }
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SwitchViewHolder) {
            SwitchViewHolder switchViewHolder = (SwitchViewHolder) holder;
            switchViewHolder.bind(position);
        }
    }

    // 设置数据
    public void setItems(List<MenuItem> newItems) {
        // A null or empty argument leaves zero rows. Otherwise the entries are copied, so later
        // changes to the caller's list don't alter the count this adapter reports.
        items.clear();
        if (newItems != null && !newItems.isEmpty()) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    // 自定义 SwitchViewHolder
    private class SwitchViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private Switch switchView;
        private View dividerView;

        public SwitchViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(ViewIds.title);
            switchView = itemView.findViewById(ViewIds.switch_btn);
            dividerView = itemView.findViewById(ViewIds.line);
        }

        public void bind(int position) {
            // A null entry returns before touching the views, so the row keeps what it showed for
            // its previous item.
            final MenuItem item = items.get(position);
            if (item == null) {
                return;
            }

            // The divider is hidden only on the last row: with three items, position 2 gets GONE
            // and positions 0 and 1 stay VISIBLE.
            dividerView.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
            titleView.setText(item.title);
            // The previous item's listener is dropped first, so setChecked does not report to it.
            switchView.setOnCheckedChangeListener(null);
            switchView.setChecked(item.checked);

            // 设置开关切换监听器
            switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The item captured at bind time is reported, so a recycled row reports the
                    // item it was last bound to. The listener field is read at toggle time, not at
                    // bind time.
                    if (listener != null) {
                        listener.onSwitchChanged(item, isChecked);
                    }
                }
            });
        }
    }


    // 自定义 ValueViewHolder
    private class ValueViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView valueView;
        private View dividerView;

        public ValueViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(ViewIds.title);
            valueView = itemView.findViewById(ViewIds.value);
            dividerView = itemView.findViewById(ViewIds.line);
        }
    }

    // 回调接口，用于处理开关切换事件
    public interface OnSwitchChangeListener {
        void onSwitchChanged(MenuItem item, boolean isChecked);
    }

    // 设置 Listener
    private OnSwitchChangeListener listener;

    /**
     * Replaces any earlier listener; null stops the callbacks, while the switches still flip on
     * screen.
     */
    public void setOnSwitchChangeListener(OnSwitchChangeListener listener) {
        this.listener = listener;
    }
}
