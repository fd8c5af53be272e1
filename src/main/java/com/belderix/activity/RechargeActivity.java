/*
 * Lets the user top up an account. It loads the allowed payment methods and up to six amount
 * choices and shows only those. It then places a recharge order and sends the reply to WeChat Pay
 * as a PayReq. initViews preselects method 3 and starts loadPayConfig. The method rows and amount
 * buttons set payType and selectedAmount, which onSubmitClick checks before ordering. When the
 * activity restarts after a payment with PayActivity.paySuccess set, it returns RESULT_OK and
 * closes.
 */
package com.belderix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.belderix.R;
import com.belderix.module.TouguJsonObject;
import com.belderix.net.Http;
import com.belderix.utils.NetErrorUtils;
import com.belderix.utils.StringUtils;
import com.belderix.utils.UiShowUtil;
import com.belderix.view.CircleAngleTitleView;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.ViewsById;

/**
 * 充值
 */
@EActivity(R.layout.activity_recharge)
public class RechargeActivity extends BaseActivity {
    @ViewById
    CircleAngleTitleView payButton;
    @ViewById
    RelativeLayout type3Layout,type4Layout;
    @ViewById
    ImageView type4Check,type3Check;
    /**
     * Six buttons in the order of the listed ids. bindPayConfig matches index i to config key i+1.
     */
    @ViewsById({R.id.recharge_sum1,R.id.recharge_sum2,R.id.recharge_sum3,R.id.recharge_sum4,R.id.recharge_sum5,R.id.recharge_sum6})
    List<CircleAngleTitleView> amountButtons;
    @ViewById
    LinearLayout contentLayout,errorLayout;
    public NetErrorUtils netErrorUtils ;


    /**
     * Method codes from the config. Only codes 3 and 4 have rows on screen.
     */
    private List<Integer> payTypes;
    /**
     * Maps the keys "1" to "6" to the label shown on the matching amount button.
     */
    private JSONObject amountTypes;
    /**
     * 0 means no method chosen. The row clicks set 3 or 4, and initViews sets 3.
     */
    private int payType;
    /**
     * Holds the tag key of the chosen button, such as "2", not its shown label. It is sent as-is
     * with the order.
     */
    private String selectedAmount;
    private IWXAPI wxApi;


