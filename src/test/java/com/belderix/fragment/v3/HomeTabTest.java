/*
 * Robolectric tests of the first main-screen tab. home() starts MainActivity_ and blocks until the
 * header's opinion list is bound, tab() pulls the view of the fragment tagged "tab0", and
 * banners() reaches the pager inside the carousel. Each test clicks, drags or touches one header
 * part, then reads the Intent that AppTestRunner.next records for the activity and checks its
 * target class and extras. The refresh test adds a third banner to SharedServer's
 * "content"/"banners" list and always removes it in finally, so tests run afterwards still see a
 * two-banner header.
 */
package com.belderix.fragment.v3;

import static com.belderix.Screens.drag;
import static com.belderix.AppTestRunner.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.AppTestRunner;
import com.belderix.R;
import com.belderix.Screens;
import com.belderix.activity.v3.FinanceCalendarActivity;
import com.belderix.activity.MainActivity_;
import com.belderix.activity.WebActivity_;
import com.belderix.activity.v3.ConsistencyExpectActivity;
import com.belderix.activity.v3.CustomServiceActivity_;
import com.belderix.activity.v3.YanJiuYuanActivity;
import com.belderix.activity.zixuangu.NewsDetailActivityV2_;
import com.belderix.view.DotViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.SharedServer;

/** Job 7: the home tab, its header from the server, where its parts lead, its menu and refresh. */
@RunWith(AppTestRunner.class)
public class HomeTabTest {

    /** The main screen as the guide and the splash open it (goMain), once the header has loaded. */
    static MainActivity_ home() throws Exception {
        MainActivity_ main = Screens.start(MainActivity_.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity_.class));
        LinearLayout opinions = tab(main).findViewById(R.id.mainOpinion);
        // Three opinion rows mean the header response has arrived and been bound; every test
        // relies on this wait, because clicks made before binding would find empty containers.
        AppTestRunner.waitFor(() -> opinions.getChildCount() == 3);
        return main;
    }

    static View tab(MainActivity_ main) {
        return main.getSupportFragmentManager().findFragmentByTag("tab0").getView();
    }

    static ViewPager banners(View tab) {
        // The carousel wraps its pager as child 0, so this cast fails if that wrapper gains
        // another first child.
        return (ViewPager) ((ViewGroup) tab.findViewById(R.id.carouselView)).getChildAt(0);
    }

    @Test
    public void headerShowsTheServersContentAndEachPartLeadsOn() throws Exception {
        MainActivity_ main = home();
        View tab = tab(main);
        DotViewPager icons = tab.findViewById(R.id.mDotViewPager);
        RecyclerView pictures = tab.findViewById(R.id.recyclerView);
        // Banners, icon pages and pictures each hold two entries from the server's header content,
        // which later clicks index into.
        assertEquals(2, banners(tab).getAdapter().getCount());
        assertEquals(2, icons.getAdapter().getCount());
        assertEquals(2, pictures.getAdapter().getItemCount());

        // Child 0 of the pager is the page currently shown, the first banner, whose target is a
        // web page.
        banners(tab).getChildAt(0).performClick();
        Intent web = next(main);
        assertEquals(WebActivity_.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("h5/about"));

        ((RecyclerView) icons.getChildAt(0)).getChildAt(2).performClick();
        // Index 2 of the first icon page's RecyclerView is the third icon, the finance calendar.
        assertEquals(FinanceCalendarActivity.class.getName(), next(main).getComponent().getClassName());
        // the last icon, on the second page, is the way into look-China: a guest gets its promotion page
        icons.setCurrentItem(1);
        ((RecyclerView) icons.getChildAt(1)).getChildAt(1).performClick();
        Intent china = next(main);
        assertEquals(NewsDetailActivityV2_.class.getName(), china.getComponent().getClassName());
        assertEquals("看好中国", china.getStringExtra("title"));

        ((ViewGroup) tab.findViewById(R.id.mainOpinion)).getChildAt(0).performClick();
        Intent opinion = next(main);
        assertEquals(NewsDetailActivityV2_.class.getName(), opinion.getComponent().getClassName());
        assertTrue(opinion.getStringExtra("url").endsWith("h5/article/6"));

        tab.findViewById(R.id.tvTitle).performClick();
        assertEquals(YanJiuYuanActivity.class.getName(), next(main).getComponent().getClassName());

        // The picture is tapped by sending a raw down/up pair to the RecyclerView itself rather
        // than calling performClick on the child, so the list's own touch handling picks the item.
        // The point is 5 px inside the second child's top-left corner, and the up event comes 50
        // ms after the down.
        View picture = pictures.getChildAt(1);
        long t = SystemClock.uptimeMillis();
        float x = picture.getLeft() + 5, y = picture.getTop() + 5;
        pictures.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        pictures.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent institute = next(main);
        assertEquals(ConsistencyExpectActivity.class.getName(), institute.getComponent().getClassName());
        // The second picture carries id "12" as a string and type 3 as an int extra.
        assertEquals("12", institute.getStringExtra("id"));
        assertEquals(3, institute.getIntExtra("type", -1));
    }

    @Test
    public void menuDialsTheComplaintLineOrOpensCustomService() throws Exception {
        MainActivity_ main = home();
        // The right title-bar button opens the menu dialog, which ShadowDialog returns as the
        // latest dialog shown.
        tab(main).findViewById(R.id.view_titleBar_right).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertEquals("400-000-0002", ((TextView) menu.findViewById(R.id.touSuTextView)).getText().toString());
        menu.findViewById(R.id.touSuViewContainer).performClick();
        Intent dial = next(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0002", dial.getDataString());
        // Tapping the complaint line both starts the dial Intent and dismisses the dialog.
        assertFalse(menu.isShowing());

        // The menu must be opened again because the previous tap closed it.
        tab(main).findViewById(R.id.view_titleBar_right).performClick();
        menu.findViewById(R.id.chatView).performClick();
        Intent chat = next(main);
        assertEquals(CustomServiceActivity_.class.getName(), chat.getComponent().getClassName());
        assertEquals("400-000-0002", chat.getStringExtra("tel"));
    }

    @Test
    public void pullingTheHeaderFarEnoughDownRefreshesIt() throws Exception {
        MainActivity_ main = home();
        View sticky = tab(main).findViewById(R.id.stickyNavLayout);
        SharedServer.add("content", "banners", "{\"picUrl\":\"{base}static/banner3.png\",\"extraInfo\":{\"messageType\":100}}");
        try {
            // A 40 px pull is not far enough; after settling, the adapter still counts the
            // original two banners even though the server now holds three.
            drag(sticky, 40);
            Screens.settle();
            assertEquals(2, banners(tab(main)).getAdapter().getCount());
            drag(sticky, 200);
            // A 200 px pull passes the refresh threshold, so the header is fetched again and the
            // third banner appears.
            AppTestRunner.waitFor(() -> banners(tab(main)).getAdapter().getCount() == 3);
        } finally {
            SharedServer.removeLast("content", "banners");
        }
    }
}
