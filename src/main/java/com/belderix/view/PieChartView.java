/*
 * Draws a square progress pie. It paints a white square as wide as the view, then a filled wedge
 * for the part not yet reached. When progress is above zero, it also paints an outlined wedge for
 * the reached part, in a slightly shifted box so that the wedge stands apart. setPercentage stores
 * the fraction and invalidates, so the next onDraw rebuilds every rectangle from the current
 * width.
 */
package com.belderix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class PieChartView extends View{
    private Paint bgPaint; //底层色块画笔
    private Paint completePaint; //完成部分画笔
    private Paint unCompletePaint; //未完成部分画笔
    private float percentage = 0; //进度
    private RectF rect; //矩形
    /**
     * Stroke width of the outlined wedge; onDraw also adds it to the offsets it takes off the
     * pie's size.
     */
    private float strokeWidth = 5f;
    private float gapWidth = 8f;

    public PieChartView(Context context) {
        super(context, null, 0);
        initSettings();
    }

    public PieChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSettings();
    }

    private void initSettings() {
        bgPaint = new Paint();
        bgPaint.setColor(Color.WHITE);
        bgPaint.setAntiAlias(true);  //设置抗锯齿
        bgPaint.setStyle(Paint.Style.FILL); //设置绘制实心
        completePaint = new Paint();
        completePaint.setColor(Color.RED);
        completePaint.setAntiAlias(true);  //设置抗锯齿
        completePaint.setStyle(Paint.Style.FILL); //设置绘制实心
        unCompletePaint = new Paint();
        unCompletePaint.setColor(Color.RED);
        unCompletePaint.setAntiAlias(true);  //设置抗锯齿
        unCompletePaint.setStyle(Paint.Style.STROKE); //设置绘制描边
        unCompletePaint.setStrokeWidth(strokeWidth); //设置描边宽度
        rect = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // x and y are ints, so each compound assignment below truncates: with the defaults y
        // becomes 13, then x becomes 10 and y becomes 2 (13 - 10.5, truncated).
        int x = (int) 0;
        int y = (int) 0;
        int radius = this.getWidth();
        rect.set(x,y,x+radius,y+radius);
        canvas.drawRect(rect,bgPaint);

        y += (gapWidth+strokeWidth);
        radius -= (gapWidth+strokeWidth);
        rect.set(x,y,x+radius,y+radius);
        // The filled wedge covers the remainder: at 0.25 it starts at 0 degrees (three o'clock)
        // and sweeps 270 degrees back to twelve o'clock.
        canvas.drawArc(rect,-90+(percentage * 360),(1-percentage)*360,
                true,completePaint);

        // At zero the outline is skipped, so only the full filled disc remains.
        if(percentage != 0) {
            x += (gapWidth+strokeWidth/2);
            y -= (gapWidth+strokeWidth/2);
            rect.set(x,y,x+radius,y+radius);
            canvas.drawArc(rect,-90,percentage*360,
                    true,unCompletePaint);
        }

    }

    /**
     * 设置进度值(0f-1f)
     * @param percentage
     */
    public void setPercentage(float percentage){
        this.percentage = percentage;
        invalidate(); //强制刷新
    }
}
