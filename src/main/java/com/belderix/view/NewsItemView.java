/*
 * Shows a short news row from a fixed layout, with <p> and </p> removed from the body text. Items
 * without a positive id leave the row unchanged.
 */
package com.belderix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.TouguNews;
import com.belderix.utils.DateUtils;
import com.belderix.utils.StringUtils;

public class NewsItemView extends RelativeLayout {
	private Context context;
	private TouguNews news;
	private TextView titleView;
	private TextView contextView;
	private TextView tagView;
	private TextView timeView;

	public NewsItemView(Context context) {
		super(context);
		initView(context);
	}

	public NewsItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public NewsItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		inflater.inflate(R.layout.list_item_news, this);
		titleView = (TextView) findViewById(R.id.item_title);
		contextView = (TextView) findViewById(R.id.item_context);
		tagView = (TextView) findViewById(R.id.item_tag);
		timeView = (TextView) findViewById(R.id.item_time);
	}

	public void setData(TouguNews news) {
		this.news = news;
		// An invalid item is stored but leaves the previous row text on screen.
		if (news == null || news.id <= 0)
			return;

		titleView.setText(StringUtils.nullToEmpty(news.title));
		// Only the exact tags <p> and </p> are removed, so "<p>a</p><p>b</p>" becomes "ab". Other
		// tags, and forms with attributes such as <p class=...>, stay in the text.
		contextView.setText(StringUtils.nullToEmpty(news.content).replaceAll("<p>|</p>",
				""));
		tagView.setText(StringUtils.nullToEmpty(news.source));
		timeView.setText(DateUtils.formatTime(news.createTime));
	}
}
