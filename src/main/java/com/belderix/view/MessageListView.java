/*
 * Shows one message row from a fixed layout: its title, its content, the post time as month-day
 * and 24-hour time, and an arrow that appears only when the message body asks for it.
 */
package com.belderix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.Message;
import com.belderix.utils.DateUtils;
import com.belderix.utils.StringUtils;

public class MessageListView extends RelativeLayout {
  private TextView titleView;
  private TextView contextView;
  private TextView timeView;
  private ImageView nextView;

  private Message message;

  public MessageListView(Context context) {
    super(context);
    initView(context);
  }

  public MessageListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public MessageListView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initView(context);
  }

  private void initView(Context context) {
    LayoutInflater inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.list_item_message_view, this);
    titleView = (TextView) findViewById(R.id.item_title);
    contextView = (TextView) findViewById(R.id.item_context);
    timeView = (TextView) findViewById(R.id.item_time);
    nextView = (ImageView) findViewById(R.id.item_next);
  }

  public void setData(Message message) {
    this.message = message;
    // Only a message with a non-zero mid and a body is drawn. Otherwise it is still stored, while
    // the views keep their earlier text.
    if (message != null && message.mid != 0 && message.body != null) {
      // A null title or content becomes an empty string instead of leaving the old text.
      titleView.setText(StringUtils.nullToEmpty(message.body.title));
      contextView.setText(StringUtils.nullToEmpty(message.body.content));
      timeView.setText(DateUtils.formatDate(message.postTime, "MM-dd HH:mm"));
      nextView.setVisibility(message.body.isShowNext() ? View.VISIBLE : View.GONE);
    }
  }
}
