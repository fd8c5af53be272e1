/*
 * Data flows from setData into fields that onDraw reads on every redraw. onDraw scans the visible
 * candles for the price range, averages included, draws candles and average lines on that scale,
 * then the titles and the lower chart for the selected candle. The selected candle is the one
 * under the inherited touchX while touching, else the newest; the public getters read the same
 * index, so they match what is drawn. Type changes from taps go through setK_BOTTOM_TYPE and
 * setK_RIGHT_TYPE, which skip repeats and notify the listeners.
 */
package com.belderix.view.v3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.belderix.module.KDJEntity;
import com.belderix.module.MACDEntity;
import com.belderix.module.v3.DayData;
import com.belderix.view.StockLineView;

import java.util.List;

/**
 * Candle chart of days, weeks or months. Each candle is [yyyyMMdd, open, high, low, close, volume,
 * amount]; the last drawDaydataNum candles are drawn with their 5, 10 and 20 period averages, and
 * under them volume (bottom type 0), KDJ (1) or MACD (2), whose entries line up with the candles
 * from the newest back. With titles shown, a tap on the adjustment label or on the lower chart
 * switches the adjustment or the lower indicator and tells the listeners; other taps are clicks.
 */
public class KlineView extends StockLineView {

    /**
     * These are the periods of the three averages. MA_COLORS matches them by position and is
     * reused for the K, D, J and DIF, DEA lines in the lower chart.
     */
    private static final int[] MA_DAYS = {5, 10, 20};
    private static final int[] MA_COLORS = {0xff089fe6, 0xffff9900, 0xffd24dff};

    private DayData data;
    private int periodType;
    private List<KDJEntity> kdjList;
    private List<MACDEntity> macdList;
    /**
     * This is the number of slots across the width. Candles are placed from the left, so fewer
     * candles leave the right side empty.
     */
    private int drawDaydataNum = 60;
    private int kBottomType;
    private int kRightType;
    private boolean showTitles = true;
    private OnKLineBottomTypeChanged onKLineBottomTypeChanged;
    private OnKLineRightTypeChanged onKLineRightTypeChanged;
    private float downX, downY;

    public KlineView(Context context) {
        this(context, null);
    }

    public KlineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KlineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param type     2 day, 3 week, 4 month
     * @param isRight  whether the prices are adjusted
     */
    public void setData(DayData data, int type, List<KDJEntity> kdjList, List<MACDEntity> macdList, boolean isRight, int kBottomType) {
        this.data = data;
        this.periodType = type;
        this.kdjList = kdjList;
        this.macdList = macdList;
        // Stored inverted: true becomes 0, matching the 0 adjusted / 1 not adjusted codes. setData
        // calls no listener even when either type changes.
        this.kRightType = isRight ? 0 : 1;
        this.kBottomType = kBottomType;
        invalidate();
    }

    public void clearData() {
        data = null;
        // touching is reset so a new data set starts on the newest candle.
        touching = false;
        invalidate();
    }

    public void setDrawDaydataNum(int drawDaydataNum) {
        this.drawDaydataNum = drawDaydataNum;
        invalidate();
    }

    public void setShowTitles(boolean showTitles) {
        this.showTitles = showTitles;
        invalidate();
    }

    public void setOnKLineBottomTypeChanged(OnKLineBottomTypeChanged listener) {
        this.onKLineBottomTypeChanged = listener;
    }

    public void setOnKLineRightTypeChanged(OnKLineRightTypeChanged listener) {
        this.onKLineRightTypeChanged = listener;
    }

    /**
     * 0 volume, 1 KDJ, 2 MACD; a change is passed on to the listener.
     */
    public void setK_BOTTOM_TYPE(int type) {
        // Returning on an equal type keeps a repeated value from redrawing or calling the listener
        // again.
        if (type == kBottomType) {
            return;
        }
        kBottomType = type;
        invalidate();
        if (onKLineBottomTypeChanged != null) {
            onKLineBottomTypeChanged.onKLineBottomTypeChanged(type);
        }
    }

