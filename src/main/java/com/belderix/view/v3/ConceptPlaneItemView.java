/*
 * Shows one sector card: its name, change rate, limit-up count and the stock's rank in it, all
 * tinted by whether the rate is down, flat or up. The child view fields are filled after the
 * layout is inflated, so setData can only run after that. Tapping the card records an analytics
 * event and, when the card has an entity with a non-empty code, opens the stock list for that
 * sector.
 */
package com.belderix.view.v3;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.PlaneItemEntity;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.concept_plane_item)
public class ConceptPlaneItemView extends LinearLayout {
	@ViewById
	RelativeLayout title;
	@ViewById
	TextView planeName, planeChangeRate, surgedLimit, range;
	/**
	 * One drawable reused as the card border; each setData call only restrokes it.
	 */
	GradientDrawable gd = new GradientDrawable();
	private int themeColor = getResources().getColor(R.color.rise_up);
	PlaneItemEntity entity;

	public ConceptPlaneItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The context is cast to Activity, so the card must be created with an Activity context.
		setOnClickListener(v-> {
			MobclickAgent.onEvent(getContext(), "stock_plate");
			if (entity != null && !TextUtils.isEmpty(entity.getCode())) {
				ActivityUtil.goStockListActivity((Activity) getContext(), entity.getName(), entity.getCode(), entity.getChangeRate(),
						1);
			}
		});
	}

	public ConceptPlaneItemView(Context context) {
		this(context, null, 0);
	}

	public ConceptPlaneItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * A null entity is ignored and the card keeps its previous content.
	 */
	public void setData(PlaneItemEntity entity) {
		if (entity != null) {
			this.entity = entity;
			// The "+" is written back into the entity only once, so calling setData twice with
			// the same entity keeps a single "+".
			if (entity.getChangeRate().startsWith("-")) {
				themeColor = getResources().getColor(R.color.rise_down);
			} else if (entity.getChangeRate().startsWith("0.00")) {
				themeColor = getResources().getColor(R.color.rise_stop);
			} else {
				themeColor = getResources().getColor(R.color.rise_up);
				if (!entity.getChangeRate().startsWith("+")) {
					entity.setChangeRate("+" + entity.getChangeRate());
				}
			}
			gd.setStroke(1, themeColor);
			setBackgroundDrawable(gd);
			title.setBackgroundColor(themeColor);
			planeName.setText(StringUtils.returnStr(entity.getName()));
			planeChangeRate.setText(StringUtils.returnStr(entity.getChangeRate()) + "%");

			SpannableString ss1 = new SpannableString(StringUtils.returnStr("涨停数量：" + entity.getLimitNm() + " 家"));
			// Only the count is coloured; 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE.
			ss1.setSpan(new ForegroundColorSpan(themeColor), "涨停数量：".length(), "涨停数量：".length() + entity.getLimitNm().length(), 18);
			surgedLimit.setText(ss1);

			SpannableString ss2 = new SpannableString(StringUtils.returnStr("该股涨幅在板块中排名第 " + entity.getRankNm() + " 位"));
			// The span starts right after the fixed prefix and covers just the rank digits.
			ss2.setSpan(new ForegroundColorSpan(themeColor), "该股涨幅在板块中排名第 ".length(), "该股涨幅在板块中排名第 ".length()
					+ entity.getRankNm().length(), 18);
			range.setText(ss2);
		}
	}

}
