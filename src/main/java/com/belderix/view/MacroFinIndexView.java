/*
 * Draws a line chart of a list of MacroFinIndexEntity items in one of four modes chosen by the
 * type field. setData posts the list to the UI thread, computes its value ranges, sets the y
 * range, the level-band boundaries and the left margin xStart, then invalidates. onSizeChanged
 * fixes the vertical layout. onDraw uses that layout to size the plot width, draw the mode's
 * background, the x ticks and then the series. goInvalidate switches mode later and reuses the
 * ranges stored by setData, so it does nothing until setData's posted block has run.
 */
package com.belderix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.orhanobut.logger.Logger;
import com.belderix.module.MacroFinIndexEntity;
import com.belderix.utils.DoubleUtil;
import com.belderix.utils.FontUtils;
import com.belderix.utils.ScreenUtil;

import java.util.List;

/**
 * The view holds one list and redraws all of it. The paints are shared fields and are reconfigured
 * before each use, so the order of draw calls decides their colour and text settings.
 */
public class MacroFinIndexView extends BaseView {

    /**
     * Assigned only inside setData's posted runnable, together with both range arrays. A non-null
     * list therefore means those arrays exist.
     */
    private List<MacroFinIndexEntity> mList;

    /**
     * Selects the getCount series on coloured bands (TYPE_MACRO_WARNING) or one or two
     * getValueByType series on a plain grid (the other three types).
     */
    public int type = TYPE_MACRO_WARNING;
    public static final int TYPE_MACRO_WARNING = 0;
    public static final int TYPE_MACRO_CONSISTENT = 1;
    public static final int TYPE_MACRO_FIRST = 2;
    public static final int TYPE_MACRO_LAG = 3;

    /**
     * Each holds {max, min} for the current list. The first uses getCount and the second uses
     * getMaxMin, and updateYRange reads the one matching the mode.
     */
    float[] MAX_MIN_4_WARNING;
    float[] MAX_MIN_4_OTHER;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final TextPaint kdTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

    private final int textColor = 0xff666666;

    private final int blueTextColor = 0xff089fe6;
    private final int blueCircleColor = 0xff089fe6;
    private final int yellowCircleColor = 0xffffc24f;

    private float totalYAliasHeight;
    private float topPadding;

    private float yStart;

    private float totalXAliasWidth;
    private float xStart;

    private final int xyLineColor = 0xff666666;

    private int leftValueTextSize = (int) (9 * density);
    private int rightValueTextSize = (int) (13 * density);
    private int nameTextSize = (int) (7 * density);

    /**
     * Used as the gap between axis labels and the plot, and on the right side of the plot width.
     */
    private float kdPadding = 7f * density;
    private float bottomPadding;

    /**
     * The warning range never shrinks inside these bounds, so the fixed band edges 63.3 to 136.7
     * always fall on the axis.
     */
    private final float MAX_VALUE = 150;
    private final float MIN_VALUE = 50;

    private float yMaxValue = MAX_VALUE;
    private float yMinValue = MIN_VALUE;
    /**
     * Six band edges running bottom to top, with yMinValue and yMaxValue at the ends. Band i spans
     * entries i and i+1, which gives one band per levelColors and kdRightTexts entry.
     */
    private float[] kdLeftValues;
    private String[] kdRightTexts = new String[]{"冷", "偏冷", "稳定", "偏热", "热"};

    private int[] levelColors = new int[]{0xff1d77bd, 0xff2aa3fe, 0xff55bcfe, 0xff089fe6, 0xffccedff};

    /**
     * Extends the data range by 5%. For example, a max of 160 gives a top of 168, and a min of 40
     * gives a bottom of about 38.1.
     */
    private float scale = 1.05f;

    private float radius = 2.5f * density;
    private float xyAlias = 4f * density;

    private Paint mPaint;
    private Paint circlePaint;

    public MacroFinIndexView(Context context) {
        this(context, null);
    }

    public MacroFinIndexView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three constructors end here. mPaint strokes the series lines and circlePaint fills the
     * point markers.
     */
    public MacroFinIndexView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(density);
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        circlePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Asks for 0 height, so with wrap_content or an unspecified height the view collapses. The
        // layout must give it an exact height, while the width falls back to the screen width.
        int defaultHeight = View.resolveSize(0, heightMeasureSpec);
        int defaultWidth = View.resolveSize(ScreenUtil.getScreenWidth(), widthMeasureSpec);
        setMeasuredDimension(defaultWidth, defaultHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        topPadding = 5 * density;
        // Reserves room below the x axis for one line of year labels plus the padding.
        bottomPadding = kdPadding + FontUtils.measureTextHeight("0123456789.", nameTextSize);

        // Relies on the height field, not the h argument, so that field must already hold the new
        // size.
        totalYAliasHeight = height - topPadding - bottomPadding;

        yStart = topPadding + totalYAliasHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mList == null || mList.size() == 0) {
            return;
        }