    @Click
    void onType3Click(){
        type3Check.setImageResource(R.drawable.checkbox_circle_checked_icon);
        type4Check.setImageResource(R.drawable.checkbox_circle_default_icon);
        payType = 3;
    }
    @Click({R.id.recharge_sum1 ,R.id.recharge_sum2,R.id.recharge_sum3,R.id.recharge_sum4,R.id.recharge_sum5,R.id.recharge_sum6})
    void onAmountClick(View view){
        // Buttons that bindPayConfig never tagged are ignored.
        if(StringUtils.isNotEmpty(view.getTag())){
            selectedAmount = view.getTag().toString();
            // Example: tapping the button tagged "2" gives it the colours red, red, white, and
            // every other button red, white, red, so only one looks chosen.
            for (CircleAngleTitleView titleView: amountButtons){
                if(selectedAmount.equals(titleView.getTag())){
                    titleView.setColors(getResources().getColor(R.color.red_FD4E4E),getResources().getColor(R.color.red_FD4E4E),getResources().getColor(R.color.white));
                }else{
                    titleView.setColors(getResources().getColor(R.color.red_FD4E4E),getResources().getColor(R.color.white), getResources().getColor(R.color.red_FD4E4E));
                }
            }
        }
    }
    /**
     * Copies the fields the server returned into a PayReq and sends it through a WeChat API object
     * created and registered with that order's appid. A null order only shows an error toast.
     */
    public void startWechatPay(JSONObject pay){
        if (pay != null) {
            UiShowUtil.showToast(this, "正在调用微信支付..");
            PayReq request = new PayReq();
            request.appId = pay.getString("appid");
            request.partnerId = pay.getString("partnerid");
            request.prepayId = pay.getString("prepayid");
            request.packageValue = pay.getString("package_info");
            request.nonceStr = pay.getString("nonceStr");
            request.timeStamp = pay.getString("timeStamp");
            request.sign = pay.getString("sign");
            wxApi = WXAPIFactory.createWXAPI(this, request.appId);
            wxApi.registerApp(request.appId);
            wxApi.sendReq(request);
        } else {
            UiShowUtil.showToast(this, "获取订单出错，请重试");
        }
    }
    @Click
    void onType4Click(){
        type4Check.setImageResource(R.drawable.checkbox_circle_checked_icon);
        type3Check.setImageResource(R.drawable.checkbox_circle_default_icon);
        payType = 4;
    }
    @Click
    void onSubmitClick(){
        // The method is checked first, then the amount. An order is placed only when both are set.
        if(payType == 0){
            UiShowUtil.showToast(this,  "请选择支付方式");
        }else if(StringUtils.isEmpty((Object) selectedAmount)){
            UiShowUtil.showToast(this, "请选择支付额度");
        }else{
            UiShowUtil.showLoading(RechargeActivity.this, true);
            // Errors go to the default callback handlers. Only a success hands the reply to
            // startWechatPay.
            Http.placeRechargeOrder(payType, selectedAmount, new Http.Callback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject obj) {
                    super.onSuccess(obj);
                    startWechatPay(obj);
                }
            });
        }
    }

    public View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.error_network:
                    if(netErrorUtils != null){
                        netErrorUtils.hideError();
                    }
                    loadPayConfig();
                    break;
                case R.id.error_services:
                    if(netErrorUtils != null){
                        netErrorUtils.hideError();
                    }
                    loadPayConfig();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onRestart() {
        super.onRestart();
        if(PayActivity.paySuccess){
            setResult(RESULT_OK);
            finish();
        }
    }

    @AfterViews
    void initViews(){
        // The two error views sit in errorLayout; either one hides the content while it shows.
        netErrorUtils = new NetErrorUtils(errorLayout.findViewById(R.id.error_network),errorLayout.findViewById(R.id.error_services),retryClickListener,contentLayout);
        // Method 3 is shown as checked to match the default payType.
        type3Check.setImageResource(R.drawable.checkbox_circle_checked_icon);
        type4Check.setImageResource(R.drawable.checkbox_circle_default_icon);
        payType = 3;
        loadPayConfig();
    }

    private void loadPayConfig() {
        UiShowUtil.showLoading(this, true);
        Http.getRechargeConfig(new Http.Callback<JSONObject>() {
            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                if(netErrorUtils !=null){
                    netErrorUtils.showError(false);
                }

            }

            @Override
            public void onSuccess(JSONObject obj) {
                super.onSuccess(obj);
                payTypes = TouguJsonObject.parseList(obj.getJSONArray("payTypes"), Integer.class);
                amountTypes = obj.getJSONObject("amountType");
                bindPayConfig();
            }

            @Override
            public void onNetworkError(VolleyError error) {
                super.onNetworkError(error);
                if(netErrorUtils !=null){
                    netErrorUtils.showError(true);
                }
            }
        });
    }

    private void bindPayConfig() {
        // With a non-empty list, rows are only ever made visible, so a row for a code missing from
        // the list keeps its layout visibility. With an empty or null list, both rows are hidden.
        if (payTypes != null && payTypes.size() > 0) {
            for (Integer integer : payTypes) {
                if (integer != null && integer == 3) {
                    type3Layout.setVisibility(View.VISIBLE);
                } else if (integer != null && integer == 4) {
                    type4Layout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            type3Layout.setVisibility(View.GONE);
            type4Layout.setVisibility(View.GONE);
        }
        for (int i = 0; i < amountButtons.size(); i++) {
            // Example: i = 0 reads key "1". A non-empty value becomes the button text, the button
            // shows, and its tag becomes "1". A missing or empty value hides the button.
            if (amountTypes != null && StringUtils.isNotEmpty((Object) amountTypes.getString(""+(i+1)))) {
                amountButtons.get(i).setText(amountTypes.getString("" + (i + 1)));
                amountButtons.get(i).setVisibility(View.VISIBLE);
                amountButtons.get(i).setTag("" + (i + 1));
            } else {
                amountButtons.get(i).setVisibility(View.GONE);
            }
        }
        // The submit button shows only when both config parts are non-null.
        payButton.setVisibility(amountTypes != null && payTypes!=null? View.VISIBLE : View.GONE);
    }
}
