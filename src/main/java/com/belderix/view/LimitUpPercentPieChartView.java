/*
 * Draws a pie chart of shares as a ring. setData turns counts into fractions, drops the cached
 * image and restarts the base class's animator. onDraw renders the full pie once into a cached
 * bitmap, then on each frame draws that bitmap and paints white over the part not yet revealed.
 * Slice colors follow a count-above-3 rule for the first three slices, and those three slices get
 * percentage labels placed in the ring.
 */
package com.belderix.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.belderix.R;
import com.belderix.utils.DoubleUtil;

public class LimitUpPercentPieChartView extends BaseLimitUpAnimatorView {

    private String[] colors = getResources().getStringArray(R.array.limit_up_pie_colors);
    private String[] specialColors = getResources().getStringArray(R.array.limit_up_special_colors);
    private float[] percents;
    private RectF rectF;
    /**
     * Start of the next slice in canvas degrees; -90 is twelve o'clock, and it is reset after each
     * draw because the slice loop advances it.
     */
    private float startAngle = -90;
    private Paint mPaint;
    private TextPaint mTextPaint;
    private Drawable mDrawable;

    private long[] colValues;

    public LimitUpPercentPieChartView(Context context) {
        this(context, null, 0);
    }

    public LimitUpPercentPieChartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LimitUpPercentPieChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mTextPaint.setTextSize(10 * density);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // Adding fontBaseLine to a y position puts the middle of the text there rather than its
        // baseline.
        fm = mTextPaint.getFontMetrics();
        fontBaseLine = -fm.descent + (fm.bottom - fm.top) / 2;
    }

    private Paint.FontMetrics fm;
    private float fontBaseLine;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (colValues != null) {
            if (mDrawable == null) {
                // The cache is built at the view's current size, so the size must be settled by
                // the first draw after setData.
                rectF = new RectF(0, 0, getWidth(), getHeight());
                // RGB_565 has no alpha, so the bitmap is filled white first to match the area
                // outside the circle.
                Bitmap.Config conf = Bitmap.Config.RGB_565;
                Bitmap bmp = Bitmap.createBitmap(getWidth(), getHeight(), conf);
                Canvas c = new Canvas(bmp);
                c.drawColor(Color.WHITE);
                int special = 0;
                for (int i = 0; i < colValues.length; i++) {
                    // Counts above 3 among the first three slices take the next special color and
                    // shift later slices back in colors; counts 5, 3, 2 give specialColors[0],
                    // colors[0], colors[1].
                    if (i < 3 && colValues[i] > 3) {
                        mPaint.setColor(Color.parseColor(specialColors[special]));
                        special++;
                    } else {
                        mPaint.setColor(Color.parseColor(colors[i - special]));
                    }
                    // The sweep is the fraction times 360: fractions 0.5, 0.3 and 0.2 give 180,
                    // 108 and 72 degrees.
                    c.drawArc(rectF, startAngle, 360 * percents[i], true, mPaint);
                    float endAngle = startAngle + 360 * percents[i];
                    if (i < 3) {
                        String text = DoubleUtil.formatFloatDot2(percents[i] * 100) + "%";
                        // Labels that would read 0.00% are skipped.
                        if (!text.startsWith("0.00")) {
                            // The label sits 15dp inside the edge, halfway across the 30dp ring;
                            // for a slice from -90 to 90 the mid angle is 0, sin 90° is 1 and cos
                            // 90° is 0, so the text lands on the right side of the ring at mid
                            // height.
                            float textX = (float) (getWidth() / 2 + (getWidth() / 2 - 15 * density) * Math.sin(Math.toRadians(90 + (startAngle + endAngle) / 2)));
                            float textY = (float) (getHeight() / 2 - (getWidth() / 2 - 15 * density) * Math.cos(Math.toRadians(90 + (startAngle + endAngle) / 2))) + fontBaseLine;
                            c.drawText(text, textX, textY, mTextPaint);
                        }
                    }
                    startAngle = endAngle;
                }
                mPaint.setColor(Color.WHITE);
                // Hollowing the center into a ring also leaves mPaint white, which the reveal
                // cover below relies on.
                c.drawCircle(getWidth() / 2, getHeight() / 2, (getWidth() / 2 - 30 * density), mPaint);
                mDrawable = new BitmapDrawable(getResources(), bmp);
                mDrawable.setBounds(0, 0, getWidth(), getHeight());
            }
            // The cached pie is drawn whole and then partly covered; at fraction 0.25 the cover
            // starts at 0 degrees and sweeps 270, leaving only the quarter from twelve to three
            // o'clock visible.
            mDrawable.draw(canvas);
            // cover the not yet revealed part of the pie while animating
            canvas.drawArc(rectF, 360 * fraction + 270, 360 - 360 * fraction, true, mPaint);
            startAngle = -90;
        }
    }

    public void setData(long[] data) {
        // Null or empty input is ignored, keeping the previous data and cache.
        if (data != null && data.length != 0) {
            colValues = data;
            // Drops the cached bitmap so the next onDraw renders the new slices.
            mDrawable = null;
            long sum = 0;
            for (int i = 0; i < colValues.length; i++) {
                sum += colValues[i];
            }
            percents = new float[colValues.length];
            for (int i = 0; i < colValues.length; i++) {
                percents[i] = 1f * colValues[i] / sum;
            }
            // Ending a running animation first makes every new data set reveal from the start.
            if (animator.isRunning()) {
                animator.end();
            }
            animator.start();
        }
    }

}
