/*
 * Plays a GIF decoded from a raw resource with android.graphics.Movie. setMovieResource decodes
 * the stream and resets the start time. onDraw picks the frame from the elapsed time modulo the
 * duration, scales it to the view and schedules the next frame while the view is visible.
 */
package com.belderix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Plays a GIF from a raw resource in a loop, scaled to fill the view.
 */
public class GifView extends View {

    private Movie movie;
    private long movieStart;

    public GifView(Context context) {
        this(context, null);
    }

    public GifView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Movie draws only in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setMovieResource(int resId) {
        movie = Movie.decodeStream(getResources().openRawResource(resId));
        // Zero marks the movie as not started, so the next draw starts again at frame 0.
        movieStart = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stream that does not decode leaves the view empty.
        if (movie == null || movie.width() == 0 || movie.height() == 0) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (movieStart == 0) {
            movieStart = now;
        }
        // A GIF that reports no duration uses 1000 ms, so the modulo never divides by zero.
        int duration = movie.duration() > 0 ? movie.duration() : 1000;
        movie.setTime((int) ((now - movieStart) % duration));
        canvas.save();
        // Separate X and Y scales stretch the frames to fill the view without keeping the aspect
        // ratio: a 100x50 movie in a 300x300 view is scaled by 3 and 6.
        canvas.scale((float) getWidth() / movie.width(), (float) getHeight() / movie.height());
        movie.draw(canvas, 0, 0);
        canvas.restore();
        // The redraw loop stops while the view is not visible and resumes only on the next
        // invalidate.
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
