/*
 * Draws an intraday series as a line of fractional changes from a reference value, with a dashed
 * middle line for zero change and a pulsing dot on the latest point. setData converts each point's
 * first value to (value - last) / last, records the largest absolute change and starts a loop that
 * invalidates the view every 30 ms through a WeakHandler. onDraw scales the line so that plus and
 * minus that change meet the top and bottom margins, and grows the ripple a step per frame. The
 * loop runs until stopRefresh is called.
 */
package com.belderix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.belderix.module.MinuteTrendEntity;
import com.belderix.utils.WeakHandler;

import java.util.ArrayList;
import java.util.List;

public class RecommendMinuteView extends View implements Runnable{

    /**
     * At most this many points are kept, and the x step is the plot width divided by it, so a
     * short series covers only the left part of the plot.
     */
    private final int MAX_DATA_NUM = 241;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final Paint mDashPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final Paint waterRipplePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private List<Float> dataList = new ArrayList<>();
    private DisplayMetrics dm;
    private int width;
    private int height;
    private float startY;
    private float endY;
    private float startX;
    private float endX;
    private float maxTrendChangeRate;
    private float last;
    private float currentWaterRippleRadius; //当前水波圆的圆半径
    private float minCircleRadius;
    private float maxCircleRadius;
    /**
     * Checked by startRefresh and stopRefresh so that repeated calls neither post a second copy of
     * the runnable nor try to remove one that is not pending.
     */
    private boolean isRefreshing = false;
    private final WeakHandler handler = new WeakHandler();
    private final long delayMillis = 30;

    public RecommendMinuteView(Context context) {
        this(context, null);
    }

    public RecommendMinuteView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecommendMinuteView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 关闭硬件加速
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        dm = getResources().getDisplayMetrics();

        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(1 * dm.density);
        mPaint.setStyle(Paint.Style.STROKE);

        mDashPaint.setPathEffect(new DashPathEffect(new float[]{5,5},5));
        mDashPaint.setColor(0x88ffffff);

        waterRipplePaint.setColor(Color.WHITE);
        waterRipplePaint.setStyle(Paint.Style.FILL);
        //计算水波圆半径
        minCircleRadius = 3 * dm.density;
        maxCircleRadius = 2.2f * minCircleRadius;
        currentWaterRippleRadius = minCircleRadius;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // Margins grow with density; e.g. at density 2, startY is 10 and endY is the height minus
        // 22.
        startY = dm.density * 2.5f + 5f;
        endY = height - dm.density * 8.5f - 5f;
        startX = dm.density * 3.5f + 5f;
        endX = width - dm.density * 7.5f - 5f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int size = dataList.size();
        // With no data nothing is drawn, not even the dashed line.
        if (size == 0) {return;}
        //虚线点
        canvas.drawLine(startX, (startY + endY) / 2f * 1.0f, endX, (startY + endY) / 2f * 1.0f, mDashPaint);

        float dx = (endX - startX) / MAX_DATA_NUM * 1.0f;
        float x, y;
        Path path = new Path();
        for (int i = 0; i < size; i++) {
            x = startX + i * dx;
            // A largest change of 0 means every point equals the reference, so the line lies on
            // the middle rather than dividing by zero.
            if (maxTrendChangeRate == 0f) {
                y = (startY + endY) / 2f * 1.0f;
            } else {
                // Maps a change r to y so that +max gives startY, -max gives endY and 0 gives the
                // middle; e.g. max 0.02 and r 0.01 gives startY plus a quarter of (endY - startY).
                y = startY + (1 - (dataList.get(i) + maxTrendChangeRate) / (2 * maxTrendChangeRate)) * (endY - startY);
            }
            if (i == 0){
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, mPaint);

        //最后一点画水波纹
        x = startX + (size - 1) * dx;
        if (maxTrendChangeRate == 0f) {
            y = (startY + endY) / 2f * 1.0f;
        } else {
            y = startY + (1 - (dataList.get(size - 1) + maxTrendChangeRate) / (2 * maxTrendChangeRate)) * (endY - startY);
        }
        //画最小圆
        waterRipplePaint.setAlpha(255);
        canvas.drawCircle(x, y, minCircleRadius, waterRipplePaint);
        //画大圈，使用透明值来实现逐渐扩大的效果
        currentWaterRippleRadius += 0.1;
        if (currentWaterRippleRadius > maxCircleRadius) {
            currentWaterRippleRadius = minCircleRadius;
        }
        // Alpha falls linearly from 200 at the small radius to 0 at the largest, so the ring fades
        // as it grows.
        float rate = 200f / (maxCircleRadius - minCircleRadius);
        waterRipplePaint.setAlpha((int) (200 - (currentWaterRippleRadius - minCircleRadius) * rate));
        canvas.drawCircle(x, y, currentWaterRippleRadius, waterRipplePaint);

    }

    /**
     * 设置呼吸灯数据
     * @param minData
     */
    public void setData(MinuteTrendEntity minData){
        // Missing or empty input returns before the clear, leaving the previous series on screen.
        if (minData == null || minData.getStock() == null || minData.getMinData() == null || minData.getMinData().size() == 0) {return;}
        dataList.clear();
        last = minData.getLast();
        List<List<Float>> data = minData.getMinData();
        int size = Math.min(data.size(), MAX_DATA_NUM);
        //求最大的涨幅
        dataList.add((data.get(0).get(0) - last) / last);
        maxTrendChangeRate = Math.abs(dataList.get(0));
        for (int i = 1; i < size; i++) {
            dataList.add((data.get(i).get(0) - last) / last);
            maxTrendChangeRate = Math.abs(dataList.get(i)) > maxTrendChangeRate ? Math.abs(dataList.get(i)) :maxTrendChangeRate;
        }
        startRefresh();
    }

    public float getMaxChangeRate(){
        return maxTrendChangeRate;
    }

    @Override
    public void run() {
        if (isRefreshing) {
            invalidate();
            handler.postDelayed(this, delayMillis);
        }
    }

    /**
     * 开始刷新线程
     */
    public void startRefresh() {
        if (!isRefreshing) {
            isRefreshing = true;
            handler.post(this);
        }
    }

    /**
     * 停止刷新线程
     */
    public void stopRefresh() {
        if (isRefreshing) {
            isRefreshing = false;
            handler.removeCallbacks(this);
        }
    }
}
