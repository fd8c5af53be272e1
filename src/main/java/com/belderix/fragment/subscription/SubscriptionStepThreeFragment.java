/*
 * Walks the user through a two-page agreement step: a web page that must be scrolled to its end,
 * then two protocol images to sign. Pressing the first button switches to the image page and
 * downloads both images on background tasks. The handler then draws the date and the user and
 * payment details onto each image on the UI thread. Tapping an image before signing opens a
 * signature dialog; the signature is drawn onto both bitmaps, which are saved and uploaded. Only
 * when both uploads succeed does isCanNext turn true, which lets the second button move on and,
 * for activity type 1, submit the signed image URLs.
 */
package com.belderix.fragment.subscription;

import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.orhanobut.logger.Logger;
import com.belderix.R;
import com.belderix.base.control.SingleControl;
import com.belderix.base.exception.CommonNetworkDisableException;
import com.belderix.base.exception.CommonOtherException;
import com.belderix.base.netapi.network.HttpApi;
import com.belderix.base.netapi.network.HttpApiWithSession;
import com.belderix.event.ImageDialogEvent;
import com.belderix.module.DrawTextEntity;
import com.belderix.module.subscription.TouGuEntity;
import com.belderix.utils.BitmapUtil;
import com.belderix.utils.DateUtils;
import com.belderix.utils.StringUtils;
import com.belderix.utils.ToastUtil;
import com.belderix.utils.Trans2RMB;
import com.belderix.utils.UiShowUtil;
import com.belderix.utils.UploaderUtil;
import com.belderix.utils.UserUtils;
import com.belderix.utils.dialog.ImageDialogFragment;
import com.belderix.utils.dialog.SignDialogFragment;
import com.belderix.view.ObservableScrollView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.BackgroundExecutor;
import org.greenrobot.eventbus.EventBus;

/**
 * 第三步 签订协议和上传
 */
@EFragment(R.layout.fragment_subsription_step_three)
public class SubscriptionStepThreeFragment extends BaseSubscriptionFragment<SingleControl> {

	/**
	 * llOne holds the agreement web page and llTwo the image page; showView shows exactly one of
	 * them.
	 */
	@ViewById LinearLayout llOne;
	@ViewById LinearLayout llTwo;
	@ViewById LinearLayout llTip;
	@ViewById TextView tv_title;
	@ViewById ObservableScrollView scrollView;
	@ViewById Button btNextOne;
	@ViewById Button btNextTwo;
	@ViewById ImageView ivOne;
	@ViewById ImageView ivTwo;
	@ViewById ImageView imageView;
	@ViewById WebView webView;

	/**
	 * Passed to showView in initViews; nothing in this class changes it, so views always start on
	 * the first page.
	 */
	private int type = 0;// 0 第一页 1 第二页

	/**
	 * Becomes true only after both signed images upload; it gates btNextTwo and makes image taps
	 * view rather than sign.
	 */
	private boolean isCanNext = false;
	private boolean isSign = false;

	TouGuEntity touGuEntity;
	/** 图片采样率 **/
	private final int  inSampleSize = 2;
	/** 是否首次显示 **/
	private boolean isFirst = true;
	/**
	 * Downloaded protocol images, replaced in place as text and then the signature are merged onto
	 * them; kept across view rebuilds and re-applied in initViews.
	 */
	private Bitmap bitmap1;
	private Bitmap bitmap2;

	/**
	 * Copied from the activity in onCreate and drawn onto the second image.
	 */
	String cardId;
	long expireId;
	long payMoney;
	String payType;
	String phoneNumber;
	String userName;
	private String time;
	private String year;
	private String month;
	private String day;

