/*
 * Offsets list items with horizontal spacing and a vertical gap that neighbours split between
 * them. Each item takes half of verticalSpacing above and below, so two neighbours add up to the
 * full gap. The last item's bottom gets the whole value, as does the first item's top unless
 * includeEdge is set. The first item's left uses edgeSpacing.
 */
package com.wg.common.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 保留上下左右的间隙。
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    // 左右的间隔。
    private int spacing;
    // 上下的间隔
    private int verticalSpacing;
    // 首个Item 的偏移量
    private int edgeSpacing;
    // 为 true 时首项上方不添加间隙
    private boolean includeEdge = false;


    public SpacingItemDecoration(int spacing, int verticalSpacing, boolean includeEdge, int edgeSpacing) {
        this.spacing = spacing;
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
        // 第一个Item在左边缘的特殊偏移量
        this.edgeSpacing = edgeSpacing;
    }


    /**
     * @param outRect 代表一个矩阵，该矩阵作为View本身的padding和其内容的测量和绘制的边框
     * @param view    itemView
     * @param parent  RecyclerView
     * @param state   状态
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);// item position

        // 水平方向的偏移
        if (position == 0) {
            outRect.left = edgeSpacing;
        } else {
            outRect.left = spacing;
        }
        outRect.right = spacing;

        // 垂直方向的偏移
        if (position == 0) {
            // 第一项仅在 includeEdge 为 false 时在上方添加偏移
            if (!includeEdge) {
                outRect.top = verticalSpacing;
            }
        } else {
            // Halving uses integer division, so a verticalSpacing of 15 gives 7 + 7 = 14 between
            // items.
            outRect.top = verticalSpacing / 2;
        }
        // The parent must have an adapter set. With a single item, position 0 is also the last one
        // and gets the full bottom gap.
        if (position == parent.getAdapter().getItemCount() - 1) {
            // 最后一项需要在下面添加偏移
            outRect.bottom = verticalSpacing;
        } else {
            outRect.bottom = verticalSpacing / 2;
        }
    }
}
