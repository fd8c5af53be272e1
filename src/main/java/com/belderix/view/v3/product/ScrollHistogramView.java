/*
 * Bar chart of up to MAX_NUM columns, each holding a self bar and a market bar side by side on one
 * shared scale. Every column gets a tick and a label, and a colored legend sits below. setData
 * stores the series and requests layout. onDraw does nothing until isValueValid passes, then draws
 * ticks and labels, then bars, then the legend. startX, startY, xWidth, max, min and the paints
 * come from BaseCharView.
 */
package com.belderix.view.v3.product;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.belderix.utils.DoubleUtil;
import com.belderix.view.chart.BaseCharView;

/**
 * 柱状图
 */

public class ScrollHistogramView extends BaseCharView {

    public static final int TYPE_PROFIT = 0;//EPS
    public static final int TYPE_PROFIT_RATE = 1;//ROE

    /**
     * The self values set the column count; the market values may be shorter, and columns past
     * their end get no market bar.
     */
    private float[] ySelfLineValues;
    private float[] yMarketLineValues;

    private int lineIndustryColor = 0xff7a99d8;
    private int lineMarketColor = 0xffffd25a;
    /**
     * -1 means no data yet; otherwise the field is TYPE_PROFIT or TYPE_PROFIT_RATE and picks a row
     * of bottomDesc.
     */
    private int type = -1;
    private String[] xColumnNames;
    /**
     * The first label takes the self color and the second the market color; the third entry of row
     * 0 is drawn only for TYPE_PROFIT.
     */
    private String[][] bottomDesc = {
            {"每股收益", "行业", "单位(元)"},
            {"净资产收益率", "行业"}};

