/*
 * Robolectric tests that drive the course platform against a stub server, starting from the
 * platform's protocol link. Each test builds by hand the activity that the previous screen
 * started, takes that intent from AppTestRunner.next, polls with AppTestRunner.waitFor until
 * asynchronous loads appear, and then checks visible text, intents and server state. Each test
 * starts as a guest with a tourist token. After each test, the viewing history kept under the test
 * phone is put back on the server, so a deletion does not carry into other tests. The static
 * helpers at the end find rows by their text, tap RecyclerView items with synthetic touches, find
 * a fragment's view by a predicate and format dates relative to today.
 */
package com.belderix.activity;

import static com.belderix.AppTestRunner.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.cc.CCView;
import com.belderix.fragment.CourseFragment;
import com.belderix.fragment.LiveCourseFragment;
import com.belderix.module.ProductInfoV4;
import com.belderix.module.VideoInfo;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.UserUtils;
import com.belderix.utils.dialog.AProductMenuDialog;
import com.bokecc.sdk.mobile.play.DWIjkMediaPlayer;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pelvador.uilibs.Param;
import com.pelvador.uilibs.watch.WatchActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import com.belderix.AppTestRunner;

import stubserver.SharedServer;

/** The course platform from its protocol link: browsing, search, the video gate, the live schedule, the viewing history. */
@RunWith(AppTestRunner.class)
public class CoursePlatformTest {

    /**
     * The test user's phone. SharedServer.token(PHONE) gives the token used to sign in as this
     * user, and the history and reservation checks read the server state kept under it.
     */
    static final String PHONE = "13800000001";

    @Before
    public void guest() {
        // An empty token with zero values leaves no user signed in. A tourist token from the stub
        // server is then stored, so requests go out as a guest.
        UserUtils.saveUser("", 0, 0);
        UserUtils.saveTouristToken(SharedServer.token(""));
    }

    @After
    public void putBackHistory() {
        // Called with true to restore this phone's viewing history on the server, because the
        // history test deletes rows from it.
        SharedServer.traces(PHONE, true);
    }

    @Test
    public void categoryTabsTheLecturerFilterAndTheTeacherListShowTheirCourses() throws Exception {
        TeachPlatformActivity_ tp = openPlatform();
        // Tapping position 1 of the category row opens the tab list on its second tab, which the
        // ViewPager assertion below confirms.
        tap(tp.findViewById(R.id.courseTypeRv), 1);
        CourseTabListActivity_ tabs = Robolectric.buildActivity(CourseTabListActivity_.class, next(tp)).setup().get();
        assertEquals(1, ((ViewPager) tabs.findViewById(R.id.viewPager)).getCurrentItem());
        // The CourseFragment whose id argument is "2" backs that tab. Its list must hold one
        // course and not the other, which shows the list is filtered by category.
        View advanced = fragmentView(tabs, f -> f instanceof CourseFragment && "2".equals(f.getArguments().getString("id")));
        AppTestRunner.waitFor(() -> text(advanced).contains("行业景气度分析"));
        assertFalse(text(advanced).contains("认识K线"));

        // The title bar's right button switches to the lecturer view, with lecturers in titleRv
        // and their courses in contentRv. Tapping the second lecturer must replace the course rows
        // with that lecturer's courses only.
        tabs.findViewById(R.id.view_titleBar_right).performClick();
        RecyclerView lecturers = tabs.findViewById(R.id.titleRv), courses = tabs.findViewById(R.id.contentRv);
        AppTestRunner.waitFor(() -> text(courses).contains("认识K线"));
        tap(lecturers, 1);
        AppTestRunner.waitFor(() -> text(courses).contains("财报快速阅读") && !text(courses).contains("认识K线"));

        tp.findViewById(R.id.goGoldTeacherList).performClick();
        // The teacher list is a PullToRefreshListView under refreshList, which list() unwraps. A
        // teacher's row starts CourseListActivity_ with type "lecturer", and that screen shows
        // only this teacher's course.
        GoldTeacherListActivity teachers = Robolectric.buildActivity(GoldTeacherListActivity.class, next(tp)).setup().get();
        AppTestRunner.waitFor(() -> text(list(teachers.getWindow().getDecorView())).contains("李老师"));
        View teacher = row(list(teachers.getWindow().getDecorView()), "李老师");
        teacher.performClick();
        Intent toCourses = next(teachers);
        assertEquals("lecturer", toCourses.getStringExtra("type"));
        CourseListActivity_ own = Robolectric.buildActivity(CourseListActivity_.class, toCourses).setup().get();
        AppTestRunner.waitFor(() -> text(own.getWindow().getDecorView()).contains("财报快速阅读"));
        assertFalse(text(own.getWindow().getDecorView()).contains("认识K线"));
    }

