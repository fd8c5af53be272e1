/*
 * Displays YUV frames on an OpenGL ES 2.0 surface. Each frame goes to a YUVRender, and a redraw is
 * requested only when new data or a new mode arrives. init must succeed before isReady returns
 * true, and frames that arrive while the renderer reports it is waiting are dropped.
 */
package com.pelvador.vhalllive.playlive;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class GLPlayView extends GLSurfaceView implements GLPlayInterface {

	private YUVRender mYUVRender;

	public GLPlayView(Context context) {
		super(context);
		initRender();
	}
	
	public GLPlayView(Context context,AttributeSet attrs){
		super(context,attrs);
		initRender();
	}

	void initRender() {
		super.setEGLContextClientVersion(2);
		this.mYUVRender = new YUVRender();
		super.setRenderer(this.mYUVRender);
		super.setRenderMode(RENDERMODE_WHEN_DIRTY);
	}

	@Override
	public void setDrawMode(final int mode) {
		mYUVRender.setDrawMode(mode);
		this.requestRender();// 改变画面显示模式，直接重绘。
	}

	@Override
	public void setIsHeadTracker(final boolean head) {

	}

	@Override
	public boolean init(final int width, final int height) {
		final boolean ret = mYUVRender.setUpRender(width, height);
		// A failed setup leaves isReady false, so callers that check it skip frames.
		mIsReady.set(ret);
		return ret;
	}

	@Override
	public void playView(byte[] YUV) {
		try {
			if (!this.mYUVRender.isWaitting()) {
				this.mYUVRender.setYUVDataAll(YUV);
				this.requestRender();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
	
	@Override
	public boolean isReady() {
		return mIsReady.get();
	}


	@Override
	public void release() {
		mYUVRender = null;
	}
}
