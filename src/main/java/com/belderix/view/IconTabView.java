/*
 * Builds a centred horizontal tab in code: a single-line title with an optional icon to its right,
 * and the icon stays hidden until setIcon asks for it. Every public method first calls initViews,
 * which creates the two children once and returns at once on later calls. This means the title and
 * icon are never null when a setter uses them.
 */
package com.belderix.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class IconTabView extends LinearLayout {

  private TextView titleView;
  private ImageView iconView;

  public IconTabView(Context context) {
    super(context);
    initViews();
  }

  public IconTabView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }

  private void initViews() {
    if (titleView != null && iconView != null)
      return;

    // Starts from an empty layout, so the title is child 0 and the icon is child 1.
    this.removeAllViews();
    setOrientation(LinearLayout.HORIZONTAL);
    setGravity(Gravity.CENTER);

    LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
        LayoutParams.WRAP_CONTENT);

    titleView = new TextView(getContext());
    titleView.setSingleLine();
    titleView.setBackgroundColor(Color.TRANSPARENT);
    addView(titleView, param);

    iconView = new ImageView(getContext());
    iconView.setContentDescription("");
    iconView.setBackgroundColor(Color.TRANSPARENT);
    // The left margin of 5 is in pixels and spaces the icon away from the title.
    param.setMargins(5, 0, 0, 0);
    addView(iconView, param);
    iconView.setVisibility(View.GONE);
  }

  public void setTextSize(int unit, float size) {
    initViews();
    titleView.setTextSize(unit, size);
  }

  public void setTypeface(Typeface tf, int style) {
    initViews();
    titleView.setTypeface(tf, style);
  }

  /**
   * When hasIcon is false the resource id is ignored and the icon is hidden again.
   */
  public void setIcon(boolean hasIcon, int resid) {
    initViews();
    if (hasIcon) {
      iconView.setImageResource(resid);
      iconView.setVisibility(View.VISIBLE);
    } else {
      iconView.setVisibility(View.GONE);
    }
  }

  public CharSequence getText() {
    initViews();
    return titleView.getText();
  }

  public void setText(int resid) {
    initViews();
    titleView.setText(resid);
  }

  public void setText(String title) {
    initViews();
    titleView.setText(title);
  }

  public void setTextColor(int color) {
    initViews();
    titleView.setTextColor(color);
  }
}
