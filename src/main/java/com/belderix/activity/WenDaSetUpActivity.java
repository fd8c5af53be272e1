/*
 * Lets the user set two prices with seek bars, one for asking a question and one for viewing an
 * answer, and then submit them. initViews styles both bars, then loads the current setting and
 * copies its prices into the text views and bar positions. Dragging a bar updates its text only
 * when the touch ends. The title bar's right action sends the two texts to updateQuestionSetting
 * unless the loaded setting has canModify 0, and the screen closes on success.
 */
package com.belderix.activity;

import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.QuestionSettingBody;
import com.belderix.net.Http;
import com.belderix.utils.StringUtils;
import com.belderix.utils.UiShowUtil;
import com.belderix.view.TitleBar;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_qa_set_up)
public class WenDaSetUpActivity extends BaseActivity {


    @ViewById
    TitleBar titleBar;
    @ViewById
    DiscreteSeekBar answerSeekBar;
    @ViewById
    TextView questionPriceText;
    @ViewById
    TextView answerPriceText;
    @ViewById
    DiscreteSeekBar questionSeekBar;

    /**
     * Null until getQuestionSetting returns; while it is null the canModify check cannot block a
     * submit.
     */
    private QuestionSettingBody settingBody;

    // The question price seek bar moves in steps of this amount
    private int priceUnit = 5;

    /**
     * Only the end of a drag updates the price text; progress changes in between are ignored.
     */
    private DiscreteSeekBar.OnProgressChangeListener progressListener = new DiscreteSeekBar.OnProgressChangeListener() {
        @Override
        public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int value, boolean b) {

        }

        @Override
        public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {

        }

        @Override
        public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {
            if (discreteSeekBar.getId() == R.id.qa_set_up_ask_seekbar) {
                // Question bar progress is multiplied by priceUnit, so progress 7 becomes "35";
                // the answer bar's progress is the price itself.
                questionPriceText.setText("" + discreteSeekBar.getProgress() * priceUnit);
            } else if (discreteSeekBar.getId() == R.id.qa_set_up_same_ask_seekbar) {
                answerPriceText.setText("" + discreteSeekBar.getProgress());
            }
        }
    };

    @AfterViews
    public void initViews() {
        titleBar.setTitleBarClickListener(titleBarClickListener);
        // A range of 1 to 30 in steps of 5 gives question prices from 5 to 150.
        questionSeekBar.setMin(1);
        questionSeekBar.setMax(30);
        questionSeekBar.setTrackColor(getResources().getColor(R.color.yellow_FFC724));
        questionSeekBar.setScrubberColor(getResources().getColor(R.color.red_FD4E4E));
        questionSeekBar.setThumbColor(getResources().getColor(R.color.yellow_FFC724), getResources().getColor(R.color.yellow_FFC724));
        questionSeekBar.setMinimumHeight(10);
        questionSeekBar.setFadingEdgeLength(20);
        questionSeekBar.setOnProgressChangeListener(progressListener);
        // Changes only the number shown in the bar's bubble, so it matches the text written on
        // stop tracking.
        questionSeekBar.setNumericTransformer(new DiscreteSeekBar.NumericTransformer() {
            @Override
            public int transform(int value) {
                return priceUnit * value;
            }
        });
        // The answer bar has no transformer, so its 1 to 50 progress is shown and used as the
        // price directly.
        answerSeekBar.setMin(1);
        answerSeekBar.setMax(50);
        answerSeekBar.setTrackColor(getResources().getColor(R.color.yellow_FFC724));
        answerSeekBar.setScrubberColor(getResources().getColor(R.color.red_FD4E4E));
        answerSeekBar.setThumbColor(getResources().getColor(R.color.yellow_FFC724), getResources().getColor(R.color.yellow_FFC724));
        answerSeekBar.setMinimumHeight(10);
        answerSeekBar.setFadingEdgeLength(20);
        answerSeekBar.setOnProgressChangeListener(progressListener);

        UiShowUtil.showLoading(this, true);
        Http.getQuestionSetting(new Http.Callback<QuestionSettingBody>() {
            @Override
            public void onSuccess(QuestionSettingBody questionSettingBody) {
                super.onSuccess(questionSettingBody);
                settingBody = questionSettingBody;
                questionPriceText.setText("" + settingBody.setting.questionPrice);
                // Integer division maps price to progress: 50 becomes 10, but 23 becomes 4, so the
                // bar sits at 20 while the text still reads 23 until the user drags it.
                questionSeekBar.setProgress(settingBody.setting.questionPrice / priceUnit);
                answerPriceText.setText("" + settingBody.setting.answerPrice);
                answerSeekBar.setProgress(settingBody.setting.answerPrice);
            }
        });
    }


    private TitleBar.TitleBarClickListener titleBarClickListener = new TitleBar.TitleBarClickListener() {
        @Override
        public void onClick(boolean isLeftAction) {
            if (isLeftAction) {
                onBackPressed();
            } else {
                // canModify 0 blocks the submit with a once-per-month toast; any other value, or a
                // setting not yet loaded, goes on to submit.
                if (settingBody != null && settingBody.canModify == 0) {
                    UiShowUtil.showToast(WenDaSetUpActivity.this, "每月仅能修改一次");
                } else {
                    submitSettings();
                }

            }
        }
    };

    private void submitSettings() {
        // The request sends whatever the two text views show, so empty text is caught here before
        // the call.
        if (StringUtils.isEmpty(questionPriceText.getText())) {
            UiShowUtil.showToast(this, "请设置提问需要支付的价格");
        } else if (StringUtils.isEmpty(answerPriceText.getText())) {
            UiShowUtil.showToast(this, "请设置查看答案需要支付的价格");
        } else {
            UiShowUtil.showLoading(this, true);
            Http.updateQuestionSetting(questionPriceText.getText().toString(), answerPriceText.getText().toString(), new Http.Callback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    super.onSuccess(aBoolean);
                    UiShowUtil.showToast(WenDaSetUpActivity.this, "修改成功");
                    // The screen closes only after a successful update.
                    WenDaSetUpActivity.this.finish();
                }
            });
        }
    }
}
