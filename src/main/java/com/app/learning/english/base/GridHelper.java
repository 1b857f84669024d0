package com.app.learning.english.base;

import android.view.View;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;

/**
 * Grid section with one drawable behind all of its cells, an equal gap between cells and margins
 * around the section.
 */
public class GridHelper extends GridLayoutHelper {
    private int backgroundRes;

    public GridHelper(int spanCount) {
        super(spanCount);
    }

    public void setBackgroundResource(int backgroundRes) {
        this.backgroundRes = backgroundRes;
    }

    /**
     * The same gap in px between columns and between rows.
     */
    public void setSpacing(int spacing) {
        setGap(spacing);
    }

    public void setMargins(int left, int top, int right, int bottom) {
        setMargin(left, top, right, bottom);
    }

    @Override
    public boolean requireLayoutView() {
        return backgroundRes != 0 || super.requireLayoutView();
    }

    @Override
    public void bindLayoutView(View layoutView) {
        super.bindLayoutView(layoutView);
        if (backgroundRes != 0) {
            layoutView.setBackgroundResource(backgroundRes);
        }
    }
}
