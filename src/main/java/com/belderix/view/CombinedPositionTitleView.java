/*
 * Draws a group header: a title text next to a circle holding iconText, both inside a rounded
 * background. bindData colours the circle's frame and the background with a matching pair chosen
 * by position, cycling red, orange, yellow.
 */
package com.belderix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.utils.StringUtils;

public class CombinedPositionTitleView extends RelativeLayout {

	private CircleAngleTitleView layoutCircle;
	private CircleAngleTitleView iconCircle;
	private TextView titleText;

	public CombinedPositionTitleView(Context context) {
		super(context);
		initView(context);
	}

	public CombinedPositionTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public CombinedPositionTitleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_combined_position, this);
		layoutCircle = (CircleAngleTitleView) findViewById(R.id.item_layout);
		iconCircle = (CircleAngleTitleView) findViewById(R.id.item_icon);
		titleText = (TextView) findViewById(R.id.item_title);

	}

	/**
	 * position picks the colour; iconText is the text put in the icon circle. Empty strings are
	 * used for missing text.
	 */
	public void bindData(int position, String iconText, String name) {
		// The frame colour goes to the icon circle and the lighter back colour to the outer
		// layout; both come from the same position % 3 so they stay paired.
		iconCircle.setBackAndFrameColor(getContext().getResources().getColor(getFrameColorRes(position)));
		layoutCircle.setBackAndFrameColor(getContext().getResources().getColor(getBackColorRes(position)));
		iconCircle.setText(StringUtils.isNotEmpty(iconText) ? iconText : "");
		titleText.setText(StringUtils.isNotEmpty(name) ? name : "");

	}

	private int getBackColorRes(int position) {
		// The colour cycles every three positions: 0 is red, 1 is orange, 2 is yellow, 3 is red
		// again. In Java a negative position gives a negative remainder, for example -1 % 3 = -1,
		// which falls through to yellow.
		return position % 3 == 0 ? R.color.red_FED7D7 : position % 3 == 1 ? R.color.orange_FFE8DA : R.color.yellow_FFF5E0;
	}

	private int getFrameColorRes(int position) {
		// Uses the same index rule as getBackColorRes, so the stronger frame colour always matches
		// its pale background.
		return position % 3 == 0 ? R.color.red_FB3636 : position % 3 == 1 ? R.color.orange_FF8E45 : R.color.yellow_FFCC66;
	}

}
