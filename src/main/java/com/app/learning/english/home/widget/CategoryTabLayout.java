/*
 * Shows a horizontally scrolling row of category tabs built from a list of FilterItems, with both
 * edges faded out and the selected tab drawn bold, larger and in the accent colour. setCategories
 * fills the adapter and clears any selection. A tab tap or selectCategory goes through
 * updateSelection, which scrolls the row, marks the tab and moves the ViewPager attached by
 * setupWithViewPager. A page change in that pager also calls updateSelection, but without setting
 * the pager back. The ViewPager is optional; with none attached, only the row changes.
 */
package com.app.learning.english.home.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.Xfermode;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.learning.english.R;
import com.app.learning.english.model.FilterItem;
import com.wg.common.widget.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class CategoryTabLayout extends ConstraintLayout {
    private RecyclerView recyclerView;

    public CategoryTabLayout(Context context) {
        this(context, null);
    }

    public CategoryTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Builds the whole widget in code: a full-size RecyclerView child, the fade width and item
     * spacing from dimension resources, the fade paints and blend mode, then the decorations, a
     * horizontal layout manager and the adapter.
     */
    public CategoryTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.recyclerView = new RecyclerView(context);
        ViewGroup.LayoutParams lp = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Both sizes are pixel values and must be read before the spacing decoration is made and
        // before the first draw, because both use them.
        fadeWidth = context.getResources().getDimensionPixelSize(R.dimen.qb_px_20);
        itemSpacing = context.getResources().getDimensionPixelSize(R.dimen.qb_px_8);

        recyclerView.setLayoutParams(lp);
        addView(recyclerView);
        leftFadePaint = new Paint();
        rightFadePaint = new Paint();
        // DST_IN keeps what is already drawn but multiplies its alpha by the alpha of the mask
        // drawn on top, so an opaque mask keeps the items and a transparent one erases them.
        fadeXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        recyclerView.addItemDecoration(new FadeEdgeDecoration(recyclerView));


        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        RecyclerView.ItemDecoration divider = new SpacingItemDecoration(itemSpacing, 0, false,itemSpacing * 2);
        recyclerView.addItemDecoration(divider);
        adapter = new CategoryAdapter();
        recyclerView.setAdapter(adapter);

    }

    /**
     * Each call adds another listener, and only onPageSelected acts. The pager's page positions
     * are used directly as tab positions, so its page count should not exceed the number of
     * categories.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateSelection(position, false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Used for tab taps and by callers; unlike a pager swipe, it also moves the attached
     * ViewPager.
     */
    public void selectCategory(int position) {
        updateSelection(position, true);
    }

    /**
     * When the flag is set and the page changes, setCurrentItem fires onPageSelected, which runs
     * this again with false. The row is then updated a second time, and the chain stops there.
     */
    private void updateSelection(int position, boolean viewPagerSetPosition) {
        recyclerView.smoothScrollToPosition(position);
        adapter.selectPosition(position);
        if (viewPagerSetPosition && viewPager != null) {
            viewPager.setCurrentItem(position);
        }
    }

    /**
     * Keeps its own copy of the categories plus a parallel array of selection flags, one per item,
     * with at most one flag set.
     */
    private class CategoryAdapter extends RecyclerView.Adapter {
        private List<FilterItem> items = new ArrayList<>();//列表数据源
        private boolean[] selectedFlags;//标题是否被选中的标识数组

        /**
         * Copies the given list, so later changes to the caller's list do not reach the tabs. A
         * null or empty list leaves no tabs.
         */
        public void setItems(List<FilterItem> filterItems) {
            items.clear();
            if (filterItems != null && !filterItems.isEmpty()) {
                items.addAll(filterItems);
            }
            // The flags are rebuilt at the new size, so bind never reads past the array, and no
            // tab stays selected after a reload.
            selectedFlags = new boolean[items.size()];
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TabViewHolder(
                    LayoutInflater
                            .from(parent.getContext())
                            .inflate(R.layout.category_tab_item_layout, parent, false)
            );
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof TabViewHolder)
                ((TabViewHolder) holder).bind(position);
        }


        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        /**
         * A fresh all-false array clears the previous selection before one flag is set. For
         * example, with 5 items and position 2 the flags become false, false, true, false, false.
         * The position must be below the item count, or the array write throws.
         */
        public void selectPosition(int position) {
            selectedFlags = new boolean[items.size()];
            selectedFlags[position] = true;
            notifyDataSetChanged();
        }

        private class TabViewHolder extends RecyclerView.ViewHolder {
            private TextView titleView;
            private View container;

            public TabViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.title);
                container = itemView;
            }

            /**
             * Styles the tab from its flag: a selected tab gets colorAccent, bold and 18sp, and
             * any other gets title_normal_color, normal and 15sp.
             */
            public void bind(int position) {
                FilterItem item = items.get(position);
                titleView.setText(item.name);
                titleView.setTextColor(getContext().
                        getResources().
                        getColor(selectedFlags[position] ? R.color.colorAccent : R.color.title_normal_color));
                titleView.setTypeface(Typeface.defaultFromStyle(selectedFlags[position] ?
                        Typeface.BOLD :
                        Typeface.NORMAL
                ));
                titleView.setTextSize(selectedFlags[position] ? 18 : 15);
                // The listener is replaced on every bind and captures the bound position, so a tap
                // selects that tab and also moves the pager.
                container.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectCategory(position);
                    }
                });
            }

        }
    }

    /**
     * Fades both ends of the tab row. onDraw runs before the items are drawn and onDrawOver runs
     * after, so the layers opened in onDraw hold the items until the masks are applied.
     */
    private class FadeEdgeDecoration extends RecyclerView.ItemDecoration {
        private RecyclerView recyclerView;
        private int leftLayer;
        private int rightLayer;
        int[] gradientColors = new int[]{Color.TRANSPARENT, Color.BLACK};
        private LinearGradient rightGradient;
        private int rightGradientWidth;
        private LinearGradient leftGradient;

        public FadeEdgeDecoration(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        // Opens two layers so the items are drawn into them and can be masked afterwards
        @SuppressLint("NewApi")
        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);
            // leftLayer is the outer layer and rightLayer the inner one; each value is the save
            // count that the matching restoreToCount in onDrawOver pops back to.
            leftLayer = c.saveLayer(0, 0, parent.getWidth(), parent.getHeight(), rightFadePaint, Canvas.ALL_SAVE_FLAG);
            rightLayer = c.saveLayer(0, 0, parent.getWidth(), parent.getHeight(), rightFadePaint, Canvas.ALL_SAVE_FLAG);
        }

        // Fades out both edges with gradient masks and restores the layers
        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDrawOver(c, parent, state);
            // The gradients are built at the first draw and reused; the right one is rebuilt when
            // the width changes. For example, width 360 with fadeWidth 20 fades x 340 to 360.
            if (rightGradient == null || rightGradientWidth != recyclerView.getWidth()) {
                rightGradientWidth = recyclerView.getWidth();
                rightGradient = new LinearGradient(recyclerView.getWidth(), recyclerView.getHeight(), recyclerView.getWidth() - fadeWidth, recyclerView.getHeight(), gradientColors, null, Shader.TileMode.CLAMP);
            }
            if (leftGradient == null) {
                leftGradient = new LinearGradient(0, recyclerView.getHeight(), fadeWidth, recyclerView.getHeight(), gradientColors, null, Shader.TileMode.CLAMP);
            }
            // Left mask: the gradient runs from transparent at x 0 to opaque at fadeWidth. With
            // fadeWidth 20, an item pixel at x 10 keeps about half its alpha.
            leftFadePaint.setXfermode(fadeXfermode);
            leftFadePaint.setShader(leftGradient);
            c.drawRect(0, 0, fadeWidth, parent.getHeight(), leftFadePaint);
            // Both xfermodes are cleared after their masks, so rightFadePaint is plain again when
            // the next frame's onDraw passes it to saveLayer.
            leftFadePaint.setXfermode(null);
            // Popping the inner layer here merges the left-faded items into the outer layer, so
            // the right mask below acts on them as well.
            c.restoreToCount(rightLayer);
            rightFadePaint.setXfermode(fadeXfermode);
            rightFadePaint.setShader(rightGradient);
            // The rect covers the full width, but CLAMP keeps the gradient opaque left of its
            // start, so DST_IN leaves every pixel there unchanged.
            c.drawRect(0, 0, parent.getRight(), parent.getHeight(), rightFadePaint);
            rightFadePaint.setXfermode(null);
            c.restoreToCount(leftLayer);
        }
    }

    /**
     * Width in pixels of each faded edge.
     */
    private int fadeWidth;
    private int itemSpacing;
    private CategoryAdapter adapter;
    private List<FilterItem> filterItems;
    /**
     * Stays null until setupWithViewPager is called; updateSelection checks for that.
     */
    private ViewPager viewPager;
    private Xfermode fadeXfermode;
    private Paint rightFadePaint, leftFadePaint;

    /**
     * Replaces the tabs and clears the selection, so selectCategory must be called afterwards to
     * highlight a tab.
     */
    public void setCategories(List<FilterItem> filterItems) {
        this.filterItems = filterItems;
        adapter.setItems(filterItems);
    }
}
