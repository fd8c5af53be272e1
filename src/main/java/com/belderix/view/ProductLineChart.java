/*
 * Draws a line chart of a list of float values with optional marker points and labels, and
 * refreshes through the RefreshView base class. setLineData stores the values and computes a
 * padded min/max range, and setPointData stores the markers; both request a redraw. onDraw lays a
 * four-by-four grid, moves the origin to the chart's baseline, then draws the filled line, the
 * markers with their labels and the fixed axis labels, in that order so each layer sits on the one
 * before. loadData asks the SingleControl given to setSingleControlAndPid for data, passing the
 * pid, a fixed code and how many values are already held.
 */
package com.belderix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.belderix.base.control.SingleControl;
import com.belderix.module.InvestFocusEntity;
import com.belderix.utils.ScreenUtil;
import com.belderix.view.refresh.RefreshView;

import java.util.List;

public class ProductLineChart extends RefreshView {
    private final String code = "000001.SHI";

    float width;//宽
    float height;//高
    float cWidth;//小图的宽
    float cHeight;//小图的高
    float orgX;//原点X坐标
    float orgY;//原点y坐标
    float lineMax;//y-轴距离圆点最大数
    float lineMin;//y-轴距离圆点最小数
    /**
     * Span lineMax - lineMin from setLineData; it maps lineMin to the baseline and lineMax to
     * cHeight above it.
     */
    float lineDelta;

    /**
     * Height reserved under the chart for the axis labels, 20dp; for example, density 2 gives
     * 40px.
     */
    float bottom;
    private List<Float> lineValues;
    private List<InvestFocusEntity.IndexListBean> pointValues;

    TextPaint mTextPaint;
    private float density;

    private long pid;

    /**
     * Pixel gap between a marker and its label box: the box starts this far left of the point and
     * sits this far above or below it.
     */
    float tagGap = 30;

    public ProductLineChart(Context context) {
        this(context, null);
    }

    public ProductLineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductLineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Passes a 60,000 ms delay to RefreshView.
        setDelayMillis(60 * 1000);

        density = ScreenUtil.getScreenDensity();

        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        mTextPaint.setTextSize(10 * density);
        mTextPaint.setColor(0xFF999999);

        bottom = 20 * density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Both origins are reset on each draw because orgY is moved to the baseline further down;
        // without the reset it would grow by cHeight on every frame.
        orgX = 0;
        orgY = 0;

        width = getWidth();
        // The plot area excludes the label strip and another 10px; for example, a 300px-tall view
        // at density 2 gives height 260 and cHeight 250.
        height = getHeight() - bottom;

        cWidth = width;
        cHeight = height - 10;

        Paint drawPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        drawPaint.setColor(0x22000000);
        // Draws five horizontal lines at 0, 1/4, 1/2, 3/4 and all of cHeight. The next loop adds
        // only the three inner vertical lines, so the left and right edges get none.
        for (int i = 0; i < 5; i++) {
            canvas.drawLine(orgX, orgY + cHeight / 4 * i, cWidth, orgY + cHeight / 4 * i, drawPaint);
        }

        for (int i = 1; i < 4; i++) {
            canvas.drawLine(orgX + cWidth / 4 * i, orgY, orgX + cWidth / 4 * i, orgY + cHeight, drawPaint);
        }


        orgX = 0;
        orgY += cHeight;
        // After this translate the baseline is y = 0, values are drawn at negative y going upward,
        // and the label strip lies at positive y. orgY keeps the value cHeight, which ResizeRect
        // compares against.
        canvas.translate(orgX, orgY);

        drawLine(canvas);

        drawPoints(canvas);

