/*
 * Arranges child views in rows that wrap like text, starting a new row when the next child would
 * not fit in the padded width. setAdapter turns a FlowAdapter's items into children and runs again
 * whenever the adapter reports a change. onMeasure packs the children into Line objects, and
 * onLayout walks those lines, so layout depends on the latest measure pass. An optional row limit
 * stops packing early. An optional averaging mode spreads the leftover width of each row, except
 * the one holding the final child, across that row's children.
 */
package com.wg.common.widget.flow;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.wg.common.ResourceIds;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends ViewGroup {

    private List<Line> lines = new ArrayList<>();
    /**
     * Gap between children in a row, in pixels.
     */
    private float widthSpace;
    /**
     * Gap between rows, in pixels.
     */
    private float heightSpace;
    private int contentWidth;
    private Line currentLine;
    private boolean canAverage = false;
    /**
     * Only positive values limit rows; 0 or below means no limit.
     */
    private int maxLines = -1;
    /**
     * The number of children shown: every child, or, when the line limit stops measuring, the
     * index of the first child left out.
     */
    private int showChildCount = 0;
    private FlowAdapter adapter;


    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.FlowLayout);

        this.widthSpace = typedArray.getDimension(ResourceIds.StyleableIds.FlowLayout_width_space, 0);
        this.heightSpace = typedArray.getDimension(ResourceIds.StyleableIds.FlowLayout_height_space, 0);
        this.canAverage = typedArray.getBoolean(ResourceIds.StyleableIds.FlowLayout_can_avg, false);

        typedArray.recycle();
    }


    /**
     * The delegated constructor reads a null attribute set, which leaves both gaps at 0; these
     * arguments then overwrite them.
     */
    public FlowLayout(Context context, float widthSpace, float heightSpace) {
        this(context, null);
        this.widthSpace = widthSpace;
        this.heightSpace = heightSpace;
    }

    public void setAdapter(FlowAdapter adapter) {
        this.adapter = adapter;
        // Makes this layout the adapter's listener. Each change calls back into setAdapter, which
        // removes every child and asks the adapter for new views, so item views are never reused.
        adapter.setChangeListener(new FlowAdapter.ChangeListener() {
            @Override
            public void onChanged() {
                setAdapter(FlowLayout.this.adapter);
            }
        });
        removeAllViews();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View view = adapter.getView(this, i);
            if (view != null) {
                addView(view);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        lines.clear();
        currentLine = null;
        // The width comes from the spec size whatever its mode. The height spec is ignored,
        // because the measured height is the sum of the rows.
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        contentWidth = widthSpecSize - getPaddingLeft() - getPaddingRight();
        int childCount = getChildCount();
        showChildCount = childCount;
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            measureChild(view, widthMeasureSpec, heightMeasureSpec);
            if (currentLine == null) {
                currentLine = new Line(contentWidth, widthSpace);
                // Marking the row that gets the final child keeps it out of width averaging in
                // layoutChildren.
                if (i == childCount - 1) {
                    currentLine.setLast(true);
                }
                currentLine.addChild(view);
                lines.add(currentLine);
                continue;
            }
            if (currentLine.fitsView(view)) {
                currentLine.addChild(view);
                if (i == childCount - 1) {
                    currentLine.setLast(true);
                }
            } else {
                // When the limit is reached, the child needing a new row and every later child get
                // no row, so onLayout never places them, and no row is marked last. For example,
                // with maxLines 2 and the third row due to start at index 7, showChildCount
                // becomes 7.
                if (maxLines > 0) {
                    //已经走不通了
                    if (lines.size() >= maxLines) {
                        showChildCount = i;
                        break;
                    }
                    currentLine = new Line(contentWidth, widthSpace);
                    currentLine.addChild(view);
                    if (i == childCount - 1) {
                        currentLine.setLast(true);
                    }
                    lines.add(currentLine);
                } else {
                    currentLine = new Line(contentWidth, widthSpace);
                    currentLine.addChild(view);
                    if (i == childCount - 1) {
                        currentLine.setLast(true);
                    }
                    lines.add(currentLine);
                }
            }
        }

        int totalHeight = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < lines.size(); i++) {
            Line line = lines.get(i);
            totalHeight += line.lineHeight;
        }
        // There are n - 1 gaps. For example, 3 lines of 40 px with a heightSpace of 8 give 120 +
        // 16 = 136 plus padding. With no lines there is no gap.
        if (!lines.isEmpty()) {
            // heightSpace is a float, so the sum is narrowed back to int by the compound
            // assignment.
            totalHeight += (lines.size() - 1) * heightSpace;
        }
        setMeasuredDimension(widthSpecSize, totalHeight < 0 ? 0 : totalHeight);
    }

    public int getShowChildCount() {
        return showChildCount;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The given bounds are ignored. Rows are placed from the padding corner, with heightSpace
        // between rows but not after the last one, matching onMeasure.
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < lines.size(); i++) {
            Line line = lines.get(i);
            line.layoutChildren(top, left);
            top += line.lineHeight;
            if (i != lines.size() - 1) {
                top += heightSpace;
            }
        }
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        // Triggers a new measure so the limit is applied to the current children.
        requestLayout();
    }

    public int getMaxLines() {
        return maxLines;
    }

    public class Line {
        private int maxWidth;
        private int lineHeight;
        private int usedWidth;
        private List<View> views = new ArrayList<>();
        private float itemSpacing;
        private boolean isLast;

        public Line(int maxWidth, float itemSpacing) {
            this.maxWidth = maxWidth;
            this.itemSpacing = itemSpacing;
        }

        public void setLast(boolean last) {
            isLast = last;
        }

        public void addChild(View view) {
            final int measuredWidth = view.getMeasuredWidth();
            final int measuredHeight = view.getMeasuredHeight();
            // The first child is always accepted. If it is wider than the row, its used width is
            // clamped to the row width, so with a positive gap the next child always starts a new
            // row.
            if (views.size() == 0) {
                if (measuredWidth > maxWidth) {
                    usedWidth = maxWidth;
                    lineHeight = measuredHeight;
                } else {
                    usedWidth = measuredWidth;
                    lineHeight = measuredHeight;
                }
            } else {
                // Each later child adds its width plus one gap. For example, 100 used plus a 50 px
                // child and an 8 px gap gives 158.
                usedWidth += measuredWidth + itemSpacing;
                lineHeight = measuredHeight > lineHeight ? measuredHeight : lineHeight;
            }
            views.add(view);
        }

        public boolean fitsView(View view) {
            if (views.size() == 0) {
                return true;
            }
            final int measuredWidth = view.getMeasuredWidth();
            // A child fits when its width is at most the remaining width minus one gap. With a 300
            // px row, 158 used and an 8 px gap, a 134 px child fits and a 135 px child does not.
            if (measuredWidth > maxWidth - usedWidth - itemSpacing) {
                return false;
            } else {
                return true;
            }
        }

        public void layoutChildren(int top, int left) {
            // Leftover width is split by integer division, so any remainder stays at the right
            // end. For example, 20 px over 3 children adds 6 px to each and leaves 2 px.
            int avg = canAverage ? (maxWidth - usedWidth) / views.size() : 0;
            for (int i = 0; i < views.size(); i++) {
                View view = views.get(i);
                int measuredWidth = view.getMeasuredWidth();
                int measuredHeight = view.getMeasuredHeight();
                if (isLast) {
                    // Children are measured again with exact sizes so the added width reaches
                    // their content; the height stays as measured.
                    view.measure(
                            MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY)
                    );
                } else {
                    view.measure(
                            MeasureSpec.makeMeasureSpec(measuredWidth + avg, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY)
                    );
                }
                measuredWidth = view.getMeasuredWidth();
                final int childTop;
                // Shorter children are centred vertically: a 30 px child in a 40 px row starts 5
                // px down.
                if (lineHeight > measuredHeight) {
                    childTop = top + (lineHeight - measuredHeight) / 2;
                } else {
                    childTop = top;
                }
                view.layout(left, childTop, measuredWidth + left, measuredHeight + childTop);
                // Uses the width after the second measure, so gaps stay equal after averaging.
                left += measuredWidth + itemSpacing;
            }
        }
    }
}
