/*
 * Stand-in for the missing live-video SDK parts of com.pelvador (no native library, no stream,
 * no decoding): the PCM audio output. It records its settings and drops the samples.
 */
package com.pelvador.vhalllive.playlive;

public class AudioPlay {
    private boolean initOK;

    public void init(int sampleRate, int channelConfig, int audioFormat) {
        initOK = sampleRate > 0;
    }

    public boolean isInitOK() {
        return initOK;
    }

    public void play(byte[] data, int len) {
    }

    public void destroy() {
        initOK = false;
    }
}
