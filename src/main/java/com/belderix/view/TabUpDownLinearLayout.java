/*
 * A LinearLayout that draws three things behind its children: a gray track, a color bitmap
 * stretched to the view and revealed from left to right, and three white vertical dividers at the
 * quarter points. 100 ms after construction, startFillColor animates clipRight from 0 to the
 * current width over 4 s and redraws on each step.
 */
package com.belderix.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import com.belderix.R;

/**
 * 仿照tab indicator实现,需要配合LinearLayout使用，动画效果
 */
public class TabUpDownLinearLayout extends LinearLayout {
    private DisplayMetrics dm;
    private final Matrix matrix = new Matrix();
    private Bitmap colorBitmap;
    /**
     * 填充背景色 右侧 结束位置
     */
    private float clipRight = 0f;
    private Paint dividerPaint;
    private float paddingTop;
    private float paddingRight;
    private float paddingBottom;


    public TabUpDownLinearLayout(Context context) {
        this(context, null);
    }

    public TabUpDownLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabUpDownLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);//allow onDraw
        dm = getResources().getDisplayMetrics();
        dividerPaint = new Paint(Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(Color.WHITE);
        dividerPaint.setStrokeWidth(1 * dm.density);
        colorBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_up_to_down_multi_color);
        postDelayed(() -> startFillColor(), 100);
        paddingTop = 2 * dm.density;
        paddingRight = 3 * dm.density;
        paddingBottom = 6 * dm.density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Stretches the bitmap to the view size, e.g. a 200x50 bitmap in a 400x100 view is scaled
        // by 2 on both axes.
        matrix.setScale(w * 1f / colorBitmap.getWidth(), h * 1f / colorBitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // fill the area not yet colored with gray
        if (clipRight < getWidth() - paddingRight) {
            canvas.save();
            canvas.clipRect(clipRight, paddingTop, getWidth() - paddingRight, getHeight() - paddingBottom);
            canvas.drawColor(0xffe6e6e6);
            canvas.restore();
        }

        //draw color bitmap up to clipRight
        canvas.save();
        canvas.clipRect(0, 0, clipRight, getHeight());
        canvas.drawBitmap(colorBitmap, matrix, null);
        canvas.restore();

        //draw divider
        for (int i = 0; i < 3; i++) {
            // Each divider is centred on a quarter line; width 400 with a 3 px stroke gives x =
            // 98.5, 198.5 and 298.5.
            float x = getWidth() * 1.0f / 4 * (i + 1) - dividerPaint.getStrokeWidth() * 1.0f / 2;
            canvas.drawLine(x, 0, x, getHeight(), dividerPaint);
        }
    }

    public void startFillColor() {
        // The end value is getWidth() at the moment of the call, so the call must come after
        // layout for any fill to show.
        ValueAnimator animator = ValueAnimator.ofFloat(0, getWidth()).setDuration(4000);
        animator.addUpdateListener(animation -> {
            clipRight = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }
}
