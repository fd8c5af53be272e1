/*
 * Callbacks a detector calls with drag offsets, fling start point and velocities, and a scale
 * factor around a focus point.
 */
package com.pelvador.uilibs.photoView.gestures;

public interface OnGestureListener
{

	void onDrag(float dx, float dy);

	void onFling(float startX, float startY, float velocityX,
			float velocityY);

	void onScale(float scaleFactor, float focusX, float focusY);

}
