/*
 * Stand-in for the missing live-video SDK parts of com.pelvador (no native library, no stream,
 * no decoding): what a video surface offers the live player. mIsReady is the ready flag GLPlayView sets.
 */
package com.pelvador.vhalllive.playlive;

import java.util.concurrent.atomic.AtomicBoolean;

public interface GLPlayInterface {
    AtomicBoolean mIsReady = new AtomicBoolean(false);

    void setDrawMode(int mode);

    void setIsHeadTracker(boolean head);

    boolean init(int width, int height);

    void playView(byte[] yuv);

    boolean isReady();

    void release();
}
