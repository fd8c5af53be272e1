/*
 * Title bar with left, centre and right text views, each able to carry a text and a left icon. The
 * constructor only records resource ids from the TitleBarV3 attributes, and initView applies them
 * once the views are bound, because the text views do not exist before that. Taps are reported to
 * a TitleBarClickListener by position code. A left tap with no listener triggers back on the
 * hosting Activity.
 */
package com.belderix.view.v3;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.utils.StringUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_titlebar_v3)
public class TitleBarV3
  extends RelativeLayout
{
  /**
   * Resource ids read in the constructor and applied in initView, where 0 means none.
   */
  private int leftIcon;
  private int leftText;
  private TitleBarClickListener listener;
  private Context mContext;
  @ViewById
  RelativeLayout parentView;
  private int rightIcon;
  private int rightText;
  private int textColor;
  private int titleStr;
  @ViewById
  TextView view_titleBar_left;
  @ViewById
  TextView view_titleBar_right;
  @ViewById
  TextView view_titlebar_title;
  
  public TitleBarV3(Context context)
  {
    this(context, null, 0);
  }
  
  public TitleBarV3(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }
  
  public TitleBarV3(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    // Runs before view binding, so it can only store ids and cannot touch the text views.
    initArrrs(context, attrs, defStyle);
  }
  
  @Click({2131297930, 2131297932, 2131297934})
  void onClick(View view)
  {
    switch (view.getId())
    {
    // With no listener set, the view's context must be an Activity, otherwise the cast throws.
    case R.id.view_titleBar_left: 
      // without a listener the left button acts as back
      if (this.listener == null)
      {
        ((Activity)getContext()).onBackPressed();
        break;
      }
      this.listener.onBarClick(0);
      break;
    case R.id.view_titleBar_right: 
      if (this.listener != null) {
        this.listener.onBarClick(2);
      }
      break;
    case R.id.view_titlebar_title: 
      if (this.listener != null) {
        this.listener.onBarClick(1);
      }
      break;
    default: 
      break;
    }
  }
  
  public void initArrrs(Context context, AttributeSet attrs, int defStyle)
  {
    this.mContext = context;
    // defStyle is used as the default style attribute; indices 0 to 5 are title, left icon, left
    // text, right icon, right text and text colour.
    TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TitleBarV3, defStyle, 0);
    if (a != null)
    {
      this.leftIcon = a.getResourceId(1, 0);
      this.leftText = a.getResourceId(2, 0);
      this.rightIcon = a.getResourceId(3, 0);
      this.rightText = a.getResourceId(4, 0);
      this.titleStr = a.getResourceId(0, 0);
      // The default is a colour resource id, not a colour value, because initView resolves it
      // through getColor.
      this.textColor = a.getResourceId(5, android.R.color.white);
      a.recycle();
    }
  }
  
  @AfterViews
  public void initView()
  {
    // The int overloads set the title text without changing its visibility, but hide a side view
    // when both its text and icon ids are 0.
    showTitle(this.titleStr);
    showLeft(this.leftText, this.leftIcon);
    showRight(this.rightText, this.rightIcon);
    this.view_titleBar_left.setTextColor(getResources().getColor(this.textColor));
    this.view_titlebar_title.setTextColor(getResources().getColor(this.textColor));
    this.view_titleBar_right.setTextColor(getResources().getColor(this.textColor));
  }
  
  public void showTitle(int resId)
  {
    showView(this.view_titlebar_title, resId);
  }
  
  public void showTitle(String title)
  {
    showView(this.view_titlebar_title, title);
  }
  
  public void showLeft(int resId)
  {
    showView(this.view_titleBar_left, resId);
  }
  
  public void showLeft(String str)
  {
    showView(this.view_titleBar_left, str);
  }
  
  public void showLeft(String str, int resIdIcon)
  {
    showView(this.view_titleBar_left, str, resIdIcon);
  }
  
  public void showLeft(int resIdTxt, int resIdIcon)
  {
    showView(this.view_titleBar_left, resIdTxt, resIdIcon);
  }
  
  public void showRight(int resId)
  {
    showView(this.view_titleBar_right, resId);
  }
  
  public void showRight(String str)
  {
    showView(this.view_titleBar_right, str);
  }
  
  public void showRight(String str, int resIdIcon)
  {
    showView(this.view_titleBar_right, str, resIdIcon);
  }
  
  public void showRight(int resIdTxt, int resIdIcon)
  {
    showView(this.view_titleBar_right, resIdTxt, resIdIcon);
  }
  
  public void setLeftTextColor(int color)
  {
    this.view_titleBar_left.setTextColor(color);
  }
  
  public void setRightTextColor(int color)
  {
    this.view_titleBar_right.setTextColor(color);
  }
  
  public void setTitleTextColor(int color)
  {
    this.view_titlebar_title.setTextColor(color);
  }
  
  /**
   * Setting null restores the back behaviour of the left view and makes taps on the other two do
   * nothing.
   */
  public void setTitleBarClickListener(TitleBarClickListener listener)
  {
    this.listener = listener;
  }
  
  private void showView(TextView textView, int resId)
  {
    // Changes the text only and never the visibility, unlike the String overload; resId 0 clears
    // the text.
    textView.setText(resId == 0 ? "" : this.mContext.getString(resId));
  }
  
  private void showView(TextView textView, String title)
  {
    textView.setText(StringUtils.returnStr(title));
    // Made visible even when the title is empty or null.
    textView.setVisibility(0);
  }
  
  private void showView(TextView textView, String str, int resIdIcon)
  {
    int visible = 0;
    textView.setText(StringUtils.returnStr(str));
    if (resIdIcon != 0) {
      // An icon id of 0 leaves any drawable set earlier in place rather than clearing it.
      textView.setCompoundDrawablesWithIntrinsicBounds(resIdIcon, 0, 0, 0);
    }
    // Hidden (8 is GONE) only when there is no icon and str is null or empty; for example,
    // showRight("", iconId) stays visible with just the icon.
    textView.setVisibility((resIdIcon == 0) && (TextUtils.isEmpty(str)) ? 8 : visible);
  }
  
  private void showView(TextView textView, int resIdTxt, int resIdIcon)
  {
    textView.setText(resIdTxt == 0 ? "" : this.mContext.getString(resIdTxt));
    if (resIdIcon != 0) {
      textView.setCompoundDrawablesWithIntrinsicBounds(resIdIcon, 0, 0, 0);
    }
    // For example, showLeft(0, 0) hides the left view, while showLeft(0, iconId) shows the icon
    // with empty text.
    textView.setVisibility((resIdIcon == 0) && (resIdTxt == 0) ? 8 : 0);
  }
  
  @Override
  public void setBackgroundColor(int color)
  {
    // Applies to the inner parentView rather than to this layout, so it needs the views to be
    // bound first.
    this.parentView.setBackgroundColor(color);
  }
  
  @Override
  public void setBackgroundResource(int resid)
  {
    this.parentView.setBackgroundResource(resid);
  }
  
  public TextView getRightView()
  {
    return this.view_titleBar_right;
  }
  
  public TextView getCenterView()
  {
    return this.view_titlebar_title;
  }
  
  public TextView getLeftView()
  {
    return this.view_titleBar_left;
  }
  
  public interface TitleBarClickListener
  {
    // 0 = left, 1 = title, 2 = right
    void onBarClick(int which);
  }
}