    /**
     * 0 adjusted, 1 not adjusted; a change is passed on to the listener, which reloads the data.
     */
    public void setK_RIGHT_TYPE(int type) {
        if (type == kRightType) {
            return;
        }
        kRightType = type;
        invalidate();
        if (onKLineRightTypeChanged != null) {
            onKLineRightTypeChanged.onKLineRightTypeChanged(type);
        }
    }

    /**
     * Goes back to showing the values of the latest candle.
     */
    public void setVolumeLastIndex() {
        touching = false;
        invalidate();
    }

    private List<List<Double>> candles() {
        return data == null ? null : data.getKData();
    }

    @Override
    protected int getPointCount() {
        // The count is never more than drawDaydataNum, and 0 without data, which the getters and
        // onDraw check before reading candles.
        return candles() == null ? 0 : Math.min(candles().size(), drawDaydataNum);
    }

    /** Index in kData of the first candle drawn. */
    private int firstIndex() {
        // The newest candles are drawn: 100 candles with 60 slots give first index 40.
        return candles().size() - getPointCount();
    }

    private float candleWidth() {
        // The width is split by drawDaydataNum, not by the candle count; Math.max keeps a zero
        // setting from dividing by zero.
        return (float) getWidth() / Math.max(drawDaydataNum, 1);
    }

    /** Index in kData of the touched candle, or of the latest one. */
    private int selectedIndex() {
        int count = getPointCount();
        // The touch position is divided by the slot width and clamped into the drawn candles.
        // Example: width 600 and 60 slots give 10 px slots; touchX 235 gives offset 23, which is
        // added to firstIndex.
        int offset = touching ? (int) (touchX / candleWidth()) : count - 1;
        return firstIndex() + Math.max(0, Math.min(count - 1, offset));
    }

    private double value(int index, int field) {
        List<Double> candle = candles().get(index);
        // A null candle, a short candle or a null field reads as 0, so gaps draw at zero instead
        // of throwing.
        return candle != null && candle.size() > field && candle.get(field) != null ? candle.get(field) : 0;
    }

    private double movingAverage(int index, int days) {
        // The average needs days candles ending at index in the whole list, not only the drawn
        // ones, so the first drawn candles can still have averages. Example: index 3 with 5 days
        // gives NaN; index 4 averages the closes of candles 0 to 4.
        if (index + 1 < days) {
            return Double.NaN;
        }
        double sum = 0;
        for (int i = index - days + 1; i <= index; i++) {
            sum += value(i, 4);
        }
        return sum / days;
    }

    /** Entry of an indicator list that lines up with candle index, counting from the newest. */
    private <T> T aligned(List<T> list, int index) {
        if (list == null) {
            return null;
        }
        // The list ends are aligned so the newest entry pairs with the newest candle. Example:
        // with 100 candles and 80 entries, candle 50 maps to 80 - 50 = 30; candles before index 20
        // have no entry and get null.
        int i = list.size() - (candles().size() - index);
        return i >= 0 && i < list.size() ? list.get(i) : null;
    }

    private float priceBottom() {
        // The price area ends at 68% of the height and the lower chart starts at 76%; the gap
        // holds the lower title. onTouchEvent also uses this bound to recognise taps on the lower
        // chart.
        return getHeight() * 0.68f;
    }

