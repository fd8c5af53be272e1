/*
 * Draws a bar chart of percentage values, one column per value, with a name under each column.
 * setData finds a value range that always includes zero, adding 20% headroom on the sides that
 * have data, and picks how many column slots fit across the width. With more than seven values a
 * horizontal drag moves a start offset one column at a time. onDraw moves the origin to the zero
 * line's left end, then for each visible slot draws a grey track, the value bar, its percent
 * label, the wrapped name and a dot. When the first column is fixed, value 0 always stays in slot
 * 0 in its own color while the rest scroll.
 */
package com.belderix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

public class ProductScrollBarView extends View {

    /**
     * cWidth and cHeight are the plotting area, recomputed on each draw from the view size and
     * font height.
     */
    float cWidth;
    float cHeight;
    float height;
    float width;
    float colWidth;
    /**
     * Number of column slots across cWidth; at 7.5 the eighth slot is only half shown.
     */
    float colNumber;
    float orgX;
    float orgY;
    /**
     * Offset of the first scrolled column into colValues; setData resets it to 0.
     */
    int startIndex;

    float colMax;
    float colMin;
    float colDelta;

    /**
     * X of the last point where the drag moved the chart by a column.
     */
    float dragBegin;

    private List<Float> colValues;
    private List<String> colNames;
    public boolean isFirstColFixed = true;

    /**
     * When true, setData uses 8 slots and leaves any existing touch listener as it is, so it must
     * be set before setData.
     */
    public boolean isTypeOne = false;

    TextPaint mTextPaint;
    Paint position_line_Paint;

