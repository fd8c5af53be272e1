/*
 * Screen for asking an advisor a paid question. initViews fetches the advisor list, preselects the
 * advisor given by the "uid" extra or else the first one, and sets up a seek bar whose steps map
 * to money. Releasing the bar animates the displayed amount toward the new target through a
 * two-message Handler loop. Confirming the pay dialog creates the question, then places an order
 * for it and launches payment with request code 12. onActivityResult for that code opens the
 * question detail and closes this screen.
 */
package com.belderix.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.belderix.R;
import com.belderix.module.PlacedOrder;
import com.belderix.module.Question;
import com.belderix.module.User;
import com.belderix.net.Http;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.AlertUserItems;
import com.belderix.utils.StringUtils;
import com.belderix.utils.UiShowUtil;
import com.belderix.view.AlertPay;
import com.belderix.view.CircleAngleTitleView;
import com.belderix.view.TitleBar;

import java.util.List;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_ask_tougu)
public class AskTouguActivity extends BaseActivity {

	@ViewById
	TitleBar titleBar;

	@ViewById
	CircleAngleTitleView selectButton;
	@ViewById
	CircleAngleTitleView moneyView;

	@ViewById
	TextView minMoneyView;
	@ViewById
	TextView maxMoneyView;

	@ViewById
	EditText contentEditText;

	@ViewById
	DiscreteSeekBar seekBar;

	private AlertPay alertPay;

	private AlertUserItems userItemsDialog;

	//外部传入的达人id
	private long expertUid;
	//达人列表
	private List<User> users;

	/**
	 * uid of the currently selected advisor, sent with the question.
	 */
	private long userId;
	//问题收费最低单位
	private int minFee = 1;
	/**
	 * Money per seek bar step. Step 1 gives 5 and step 40 gives 200, matching the min and max
	 * labels.
	 */
	private int feeStep = 5;
	//当前显示的动态面值
	private int displayedMoney;
	//目标金额
	private int targetMoney;

	private long questionId;

	@AfterViews
	void initViews(){
		expertUid = getIntent().getLongExtra("uid", 0);

		minMoneyView.setText("5");
		maxMoneyView.setText("200");

		// The bar runs over steps 1..40, and the transformer below shows step × feeStep as the
		// bubble value.
		seekBar.setMin(1);
    seekBar.setMax(40);
		seekBar.setTrackColor(getResources().getColor(R.color.yellow_FFC724));
		seekBar.setScrubberColor(getResources().getColor(R.color.red_FD4E4E));
		seekBar.setThumbColor(getResources().getColor(R.color.yellow_FFC724), getResources().getColor(R.color.yellow_FFC724));
		seekBar.setMinimumHeight(10);
		seekBar.setFadingEdgeLength(20);

		// Until an advisor is selected, this shows minFee itself (1) rather than a multiple of
		// feeStep.
		targetMoney = minFee;
		moneyView.setText(""+targetMoney);


		UiShowUtil.showLoading(this, true);
		//请求达人列表,以便选择提问
		Http.getAdvisorList(expertUid, new Http.Callback<List<User>>() {
			@Override
			public void onSuccess(List<User> obj) {
				super.onSuccess(obj);
				users = obj;
				// With an expertUid, only a uid match is selected; if no advisor matches, nothing
				// is selected and userId stays 0.
				if(users != null && expertUid != 0){
					for(User tempUser : users){
						if(tempUser != null && tempUser.uid == expertUid){
							selectUser(tempUser);
							break;
						}
					}
				} else if(users != null && users.size() > 0) {
					selectUser(users.get(0));
				}
			}
		});

		seekBar.setOnProgressChangeListener(progressListener);
		seekBar.setNumericTransformer(new DiscreteSeekBar.NumericTransformer() {
			@Override
			public int transform(int value) {
				return feeStep * value;
			}
		});
	}

