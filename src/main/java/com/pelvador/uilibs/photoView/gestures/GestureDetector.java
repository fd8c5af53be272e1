/*
 * A detector takes motion events, reports whether it is scaling, and forwards gestures to a
 * listener.
 */
package com.pelvador.uilibs.photoView.gestures;

import android.view.MotionEvent;

public interface GestureDetector
{

	boolean onTouchEvent(MotionEvent ev);

	boolean isScaling();

	void setOnGestureListener(OnGestureListener listener);

}
