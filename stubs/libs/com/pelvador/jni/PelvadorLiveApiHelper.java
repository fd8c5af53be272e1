/*
 * Stand-in for the missing live-video SDK parts of com.pelvador (no native library, no stream,
 * no decoding): hands out the one native live player.
 */
package com.pelvador.jni;

public class PelvadorLiveApiHelper {
    private static PelvadorLiveApi player;

    public static synchronized PelvadorLiveApi getNativeLivePlayer() {
        if (player == null) player = new PelvadorLiveApi();
        return player;
    }
}
