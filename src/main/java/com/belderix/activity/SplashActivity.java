/*
 * Runs the launch flow: it asks for phone-state and storage permissions, continues startup once,
 * shows a privacy agreement dialog on first open, and then either shows an ad image with a skip
 * countdown or moves straight on. The public getRiskTip copies the fetched tip into entity, and
 * the delayed check in initData reads that field. If the ad has an image, a java.util.Timer ticks
 * once a second and posts to mHandler, which redraws the skip label until the count reaches zero.
 * Every exit path goes through goWhere, which stops the timer, opens the guide or main screen and
 * finishes this activity.
 */
package com.belderix.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belderix.R;
import com.belderix.base.control.SingleControl;
import com.belderix.module.RiskTipEntity;
import com.belderix.net.Http;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.ImageLoader;
import com.belderix.utils.StringUtils;
import com.belderix.utils.ToastUtil;
import com.belderix.utils.UserUtils;
import com.belderix.utils.permissions.OnPermission;
import com.belderix.utils.permissions.XXPermissions;
import com.belderix.view.BorderTextView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_splash_v2)
public class SplashActivity extends BaseActivity<SingleControl> {
    /**
     * Background image view; it shows the ad image and, when an ad is shown, a click on it opens
     * the ad link.
     */
    @ViewById
    ImageView bg;
    /**
     * Skip button; it gets a rounded translucent background and the countdown text only when an ad
     * is shown.
     */
    @ViewById
    BorderTextView timerView;
    /**
     * Milliseconds initData waits after asking for the risk tip before it decides whether to show
     * the ad.
     */
    private final int SPLASH_DISPLAY_LENGTH = 1000;
    /**
     * Countdown tick in milliseconds; each tick takes one second off the ad time.
     */
    private final int PERIOD = 1000;
    /**
     * Ad data; it stays null until getRiskTip runs, and a null value at decision time skips the
     * ad.
     */
    private RiskTipEntity entity;
    private static final int REQUEST_READ_PHONE_STATE = 1;

