/*
 * Draws a bar chart of up to six signed values with two horizontal reference lines for the
 * industry and market averages, plus a legend under the chart. setData stores the arrays and
 * resets the range, and onDraw checks the data and widens max and min with getMaxAndMin. It then
 * lays out the geometry, draws the axes, labels and bars through drawXYAXis, and adds the
 * reference lines and legend. The fields max, min, bounds and xAliasNameMaxPosition are shared
 * across these methods. The legend must be drawn after drawXYAXis, because its row sits below the
 * lowest X label line that drawMultiLineText records.
 */
package com.belderix.view.v3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.belderix.utils.DoubleUtil;

import java.util.Arrays;
import java.util.List;

/**
 * 柱状图+折线（正负）
 * */
public class CombinedPNView extends View {

    private float startX, startY; //X轴正方向起始坐标，Y轴正方向起始坐标
    private float xWidth, yHeight; //X轴的宽度，Y轴的高度
    private float itemWidth; //每项之间的间距
    private int xItemCount; // X轴显示的名称个数
    private int xMaxItemCount = 6; // X轴最多显示名称个数
    private String[] colName; //  X轴显示的名称
    private float[] colValue; // 每个X轴对应的Y轴值
    private Paint mPaint;
    private float density; // 系统密度

    /**
     * Both start at 0 and only ever widen, so the plotted range always includes zero.
     */
    private float max = 0.0f;
    private float min = 0.0f;
    private float market = 0.0f, industry = 0.0f;
    private float xAliasNameMaxPosition; // X轴文字描述最大高度

    public CombinedPNView(Context context) {
        this(context, null);
    }

    public CombinedPNView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CombinedPNView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        density = this.getResources().getDisplayMetrics().density;
        // The plot height is a fixed 100dp, whatever size the view is given.
        yHeight = 100 * density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Invalid or missing data leaves the view blank rather than throwing during layout math.
        if (!isValueValid()) return;
        getMaxAndMin();
        // The 20dp left margin leaves room for Y labels, which are right-aligned 5dp left of the
        // axis.
        startX = 20 * density + getPaddingLeft();
        startY = getPaddingTop() + 1;
        xWidth = getWidth() - startX - getPaddingRight();
        xItemCount = colName.length;
        // Slots are sized for the maximum of six items, not for colName.length. Slot i sits at
        // startX + i * itemWidth, so fewer items leave empty slots on the right and the reference
        // lines always span slots 1 to 6.
        itemWidth = xWidth / (xMaxItemCount + 1);
        mPaint.setStrokeWidth(1);
        mPaint.setTextAlign(Paint.Align.RIGHT);
        bounds = new Rect();
        drawXYAXis(canvas);
        // 画行业均线
        mPaint.setStrokeWidth(5);
        mPaint.setColor(0xFFD52C34);
        // Values map to y = startY + yHeight * (max - v) / (max - min). With max 10, min -5 and a
        // 100dp height, an industry average of 0 lands 66.7dp below startY.
        canvas.drawLine(startX + itemWidth, startY + yHeight * (max - industry) / (max - min), startX + 6 * itemWidth,
                startY + yHeight * (max - industry) / (max - min), mPaint);
        // 画大盘均线
        mPaint.setColor(0xFF946001);
        canvas.drawLine(startX + itemWidth, startY + yHeight * (max - market) / (max - min), startX + 6 * itemWidth,
                startY + yHeight * (max - market) / (max - min), mPaint);

        mPaint.setTextSize(12 * density);
        mPaint.setStrokeWidth(1);
        mPaint.setTextAlign(Paint.Align.LEFT);

