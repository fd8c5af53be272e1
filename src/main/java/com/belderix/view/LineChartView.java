/*
 * Draws several profit lines over a list of dates on a chart base, BaseCharView, which supplies
 * the axis fields. setData stores the dates and sets MAX_NUM from their count. addLine appends a
 * colour, a name and a value array at matching positions in three parallel lists. Once
 * isValueValid holds, onDraw writes the first and last date, draws each line as a path scaled
 * between min and max, and adds a legend. getMaxAndMin takes its bounds across all lines and
 * formats them with two decimals and a percent sign.
 */
package com.belderix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.belderix.view.chart.BaseCharView;

import java.util.ArrayList;
import java.util.List;

/**
 * Profit curves over dates: any number of named lines on a shared percent axis, the first and last
 * date under the X axis and a legend of the line names below.
 */
public class LineChartView extends BaseCharView {

    private String[] dates;
    /**
     * colors, names and lines share indices, and addLine is the only method here that appends to
     * them, so they stay the same length.
     */
    private final List<Integer> colors = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private final List<float[]> lines = new ArrayList<>();

    public LineChartView(Context context) {
        super(context);
        isPercent = true;
        innerRightPadding = 15 * density;
        yHeight = 100 * density;
    }

    public void setData(List<String> dates) {
        this.dates = dates == null ? null : dates.toArray(new String[0]);
        // At least 2, so xWidth / (MAX_NUM - 1) in onDraw has a divisor of at least 1 even for a
        // single date; with null dates isValueValid stops drawing first.
        MAX_NUM = this.dates == null ? 1 : Math.max(2, this.dates.length);
        requestLayout();
    }

    public void addLine(int color, String name, List<Float> values) {
        float[] array = new float[values == null ? 0 : values.size()];
        for (int i = 0; i < array.length; i++) {
            // Null entries are plotted as 0.
            array[i] = values.get(i) == null ? 0 : values.get(i);
        }
        colors.add(color);
        names.add(name);
        lines.add(array);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Below the plot: ticks, one row of dates and one row of legend.
        float below = KD_WIDTH + KD_PADDING + 30 * density;
        // The density floor keeps the plot height positive on very short views.
        yHeight = Math.max(density, h - getPaddingTop() - getPaddingBottom() - 2 * innerPadding - below);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isValueValid()) {
            return;
        }
        // Points are spread evenly across the axis: with 5 dates and an xWidth of 400, itemWidth
        // is 100 and the last point lands at startX + 400.
        itemWidth = xWidth / (MAX_NUM - 1);
        mTextPaint.setTextSize(10 * density);
        mTextPaint.setColor(Color.BLACK);
        float dateY = startY + yHeight + KD_WIDTH + KD_PADDING + 10 * density;
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(dates[0], startX, dateY, mTextPaint);
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(dates[dates.length - 1], startX + xWidth, dateY, mTextPaint);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2f);
        // A flat chart, where max equals min, uses a range of 1 so the divisor is never zero.
        float range = max - min == 0 ? 1 : max - min;
        for (int l = 0; l < lines.size(); l++) {
            float[] values = lines.get(l);
            Path path = new Path();
            // Stops at the shorter of values and dates, so values past the last date are not
            // drawn.
            for (int i = 0; i < values.length && i < dates.length; i++) {
                float x = startX + itemWidth * i;
                // Maps min to the bottom of the plot and max to the top: with min -2, max 6 and
                // yHeight 200, the value 2 lands at startY + 100.
                float y = startY + yHeight * (1 - (values[i] - min) / range);
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            mPaint.setColor(colors.get(l));
            canvas.drawPath(path, mPaint);
        }
        drawLegend(canvas, dateY + 14 * density);
        // Sets mPaint back to FILL after the line strokes.
        mPaint.setStyle(Paint.Style.FILL);
    }

    private void drawLegend(Canvas canvas, float y) {
        mPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextSize(12 * density);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float x = startX;
        for (int l = 0; l < names.size(); l++) {
            mPaint.setColor(colors.get(l));
            canvas.drawRect(x, y - 5 * density, x + 10 * density, y, mPaint);
            mTextPaint.setColor(colors.get(l));
            String name = names.get(l) == null ? "" : names.get(l);
            canvas.drawText(name, x + 14 * density, y, mTextPaint);
            // The next entry starts after the swatch, the name's measured width and a 20dp gap.
            x += 14 * density + mTextPaint.measureText(name) + 20 * density;
        }
    }

    @Override
    protected int getDefaultHeight() {
        // The plot height plus inner padding and the same space below the plot that onSizeChanged
        // subtracts.
        return (int) (2 * innerPadding + yHeight + KD_WIDTH + KD_PADDING + 30 * density);
    }

    @Override
    protected void getMaxAndMin() {
        // Both bounds start at 0, 0 and are passed to the shared helper for each line in turn.
        float[] maxAndMin = new float[]{0, 0};
        for (float[] line : lines) {
            getMaxAndMin(maxAndMin, line);
        }
        max = maxAndMin[0];
        min = maxAndMin[1];
        maxStr = String.format("%.2f", max) + "%";
        minStr = String.format("%.2f", min) + "%";
    }

    @Override
    protected boolean isValueValid() {
        return dates != null && dates.length > 0 && !lines.isEmpty();
    }
}
