/*
 * Follows the finance calendar from its protocol link. The upcoming list loads two days, one
 * pull-up adds a third, and a second pull-up adds nothing. A tap on an event opens its news page,
 * and the title-bar button opens the history, newest day first. Expected dates are built from the
 * device clock, so they are relative to the day the test runs.
 */
package com.belderix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.belderix.AppTestRunner;
import com.belderix.R;
import com.belderix.activity.v3.FinanceCalendarActivity;
import com.belderix.activity.zixuangu.NewsDetailActivityV2_;
import com.belderix.module.FinanceCalendarEntity;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.DateUtils;
import com.belderix.utils.UserUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Job 29: the finance calendar from belderix://finance_calendar, its history, and a day's events. */
@RunWith(AppTestRunner.class)
public class FinanceCalendarTest {

    @Test
    public void upcomingDaysShowTheirEventsPageOnAndLeadToHistory() throws Exception {
        UserUtils.saveFirstOpen(false);
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        ActivityUtil.goActivityByProtocol(main, "belderix://finance_calendar", 1L);
        // The calendar screen is read back as the main screen's next started intent and then built
        // with full setup.
        FinanceCalendarActivity upcoming = AppTestRunner.open(AppTestRunner.next(main));
        AppTestRunner.waitFor(() -> days(upcoming).size() == 2);
        assertEquals(day(1) + " 月度物价数据公布 工业增加值数据公布", days(upcoming).get(0));
        assertEquals(day(3) + " 行业展会开幕", days(upcoming).get(1));

        // Called directly with a null view, and the load it starts still runs.
        upcoming.onPullUpToRefresh(null);
        AppTestRunner.waitFor(() -> days(upcoming).size() == 3);
        assertEquals(day(6) + " 央行利率决议", days(upcoming).get(2));
        // Past the last day the server sends none, and nothing is added twice.
        upcoming.onPullUpToRefresh(null);
        // The expected outcome is no change, so a stray load is given a second to show up before
        // counting.
        JobScreens.settle();
        assertEquals(3, days(upcoming).size());

        JobScreens.tap(upcoming.getWindow().getDecorView(), "月度物价数据公布");
        Intent page = AppTestRunner.next(upcoming);
        assertEquals(NewsDetailActivityV2_.class.getName(), page.getComponent().getClassName());
        // The page URL ends with the event day's local midnight in epoch milliseconds; start(1) is
        // tomorrow at 00:00:00.000.
        assertTrue(page.getStringExtra("url").endsWith("/h5/calendar/" + start(1)));

        upcoming.findViewById(R.id.view_titleBar_right).performClick();
        // History is a second FinanceCalendarActivity, built from its own started intent.
        FinanceCalendarActivity history = AppTestRunner.open(AppTestRunner.next(upcoming));
        AppTestRunner.waitFor(() -> days(history).size() == 2);
        // History runs backwards from yesterday.
        assertEquals(day(-1) + " 货币供应数据公布", days(history).get(0));
        assertEquals(day(-2) + " 进出口数据公布", days(history).get(1));
    }

    /** Each listed day as "yyyy-MM-dd title title ...". */
    private static List<String> days(Activity screen) {
        List<String> out = new ArrayList<>();
        // Rows are the adapter's data items, not views, so each one casts to a DatesBean.
        for (Object row : JobScreens.rows(screen.getWindow().getDecorView())) {
            FinanceCalendarEntity.DatesBean day = (FinanceCalendarEntity.DatesBean) row;
            // Each row's date in milliseconds is formatted and followed by its event titles in
            // order, for example "<tomorrow> title1 title2".
            StringBuilder s = new StringBuilder(DateUtils.getDateStr(day.getDate(), "yyyy-MM-dd"));
            for (FinanceCalendarEntity.DatesBean.ContentsBean event : day.getContents()) {
                s.append(' ').append(event.getTitle());
            }
            out.add(s.toString());
        }
        return out;
    }

    private static long start(int daysFromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, daysFromToday);
        // Clearing the time fields gives local midnight, so a run at 10:30 with 1 day yields
        // tomorrow at 00:00:00.000.
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static String day(int daysFromToday) {
        // Formatting that midnight keeps day() and start() on the same calendar day.
        return DateUtils.getDateStr(start(daysFromToday), "yyyy-MM-dd");
    }
}
