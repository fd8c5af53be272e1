package com.belderix.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;

import com.belderix.AppTestRunner;
import com.belderix.R;
import com.belderix.activity.zixuangu.NewsDetailActivityV2_;
import com.belderix.activity.zixuangu.NewsDetailActivityV3_;
import com.belderix.module.OpenAccountEntity;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.UserUtils;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Job 31: the brokers of belderix://openAccount, and a broker handed to its app, its pages or a hotline. */
@RunWith(AppTestRunner.class)
public class OpenAccountTest {

    /**
     * The broker page opened in setup. Every test starts from this screen, with the title bar
     * hidden and the start-buy bar shown.
     */
    private NewsDetailActivityV2_ broker;

    @Before
    public void openTheFirstBroker() throws Exception {
        // Saved before MainActivity_ is built, so the activity reads this value when it starts.
        UserUtils.saveFirstOpen(false);
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        ActivityUtil.goActivityByProtocol(main, "belderix://openAccount", 1L);
        OpenAccountListActivity list = AppTestRunner.open(AppTestRunner.next(main));
        // The rows arrive asynchronously. Waiting for exactly two keeps the later get(0) and the
        // click from running against an empty list.
        AppTestRunner.waitFor(() -> JobScreens.rows(list.getWindow().getDecorView()).size() == 2);
        List<OpenAccountEntity.ListBean> brokers = JobScreens.rows(list.getWindow().getDecorView());
        assertEquals("甲证券", brokers.get(0).getAgency_name());
        // find returns the first list item view, so the click opens the same broker whose name was
        // checked and whose pub_url is compared next.
        JobScreens.find(list.getWindow().getDecorView(), com.belderix.view.OpenAccountListItemView.class).performClick();
        Intent page = AppTestRunner.next(list);
        assertEquals(brokers.get(0).getPub_url(), page.getStringExtra("url"));
        broker = AppTestRunner.open(page);
        assertEquals(View.GONE, broker.findViewById(R.id.titleBar).getVisibility());
        assertEquals(View.VISIBLE, broker.findViewById(R.id.linerStartBuy).getVisibility());
    }

    @Test
    public void theBrokersAppOpensWhenInstalledAndItsDownloadPageWhenNot() throws Exception {
        // No launcher app is installed yet, so the click falls back to NewsDetailActivityV3_ with
        // the URL the broker page received as downUrl.
        broker.findViewById(R.id.tvStartAccount).performClick();
        Intent download = AppTestRunner.next(broker);
        assertEquals(NewsDetailActivityV3_.class.getName(), download.getComponent().getClassName());
        assertEquals("立即下载", download.getStringExtra("text"));
        assertEquals(broker.getIntent().getStringExtra("downUrl"), download.getStringExtra("url"));

        // From here on the shadow package manager resolves a launcher for this package. The same
        // button now asks first, quoting the app's label in the dialog text.
        installApp("com.example.broker1", "甲证券App");
        broker.findViewById(R.id.tvStartAccount).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否打开  甲证券App  应用", ((TextView) ask.findViewById(R.id.dialog_news_content)).getText().toString());
        ask.findViewById(R.id.dialog_news_read).performClick();
        // Confirming the dialog starts the broker app's launcher intent, which is recognised by
        // its package name alone.
        assertEquals("com.example.broker1", AppTestRunner.next(broker).getComponent().getPackageName());
    }

    @Test
    public void openingAnAccountNowGoesToItsPageOrWhenSignedInToAHotline() throws Exception {
        // While signed out, the open-now button goes to the URL the broker page received as uri.
        broker.findViewById(R.id.tvNowAccount).performClick();
        Intent open = AppTestRunner.next(broker);
        assertEquals(NewsDetailActivityV3_.class.getName(), open.getComponent().getClassName());
        assertEquals(broker.getIntent().getStringExtra("uri"), open.getStringExtra("url"));

        // Once signed in as a fresh user, the same button shows a dialog instead. The dialog is
        // awaited because it comes up only after later work on the looper.
        JobScreens.signInAsNewUser("13800000151");
        broker.findViewById(R.id.tvNowAccount).performClick();
        AppTestRunner.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_news_read).performClick();
        // Read from the application's shadow rather than the activity's, so the dial intent is
        // found whichever context started it.
        Intent dial = shadowOf(broker.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0001", dial.getDataString());
    }

    /**
     * Registers pkg under label, then maps an explicit MAIN/LAUNCHER intent for that package to an
     * activity named pkg + ".Main" with the same ApplicationInfo. Both registrations are made so
     * that a package lookup and a launcher resolve both find it.
     */
    private static void installApp(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(com.belderix.MainApplication.getInstance().getPackageManager()).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = pkg;
        launcher.activityInfo.name = pkg + ".Main";
        launcher.activityInfo.applicationInfo = info.applicationInfo;
        shadowOf(com.belderix.MainApplication.getInstance().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), launcher);
    }
}
