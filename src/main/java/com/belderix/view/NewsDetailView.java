/*
 * Shows the full text of one news item from a fixed layout and renders its content as HTML.
 * getData returns whatever setData last stored.
 */
package com.belderix.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.TouguNews;
import com.belderix.utils.DateUtils;
import com.belderix.utils.StringUtils;

public class NewsDetailView extends RelativeLayout {
  private Context context;

  private TextView titleView;
  private TextView timeView;
  private TextView tagView;
  private TextView contextView;
  private TouguNews news;

  public NewsDetailView(Context context) {
    super(context);
    initView(context);
  }

  public NewsDetailView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public NewsDetailView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initView(context);
  }

  private void initView(Context context) {
    this.context = context;
    LayoutInflater inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.list_item_news_detail, this);
    titleView = (TextView) findViewById(R.id.item_title);
    timeView = (TextView) findViewById(R.id.item_time);
    tagView = (TextView) findViewById(R.id.item_tag);
    contextView = (TextView) findViewById(R.id.item_context);
  }

  public TouguNews getData() {
    return this.news;
  }

  public void setData(TouguNews news) {
    this.news = news;
    // The item is stored before this check, so getData can return a null or invalid item that the
    // views never showed.
    if (news == null || news.id <= 0)
      return;

    titleView.setText(StringUtils.nullToEmpty(news.title));
    // The pattern gives month-day, then the hour on a 12-hour clock and the minute, joined by a
    // dash.
    timeView.setText(DateUtils.formatDate(news.createTime, "MM-dd hh-mm"));
    tagView.setText(StringUtils.nullToEmpty(news.source));
    // Html.fromHtml turns tags such as <p> into styled text, while NewsItemView strips them
    // instead.
    contextView.setText(Html.fromHtml(StringUtils.nullToEmpty(news.content)));

  }
}
