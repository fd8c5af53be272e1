/*
 * Horizontal LinearLayout that keeps LinearLayout's measuring but replaces its layout. It spreads
 * the children across the full width with equal gaps: the first child sits flush left, the last
 * flush right and the others evenly between. Every child is aligned to the bottom.
 */
package com.belderix.view.v3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 横向均分线性布局
 */
public class AvgLinearLayout extends LinearLayout {

	public AvgLinearLayout(Context context) {
		this(context, null);
	}

	public AvgLinearLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AvgLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setOrientation(LinearLayout.HORIZONTAL);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		layoutHorizontal(l, t, r, b);
	}

	void layoutHorizontal(int l, int t, int r, int b) {
		int childCount = getChildCount();
		// With fewer than two children nothing is positioned, so a single child never gets laid
		// out here.
		if (childCount < 2) {
			return;
		}
		int childWidth = getChildAt(0).getMeasuredWidth();
		int childHeight = getChildAt(0).getMeasuredHeight();
		// The gap assumes every child is as wide as the first. For example, width 300 with 4
		// children of 60 gives (300 - 240) / 3 = 20, so the children start at 0, 80, 160 and 240.
		int itemOffset = (r - l - getChildCount() * childWidth) / (getChildCount() - 1);
		for (int i = 0; i < childCount; i++) {
			View view = getChildAt(i);
			int gapOffset = (i) * itemOffset;
			// Positions are relative to this view, starting at 0 rather than l. The first child
			// uses its own height, and each other child also uses its own height.
			if (i == 0) {
				view.layout(
						0,
						(getMeasuredHeight() - childHeight),
						childWidth,
						getMeasuredHeight()
						);
			} else if(i == childCount - 1){
				view.layout(
						getMeasuredWidth() - childWidth,
						getMeasuredHeight() - view.getMeasuredHeight(),
						getMeasuredWidth(),
						getMeasuredHeight()
						);
			}else {
				view.layout(i * childWidth + gapOffset,
						getMeasuredHeight() - view.getMeasuredHeight(),
						((i + 1) * childWidth) + gapOffset,
						getMeasuredHeight());
			}

		}
	}

}
