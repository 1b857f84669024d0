/*
 * Clips a FrameLayout's children to rounded corners, with a separate radius for each corner. The
 * children are drawn into an offscreen layer. Then each corner with a positive radius has the area
 * outside its quarter circle erased with a DST_OUT paint, and the layer is composited back. Radii
 * come from XML attributes at construction, or later from setRadius or setRadii, which trigger a
 * redraw.
 */
package com.wg.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.wg.common.ResourceIds.StyleableIds;

public class RoundAngleFrameLayout extends FrameLayout {
    // 四个角的通用半径
    private float radius;
    // 四个角的自定义半径
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomLeftRadius;
    private float bottomRightRadius;

    // 画笔对象
    private Paint fillPaint;     // 挖空四个角落
    private Paint layerPaint;    // 图层画笔

    public RoundAngleFrameLayout(Context context) {
        this(context, null);
    }

    public RoundAngleFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundAngleFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 获取自定义属性
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(
                    attrs,
                    StyleableIds.RoundAngleFrameLayout
            );

            // The per-corner attributes default to the shared radius, so setting only radius
            // rounds all four corners equally. Without attrs, every radius stays 0 and nothing is
            // cut.
            radius = typedArray.getDimension(StyleableIds.RoundAngleFrameLayout_radius, 0);

            // 如果单独设置了某个角，则覆盖通用半径
            topLeftRadius = typedArray.getDimension(StyleableIds.RoundAngleFrameLayout_topLeftRadius,radius);
            topRightRadius = typedArray.getDimension(StyleableIds.RoundAngleFrameLayout_topRightRadius,radius);
            bottomLeftRadius = typedArray.getDimension(StyleableIds.RoundAngleFrameLayout_bottomLeftRadius,radius);
            bottomRightRadius = typedArray.getDimension(StyleableIds.RoundAngleFrameLayout_bottomRightRadius,radius);

            typedArray.recycle();
        }

        // 初始化填充画笔
        fillPaint = new Paint();
        // Under DST_OUT only this paint's alpha matters: wherever it is opaque the layer becomes
        // transparent, so the white colour never shows.
        fillPaint.setColor(Color.WHITE);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        // 设置混合模式为 DST_OUT，使四个角落被"挖空"
        fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        // 初始化图层画笔
        layerPaint = new Paint();
        // 图层画笔不需要特殊的混合模式
        layerPaint.setXfermode(null);

        // 设置软件渲染
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * 设置四个角的圆角半径（所有角相同）
     */
    public void setRadius(float radius) {
        this.radius = radius;
        setRadii(radius, radius, radius, radius);
    }

    /**
     * 设置四个角的不同圆角半径
     */
    public void setRadii(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        this.radius = 0; // 当设置不同角时，通用半径设为0
        this.topLeftRadius = topLeft;
        this.topRightRadius = topRight;
        this.bottomLeftRadius = bottomLeft;
        this.bottomRightRadius = bottomRight;
        // invalidate schedules a redraw, so the new radii are applied on the next dispatchDraw.
        invalidate();
    }

    /**
     * saveLayer gives the children a buffer of their own; without it, DST_OUT would also erase
     * what was drawn behind this view. restore composites the clipped layer back, so the corner
     * drawing must stay between the two calls.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        // 创建一个与当前画布大小相同的矩形
        RectF bounds = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());

        // 保存当前画布状态
        canvas.saveLayer(bounds, layerPaint, Canvas.ALL_SAVE_FLAG);

        // 先正常绘制子视图
        super.dispatchDraw(canvas);

        // 绘制四个角落
        drawTopLeftCorner(canvas);
        drawTopRightCorner(canvas);
        drawBottomLeftCorner(canvas);
        drawBottomRightCorner(canvas);

        // 恢复画布
        canvas.restore();
    }

    /**
     * 绘制左上角
     */
    private void drawTopLeftCorner(Canvas canvas) {
        // Traces the area between the corner and its arc: from (0, r) up to the origin, across to
        // (r, 0), then a counterclockwise quarter arc of the 2r box back to (0, r). With r = 20,
        // the erased shape lies inside the 20 by 20 square at the origin.
        if (topLeftRadius > 0) {
            Path path = new Path();
            // 从左上角开始画
            path.moveTo(0, topLeftRadius);
            path.lineTo(0, 0);
            path.lineTo(topLeftRadius, 0);
            // 画弧
            path.arcTo(new RectF(0, 0, topLeftRadius * 2, topLeftRadius * 2),
                    -90, -90);
            path.close();

            canvas.drawPath(path, fillPaint);
        }
    }

    /**
     * 绘制右上角
     */
    private void drawTopRightCorner(Canvas canvas) {
        if (topRightRadius > 0) {
            int width = getWidth();
            Path path = new Path();

            // Mirror of the top-left path: from (w - r, 0) to the corner, down to (w, r), then an
            // arc from angle 0 sweeping -90 back to the top edge.
            path.moveTo(width - topRightRadius, 0);
            path.lineTo(width, 0);
            path.lineTo(width, topRightRadius);
            path.arcTo(new RectF(width - topRightRadius * 2, 0,
                            width, topRightRadius * 2),
                    0, -90);
            path.close();

            canvas.drawPath(path, fillPaint);
        }
    }

    /**
     * 绘制左下角
     */
    private void drawBottomLeftCorner(Canvas canvas) {
        if (bottomLeftRadius > 0) {
            int height = getHeight();
            Path path = new Path();

            // Runs from (0, h - r) down to the corner and along to (r, h), then an arc from 90
            // degrees sweeping 90 ends on the left edge where the path began.
            path.moveTo(0, height - bottomLeftRadius);
            path.lineTo(0, height);
            path.lineTo(bottomLeftRadius, height);
            path.arcTo(new RectF(0, height - bottomLeftRadius * 2,
                            bottomLeftRadius * 2, height),
                    90, 90);
            path.close();

            canvas.drawPath(path, fillPaint);
        }
    }

    /**
     * 绘制右下角
     */
    private void drawBottomRightCorner(Canvas canvas) {
        if (bottomRightRadius > 0) {
            int height = getHeight();
            int width = getWidth();
            Path path = new Path();

            // Runs from (w - r, h) to the corner and up to (w, h - r), and the arc from 0 sweeping
            // 90 ends on the bottom edge.
            path.moveTo(width - bottomRightRadius, height);
            path.lineTo(width, height);
            path.lineTo(width, height - bottomRightRadius);
            path.arcTo(new RectF(width - bottomRightRadius * 2,
                            height - bottomRightRadius * 2,
                            width, height),
                    0, 90);
            path.close();

            canvas.drawPath(path, fillPaint);
        }
    }
}
