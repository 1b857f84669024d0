package com.app.learning.english.base;

import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

/**
 * Linear section that draws one drawable behind all of its rows. The background may be given its
 * own height, in px or MATCH_PARENT for the height of the list.
 */
public class BackgroundLayoutHelper extends LinearLayoutHelper {
    private int backgroundRes;
    private int height;

    public void setBackgroundRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
    }

    public void setHeight(int height) {
        this.height = height;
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
        if (height != 0 && layoutView.getParent() instanceof View) {
            int h = height == ViewGroup.LayoutParams.MATCH_PARENT ? ((View) layoutView.getParent()).getHeight() : height;
            layoutView.layout(layoutView.getLeft(), layoutView.getTop(), layoutView.getRight(), layoutView.getTop() + h);
        }
    }
}
