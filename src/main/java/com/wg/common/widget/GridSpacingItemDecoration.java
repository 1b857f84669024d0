/*
 * Gives each cell of a grid with spanCount columns left and right offsets from its column
 * (position modulo spanCount, which assumes one span per item), so that neighbouring cells share
 * an even gap. With includeEdge, the outer edges and every row bottom also get spacing. Within
 * whichever branch applies, the top offset uses topSpacing when it is above -1 and spacing
 * otherwise.
 */
package com.wg.common.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格的分割线
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    // 列数
    private int spanCount;
    // 间隔
    private int spacing;
    // 顶部远离顶部间隔
    private int topSpacing = -1;
    // 是否在边缘增加偏移量
    private boolean includeEdge = true;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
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
        int column = position % spanCount;// item column

        if (includeEdge) {
            // With spanCount 3 and spacing 30, the columns get left/right offsets of 30/10, 20/20
            // and 10/30, so each pair of neighbours sums to 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) { // top edge
                if(topSpacing <= -1) {
                    outRect.top = spacing;
                }else{
                    outRect.top = topSpacing;
                }
            }
            outRect.bottom = spacing; // item bottom
        } else {
            // The same case without edges gives 0/20, 10/10 and 20/0, and only rows after the
            // first get a top offset.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                if(topSpacing <= -1) {
                    outRect.top = spacing;
                }else{
                    outRect.top = topSpacing;
                }
            }
        }
    }
}
