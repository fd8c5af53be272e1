/*
 * Resets a forgotten password through server steps tied together by a token. The first SMS request
 * sends the phone number and keeps the token the server returns; later resends send only that
 * token. Each successful SMS request starts a 60-second countdown that disables the resend button,
 * driven by posting this activity as a Runnable on a Handler. Submitting checks the inputs, then
 * verifies the SMS code with the token and, only once that succeeds, sends the Base64-encoded new
 * password with the same token and closes the screen.
 */
package com.belderix.activity;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belderix.R;
import com.belderix.base.control.SingleControl;
import com.belderix.net.Http;
import com.belderix.utils.Base64Util;
import com.belderix.utils.ScreenUtil;
import com.belderix.utils.StringUtils;
import com.belderix.utils.ToastUtil;
import com.belderix.view.BorderTextView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_forgot_pwd)
public class ForgotPasswordActivity extends BaseActivity<SingleControl> implements Runnable {

    @ViewById
    EditText pwdView;
    @ViewById
    EditText phoneNumView;
    @ViewById
    EditText vertifyCodeView;
    @ViewById
    BorderTextView getVertifyCodeView;
    @ViewById
    TextView viewTitleBarLeft;
    @ViewById
    Button setNewPwdButton;
    /**
     * The server token from the first successful SMS request. It stays null until then and is sent
     * with the verify and reset calls.
     */
    private String token;
    private Handler handler = new Handler();
    /**
     * Seconds elapsed in the current countdown; it goes back to 0 when the countdown ends.
     */
    private int codeTime = 0;
    /**
     * Stays true until a token has been received, and decides whether getSmsCode sends the phone
     * number or the token.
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
        setSmsCodeBg(0xff31baf1);
    }

    @Click({R.id.getVertifyCodeView, R.id.setNewPwdButton})
    void onViewClick(View mView) {
        switch (mView.getId()) {
            case R.id.getVertifyCodeView:
                // Only the length is checked: exactly 11 characters are required before a code is
                // requested.
                if (phoneNumView.getText() != null && phoneNumView.getText().length() == 11) {
                    getSmsCode();
                } else {
                    ToastUtil.showToastShort(this, "请输入正确的手机号");
                }
                break;
            case R.id.setNewPwdButton:
                if (phoneNumView.getText() == null || phoneNumView.getText().length() != 11) {
                    ToastUtil.showToastShort(this, "请输入正确的手机号");
                    break;
                }
                // The code and the password each need at least 6 characters; no upper bound is
                // checked here.
                if (vertifyCodeView.getText() == null || vertifyCodeView.getText().length() <= 5) {
                    ToastUtil.showToastShort(this, "请输入正确的验证码");
                    break;
                }
                if (pwdView.getText() == null || pwdView.getText().length() <= 5) {
                    ToastUtil.showToastShort(this, "请输入6~15位密码");
                    break;
                }
                Http.forgotVerifySms(vertifyCodeView.getText().toString(), token, 1, new Http.Callback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject obj) {
                        super.onSuccess(obj);
                        // This runs only inside the verify callback, so the reset is sent after
                        // the code is accepted. Newlines are stripped from the password before
                        // Base64 encoding.
                        Http.forgotResetPwd(Base64Util.getStringToBase64(pwdView.getText().toString().replace("\n", "")), token, new Http.Callback<JSONObject>() {
                            @Override
                            public void onSuccess(JSONObject obj) {
                                super.onSuccess(obj);
                                ToastUtil.showToastShort(ForgotPasswordActivity.this, "重置密码成功");
                                finish();
                            }
                        });
                    }
                });
                break;
        }
    }

    @Override
    public void run() {
        // Each tick is one second, so the first run shows 59 seconds left. On the 60th tick the
        // button is re-enabled and relabelled and the counter resets, so the next SMS success
        // starts a fresh cycle.
        codeTime++;
        if (codeTime < 60) {
            setSmsCodeBg(0xffcdcdcd);
            getVertifyCodeView.setEnabled(false);
            getVertifyCodeView.setText((60 - codeTime) + "秒后重发");
            // Reposting itself every 1000 ms keeps the countdown going.
            handler.postDelayed(this, 1000);
        } else {
            setSmsCodeBg(0xff31baf1);
            getVertifyCodeView.setEnabled(true);
            handler.removeCallbacks(this);
            getVertifyCodeView.setText("重发验证码");
            codeTime = 0;
        }
    }

    private void getSmsCode() {
        Http.forgotReqSms(isOnce ? phoneNumView.getText().toString() : "", isOnce ? "" : token, 1, new Http.Callback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject obj) {
                // The token is stored only from the first successful response that carries one.
                // Until then isOnce stays true and resends keep sending the phone number.
                if (isOnce && obj != null && StringUtils.isNotEmpty(obj.get("token"))) {
                    token = obj.getString("token");
                    isOnce = false;
                }
                super.onSuccess(obj);
                // The countdown starts on each successful response, and run handles the timing
                // from there.
                handler.post(ForgotPasswordActivity.this);
            }
        });
    }

    /**
     * Rebuilds the button background in the given colour with corners of 5 dp scaled by density.
     */
    private void setSmsCodeBg(int color) {
        getVertifyCodeView.setBgColor(color)
                .setCornerRadius(5 * ScreenUtil.getScreenDensity())
                .applyBackground();
    }
}
