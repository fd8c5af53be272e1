/*
 * Draws a half-circle gauge of six colored 30-degree slices across the top of the view, with a
 * label for each slice and a white half-disc over the middle. A triangular needle points at the
 * slice chosen by value, and the labels come from one of three rows chosen by type. setValue picks
 * the slice and the row, setScale resizes every drawn length, and both trigger a redraw. onDraw
 * rebuilds all geometry from the view size, scale and screen density each time.
 */
package com.belderix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class PieView extends View {
    float pieCenterX;
    float pieCenterY;
    float radius;
    private Paint mPaint;
    /**
     * One color per slice, indexed by slice number, so the array needs at least divideCount
     * entries.
     */
    private final static int[] colors = {-9651924, -6305211, -3416742, -677070, -1352121, -1487050};
    private int divideCount = 6;
    /**
     * Relies on divideCount being initialized above it; 180 / 6 is integer division, giving 30.
     */
    private float perPieAngle = 180 / (divideCount);
    /**
     * Slice number from 1 to 6; any other value hides the needle.
     */
    private int value = 0;
    /**
     * Row index into pieValues, valid from 0 to 2.
     */
    private int type = 0;
    private final String[][] pieValues = {{"短线空头", "短线转弱", "短线趋弱", "短线趋强", "短线转强", "短线多头"},
            {"中线空头", "中线转弱", "中线趋弱", "中线趋强", "中线转强", "中线多头"},
            {"长线空头", "长线转弱", "长线趋弱", "长线趋强", "长线转强", "长线多头"},};
    private Path mPointerPath;
    private float scale = 1f;
    public PieView(Context context) {
        this(context, null);
    }

    public PieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPointerPath = new Path();
        // Density turns the dp constants in onDraw and onMeasure into pixels.
        density = getResources().getDisplayMetrics().density;
    }

    private float density;

    public PieView setScale(float scale) {
        this.scale = scale;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        pieCenterX = getWidth() / 2;
        // The centre sits 10dp (times scale) above the bottom edge, so the upper half circle,
        // drawn from 180 to 360 degrees, fits in the view.
        pieCenterY = getHeight() - scale*10*density;
        radius = scale * 100 * density;
        RectF oval = new RectF(pieCenterX - radius, pieCenterY - radius, pieCenterX + radius, pieCenterY + radius);
        // Slice i spans 180 + 30i to 210 + 30i degrees, running clockwise from nine o'clock over
        // the top to three o'clock.
        for (int i = 0; i < divideCount; i++) {
            mPaint.setColor(colors[i]);
            canvas.drawArc(oval, 180 + i * (perPieAngle), perPieAngle, true, mPaint);
        }
        mPaint.setColor(Color.BLACK);
        mPaint.setTextSize(scale*14*density);
        // Left-side labels are right-aligned so their text ends at the given x, outside the arc;
        // the right-side labels below are left-aligned for the same reason.
        mPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(pieValues[type][0], oval.left - scale*10*density, pieCenterY - scale*21*density, mPaint);
        canvas.drawText(pieValues[type][1], oval.left + scale*20*density, pieCenterY - scale*72*density, mPaint);
        canvas.drawText(pieValues[type][2], pieCenterX - scale*20*density, oval.top - scale*8*density, mPaint);
        mPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(pieValues[type][3], pieCenterX + scale*20*density, oval.top - scale*8*density, mPaint);
        canvas.drawText(pieValues[type][4], oval.right - scale*20*density, pieCenterY - scale*72*density, mPaint);
        canvas.drawText(pieValues[type][5], oval.right + scale*10*density, pieCenterY - scale*21*density, mPaint);

        mPaint.setColor(Color.WHITE);
        oval = new RectF(pieCenterX - radius / 2, pieCenterY - radius / 2, pieCenterX + radius / 2, pieCenterY + radius / 2);
        canvas.drawArc(oval, 180, 180, true, mPaint);
        // Rotating to 195 plus 30 per step centres the needle in its slice: value 1 gives 195
        // degrees, the middle of the first slice, and value 6 gives 345.
        if (value >= 1 && value <= 6) {
            mPointerPath.reset();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setStrokeWidth(6.0f);
            canvas.save();
            canvas.translate(pieCenterX, pieCenterY);
            canvas.rotate((value - 1) * 30 + 180 + 15);
            // In the rotated frame the needle is a triangle with a 15dp base across the centre and
            // its tip on the x axis, 10dp short of the rim.
            mPointerPath.moveTo(0, 7.5f*scale*density);
            mPointerPath.lineTo(0, -7.5f*scale*density);
            mPointerPath.lineTo(radius - 10 * scale*density, 0);
            mPointerPath.close();
            mPaint.setColor(0xFFCACACA);
            canvas.drawPath(mPointerPath, mPaint);
            canvas.restore();
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.GRAY);//0xFF888888
        // A grey 10dp circle under a white 9dp circle leaves a 1dp ring, which forms the hub over
        // the needle's base.
        canvas.drawCircle(pieCenterX, pieCenterY, 10 * scale * density, mPaint);
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(pieCenterX, pieCenterY, 9 * scale * density, mPaint);

    }

    public void setValue(int value, int type) {
        this.value = value;
        this.type = type;
        // postInvalidate lets this be called off the UI thread.
        this.postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMySize(0, widthMeasureSpec);
        // The width defaults to 0 and the height to 130dp; each default applies only when the
        // parent sets no limit.
        int height = getMySize(((int) (130 * density)), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * UNSPECIFIED returns the default, while AT_MOST and EXACTLY both take the size the parent
     * offers.
     */
    private int getMySize(int defaultSize, int measureSpec) {
        int mySize = defaultSize;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case MeasureSpec.UNSPECIFIED: {
                mySize = defaultSize;
                break;
            }
            case MeasureSpec.AT_MOST: {
                mySize = size;
                break;
            }
            case MeasureSpec.EXACTLY: {
                mySize = size;
                break;
            }
        }
        return mySize;
    }
}
