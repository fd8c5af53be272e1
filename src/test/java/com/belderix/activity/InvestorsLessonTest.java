/*
 * Drives the investor school screens against the stub server, always starting from the protocol
 * link that carries the hotline number. One test follows a lesson from the school's sections
 * through the series grid and the shared "more" list to the video screen and its player. The other
 * test taps a locked lesson, fills the phone and captcha form, and checks what the server records
 * as a lead. Both tests start signed out because of the @Before hook. Both reach the school
 * through openSchool, which returns only once the locked-lesson container has rows.
 */
package com.belderix.activity;

import static com.belderix.AppTestRunner.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.UserUtils;
import com.bokecc.sdk.mobile.play.DWIjkMediaPlayer;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.belderix.AppTestRunner;

import stubserver.SharedServer;

/** The investor school from its protocol link: a lesson series plays, a locked lesson asks for a phone number first. */
@RunWith(AppTestRunner.class)
public class InvestorsLessonTest {

    /**
     * Passed as the tel parameter of the school link; the form and the completion screen must both
     * show it, which proves the value travels through every intent between them.
     */
    static final String HOTLINE = "400-000-0000";

    @Before
    public void signOut() {
        // Saving an empty token signs the user out, so the locked lesson opens the phone form
        // rather than the completion page.
        UserUtils.saveUser("", 0, 0);
    }

    @Test
    public void aLessonOfASeriesPlaysFromTheSectionsMoreList() throws Exception {
        InvestorsLessonActivity_ school = openSchool();
        // the five-minute section's item opens its series
        ((ViewGroup) school.findViewById(R.id.fiveEasyContainer)).getChildAt(0).performClick();
        // AppTestRunner.next returns the intent the school just started, and open builds the
        // series screen from it.
        InvestorsLessonListActivity_ five = AppTestRunner.open(next(school));
        RecyclerView fiveGrid = five.findViewById(R.id.recyclerView);
        // The grid fills only after the server answers, so the test waits for a first child before
        // it reads any text.
        AppTestRunner.waitFor(() -> fiveGrid.getChildCount() > 0);
        assertTrue(FirstLaunchTest.visibleText(five.findViewById(R.id.titleBar)).contains("五分钟课堂"));
        assertTrue(FirstLaunchTest.visibleText(fiveGrid).contains("五分钟读懂市盈率"));

        // the industry section lists its lessons though it has no "more" page of its own
        assertTrue(FirstLaunchTest.visibleText(school.findViewById(R.id.indusAnalysisContainer)).contains("银行业分析框架"));
        school.findViewById(R.id.tvIndustryAnalysis).performClick();
        Intent toMore = next(school);
        // The "more" page serves several sections, and the catalog extra chooses which server list
        // it loads.
        assertEquals("industry", toMore.getStringExtra("catalog"));
        InvestorsLessonMoreActivity more = Robolectric.buildActivity(InvestorsLessonMoreActivity.class, toMore).setup().get();
        ListView rows = ((PullToRefreshListView) more.findViewById(R.id.refresh_list)).getRefreshableView();
        AppTestRunner.waitFor(() -> FirstLaunchTest.visibleText(rows).contains("银行业分析框架"));
        // A pull-to-refresh list counts its header rows among its children, so the first lesson
        // row is at index getHeaderViewsCount() and not at 0.
        rows.getChildAt(rows.getHeaderViewsCount()).performClick();

        InvestorsLessonListActivity_ series = Robolectric.buildActivity(InvestorsLessonListActivity_.class, next(more)).setup().get();
        RecyclerView grid = series.findViewById(R.id.recyclerView);
        AppTestRunner.waitFor(() -> grid.getChildCount() > 0);
        assertTrue(FirstLaunchTest.visibleText(series.findViewById(R.id.titleBar)).contains("银行业分析框架"));
        grid.getChildAt(0).performClick();

        Intent toVideo = next(series);
        // The first lesson of this series has id 7, and the video screen loads its title and video
        // by that id.
        assertEquals(7L, toVideo.getLongExtra("id", 0));
        InvestorsLessonVideoActivity_ video = Robolectric.buildActivity(InvestorsLessonVideoActivity_.class, toVideo).setup().get();
        TextView title = video.findViewById(R.id.contentTitle);
        AppTestRunner.waitFor(() -> title.getText().length() > 0);
        assertEquals("银行业分析（一）：息差", title.getText().toString());
        // The player is a private field of the ccView and is read by reflection; its videoId must
        // be the server's video key for lesson 7.
        DWIjkMediaPlayer player = ReflectionHelpers.getField(video.findViewById(R.id.ccView), "player");
        assertEquals("cc7", ReflectionHelpers.getField(player, "videoId"));
        video.findViewById(R.id.ivCenterPlay).performClick();
        // This is asserted right after the click with no wait, so playback has to start within the
        // click itself.
        assertTrue(player.isPlaying());
    }

