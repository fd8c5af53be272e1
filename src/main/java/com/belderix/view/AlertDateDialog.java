/*
 * Shows a single-date calendar in a popup at the bottom of the screen and, by default, writes the
 * picked day into a TextView as yyyy-MM-dd. The constructor fixes the latest selectable date and
 * builds the popup. showPicker sets the earliest date and the preselection, wires the listeners
 * and shows the popup. targetView and dateSelectedListener are fields shared between showPicker
 * and the selection callback, so each call to showPicker decides where the next picked date goes.
 */
package com.belderix.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.squareup.timessquare.CalendarPickerView;
import com.belderix.R;
import com.belderix.utils.DateUtils;
import com.belderix.utils.StringUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期弹出窗口
 *
 */
public class AlertDateDialog extends Dialog {

    private Activity activity;
    private CalendarPickerView calendarView;
    private PopupWindow popupWindow;
    /**
     * Set once in the constructor to one year after construction, so the upper bound does not move
     * while this dialog lives.
     */
    private Calendar maxDate = null;
    private TextView targetView = null;

    /**
     * Replaces the picker's own reaction to out-of-range taps, so such taps do nothing.
     */
    private CalendarPickerView.OnInvalidDateSelectedListener invalidDateListener = new CalendarPickerView.OnInvalidDateSelectedListener() {
        @Override
        public void onInvalidDateSelected(Date date) {
        }
    };

    /**
     * Default handler: writes the date to targetView, if any, then closes the popup; a listener
     * passed to showPicker replaces it.
     */
    private CalendarPickerView.OnDateSelectedListener dateSelectedListener = new CalendarPickerView.OnDateSelectedListener() {
        @Override
        public void onDateSelected(Date date) {
            if(targetView != null){
                targetView.setText(DateUtils.formatDate(date.getTime(), "yyyy-MM-dd"));
            }
            dismiss();
        }

        @Override
        public void onDateUnselected(Date date) {
        }
    };

    public AlertDateDialog(Activity context) {
        super(context);
        if(context == null){
            throw new IllegalStateException("重要参数不能为空!");
        }
        this.activity = context;

        maxDate = Calendar.getInstance();
        maxDate.add(Calendar.YEAR, 1);

        View contentView = View.inflate(context, R.layout.alert_date_pop, null);
        calendarView = (CalendarPickerView) contentView.findViewById(R.id.alert_items_calendar_pick);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(R.style.alert_items_anim);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        // Not focusable, unlike the user list popup, so key input stays with the window
        // underneath.
        popupWindow.setFocusable(false);
        popupWindow.setTouchable(true);
        popupWindow.update();
    }

    /**
     * The earliest selectable date is the parsed targetDateStr plus daysAfter days. That date is
     * also preselected when the text view is empty. When the view already has text, the unshifted
     * date is preselected instead, but never earlier than the earliest selectable date.
     */
    public void showPicker(View rootView,TextView textView, String targetDateStr, int daysAfter, CalendarPickerView.OnDateSelectedListener listener) {
        dismiss();
        this.targetView = textView;
        // A passed listener replaces the field for good, so later calls with a null listener keep
        // using it rather than the default handler.
        if (listener != null) {
            dateSelectedListener = listener;
        }
        // After the dismiss above isShowing is false, so this runs whenever the popup and calendar
        // exist.
        if (popupWindow != null && !popupWindow.isShowing() && calendarView != null) {
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.setTime(DateUtils.parseDate(targetDateStr, "yyyy-MM-dd"));
            // The shifted date is the earliest selectable day: with daysAfter 3, base day D gives
            // a minimum of D+3, and a non-empty view with base D still preselects D+3 through the
            // clamp below.
            mCalendar.add(Calendar.DATE, daysAfter);
            Date defaultDate = mCalendar.getTime();
            if(textView != null && StringUtils.isNotEmpty(textView.getText())){
                defaultDate = DateUtils.parseDate(targetDateStr, "yyyy-MM-dd");
                if (defaultDate.before(mCalendar.getTime())) {
                    defaultDate = mCalendar.getTime();
                }
            }

            // The clamp above matters because the picker rejects a preselected date outside the
            // range from the minimum to maxDate.
            calendarView.init(mCalendar.getTime(), maxDate.getTime(), Locale.CHINA).inMode(CalendarPickerView.SelectionMode.SINGLE).withSelectedDate(defaultDate);
            // Listeners are set on each show so the current dateSelectedListener is the one used.
            calendarView.setOnDateSelectedListener(dateSelectedListener);
            calendarView.setOnInvalidDateSelectedListener(invalidDateListener);

            popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }


    /**
     * Uses the text view as both anchor and target, with an empty base-date string and the current
     * listener.
     */
    public void showPickerAfterDays(TextView targetView,int days) {
        if(targetView != null){
            showPicker(targetView,targetView,"",days,null);
        }
    }

    /**
     * Same as showPickerAfterDays but with a given base date string.
     */
    public void showPickerWithDate(TextView targetView,String targetDate,int days) {
        if(targetView != null){
            showPicker(targetView,targetView,targetDate,days,null);
        }
    }


    @Override
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

}