    public ScrollHistogramView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        yHeight = 160 * density;
        MAX_NUM = 5;
        innerRightPadding = 0;
    }

    public ScrollHistogramView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollHistogramView(Context context) {
        this(context, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        System.out.println(getClass().getSimpleName() + "onDraw");
        super.onDraw(canvas);
        if (!isValueValid()) {
            return;
        }
        // Each column is one fifth of xWidth whatever the count: with xWidth 500 each is 100 wide,
        // and three values fill the left 300.
        itemWidth = 1.0f * xWidth / MAX_NUM;
        itemCount = ySelfLineValues.length;
        drawXAXisKD(canvas);
        drawBar(canvas);
        drawBottomBar(canvas);
    }

    private void drawBottomBar(Canvas canvas) {
        mPaint.setStrokeWidth(1);
        mPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextSize(12 * density);
        String txt = bottomDesc[type][0];

        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        mTextPaint.getTextBounds(txt, 0, txt.length(), mBounds);
        RectF bottomLeftRectF = new RectF();
        // The label starts 6 dp right of the 10 dp swatch, so it ends 14 dp left of the center:
        // right edge = width/2 - 20 dp - label width.
        bottomLeftRectF.right = getWidth() / 2 - 10 * density - mBounds.width() - 10 * density;
        bottomLeftRectF.left = bottomLeftRectF.right - 10 * density;
        // Placed 15 dp plus one text height below the axis labels, matching the room
        // getDefaultHeight reserves.
        bottomLeftRectF.top = startY + yHeight + KD_WIDTH + KD_PADDING + 15 * density + mBounds.height();
        bottomLeftRectF.bottom = bottomLeftRectF.top + 5 * density;

        mPaint.setColor(lineIndustryColor);
        canvas.drawRect(bottomLeftRectF, mPaint);
        mTextPaint.setColor(lineIndustryColor);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        // Baseline = swatch center - descent + half the font height, which centers the text on the
        // 5 dp swatch.
        canvas.drawText(txt, bottomLeftRectF.right + 6 * density, (bottomLeftRectF.top + bottomLeftRectF.bottom) / 2 - fm.descent + (fm.bottom - fm.top) / 2, mTextPaint);


        txt = bottomDesc[type][1];
        mTextPaint.getTextBounds(txt, 0, txt.length(), mBounds);
        RectF bottomRightRectF = new RectF();
        bottomRightRectF.left = getWidth() / 2 + 10 * density + mBounds.height();
        bottomRightRectF.right = bottomRightRectF.left + 10 * density;
        bottomRightRectF.top = bottomLeftRectF.top;
        bottomRightRectF.bottom = bottomLeftRectF.bottom;

        mPaint.setColor(lineMarketColor);
        canvas.drawRect(bottomRightRectF, mPaint);
        mTextPaint.setColor(lineMarketColor);
        mTextPaint.getTextBounds(txt, 0, txt.length(), mBounds);
        canvas.drawText(txt, bottomRightRectF.right + 6 * density, (bottomRightRectF.top + bottomRightRectF.bottom) / 2 - fm.descent + (fm.bottom - fm.top) / 2, mTextPaint);

        // The third label goes 10 dp after the second, whose width was measured just above.
        if (type == TYPE_PROFIT) {
            txt = bottomDesc[0][2];
            mTextPaint.setColor(0xff000000);
            canvas.drawText(txt, bottomRightRectF.right + 6 * density + mBounds.width() + 10 * density, (bottomRightRectF.top + bottomRightRectF.bottom) / 2 - fm.descent + (fm.bottom - fm.top) / 2, mTextPaint);
        }

    }

    private void drawXAXisKD(Canvas canvas) {
        mPaint.setStrokeWidth(1);
        mPaint.setColor(0xff000000);
        mTextPaint.setTextSize(10 * density);
        mTextPaint.setColor(0xff000000);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.getTextBounds(xColumnNames[0], 0, xColumnNames[0].length(), mBounds);
        for (int i = 0; i < itemCount; ++i) {
            // itemWidth/3 + itemWidth/6 is half a column, so ticks and labels sit at column
            // centers: with itemWidth 100, column 1 is at startX + 150. Every label uses the
            // height measured from the first one.
            canvas.drawLine(startX + i * itemWidth + itemWidth / 3 + itemWidth / 6, startY + yHeight, startX + i * itemWidth + itemWidth / 3 + itemWidth / 6, startY + yHeight + KD_WIDTH, mPaint);
            canvas.drawText(xColumnNames[i], startX + i * itemWidth + itemWidth / 3 + itemWidth / 6, startY + yHeight + KD_WIDTH + KD_PADDING + mBounds.height(), mTextPaint);
        }
    }

    private void drawBar(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(2);
        RectF rectF = new RectF();
        for (int i = 0; i < itemCount; ++i) {
            // The self bar spans itemWidth/6 to itemWidth/2 and the market bar itemWidth/2 to 5/6,
            // a centered pair: with itemWidth 90 that is 15 to 45 and 45 to 75.
            rectF.left = startX + i * itemWidth + itemWidth / 6;
            rectF.right = rectF.left + itemWidth / 3;
            // The top is the value's y and the bottom is the y of zero, startY +
            // yHeight*max/(max-min). With max 4, min -1 and yHeight 100, zero is at +80: 2 gives
            // top +40, and -1 gives top +100, which the swap turns into a bar from +80 down to
            // +100.
            rectF.top = startY + yHeight * (max - ySelfLineValues[i]) / (max - min);
            rectF.bottom = startY + yHeight * (max) / (max - min);
            if (rectF.top > rectF.bottom) {
                float temp = rectF.bottom;
                rectF.bottom = rectF.top;
                rectF.top = temp;
            }
            mPaint.setColor(lineIndustryColor);
            canvas.drawRect(rectF, mPaint);
            if (i < yMarketLineValues.length) {
                rectF.left = startX + i * itemWidth + itemWidth / 2;
                rectF.right = rectF.left + itemWidth / 3;
                rectF.top = startY + yHeight * (max - yMarketLineValues[i]) / (max - min);
                rectF.bottom = startY + yHeight * (max) / (max - min);
                if (rectF.top > rectF.bottom) {
                    float temp = rectF.bottom;
                    rectF.bottom = rectF.top;
                    rectF.top = temp;
                }
                mPaint.setColor(lineMarketColor);
                canvas.drawRect(rectF, mPaint);
            }
        }
    }

    public void setData(int type, String[] colName, float[] ySelfLineValues, float[] yMarketLineValues) {
        System.out.println(getClass().getSimpleName() + "setData");
        this.type = type;
        this.xColumnNames = colName;
        this.ySelfLineValues = ySelfLineValues;
        this.yMarketLineValues = yMarketLineValues;
        // requestLayout makes the view measure again, since getDefaultHeight grows once labels
        // exist.
        requestLayout();
    }

    @Override
    protected boolean isValueValid() {
        // An unknown type fails here, so bottomDesc is never indexed with -1. The market series is
        // checked only for null, and callers must supply one column name per self value.
        return (type == TYPE_PROFIT || type == TYPE_PROFIT_RATE)
                && yMarketLineValues != null
                && ySelfLineValues != null
                && xColumnNames != null
                && ySelfLineValues.length > 0
                && ySelfLineValues.length <= MAX_NUM;

    }

    @Override
    protected void getMaxAndMin() {
        if (type == TYPE_PROFIT_RATE) {
            isPercent = true;
        } else {
            isPercent = false;
            getBottomFadingEdgeStrength();
        }
        // Both series fold into one range seeded with 0, so the two bars share a scale; ROE bounds
        // get a percent sign.
        float[] LINE_MAX_AND_MIN = {0, 0};
        getMaxAndMin(LINE_MAX_AND_MIN, ySelfLineValues);
        getMaxAndMin(LINE_MAX_AND_MIN, yMarketLineValues);
        max = LINE_MAX_AND_MIN[0];
        min = LINE_MAX_AND_MIN[1];
        maxStr = DoubleUtil.formatFloatDot2(max) + (isPercent ? "%" : "");
        minStr = DoubleUtil.formatFloatDot2(min) + (isPercent ? "%" : "");
    }

    @Override
    protected int getDefaultHeight() {
        // The base covers padding, plot and tick. With labels it adds the x-label height at 10 dp,
        // plus a 12 dp sample height and 15 dp for the legend. mTextPaint's size changes as a side
        // effect, and onDraw resets it before use.
        float height = 2 * innerPadding + yHeight + KD_WIDTH + KD_PADDING;
        if (xColumnNames != null) {
            mTextPaint.setTextSize(10 * density);
            mTextPaint.getTextBounds(xColumnNames[0], 0, xColumnNames[0].length(), mBounds);
            height += mBounds.height();
            mTextPaint.setTextSize(12 * density);
            mTextPaint.getTextBounds("字体高度", 0, "字体高度".length(), mBounds);
            height += mBounds.height() + 15 * density;
        }
        return (int) height;
    }
}
