/*
 * Draws a dashed horizontal line across the middle of the view, with a filled circle on each side
 * edge, and stacks up to three text labels over it. readAttributes takes the circle radius and
 * colour from the styled attributes and turns on drawing for this view group. setLabels replaces
 * the child text views and asks for a redraw. onDraw rebuilds both paints from lineColor on every
 * pass and falls back to white when no colour was set.
 */
package com.belderix.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.utils.StringUtils;

public class TagCenterLineView extends RelativeLayout {
    private Paint fillPaint;
    private Paint strokePaint;
    /**
     * The default radius is in raw pixels and is not scaled by density; the styled dimension
     * replaces it when present.
     */
    private float radius = 10;
    private int lineColor;
    private float density;

    public TagCenterLineView(Context context) {
        super(context);
        readAttributes(null, 0);
    }

    public TagCenterLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs, 0);
    }

    public TagCenterLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs, defStyle);
    }

    private void initFillPaint() {
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(lineColor);
    }

    private void readAttributes(AttributeSet attrs, int defStyle) {
        // Indexes 0 and 1 are positions within the TagCenterLineView styleable array. Each default
        // is the field's current value, so a missing attribute keeps radius 10 and lineColor 0.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TagCenterLineView, defStyle, 0);
        if (a != null) {
            radius = a.getDimension(0, radius);
            lineColor = a.getColor(1, lineColor);
            a.recycle();
        }

        // The stroke width, dash lengths and label sizes all use density, and every constructor
        // sets it here before any drawing or setLabels call.
        density = getResources().getDisplayMetrics().density;
        // A view group skips onDraw unless told otherwise; the line and circles are drawn there.
        setWillNotDraw(false);
    }

    private void initStrokePaint() {
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(lineColor);
        strokePaint.setStrokeWidth(1.3f * density);
    }

    public void setLabels(String label1, String label2, String label3, int label3Color) {
        // Each call starts from an empty layout, so a label that StringUtils reports as empty
        // disappears instead of keeping its old text.
        removeAllViews();

        if(StringUtils.isNotEmpty(label1)) {
            TextView tv1 = new TextView(getContext());
            // The first label fills a 40 dp strip at the top at 15 sp, and the second is pinned to
            // the bottom in a 40 dp strip at 13 sp. Both have 10 dp of side padding.
            tv1.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, (int)(40 * density)));
            tv1.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            tv1.setPadding((int)(10 * density), 0, (int)(10 * density),0);
            tv1.setTextColor(Color.WHITE);
            tv1.setTextSize(15);
            tv1.setText(label1);
            addView(tv1);
        }

        if(StringUtils.isNotEmpty(label2)) {
            TextView tv2 = new TextView(getContext());
            LayoutParams greenLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int)(40 * density));
            greenLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            tv2.setLayoutParams(greenLayoutParams);
            tv2.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            tv2.setPadding((int)(10 * density), 0, (int)(10 * density),0);
            tv2.setTextColor(Color.WHITE);
            tv2.setTextSize(13);
            tv2.setText(label2);
            addView(tv2);
        }

        if(StringUtils.isNotEmpty(label3)) {
            TextView tv3 = new TextView(getContext());
            LayoutParams greenLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // The third label, at 20 sp, sits at the bottom right, inset 11 dp from the right and
            // 9 dp from the bottom, so it can overlap the second label's strip.
            greenLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            greenLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            greenLayoutParams.setMargins(0, 0, (int)(11 * density), (int)(9 * density));
            tv3.setLayoutParams(greenLayoutParams);
            tv3.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            // A colour of 0 cannot be chosen through label3Color, because 0 falls back to white.
            tv3.setTextColor(label3Color == 0 ? Color.WHITE : label3Color);
            tv3.setTextSize(20);
            tv3.setText(label3);
            addView(tv3);
        }

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int height = getHeight();
        int width = getWidth();

        // White is written back into the field, so the fallback holds for later draws. Both paints
        // are built after this step, so the line and the circles share one colour.
        if (lineColor == 0)
            lineColor = Color.WHITE;
        initStrokePaint();

        Path path = new Path();
        // The line runs at half the height, truncated by integer division. It starts radius plus 6
        // dp from the left, e.g. radius 10 at density 2 starts at x = 22.
        path.moveTo(0 + radius + 6 * density, height /2);
        path.lineTo(width - radius + 6 * density, height /2);
        // The dash pattern is 5 dp drawn, then a 5 dp gap, repeated, with a phase of 1 px.
        PathEffect effects = new DashPathEffect(new float[]{5 * density, 5 * density, 5 * density, 5 * density}, 1);
        strokePaint.setPathEffect(effects);
        canvas.drawPath(path, strokePaint);

        initFillPaint();
        canvas.drawCircle(0, height / 2, radius, fillPaint);
        canvas.drawCircle(width, height / 2, radius, fillPaint);
    }
}