	/**
	 * what 1 moves displayedMoney one unit toward targetMoney and posts 2; what 2 renders the
	 * value and posts 1 after 100 ms. When they are equal, message 1 posts nothing and the loop
	 * stops. For example, going from 20 to 35 takes 15 steps, about 1.5 s.
	 */
	private Handler animationHandler = new Handler(){
		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			if(msg.what == 1){
				//正在追赶
				if(displayedMoney > targetMoney){
					//正在下降
					displayedMoney--;
					animationHandler.sendEmptyMessage(2);
				} else if(displayedMoney < targetMoney){
					displayedMoney++;
					animationHandler.sendEmptyMessage(2);
				}
			} else if(msg.what == 2){
				moneyView.setText(""+displayedMoney);
				animationHandler.sendEmptyMessageDelayed(1, 100);
			}
		}
	};

	private DiscreteSeekBar.OnProgressChangeListener progressListener = new DiscreteSeekBar.OnProgressChangeListener() {
		@Override
		public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
			// Dragging below the advisor's minimum snaps the bar back to minFee steps.
			if(value < minFee){
				seekBar.setProgress(minFee);
			}
		}

		@Override
		public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
			// The animation starts from the number currently shown, or 0 if the view is empty.
			displayedMoney = 0;
			if(StringUtils.isNotEmpty(moneyView.getText())){
				displayedMoney = Integer.parseInt(moneyView.getText().toString());
			}
			// For example, step 7 gives 35.
			targetMoney = seekBar.getProgress() * feeStep;
			animationHandler.sendEmptyMessage(1);
		}
	};

	private void selectUser(User user){
		userId = user.uid;
		// Integer division, so an advisoryFee of 23 gives 4 steps, shown as 20.
		minFee = user.advisoryFee / 5;
		maxMoneyView.setText("200");
		targetMoney = minFee * feeStep;
		moneyView.setText(""+targetMoney);
		seekBar.setProgress(minFee);

		selectButton.setText(user.name);
	}

	@Click void showUserPicker(){
		UiShowUtil.hideSoftInput(this);
		// Created once and reused on later taps.
		if(userItemsDialog == null){
			userItemsDialog = new AlertUserItems(this);
		}
		// Before the list arrives, or when it is empty, tapping does nothing.
		if(users != null && users.size() > 0) {
			userItemsDialog.showItems(titleBar, users, new AlertUserItems.AlertItemsClick() {
				@Override
				public void onUserSelected(User user) {
					selectUser(user);
				}
			});
		}
	}

	@Click
	void showPayConfirm(){
		if(StringUtils.isEmpty(contentEditText.getText())){
			UiShowUtil.showToast(this, "");
		} else {
			// Only one pay dialog is ever shown; the old one is closed before a new one is built.
			if(alertPay != null && alertPay.isShowing()){
				alertPay.dismiss();
			}
			alertPay = new AlertPay.Builder(this)
					.setContentText("" +
							"" + targetMoney +
							"")
					.setBeanButton("", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							submitQuestion();
						}
					})
					.create();
			alertPay.show();
		}
	}

	private void submitQuestion() {
		UiShowUtil.showLoading(AskTouguActivity.this, true);
		// The fee is sent as a string. Only a non-null Question continues to order placement.
		Http.askQuestion(contentEditText.getText().toString(), userId, ""+targetMoney, new Http.Callback<Question>() {
			@Override
			public void onSuccess(Question obj) {
				super.onSuccess(obj);
				if(obj != null) {
					questionId = obj.qid;
					UiShowUtil.showLoading(AskTouguActivity.this, false);
					// The qid is stored first, so onActivityResult can open the detail even if
					// payment fails. Order errors leave the question unpaid and only show a toast.
					Http.placeOrder(2, questionId, new Http.Callback<PlacedOrder>() {
						@Override
						public void onError(int errorCode, String errorMessage) {
							super.onError(errorCode, errorMessage);
							UiShowUtil.showToast(AskTouguActivity.this, "支付异常，请在我的问答中完成支付");
						}

						@Override
						public void onNetworkError(VolleyError error) {
							super.onNetworkError(error);
							UiShowUtil.showToast(AskTouguActivity.this, "支付异常，请在我的问答中完成支付");
						}

						@Override
						public void onSuccess(PlacedOrder obj) {
							super.onSuccess(obj);
							// The request code must match the check in onActivityResult.
							ActivityUtil.startPay(AskTouguActivity.this, obj.toString(), 12);
						}
					});
				}
			}
		});
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any resultCode is handled the same way: open the detail if a question was created, then
		// close.
		if(requestCode == 12){
			if(questionId != 0){
				ActivityUtil.startQuestionDetail(this, questionId);
			}
			finish();
		}
	}
}
