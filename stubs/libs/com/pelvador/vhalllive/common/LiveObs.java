/*
 * Stand-in for the missing live-video SDK parts of com.pelvador (no native library, no stream,
 * no decoding): the observer the native player reports events, audio and video frames to, and the
 * decoded-frame record VideoDecoder fills.
 */
package com.pelvador.vhalllive.common;

public class LiveObs {
    private final LiveCallback callback;

    public LiveObs(LiveCallback callback) {
        this.callback = callback;
    }

    public interface LiveCallback {
        void notifyEvent(int type, String arg);

        void notifyVideoData(byte[] frame);

        void onH264Video(byte[] data, int len, int frameType);

        int notifyAudioData(byte[] frame, int len);
    }

    public static class DecodeVideoInfo {
        public byte[] data;
        public int size;
        public int width;
        public int height;
        public long ts;
        public int mediaFormat;
    }
}
