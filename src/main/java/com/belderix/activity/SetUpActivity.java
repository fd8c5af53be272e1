package com.belderix.activity;

import android.content.Intent;

import com.belderix.R;
import com.belderix.utils.ActivityUtil;
import com.belderix.view.v3.TitleBarV3;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Settings: the user's orders, product service and followed advisors, and "about us" with the
 * update check.
 */
@EActivity(R.layout.activity_set_up)
public class SetUpActivity extends BaseActivity {

    @ViewById
    TitleBarV3 titleBar;

    @AfterViews
    void initViews() {
        titleBar.showTitle("设置");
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
        startActivity(new Intent(this, AboutUsActivity_.class));
    }
}