    private float lowerTop() {
        return getHeight() * 0.76f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float titleHeight = 12 * density;
        float priceTop = titleHeight;
        float priceBottom = priceBottom();
        float lowerTop = lowerTop();
        float lowerBottom = getHeight() - 1;
        drawGrid(canvas, priceTop, priceBottom, 4, width);
        drawGrid(canvas, lowerTop, lowerBottom, 1, width);
        int count = getPointCount();
        if (count == 0) {
            return;
        }
        int first = firstIndex();
        int last = first + count;
        // The range spans highs, lows and every defined average, so the average lines stay inside
        // the price area.
        double high = -Double.MAX_VALUE, low = Double.MAX_VALUE;
        for (int i = first; i < last; i++) {
            high = Math.max(high, value(i, 2));
            low = Math.min(low, value(i, 3));
            for (int days : MA_DAYS) {
                double ma = movingAverage(i, days);
                if (!Double.isNaN(ma)) {
                    high = Math.max(high, ma);
                    low = Math.min(low, ma);
                }
            }
        }
        // A flat range, such as all values 0, is widened by 1 so scale does not divide by zero.
        if (high <= low) {
            high = low + 1;
        }
        float cw = candleWidth();
        // Example: a 200 px area with high 12 and low 10 gives 100 px per unit; a price of 11 sits
        // 100 px above priceBottom.
        float scale = (float) ((priceBottom - priceTop) / (high - low));
        for (int i = first; i < last; i++) {
            float centerX = (i - first + 0.5f) * cw;
            double open = value(i, 1), close = value(i, 4);
            int color = close >= open ? riseColor : fallColor;
            linePaint.setColor(color);
            fillPaint.setColor(color);
            canvas.drawLine(centerX, (float) (priceBottom - (value(i, 2) - low) * scale), centerX, (float) (priceBottom - (value(i, 3) - low) * scale), linePaint);
            float top = (float) (priceBottom - (Math.max(open, close) - low) * scale);
            // The body is at least 1 px tall, so a candle whose open equals its close still shows.
            float bottom = Math.max(top + 1, (float) (priceBottom - (Math.min(open, close) - low) * scale));
            // The body fills 70% of the slot, which leaves a gap between neighbouring candles.
            canvas.drawRect(centerX - cw * 0.35f, top, centerX + cw * 0.35f, bottom, fillPaint);
        }
        for (int m = 0; m < MA_DAYS.length; m++) {
            Path path = new Path();
            // Each path starts at the first defined average, so a line begins where history allows
            // instead of at zero.
            boolean started = false;
            for (int i = first; i < last; i++) {
                double ma = movingAverage(i, MA_DAYS[m]);
                if (Double.isNaN(ma)) {
                    continue;
                }
                float x = (i - first + 0.5f) * cw;
                float y = (float) (priceBottom - (ma - low) * scale);
                if (started) {
                    path.lineTo(x, y);
                } else {
                    path.moveTo(x, y);
                    started = true;
                }
            }
            linePaint.setColor(MA_COLORS[m]);
            canvas.drawPath(path, linePaint);
        }
        textPaint.setColor(flatColor);
        textPaint.setTextAlign(Paint.Align.LEFT);
        // The top and bottom labels show the range ends, which can be averages rather than prices.
        canvas.drawText(format2(high), 2 * density, priceTop + textPaint.getTextSize(), textPaint);
        canvas.drawText(format2(low), 2 * density, priceBottom - 2 * density, textPaint);

        int selected = selectedIndex();
        drawTitles(canvas, selected, titleHeight, lowerTop);
        drawLower(canvas, first, last, cw, lowerTop + 2, lowerBottom);
        if (touching) {
            // The cross line sits on the selected candle's close.
            float x = (selected - first + 0.5f) * cw;
            drawCrossLine(canvas, x, (float) (priceBottom - (value(selected, 4) - low) * scale), priceTop, lowerBottom);
        }
    }

