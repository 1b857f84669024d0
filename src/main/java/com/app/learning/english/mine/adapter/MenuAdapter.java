/*
 * Builds the profile menu rows from MenuItem constants. loadItems replaces the list with a fixed
 * order, appends SignOut only while UserManager reports a logged-in user, and then asks
 * RecyclerView to redraw everything. Each row shows the item's title and icon; AppVersion also
 * shows the installed version name, and both AppVersion and SignOut hide the trailing arrow. Taps
 * go to the OnMenuClickListener held from construction. Until loadItems is called the list is
 * empty, so no rows appear.
 */
package com.app.learning.english.mine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.learning.english.R;
import com.app.learning.english.mine.model.MenuItem;
import com.app.learning.english.services.UserManager;
import com.wg.common.util.AppContext;
import com.wg.common.util.AppInfoUtils;

import java.util.ArrayList;
import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Replaced as a whole by loadItems; the constructor starts it empty, so getItemCount can read
     * it before any load.
     */
    private List<MenuItem> menuItems;

    private OnMenuClickListener listener;

    /**
     * Call this again after the login state changes, because the SignOut row depends on the check
     * made here. Example: logged in gives five rows, logged out gives four.
     */
    public void loadItems(){
        menuItems = new ArrayList<>();
        menuItems.add(MenuItem.Collect);
        menuItems.add(MenuItem.PrivacyProtocol);
        menuItems.add(MenuItem.UserProtocol);
        menuItems.add(MenuItem.AppVersion);
        if (UserManager.create().isLoggedIn()) {
            menuItems.add(MenuItem.SignOut);
        }
        // A full refresh is needed because the list is a new object and RecyclerView is given no
        // per-item change information.
        notifyDataSetChanged();
    }

    public MenuAdapter(OnMenuClickListener listener){
        this.listener=listener;
        menuItems = new ArrayList<>();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MenuViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.mine_item_menu_layout,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder recycleHolder, int position) {
        if (recycleHolder instanceof MenuViewHolder) {
            ((MenuViewHolder) recycleHolder).bind(position);
        }
    }

    @Override
    public int getItemCount() {
        return menuItems.size();
    }

    private class MenuViewHolder extends RecyclerView.ViewHolder{

        private TextView titleView;
        private TextView contentView;
        private ImageView iconView;
        private View arrowView;
        private View rootView;

        public MenuViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            contentView = itemView.findViewById(R.id.content);
            iconView = itemView.findViewById(R.id.image);
            arrowView = itemView.findViewById(R.id.arrow);
            rootView = itemView;
        }

        private void bind(int position){
            final MenuItem item = menuItems.get(position);
            titleView.setText(item.title);
            iconView.setImageResource(item.iconRes);
            // Both branches set the visibility because holders are recycled; otherwise a holder
            // last used for SignOut would keep its arrow hidden on another row.
            if (item == MenuItem.SignOut || item == MenuItem.AppVersion) {
                arrowView.setVisibility(View.GONE);
            } else {
                arrowView.setVisibility(View.VISIBLE);
            }

            if (item == MenuItem.AppVersion) {
                // The version name is read through the application context at bind time and
                // appended after the fixed prefix.
                contentView.setText("当前版本v" + AppInfoUtils.getVersionName(AppContext.getInstance().getContext()));
            } else {
                // Cleared explicitly so that a recycled AppVersion holder does not carry its
                // version text into another row.
                contentView.setText(null);
            }

            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onMenuItemClick(item);
                    }
                }
            });
        }
    }

    /**
     * Implemented by the menu host, which decides what each tapped item does.
     */
    public interface OnMenuClickListener{
        void onMenuItemClick(MenuItem item);
    }
}