    public ProductScrollBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextSize(28);
        position_line_Paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    }

    public ProductScrollBarView(Context context) {
        this(context, null);
    }

    public ProductScrollBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Worked range: values [5, -2, 3] give colMax 5*1.2 = 6.0, colMin -2*1.2 = -2.4 and colDelta
     * 8.4; all-positive [1, 2] give colMax 2.4 and colMin 0.
     */
    public void setData(List<Float> colValues, List<String> colNames, boolean isFirstColFixed) {
        this.isFirstColFixed = isFirstColFixed;
        this.colValues = colValues;
        this.colNames = colNames;
        startIndex = 0;
        colMax = 0;
        colMin = 0;
        // Both bounds start at 0, so the range always contains zero even when every value has the
        // same sign.
        for (float value : colValues) {
            if (value > colMax) {
                colMax = value;
            }
            if (value < colMin) {
                colMin = value;
            }
        }
        if (colMax < 0) {
            colMax = 0;
        } else {
            colMax = (float) (colMax * 1.2);
        }
        if (colMin < 0) {
            colMin = (float) (colMin * 1.2);
        } else {
            colMin = 0;
        }
        colDelta = colMax - colMin;
        if (isTypeOne) {
            colNumber = 8f;
            postInvalidate();
        } else {
            if (colValues.size() > 7) {
                colNumber = 7.5F;
                // Only installed when the values outrun the seven visible slots.
                setOnTouchListener(((v, event) -> {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            dragBegin = event.getX();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // Each move past 50 px shifts one column and resets the reference
                            // point. A 60 px drag right lowers startIndex by 1 to show earlier
                            // columns, and at most one step happens per move event.
                            if (event.getX() - dragBegin > 50) {
                                dragBegin = event.getX();
                                startIndex--;
                                if (startIndex < 0) {
                                    startIndex = 0;
                                }
                                invalidate();
                            } else if (event.getX() - dragBegin < -50) {
                                dragBegin = event.getX();
                                startIndex++;
                                // Keeps startIndex + 7 within the list; with 10 values startIndex
                                // stops at 3.
                                if (startIndex + 7 > colValues.size()) {
                                    startIndex--;
                                }
                                invalidate();
                            }
                            break;
                    }
                    // Consuming every event, ACTION_DOWN included, keeps the move events coming to
                    // this listener.
                    return true;
                }));
                postInvalidate();
            } else {
                colNumber = 7F;
                // Seven or fewer values all fit, so dragging is switched off and startIndex stays
                // 0.
                setOnTouchListener(null);
                postInvalidate();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (colValues == null || colNames == null) {
            return;
        }
        // maxX, the width of a sample label, sets the left margin; maxY, the font's top extent, is
        // the unit for all vertical spacing.
        float maxX = mTextPaint.measureText("MMM.MM");
        float maxY = -mTextPaint.getFontMetrics().top;
        width = this.getWidth();
        height = this.getHeight();
        orgX = maxX / 2;
        // The origin sits 6 text heights above the bottom, leaving room for the dot row and the
        // wrapped names; cHeight takes one more height off for the top label.
        orgY = height - 6 * maxY;
        canvas.translate(orgX, orgY);
        colWidth = (width - orgX) / colNumber;
        cWidth = width - orgX;
        cHeight = height - 7 * maxY;
        position_line_Paint.setColor(Color.BLACK);
        //画Y轴
        canvas.drawLine(0, 0, 0, -cHeight, position_line_Paint);
        //画零值线
        float y0 = -(0 - colMin) / colDelta * cHeight;
        canvas.drawLine(-orgX / 2, y0, width, y0, position_line_Paint);
        //画分割线
        position_line_Paint.setColor(0xFF333333);
        // Separator row 1.5 text heights below the origin, on which the column dots sit.
        canvas.drawLine(-orgX / 2, 1.5f * maxY, width, 1.5f * maxY, position_line_Paint);

        String YAxisTop = String.format("%.2f%%", colMax);
        String YAxisBottom = String.format("%.2f%%", colMin);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(YAxisTop, 0, -cHeight, mTextPaint);
        canvas.drawText(YAxisBottom, 0, maxY, mTextPaint);

        for (int i = 0; i < colValues.size(); i++) {
            int realIndex;
            // With the first column fixed and startIndex 2, slots 0, 1 and 2 show values 0, 3 and
            // 4.
            if (isFirstColFixed) {
                if (i > 0) {
                    realIndex = i + startIndex;
                } else {
                    realIndex = i;
                }
            } else {
                realIndex = i + startIndex;
            }
            // Ends the whole draw once a slot maps past the last value, so later slots stay blank.
            if (realIndex > colValues.size() - 1) {
                return;
            }
            // The bar fills the middle half of its slot, from a quarter to three quarters of
            // colWidth.
            float x1 = i * colWidth + colWidth / 4;
            float x2 = i * colWidth + colWidth * 3 / 4;
            float y1 = 0;
            if (colValues.get(realIndex) >= 0) {
                y1 = colMax;
            } else {
                y1 = colMin;
            }

            float colValuesValue = colValues.get(realIndex);
            float y2 = -(colValuesValue - colMin) / colDelta * cHeight;
            // y3 is the zero line, so every bar and its grey track start there; y2 is the value's
            // own height.
            float y3 = -(0 - colMin) / colDelta * cHeight;
            Path mPath = new Path();
            mPath.moveTo(x1, y3);
            mPath.lineTo(x1, -cHeight);
            mPath.lineTo(x2, -cHeight);
            mPath.lineTo(x2, y3);
            mPath.close();
            position_line_Paint.setColor(0xFFF5F5F5);
            canvas.drawPath(mPath, position_line_Paint);
            // The fixed first column gets its own color; otherwise negative and positive values
            // get different colors.
            if (isFirstColFixed && realIndex == 0) {
                position_line_Paint.setColor(0xFFDB9834);
            } else {
                if (colValuesValue < 0) {
                    position_line_Paint.setColor(0xFF1AAE52);
                } else {
                    position_line_Paint.setColor(0xFF1A95EC);
                }
            }
            mPath.reset();
            mPath.moveTo(x1, y3);
            mPath.lineTo(x1, y2);
            mPath.lineTo(x2, y2);
            mPath.lineTo(x2, y3);
            mPath.close();
            canvas.drawPath(mPath, position_line_Paint);
            if (isFirstColFixed && realIndex == 0) {
                position_line_Paint.setColor(0xFFE69008);
            } else {
                if (colValuesValue < 0) {
                    position_line_Paint.setColor(0xFF089FE6);
                } else {
                    position_line_Paint.setColor(0xFF1AAE52);
                }
            }
            String strVal = String.format("%.2f%%", colValuesValue);
            // Positive labels go one text height above the bar top; negative labels go below the
            // bar end.
            if (colValuesValue >= 0) {
                canvas.drawText(strVal, (i * colWidth + colWidth / 2), y2 - maxY, mTextPaint);
            } else {
                canvas.drawText(strVal, (i * colWidth + colWidth / 2), 1.5f * maxY + y2, mTextPaint);
            }
            String colName = colNames.get(realIndex);
            String mStringRect = "赢赢 ";
            // The width of a fixed sample string is the wrap width for names, so longer names
            // break onto more lines.
            int textHeight = (int) mTextPaint.measureText(mStringRect);
            StaticLayout layout = new StaticLayout(colName, mTextPaint, textHeight, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
            // save and restore undo the per-column translation, so the next column's coordinates
            // still start from the chart origin.
            canvas.save();//锁画布(为了保存之前的画布状态)
            canvas.translate(i * colWidth + colWidth / 2, 2 * maxY);
            //开始绘制文本内容
            layout.draw(canvas);
            canvas.restore();//恢复画布
            if (isFirstColFixed && realIndex == 0) {
                position_line_Paint.setColor(0xFFE69008);
            } else {
                position_line_Paint.setColor(0xFF089FE6);
            }
            // Dot of radius 10 px centred on the column, on the separator row.
            canvas.drawCircle(i * colWidth + colWidth / 2, 1.5f * maxY, 10, position_line_Paint);
        }
    }

}
