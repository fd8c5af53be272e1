/*
 * Final payment step: it shows the service name, period and price taken from the host activity,
 * then starts a balance payment in the background when the agree button is tapped. Public
 * callbacks continue the flow from results held in mModel. prePaySuccess opens a pay-method
 * dialog, and a choice of 3 or 4 sends the purchase serial to the WeChat or Alipay request. The
 * payment payloads read back later go to the WeChat SDK or to a blocking Alipay PayTask. The
 * Alipay result returns to the UI thread through mHandler, which always ends the host with
 * RESULT_OK.
 */
package com.belderix.fragment.subscription;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.belderix.R;
import com.belderix.base.control.SingleControl;
import com.belderix.module.subscription.PayResultEntity;
import com.belderix.module.subscription.TouGuEntity;
import com.belderix.utils.ToastUtil;
import com.belderix.utils.UiShowUtil;
import com.belderix.utils.dialog.PayDialogFragment;
import com.belderix.utils.pay.PayResult;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_subsription_step_four)
public class SubscriptionStepFourFragment extends BaseSubscriptionFragment<SingleControl> {

    @ViewById
    TextView serviceType, serviceTime, serviceMoney;
    /**
     * Guards against duplicate payment requests; only the dialog's cancel callback clears it
     * again.
     */
    boolean isClick;
    String payType, userName, phoneNumber, cardId;
    long expireId, payMoney;
    TouGuEntity touGuEntity;
    /**
     * The Message.what value that marks an Alipay result for mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Set in prePaySuccess; payOther needs its purchase serial and does nothing while it is null.
     */
    private PayResultEntity entity;
    private IWXAPI msgApi;

    @AfterViews
    void initViews() {
        // mActivity is assigned in onAttach, so these reads depend on the fragment being attached
        // before its views are injected.
        touGuEntity = mActivity.getEntity();
        payType = mActivity.getPayType();
        payMoney = mActivity.getPayMoney();
        expireId = mActivity.getExpireId();
        userName = mActivity.getUserName();
        phoneNumber = mActivity.getPhoneNumber();
        cardId = mActivity.getCardId();
        serviceType.setText(touGuEntity.getConsultantUser().name);
        serviceTime.setText(payType);
        // For example, a payMoney of 100 is shown as "100元".
        serviceMoney.setText(payMoney + "元");

    }

    @Click
    void btAgree() {
        // The first tap sets the flag and starts the request; later taps only show a wait toast
        // until the dialog is cancelled.
        if (!isClick) {
            isClick = true;
            payBalance();
        } else {
            ToastUtil.showToastShort(getActivity(), "请稍候~");
        }
    }

    //余额支付
    @Background
    void payBalance() {

        if (touGuEntity != null) {

            // Type 9 is used only when a server exists with a productId above 0; a missing server
            // or a productId of 0 keeps type 7.
            int type = 7;
            if (touGuEntity.getServer() != null && touGuEntity.getServer().getProductId() > 0) {
                type = 9;
            }

            // The last argument repeats the same rule: the server's productId, or 0L when there is
            // no server.
            mControl.goToPay(expireId, touGuEntity.getConsultantUser().uid, type,
                    touGuEntity.getSignedProtocolImg1(),touGuEntity.getSignedProtocolImg2(),
                    userName, phoneNumber, cardId,
                    touGuEntity.getServer() != null ? touGuEntity.getServer().getProductId() : 0L);
        }
    }

    /**
     * Ends the host without setting a result, unlike the Alipay path and onActivityResult.
     */
    public void yuEPaySuccess() {
        getActivity().finish();
    }

    //微信或支付宝支付
    @Background
    void payOther(int payType) {

        if (entity != null) {
            // Only 3 (WeChat) and 4 (Alipay) start a request; any other value is ignored and
            // isClick stays set.
            switch (payType) {
                case 3:
                    mControl.goToPayWeiXin(payType, entity.getPurchaseSn());
                    break;
                case 4:
                    mControl.goToPayZhiFuBao(payType, entity.getPurchaseSn());
                    break;
            }

        }
    }

