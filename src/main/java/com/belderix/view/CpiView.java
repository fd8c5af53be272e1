/*
 * Draws three series (national, city and rural) from a list of CpiEntity entries as a line chart
 * covering the last one, three or ten years, with a touch indicator. setData clears the cached
 * per-range bounds, starts goCalculate for the three- and ten-year bounds and posts
 * calculateValue. calculateValue fixes the y range, left margin and plot width for the current
 * type, then redraws. onSizeChanged sets the vertical layout; onDraw derives the start index and
 * point spacing, then draws the axes, the series paths and, while a finger is down, an indicator
 * line with dots. Touch events move the indicator and report indices to an optional
 * IOnTouchActionListener.
 */
package com.belderix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.gw.aoplibrary.AsyncAspect;
import com.gw.aoplibrary.annotation.AsyncMethod;
import com.belderix.module.CpiEntity;
import com.belderix.utils.DoubleUtil;
import com.belderix.utils.FontUtils;
import com.belderix.utils.ScreenUtil;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CpiView extends BaseView {
    public static final int TYPE_ONE_YEAR = 1;
    public static final int TYPE_THREE_YEAR = 3;
    public static final int TYPE_TEN_YEAR = 10;
    /**
     * Selected range in years. The start index and the point spacing both use type *
     * MONTHS_OF_YEAR, so it also sets how many entries the chart spans.
     */
    public int type = TYPE_ONE_YEAR;

    public static final int MONTHS_OF_YEAR = 12;
    private static JoinPoint.StaticPart goCalculateJoinPoint;
    /**
     * Index in mList of the first plotted entry, set from type in onDraw and calculateValue and
     * passed to the listener's onTouchUp.
     */
    private int start;
    private float totalYAliasHeight;
    private float totalXAliasWidth;
    private float lastY;
    private float downY;
    private float eventX;
    private float delta;
    private float xItemWidth;
    private float xStart;
    private float yStart;
    private float topPadding;
    private float bottomPadding;
    private float yLeftAliasItemValue;
    private float yLeftMinValue;
    private float yLeftMaxValue;
    private float yLeftAliasItemHeight;
    private List<CpiEntity> mList;
    private boolean isShowNational = true;
    private boolean isShowCity = true;
    private boolean isShowRural = true;
    private IOnTouchActionListener mIOnTouchActionListener;

    private PathEffect pathEffect = new DashPathEffect(new float[]{3 * density, 3 * density}, 0);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final TextPaint kdTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final float dashLineWidth = 1 * density;
    private final float otherLineWidth = 1 * density;
    private float scale = 1.01f;

    private int nationalColor = 0xff1c77bd;
    private int cityColor = 0xff35a8ff;
    private int ruralColor = 0xff9cdaff;

    private int textColor = 0xff666666;
    private int dashLineColor = 0xffe4f2fb;
    private int kdLineColor = textColor;
    private int valueTextSize = (int) (9 * density);
    private int nameTextSize = (int) (7 * density);

    private float kdPadding = 7 * density;
    private final int LEFT_Y_ALIAS_COUNT = 8;
    private final float xAliasOffset = 4 * density;
    private final float yAliasOffset = 4 * density;
    private final Path mNationalPath = new Path();
    private final Path mCityPath = new Path();
    private final Path mRuralPath = new Path();
    private final float radius = 4 * density;
    private boolean isInvalidateAuto = true;
    /**
     * Stroke paint for the three series paths; linePaint draws the axes, the grid, the ticks and
     * the indicator.
     */
    private Paint mPaint;

    /**
     * Cached {max, min} pairs, one per range, all cleared by setData. calculateValue fills the
     * one-year pair lazily; the other two come from goCalculate, or from calculateValue if they
     * are still null when it runs.
     */
    private float[] ONE_YEAR_MAX_MIN = null;
    private float[] THREE_YEAR_MAX_MIN = null;
    private float[] TEN_YEAR_MAX_MIN = null;
    private Runnable calculateValue = new Runnable() {
        @Override
        public void run() {
            if (!isDataValid()) {
                return;
            }
            // The listener gets the visible range only when the one-year bounds are already
            // cached. Since setData clears them, runs before a one-year calculation stay silent.
            if (ONE_YEAR_MAX_MIN != null && null != mIOnTouchActionListener) {
                start = getTypeStartIndex(type);
                mIOnTouchActionListener.onTouchUp(start, mList.size() - 1);
            }
            switch (type) {
                case TYPE_ONE_YEAR:
                    if (null == ONE_YEAR_MAX_MIN) {
                        ONE_YEAR_MAX_MIN = getMaxMinValue(mList.subList(getTypeStartIndex(TYPE_ONE_YEAR), mList.size()));
                    }
                    // Scaling pads the range so extreme points sit off the axes: a max of 5.0 and
                    // a min of 2.0 give 5.05 and about 1.98.
                    yLeftMaxValue = ONE_YEAR_MAX_MIN[0] * scale;
                    yLeftMinValue = ONE_YEAR_MAX_MIN[1] / scale;
                    break;
                case TYPE_THREE_YEAR:
                    if (null == THREE_YEAR_MAX_MIN) {
                        THREE_YEAR_MAX_MIN = getMaxMinValue(mList.subList(getTypeStartIndex(TYPE_THREE_YEAR), mList.size()));
                    }
                    yLeftMaxValue = THREE_YEAR_MAX_MIN[0] * scale;
                    yLeftMinValue = THREE_YEAR_MAX_MIN[1] / scale;
                    break;
                case TYPE_TEN_YEAR:
                    if (null == TEN_YEAR_MAX_MIN) {
                        TEN_YEAR_MAX_MIN = getMaxMinValue(mList.subList(getTypeStartIndex(TYPE_TEN_YEAR), mList.size()));
                    }
                    yLeftMaxValue = TEN_YEAR_MAX_MIN[0] * scale;
                    yLeftMinValue = TEN_YEAR_MAX_MIN[1] / scale;
                    break;
            }
            // Value step per grid band: with the bounds above, (5.05 - 1.98) / 8 is about 0.384
            // per band.
            yLeftAliasItemValue = (yLeftMaxValue - yLeftMinValue) / (float) LEFT_Y_ALIAS_COUNT;
            // The left margin fits the wider of the max and min value labels, plus tick padding.
            xStart = Math.max(FontUtils.measureTextWidth(DoubleUtil.formatFloatDot1(yLeftMaxValue), valueTextSize),
                    FontUtils.measureTextWidth(DoubleUtil.formatFloatDot1(yLeftMinValue), valueTextSize)) + kdPadding;
            // Leaves room on the right for half a year label (measured from the first entry) plus
            // 2 * density, so the label centred on the right axis fits inside the view.
            totalXAliasWidth = width - xStart - FontUtils.measureTextWidth(mList.get(0).getYear(), valueTextSize) / 2 - 2 * density;
            invalidateByAuto();
        }
    };

    private float currentX;
    private boolean isShowDot;
    private int currentIndex;
    private float xPosition;

    static {
        initJoinPoints();
    }

    /**
     * Builds the static join point for goCalculate's execution once, at class load; goCalculate
     * pairs it with the instance on each call.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("CpiView.java", CpiView.class);
        goCalculateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "goCalculate", "com.belderix.view.CpiView", "", "", "", "void"), 337);
    }

    public CpiView(Context context) {
        this(context, null);
    }

    public CpiView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CpiView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mPaint.setStrokeWidth(dashLineWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        kdTextPaint.setColor(textColor);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height comes only from the parent's spec: resolveSize with a preferred 0 yields 0 under
        // wrap_content or an unspecified spec, while width falls back to the screen width.
        int preferHeight = 0;
        int height = View.resolveSize(preferHeight, heightMeasureSpec);
        int width = View.resolveSize(ScreenUtil.getScreenWidth(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The plot runs from topPadding down to yStart, and the bottom keeps room for an x label
        // plus padding. For example, height 200, topPadding 10 and bottomPadding 32 give a plot
        // 158 high, yStart 168 and eight bands of 19.75.
        topPadding = 5 * density;
        bottomPadding = FontUtils.measureTextHeight("0123456789.", nameTextSize) + kdPadding;
        totalYAliasHeight = height - topPadding - bottomPadding;
        yStart = topPadding + totalYAliasHeight;
        yLeftAliasItemHeight = totalYAliasHeight / LEFT_Y_ALIAS_COUNT;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isDataValid()) {
            start = getTypeStartIndex(type);
            // Every y mapping divides by delta, so each value maps between yStart (at the min) and
            // topPadding (at the max).
            delta = yLeftMaxValue - yLeftMinValue;
            // Spacing always assumes a full range of type * 12 points, so shorter data ends left of
            // the right axis. Set before the axis labels, which are placed by it too.
            xItemWidth = totalXAliasWidth / (type * MONTHS_OF_YEAR - 1);
            drawXYAlias(canvas);
            drawLines(canvas);
            // The indicator is drawn only after a touch redraw; calculateValue and
            // ACTION_UP/CANCEL redraw with it hidden.
            if (!isInvalidateAuto) {
                calIndicatorLine();
                linePaint.setColor(0xff089fe6);
                canvas.save();
                // The clip keeps the indicator line inside the plot area even if currentX is at an
                // edge.
                canvas.clipRect(xStart, topPadding, xStart + totalXAliasWidth, yStart);
                canvas.drawLine(currentX, topPadding, currentX, yStart, linePaint);
                canvas.restore();
                if (isShowDot) {
                    // The dots are filled because drawXYAlias left linePaint in FILL style. A
                    // white inner circle 1.5 * density smaller turns each dot into a coloured
                    // ring.
                    if (isShowNational) {
                        linePaint.setColor(nationalColor);
                        // Example: with min 2, delta 3, yStart 168 and height 158, a value of 3.5
                        // maps to 168 - 0.5 * 158 = 89.
                        float y = yStart - (mList.get(currentIndex).getNational() - yLeftMinValue) / delta * totalYAliasHeight;
                        canvas.drawCircle(currentX, y, radius, linePaint);
                        linePaint.setColor(Color.WHITE);
                        canvas.drawCircle(currentX, y, radius - 1.5f * density, linePaint);
                    }
                    if (isShowCity) {
                        linePaint.setColor(cityColor);
                        float y = yStart - (mList.get(currentIndex).getCity() - yLeftMinValue) / delta * totalYAliasHeight;
                        canvas.drawCircle(currentX, y, radius, linePaint);
                        linePaint.setColor(Color.WHITE);
                        canvas.drawCircle(currentX, y, radius - 1.5f * density, linePaint);
                    }
                    if (isShowRural) {
                        linePaint.setColor(ruralColor);
                        float y = yStart - (mList.get(currentIndex).getRural() - yLeftMinValue) / delta * totalYAliasHeight;
                        canvas.drawCircle(currentX, y, radius, linePaint);
                        linePaint.setColor(Color.WHITE);
                        canvas.drawCircle(currentX, y, radius - 1.5f * density, linePaint);
                    }
                }
            }
        }
    }

    private boolean isDataValid() {
        return mList != null && mList.size() > 0;
    }

    private void drawLines(Canvas canvas) {
        // Each series starts at xStart with entry start and steps xItemWidth per entry to the end
        // of mList, so every path holds mList.size() - start points.
        float centerX = xStart;
        if (isShowNational) {
            int i = start;
            mNationalPath.reset();
            mNationalPath.moveTo(centerX, yStart - (mList.get(i).getNational() - yLeftMinValue) / delta * totalYAliasHeight);
            i++;
            for (; i < mList.size(); i++) {
                centerX += xItemWidth;
                mNationalPath.lineTo(centerX, yStart - (mList.get(i).getNational() - yLeftMinValue) / delta * totalYAliasHeight);
            }
            mPaint.setColor(nationalColor);
            canvas.drawPath(mNationalPath, mPaint);
            // Each series block resets centerX so the next series also begins at xStart.
            centerX = xStart;
        }
        if (isShowCity) {
            int i = start;
            mCityPath.reset();
            mCityPath.moveTo(centerX, yStart - (mList.get(i).getCity() - yLeftMinValue) / delta * totalYAliasHeight);
            i++;
            for (; i < mList.size(); i++) {
                centerX += xItemWidth;
                mCityPath.lineTo(centerX, yStart - (mList.get(i).getCity() - yLeftMinValue) / delta * totalYAliasHeight);
            }
            mPaint.setColor(cityColor);
            canvas.drawPath(mCityPath, mPaint);
            centerX = xStart;
        }
        if (isShowRural) {
            int i = start;
            mRuralPath.reset();
            mRuralPath.moveTo(centerX, yStart - (mList.get(i).getRural() - yLeftMinValue) / delta * totalYAliasHeight);
            i++;
            for (; i < mList.size(); i++) {
                centerX += xItemWidth;
                mRuralPath.lineTo(centerX, yStart - (mList.get(i).getRural() - yLeftMinValue) / delta * totalYAliasHeight);
            }
            mPaint.setColor(ruralColor);
            canvas.drawPath(mRuralPath, mPaint);
        }
    }

    private void drawXYAlias(Canvas canvas) {
        // The paint's state carries over: after this method it has no path effect and is in FILL
        // style, which the indicator in onDraw relies on.
        linePaint.setStrokeWidth(otherLineWidth);
        linePaint.setColor(kdLineColor);
        linePaint.setStyle(Paint.Style.FILL);
        canvas.drawLine(xStart, yStart, xStart + totalXAliasWidth, yStart, linePaint);
        canvas.drawLine(xStart, topPadding, xStart, height - bottomPadding, linePaint);
        canvas.drawLine(xStart + totalXAliasWidth, topPadding, xStart + totalXAliasWidth, height - bottomPadding + yAliasOffset, linePaint);
        kdTextPaint.setTextSize(valueTextSize);
        kdTextPaint.setTextAlign(Paint.Align.RIGHT);
        // Nine ticks and labels from yStart upward, one per band edge. The bottom edge gets no
        // dashed grid line because the x axis already covers it.
        for (int i = 0; i <= LEFT_Y_ALIAS_COUNT; i++) {
            float y = yStart - i * yLeftAliasItemHeight;
            if (i != 0) {
                linePaint.setStrokeWidth(dashLineWidth);
                linePaint.setColor(dashLineColor);
                linePaint.setPathEffect(pathEffect);
                canvas.drawLine(xStart, y, xStart + totalXAliasWidth, y, linePaint);
            }
            linePaint.setStrokeWidth(otherLineWidth);
            canvas.drawText(DoubleUtil.formatFloatDot1(yLeftMinValue + i * yLeftAliasItemValue), xStart - kdPadding, y + FontUtils.getFontBaseLine(kdTextPaint.getFontMetrics()), kdTextPaint);
            linePaint.setColor(kdLineColor);
            // The path effect is cleared so the short tick at the left axis is drawn solid.
            linePaint.setPathEffect(null);
            canvas.drawLine(xStart - xAliasOffset, y, xStart, y, linePaint);
        }
        kdTextPaint.setTextSize(nameTextSize);
        kdTextPaint.setTextAlign(Paint.Align.CENTER);
        // Label step in entries: 2, 6 or 20 for one, three or ten years. Labels go at start, start
        // + skip and so on, up to four steps.
        int skip = type * MONTHS_OF_YEAR / 6;
        for (int i = 0; i < 5; i++) {
            if (start + skip * i >= mList.size()) {
                break;
            }
            float centerX = xStart + skip * i * xItemWidth;
            canvas.drawLine(centerX, yStart, centerX, yStart + yAliasOffset, linePaint);
            // Labels whose index lies past the end of mList are not drawn.
            canvas.drawText(mList.get(start + skip * i).getYear(), centerX, height, kdTextPaint);
        }
        // The last entry's year is always placed at the right axis, even when shorter data ends
        // before it.
        float centerX = xStart + totalXAliasWidth;
        canvas.drawLine(centerX, yStart, centerX, yStart + yAliasOffset, linePaint);
        canvas.drawText(mList.get(mList.size() - 1).getYear(), centerX, height, kdTextPaint);
        // A label at step five is drawn only if it exists and is far enough from the right-end
        // label. One-year example: total width is 11 steps, so the gap is one xItemWidth, compared
        // with half the width of both year strings together.
        int i = 5;
        float spacing = totalXAliasWidth - skip * i * xItemWidth;
        String minWidthTxt = mList.get(mList.size() - 1).getYear() + mList.get(Math.min(start + skip * i, mList.size() - 1)).getYear();
        float minWidth = FontUtils.measureTextWidth(minWidthTxt, nameTextSize) / 2;
        if (start + skip * i < mList.size() && spacing > minWidth) {
            centerX = xStart + skip * i * xItemWidth;
            canvas.drawLine(centerX, yStart, centerX, yStart + yAliasOffset, linePaint);
            canvas.drawText(mList.get(start + skip * i).getYear(), centerX, height, kdTextPaint);
        }
    }

    public void setData(List<CpiEntity> list) {
        // A null or empty list is stored but triggers no calculation, and onDraw then draws
        // nothing.
        mList = list;
        if (isDataValid()) {
            ONE_YEAR_MAX_MIN = null;
            THREE_YEAR_MAX_MIN = null;
            TEN_YEAR_MAX_MIN = null;
            goCalculate();
            // Posting runs calculateValue later on the view's message queue, after the caches were
            // cleared above.
            post(calculateValue);
        }
    }

    // Hands goCalculate_aroundBody0 to AsyncAspect instead of running it directly.
    @AsyncMethod
    private void goCalculate() {
        JoinPoint point = Factory.makeJP(goCalculateJoinPoint, this, this);
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, point};
        aspect.a(new CpiView$AjcClosure1(os).linkClosureAndJoinPoint(69648));
    }

    /**
     * Fills only the three- and ten-year caches from the given view's list; the one-year pair is
     * left to calculateValue. The join point is not used.
     */
    static final void goCalculate_aroundBody0(CpiView view, JoinPoint point) {
        view.THREE_YEAR_MAX_MIN = view.getMaxMinValue(view.mList.subList(view.getTypeStartIndex(TYPE_THREE_YEAR), view.mList.size()));
        view.TEN_YEAR_MAX_MIN = view.getMaxMinValue(view.mList.subList(view.getTypeStartIndex(TYPE_TEN_YEAR), view.mList.size()));
    }

    private int getTypeStartIndex(int type) {
        // The range starts type * 12 entries before the end, clamped to 0. With 30 entries, one
        // year starts at 18 and three years at 0.
        int startIndex = mList.size() - type * MONTHS_OF_YEAR;
        if (startIndex < 0) {
            startIndex = 0;
        }
        return startIndex;
    }

    public void goInvalidate(boolean isShowNational, boolean isShowCity, boolean isShowRural) {
        // Only changes redraw; the bounds stay as they were, so hiding a series does not rescale
        // the axis.
        if (this.isShowNational != isShowNational || this.isShowCity != isShowCity || this.isShowRural != isShowRural) {
            this.isShowNational = isShowNational;
            this.isShowCity = isShowCity;
            this.isShowRural = isShowRural;
            invalidate();
        }
    }

    public void goInvalidate(int type) {
        // Needs data and a different type; the recalculation is posted, not run inline.
        if (isDataValid() && this.type != type) {
            this.type = type;
            post(calculateValue);
        }
    }

    /**
     * Touch redraws clear isInvalidateAuto so onDraw draws the indicator; invalidateByAuto sets it
     * to hide it again.
     */
    private void invalidateBySelf() {
        isInvalidateAuto = false;
        invalidate();
    }

    private void invalidateByAuto() {
        isInvalidateAuto = true;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The raw x is kept for calIndicatorLine, which clamps it during the next onDraw.
        eventX = event.getX();
        ViewParent parent = getParent();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = downY = event.getY();
                handleActionDownAndMove();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                lastY = event.getY();
                handleActionDownAndMove();
                if (parent != null) {
                    // The parent may take over again only after vertical drift reaches 40% of the
                    // height, for example 80 px in a 200 px view.
                    parent.requestDisallowInterceptTouchEvent(Math.abs(lastY - downY) < 0.4 * height);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting or cancelling hides the indicator and reports the range from start to
                // the last index.
                invalidateByAuto();
                if (null != mIOnTouchActionListener && isDataValid()) {
                    mIOnTouchActionListener.onTouchUp(start, mList.size() - 1);
                }
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        // Always consuming the event keeps the whole gesture, starting at ACTION_DOWN, in this
        // view.
        return true;
    }

    private void handleActionDownAndMove() {
        invalidateBySelf();
        if (null != mIOnTouchActionListener) {
            // The invalidate above only schedules a redraw, so the index reported here is the one
            // calIndicatorLine computed in the previous onDraw.
            mIOnTouchActionListener.onTouchDownAndMove(currentIndex);
        }
    }

    private void calIndicatorLine() {
        // The touch x is clamped between the first and last plotted points, then rounded to the
        // nearest entry index.
        currentX = Math.min(Math.max(eventX, xStart), xStart + xItemWidth * (mList.size() - 1 - start));
        xPosition = (currentX - xStart) / xItemWidth;
        currentIndex = start + Math.round(xPosition);
        // Example: xStart 40, xItemWidth 30, radius 8 and eventX 103 give xPosition 2.1 and index
        // start + 2. The offset of 3 is under 4, so the dots show.
        isShowDot = Math.abs(currentX - xStart - Math.round(xPosition) * xItemWidth) < radius / 2;
    }

    public void setOnTouchActionListener(IOnTouchActionListener mIOnTouchActionListener) {
        this.mIOnTouchActionListener = mIOnTouchActionListener;
    }

    private float[] getMaxMinValue(List<CpiEntity> mList) {
        float[] maxMin;
        // No entries give bounds {0, 0}.
        if (null == mList || mList.size() == 0) {
            maxMin = new float[]{0, 0};
        } else if (mList.size() == 1) {
            // A single entry returns that entity's own array; element 0 is read as the max and
            // element 1 as the min.
            maxMin = mList.get(0).getMaxMin();
        } else {
            int len = mList.size();
            float tempMax;
            float tempMin;
            int start;
            // An even length seeds the result from the first two entries, an odd length from the
            // first one, so the remaining entries always form whole pairs.
            if (len % 2 == 0) {
                start = 2;
                float[] MAX_MIN_1 = mList.get(0).getMaxMin();
                float[] MAX_MIN_2 = mList.get(1).getMaxMin();
                tempMax = Math.max(MAX_MIN_1[0], MAX_MIN_2[0]);
                tempMin = Math.min(MAX_MIN_1[1], MAX_MIN_2[1]);
            } else {
                start = 1;
                tempMax = mList.get(0).getMaxMin()[0];
                tempMin = mList.get(0).getMaxMin()[1];
            }
            // Compares each pair first, then the pair's extremes against the running ones. For
            // length 5, this seeds from index 0 and then checks pairs (1,2) and (3,4).
            for (; start < len; start += 2) {
                float[] MAX_MIN_1 = mList.get(start).getMaxMin();
                float[] MAX_MIN_2 = mList.get(start + 1).getMaxMin();
                float max = Math.max(MAX_MIN_1[0], MAX_MIN_2[0]);
                float min = Math.min(MAX_MIN_1[1], MAX_MIN_2[1]);

                if (max > tempMax) {
                    tempMax = max;
                }
                if (min < tempMin) {
                    tempMin = min;
                }
            }
            maxMin = new float[]{tempMax, tempMin};
        }
        return maxMin;
    }

    /**
     * Receives the snapped entry index during touch down and move, and the plotted start index
     * with the last index on lift, cancel or recalculation.
     */
    public interface IOnTouchActionListener {
        void onTouchDownAndMove(int index);

        void onTouchUp(int start, int end);
    }
}
