/*
 * Exercises the main screen's flash-news tab and the product flash list against the stub server.
 * Setup opens MainActivity_, clicks the tab and keeps the QuickMSGFragment tagged "tab3" in a
 * field the tests share. news() turns that fragment's rows into their content strings. Paging is
 * driven by calling onPullUpToRefresh directly. Picking a day goes through CalendarActivity:
 * pickDay clicks the title bar's right view, builds the calendar from the captured intent, clicks
 * the cell for the wanted date and delivers the calendar's result back to main.
 */
package com.belderix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belderix.AppTestRunner;
import com.belderix.R;
import com.belderix.activity.zixuangu.NewsDetailActivityV2_;
import com.belderix.fragment.QuickMSGFragment;
import com.belderix.module.QuickMsgEntity;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.DateUtils;
import com.belderix.utils.UserUtils;
import com.squareup.timessquare.CalendarCellView;
import com.squareup.timessquare.CalendarPickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 27: the flash-news tab, the day picked in its calendar, and paging by the server's next id. */
@RunWith(AppTestRunner.class)
public class FlashNewsTest {

    /**
     * Rebuilt before each test. The tests' activity reads and result delivery go through it.
     */
    private MainActivity_ main;
    /**
     * Valid only after the tab click has been committed. news() reads its view.
     */
    private QuickMSGFragment flash;

    @Before
    public void openTheFlashTab() throws Exception {
        UserUtils.saveFirstOpen(false);
        main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        main.findViewById(R.id.tabQuickMsg).performClick();
        // Lets the fragment transaction that adds the tab commit; otherwise findFragmentByTag
        // below would find nothing.
        shadowOf(Looper.getMainLooper()).idle();
        flash = (QuickMSGFragment) main.getSupportFragmentManager().findFragmentByTag("tab3");
        // Each test starts from a loaded first page, never an empty list.
        AppTestRunner.waitFor(() -> !news().isEmpty());
    }

    @Test
    public void theTabShowsTheNewestNewsUnderItsDayAndPagesOnByNextId() throws Exception {
        List<String> first = news();
        // The stub's first page holds ten rows.
        assertEquals(10, first.size());
        assertEquals("广生制药涨停。", first.get(0));
        // Today's date as yyyy-MM-dd must appear as the day heading somewhere in the window's
        // visible text.
        String today = DateUtils.getDateStr(System.currentTimeMillis(), "yyyy-MM-dd");
        assertTrue(FirstLaunchTest.visibleText(main.getWindow().getDecorView()).contains(today));

        flash.onPullUpToRefresh(null);
        // The second page is appended. The first ten rows keep their order, so the old list must
        // be a prefix of the new one. Index 11 is the twelfth row, the second of the new page.
        AppTestRunner.waitFor(() -> news().size() > 10);
        assertEquals(first, news().subList(0, 10));
        assertEquals("银行股集体走强。", news().get(11));

        // Past the last page the server answers no items and the list stays as it is.
        flash.onPullUpToRefresh(null);
        shadowOf(Looper.getMainLooper()).idle();
        // The loading dialog of this request is used as the signal. Once it hides, the empty
        // answer has been handled and the count must still be 12.
        Dialog loading = ShadowDialog.getLatestDialog();
        AppTestRunner.waitFor(() -> !loading.isShowing());
        assertEquals(12, news().size());
    }

    @Test
    public void aDayPickedInTheCalendarShowsThatDayAndTheDaysBefore() throws Exception {
        // One day back. The list must start at yesterday's newest item, and today's first row must
        // be absent.
        pickDay(-1);
        assertEquals("两市成交额较前一日小幅放大。", news().get(0));
        assertFalse(news().contains("广生制药涨停。"));
    }

    @Test
    public void aDayWithoutNewsShowsTheLatestDayWithATip() throws Exception {
        // Eight days back the stub has no news. The fragment shows a toast, reloads the latest day
        // and resets its date field to today.
        pickDay(-8);
        assertEquals("您查询的日期没有内容,展示当前日期的数据！", ShadowToast.getTextOfLatestToast());
        assertEquals("广生制药涨停。", news().get(0));
        assertEquals(DateUtils.getDateStr(System.currentTimeMillis(), "yyyy-MM-dd"), flash.date);
    }

