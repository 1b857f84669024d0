/*
 * Copies the app's generated R ids into constant fields grouped by kind, so code in the common
 * package reads them through this class. Each field takes the value of the R field it names; the
 * layout, view and dimen groups hold ints, and the styleable group mixes attribute arrays with int
 * indices into them.
 */
package com.wg.common;

import com.app.learning.english.R;

/**
 * The app's resource ids that the common library names, so its classes need not import the app's R.
 */
public final class ResourceIds {

    public static final class LayoutIds {
        public static final int activity_development = R.layout.activity_development;
        public static final int common_developer_switch_layout = R.layout.common_developer_switch_layout;
        public static final int common_developer_value_layout = R.layout.common_developer_value_layout;
    }

    public static final class ViewIds {
        public static final int appBar = R.id.appBar;
        public static final int recycler_view = R.id.recycler_view;
        public static final int back = R.id.back;
        public static final int title = R.id.title;
        public static final int switch_btn = R.id.switch_btn;
        public static final int line = R.id.line;
        public static final int value = R.id.value;
        public static final int top = R.id.top;
        public static final int image = R.id.image;
    }

    public static final class DimenIds {
        public static final int qb_px_25 = R.dimen.qb_px_25;
    }

    public static final class StyleableIds {
        /**
         * An attribute array for obtainStyledAttributes; the RoundAngleFrameLayout_ fields below
         * are positions in it, read from the TypedArray it returns.
         */
        public static final int[] RoundAngleFrameLayout = R.styleable.RoundAngleFrameLayout;
        public static final int RoundAngleFrameLayout_radius = R.styleable.RoundAngleFrameLayout_radius;
        public static final int RoundAngleFrameLayout_topLeftRadius = R.styleable.RoundAngleFrameLayout_topLeftRadius;
        public static final int RoundAngleFrameLayout_topRightRadius = R.styleable.RoundAngleFrameLayout_topRightRadius;
        public static final int RoundAngleFrameLayout_bottomLeftRadius = R.styleable.RoundAngleFrameLayout_bottomLeftRadius;
        public static final int RoundAngleFrameLayout_bottomRightRadius = R.styleable.RoundAngleFrameLayout_bottomRightRadius;

        /**
         * Same pairing: FlowLayout is the array, and the three fields after it are positions in
         * it.
         */
        public static final int[] FlowLayout = R.styleable.FlowLayout;
        public static final int FlowLayout_width_space = R.styleable.FlowLayout_width_space;
        public static final int FlowLayout_height_space = R.styleable.FlowLayout_height_space;
        public static final int FlowLayout_can_avg = R.styleable.FlowLayout_can_avg;
    }
}
