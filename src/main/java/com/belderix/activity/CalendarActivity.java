/*
 * onCreate builds a single-choice CalendarPickerView that covers the past year up to today and
 * starts on today. The first tap sets the result and finishes, so there is no confirm step.
 */
package com.belderix.activity;

import android.content.Intent;
import android.os.Bundle;

import com.belderix.R;
import com.belderix.utils.DateUtils;
import com.belderix.view.v3.TitleBarV3;
import com.squareup.timessquare.CalendarPickerView;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Picks a day of the past year for the flash news. The tapped day goes back as "date"
 * (yyyy-MM-dd) with RESULT_OK; leaving with back returns no data.
 */
public class CalendarActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        ((TitleBarV3) findViewById(R.id.titleBar)).showTitle("选择日期");
        CalendarPickerView calendarView = (CalendarPickerView) findViewById(R.id.calendarView);
        // The last day is exclusive, so tomorrow makes today the last one offered.
        Calendar maxDate = Calendar.getInstance();
        maxDate.add(Calendar.DATE, 1);
        Calendar minDate = Calendar.getInstance();
        // Earliest bound is the same day and time one year before now.
        minDate.add(Calendar.YEAR, -1);
        calendarView.init(minDate.getTime(), maxDate.getTime(), Locale.CHINA)
                .inMode(CalendarPickerView.SelectionMode.SINGLE).withSelectedDate(new Date());
        calendarView.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {
                // DateUtils formats the tapped day's epoch millis; the result goes to whichever
                // screen started this one for a result.
                setResult(RESULT_OK, new Intent().putExtra("date", DateUtils.formatDate(date.getTime(), "yyyy-MM-dd")));
                finish();
            }

            // With single selection there is nothing to undo here.
            @Override
            public void onDateUnselected(Date date) {
            }
        });
    }
}
