/*
 * Lets the user enter paid opinion content and choose its price, then returns both to the caller.
 * initViews restores the last price from preferences and the content passed in as "hideContent".
 * The seek bar works in steps of priceUnit, and releasing it updates both price and its label. The
 * title bar's right action checks that the text is not empty, saves the price and finishes with
 * RESULT_OK, "mPrice" and "content"; the left action goes back.
 */
package com.belderix.activity;

import android.content.Intent;
import android.widget.EditText;

import com.belderix.R;
import com.belderix.utils.SpUtil;
import com.belderix.utils.StringUtils;
import com.belderix.utils.UiShowUtil;
import com.belderix.view.CircleAngleTitleView;
import com.belderix.view.TitleBar;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_paycontent)
public class PayContentActivity extends BaseActivity {

    @ViewById
    DiscreteSeekBar seekBar;
    @ViewById
    CircleAngleTitleView answerView;
    @ViewById
    TitleBar titleBar;
    @ViewById
    EditText contentEdit;
    /**
     * Price of one seek bar step. The bar's range of 1 to 20 steps covers prices 5 to 100.
     */
    private int priceUnit = 5;
    /**
     * Current price; it changes only when a drag ends.
     */
    private int price = 5;

    @AfterViews
    void initViews() {
        titleBar.setTitleBarClickListener(titleBarListener);
        price = SpUtil.getInt(this, "viewOpinionPrice", 5);
        contentEdit.setText(StringUtils.toSafeString(getIntent().getStringExtra("hideContent")));
        answerView.setText("" + price);
        // A stored price of 15 gives progress 3. Integer division truncates other values, so 12
        // gives progress 2.
        seekBar.setProgress(price / priceUnit);
        seekBar.setMin(1);
        seekBar.setMax(20);
        seekBar.setTrackColor(getResources().getColor(R.color.yellow_FFC724));
        seekBar.setScrubberColor(getResources().getColor(R.color.red_FD4E4E));
        seekBar.setThumbColor(getResources().getColor(R.color.yellow_FFC724), getResources().getColor(R.color.yellow_FFC724));
        seekBar.setMinimumHeight(10);
        seekBar.setFadingEdgeLength(20);
        seekBar.setOnProgressChangeListener(progressListener);
        seekBar.setNumericTransformer(new DiscreteSeekBar.NumericTransformer() {
            @Override
            public int transform(int i) {
                // The bubble label shows the price rather than the step; for example, step 4 shows
                // 20.
                return priceUnit * i;
            }
        });
    }

    private DiscreteSeekBar.OnProgressChangeListener progressListener = new DiscreteSeekBar.OnProgressChangeListener() {
        @Override
        public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int i, boolean b) {

        }

        @Override
        public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {

        }

        @Override
        public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {
            // Only the seek bar with this id updates the price, and only when it is released, so
            // price and label stay unchanged during a drag.
            if (discreteSeekBar.getId() == R.id.qa_set_up_ask_seekbar) {
                answerView.setText("" + discreteSeekBar.getProgress() * priceUnit);
                price = discreteSeekBar.getProgress() * priceUnit;
            }
        }
    };

    private TitleBar.TitleBarClickListener titleBarListener = new TitleBar.TitleBarClickListener() {

        @Override
        public void onTitleBarClick(boolean isLeft) {
            if (isLeft) {
                onBackPressed();
            } else {
                if (StringUtils.isEmpty(contentEdit.getText())) {
                    UiShowUtil.showToast(PayContentActivity.this, "请输入付费观点内容");
                } else {
                    String content = contentEdit.getText().toString().replaceAll("", "");
                    // Stores the price for the next visit before returning it to the caller.
                    SpUtil.putInt(PayContentActivity.this, "viewOpinionPrice", price);
                    setResult(RESULT_OK, new Intent()
                            .putExtra("mPrice", price).putExtra("content", content));
                    PayContentActivity.this.finish();
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saving here as well keeps a price that was chosen before leaving with back.
        SpUtil.putInt(this, "viewOpinionPrice", price);
    }
}
