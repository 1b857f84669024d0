/*
 * Shows a fixed grid section of home shortcuts whose entries are built once in the constructor and
 * never replaced, since nothing else writes to items. onCreateLayoutHelper supplies the grid
 * layout with its background and padding, onCreateViewHolder inflates each cell, and bind fills a
 * title and a drawable icon from the matching HomeTag. Taps go to an OnFunctionClickListener that
 * is read at click time, so it may be set after the section is already shown.
 */
package com.app.learning.english.home.adapter.section;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.app.learning.english.R;
import com.app.learning.english.adapter.DelegateAdapter;
import com.app.learning.english.base.GridHelper;
import com.app.learning.english.home.model.HomeTag;
import com.wg.common.util.AppContext;

import java.util.ArrayList;
import java.util.List;

public class FunctionAdapter extends DelegateAdapter.SectionAdapter{
    /**
     * Holds exactly the two entries added in the constructor. getItemCount therefore always
     * returns 2, and positions 0 and 1 map to the tags with ids "1" and "2" in insertion order.
     */
    private List<HomeTag> items = new ArrayList<>();
    private OnFunctionClickListener listener;

    public FunctionAdapter() {
        // bind passes iconRes to setImageResource, so every entry needs a valid drawable id there.
        HomeTag newsHomeTag = new HomeTag("1", "每日新闻","");
        newsHomeTag.iconRes = R.mipmap.home_news_icon;
        items.add(newsHomeTag);

        HomeTag shopMallHomeTag = new HomeTag("2", "商城","");
        shopMallHomeTag.iconRes = R.mipmap.home_market_icon;
        items.add(shopMallHomeTag);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The argument 2 matches the count of fixed entries.
        GridHelper gridHelper = new GridHelper(2);
        gridHelper.setBackgroundResource(R.drawable.home_function_background);
        // Dimensions come from the application context held by AppContext, not from a view. Left
        // and right padding use the qb_px_10 dimension, top uses qb_px_15 and bottom is 0.
        int px_10 = AppContext.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_10);
        gridHelper.setPadding(px_10,AppContext.getInstance().getContext().getResources().getDimensionPixelSize(R.dimen.qb_px_15), px_10, 0);
        return gridHelper;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FunctionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.special_item_function_layout, parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof FunctionHolder){
            ((FunctionHolder) holder).bind(position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnFunctionClickListener listener) {
        this.listener = listener;
    }

    private class FunctionHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private ImageView icon;
        private TextView title;

        public FunctionHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            icon = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
        }

        private void bind(int position) {
            // A null entry would return before the click listener is set, but the constructor only
            // adds non-null tags.
            final HomeTag item = items.get(position);
            if(item == null){
                return;
            }

            title.setText(item.getTitle());
            icon.setImageResource(item.iconRes);

            // Each bind replaces the listener, so a recycled cell reports the HomeTag it now
            // shows.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener == null){
                        return;
                    }
                    listener.onItemClick(item);
                }
            });
        }
    }

    public interface OnFunctionClickListener{
        void onItemClick(HomeTag item);
    }
}