    /**
     * Entry point once views are bound; the permission result decides whether startup continues or
     * the user is sent to the app's settings screen.
     */
    @AfterViews
    void initViews() {
        XXPermissions.with(this)
                .permission(Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(new OnPermission() {
                    // The all flag is true only when every requested permission was granted.
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        // Startup continues on a full or partial grant; a partial grant also shows
                        // a toast.
                        if (!all) {
                            ToastUtil.showToastShort("获取权限成功，部分权限未正常授予");
                        }
                        continueStartup();
                    }

                    // A quick denial opens the settings screen and does not continue startup; any
                    // other denial shows a toast and goes on without the permissions.
                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        if (quick) {
                            XXPermissions.gotoPermissionSettings(SplashActivity.this);
                        } else {
                            ToastUtil.showToastShort("获取权限失败");
                            continueStartup();
                        }
                    }
                });
    }

    /**
     * Guard flag so a second permission callback cannot run the privacy dialog or initData a
     * second time.
     */
    private boolean startupContinued;

    /**
     * Picks the first-open path (agreement dialog) or the normal path (initData); the flag is set
     * before branching, so later calls return at once.
     */
    private void continueStartup() {
        if (startupContinued) return;
        startupContinued = true;
        if (UserUtils.isFirstOpen()) {
            initPrivacyAgreement();
        } else {
            initData();
        }
    }

    /**
     * The dialog must be shown before its window is customised; the custom layout is set after
     * show() and replaces the default content.
     */
    private void initPrivacyAgreement() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        View decorView = window.getDecorView();
        WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
        // Width is two thirds of the screen using integer division, for example 1080 / 3 * 2 = 720
        // pixels.
        lp.width = window.getWindowManager().getDefaultDisplay().getWidth() / 3 * 2;
        // Tapping outside does not close the dialog, so the user has to choose one of its two
        // buttons.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().setAttributes(lp);
        // Both the decor view and the content frame are made transparent so only the custom
        // layout's own background shows.
        decorView.setBackgroundColor(Color.TRANSPARENT);
        decorView.findViewById(android.R.id.content).setBackgroundColor(Color.TRANSPARENT);
        window.setContentView(R.layout.dialog_secret_info);

        TextView content = decorView.findViewById(R.id.dialog_news_content);
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append("欢迎您使用投顾邦！我们深知个人信息对您的重要性，并会尽全力保护您的个人信息安全可靠，我们将通过《用户协议》和《隐私协议》帮助您了解我们收集、使用、存储和共享个人信息的情况。我们将按业界成熟的安全标准，采取相应的安全保护措施来保护您的个人信息。如您同意，请点击下方按钮开始接受我们的服务。");

        // The span offsets 47 to 52 and 54 to 59 count characters in the text appended above; any
        // change to that text means the offsets must be counted again.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#ff1E82D2"));
        spannableString.setSpan(colorSpan, 47, 52, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // The first link opens the bundled register agreement page; updateDrawState keeps the link
        // colour and removes the underline.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#ff1E82D2"));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                ActivityUtil.goNewsDetailV3(SplashActivity.this, "注册协议", "file:///android_asset/register_agreement.html", true, false, -4, true);
            }
        };
        spannableString.setSpan(clickableSpan, 47, 52, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ForegroundColorSpan privacyColorSpan = new ForegroundColorSpan(Color.parseColor("#ff1E82D2"));
        spannableString.setSpan(privacyColorSpan, 54, 59, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // The second link works the same way but opens the bundled privacy agreement page.
        ClickableSpan privacyClickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#ff1E82D2"));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                ActivityUtil.goNewsDetailV3(SplashActivity.this, "隐私协议", "file:///android_asset/privacyAgreement.html", true, false, -4, true);
            }
        };
        spannableString.setSpan(privacyClickableSpan, 54, 59, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // Highlight colour 0 stops a coloured flash when a link is tapped; LinkMovementMethod is
        // what makes the ClickableSpans respond.
        content.setHighlightColor(0);
        content.setText(spannableString);
        content.setMovementMethod(LinkMovementMethod.getInstance());

        // Closing without agreeing ends the splash screen without calling initData.
        decorView.findViewById(R.id.dialog_news_close).setOnClickListener(view -> finish());

        // Agreeing starts the normal data flow and then closes the dialog.
        decorView.findViewById(R.id.dialog_news_read).setOnClickListener(view -> {
            initData();
            alertDialog.dismiss();
        });
    }

    /**
     * Gets a tourist token if none is stored, asks the control for the risk tip, then waits
     * SPLASH_DISPLAY_LENGTH before reading entity; the tip only counts if getRiskTip has set it by
     * then.
     */
    private void initData() {
        if(!UserUtils.hasToken()) Http.getTouristsToken();
        mControl.getRiskTip();
        mHandler.postDelayed(()-> {
            if (entity != null && !TextUtils.isEmpty(entity.getAd_image())) {
                // An image value that does not start with http is not loaded, but the click
                // handlers and countdown are still set up.
                if (StringUtils.startWithHttp(entity.getAd_image())) {
                    ImageLoader.getInstance().showImage(entity.getAd_image(), bg);
                }
                bg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on the ad first leaves the splash flow and then opens the ad link
                        // through ActivityUtil.
                        goWhere();
                        ActivityUtil.goActivityByProtocol(SplashActivity.this, entity.getAd_url(), 1L);
                    }
                });
                // The corner radius is 15 dp turned into pixels, for example 30 pixels at density
                // 2.0.
                timerView.setBgColor(0x55000000)
                        .setCornerRadius(15 * getResources().getDisplayMetrics().density)
                        .applyBackground();
                timerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goWhere();
                    }
                });
                // The first tick runs at once (delay 0), then once every PERIOD.
                timer.scheduleAtFixedRate(timerTask, 0, PERIOD);
            } else {
                // With no ad image, the splash goes straight on to the next screen.
                goWhere();
            }
        }, SPLASH_DISPLAY_LENGTH);
    }

    //启动做跳转的handler
    private Handler mHandler = new Handler() {
        // Runs on the thread that created the handler, so the timer thread only sends messages and
        // the view changes happen here; a count of zero or less ends the splash.
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (entity.getAd_time() <= 0)
                goWhere();
            else {
                timerView.setText(getTimerTxt());
            }
        }
    };

    /**
     * TimerTask runs on the Timer's own thread and may not touch views, which is why it only sends
     * a message.
     */
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            mHandler.sendMessage(Message.obtain());  //每1000毫秒发送一个空消息给mHandler
        }
    };

    /**
     * Created with the activity and cancelled in goWhere; a cancelled Timer cannot schedule again.
     */
    Timer timer = new Timer();


    /**
     * 做跳转操作
     */
    private void goWhere() {
        // Cancelling both the timer and the task stops further ticks before the activity leaves.
        timer.cancel();
        timerTask.cancel();
        // A first open goes to the guide, any other open goes to the main screen; the splash
        // finishes in both cases.
        if (UserUtils.isFirstOpen()) {
            ActivityUtil.goGuide(this);
        } else {
            ActivityUtil.goMain(this);
        }
        finish();
    }

    /**
     * Copies the risk tip from the shared model under the key riskTip into entity for the delayed
     * check in initData.
     */
    public void getRiskTip() {
        entity = (RiskTipEntity) mModel.get("riskTip");
    }

    /**
     * Builds the label and takes one off the remaining time, so each call advances the countdown.
     * With ad time 3, ticks show 3, 2 and 1, and the fourth tick sees 0 and leaves.
     */
    private SpannableString getTimerTxt() {
        SpannableString ss = new SpannableString("跳过 " + entity.getAd_time());
        ss.setSpan(new ForegroundColorSpan(0xFFFFFFFF), 0, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // The coloured range starts after the two-character prefix and space and covers one digit
        // below 10, otherwise two, for example 12 colours offsets 3 to 5.
        ss.setSpan(new ForegroundColorSpan(0xFFFDCA4A), 3, entity.getAd_time() < 10 ? 3 + 1 : 3 + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        entity.setAd_time(entity.getAd_time()-1);
        return ss;
    }

    /**
     * Glide is told to stop its requests for this activity, but only on API 17 and above, where
     * isDestroyed exists, and only while the activity does not yet report itself destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !isDestroyed()) {
            Glide.with(this).onDestroy();
        }
    }
}
