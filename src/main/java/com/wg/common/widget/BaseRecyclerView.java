/*
 * A RecyclerView whose constructors all chain to the three-argument one, which turns off
 * over-scroll edge effects, so inflated and code-created instances behave alike.
 */
package com.wg.common.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class BaseRecyclerView extends RecyclerView {

    public BaseRecyclerView(Context context) {
        this(context, null);
    }

    public BaseRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 关闭回弹效果
        setOverScrollMode(OVER_SCROLL_NEVER);
    }
}
