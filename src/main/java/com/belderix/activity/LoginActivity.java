/*
 * Signs a user in with phone number and password. initViews starts the animated background, hooks
 * the layout's size listener and links the service agreement and privacy policy to local HTML
 * pages. login_button checks the input and sends the encoded password through Http.login. When a
 * token comes back, it saves the session and registers the push ID, then returns, goes to the main
 * screen or opens an evaluation page. A layout size change shifts the button area while the
 * keyboard shows.
 */
package com.belderix.activity;

import android.content.Intent;
import android.text.Html;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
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
import com.belderix.utils.SoftKeyboardUtil;
import com.belderix.utils.StringUtils;
import com.belderix.utils.UiShowUtil;
import com.belderix.utils.UploaderUtil;
import com.belderix.utils.UserUtils;
import com.belderix.view.GifView;
import com.belderix.view.InputMethodRelativeLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_login_v4)
public class LoginActivity extends BaseActivity<SingleControl> implements InputMethodRelativeLayout.OnSizeChangedListenner {

    /**
     * When true, a successful login just closes this screen so the caller that opened it resumes,
     * instead of going to the main screen.
     */
    @Extra
    boolean isBack;

    @ViewById
    EditText login_phone_num;

    @ViewById
    EditText login_password;

    @ViewById
    Button login_button;

    @ViewById
    InputMethodRelativeLayout linBtn;

    @ViewById
    GifView loginBgView;

    @ViewById
    TextView agreementTv;

    @ViewById
    TextView secretTv;

    private InputMethodManager manager;

    @AfterViews
    void initViews() {

        loginBgView = (GifView) findViewById(R.id.loginBgView);
        loginBgView.setMovieResource(R.raw.bgmine);

        linBtn.setOnSizeChangedListenner(this);
        agreementTv.setText(Html.fromHtml("<u>服务协议</u>"));
        secretTv.setText(Html.fromHtml("<u>隐私政策</u>"));
        agreementTv.setOnClickListener(view ->
                ActivityUtil.goNewsDetailV3(LoginActivity.this, "服务协议", "file:///android_asset/register_agreement.html", true, false, -4, true)
        );

        secretTv.setOnClickListener(view ->
                ActivityUtil.goNewsDetailV3(LoginActivity.this, "隐私政策", "file:///android_asset/privacyAgreement.html", true, false, -4, true)
        );
    }

    @Click
    void view_titleBar_left() {
        finish();
    }

    @Click
    void login_button() {
        String username = "";
        if (login_phone_num != null) {
            username = login_phone_num.getText().toString();
        }

        String userpassword = "";
        if (login_password != null) {
            userpassword = login_password.getText().toString();
        }

        // Only the length is checked: any 11-character input passes as a phone number.
        if (username.length() != 11) {
            UiShowUtil.toast(this, "请输入正确的手机号");
            login_phone_num.requestFocus();

        } else if (StringUtils.isEmpty(userpassword) || userpassword.length() < 6 || userpassword.length() > 15) {
            UiShowUtil.toast(this, "请输入正确的密码");
            login_password.requestFocus();
        } else {
            UiShowUtil.showDialog(this, false);
            // Newlines are stripped before Base64 encoding, so the encoded form carries only the
            // typed characters.
            Http.login(username, Base64Util.getStringToBase64(userpassword.replace("\n", "")), new Http.Callback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject obj) {
                    super.onSuccess(obj);
                    // Nothing below runs without a non-empty token.
                    if (StringUtils.isNotEmpty(obj.get("token"))) {
                        UserUtils.saveUser(obj.getString("token"), obj.getIntValue("roleType"), obj.getIntValue("registType"));
                        mControl.getUserLevelInBackground();
                        Http.updateRegId(JPushInterface.getRegistrationID(MainApplication.getInstance()), null);
                        UploaderUtil.getInstance();

                        // RESULT_OK is set before either finish, so the opening activity sees a
                        // successful login.
                        setResult(RESULT_OK);
                        // When evaluated is false, the user is sent to the page at evaluate_url
                        // after this screen closes.
                        if (obj.getBoolean("evaluated")) {
                            if (!isBack) {
                                //从哪个页面跳未登录页面，登录后还可以回到那个页面
                                ActivityUtil.goMain(LoginActivity.this);
                            }
                            finish();
                        } else {
                            finish();
                            ActivityUtil.goActivityByProtocol(LoginActivity.this, obj.getString("evaluate_url"), 1L);
                        }
                    }
                }
            });
        }
    }

    public void onNetWorkError() {
    }

    /**
     * Login callback variant that also stores the wxOnly flag; it finishes whenever a response
     * object arrives, without checking the token.
     */
    public Http.Callback<JSONObject> callback = new Http.Callback<JSONObject>() {
        @Override
        public void onSuccess(JSONObject obj) {
            super.onSuccess(obj);
            if (obj != null) {
                UserUtils.saveUser(obj.getString("token"), obj.getIntValue("roleType"), obj.getIntValue("registType"), obj.getBoolean("wxOnly"));
                UploaderUtil.getInstance();
                Http.updateRegId(JPushInterface.getRegistrationID(MainApplication.getInstance()), null);
                finish();
            }
        }
    };

    @Click
    void login_forgot_pass() {
        ActivityUtil.goForgotPasswordActivity(LoginActivity.this);
    }

    @Click
    void tvRegister() {
        ActivityUtil.goRegisterActivity(LoginActivity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result for request code 13 closes the login screen as well.
        if (requestCode == 13 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (this.getCurrentFocus() != null && this.getCurrentFocus().getWindowToken() != null) {
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onSizeChange(final boolean isShow, int w, int h) {
        SoftKeyboardUtil.observeSoftKeyboard(LoginActivity.this, new SoftKeyboardUtil.OnSoftKeyboardChangeListener() {
            @Override
            public void onSoftKeyBoardChange(int softKeyboardHeight, boolean visible) {
                //键盘显示 高度 softKeyboardHeight
                if (isShow) {
                    // Integer division runs before the multiply: an 800 px keyboard gives -200 * 3
                    // = -600, a negative top padding that lifts the area by three quarters of the
                    // keyboard height.
                    linBtn.setPadding(0, -softKeyboardHeight / 4 * 3, 0, 0);
                } else {
                    linBtn.setPadding(0, 0, 0, 0);
                }
            }
        });
    }

}
