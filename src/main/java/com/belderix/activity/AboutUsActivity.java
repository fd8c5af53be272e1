/*
 * On load, writes the version name into its text view, and maps two taps: one reopens the guide
 * pages through ActivityUtil, the other asks AppUpdateUtil for a check.
 */
package com.belderix.activity;

import android.widget.TextView;

import com.belderix.R;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.AppUpdateUtil;
import com.belderix.utils.AppUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * About us: the version, the welcome pages again, and a check for a newer version.
 */
@EActivity(R.layout.activity_about_us)
public class AboutUsActivity extends BaseActivity {

    @ViewById(R.id.about_us_version_code)
    TextView versionCodeView;

    @AfterViews
    void initViews() {
        // Runs after view injection, so versionCodeView is bound here; the label is a fixed prefix
        // followed by the version name.
        versionCodeView.setText("版本号：" + AppUtils.getVersionName());
    }

    @Click(R.id.about_us_welcome)
    void showWelcome() {
        ActivityUtil.goGuide(this);
    }

    /**
     * Unlike the check on start, says so when there is no newer version.
     */
    @Click(R.id.about_us_update)
    void checkUpdate() {
        AppUpdateUtil.checkUpdate(this, "已是最新版本");
    }
}