    //预付款
    public void prePaySuccess() {
        // The slot-1 value must be a PayResultEntity, or the cast throws; a null value shows no
        // dialog.
        entity = (PayResultEntity) mModel.get(1);

        if (entity != null) {
            PayDialogFragment dialogFragment = PayDialogFragment.newInstance(
                    entity.getPayTypes(), entity.getAmount());

            // The pay choice goes to payOther on a background thread, and cancelling clears
            // isClick so the button can be tapped again.
            dialogFragment.setOnDialogListener(new PayDialogFragment.OnDialogListener() {
                @Override
                public void onPayListener(int pay) {
                    payOther(pay);
                }

                @Override
                public void canceled() {
                    isClick = false;
                }
            });
            dialogFragment.show(getFragmentManager(), "dialogFragment");

        }
    }

    //掉用支付宝支付
    public void payZhiFuBaoSuccess() {
        UiShowUtil.cancelDialog();
        // Slot 2 holds the order string that is passed to PayTask unchanged.
        String result = (String) mModel.get(2);
        payingForZhiFuBao(result);
    }

    //调用微信支付
    public void payWeiXinSuccess() {
        UiShowUtil.cancelDialog();
        // Slot 3 holds the JSON with the WeChat pay parameters.
        JSONObject result = (JSONObject) mModel.get(3);
        createWeChatChargeOrderSuccess(result);
    }

    //微信支付
    public void createWeChatChargeOrderSuccess(JSONObject pay) {
        if (pay != null) {
            UiShowUtil.toast(getActivity(), "正在调用微信支付..");
            PayReq request = new PayReq();
            // fastjson's getString returns null for a missing key, so an absent field reaches the
            // request as null.
            request.appId = pay.getString("appid");
            request.partnerId = pay.getString("partnerid");
            request.prepayId = pay.getString("prepayid");
            request.packageValue = pay.getString("package_info");
            request.nonceStr = pay.getString("nonceStr");
            request.timeStamp = pay.getString("timeStamp");
            request.sign = pay.getString("sign");

            // The API is created and registered with the appId from the response before sendReq
            // uses it.
            msgApi = WXAPIFactory.createWXAPI(getActivity(), request.appId);

            //注册到微信
            msgApi.registerApp(request.appId);

            //将请求发给微信后台，调用支付
            msgApi.sendReq(request);
        } else {
            // isClick stays set here, so the button still only shows the wait toast.
            UiShowUtil.toast(getActivity(), "获取订单出错，请重试");
        }
    }

    //支付宝支付
    @Background
    void payingForZhiFuBao(String orderInfo) {
        PayTask alipay = new PayTask(getActivity());
        // PayTask.pay blocks until the payment flow returns, which is why this method runs in the
        // background.
        String result = alipay.pay(orderInfo, true);

        // Posting the raw result string lets the UI-thread handler show toasts and finish the
        // activity.
        Message msg = new Message();
        msg.what = SDK_PAY_FLAG;
        msg.obj = result;
        mHandler.sendMessage(msg);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, and
     * handleMessage runs on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showToastShort(getActivity(), "支付成功");
                    } else {
                        // Status 8000 gets its own toast; every other status shows none.
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtil.showToastShort(getActivity(), "支付结果确认中");

                        }
                    }
                    //返回成功结果并关闭页面
                    getActivity().setResult(Activity.RESULT_OK);
                    // Every status, including ones that are neither 9000 nor 8000, reaches this
                    // finish with RESULT_OK.
                    getActivity().finish();
                    break;
                }

                default:
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returning activity result, whatever its codes, closes the host with RESULT_OK.
        super.onActivityResult(requestCode, resultCode, data);
        //返回成功结果并关闭页面
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }
}
