/*
 * Runs a background loop that locks a translucent surface, lets a subclass draw on it through
 * drawSomething, and posts it. The surface callbacks drive the loop: creation calls start and
 * destruction calls stop. isRunning is shared between the caller's thread and the draw thread, and
 * clearing it ends the loop after the current frame and its sleep.
 */
package com.belderix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public abstract class ASurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    private final SurfaceHolder mSurfaceHolder;
    private DrawThread drawThread = new DrawThread();

    private boolean isRunning;
    /**
     * This is the pause in milliseconds after each frame, not frames per second, so 30 gives at
     * most about 33 frames a second.
     */
    private long frameRate = 30;

    public ASurfaceView(Context context) {
        this(context, null);
    }

    public ASurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ASurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Places the surface above the window and makes it translucent, so pixels that are not
        // drawn show what lies beneath.
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);

        mSurfaceHolder = getHolder();
        mSurfaceHolder.addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        stop();
    }

    /**
     * 控制开始
     */
    public void start() {
        if (!isRunning) {
            isRunning = true;
            // A Thread can be started only once, so each start uses a new one.
            drawThread = new DrawThread();
            drawThread.start();
        }
    }

    //控制停止
    public void stop() {
        // The thread is not joined here; it exits the next time it checks isRunning.
        isRunning = false;
    }

    /**
     * 设置绘制频率
     */
    public void setFrameRate(long frameRate) {
        this.frameRate = frameRate;
    }

    abstract void drawSomething(Canvas canvas);

    private class DrawThread extends Thread {
        private Canvas mCanvas;

        @Override
        public void run() {
            super.run();
            while (isRunning) {
                try {
                    mCanvas = mSurfaceHolder.lockCanvas();
                    drawSomething(mCanvas);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Only a canvas that was actually locked is posted back, because lockCanvas
                    // can return null when the surface is unavailable.
                    if (mCanvas != null) {
                        mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                    }
                }
                try {
                    Thread.sleep(frameRate);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
