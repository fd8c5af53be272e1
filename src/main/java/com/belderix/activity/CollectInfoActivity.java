/*
 * Lets the user submit a phone number for the record given by the id extra after proving ownership
 * with an SMS code. Tapping the code button checks the number and requests a code. On success the
 * activity posts itself to a WeakHandler, and run() counts down a 60-second resend delay. Tapping
 * commit verifies the code, and only if that succeeds submits the number with the id. That success
 * finishes this screen and opens the completion screen with the hotline number. Every request is
 * bound to the activity lifecycle and unwrapped by the same response helper.
 */
package com.belderix.activity;

import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.net.logic.ApiPostService;
import com.belderix.net.logic.WebServiceManager;
import com.belderix.net.module.AResponse;
import com.belderix.net.observer.WebObserver;
import com.belderix.net.rxhelper.RxFlatMapFunction;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.ScreenUtil;
import com.belderix.utils.TelUtil;
import com.belderix.utils.ToastUtil;
import com.belderix.utils.WeakHandler;
import com.belderix.view.BorderTextView;
import com.belderix.view.v3.TitleBarV3;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_collection_info)
public class CollectInfoActivity extends BaseActivity implements Runnable{

    /**
     * Customer-service number shown in telView and dialed when it is tapped; a null value is
     * displayed as empty text.
     */
    @Extra
    String tel;
    /**
     * Record id sent together with the verified phone number in collectPhoneResource.
     */
    @Extra
    long id;

    @ViewById
    TitleBarV3 titleBar;
    @ViewById
    TextView telView;
    @ViewById
    EditText phoneNumView;
    @ViewById
    EditText captchaView;
    @ViewById
    BorderTextView getCaptchaView;
    @ViewById
    BorderTextView commitView;

    private final ApiPostService apiService = WebServiceManager.getInstance().getApiPostService();

    /**
     * Ticks elapsed in the resend countdown; 0 means no countdown is running, and run() resets it
     * to 0 when the delay ends.
     */
    private int codeTime = 0;
    private WeakHandler handler = new WeakHandler();

    /**
     * ARGB blue used for both buttons while enabled; the code button switches to grey during the
     * countdown.
     */
    private int primaryColor = 0xff1e82d2;

    @AfterViews
    void initView(){
        titleBar.showTitle("股民学院");
        setCaptchaBg(primaryColor);
        setCommitBg(primaryColor);
        // A null tel is replaced with an empty string so String.format does not print the word
        // null; Html.fromHtml renders the number in the given font color.
        telView.setText(Html.fromHtml(String.format("<span>客服热线：<font color=\"#089FE6\">%s</font></span>", tel == null ? "" : tel)));
    }

    @Click({R.id.commitView, R.id.getCaptchaView})
    void onViewClick(View mView){
        switch (mView.getId()){
            case R.id.commitView:
                // Both actions require the phone field to hold exactly 11 characters; only the
                // length is checked.
                if(phoneNumView.getText() == null || phoneNumView.getText().length() != 11){
                    ToastUtil.showToastShort(this, "请输入正确的手机号");
                    return;
                }else if(captchaView.getText() == null || captchaView.getText().length() <= 5){
                    ToastUtil.showToastShort(this, "请输入正确的验证码");
                    return;
                }
                verifySmsCode(phoneNumView.getText().toString(), captchaView.getText().toString());
                break;
            case R.id.getCaptchaView:
                if(phoneNumView.getText() == null || phoneNumView.getText().length() != 11){
                    ToastUtil.showToastShort(this, "请输入正确的手机号");
                    return;
                }
                getSmsCode(phoneNumView.getText().toString());
                break;
        }
    }

    /**
     * Runs once per second. The first call comes from getSmsCode's success, and each call reposts
     * itself with a one-second delay until codeTime reaches 60. For example, the first tick sets
     * codeTime to 1 and shows 59, and the 59th tick shows 1. The 60th tick re-enables the button,
     * shows the resend text and resets codeTime to 0, so the next request starts a fresh
     * countdown.
     */
    @Override
    public void run() {
        codeTime ++;
        if(codeTime < 60){
            setCaptchaBg(0xffcdcdcd);
            // Keeping the button disabled prevents a second code request, and with it a second
            // overlapping countdown, while the delay runs.
            getCaptchaView.setEnabled(false);
            getCaptchaView.setText((60 - codeTime) + "秒后重发");
            handler.postDelayed(this, 1000);
        }else{
            setCaptchaBg(primaryColor);
            getCaptchaView.setEnabled(true);
            handler.removeCallbacks(this);
            getCaptchaView.setText("重发验证码");
            codeTime = 0;
        }
    }

    private void getSmsCode(final String phone){
        apiService.getCaptcha(phone)
                .compose(this.<AResponse>bindToLifecycle())
                .compose(RxFlatMapFunction.<AResponse>handleWebDataLevelOne())
                .subscribe(new WebObserver<AResponse>(this) {
                    @Override
                    public void onSuccess(AResponse response) {
                        // The countdown starts only after the server accepts the request, so a
                        // failed request leaves the button enabled for another try.
                        CollectInfoActivity.this.handler.post(CollectInfoActivity.this);
                    }
                });
    }

    private void verifySmsCode(final String phone, String captcha){
        apiService.verifyCaptcha(phone, captcha)
                .compose(this.<AResponse>bindToLifecycle())
                .compose(RxFlatMapFunction.<AResponse>handleWebDataLevelOne())
                .subscribe(new WebObserver<AResponse>(this) {
                    @Override
                    public void onSuccess(AResponse response) {
                        // The number is submitted only after the code check succeeds; the id extra
                        // ties it to the record.
                        CollectInfoActivity.this.apiService.collectPhoneResource(phone, id)
                                .compose(CollectInfoActivity.this.<AResponse>bindToLifecycle())
                                .compose(RxFlatMapFunction.<AResponse>handleWebDataLevelOne())
                                .subscribe(new WebObserver<AResponse>(CollectInfoActivity.this) {
                                    @Override
                                    public void onSuccess(AResponse response) {
                                        // Finishing before opening the completion screen removes
                                        // this form from the back stack, so Back from the
                                        // completion screen does not return to it.
                                        finish();
                                        ActivityUtil.goCollectInfoCompleteActivity(CollectInfoActivity.this, tel);
                                    }
                                });
                    }
                });
    }

    private void setCaptchaBg(int bgColor){
        // The 5 dp radius is multiplied by the screen density to get pixels, for example 15 px at
        // density 3.
        getCaptchaView.setBgColor(bgColor).setCornerRadius(5 * ScreenUtil.getScreenDensity()).applyBackground();
    }

    private void setCommitBg(int bgColor){
        // The commit button uses a larger 20 dp radius, for example 40 px at density 2.
        commitView.setBgColor(bgColor).setCornerRadius(20 * ScreenUtil.getScreenDensity()).applyBackground();
    }

    @Click
    void telView(){
        TelUtil.goActionDial(this, tel);
    }

}