        RectF bottomLeftRectF = new RectF();
        bottomLeftRectF.left = 100 * density;
        bottomLeftRectF.right = bottomLeftRectF.left + 31 * density;
        bottomLeftRectF.top = xAliasNameMaxPosition + 16 * density;
        bottomLeftRectF.bottom = bottomLeftRectF.top + 3 * density;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0xFFD52C34);
        canvas.drawRect(bottomLeftRectF, mPaint);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // The baseline is the rectangle's middle minus descent plus half the full font height,
        // which vertically centres the text on the colour swatch.
        canvas.drawText("行业平均", bottomLeftRectF.right + 5 * density,
                (bottomLeftRectF.top + bottomLeftRectF.bottom) / 2 - fm.descent + (fm.bottom - fm.top) / 2, mPaint);

        RectF bottomRightRectF = new RectF();
        // The second swatch starts 10dp right of the view's horizontal centre, so the two legend
        // entries split the width.
        bottomRightRectF.left = getWidth() / 2 + 10 * density;
        bottomRightRectF.right = bottomRightRectF.left + 20 * density;
        bottomRightRectF.top = bottomLeftRectF.top;
        bottomRightRectF.bottom = bottomLeftRectF.bottom;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0xFF946001);
        canvas.drawRect(bottomRightRectF, mPaint);
        mPaint.setTextAlign(Paint.Align.LEFT);
        fm = mPaint.getFontMetrics();
        mPaint.getTextBounds("市场平均", 0, "市场平均" .length(), bounds);
        canvas.drawText("市场平均", bottomRightRectF.right + 5 * density,
                (bottomRightRectF.top + bottomRightRectF.bottom) / 2 - fm.descent + (fm.bottom - fm.top) / 2, mPaint);
    }

    private void drawXYAXis(Canvas canvas) {
        mPaint.setColor(0xFF000000);
        canvas.drawLine(startX, startY + yHeight, startX + xWidth, startY + yHeight, mPaint);
        // The X axis runs along the bottom of the plot area, at startY + yHeight, not at the zero
        // value.
        canvas.drawLine(startX, startY, startX, startY + yHeight, mPaint);

        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(15 * density);
        mPaint.setColor(0xFF666666);
        // Index 0 draws only the origin tick. Indexes 1 and up also draw the label colName[i - 1]
        // 15dp below the axis.
        for (int i = 0; i < xItemCount + 1; i++) { // 画X轴坐标点
            canvas.drawLine(startX + i * itemWidth, startY + yHeight, startX + i * itemWidth, startY + yHeight + 6, mPaint);
            if (i > 0) { // 画X轴坐标文字
                String text = colName[i - 1];
                drawMultiLineText(text, startX + i * itemWidth, startY + yHeight + 15 * density, mPaint, canvas);
            }
        }
        mPaint.setTextAlign(Paint.Align.RIGHT);
        mPaint.setTextSize(9 * density);
        mPaint.setColor(0xFF000000);
        canvas.drawLine(startX - 6, startY + yHeight, startX, startY + yHeight, mPaint);
        canvas.drawLine(startX - 6, startY, startX, startY, mPaint);

        mPaint.setColor(0xFF666666);
        mPaint.getTextBounds(DoubleUtil.formatFloatDot1(max), 0, DoubleUtil.formatFloatDot1(max).length(), bounds);
        // Putting the baseline at startY plus the text height makes the max label hang just below
        // the top tick.
        canvas.drawText(String.valueOf(max), startX - 5 * density, startY + bounds.height(), mPaint); // Y轴坐标大值
        mPaint.getTextBounds(DoubleUtil.formatFloatDot1(min), 0, DoubleUtil.formatFloatDot1(min).length(), bounds);
        canvas.drawText(String.valueOf(min), startX - 5 * density, startY + yHeight, mPaint); // Y轴坐标小值
        // Because the range always contains zero, this branch runs when zero is an end of the
        // range, either min == 0 or max == 0. A midpoint label is then shown instead of a zero
        // tick.
        if (min >= 0 || max <= 0) {
            mPaint.setColor(0xFF000000);
            canvas.drawLine(startX - 3 * density, startY + yHeight / 2, startX, startY + yHeight / 2, mPaint); // Y轴居中刻度线
            mPaint.getTextBounds(DoubleUtil.formatFloatDot1((max + min) / 2), 0, DoubleUtil.formatFloatDot1((max + min) / 2).length(), bounds);
            mPaint.setColor(0xFF666666);
            canvas.drawText(DoubleUtil.formatFloatDot1((max + min) / 2), startX - 5 * density, startY + yHeight / 2 + bounds.height() / 2, mPaint); // Y轴居中值
        } else { // 数值范围包含0
            mPaint.setColor(0xFF000000);
            // Zero sits max / (max - min) of the way down; with max 10 and min -5 that is 2/3 of
            // yHeight.
            canvas.drawLine(startX - 3 * density, startY + yHeight * (max / (max - min)), startX, startY + yHeight * (max / (max - min)), mPaint); // 画Y轴0刻度线
            mPaint.getTextBounds("0", 0, "0".length(), bounds);
            mPaint.setColor(0xFF666666);
            canvas.drawText("0", startX - 5 * density, startY + yHeight * max / (max - min) + bounds.height() / 2, mPaint); // 写Y轴0刻度说明
        }

        RectF barRectF = new RectF();
        mPaint.setStyle(Paint.Style.FILL);
        // Each bar is 34dp wide, centred on its slot, and spans from its value to the zero line.
        for (int i = 1; i < xItemCount + 1; i++) { // 画柱状
            barRectF.left = startX + i * itemWidth - 17 * density;
            barRectF.right = startX + i * itemWidth + 17 * density;
            barRectF.top = startY + yHeight * (max - colValue[i - 1]) / (max - min);
            barRectF.bottom = startY + yHeight * max / (max - min);
            // A negative value maps below the zero line, so top and bottom are swapped to keep the
            // rectangle valid and the bar is coloured red. Zero or positive values are blue, and a
            // value of exactly 0 gives a zero-height bar.
            if (barRectF.top > barRectF.bottom) {
                float temp = barRectF.top;
                barRectF.top = barRectF.bottom;
                barRectF.bottom = temp;
                mPaint.setColor(0x88FF0000); // 半透明的红色
            } else {
                mPaint.setColor(0x882C60CA); // 半透明的蓝色
            }
            canvas.drawRect(barRectF, mPaint);
        }
    }

    /**
     * Resetting max, min and the label extent makes the next draw size the chart from the new data
     * alone. postInvalidate lets this be called from any thread.
     */
    public void setData(String[] colName, float[] colValue, float market, float industry) {
        max = 0.0f;
        min = 0.0f;
        xAliasNameMaxPosition = 0.0f;
        this.colName = colName;
        this.colValue = colValue;
        this.market = market;
        this.industry = industry;
        postInvalidate();
    }

    private boolean isValueValid() {
        // Accepts only non-null arrays of equal length with at most xMaxItemCount entries. Empty
        // arrays pass and draw the axes without bars.
        if (colName == null || colValue == null || colName.length > xMaxItemCount || colValue.length > xMaxItemCount || colName.length != colValue.length)
            return false;
        return true;
    }

    public void getMaxAndMin() {
        if (colValue != null) {
            for (int i = 0; i < colValue.length; i++) {
                max = max > colValue[i] ? max : colValue[i];
                min = min < colValue[i] ? min : colValue[i];
            }
            // The two averages are folded into the range so that their lines stay inside the plot.
            max = max > industry ? max : industry;
            max = max > market ? max : market;
            min = min < industry ? min : industry;
            min = min < market ? min : market;
            // Both limits are passed through DoubleUtil.formatFloatDot1 and parsed back, so the
            // axis labels and the scaling use the same values.
            max = Float.parseFloat(DoubleUtil.formatFloatDot1(max));
            min = Float.parseFloat(DoubleUtil.formatFloatDot1(min));
        }
    }

    /**
     * Allocated in onDraw and reused by the text measuring calls during a draw.
     */
    Rect bounds;

    private void drawMultiLineText(String str, float x, float y, Paint paint, Canvas canvas) {
        if (TextUtils.isEmpty(str)) return;
        List<String> array = Arrays.asList(str.split("\n"));
        // Line height is ascent plus descent, plus the stroke width when the paint strokes, and
        // each gap adds 5% of that height. For example, a 20px height puts line i at y + 21i.
        float txtHeight = -paint.ascent() + paint.descent();
        if (paint.getStyle() == Paint.Style.FILL_AND_STROKE || paint.getStyle() == Paint.Style.STROKE) {
            txtHeight += paint.getStrokeWidth();
        }
        float lineDivider = txtHeight * 0.05f;
        float xAliasNamePosition = 0f;
        for (int i = 0; i < array.size(); i++) {
            xAliasNamePosition = y + (txtHeight + lineDivider) * i;
            canvas.drawText(array.get(i), x, xAliasNamePosition, paint);
        }

        // Keeps the deepest last-line baseline across all labels. An empty label returns early and
        // does not update it.
        xAliasNameMaxPosition = xAliasNamePosition > xAliasNameMaxPosition ? xAliasNamePosition : xAliasNameMaxPosition;
    }
}