    @Test
    public void searchListsTheCoursesWhoseNameHoldsTheWords() throws Exception {
        TeachPlatformActivity_ tp = openPlatform();
        EditText search = tp.findViewById(R.id.searchView);
        RecyclerView results = tp.findViewById(R.id.searchRv);
        // The search runs as the text changes. One match fills and shows the list, and a query
        // with no match leaves it with no items and no text.
        search.setText("K线");
        AppTestRunner.waitFor(() -> results.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals("认识K线", text(results).trim());

        search.setText("期货");
        AppTestRunner.waitFor(() -> results.getAdapter().getItemCount() == 0 && text(results).trim().isEmpty());
        // There is no wait before the GONE check, so clearing the field must hide the results
        // synchronously.
        search.setText("");
        assertEquals(View.GONE, results.getVisibility());
    }

    @Test
    public void aFreeCoursePlaysAPaidOneOnlyForAUserWhomTheServerAllows() throws Exception {
        TeachPlatformActivity_ tp = openPlatform();
        // The live card (a free course on air now) needs the live-SDK account, fetched on opening.
        AppTestRunner.waitFor(() -> ReflectionHelpers.getField(tp, "vh_id") != null);
        // The live card opens the live SDK's WatchActivity with watch id v1 and type 1. A free
        // recommended course opens it with type 2.
        tp.findViewById(R.id.liveCourseView).performClick();
        assertWatches(next(tp), "v1", 1);
        row(tp.findViewById(R.id.recommendCourseContainer), "均线的用法").performClick();
        assertWatches(next(tp), "v2", 2);

        // For a guest, a paid course opens WebActivity_ on that course's buy page instead of
        // playing.
        row(tp.findViewById(R.id.recommendCourseContainer), "行业景气度分析").performClick();
        Intent buy = next(tp);
        assertEquals(WebActivity_.class.getName(), buy.getComponent().getClassName());
        assertTrue(buy.getStringExtra("url").endsWith("h5/course/4/buy"));

        // After sign-in, course 4 opened by its protocol link plays, while course 3 below still
        // leads to its buy page. Access is therefore decided per course for this user, not by
        // login alone.
        UserUtils.saveUser(SharedServer.token(PHONE), 0, 0);
        assertTrue(ActivityUtil.goActivityByProtocol(tp, "belderix://teachVideo?id=4", 0L));
        assertWatches(next(tp), "v4", 2);

        row(tp.findViewById(R.id.recommendCourseContainer), "头肩顶与头肩底").performClick();
        assertTrue(next(tp).getStringExtra("url").endsWith("h5/course/3/buy"));
    }

    @Test
    public void aProductsVideoPlaysInTheCcPlayerOrOpensItsPageWhenItHasNoCcId() throws Exception {
        // A bare AppCompatActivity only hosts the product menu dialog and records the activity it
        // starts.
        Activity product = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ProductInfoV4 info = new ProductInfoV4();
        info.setProductVideo(true);
        // A VideoInfo with a CC id plays in the in-app CC player. The one near the end of the test
        // has an empty id and a page url instead.
        info.setVedioInfo(new VideoInfo("金股优选介绍", "三分钟了解产品服务。", "cc-p1", 1704067200000L, ""));
        new AProductMenuDialog(product).setData(info).show();
        ShadowDialog.getLatestDialog().findViewById(R.id.videoView).performClick();
        VideoInfoActivity_ video = Robolectric.buildActivity(VideoInfoActivity_.class, next(product)).setup().get();
        assertEquals("金股优选介绍", ((TextView) video.findViewById(R.id.contentTitle)).getText().toString());
        // The player and its videoId are private fields and are read by reflection.
        DWIjkMediaPlayer player = ReflectionHelpers.getField(video.findViewById(R.id.ccView), "player");
        assertEquals("cc-p1", ReflectionHelpers.getField(player, "videoId"));
        video.findViewById(R.id.ivCenterPlay).performClick();
        assertTrue(player.isPlaying());

        // It plays on when its surface is made anew (back from the background) and when the
        // definition is switched.
        CCView cc = video.findViewById(R.id.ccView);
        // Available, destroyed and then available again mimics a return from the background. The
        // wait allows playback to resume asynchronously.
        cc.onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 405);
        cc.onSurfaceTextureDestroyed(new SurfaceTexture(0));
        cc.onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 405);
        AppTestRunner.waitFor(player::isPlaying);
        cc.findViewById(R.id.tvDefinition).performClick();
        ((ViewGroup) ReflectionHelpers.getField(ReflectionHelpers.getField(cc, "definitionMenu"), "listView")).getChildAt(0).performClick();
        assertFalse(player.isPlaying());
        AppTestRunner.waitFor(player::isPlaying);

