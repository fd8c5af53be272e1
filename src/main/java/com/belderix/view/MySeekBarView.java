/*
 * Extends SeekBar to float a text label above its thumb in a PopupWindow. A touch down shows the
 * popup and a touch up dismisses it. Each redraw moves and resizes the popup to follow the thumb,
 * and setSeekBarText changes the label from outside.
 */
package com.belderix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belderix.R;

public class MySeekBarView extends SeekBar {
  private TextView textView;
  private View popupView;
  private int[] location;
  private PopupWindow popupWindow;
  private float density;
  private int thumbOffset = 40;
  private LayoutInflater inflater;

  public MySeekBarView(Context context, AttributeSet attrs) {
    super(context, attrs);
    inflater = LayoutInflater.from(context);
    popupView = inflater.inflate(R.layout.view_my_seekbar, null);
    textView = (TextView) popupView.findViewById(R.id.my_seekbar_tv);

    // The popup view has not been laid out yet, so these sizes are zero; onDraw passes the real
    // size on each update.
    popupWindow = new PopupWindow(popupView, popupView.getWidth(), popupView.getHeight(), false);
    popupWindow.setOutsideTouchable(false);
    popupWindow.setFocusable(true);
    popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_FROM_FOCUSABLE);
    popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    location = new int[2];
  }

  /**
   * Measuring with UNSPECIFIED specs returns the content's natural width, and it is measured again
   * on every call.
   */
  private int measureWidth(View view) {
    int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    view.measure(w, h);
    return view.getMeasuredWidth();
  }

  private int measureHeight(View view) {
    int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    view.measure(w, h);
    return view.getMeasuredHeight();
  }

  @Override
  protected synchronized void onDraw(Canvas canvas) {
    // Density is read on the first draw only. The same step turns the offset of 40 into pixels,
    // for example 80 at density 2.
    if (density == 0) {
      density = getResources().getDisplayMetrics().density;
      thumbOffset *= density;
    }

    // With progress 50 of max 100, width 500 and offset 80, thumb_x = 50 * 420 / 100 = 210.
    int thumb_x = (getProgress() * (getWidth() - thumbOffset)) / getMax();
    int middle = getHeight() + 10;
    super.onDraw(canvas);
    if (popupWindow != null) {
      // 根据 进度起始点的不同，灵活自定义弹出的框的位置
      try {
        this.getLocationOnScreen(location);
        // Subtracting half the popup width and adding half the offset centres the label over the
        // thumb. The y value lifts it above the bar by the bar height plus 10 pixels.
        popupWindow.update(location[0] + thumb_x - measureWidth(popupView) / 2 + thumbOffset / 2,
            location[1] - middle, measureWidth(popupView), measureHeight(popupView));
        Log.e("MySeekBarView-d-y", (location[1] - middle) + "");
      } catch (Exception e) {
      }
    }
  }

  /**
   * 调整popwindow的显示位置
   */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getAction()) {
    case MotionEvent.ACTION_DOWN:
      if (popupWindow != null && popupWindow.isShowing()) {
        popupWindow.dismiss();
      }

      this.getLocationInWindow(location);

      // Any popup already showing was dismissed just above. The next onDraw moves this one over
      // the thumb.
      popupWindow.showAsDropDown(this, (int) event.getX(), location[1] - 30);

      Log.e("MySeekBarView-y", location[1] + "");
      break;
    case MotionEvent.ACTION_UP:
      popupWindow.dismiss();
      break;
    }
    // Returning the superclass result keeps normal dragging and progress changes working.
    return super.onTouchEvent(event);
  }

  /**
   * 设置seekbar顶部的文字
   */
  public void setSeekBarText(String s) {
    textView.setText(s);
  }

}
