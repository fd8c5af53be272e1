/*
 * Draws one bitmap stretched over the indicator's bounds and spins the target view with an
 * endlessly repeating rotation.
 */
package com.belderix.view.loading;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.animation.LinearInterpolator;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.List;

public class CircleIndicator extends BaseIndicatorController {

	Bitmap mBitmap;

	public CircleIndicator(Bitmap bitmap) {
		mBitmap = bitmap;
	}

	@Override
	public void draw(Canvas canvas, Paint paint) {

        RectF rectF = new RectF(0, 0, getWidth(), getHeight());

		// A null source rect scales the whole bitmap into rectF, so its aspect ratio follows the
		// indicator's width and height.
		canvas.drawBitmap(mBitmap, null, rectF, paint);
	}

	@Override
	public List<Animator> createAnimation() {
		List<Animator> animators = new ArrayList<>();
		// One full turn every 1500 ms. The linear interpolator keeps the speed constant, so the
		// spin does not ease in and out at each repeat.
		ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(getTarget(), "rotation", 0, 360);
		rotateAnim.setInterpolator(new LinearInterpolator());
		rotateAnim.setDuration(1500);
		// repeat forever
		rotateAnim.setRepeatCount(-1);
		// The animation is started here, before the list is returned.
		rotateAnim.start();
		animators.add(rotateAnim);
		return animators;
	}

}