	/**
	 * Built without a Looper argument, so it binds to the thread that creates the fragment;
	 * background work reports here so views change on the UI thread. what 0 and 1 mean image one
	 * or two is ready, 2 means the upload succeeded, 3 means it failed.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				List<DrawTextEntity> list = new ArrayList<>();
				list.add(new DrawTextEntity(getPicPoint(1, "year"), year));
				list.add(new DrawTextEntity(getPicPoint(1, "month"), month));
				list.add(new DrawTextEntity(getPicPoint(1, "day"), day));
				if (bitmap1 != null) {
					// Case 0 closes the loading dialog opened in btClick; case 1 does not, so that
					// dialog depends on image one.
					bitmap1 = BitmapUtil.mergeBitmap(bitmap1,list,inSampleSize);
					ivOne.setImageBitmap(bitmap1);

				}
				UiShowUtil.cancelDialog();
				break;
			case 1:
				List<DrawTextEntity> list1 = new ArrayList<>();
				list1.add(new DrawTextEntity(getPicPoint(2, "name"), userName));
				list1.add(new DrawTextEntity(getPicPoint(2, "phone"), phoneNumber));
				list1.add(new DrawTextEntity(getPicPoint(2, "idCode"), cardId));
				Trans2RMB t2r = new Trans2RMB();
				// If the Trans2RMB chain yields an empty string the bmoney field is left off,
				// while emoney is always drawn as the plain number.
				String RMB = t2r.cleanZero(t2r.splitNum(t2r.roundString(String.valueOf(payMoney))));
				if (!"".equals(RMB)){
					list1.add(new DrawTextEntity(getPicPoint(2, "bmoney"), RMB));
				}
				list1.add(new DrawTextEntity(getPicPoint(2, "emoney"),String.valueOf(payMoney)));
				list1.add(new DrawTextEntity(getPicPoint(2, "time"), payType));
				// The same date string is drawn twice, at pair 0 and pair 1 of the second image's
				// year points.
				list1.add(new DrawTextEntity(getPicDatePoint(0, "year"), time));
				list1.add(new DrawTextEntity(getPicDatePoint(1, "year"), time));
				if (bitmap2 != null) {
					bitmap2 = BitmapUtil.mergeBitmap(bitmap2, list1, 2);
					ivTwo.setImageBitmap(bitmap2);
				}
				break;
			case 2:
				ToastUtil.showToastShort(getActivity(), "成功提交协议");
				break;
			case 3:
				ToastUtil.showToastShort(getActivity(), "服务器繁忙,请重新签名上传");
				UiShowUtil.cancelDialog();
				// Clearing isUpdating makes btNextTwo ask for a signature again instead of
				// reporting an upload in progress.
				isUpdating = false;
				break;
			}
		}
	};
	/**
	 * True from signature confirmation until a failure message; it only chooses which toast
	 * btNextTwo shows.
	 */
	private boolean isUpdating = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The date is captured once per fragment; Calendar.MONTH is zero-based, so March gives 2
		// and is stored as "3".
		this.time = DateUtils.getDateStrNow("yyyy 年 M 月 d 日");
		this.year = String.valueOf(DateUtils.getDateNow().get(Calendar.YEAR));
		this.month = String.valueOf(DateUtils.getDateNow().get(Calendar.MONTH) + 1);
		this.day = String.valueOf(DateUtils.getDateNow().get(Calendar.DAY_OF_MONTH));
		// The activity must already hold the entity and user details, since they are read only
		// here.
		this.touGuEntity = mActivity.getEntity();
		this.payType = mActivity.getPayType();
		this.payMoney = mActivity.getPayMoney();
		this.expireId = mActivity.getExpireId();
		this.userName = mActivity.getUserName();
		this.phoneNumber = mActivity.getPhoneNumber();
		this.cardId = mActivity.getCardId();
	}

	@AfterViews void initViews() {
		this.showView(type);
		// Enables the first button when the last child's bottom equals visible height plus
		// scrollY; for example bottom 2000, height 800 and scrollY 1200 give 0.
		this.scrollView.setScrollViewListener((oservableScrollView, l, t, oldl, oldt) -> {
			View view = oservableScrollView.getChildAt(oservableScrollView.getChildCount() - 1);
			int bottom = view.getBottom();
			int scrollPos = oservableScrollView.getHeight() + oservableScrollView.getScrollY();
			if (bottom - scrollPos == 0) {
				btNextOne.setEnabled(true);
				llTip.setVisibility(View.GONE);
			}
		});
		// A page that fits on the screen sends no scroll event: its end is in view once it is laid
		// out.
		this.scrollView.getChildAt(scrollView.getChildCount() - 1).addOnLayoutChangeListener(
				(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
			// bottom > top skips the zero-height layout seen before content arrives.
			if (bottom > top && bottom <= scrollView.getHeight()) {
				btNextOne.setEnabled(true);
				llTip.setVisibility(View.GONE);
			}
		});
		tv_title.setText(userName + "投资顾问服务订购协议(扫描版)");

		initWebView();
		this.webView.loadUrl("http://webview.example/fengxian/xieyi");

		// The button starts disabled only on the first build of this instance's views; later
		// rebuilds enable it and hide the tip.
		if (isFirst) {
			isFirst = false;
			btNextOne.setEnabled(false);
		} else {
			btNextOne.setEnabled(true);
			llTip.setVisibility(View.GONE);
		}

		// Rebuilt ImageViews are empty, so bitmaps already merged are set again.
		if (bitmap1 != null && ivOne != null) {
			ivOne.setImageBitmap(bitmap1);
		}
		if (bitmap2 != null && ivTwo != null) {
			ivTwo.setImageBitmap(bitmap2);
		}
	}

	private void initWebView() {
		if (this.webView != null) {
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 置适应屏幕，内容将自动缩放
		}
	}

	/**
	 * 获取图片上绘制内容的坐标点
	 * @param pointType 图片文件类型
	 * @param key 坐标点名称
	 * @return 坐标点
	 */
	@NonNull
	private Point getPicPoint(int pointType,String key) {
		// Reads the key from the first image's points for type 1, else from the second's, and uses
		// the first [x, y] pair; {"year":[[120,340]]} gives Point(120, 340).
		JSONArray jsonArray;
		if (pointType == 1){
		 jsonArray = touGuEntity.getP1points().getJSONArray(key);
		} else {
			jsonArray = touGuEntity.getP2points().getJSONArray(key);
		}

		return new Point(jsonArray.getJSONArray(0).getIntValue(0),
								jsonArray.getJSONArray(0).getIntValue(1));
	}
	@NonNull
	private Point getPicDatePoint(int index, String key) {
		// The index picks which pair of the second image's array to use; any index other than 0 or
		// 1 yields null.
		Point p = null;
		if (index == 0 || index == 1) {
			JSONArray jsonArray = touGuEntity.getP2points().getJSONArray(key);
			p = new Point(jsonArray.getJSONArray(index).getIntValue(0),
					jsonArray.getJSONArray(index).getIntValue(1));
		}

		return p;
	}

	@Click({ R.id.btNextOne, R.id.btNextTwo })
	void btClick(View mView) {
		switch (mView.getId()) {
		case R.id.btNextOne:
			if (mActivity.getType() == 1) {
				btNextTwo.setText("完成");
			}

			// The dialog is closed by handler case 0, by a failed download of image one, or at
			// once when its URL does not start with http.
			UiShowUtil.showDialog(getActivity(), true);
			this.setIsSign(true);
			// The image page is shown immediately; images appear once their downloads finish.
			showView(1);

			if (touGuEntity != null ) {
				if (StringUtils.startWithHttp(touGuEntity.getProtocolImg1())) {
					BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
						@Override public void execute() {
							try {
								HttpApi mHttpApi = new HttpApiWithSession();
								// Each image downloads on its own task, with "?time=0" appended to
								// its URL.
								String pathurl = touGuEntity.getProtocolImg1() + "?time=0";
								InputStream is = mHttpApi.doHttpRequestInputStream(mHttpApi.createHttpGet(pathurl));
								bitmap1 = BitmapUtil.decodeSampledBitmap(is,inSampleSize);
								Message msg = Message.obtain();
								msg.what = 0;
								handler.sendMessage(msg);
								is.close();
							} catch (IOException e) {
								e.printStackTrace();
								// On failure only the dialog is closed; bitmap1 keeps its previous
								// value.
								handler.post(() -> UiShowUtil.cancelDialog());
							} catch (CommonOtherException e) {
								e.printStackTrace();
								handler.post(() -> UiShowUtil.cancelDialog());
							} catch (CommonNetworkDisableException e) {
								e.printStackTrace();
								handler.post(() -> UiShowUtil.cancelDialog());
							}
						}
					});
				} else {
					ivOne.setImageResource(R.drawable.default_header);
					UiShowUtil.cancelDialog();
				}

				if (StringUtils.startWithHttp(touGuEntity.getProtocolImg2())) {
					BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
						@Override public void execute() {
							try {
								HttpApi mHttpApi = new HttpApiWithSession();
								String pathurl = touGuEntity.getProtocolImg2() + "?time=0";
								InputStream is = mHttpApi.doHttpRequestInputStream(mHttpApi.createHttpGet(pathurl));
								bitmap2 = BitmapUtil.decodeSampledBitmap(is,inSampleSize);
								Message msg = Message.obtain();
								msg.what = 1;
								handler.sendMessage(msg);
								is.close();
							} catch (IOException e) {
								// Failures for image two are only logged, since the dialog is tied
								// to image one.
								e.printStackTrace();
							} catch (CommonOtherException e) {
								e.printStackTrace();
							} catch (CommonNetworkDisableException e) {
								e.printStackTrace();
							}
						}
					});
				} else {
					ivTwo.setImageResource(R.drawable.main_topic_default_pic);
				}
			}
			break;
		case R.id.btNextTwo:
			if (isCanNext) {
				if (iSubscriptionFragment != null) {
					// Moves to step 3; for activity type 1 the agreement is also submitted with
					// the signed image URLs and the activity finishes with result code 18.
					iSubscriptionFragment.selectFragment(3, true);
				}
				if (mActivity.getType() == 1) {
					// 签订协议
					mControl.getRetroactiveV3(expireId, touGuEntity.getServer().getUid(), touGuEntity.getSignedProtocolImg1(),
							touGuEntity.getSignedProtocolImg2(), userName, phoneNumber, cardId, touGuEntity.getServer().getProductId());
					getActivity().setResult(18);
					getActivity().finish();
				}
			} else {
				if (isUpdating){
					ToastUtil.showToastShort(getActivity(),"请稍候,签名图片上传中");
				}else {
					ToastUtil.showToastShort(getActivity(),"请签名上传");
				}
			}
			break;
		}
	}

	@Click({ R.id.ivOne, R.id.ivTwo })
	void ivClick(View mView) {
		if (isCanNext) {
			ImageDialogFragment fragment = ImageDialogFragment.newInstance();
			fragment.show(getFragmentManager(), "ImageDialogFragment");
			switch (mView.getId()) {
			case R.id.ivOne:
				// The event is sent 100 ms after show(), whose fragment transaction commits
				// asynchronously, so the dialog exists before the bitmap arrives.
				ivOne.postDelayed(()-> EventBus.getDefault().post(new ImageDialogEvent(bitmap1)),100);
				break;
			case R.id.ivTwo:
				ivOne.postDelayed(()-> EventBus.getDefault().post(new ImageDialogEvent(bitmap2)),100);
				break;
			}
		} else {
			// Before both uploads succeed, tapping either image opens the signature dialog.
			SignDialogFragment signDialogFragment = SignDialogFragment.newInstance();
			signDialogFragment.setOnDialogListener(new SignDialogFragment.OnDialogListener() {
				@Override
				public void onClickConfirmListener(Path path, float scale) {
					ToastUtil.showToastShort(getActivity(),"图片上传中");
					// The copy gives the second image its own Path object, independent of whatever
					// the first drawing does with the original.
					Path cpyPath = new Path(path);

					// The signature goes to each image's own "sign" point, with 2 passed to
					// getSignBitmap.
					bitmap1 = BitmapUtil.getSignBitmap(bitmap1,path ,2,getPicPoint(1,"sign"));
					ivOne.setImageBitmap(bitmap1);
					bitmap2 = BitmapUtil.getSignBitmap(bitmap2,cpyPath ,2,getPicPoint(2,"sign"));
					ivTwo.setImageBitmap(bitmap2);
					UiShowUtil.showDialog(getActivity(), true);
					isUpdating = true;
					updatePicture(bitmap1, bitmap2);
				}
			});
			signDialogFragment.show(getActivity().getFragmentManager(), "SignDialogFragment");
		}
	}


	/**
	 * Runs on the AndroidAnnotations background executor; it saves both bitmaps to files and
	 * uploads them, with callback pos 0 for the first path and 1 for the second.
	 */
	@Background void updatePicture(Bitmap bitmapMergeIvOne, Bitmap bitmapMergeIvTwo) {
		try {
			File imageFileOne = BitmapUtil.saveBitmap(bitmapMergeIvOne, "one");
			File imageFileTwo = BitmapUtil.saveBitmap(bitmapMergeIvTwo, "two");

			UploaderUtil.getInstance().asyncMultiUpload(UserUtils.getUserToken(), "Portfolio/", new UploaderUtil.FileUpdateListener() {
				// Counts successes from -1: the first success makes 0 and the second makes 1,
				// meaning both are done; any failure resets it to -1.
				private int allUpdateSuccessedFlag = -1;

				@Override public void onUpdateFinish(boolean successed, String specificCause, int pos) {
					if (successed) {
						getAllUpdateSuccessedFlag();
						if (pos == 0) {
							touGuEntity.setSignedProtocolImg1(specificCause);
						} else if (pos == 1) {
							touGuEntity.setSignedProtocolImg2(specificCause);
						}
						Logger.i("阿里云服务器返回的url：" + specificCause);
						Logger.i("allUpdateSuccessedFlag:" + allUpdateSuccessedFlag);
					} else {
						allUpdateSuccessedFlag = -1;
						handler.sendEmptyMessage(3);
						Logger.i("图片上传阿里云服务器失败--cause:" + StringUtils.returnStr(specificCause));
					}

					if (allUpdateSuccessedFlag == 1) {
						allUpdateSuccessedFlag = -1;
						UiShowUtil.cancelDialog();
						handler.sendEmptyMessage(2);
						// Completion closes the dialog from the callback and opens the gate for
						// btNextTwo and image viewing.
						isCanNext = true;
					} else {
						// Any callback that does not complete both uploads leaves the gate closed.
						isCanNext = false;
					}
				}

				// Synchronized so that callbacks arriving on different threads do not lose an
				// increment.
				private synchronized int getAllUpdateSuccessedFlag() {
					return ++allUpdateSuccessedFlag;
				}
			}, imageFileOne.getAbsolutePath(), imageFileTwo.getAbsolutePath());
		} catch (IOException e) {
			e.printStackTrace();
			// Failing to save a file is reported the same way as a failed upload.
			handler.sendEmptyMessage(3);
		}
	}

	/**
	 * 根据type页面显示
	 * @param type
	 */
	public void showView(int type) {
		// Any value other than 1 shows the first page.
		switch (type) {
		case 1:
			llOne.setVisibility(View.GONE);
			llTwo.setVisibility(View.VISIBLE);
			break;
		default:
			llOne.setVisibility(View.VISIBLE);
			llTwo.setVisibility(View.GONE);
			break;
		}
	}

	public void setIsSign(boolean isSign) {
		this.isSign = isSign;
	}

	/**
	 * Returns the flag that btNextOne sets to true.
	 */
	public boolean IsSign() {
		return isSign;
	}

	public void setIsCanNext(boolean isCanNext) {
		this.isCanNext = isCanNext;
	}


}
