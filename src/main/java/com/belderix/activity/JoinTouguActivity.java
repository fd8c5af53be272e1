/*
 * Screen where the user enters a certificate number and submits it as an application. The title
 * bar's left button goes back. Its right button sends the entered text through Http.applyTougu
 * and, on success, returns it to the caller and closes. A clear icon empties the input, and its
 * visibility follows the input's length through the text-change hook.
 */
package com.belderix.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.net.Http;
import com.belderix.utils.StringUtils;
import com.belderix.utils.UiShowUtil;
import com.belderix.view.TitleBar;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_join_tougu)
public class JoinTouguActivity extends BaseActivity {

    @ViewById
    EditText codeEditText;
    @ViewById
    TitleBar titleBar;
    @ViewById
    ImageView clearIcon;

    /**
     * Left and right taps share one listener and are told apart by isLeft.
     */
    private TitleBar.TitleBarClickListener titleBarClickListener = new TitleBar.TitleBarClickListener() {
        @Override
        public void onTitleBarClick(boolean isLeft) {
            if(isLeft) {
                onBackPressed();
            }
            else {
                // Empty input shows a prompt toast and sends no request.
                if(StringUtils.isNotEmpty(codeEditText.getText())) {
                    UiShowUtil.showLoading(JoinTouguActivity.this, true);
                    // Only onSuccess is overridden, so failures are left to the Callback's default
                    // handling.
                    Http.applyTougu(codeEditText.getText().toString(), new Http.Callback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean obj) {
                            super.onSuccess(obj);
                            UiShowUtil.showToast(JoinTouguActivity.this, "申请成功，我们尽快处理。");
                            // The extra is read from the field when the response arrives, not when
                            // it was sent, so edits made in between are what the caller receives.
                            setResult(Activity.RESULT_OK, new Intent().putExtra("name", codeEditText.getText().toString()));
                            finish();
                        }
                    });
                }
                else {
                    UiShowUtil.showToast(JoinTouguActivity.this, "请输入执业证书编号");
                }
            }
        }
    };

    @AfterViews
    void setupTitleBar() {
        // Has to run after binding, because titleBar is null until then.
        titleBar.setTitleBarClickListener(titleBarClickListener);
    }

    /**
     * This watches codeEditText, so the clear icon follows that view's text
     * length.
     */
    @AfterTextChange(R.id.join_tougu_code_num)
    void updateClearIcon(TextView codeView) {
        // Both nulls are guarded because the hook may fire before every view is bound.
        if(codeView != null && clearIcon != null) {
            clearIcon.setVisibility(codeView.length() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Click
    void clearInput() {
        // Setting empty text also fires the text-change hook, which hides the icon. The next line
        // hides it directly, without a null check on clearIcon.
        if (codeEditText != null) codeEditText.setText("");
        clearIcon.setVisibility(View.GONE);
    }
}
