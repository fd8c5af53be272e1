/*
 * Renders one activity entry as a list row: it inflates a fixed layout, keeps its child views, and
 * setData copies the HuoDong fields into them. The button label comes from getStatusStr, which
 * reads the stored huodong field, so setData must store the item before asking for the label. The
 * button is drawn red only when the activity is open for sign-up (status 0) and the item has no
 * applyStatus yet; every other case is gray.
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
import com.belderix.module.HuoDong;
import com.belderix.utils.ImageLoader;
import com.belderix.utils.StringUtils;

public class HuodongItemView extends RelativeLayout {
  private HuoDong huodong;
  private Context context;

  private ImageView bgView;
  private ImageView iconView;
  private TextView titleView;
  private TextView contextView;
  private TextView dateView;
  private TextView timeView;
  private CircleAngleTitleView buttonView;

  public HuodongItemView(Context context) {
    super(context);
    initView(context);
  }

  public HuodongItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public HuodongItemView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initView(context);
  }

  private void initView(Context context) {
    this.context = context;
    LayoutInflater inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.list_item_huodong, this);

    bgView = (ImageView) findViewById(R.id.item_bgview);
    iconView = (ImageView) findViewById(R.id.item_icon);
    titleView = (TextView) findViewById(R.id.item_title);
    contextView = (TextView) findViewById(R.id.item_context);
    dateView = (TextView) findViewById(R.id.item_date);
    timeView = (TextView) findViewById(R.id.item_time);
    buttonView = (CircleAngleTitleView) findViewById(R.id.item_button);
  }

  /**
   * Maps status codes 0 to 5 to fixed labels. A null item or null status falls back to the ended
   * label, and any other code gives the upgrade label. For status 0 the label depends on whether
   * applyStatus is set.
   */
  private String getStatusStr() {
    String tagstr = "活动已结束";
    if (huodong == null || huodong.status == null) {
      return tagstr;
    }
    switch (huodong.status) {
    case 0:
      tagstr = huodong.applyStatus == null ? "我要报名" : "我已报名";
      break;
    case 1:
      tagstr = "活动待开始";
      break;
    case 2:
      tagstr = "活动进行中";
      break;
    case 3:
      tagstr = "活动已结束";
      break;
    case 4:
      tagstr = "活动未促成";
      break;
    case 5:
      tagstr = "活动已取消";
      break;
    default:
      tagstr = "需升级查看";
      break;
    }
    return tagstr;
  }

  public void setData(HuoDong huodong, OnClickListener cl) {
    this.huodong = huodong;
    // An item with no positive id is stored but not shown, so the child views keep whatever they
    // displayed before.
    if (huodong == null || huodong.id <= 0)
      return;

    if (StringUtils.isNotEmpty(huodong.imgPath))
      ImageLoader.getInstance().displayImage(huodong.imgPath, bgView);
    else
      bgView.setImageResource(R.drawable.huodong_banner_bg);

    iconView.setVisibility(huodong.applyStatus == null ? View.GONE : View.VISIBLE);
    // A theme "abc" becomes "#abc#"; a theme with no value clears the title.
    titleView.setText(StringUtils.hasValue(huodong.theme) ? "#" + huodong.theme + "#" : "");
    contextView.setText(StringUtils.nullToEmpty(huodong.title));
    dateView.setText("报名截止时间：" + StringUtils.nullToEmpty(huodong.applyStopTime));
    timeView.setText("活动开始时间：" + StringUtils.nullToEmpty(huodong.startTime));

    // Both null checks come before status == 0, so the Integer is never unboxed while null.
    int color = (huodong.applyStatus == null && huodong.status != null && huodong.status == 0) ? R.color.red_FD4E4E
        : R.color.gray_969696;
    buttonView.setBackAndFrameColor(getResources().getColor(color));
    buttonView.setText(getStatusStr());

    // The item goes in the button tag so that one shared listener can tell which row was tapped.
    // With no listener, the earlier tag and listener stay in place.
    if (cl != null) {
      buttonView.setTag(huodong);
      buttonView.setOnClickListener(cl);
    }
  }
}
