/*
 * Settings screen. Each row opens another screen through ActivityUtil, or AboutUsActivity_
 * directly. The sign-out row is shown only when UserUtils reports a signed-in user. Sign-out
 * clears the stored user and the sign tip record, shows a toast and closes the screen.
 */
package com.belderix.activity;

import android.content.Intent;
import android.view.View;

import com.belderix.R;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.SignTipDialogRecordUtil;
import com.belderix.utils.ToastUtil;
import com.belderix.utils.UserUtils;
import com.belderix.view.v3.TitleBarV3;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Settings: the user's orders, product service and followed advisors, and "about us" with the
 * update check; a signed-in user also signs out here.
 */
@EActivity(R.layout.activity_set_up)
public class SetUpActivity extends BaseActivity {

    @ViewById
    TitleBarV3 titleBar;
    @ViewById
    View logout;

    @AfterViews
    void initViews() {
        titleBar.showTitle("设置");
        // Visibility is decided once, when the views are ready. It is not rechecked if the login
        // state changes while this screen is open.
        logout.setVisibility(UserUtils.isLogin() ? View.VISIBLE : View.GONE);
    }

    @Click
    void myOrder() {
        ActivityUtil.goMyOrderActivity(this);
    }

    @Click
    void productService() {
        ActivityUtil.goProductServiceActivity(this);
    }

    @Click
    void attentionList() {
        ActivityUtil.goAttentionListActivity(this);
    }

    @Click
    void aboutUs() {
        // The target is the AboutUsActivity_ subclass, because that is the class Intents must
        // name.
        startActivity(new Intent(this, AboutUsActivity_.class));
    }

    /**
     * Clears the session as an expired one is cleared (CodeMessagePool); the tourist token stays
     * for the calls that need one.
     */
    @Click
    void logout() {
        // The stored user is cleared before finish, so the screen this returns to already sees the
        // signed-out state.
        UserUtils.saveUser("", 0, 0);
        SignTipDialogRecordUtil.deleteSignTipRecord();
        ToastUtil.showToastShort("已退出登录");
        // Closing the screen replaces any visibility update, since no other view here depends on
        // login.
        finish();
    }
}
