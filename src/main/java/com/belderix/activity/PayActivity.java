/*
 * Presents the payment options for VIP content, with the layout chosen by the login state read
 * when the activity is created. initViews colors a highlighted word in the description, enables
 * the three radio options only when logged in, colors the price part of each option and sets the
 * button text. onClick opens a payment dialog, created lazily, only when logged in.
 */
package com.belderix.activity;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.utils.UserUtils;
import com.belderix.utils.dialog.APayDialog;
import com.belderix.view.v3.TitleBarV3;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_pay)
public class PayActivity extends BaseActivity {
    @ViewById
    TitleBarV3 titleBar;
    @ViewById
    Button logicButton;
    @ViewById
    TextView descView;
    @ViewById
    RadioButton videoPayView;
    @ViewById
    RadioButton channelPayView;
    @ViewById
    RadioButton topicPayView;
    @ViewById
    LinearLayout invitationContainerView;

    /**
     * Set once a payment made here succeeds; read by the screens that sent the user to pay. No
     * payment here completes, so it stays false.
     */
    public static boolean paySuccess;
    private APayDialog payDialog;
    /**
     * Read once at construction; every branch in this class uses this snapshot.
     */
    private boolean isLogin = UserUtils.isLogin();

    @AfterViews
    void initViews() {
        titleBar.showTitle("VIP内容");

        String descStr;
        if (isLogin) {
            descStr = "VIP内容需支付后查看私密部分， \n请选择购买产品";
            // The span covers start to start + 2, so exactly the two-character word is colored.
            // The word must appear in descStr, since indexOf returns -1 otherwise.
            int start = descStr.indexOf("购买");
            SpannableString ss = new SpannableString(descStr);
            ss.setSpan(new ForegroundColorSpan(0xff1e82d2), start, start + 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            descView.setText(ss);
            // Only the logged-in layout replaces the video option's check drawable with the blue
            // selector.
            videoPayView.setButtonDrawable(R.drawable.pay_type_blue_selector);
        } else {
            descStr = "VIP内容需支付后查看私密部分， \n请登录购买产品";
            int start = descStr.indexOf("登录");
            SpannableString ss = new SpannableString(descStr);
            ss.setSpan(new ForegroundColorSpan(0xff1e82d2), start, start + 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            descView.setText(ss);
        }

        // All three options are disabled when logged out, so none can be chosen.
        videoPayView.setEnabled(isLogin);
        channelPayView.setEnabled(isLogin);
        topicPayView.setEnabled(isLogin);

        descStr = "该视频 ：¥8.00";
        // lastIndexOf finds the price sign, and the red span runs from it to the end. In "该视频
        // ：¥8.00" (10 characters) the sign is at index 5, so [5, 10) colors "¥8.00".
        int index = descStr.lastIndexOf("¥");
        SpannableString spannableString = new SpannableString(descStr);
        spannableString.setSpan(new ForegroundColorSpan(0xffff3b30), index, descStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        videoPayView.setText(spannableString);

        descStr = "频道名称 ：¥8.00";
        index = descStr.lastIndexOf("¥");
        spannableString = new SpannableString(descStr);
        spannableString.setSpan(new ForegroundColorSpan(0xffff3b30), index, descStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        channelPayView.setText(spannableString);

        descStr = "专题名称 ：¥8.00";
        index = descStr.lastIndexOf("¥");
        spannableString = new SpannableString(descStr);
        spannableString.setSpan(new ForegroundColorSpan(0xffff3b30), index, descStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        topicPayView.setText(spannableString);

        // The invitation section appears only for logged-in users, together with the pay label on
        // the button.
        invitationContainerView.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        logicButton.setText(isLogin ? "立即支付" : "登录");
    }

    @Click(R.id.logicButton)
    void onClick() {
        // When not logged in, this handler takes no action.
        if (isLogin) {
            // The dialog is created on the first tap and the same instance is shown again on later
            // taps.
            if (payDialog == null) {
                payDialog = new APayDialog(this);
            }
            payDialog.show();
        }
    }
}
