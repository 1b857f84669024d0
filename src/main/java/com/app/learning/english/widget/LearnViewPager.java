/*
 * A ViewPager that adds only the two constructors; the AttributeSet one lets it be inflated from
 * XML layouts.
 */
package com.app.learning.english.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the home screen's tabs.
 */
public class LearnViewPager extends ViewPager {

    public LearnViewPager(Context context) {
        super(context);
    }

    public LearnViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
