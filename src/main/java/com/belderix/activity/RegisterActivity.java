/*
 * Handles phone-number registration. "Get code" checks that the phone field has 11 characters,
 * starts a 60-second countdown on the button by posting this `Runnable`, and requests an SMS code.
 * The first response that carries a token stores it; later code requests send that token instead
 * of the phone number. "Register" checks the agreement box and the lengths of the phone, code and
 * password fields. It then verifies the code with the token and, only if that succeeds, sets the
 * Base64-encoded password. The shared `callback` finishes the activity once a token comes back.
 */
package com.belderix.activity;

import android.os.Handler;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.belderix.MainApplication;
import com.belderix.R;
import com.belderix.base.control.SingleControl;
import com.belderix.net.Http;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.Base64Util;
import com.belderix.utils.ScreenUtil;
import com.belderix.utils.StringUtils;
import com.belderix.utils.ToastUtil;
import com.belderix.utils.UserUtils;
import com.belderix.view.BorderTextView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_register)
public class RegisterActivity extends BaseActivity<SingleControl> implements Runnable {

    @ViewById
    AppCompatCheckBox agreementCb;
    @ViewById
    TextView viewTitleBarLeft, agreementTv, secretTv,goLoginView;
    @ViewById
    EditText phoneNumView, vertifyCodeView, pwdView;
    @ViewById
    Button setNewPwdButton;
    @ViewById
    BorderTextView getVertifyCodeView;

    /**
     * Created with the activity on the main thread, so the posted countdown ticks run on the UI
     * thread.
     */
    private Handler handler = new Handler();
    /**
     * Set from the first successful code request; `registerVerifySms` and `setUserPassword` both
     * depend on it.
     */
    private String token;
    /**
     * Number of countdown ticks so far; reset to 0 when the countdown ends.
     */
    private int codeTime = 0;
    /**
     * Stays true until a token has been received, which switches `getSmsCode` from sending the
     * phone number to sending the token.
     */
    private boolean isOnce = true;

    @AfterViews
    void initViews() {
        viewTitleBarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setSmsCodeBg(0xFF31BAF1);
        agreementTv.setText(Html.fromHtml("<u>" + "投顾邦注册协议" + "</u>"));
        secretTv.setText(Html.fromHtml("<u>" + "查看隐私协议" + "</u>"));

        goLoginView.setText(Html.fromHtml("<span>" + "已有投顾邦账号，去" + "<font color=\"#089FE6\">" + "登录" + "</font>" + "</span>"));

    }

    @Click({R.id.agreementTv, R.id.secretTv, R.id.setNewPwdButton, R.id.getVertifyCodeView, R.id.goLoginView})
    void onViewClick(View mView) {
        switch (mView.getId()) {
            case R.id.agreementTv:
                ActivityUtil.goNewsDetailV3(this, "注册协议", "file:///android_asset/register_agreement.html", true, false, -4, true);
                break;
            case R.id.secretTv:
                ActivityUtil.goNewsDetailV3(this, "隐私协议", "file:///android_asset/privacyAgreement.html",true,false,-4,true);
                break;
            case R.id.getVertifyCodeView:
                // Only the length is checked here: any 11 characters pass.
                if (phoneNumView.getText() == null || phoneNumView.getText().length() != 11) {
                    ToastUtil.showToastShort(this, "请输入正确的手机号");
                    return;
                }
                // The countdown starts before the request is sent, whatever the request's outcome.
                handler.post(this);
                getSmsCode();
                break;
            case R.id.setNewPwdButton:
                if (!agreementCb.isChecked()){
                    ToastUtil.showToastShort(this, "请先勾选注册协议");
                    return;
                }
                if (phoneNumView.getText() == null || phoneNumView.getText().length() != 11) {
                    ToastUtil.showToastShort(this, "请输入正确的手机号");
                    return;
                }
                // The code and the password below are only checked for a minimum length of 6
                // characters.
                if (vertifyCodeView.getText() == null || vertifyCodeView.getText().length() <= 5) {
                    ToastUtil.showToastShort(this, "请输入正确的验证码");
                    return;
                }
                if (pwdView.getText() == null || pwdView.getText().length() <= 5) {
                    ToastUtil.showToastShort(this, "请输入6~15位密码");
                    return;
                }

                // Read into a final local so the anonymous callback can use it after the request
                // returns.
                final String pwd = pwdView.getText().toString();
                Http.registerVerifySms(vertifyCodeView.getText().toString(), token, 0, new Http.Callback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject obj) {
                        super.onSuccess(obj);
                        // Newlines are stripped before Base64 encoding; this call runs only inside
                        // the success path of SMS verification.
                        Http.setUserPassword(Base64Util.getStringToBase64(pwd.replace("\n", "")), token, "", 0, JPushInterface.getRegistrationID(MainApplication.getInstance()), callback);
                    }
                });
                break;
            case R.id.goLoginView:
                finish();
                break;

        }

    }


    @Override
    public void run() {
        // Each tick adds one. The first tick shows 59 seconds, and the button stays disabled while
        // it reposts every second until `codeTime` reaches 60.
        codeTime++;
        if (codeTime < 60) {
            setSmsCodeBg(0xFFCDCDCD);
            getVertifyCodeView.setEnabled(false);
            getVertifyCodeView.setText((60 - codeTime) + "秒后重发");
            handler.postDelayed(this, 1000);
        } else {
            setSmsCodeBg(0xFF31BAF1);
            getVertifyCodeView.setEnabled(true);
            // Drops any pending tick so the countdown cannot keep running.
            handler.removeCallbacks(this);
            getVertifyCodeView.setText("重发验证码");
            // Reset so the next "get code" press starts again at 59.
            codeTime = 0;
        }
    }


    private void getSmsCode() {
        // While `isOnce` is true it sends the phone number with an empty token; afterwards it
        // sends an empty phone number with the stored token.
        Http.register(isOnce ? phoneNumView.getText().toString() : "", isOnce ? "" : token, "", 0, new Http.Callback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject obj) {
                super.onSuccess(obj);
                // If the first response has no token, `isOnce` stays true and the next press sends
                // the phone number again.
                if (isOnce&&obj != null && StringUtils.isNotEmpty(obj.get("token"))) {
                    token = obj.getString("token");
                    isOnce = false;
                }
            }
        });
    }

    /**
     * Shared by the password step. It saves the returned token, marks the first registration,
     * updates the push registration id, then closes the screen.
     */
    private Http.Callback callback = new Http.Callback<JSONObject>() {
        @Override
        public void onSuccess(JSONObject obj) {
            super.onSuccess(obj);
            String token = obj.getString("token");
            // With an empty token nothing is saved and the screen stays open.
            if (StringUtils.isNotEmpty(token)) {
                UserUtils.saveTouristToken(token);
                UserUtils.saveFirstRegister(true);
                Http.updateRegId(JPushInterface.getRegistrationID(MainApplication.getInstance()), null);
                ToastUtil.showToastShort(RegisterActivity.this,"注册成功");
                finish();
            }
        }
    };

    private void setSmsCodeBg(int color) {
        // Corner radius of 5dp converted to pixels; only the fill colour changes between the
        // enabled and countdown states.
        getVertifyCodeView.setBgColor(color).setCornerRadius(5 * ScreenUtil.getScreenDensity()).applyBackground();
    }

}
