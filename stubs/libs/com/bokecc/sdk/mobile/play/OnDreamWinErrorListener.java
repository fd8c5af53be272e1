/*
 * Stand-in for the unserved CC video SDK (com.bokecc.sdk.mobile): told of a playback error.
 */
package com.bokecc.sdk.mobile.play;

import com.bokecc.sdk.mobile.exception.DreamwinException;

public interface OnDreamWinErrorListener {
    void onPlayError(DreamwinException e);
}