        // On mobile data it pauses and asks: 取消 leaves it paused, 继续 plays on.
        ConnectivityManager network = (ConnectivityManager) video.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected mobile network plus the connectivity broadcast makes the screen pause and
        // show an AlertDialog. The loop sends a fresh broadcast and presses the negative button
        // first, then does the same with the positive one.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            video.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            // idle runs the receiver and the dialog work queued on the main looper before the
            // pause is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(player.isPlaying());
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(button == DialogInterface.BUTTON_POSITIVE, player.isPlaying());
        }

        // With no CC id and a page url, the same tap starts an activity whose url extra is that
        // page.
        info.setVedioInfo(new VideoInfo("金股优选介绍", "", "", 0L, "http://127.0.0.1/h5/video/1"));
        new AProductMenuDialog(product).setData(info).show();
        ShadowDialog.getLatestDialog().findViewById(R.id.videoView).performClick();
        assertEquals("http://127.0.0.1/h5/video/1", next(product).getStringExtra("url"));
    }

    @Test
    public void aReminderForAnUpcomingClassNeedsALoginAndAClassNotStartedShowsItsTime() throws Exception {
        TeachPlatformActivity_ tp = openPlatform();
        // The schedule opens from the platform's live-course link. Its pager starts on today's
        // page, whose title carries the today marker.
        tp.findViewById(R.id.goLiveCourseView).performClick();
        LiveCourseActivity_ schedule = Robolectric.buildActivity(LiveCourseActivity_.class, next(tp)).setup().get();
        ViewPager days = schedule.findViewById(R.id.viewPager);
        AppTestRunner.waitFor(() -> days.getAdapter() != null);
        assertTrue(days.getAdapter().getPageTitle(days.getCurrentItem()).toString().endsWith("(今日)"));
        // day(1) is tomorrow as yyyy-MM-dd, the form of the date argument each LiveCourseFragment
        // is created with.
        View tomorrow = fragmentView(schedule, f -> f instanceof LiveCourseFragment && day(1).equals(f.getArguments().getString("date")));
        AppTestRunner.waitFor(() -> text(tomorrow).contains("头肩顶与头肩底"));
        View bell = row(list(tomorrow), "头肩顶与头肩底").findViewById(R.id.statusView);

        // For a guest, the bell shows a login prompt, and its confirm button starts
        // LoginActivity_.
        bell.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(text(ask.getWindow().getDecorView()).contains("请登录进行预约"));
        ask.findViewById(R.id.confirmView).performClick();
        assertEquals(LoginActivity_.class.getName(), next(schedule).getComponent().getClassName());

        // After sign-in, the same bell books the class. The wait needs a dialog other than the
        // earlier prompt, and the server must then list class id 3 among the phone's
        // subscriptions.
        UserUtils.saveUser(SharedServer.token(PHONE), 0, 0);
        bell.performClick();
        AppTestRunner.waitFor(() -> ShadowDialog.getLatestDialog() != ask
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("已预约"));
        assertTrue(SharedServer.subscribed(PHONE).contains("3"));

        // Two days ahead, tapping a class that has not started shows its start time. That is the
        // date from time(2, "M月d日 ") followed by a fixed 20:00-21:30 slot.
        days.setCurrentItem(days.getCurrentItem() + 2);
        View later = fragmentView(schedule, f -> f instanceof LiveCourseFragment && day(2).equals(f.getArguments().getString("date")));
        AppTestRunner.waitFor(() -> text(later).contains("财报快速阅读"));
        row(list(later), "财报快速阅读").performClick();
        AppTestRunner.waitFor(() -> text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("正式直播时间为"));
        String shown = text(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The dialog text is the assertion message, so a failure shows what the dialog actually
        // said.
        assertTrue(shown, shown.contains("当前直播尚未开始") && shown.contains(time(2, "M月d日 ") + "20:00-21:30"));
    }

    @Test
    public void theHistoryListsWhatWasWatchedAndDeletesTheSelectedRows() throws Exception {
        // The history needs a signed-in user. Resetting it before opening the screen means history
        // ids 1, 2 and 3 are there, whatever ran before.
        UserUtils.saveUser(SharedServer.token(PHONE), 0, 0);
        SharedServer.traces(PHONE, true);
        TeachPlatformActivity_ tp = openPlatform();
        tp.findViewById(R.id.videoSeenHistoryView).performClick();
        VideoSeenHistoryActivity_ history = Robolectric.buildActivity(VideoSeenHistoryActivity_.class, next(tp)).setup().get();
        ListView rows = ((PullToRefreshListView) history.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
        AppTestRunner.waitFor(() -> text(rows).contains("认识K线"));
        // Rows are grouped under date headers, so each header's text comes right before the course
        // it covers.
        assertTrue(text(rows).startsWith("今天\n认识K线"));
        assertTrue(text(rows).contains("七天内\n均线的用法"));

        history.findViewById(R.id.editView).performClick();
        assertEquals(View.VISIBLE, history.findViewById(R.id.editBottomView).getVisibility());
        // Delete with no row checked changes nothing on the server.
        history.findViewById(R.id.deleteView).performClick();
        assertEquals("1,2,3", SharedServer.traces(PHONE, false));

        // Check the first course's box and let 100 ms of main-looper time pass, then delete. Only
        // that course's id goes, leaving "2,3".
        row(rows, "认识K线").findViewById(R.id.checkBox1).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        history.findViewById(R.id.deleteView).performClick();
        AppTestRunner.waitFor(() -> "2,3".equals(SharedServer.traces(PHONE, false)));
        assertFalse(text(rows).contains("认识K线"));

        // A long press deletes a single row directly, leaving only id 3.
        row(rows, "均线的用法").performLongClick();
        AppTestRunner.waitFor(() -> "3".equals(SharedServer.traces(PHONE, false)) && !text(rows).contains("均线的用法"));
    }

    /** The live SDK's watch screen, opened with the server's watch id, live (1) or replay (2). */
    static void assertWatches(Intent watch, String watchId, int type) {
        // The intent must target the live SDK's WatchActivity, carry a Param with the expected
        // watchId and carry the type extra.
        assertEquals(WatchActivity.class.getName(), watch.getComponent().getClassName());
        assertEquals(watchId, ((Param) watch.getSerializableExtra("param")).watchId);
        // The default of 0 makes a missing type extra fail the check.
        assertEquals(type, watch.getIntExtra("type", 0));
    }

    /**
     * Opens the platform the way a link would. The protocol handler must accept the link from a
     * plain activity, and TeachPlatformActivity_ is built from the intent it started. The method
     * returns once both the category row and the recommended courses have children, so the first
     * loads have landed.
     */
    static TeachPlatformActivity_ openPlatform() throws Exception {
        Activity web = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(ActivityUtil.goActivityByProtocol(web, "belderix://teachPlatform", 0L));
        TeachPlatformActivity_ tp = Robolectric.buildActivity(TeachPlatformActivity_.class, shadowOf(web).getNextStartedActivity()).setup().get();
        RecyclerView types = tp.findViewById(R.id.courseTypeRv);
        ViewGroup courses = tp.findViewById(R.id.recommendCourseContainer);
        AppTestRunner.waitFor(() -> types.getChildCount() > 0 && courses.getChildCount() > 0);
        return tp;
    }

    /** Taps the item at position of a RecyclerView, as a finger would. */
    static void tap(RecyclerView rv, int position) {
        // findViewByPosition gives null for an item that is not laid out, so the position must be
        // on screen.
        View item = rv.getLayoutManager().findViewByPosition(position);
        // The item's centre in the RecyclerView's coordinates, e.g. left 0 and width 200 give x =
        // 100.
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at one point count as a tap, not a drag or a long press.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The child of a list or container that shows this text. */
    static View row(ViewGroup parent, String shows) {
        // Returns the first direct child whose visible text contains the string. A miss fails with
        // the parent's whole text, to show what was there.
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (text(parent.getChildAt(i)).contains(shows)) {
                return parent.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + shows + " in\n" + text(parent));
    }

    static ListView list(View in) {
        // The view must hold a PullToRefreshListView with id refreshList. The ListView inside it
        // holds the rows.
        return ((PullToRefreshListView) in.findViewById(R.id.refreshList)).getRefreshableView();
    }

    /**
     * Polls the activity's fragments until one matches and has a view, then returns that view. A
     * one-element array lets the lambda keep the result. When several fragments match, the later
     * one in the manager's list wins.
     */
    static View fragmentView(FragmentActivity a, Predicate<Fragment> which) throws Exception {
        Fragment[] found = new Fragment[1];
        AppTestRunner.waitFor(() -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                found[0] = which.test(f) && f.getView() != null ? f : found[0];
            }
            return found[0] != null;
        });
        return found[0].getView();
    }

    static String text(View v) {
        // The visible text of a view tree, built by the first-launch tests' helper. The row and
        // assertion helpers here all match against it.
        return FirstLaunchTest.visibleText(v);
    }

    static String time(int days, String format) {
        // Today's local date moved by days and then formatted. Adding to DAY_OF_MONTH rolls over
        // months and years.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat(format).format(c.getTime());
    }

    static String day(int days) {
        // For example, day(1) is tomorrow in the yyyy-MM-dd form of the fragments' date argument.
        return time(days, "yyyy-MM-dd");
    }
}