    @Test
    public void aLockedLessonAsksAGuestForAPhoneNumberWhichTheServerRecords() throws Exception {
        InvestorsLessonActivity_ school = openSchool();
        // The view reference is kept because the same row is clicked again after sign-in, when the
        // school must skip the form.
        View locked = ((ViewGroup) school.findViewById(R.id.fiveAdvContainer)).getChildAt(0);
        locked.performClick();
        Intent toForm = next(school);
        assertEquals(CollectInfoActivity_.class.getName(), toForm.getComponent().getClassName());
        // The form carries lesson id 3, and the server later stores that id with the phone.
        assertEquals(3L, toForm.getLongExtra("id", 0));
        CollectInfoActivity_ form = Robolectric.buildActivity(CollectInfoActivity_.class, toForm).setup().get();
        assertTrue(((TextView) form.findViewById(R.id.telView)).getText().toString().contains(HOTLINE));

        String phone = "13900000009";
        // Dropping the first digit leaves ten digits, which the form rejects with a toast before
        // it sends any captcha request.
        type(form, R.id.phoneNumView, phone.substring(1));
        form.findViewById(R.id.getCaptchaView).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(form, R.id.phoneNumView, phone);
        form.findViewById(R.id.getCaptchaView).performClick();
        // The server issues the captcha asynchronously, and SharedServer.captcha returns null
        // until a code exists for this phone.
        AppTestRunner.waitFor(() -> SharedServer.captcha(phone) != null);
        String code = SharedServer.captcha(phone);
        // Chooses a six-digit code that surely differs from the issued one: if the issued code is
        // "000000" the test types "111111", otherwise it types "000000".
        type(form, R.id.captchaView, code.equals("000000") ? "111111" : "000000");
        form.findViewById(R.id.commitView).performClick();
        AppTestRunner.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected code must leave no lead for this phone.
        assertFalse(SharedServer.leads().contains(phone));

        type(form, R.id.captchaView, code);
        form.findViewById(R.id.commitView).performClick();
        // With the right code, the form starts the completion screen and finishes itself. The lead
        // is stored as JSON with the id as the string "3".
        Intent toDone = next(form);
        assertTrue(form.isFinishing());
        assertTrue(SharedServer.leads().contains("{\"phone\":\"" + phone + "\",\"id\":\"3\"}"));
        CollectInfoCompleteActivity_ done = Robolectric.buildActivity(CollectInfoCompleteActivity_.class, toDone).setup().get();
        assertTrue(((TextView) done.findViewById(R.id.telView)).getText().toString().contains(HOTLINE));
        done.findViewById(R.id.confirm).performClick();
        assertTrue(done.isFinishing());

        // A logged-in user is known already: the locked lesson goes straight to the "we will call" page.
        UserUtils.saveUser(SharedServer.token("13800000001"), 0, 0);
        // After sign-in, the row kept from before is clicked again.
        locked.performClick();
        Intent again = next(school);
        assertEquals(CollectInfoCompleteActivity_.class.getName(), again.getComponent().getClassName());
        // The click must have started exactly one activity.
        assertNull(shadowOf(school).getNextStartedActivity());
    }

    /**
     * Opens the link from a plain activity, as a web page would, and asserts that the protocol is
     * recognized. It builds the school from the intent that was started, then waits for
     * fiveAdvContainer to fill from the server, because both tests click into it.
     */
    static InvestorsLessonActivity_ openSchool() throws Exception {
        Activity web = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(ActivityUtil.goActivityByProtocol(web, "belderix://investors_lesson?tel=" + HOTLINE, 0L));
        InvestorsLessonActivity_ school = Robolectric.buildActivity(InvestorsLessonActivity_.class,
                shadowOf(web).getNextStartedActivity()).setup().get();
        ViewGroup locked = school.findViewById(R.id.fiveAdvContainer);
        AppTestRunner.waitFor(() -> locked.getChildCount() > 0);
        return school;
    }

    /**
     * Sets the text directly without key events, because the form reads its fields only when a
     * button is clicked.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }
}
