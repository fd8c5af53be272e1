/*
 * Lets the user change their nickname: the title bar's left button goes back and the right button
 * saves. On save, the trimmed text is sent with Http.modifyName, and the activity finishes with
 * RESULT_OK only when the request succeeds. An empty field shows a toast instead of sending
 * anything. The clear icon is shown only while the field holds text.
 */
package com.belderix.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.net.Http;
import com.belderix.utils.StringUtils;
import com.belderix.utils.UiShowUtil;
import com.belderix.view.TitleBar;

/**
 * Edits the user's nickname (the "name" extra is the current one); the right title-bar button
 * saves it through Http.modifyName and returns it under "name".
 */
public class ModifyNameActivity extends BaseActivity {

    TitleBar titleBar;
    EditText nameEdit;
    ImageView clearIcon;

    private TitleBar.TitleBarClickListener titleBarClickListener = new TitleBar.TitleBarClickListener() {
        @Override
        public void onTitleBarClick(boolean isLeft) {
            if (isLeft) {
                onBackPressed();
            } else if (StringUtils.isNotEmpty(nameEdit.getText())) {
                final String name = nameEdit.getText().toString().trim();
                UiShowUtil.showLoading(ModifyNameActivity.this, true);
                // Only success is overridden here. Any other outcome goes to Http.Callback's own
                // handlers and the screen stays open.
                Http.modifyName(name, new Http.Callback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean obj) {
                        super.onSuccess(obj);
                        // Returns the trimmed name, which may differ from the text that was typed.
                        setResult(Activity.RESULT_OK, new Intent().putExtra("name", name));
                        finish();
                    }
                });
            } else {
                UiShowUtil.showToast(ModifyNameActivity.this, "请输入昵称");
            }
        }
    };

    void initViews() {
        titleBar.showTitle("修改昵称");
        titleBar.setRightButton("保存", 0);
        titleBar.setTitleBarClickListener(titleBarClickListener);
        // A missing extra becomes "", which avoids a null text.
        nameEdit.setText(StringUtils.nullToEmpty(getIntent().getStringExtra("name")));
        // Called once at start so the clear icon matches the initial name; editing it later
        // depends on the caller invoking onNameChanged again.
        onNameChanged(nameEdit);
    }

    void onNameChanged(TextView view) {
        // Returns early while views are unbound, so a call before binding does nothing.
        if (view != null && clearIcon != null) {
            clearIcon.setVisibility(view.length() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    void clearName() {
        nameEdit.setText("");
    }
}
