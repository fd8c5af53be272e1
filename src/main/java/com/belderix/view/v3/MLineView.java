/*
 * Draws minute points on a fixed time axis sized for one or five trading days, so a partial day
 * fills only the left part of the chart and points beyond that capacity are not drawn. The
 * inherited touching and touchX pick the point that the getters report and where the cross line
 * goes; otherwise the latest point is used. The vertical scale is symmetric about data.getLast(),
 * which is read as the previous close.
 */
package com.belderix.view.v3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.belderix.module.v3.MinData;
import com.belderix.view.StockLineView;

import java.util.List;

/**
 * Minute line of one day (type 0) or five days (type 1). Each point is [price, average price,
 * volume], one a minute from 09:30 to 11:30 and 13:01 to 15:00 (241 a day). The price line and
 * the average line sit on a scale centred on the previous close, with the change in percent at
 * the right; the volume bars are below.
 */
public class MLineView extends StockLineView {

    private static final int POINTS_PER_DAY = 241;

    private MinData data;
    private int mlineType;

    public MLineView(Context context) {
        this(context, null);
    }

    public MLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMlineType(int mlineType) {
        this.mlineType = mlineType;
        invalidate();
    }

    public void setData(MinData data) {
        this.data = data;
        invalidate();
    }

    public void clearData() {
        data = null;
        touching = false;
        invalidate();
    }

    private List<List<Double>> points() {
        return data == null ? null : data.getMinData();
    }

    @Override
    protected int getPointCount() {
        return points() == null ? 0 : points().size();
    }

    private int capacity() {
        // Five days hold 1205 points, and one day holds 241.
        return mlineType == 1 ? 5 * POINTS_PER_DAY : POINTS_PER_DAY;
    }

    private float stepX() {
        // There are capacity - 1 gaps across the width, so the first slot is on the left edge and
        // the last on the right. Example: 241 points on 480 px give 2 px per step.
        return (float) getWidth() / (capacity() - 1);
    }

    /**
     * The touched point, or the latest one.
     */
    private int selectedIndex() {
        int count = getPointCount();
        if (!touching) {
            return count - 1;
        }
        // Rounds the touch to the nearest point and clamps it into the data, so a touch past the
        // last received minute selects the last point. Example: with a 2 px step, touchX 7 gives
        // 3.5, which rounds to index 4.
        return Math.max(0, Math.min(count - 1, Math.round(touchX / stepX())));
    }

