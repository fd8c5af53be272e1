/*
 * Walks the app's first start under Robolectric, beginning at the splash activity. A @Before hook
 * grants permissions. Each test then builds SplashActivity_, acts on the privacy dialog it shows,
 * and follows the intent each screen starts, using AppTestRunner.next. The agreeing path pages the
 * guide to its end, reaches MainActivity_ and polls until the window's text holds two expected
 * labels before dumping text and image. visibleText and writeScreen are static so other tests can
 * reuse them; FlashNewsTest reads the window through visibleText. Native graphics mode lets
 * decor.draw paint real pixels into the bitmap.
 */
package com.belderix.activity;

import static com.belderix.AppTestRunner.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belderix.MainApplication;
import com.belderix.R;
import com.belderix.utils.UserUtils;
import com.belderix.utils.permissions.XXPermissions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import com.belderix.AppTestRunner;

import stubserver.SharedServer;

/**
 * The first launch from the launcher: permissions, the privacy dialog, the guide, the main screen.
 * Also the README's start command: it writes what the main screen shows to target/screen.txt and
 * target/screen.png.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FirstLaunchTest {

    /**
     * Runs before every test, so the splash screen finds these three permissions granted. The
     * partial-grant test takes one of them back afterwards.
     */
    @Before
    public void grantPermissions() {
        shadowOf(MainApplication.getInstance()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void agreeingLeadsThroughTheGuideToTheMainScreen() throws Exception {
        // setup() drives create, start and resume, so by the time getLatestDialog is read the
        // privacy dialog is already on screen.
        ActivityController<SplashActivity_> splash = Robolectric.buildActivity(SplashActivity_.class).setup();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        // dialog_news_read is the agreeing button. After it, the next started intent has to target
        // GuideActivity.
        privacy.findViewById(R.id.dialog_news_read).performClick();

        Intent toGuide = next(splash.get());
        assertEquals(GuideActivity.class.getName(), toGuide.getComponent().getClassName());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, toGuide).setup().get();
        ViewPager pages = guide.findViewById(R.id.guidePages);
        // Jumps to the last page without animation. With four pages the index is 3. Idling the
        // main looper lets the pager lay out that page before the clicks below.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The pager keeps several page views as children, and nothing here says which one holds
        // the button. So every child that has a click listener gets clicked.
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).hasOnClickListeners()) {
                pages.getChildAt(i).performClick();
            }
        }

        Intent toMain = next(guide);
        assertEquals(MainActivity_.class.getName(), toMain.getComponent().getClassName());
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class, toMain).setup().get();
        // The main screen fills in asynchronously. The decor view's text is read again on every
        // poll until both labels appear.
        AppTestRunner.waitFor(() -> visibleText(main.getWindow().getDecorView()).contains("首页") && visibleText(main.getWindow().getDecorView()).contains("宏观月报"));
        writeScreen(main);
    }

    @Test
    public void aPartialGrantStillLeadsToThePrivacyDialog() {
        // This runs after the @Before grant, so only READ_PHONE_STATE ends up denied.
        shadowOf(MainApplication.getInstance()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        ActivityController<SplashActivity_> splash = Robolectric.buildActivity(SplashActivity_.class).setup();
        // The permission request lives in a fragment tagged with its class name. The test hands
        // that fragment the answer directly instead of going through a system prompt.
        android.app.Fragment ask = splash.get().getFragmentManager().findFragmentByTag(XXPermissions.RequestFragment.class.getName());
        // One result is denied and one granted. The assertion below requires the privacy dialog to
        // appear anyway, so a partial grant must not stop the flow.
        ask.onRequestPermissionsResult(0x5A, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy != null && privacy.isShowing() && privacy.findViewById(R.id.dialog_news_read) != null);
    }

    @Test
    public void decliningThePrivacyDialogClosesTheApp() {
        ActivityController<SplashActivity_> splash = Robolectric.buildActivity(SplashActivity_.class).setup();
        // dialog_news_close is the declining button. Declining has to leave the splash activity
        // finishing.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_news_close).performClick();
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void splashAdCountsDownAndLeadsOn() throws Exception {
        // Marks the first open as done, so this run goes from the splash straight to
        // MainActivity_, as asserted below, with no guide.
        UserUtils.saveFirstOpen(false);
        // put returns the previous value. The finally block writes it back so later tests see the
        // stub's original baseInfo.
        String old = SharedServer.put("account", "baseInfo", "ad_image", "{base}static/ad.png");
        try {
            ActivityController<SplashActivity_> splash = Robolectric.buildActivity(SplashActivity_.class).setup();
            TextView timer = splash.get().findViewById(R.id.timerView);
            // Waiting for the "跳过 " prefix proves the countdown has started before the next intent
            // is read.
            AppTestRunner.waitFor(() -> timer.getText().toString().startsWith("跳过 "));
            Intent toMain = next(splash.get());
            assertEquals(MainActivity_.class.getName(), toMain.getComponent().getClassName());
            assertTrue(splash.get().isFinishing());
        } finally {
            SharedServer.put("account", "baseInfo", "ad_image", old);
        }
    }

    /**
     * Walks the tree depth-first and appends the text of each non-empty TextView, one line each,
     * in child order. A view that is not VISIBLE returns "" and its whole subtree is skipped.
     * Example: a visible "A" beside a GONE group holding "B" yields "A\n".
     */
    static String visibleText(View v) {
        StringBuilder out = new StringBuilder();
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.append(visibleText(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }

    static void writeScreen(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // Paths are relative to the working directory. mkdirs simply returns false when target
        // already exists.
        new File("target").mkdirs();
        try (PrintWriter w = new PrintWriter("target/screen.txt", "UTF-8")) {
            w.print(visibleText(decor));
        }
        // The bitmap takes the decor view's measured size. Bitmap.createBitmap throws
        // IllegalArgumentException if the view was never laid out and its width or height is 0.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality argument 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }
}
