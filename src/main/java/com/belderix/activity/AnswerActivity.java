/*
 * Screen for writing an answer to the question whose id arrives as the "qid" extra. After views
 * are bound, initViews reads the extras and hooks up the title bar. The right title button
 * validates the text and posts it through Http.answerQuestion, and only a true result closes the
 * screen with RESULT_OK.
 */
package com.belderix.activity;

import android.widget.EditText;

import com.belderix.R;
import com.belderix.net.Http;
import com.belderix.utils.StringUtils;
import com.belderix.utils.UiShowUtil;
import com.belderix.view.TitleBar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_answer)
public class AnswerActivity extends BaseActivity {

	@ViewById
	TitleBar titleBar;

	@ViewById
	EditText contentEditText;

	private long questionId;
	private int type;

	@AfterViews void initViews(){
		// A missing extra gives 0, which is treated below as "no question".
		questionId = getIntent().getLongExtra("qid", 0);
		type = getIntent().getIntExtra("type", 0);
		if(questionId == 0){
			// finish() does not return from this method, so the title bar setup below still runs.
			finish();
		}
		titleBar.setTitleBarClickListener(titleBarClickListener);
		titleBar.setTitleText(type == 1 ? "" : "");
	}

	private void submitAnswer() {
		// The empty check happens before any request, so blank text only shows a toast.
		if (StringUtils.isEmpty(contentEditText.getText())) {
			UiShowUtil.showToast(this, "回答内容不能为空");
		} else {
			UiShowUtil.showLoading(this, true);
			Http.answerQuestion(questionId, contentEditText.getText().toString(), new Http.Callback<Boolean>() {
				@Override
				public void onSuccess(Boolean obj) {
					super.onSuccess(obj);
					// With a false result the screen stays open with the entered text intact.
					if (obj) {
						UiShowUtil.showToast(AnswerActivity.this, "提交答案成功");
						setResult(RESULT_OK);
						finish();
					}
				}
			});
		}
	}

	private TitleBar.TitleBarClickListener titleBarClickListener = new TitleBar.TitleBarClickListener() {
		@Override
		public void onTitleBarClick(boolean isLeft) {
			// isLeft is the back button; the other side submits.
			if(isLeft){
				onBackPressed();
			} else {
				submitAnswer();
			}
		}
	};
}