    private static double value(List<Double> point, int index) {
        // A null point, a short point or a null field reads as 0.
        return point != null && point.size() > index && point.get(index) != null ? point.get(index) : 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float priceBottom = getHeight() * 0.72f;
        float volumeTop = getHeight() * 0.78f;
        float volumeBottom = getHeight() - 1;
        drawGrid(canvas, 0, priceBottom, 4, width);
        drawGrid(canvas, volumeTop, volumeBottom, 1, width);
        // Four vertical lines split the five-day chart into equal day columns.
        if (mlineType == 1) {
            for (int d = 1; d < 5; d++) {
                float x = width * d / 5;
                canvas.drawLine(x, 0, x, volumeBottom, gridPaint);
            }
        }
        // Clamped to capacity so surplus points cannot draw past the right edge.
        int count = Math.min(getPointCount(), capacity());
        if (count == 0) {
            return;
        }
        List<List<Double>> points = points();
        double last = data.getLast();
        double maxDiff = 0, maxVolume = 0;
        for (int i = 0; i < count; i++) {
            List<Double> p = points.get(i);
            maxDiff = Math.max(maxDiff, Math.abs(value(p, 0) - last));
            // An average of 0 or less is treated as absent and does not widen the scale.
            if (value(p, 1) > 0) {
                maxDiff = Math.max(maxDiff, Math.abs(value(p, 1) - last));
            }
            maxVolume = Math.max(maxVolume, value(p, 2));
        }
        if (maxDiff == 0) {
            // A flat chart gets a range of 1% of the previous close, or 1 when there is no close,
            // so the division below never hits zero.
            maxDiff = last > 0 ? last * 0.01 : 1;
        }
        float step = stepX();
        Path pricePath = new Path();
        Path avgPath = new Path();
        for (int i = 0; i < count; i++) {
            List<Double> p = points.get(i);
            float x = i * step;
            // Maps the previous close to the middle of the price area and last ± maxDiff to its
            // top and bottom. Example: priceBottom 300, last 10, maxDiff 0.5 and price 10.25 give
            // y = 150 - 0.5 * 150 = 75.
            float y = (float) (priceBottom / 2 - (value(p, 0) - last) / maxDiff * priceBottom / 2);
            float avgY = (float) (priceBottom / 2 - (value(p, 1) - last) / maxDiff * priceBottom / 2);
            if (i == 0) {
                pricePath.moveTo(x, y);
                avgPath.moveTo(x, avgY);
            } else {
                pricePath.lineTo(x, y);
                avgPath.lineTo(x, avgY);
            }
            // A bar is red when the price rose from the minute before, green when it fell.
            double before = i == 0 ? last : value(points.get(i - 1), 0);
            fillPaint.setColor(colorOf(value(p, 0), before));
            float barTop = maxVolume == 0 ? volumeBottom : (float) (volumeBottom - value(p, 2) / maxVolume * (volumeBottom - volumeTop));
            canvas.drawRect(x - step * 0.3f, barTop, x + step * 0.3f, volumeBottom, fillPaint);
        }
        linePaint.setColor(0xff089fe6);
        canvas.drawPath(pricePath, linePaint);
        // The average line is drawn only on the one-day chart, although its path is built for both
        // types.
        if (mlineType == 0) {
            linePaint.setColor(0xffff9900);
            canvas.drawPath(avgPath, linePaint);
        }

        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(riseColor);
        // The left labels are the scale ends; the right labels give maxDiff as a percent of the
        // previous close, so 0.5 on 10 gives 5 up and down.
        canvas.drawText(format2(last + maxDiff), 2 * density, textPaint.getTextSize(), textPaint);
        textPaint.setColor(fallColor);
        canvas.drawText(format2(last - maxDiff), 2 * density, priceBottom - 2 * density, textPaint);
        // The percent labels are skipped without a positive previous close, which would divide by
        // zero.
        if (last > 0) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(format2(-maxDiff / last * 100) + "%", width - 2 * density, priceBottom - 2 * density, textPaint);
            textPaint.setColor(riseColor);
            canvas.drawText("+" + format2(maxDiff / last * 100) + "%", width - 2 * density, textPaint.getTextSize(), textPaint);
        }
        textPaint.setColor(flatColor);
        textPaint.setTextAlign(Paint.Align.LEFT);
        // The volume label follows the selected point, which is the latest one unless the chart is
        // touched.
        canvas.drawText(formatVolume(value(points.get(selectedIndex()), 2)), 2 * density, volumeTop - 2 * density, textPaint);

        if (touching) {
            int index = selectedIndex();
            float y = (float) (priceBottom / 2 - (value(points.get(index), 0) - last) / maxDiff * priceBottom / 2);
            drawCrossLine(canvas, index * step, y, 0, volumeBottom);
        }
    }

    /**
     * Time of the selected point, e.g. "10:15".
     */
    public CharSequence getTime() {
        if (getPointCount() == 0) {
            return "";
        }
        int minute = selectedIndex() % POINTS_PER_DAY;
        // Indexes 0 to 120 of a day map from 09:30 to 11:30, and 121 to 240 from 13:01 to 15:00.
        // Example: 45 gives 10:15 and 150 gives 13:30; on five days, index 286 is also 10:15.
        int minutes = minute <= 120 ? 9 * 60 + 30 + minute : 13 * 60 + minute - 120;
        return String.format("%02d:%02d", minutes / 60, minutes % 60);
    }

    public CharSequence getPrice() {
        return getPointCount() == 0 ? "" : format2(value(points().get(selectedIndex()), 0));
    }

    public CharSequence getAvgPrice() {
        return getPointCount() == 0 ? "" : format2(value(points().get(selectedIndex()), 1));
    }

    /**
     * Change of the selected price against the previous close, e.g. "+1.25%".
     */
    public CharSequence getChangeRate() {
        if (getPointCount() == 0 || data.getLast() == 0) {
            return "";
        }
        // Example: price 10.25 against a close of 10.00 gives 2.5.
        double rate = (value(points().get(selectedIndex()), 0) - data.getLast()) / data.getLast() * 100;
        return (rate > 0 ? "+" : "") + format2(rate) + "%";
    }

    public CharSequence getAmount() {
        return getPointCount() == 0 ? "" : formatVolume(value(points().get(selectedIndex()), 2));
    }
}