    @Test
    public void theProductFlashListShowsItsNoticeAndItemsUntilTheLastPage() throws Exception {
        ActivityUtil.goProductFlashListActivity(main);
        // goProductFlashListActivity only records an intent on main. open builds the activity from
        // it.
        ProductFlashListActivity list = AppTestRunner.open(AppTestRunner.next(main));
        AppTestRunner.waitFor(() -> JobScreens.rows(list.getWindow().getDecorView()).size() == 5);
        list.onPullUpToRefresh(null);
        // The second pull is answered with the no-more-data toast, and the row count stays at 5.
        AppTestRunner.waitFor(() -> list.getString(R.string.no_more_data).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, JobScreens.rows(list.getWindow().getDecorView()).size());

        TextView notice = list.findViewById(R.id.notice);
        assertEquals("产品快讯每日更新。", notice.getText().toString());
        notice.performClick();
        Intent page = AppTestRunner.next(list);
        assertEquals(NewsDetailActivityV2_.class.getName(), page.getComponent().getClassName());
        // Tapping the notice opens the detail screen. The url extra must end with the notice path.
        assertTrue(page.getStringExtra("url").endsWith("/h5/notice"));
    }

    /**
     * Each row is cast to QuickMsgEntity.DatesBean, so a row of another type would throw
     * ClassCastException. The result always reflects what the fragment's view holds at call time.
     */
    private List<String> news() {
        List<String> out = new ArrayList<>();
        for (Object row : JobScreens.rows(flash.getView())) {
            out.add(((QuickMsgEntity.DatesBean) row).getContent());
        }
        return out;
    }

    /** Taps the calendar icon, the day daysFromToday away in the calendar, and hands its answer back. */
    private void pickDay(int daysFromToday) throws Exception {
        ((View) flash.getView().findViewById(R.id.titleBar).findViewById(R.id.view_titleBar_right)).performClick();
        // The captured IntentForResult serves twice. It is the intent CalendarActivity is built
        // from, and it is the key receiveResult needs to route the answer back to main.
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CalendarActivity.class.getName(), asked.intent.getComponent().getClassName());
        Activity calendar = Robolectric.buildActivity(CalendarActivity.class, asked.intent).setup().get();
        Calendar day = Calendar.getInstance();
        // Calendar.add crosses month borders; for example, eight days back from the 3rd lands in
        // the previous month. That is why scrollToDate runs before searching for the cell.
        day.add(Calendar.DATE, daysFromToday);
        ((CalendarPickerView) calendar.findViewById(R.id.calendarView)).scrollToDate(day.getTime());
        shadowOf(Looper.getMainLooper()).idle();
        // cell returns null when no cell matches, and performClick would then throw
        // NullPointerException.
        cell(calendar.getWindow().getDecorView(), DateUtils.getDateStr(day.getTimeInMillis(), "yyyy-MM-dd")).performClick();
        // Clicking a date makes the calendar set its result and finish. Both are read back on the
        // next line.
        assertTrue(calendar.isFinishing());
        shadowOf(main).receiveResult(asked.intent, shadowOf(calendar).getResultCode(), shadowOf(calendar).getResultIntent());
        AppTestRunner.waitFor(() -> !news().isEmpty());
    }

    /**
     * Depth-first search for a CalendarCellView of the shown month whose tag's date formats to
     * day. A cell of a neighbouring month is never matched, and a cell that does not match returns
     * null without searching its children.
     */
    private static View cell(View v, String day) throws Exception {
        if (v instanceof CalendarCellView && ((CalendarCellView) v).isCurrentMonth()) {
            // getDate is looked up on the tag's runtime class. setAccessible lets invoke succeed
            // even if that class is not public.
            java.lang.reflect.Method date = v.getTag().getClass().getMethod("getDate");
            date.setAccessible(true);
            return DateUtils.getDateStr(((Date) date.invoke(v.getTag())).getTime(), "yyyy-MM-dd").equals(day) ? v : null;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = cell(((ViewGroup) v).getChildAt(i), day);
                if (c != null) {
                    return c;
                }
            }
        }
        return null;
    }
}
