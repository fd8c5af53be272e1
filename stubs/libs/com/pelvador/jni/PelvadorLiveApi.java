/*
 * Stand-in for the missing live-video SDK parts of com.pelvador (no native library, no stream,
 * no decoding): the native live player. It keeps the observer and parameters it is given; StartRecv
 * receives nothing and answers -1.
 */
package com.pelvador.jni;

import com.pelvador.vhalllive.common.LiveObs;

public class PelvadorLiveApi {
    private LiveObs obs;
    private String param;

    public enum LiveCreateType {
        kLivePlayer(1);

        private final int value;

        LiveCreateType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public void AddPlayerObs(LiveObs obs) {
        this.obs = obs;
    }

    public int SetMonitorLogParam(String param) {
        return 0;
    }

    public int SetParam(String param, int type) {
        this.param = param;
        return 0;
    }

    public int StartRecv(String url) {
        return -1;
    }

    public void StopRecv() {
    }

    public int GetRealityBufferTime() {
        return 0;
    }
}
