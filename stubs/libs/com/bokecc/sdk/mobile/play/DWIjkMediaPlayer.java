/*
 * Stand-in for the unserved CC video SDK (com.bokecc.sdk.mobile): a player that decodes no
 * video. It keeps its state (video id, definition, speed, surface, playing or paused), reports
 * prepared to its OnPreparedListener on the main thread after prepareAsync, and has a duration
 * of 0 and a video size of 0 x 0. The obfuscated names are the ones the app calls.
 */
package com.bokecc.sdk.mobile.play;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class DWIjkMediaPlayer implements IMediaPlayer {
    /** The default definition. */
    public static final int b = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnDreamWinErrorListener onDreamWinErrorListener;
    private String videoId;
    private int definition = b;
    private float speed = 1.0f;
    private Surface surface;
    private boolean screenOnWhilePlaying;
    private boolean prepared;
    private boolean playing;
    private long position;

    /** Sets the video to play; the user id, API key and context are not needed without the service. */
    public void a(String videoId, String userId, String apiKey, Context context) {
        this.videoId = videoId;
    }

    /** Sets the definition to play. */
    public void a(int definition) {
        this.definition = definition;
    }

    /** Switches to the given definition and prepares the video again. */
    public void a(Context context, int definition) throws IOException {
        this.definition = definition;
        prepareAsync();
    }

    /** The definitions on offer, by name: only the current one. */
    public Map<String, Integer> c() {
        Map<String, Integer> definitions = new LinkedHashMap<>();
        definitions.put("默认", definition);
        return definitions;
    }

    public void a(OnDreamWinErrorListener listener) {
        onDreamWinErrorListener = listener;
    }

    public void prepareAsync() {
        handler.removeCallbacksAndMessages(null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                prepared = true;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(DWIjkMediaPlayer.this);
                }
            }
        });
    }

    public void start() {
        if (prepared) {
            // start only sets the flag; no completion, error, info, buffering or size callback is
            // ever made here, while the SDK's player makes them as it plays.
            playing = true;
        }
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
        prepared = false;
    }

    public void reset() {
        handler.removeCallbacksAndMessages(null);
        playing = false;
        prepared = false;
        position = 0;
    }

    public void release() {
        reset();
        surface = null;
        onPreparedListener = null;
        onCompletionListener = null;
        onErrorListener = null;
        onInfoListener = null;
        onBufferingUpdateListener = null;
        onVideoSizeChangedListener = null;
        onDreamWinErrorListener = null;
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getCurrentPosition() {
        return position;
    }

    public long getDuration() {
        return 0;
    }

    public void seekTo(long msec) {
        // With the duration fixed at 0, every seek leaves the position at 0, unlike the SDK's
        // player, which moves to msec.
        position = Math.max(0, Math.min(msec, getDuration()));
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        screenOnWhilePlaying = screenOn;
    }

    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }
}