        // xStart is set by setData, so the plot begins after the widest left label. The right edge
        // then depends on the mode.
        totalXAliasWidth = width - xStart - kdPadding;

        // Warning mode reserves the width of the third level label for the band names drawn right
        // of the plot. The other modes only add padding.
        if (type == TYPE_MACRO_WARNING) {
            totalXAliasWidth -= FontUtils.measureTextWidth(kdRightTexts[2], rightValueTextSize);
        } else {
            totalXAliasWidth -= kdPadding;
        }

        if (type == TYPE_MACRO_WARNING) {
            drawKdBg1(canvas);
        } else if (type == TYPE_MACRO_CONSISTENT || type == TYPE_MACRO_FIRST || type == TYPE_MACRO_LAG) {
            drawKdBg2(canvas);
        }

        drawXKd(canvas);

        drawLines(canvas);
    }

    private void drawXKd(Canvas canvas) {
        // Each item owns an equal slot, and points sit at slot centres, which keeps the ticks here
        // in line with the points in drawLines.
        float xItemWidth = totalXAliasWidth / mList.size();
        int count = 6;
        // Six ticks are spaced gap items apart, and the last item gets its own tick. With 20
        // items, gap is 3, ticks fall on items 0, 3, 6, 9, 12 and 15, and item 19 follows. With
        // fewer than 6 items, gap is 0 and all six ticks land on item 0.
        int gap = mList.size() / count;

        kdTextPaint.setTextAlign(Paint.Align.CENTER);
        kdTextPaint.setColor(0xff666666);
        kdTextPaint.setTextSize(nameTextSize);

        linePaint.setColor(xyLineColor);

        for (int i = 0; i < count; i++) {
            float centerX = xStart + 0.5f * xItemWidth + i * gap * xItemWidth;
            canvas.drawLine(centerX, yStart, centerX, yStart + xyAlias, linePaint);
            canvas.drawText(mList.get(i * gap).getYearByType(type), centerX, height - 2 * density, kdTextPaint);
        }

        // This is the centre of the last slot, computed from the right edge, so the final year is
        // always labelled.
        float centerX = xStart + totalXAliasWidth - 0.5f * xItemWidth;
        canvas.drawLine(centerX, yStart, centerX, yStart + xyAlias, linePaint);
        canvas.drawText(mList.get(mList.size() - 1).getYearByType(type), centerX, height - 2 * density, kdTextPaint);
    }

    private void drawLines(Canvas canvas) {
        // Confines the series to the plot rectangle, so line ends and markers outside the y range
        // are cut at the edges. The clip is not restored, which is why this runs last in onDraw.
        canvas.clipRect(xStart, topPadding, xStart + totalXAliasWidth, topPadding + totalYAliasHeight);
        // This is pixels per value unit. With a 200 px axis from 50 to 150, delta is 2, so the
        // value 100 sits 100 px above yStart.
        float delta = totalYAliasHeight / (yMaxValue - yMinValue);
        float xItemWidth = totalXAliasWidth / mList.size();
        Path mPath = new Path();

        switch (type) {
            case TYPE_MACRO_WARNING: {
                circlePaint.setColor(Color.WHITE);

                for (int i = 0; i < mList.size(); i++) {
                    float centerX = xStart + xItemWidth / 2 + i * xItemWidth;
                    // Screen y grows downward, so larger counts are drawn higher above yStart.
                    float centerY = yStart - (mList.get(i).getCount() - yMinValue) * delta;
                    if (i == 0) {
                        mPath.moveTo(centerX, centerY);
                    } else {
                        mPath.lineTo(centerX, centerY);
                    }
                    // White dots are drawn inside the loop, before the path is stroked, so the
                    // white line passes over them.
                    canvas.drawCircle(centerX, centerY, radius, circlePaint);
                }

                mPaint.setColor(Color.WHITE);
                canvas.drawPath(mPath, mPaint);
            }
            break;
            case TYPE_MACRO_CONSISTENT: {
                drawCircleLine(canvas, delta, xItemWidth, mPath, blueCircleColor, TYPE_MACRO_CONSISTENT);
            }
            break;
            case TYPE_MACRO_FIRST: {
                drawCircleLine(canvas, delta, xItemWidth, mPath, blueCircleColor, TYPE_MACRO_FIRST);
                drawCircleLine(canvas, delta, xItemWidth, mPath, yellowCircleColor, TYPE_MACRO_CONSISTENT);
            }
            break;
            case TYPE_MACRO_LAG: {
                drawCircleLine(canvas, delta, xItemWidth, mPath, blueCircleColor, TYPE_MACRO_LAG);
                drawCircleLine(canvas, delta, xItemWidth, mPath, yellowCircleColor, TYPE_MACRO_CONSISTENT);
            }
            break;
        }


    }

    /**
     * The type parameter shadows the field and chooses which value getValueByType returns. The
     * caller's path is reset, so one Path serves every series in turn.
     */
    private void drawCircleLine(Canvas canvas, float delta, float xItemWidth, Path mPath, int primaryColor, int type) {
        mPath.reset();
        float[] centerXArray = new float[mList.size()];
        float[] centerYArray = new float[mList.size()];

        for (int i = 0; i < mList.size(); i++) {
            float centerX = xStart + xItemWidth / 2 + i * xItemWidth;
            centerXArray[i] = centerX;

            // Uses the same mapping as the warning series, so values share the y range set by
            // updateYRange.
            float centerY = yStart - (mList.get(i).getValueByType(type) - yMinValue) * delta;
            centerYArray[i] = centerY;

            if (i == 0) {
                mPath.moveTo(centerX, centerY);
            } else {
                mPath.lineTo(centerX, centerY);
            }


        }

        // The line is stroked before the markers so the markers cover its joints.
        mPaint.setColor(primaryColor);
        canvas.drawPath(mPath, mPaint);

        // A coloured disc followed by a white disc of 0.6 radius leaves a ring. When two series
        // are drawn, the second call's rings cover the first.
        for (int i = 0; i < mList.size(); i++) {
            circlePaint.setColor(primaryColor);
            canvas.drawCircle(centerXArray[i], centerYArray[i], radius, circlePaint);
            circlePaint.setColor(Color.WHITE);
            canvas.drawCircle(centerXArray[i], centerYArray[i], 0.6f * radius, circlePaint);
        }
    }

    private void drawKdBg1(Canvas canvas) {
        linePaint.setStrokeWidth(density);
        linePaint.setColor(xyLineColor);
        linePaint.setStyle(Paint.Style.FILL);
        canvas.drawLine(xStart, yStart, xStart + totalXAliasWidth, yStart, linePaint);
        canvas.drawLine(xStart, topPadding, xStart, yStart, linePaint);

        // The unit label's baseline sits on the x axis at the left of the plot.
        kdTextPaint.setTextAlign(Paint.Align.RIGHT);
        kdTextPaint.setColor(xyLineColor);
        kdTextPaint.setTextSize(10 * density);
        canvas.drawText("(度数)", xStart - 3 * density, yStart, kdTextPaint);

        // Matches drawLines' scale, so band edges and points share coordinates.
        float delta = totalYAliasHeight / (yMaxValue - yMinValue);

        RectF rect = new RectF();
        rect.left = xStart;
        rect.right = xStart + totalXAliasWidth;
        // Draws bands bottom to top. Each band's upper edge value is labelled on the left at its
        // top, and its level name is centred on the right.
        for (int i = 0; i < levelColors.length; i++) {
            rect.bottom = yStart - (kdLeftValues[i] - yMinValue) * delta;
            rect.top = yStart - (kdLeftValues[i + 1] - yMinValue) * delta;
            linePaint.setColor(levelColors[i]);
            canvas.drawRect(rect, linePaint);

            kdTextPaint.setTextAlign(Paint.Align.RIGHT);
            kdTextPaint.setColor(xyLineColor);
            kdTextPaint.setTextSize(leftValueTextSize);
            // The left labels show kdLeftValues[1..5], so the bottom edge yMinValue gets no label.
            canvas.drawText(DoubleUtil.formatFloatDot1(kdLeftValues[i + 1]), xStart - kdPadding, rect.top + FontUtils.getFontBaseLine(kdTextPaint.getFontMetrics()), kdTextPaint);

            kdTextPaint.setTextAlign(Paint.Align.LEFT);
            kdTextPaint.setColor(blueTextColor);
            kdTextPaint.setTextSize(rightValueTextSize);
            canvas.drawText(kdRightTexts[i], xStart + totalXAliasWidth + kdPadding, (rect.top + rect.bottom) / 2 + FontUtils.getFontBaseLine(kdTextPaint.getFontMetrics()), kdTextPaint);
        }

    }


    private void drawKdBg2(Canvas canvas) {
        linePaint.setStrokeWidth(density);
        linePaint.setColor(xyLineColor);
        linePaint.setStyle(Paint.Style.FILL);
        canvas.drawLine(xStart, yStart, xStart + totalXAliasWidth, yStart, linePaint);
        canvas.drawLine(xStart, topPadding, xStart, yStart, linePaint);

        kdTextPaint.setTextAlign(Paint.Align.RIGHT);
        kdTextPaint.setColor(xyLineColor);
        kdTextPaint.setTextSize(leftValueTextSize);

        // Splits the range into five equal steps for six labels. From 80 to 110 each step is 6,
        // which gives the labels 80, 86, 92, 98, 104 and 110.
        float itemHeight = totalYAliasHeight / 5;
        float itemValue = (yMaxValue - yMinValue) / 5;
        float baseY;
        for (int i = 0; i < 6; i++) {
            baseY = yStart - i * itemHeight;
            canvas.drawText(DoubleUtil.formatFloatDot1(yMinValue + i * itemValue), xStart - kdPadding, FontUtils.getFontBaseLine(kdTextPaint.getFontMetrics()) + baseY, kdTextPaint);
            canvas.drawLine(xStart - xyAlias, baseY, xStart, baseY, linePaint);
        }

        // The fill is inset by one pixel at the left and bottom so it leaves the two axis lines
        // visible.
        linePaint.setColor(0xfff7fcfe);
        canvas.drawRect(xStart + 1, topPadding, xStart + totalXAliasWidth, yStart - 1, linePaint);
    }

    /**
     * Null or empty input is ignored and any earlier data stays shown.
     */
    public void setData(final List<MacroFinIndexEntity> list) {
        if (list == null || list.size() == 0) {
            return;
        }

        // Every field change happens in this runnable on the view's queue, in order: ranges, y
        // range, band edges and left margin, then the redraw.
        post(() -> {
            mList = list;

            MAX_MIN_4_WARNING = getMaxMinValue4Warning(mList);
            MAX_MIN_4_OTHER = getMaxMinValue4Other(mList);
            updateYRange(type);

            // These fixed inner edges fall inside the warning range because that range always
            // covers at least 50 to 150.
            kdLeftValues = new float[]{yMinValue, 63.3f, 83.3f, 116.7f, 136.7f, yMaxValue};
            // The left margin fits yMaxValue formatted to two decimals at the left label size, so
            // the widest expected axis label fits.
            xStart = kdPadding + FontUtils.measureTextWidth(DoubleUtil.formatFloatDot2(yMaxValue), leftValueTextSize);
            invalidate();
        });

    }


    /**
     * Each mode starts from fixed bounds and widens only when the scaled data goes past them, so
     * the range never becomes narrower than the defaults.
     */
    private void updateYRange(int type) {

        if (type == TYPE_MACRO_WARNING) {
            yMaxValue = MAX_VALUE;
            yMinValue = MIN_VALUE;

            // For example, a data max of 160 gives 168 > 150, so the top becomes 168. A max of 120
            // gives 126, and the top stays 150.
            if (MAX_MIN_4_WARNING[0] * scale > yMaxValue) {
                yMaxValue = MAX_MIN_4_WARNING[0] * scale;
            }

            if (MAX_MIN_4_WARNING[1] / scale < yMinValue) {
                yMinValue = MAX_MIN_4_WARNING[1] / scale;
            }
        } else {
            // The other modes use the default bounds 80 and 110 and widen them the same way.
            yMaxValue = 110;
            yMinValue = 80;


            if (MAX_MIN_4_OTHER[0] * scale > yMaxValue) {
                yMaxValue = MAX_MIN_4_OTHER[0] * scale;
            }

            if (MAX_MIN_4_OTHER[1] / scale < yMinValue) {
                yMinValue = MAX_MIN_4_OTHER[1] / scale;
            }
        }

    }

    /**
     * Changes the mode of already loaded data without recomputing the list ranges. A call with no
     * data, or with the current type, is a no-op.
     */
    public void goInvalidate(int type) {

        if (mList == null || mList.size() == 0) {
            return;
        }

        if (this.type == type) {
            return;
        }

        this.type = type;
        updateYRange(type);
        kdLeftValues = new float[]{yMinValue, 63.3f, 83.3f, 116.7f, 136.7f, yMaxValue};
        xStart = kdPadding + FontUtils.measureTextWidth(DoubleUtil.formatFloatDot2(yMaxValue), leftValueTextSize);
        invalidate();
    }

    /**
     * Returns {max, min} of getCount. It compares items in pairs, so it needs about three
     * comparisons per two items. An empty list returns {0, 0}.
     */
    private float[] getMaxMinValue4Warning(List<MacroFinIndexEntity> mList) {
        float[] maxMin;

        if (mList == null || mList.size() == 0) {
            maxMin = new float[]{0, 0};
        } else {
            if (mList.size() == 1) {
                float max = mList.get(0).getCount();
                maxMin = new float[]{max, max};
            } else {
                float max;
                float min;

                float firstCount;
                float secondCount;
                int len = mList.size();

                int start;
                // With an even length the first pair seeds max and min. With an odd length the
                // first item does. Either way the remaining count is even, so i + 1 in the loop
                // stays within the list.
                if (len % 2 == 0) {
                    start = 2;

                    firstCount = mList.get(0).getCount();
                    secondCount = mList.get(1).getCount();
                    if (firstCount > secondCount) {
                        max = firstCount;
                        min = secondCount;
                    } else {
                        max = secondCount;
                        min = firstCount;
                    }

                } else {
                    start = 1;

                    min = max = mList.get(0).getCount();
                }

                float tempMax;
                float tempMin;

                // For counts 90, 120 and 70 the length is odd, so the seed is 90. The pair (120,
                // 70) then gives max 120 and min 70.
                for (int i = start; i < len; i = i + 2) {
                    firstCount = mList.get(i).getCount();
                    secondCount = mList.get(i + 1).getCount();

                    if (firstCount > secondCount) {
                        tempMax = firstCount;
                        tempMin = secondCount;
                    } else {
                        tempMax = secondCount;
                        tempMin = firstCount;
                    }

                    if (tempMax > max) {
                        max = tempMax;
                    }

                    if (tempMin < min) {
                        min = tempMin;
                    }
                }

                // Logs every count and the result for inspection, and the result is unaffected.
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < mList.size(); i++) {
                    sb.append(mList.get(i).getCount() + " ");
                }
                sb.append("\nmax:" + max + ",min:" + min);
                Logger.i(sb.toString());

                maxMin = new float[]{max, min};
            }
        }
        return maxMin;
    }

    /**
     * Same pairwise scan as the warning version, but it merges each item's own getMaxMin pair,
     * taking max of element 0 and min of element 1.
     */
    private float[] getMaxMinValue4Other(List<MacroFinIndexEntity> mList) {
        float[] maxMin;

        if (mList == null || mList.size() == 0) {
            maxMin = new float[]{0, 0};
        } else {
            if (mList.size() == 1) {
                // A single item's getMaxMin result is used as the whole range.
                maxMin = mList.get(0).getMaxMin();
            } else {
                float max;
                float min;
                float[] temp1MaxMin;
                float[] temp2MaxMin;

                int len = mList.size();

                int start;
                if (len % 2 == 0) {
                    start = 2;

                    temp1MaxMin = mList.get(0).getMaxMin();
                    temp2MaxMin = mList.get(1).getMaxMin();
                    max = Math.max(temp1MaxMin[0], temp2MaxMin[0]);
                    min = Math.min(temp1MaxMin[1], temp2MaxMin[1]);
                } else {
                    start = 1;

                    max = mList.get(0).getMaxMin()[0];
                    min = mList.get(0).getMaxMin()[1];
                }

                float tempMax;
                float tempMin;
                // For items {120, 85} and {100, 70}, the pair yields 120 and 70, which then
                // replace the running max and min only when they extend them.
                for (int i = start; i < len; i = i + 2) {
                    temp1MaxMin = mList.get(i).getMaxMin();
                    temp2MaxMin = mList.get(i + 1).getMaxMin();

                    tempMax = Math.max(temp1MaxMin[0], temp2MaxMin[0]);
                    tempMin = Math.min(temp1MaxMin[1], temp2MaxMin[1]);

                    if (tempMax > max) {
                        max = tempMax;
                    }

                    if (tempMin < min) {
                        min = tempMin;
                    }

                }

                maxMin = new float[]{max, min};
            }
        }
        return maxMin;
    }


}
