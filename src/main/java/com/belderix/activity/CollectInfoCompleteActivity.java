/*
 * Confirmation screen shown after a phone number is collected. It displays the hotline number
 * passed as tel, dials it when tapped, and closes when the confirm button is pressed.
 */
package com.belderix.activity;

import android.text.Html;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.utils.ScreenUtil;
import com.belderix.utils.TelUtil;
import com.belderix.view.BorderTextView;
import com.belderix.view.v3.TitleBarV3;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_collection_info_complete)
public class CollectInfoCompleteActivity extends BaseActivity {

    @Extra
    String tel;

    @ViewById
    TitleBarV3 titleBar;
    @ViewById
    TextView telView;
    @ViewById
    BorderTextView confirm;

    @AfterViews
    void initView(){
        titleBar.showTitle("股民学院");
        // Uses the same blue and the same density-scaled 5 dp corner radius as the code button on
        // the form screen.
        confirm.setBgColor(0xff1e82d2).setCornerRadius(5 * ScreenUtil.getScreenDensity()).applyBackground();
        // A null tel shows as empty text rather than the word null.
        telView.setText(Html.fromHtml(String.format("<span>客服热线：<font color=\"#089FE6\">%s</font></span>", tel == null ? "" : tel)));
    }

    @Click
    void confirm(){
        finish();
    }

    @Click
    void telView(){
        TelUtil.goActionDial(this, tel);
    }
}