    private void drawTitles(Canvas canvas, int selected, float titleHeight, float lowerTop) {
        float x = 2 * density;
        float baseline = titleHeight - 3 * density;
        for (int m = 0; m < MA_DAYS.length; m++) {
            double ma = movingAverage(selected, MA_DAYS[m]);
            // An average shows -- when the history is too short for the selected candle.
            String text = "MA" + MA_DAYS[m] + ":" + (Double.isNaN(ma) ? "--" : format2(ma)) + "  ";
            textPaint.setColor(MA_COLORS[m]);
            canvas.drawText(text, x, baseline, textPaint);
            x += textPaint.measureText(text);
        }
        String lower;
        if (kBottomType == 1) {
            KDJEntity kdj = aligned(kdjList, selected);
            // Only the indicator name is shown when the list has no entry for the candle.
            lower = kdj == null ? "KDJ" : "KDJ  K:" + format2(kdj.getK()) + " D:" + format2(kdj.getD()) + " J:" + format2(kdj.getJ());
        } else if (kBottomType == 2) {
            MACDEntity macd = aligned(macdList, selected);
            lower = macd == null ? "MACD" : "MACD  DIF:" + format2(macd.getDif()) + " DEA:" + format2(macd.getDea()) + " MACD:" + format2(macd.getMacd());
        } else {
            lower = "VOL:" + formatVolume(value(selected, 5));
        }
        textPaint.setColor(flatColor);
        // The marker after the lower title appears only when taps can switch types.
        canvas.drawText(lower + (showTitles ? "  ▸" : ""), 2 * density, lowerTop - 3 * density, textPaint);
        if (showTitles) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            textPaint.setColor(0xff089fe6);
            canvas.drawText(kRightType == 0 ? "复权" : "不复权", getWidth() - 2 * density, baseline, textPaint);
            textPaint.setTextAlign(Paint.Align.LEFT);
        }
    }

    private void drawLower(Canvas canvas, int first, int last, float cw, float top, float bottom) {
        if (kBottomType == 1 || kBottomType == 2) {
            boolean kdj = kBottomType == 1;
            float max = -Float.MAX_VALUE, min = Float.MAX_VALUE;
            for (int i = first; i < last; i++) {
                float[] values = indicatorValues(i, kdj);
                if (values != null) {
                    for (float v : values) {
                        max = Math.max(max, v);
                        min = Math.min(min, v);
                    }
                }
            }
            // max stays below min only when no drawn candle has an entry, and then nothing is
            // drawn.
            if (max < min) {
                return;
            }
            if (!kdj) {
                // MACD bars grow from zero, so zero stays inside the range.
                max = Math.max(max, 0);
                min = Math.min(min, 0);
            }
            // A constant series gets range 1, so it draws along the bottom instead of dividing by
            // zero.
            float range = max - min == 0 ? 1 : max - min;
            Path[] paths = {new Path(), new Path(), new Path()};
            // One flag serves all lines: entries are present or absent for whole candles, so all
            // paths start at the same candle.
            boolean started = false;
            for (int i = first; i < last; i++) {
                float[] values = indicatorValues(i, kdj);
                if (values == null) {
                    continue;
                }
                float x = (i - first + 0.5f) * cw;
                // MACD draws only DIF and DEA as lines; its third value becomes a bar from zero.
                int lines = kdj ? 3 : 2;
                for (int l = 0; l < lines; l++) {
                    float y = bottom - (values[l] - min) / range * (bottom - top);
                    if (started) {
                        paths[l].lineTo(x, y);
                    } else {
                        paths[l].moveTo(x, y);
                    }
                }
                started = true;
                if (!kdj) {
                    float zero = bottom - (0 - min) / range * (bottom - top);
                    float y = bottom - (values[2] - min) / range * (bottom - top);
                    fillPaint.setColor(values[2] >= 0 ? riseColor : fallColor);
                    // min and max order the corners, because a negative bar lies below the zero
                    // line.
                    canvas.drawRect(x - cw * 0.3f, Math.min(zero, y), x + cw * 0.3f, Math.max(zero, y), fillPaint);
                }
            }
            for (int l = 0; l < (kdj ? 3 : 2); l++) {
                linePaint.setColor(MA_COLORS[l]);
                canvas.drawPath(paths[l], linePaint);
            }
            return;
        }
        double maxVolume = 0;
        for (int i = first; i < last; i++) {
            maxVolume = Math.max(maxVolume, value(i, 5));
        }
        for (int i = first; i < last; i++) {
            float x = (i - first + 0.5f) * cw;
            fillPaint.setColor(value(i, 4) >= value(i, 1) ? riseColor : fallColor);
            // Bars scale to the largest visible volume; with no volume at all, every bar has zero
            // height.
            float barTop = maxVolume == 0 ? bottom : (float) (bottom - value(i, 5) / maxVolume * (bottom - top));
            canvas.drawRect(x - cw * 0.35f, barTop, x + cw * 0.35f, bottom, fillPaint);
        }
    }

    /** K, D, J or DIF, DEA, MACD of the candle, or null when the list has no entry for it. */
    private float[] indicatorValues(int index, boolean kdj) {
        if (kdj) {
            KDJEntity e = aligned(kdjList, index);
            return e == null ? null : new float[]{e.getK(), e.getD(), e.getJ()};
        }
        MACDEntity e = aligned(macdList, index);
        return e == null ? null : new float[]{e.getDif(), e.getDea(), e.getMacd()};
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Type-switching taps exist only with titles shown and data present; every other event
        // goes straight to super.onTouchEvent.
        if (showTitles && getPointCount() > 0) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                downY = event.getY();
            } else if (event.getAction() == MotionEvent.ACTION_UP
                    && Math.abs(event.getX() - downX) < 10 * density && Math.abs(event.getY() - downY) < 10 * density) {
                // The right label is the top 14dp strip within 50dp of the right edge. The lower
                // chart is anything below priceBottom, including the gap with its title.
                boolean onRightLabel = downY < 14 * density && downX > getWidth() - 50 * density;
                if (onRightLabel || downY > priceBottom()) {
                    // The tap switches a type instead of clicking, so the pressed state is dropped.
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    if (onRightLabel) {
                        setK_RIGHT_TYPE(kRightType == 0 ? 1 : 0);
                    } else {
                        // Cycles volume, KDJ, MACD and back to volume.
                        setK_BOTTOM_TYPE((kBottomType + 1) % 3);
                    }
                    // The up is consumed, so it never reaches the base class as a click.
                    return true;
                }
            }
        }
        return super.onTouchEvent(event);
    }

    private double previousClose() {
        int index = selectedIndex();
        // The first candle of the list has no earlier one, so its change is measured against its
        // own open.
        return index > 0 ? value(index - 1, 4) : value(index, 1);
    }

    /**
     * Date of the selected candle: "2019-05-08", or "2019-05" for months.
     */
    public CharSequence getTime() {
        if (getPointCount() == 0) {
            return "";
        }
        // The date is stored as a double, and the long cast drops the fraction, so 20190508.0
        // becomes "20190508". Any other length is returned unformatted.
        String date = String.valueOf((long) value(selectedIndex(), 0));
        if (date.length() != 8) {
            return date;
        }
        return date.substring(0, 4) + "-" + date.substring(4, 6) + (periodType == 4 ? "" : "-" + date.substring(6));
    }

    public CharSequence getOpen() {
        return getPointCount() == 0 ? "" : format2(value(selectedIndex(), 1));
    }

    public CharSequence getHigh() {
        return getPointCount() == 0 ? "" : format2(value(selectedIndex(), 2));
    }

    public CharSequence getLow() {
        return getPointCount() == 0 ? "" : format2(value(selectedIndex(), 3));
    }

    public CharSequence getClose() {
        return getPointCount() == 0 ? "" : format2(value(selectedIndex(), 4));
    }

    /**
     * Change of the selected close against the candle before, e.g. "-0.85%".
     */
    public CharSequence getChangeRateStr() {
        // Returns empty when there is no data or the previous close is 0, so the division below
        // cannot be by zero.
        if (getPointCount() == 0 || previousClose() == 0) {
            return "";
        }
        // Example: a close of 9.915 after 10.00 gives -0.85.
        double rate = (value(selectedIndex(), 4) - previousClose()) / previousClose() * 100;
        return (rate > 0 ? "+" : "") + format2(rate) + "%";
    }
}
