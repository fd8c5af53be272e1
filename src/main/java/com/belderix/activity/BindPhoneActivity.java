/*
 * Binds a phone number by fetching and checking a verification code. Tapping the get-code button
 * checks that the number has 11 characters, starts a one-second countdown that locks the button,
 * and asks the control to send a code. When the control calls getBindCode, the code is read from
 * the model and the next button is enabled. Tapping next compares the typed code with the stored
 * one.
 */
package com.belderix.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.base.control.SingleControl;
import com.belderix.utils.ToastUtil;
import com.belderix.view.BorderTextView;
import com.belderix.view.v3.TitleBarV3;

import java.util.TimerTask;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.bind_phone_activity)
public class BindPhoneActivity extends BaseActivity<SingleControl> {

    @ViewById
    TitleBarV3 titleBar;

    @ViewById
    EditText etPhoneNum, etCode;

    @ViewById
    TextView next;

    @ViewById
    BorderTextView tvGetCode;

    private String phoneNum;

    /**
     * Stays null until getBindCode runs, so before that no typed code can match in next().
     */
    private String code;

    @AfterViews
    void initViews() {

        titleBar.showTitle("手机绑定");

        // Enabled only by getBindCode, once a code has been received.
        next.setEnabled(false);


        setColor(0xFF009FF0);
    }

    private void setColor(int color) {
        tvGetCode
                .setBgColor(color)
                .setCornerRadius(15)
                .applyBackground();
    }

    /**
     * Runs on the looper of the thread that builds the activity, the same one that runs the task,
     * so the label updates and the decrements never overlap.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The countdown ends once time has dropped below zero: the task stops re-posting
            // itself, the button unlocks and time goes back to 60 for the next tap.
            if (BindPhoneActivity.this.time < 0) {
                handler.removeCallbacks(task);
                tvGetCode.setEnabled(true);
                time = 60;
                setColor(0xFF009FF0);
                tvGetCode.setText("获取验证码");
            } else {
                setColor(0XFFC8C8C8);
                tvGetCode.setText(time + "S后重新获取");
            }
        }
    };

    private int time = 60;

    private Runnable task = new TimerTask() {
        @Override
        public void run() {
            // The message is queued before the decrement but handled after run() returns, so the
            // first label reads 59S; the reset is shown when time reaches -1, about 61 seconds
            // after the tap.
            handler.sendEmptyMessage(0);
            handler.postDelayed(this, 1000);
            time--;
        }
    };


    @Click
    void tvGetCode() {
        phoneNum = etPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.showToastShort(this, "手机号不能为空");
        } else if (phoneNum.length() != 11) {
            ToastUtil.showToastShort(this, "请输入正确的手机号");
        } else {
            handler.post(task);
            tvGetCode.setEnabled(false);

            mControl.getBindCode(phoneNum);
        }

    }


    @Click
    void next() {
        String codeTxt = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(codeTxt)) {
            ToastUtil.showToastShort(this, "验证码不能为空");
        } else if (codeTxt.equals(code)) {
            ToastUtil.showToastShort(this, "验证通过");
        }

    }

    /**
     * Called back after the getBindCode request; the code comes from the model's "code" entry.
     */
    public void getBindCode() {
        code = (String) mModel.get("code");
        next.setEnabled(true);
    }


}