        drawBottomText(canvas);


    }

    private void drawBottomText(Canvas canvas) {

        mTextPaint.setTextAlign(Paint.Align.LEFT);
        // Labels sit two-thirds of the way down the strip. The left and right labels are inset
        // 15px and aligned outward, and the other three are centred at 1/4, 1/2 and 3/4 of the
        // width.
        canvas.drawText("9:30", 15, bottom * 2 / 3, mTextPaint);

        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText("15:00", width - 15, bottom * 2 / 3, mTextPaint);

        mTextPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("13:00", width / 2, bottom * 2 / 3, mTextPaint);


        mTextPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("10:30", width / 4, bottom * 2 / 3, mTextPaint);

        canvas.drawText("14:00", width * 3 / 4, bottom * 2 / 3, mTextPaint);

    }

    private void drawPoints(Canvas canvas) {
        // Markers need lineValues to find their y, so nothing is drawn until both lists are set.
        if (pointValues == null || lineValues == null)
            return;

        TextPaint FontPaint = new TextPaint();
        FontPaint.setColor(Color.BLACK);
        FontPaint.setTextSize(28);

        Paint drawPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        drawPaint.setStyle(Paint.Style.STROKE);
        drawPaint.setColor(0xFF089FE6);
        // The width is split into 241 equal slots, and index n sits in the middle of slot n, as in
        // drawLine; for example, width 482 gives avgX 2 and puts index 10 at x = 21.
        float avgX = width / 241;
        int tagNum = 0;
        for (int i = 0; i < pointValues.size(); i++) {
            InvestFocusEntity.IndexListBean point = pointValues.get(i);
            int index = point.getIndex();
            // A point whose index lies outside lineValues is skipped, with no label and no marker.
            if (index >= lineValues.size() || index < 0)
                continue;
            float f = lineValues.get(index);
            float cx = avgX * index + avgX / 2;
            // Uses the same mapping as drawLine: lineMin gives 0 and lineMax gives -cHeight.
            float cy = -(f - lineMin) / lineDelta * cHeight;

            // Only points with a non-blank name get a label box; the marker further down is drawn
            // for every in-range point.
            if (!TextUtils.isEmpty(point.getName().trim())) {
                float fTextHeight = -FontPaint.getFontMetrics().top;

                String extRate = point.getChangeRate();
                // Rates that do not start with "-" or "0.00" get a "+" prefix. For example, "1.25"
                // becomes "+1.25", while "-0.50" and "0.00" are left as they are.
                if (!(extRate.startsWith("-") || extRate.startsWith("0.00")))
                    extRate = "+" + extRate;

                float fTextWidth = FontPaint.measureText(point.getName() + point.getRiseName() + extRate);
                float textX = 0;
                float textY = 0;
                //如果是偶数
                if (i % 2 == 0) {
                    // Labels alternate by position in pointValues. Even ones end tagGap above the
                    // point, since the box bottom is cy - tagGap, and odd ones start tagGap below
                    // it.
                    textX = cx - tagGap;
                    textY = cy - tagGap - fTextHeight - 10;
                } else {
                    textX = cx - tagGap;
                    textY = cy + tagGap;
                }

                // The box height is the font's ascent plus 10px; the text baseline is later placed
                // 10px above the box bottom.
                RectF rect = new RectF(textX, textY, textX + fTextWidth, textY + fTextHeight + 10);

                // ResizeRect may move the box, so the connector and the text below use the
                // adjusted rect.
                ResizeRect(rect, cx, cy);

                // Overlapping points get a tinted red box with a 5px red border; the others get a
                // 1px grey outline.
                if (point.isIsOverlap()) {
                    drawPaint.setStrokeWidth(5);
                    drawPaint.setStyle(Paint.Style.FILL);
                    drawPaint.setColor(0x22C32531);
                    canvas.drawRoundRect(rect, 5, 5, drawPaint);

                    drawPaint.setStyle(Paint.Style.STROKE);
                    drawPaint.setColor(0xFFC32531);
                    canvas.drawRoundRect(rect, 5, 5, drawPaint);

                    // The connector runs from the point to the box edge that faces it: the top if
                    // the box lies below the point, otherwise the bottom.
                    if (rect.top > cy) {
                        canvas.drawLine(cx, cy, cx, rect.top, drawPaint);
                    } else {
                        canvas.drawLine(cx, cy, cx, rect.bottom, drawPaint);
                    }
                } else {
                    drawPaint.setStrokeWidth(1);
                    drawPaint.setStyle(Paint.Style.STROKE);
                    drawPaint.setColor(0xFF999999);
                    canvas.drawRoundRect(rect, 5, 5, drawPaint);

                    if (rect.top > cy) {
                        canvas.drawLine(cx, cy, cx, rect.top, drawPaint);
                    } else {
                        canvas.drawLine(cx, cy, cx, rect.bottom, drawPaint);
                    }
                }

                float drawX = rect.left;
                float drawY = rect.bottom - 10;

                FontPaint.setAntiAlias(true);
                FontPaint.setColor(Color.RED);
                // The name and rate are red and the rise name is black. Each piece starts where
                // the previous one's measured width ends, so together they fill the width measured
                // for the box.
                canvas.drawText(point.getName(), drawX, drawY, FontPaint);
                drawX += FontPaint.measureText(point.getName());

                FontPaint.setColor(Color.BLACK);
                canvas.drawText(point.getRiseName(), drawX, drawY, FontPaint);
                drawX += FontPaint.measureText(point.getRiseName());

                FontPaint.setColor(Color.RED);
                canvas.drawText(extRate, drawX, drawY, FontPaint);

                tagNum++;
            }

            //画标点
            if (point.isIsOverlap()) {
                // Overlapping points get a white disc, a red ring of radius 12 and a red centre of
                // radius 4. The others get a white disc with a blue ring of radius 8. The marker
                // is drawn after the label, so it covers the end of the connector.
                drawPaint.setStyle(Paint.Style.FILL);
                drawPaint.setColor(0xFFffffff);
                drawPaint.setStrokeWidth(5);
                canvas.drawCircle(cx, cy, 12, drawPaint);

                drawPaint.setStyle(Paint.Style.STROKE);
                drawPaint.setColor(0xFFC32531);
                drawPaint.setStrokeWidth(5);
                canvas.drawCircle(cx, cy, 12, drawPaint);

                drawPaint.setStyle(Paint.Style.FILL);
                drawPaint.setColor(0xFFC32531);
                drawPaint.setStrokeWidth(5);
                canvas.drawCircle(cx, cy, 4, drawPaint);
            } else {
                drawPaint.setStyle(Paint.Style.FILL);
                drawPaint.setColor(0xFFffffff);
                drawPaint.setStrokeWidth(5);
                canvas.drawCircle(cx, cy, 8, drawPaint);

                drawPaint.setStyle(Paint.Style.STROKE);
                drawPaint.setColor(0xFF089FE6);
                drawPaint.setStrokeWidth(5);
                canvas.drawCircle(cx, cy, 8, drawPaint);
            }
        }
    }

    /**
     * Clamps the left edge to orgX and the right edge to width, keeping the width; for example,
     * width 400 with a box at 380..440 gives 340..400. A box whose top is above -height moves
     * below the point by tagGap, and a box whose bottom exceeds orgY moves above it by tagGap. The
     * checks run in order, so when several match, the last one decides the position.
     */
    private void ResizeRect(RectF rect, float cx, float cy) {
        if (rect.left < orgX) {
            float tempWidth = rect.width();
            rect.left = orgX;
            rect.right = rect.left + tempWidth;
        }
        if (rect.top < -height) {
            float tempHeight = rect.height();
            rect.top = cy + tagGap;
            rect.bottom = rect.top + tempHeight;
        }

        if (rect.right > width) {
            float tempWidth = rect.width();
            rect.left = width - rect.width();
            rect.right = rect.left + tempWidth;
        }

        if (rect.bottom > orgY) {
            float tempHeight = rect.height();
            rect.top = cy - tagGap - rect.height();
            rect.bottom = rect.top + tempHeight;
        }
    }

    private void drawLine(Canvas canvas) {
        if (lineValues == null)
            return;

        Paint drawPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        drawPaint.setStyle(Paint.Style.STROKE);
        drawPaint.setColor(0xFF089FE6);

        Path mPath = new Path();//折线路径
        Path mFillPath = new Path();//填充路径

        int i;
        // The fill path starts on the baseline at x = 0, follows every value and returns to the
        // baseline one slot past the last point, closing the area under the line.
        mFillPath.moveTo(0, 0);

        float avgX = width / 241;
        for (i = 0; i < lineValues.size(); i++) {
            float f = lineValues.get(i);
            Log.d("luoyu", String.format("%.2f,  %.2f, %.2f", f, lineMin, lineDelta));
            // y = -(value - lineMin) / lineDelta * cHeight. For example, value 11, lineMin 9.9,
            // lineDelta 2.22 and cHeight 250 give about -123.9, just under half the height above
            // the baseline.
            float lY = -(f - lineMin) / lineDelta * cHeight;
            //折线上的点，路径开始点
            if (i == 0) {
                mPath.moveTo(avgX * i + avgX / 2, lY);
                mFillPath.lineTo(avgX * i + avgX / 2, lY);
            } else {
                mPath.lineTo(avgX * i + avgX / 2, lY);
                mFillPath.lineTo(avgX * i + avgX / 2, lY);
            }
        }
        mFillPath.lineTo(avgX * i + avgX / 2, 0);

        //填充
        drawPaint.setStyle(Paint.Style.FILL);
        // The translucent fill is drawn first, so the 2px stroked line lies on top of it.
        drawPaint.setColor(0x44089FE6);
        canvas.drawPath(mFillPath, drawPaint);

        drawPaint.setStyle(Paint.Style.STROKE);
        drawPaint.setStrokeCap(Paint.Cap.ROUND);
        drawPaint.setStrokeWidth(2);
        drawPaint.setAntiAlias(true);
        drawPaint.setColor(0xFF089FE6);

        canvas.drawPath(mPath, drawPaint);
    }

    /**
     * Call this before loadData runs, because loadData reads both the control stored by the base
     * class and this pid.
     */
    public void setSingleControlAndPid(SingleControl control, long pid) {
        super.setSingleControl(control);
        this.pid = pid;
    }

    @Override
    public void loadData() {
        // With no data yet the request passes 0; otherwise it passes the number of values held.
        if (lineValues == null)
            mControl.getProductLineChartData(pid, code, 0);
        else
            mControl.getProductLineChartData(pid, code, lineValues.size());
    }

    public void setLineData(List<Float> list) {
        this.lineValues = list;

        // A null or empty list is stored but keeps the previous bounds and requests no redraw.
        if (list == null || list.size() == 0)
            return;

        // The bounds come from the list's own min and max, widened by 1% each way; for example,
        // values 10, 12 and 11 give lineMax 12.12, lineMin 9.9 and lineDelta 2.22.
        lineMax = list.get(0);
        lineMin = list.get(0);
        for (Float value : list) {
            if (value > lineMax)
                lineMax = value;
            if (value < lineMin)
                lineMin = value;
        }

        lineMax = (float) (lineMax * 1.01);
        lineMin = (float) (lineMin * 0.99);
        lineDelta = lineMax - lineMin;

        // postInvalidate allows these setters to be called from a thread other than the UI thread.
        postInvalidate();
    }

    public void setPointData(List<InvestFocusEntity.IndexListBean> list) {
        this.pointValues = list;
        postInvalidate();
    }
}
