/*
 * Stand-in for the missing live-video SDK parts of com.pelvador (no native library, no stream,
 * no decoding): the GL renderer of YUV frames. It keeps the last frame and clears the surface to black.
 */
package com.pelvador.vhalllive.playlive;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class YUVRender implements GLSurfaceView.Renderer {
    private int drawMode;
    private byte[] frame;

    public void setDrawMode(int mode) {
        drawMode = mode;
    }

    public boolean setUpRender(int width, int height) {
        return width > 0 && height > 0;
    }

    public boolean isWaitting() {
        return false;
    }

    public void setYUVDataAll(byte[] yuv) {
        frame = yuv;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }
}
