/*
 * Shows one stock within a product: its name and code, a live price and change rate, and the
 * target, stop-loss, entry price, date, type and reason fetched for it. initView first fills the
 * header from intent extras and requests the detail and the risk tip. When a code is present, it
 * starts a RefreshPool that polls a StockRefreshAbility every 6 seconds and recolours the price
 * and rate on each update. onNetSuccessed fills the detail fields from mModel "data" and keeps the
 * result in mData; both click handlers do nothing until mData is set.
 */
package com.belderix.activity.v3.product;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.activity.BaseActivity;
import com.belderix.base.control.SingleControl;
import com.belderix.common.Common;
import com.belderix.module.RiskTipEntity;
import com.belderix.module.v3.product.ProductAIStockModule;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.refresh.RefreshPool;
import com.belderix.utils.refresh.StockRefreshAbility;
import com.belderix.view.RiskTipEntryView;
import com.belderix.view.TitleBar;
import com.belderix.activity.zixuangu.ZXGDetailActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_product_ai_stock)
public class ProductAIStockActivity extends BaseActivity<SingleControl> {
    /**
     * These are the values of the operateType extra, which is also passed to getProductAIStock and
     * to the stock analysis screen.
     */
    public static final int OPERATION_IN = 2;//调入
    public static final int OPERATION_OUT = 3;//调出
    @ViewById
    TextView type, stockName, stockCode, nowPrice, riseRatio, dateTitle, time, goal, stopLoss, involve, reason;
    @ViewById
    LinearLayout typeContainer;
    @ViewById
    TitleBar belderix_titleBar;
    @ViewById
    RiskTipEntryView riskTipView;
    @Extra
    String id;
    @Extra
    int operateType;
    @Extra
    String code;
    @Extra
    String title;
    @Extra
    String cur;
    @Extra
    String updown;
    private int upColor;
    private int downColor;
    private int stopColor;
    ProductAIStockModule mData;

    @AfterViews
    void initView() {
        // Only OPERATION_OUT gets the move-out label; any other value, OPERATION_IN included, is
        // labelled as a move-in date.
        if (operateType == OPERATION_OUT) {
            dateTitle.setText("股票调出日期");
        } else {
            dateTitle.setText("股票调入日期");
        }
        // The colours are resolved once here because the quote listener below applies them on
        // every update.
        upColor = getResources().getColor(R.color.rise_up);
        downColor = getResources().getColor(R.color.rise_down);
        stopColor = getResources().getColor(R.color.rise_stop);
        belderix_titleBar.showTitle(title + "(" + code + ")");
        mControl.getProductAIStock(id, operateType);
        // A risk tip already held in Common.riskTip is shown at once; otherwise it is fetched and
        // getRiskTip fills the view.
        if (Common.riskTip == null) {
            mControl.getRiskTip();
        } else {
            riskTipView.setData(Common.riskTip);
        }
        setStockData();
        if (!TextUtils.isEmpty(code)) {
            StockRefreshAbility stockRefreshAbility = new StockRefreshAbility(code);
            // The pool is bound to nowPrice and refreshes every 6 * 1000 = 6000 ms.
            final RefreshPool pool = new RefreshPool(nowPrice, stockRefreshAbility, 6 * 1000);
            pool.startRefresh();
            stockRefreshAbility.setStockMarketListener(stockEntities -> {
                if (stockEntities != null && stockEntities.size() > 0) {
                    nowPrice.setText(stockEntities.get(0).getCur());
                    String changeRate = stockEntities.get(0).getChangeRate();
                    // A suspended stock reports the text 停牌 in place of a number, so it is shown
                    // as it is, in black and without a percent sign.
                    if ("停牌".equals(changeRate)) {
                        riseRatio.setText(changeRate);
                        nowPrice.setTextColor(Color.BLACK);
                        riseRatio.setTextColor(Color.BLACK);
                    } else {
                        riseRatio.setText(changeRate + "%");
                        try {
                            // The direction is read from the text. "-1.20" takes the down colour
                            // and shows as "-1.20%". Exactly "0.00" takes the flat colour.
                            // Anything else, such as "1.20", takes the up colour and gains a plus
                            // sign, showing as "+1.20%".
                            if (changeRate.startsWith("-")) {
                                nowPrice.setTextColor(downColor);
                                riseRatio.setTextColor(downColor);
                            } else if ("0.00".equals(changeRate)) {
                                nowPrice.setTextColor(stopColor);
                                riseRatio.setTextColor(stopColor);
                            } else {
                                nowPrice.setTextColor(upColor);
                                riseRatio.setTextColor(upColor);
                                riseRatio.setText("+" + changeRate + "%");
                            }
                        } catch (Exception e) {

                        }
                    }
                }
            });
        }
    }

    /**
     * Fills the header from extras before any network data arrives. The price colour comes from
     * comparing the "cur" and "last" extras as floats: red when cur is higher and green when it is
     * lower. The colour is left as it was when the two are equal, or when either extra is missing
     * or not a number, because the parse exception is caught. Once live quotes arrive, the
     * listener in initView replaces these colours.
     */
    public void setStockData() {
        stockName.setText(title);
        nowPrice.setText(cur);
        stockCode.setText("(" + code + ")");
        try {
            float cur = Float.parseFloat(getIntent().getStringExtra("cur"));
            float last = Float.parseFloat(getIntent().getStringExtra("last"));
            if (cur > last) {
                nowPrice.setTextColor(Color.RED);
                riseRatio.setTextColor(Color.RED);
            } else if (cur < last) {
                nowPrice.setTextColor(Color.GREEN);
                riseRatio.setTextColor(Color.GREEN);
            }
        } catch (Exception e) {
        }
    }


    public void onNetSuccessed() {
        // The cast expects the object stored under "data" to be a ProductAIStockModule.
        mData = (ProductAIStockModule) mModel.get("data");
        goal.setText(mData.getAim());
        stopLoss.setText(mData.getStop());
        involve.setText(mData.getBuy());
        String preStr = "投资重要声明：";
        final SpannableString ss = new SpannableString(preStr + mData.getReason());
        // Only the prefix, from 0 to preStr.length(), is coloured with the opaque red 0xffeb333b;
        // the reason text after it keeps the default colour.
        ss.setSpan(new ForegroundColorSpan(0xffeb333b), 0, preStr.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        reason.setText(ss);
        time.setText(mData.getDate());
        // typeContainer is shown only when a type is present, and nothing here hides it again.
        if (!TextUtils.isEmpty(mData.getType())) {
            typeContainer.setVisibility(View.VISIBLE);
            type.setText(mData.getType());
        }
    }

    @Click
    void gotoStockAnalysis() {
        // Opens the analysis screen only after the detail has loaded, since it passes on the
        // reason and date from mData.
        if (mData != null) {
            ActivityUtil.goStockPoolDetailActivity(this, id, code, title, mData.getReason(), mData.getDate(), operateType);
        }
    }

    @Click
    void gotoStockTrend() {
        // Only code and title are passed here, but this handler also waits until mData is set.
        if (mData != null) {
            ActivityUtil.goZXGDetailActivity(this, ZXGDetailActivity.TYPE_ZXG, code, title);
        }
    }

    /**
     * Shows the risk tip stored in mModel under "riskTip"; a null entry leaves the view as it was.
     */
    public void getRiskTip() {
        RiskTipEntity riskTipEntity = ((RiskTipEntity) mModel.get("riskTip"));
        if (riskTipEntity != null) {
            riskTipView.setData(riskTipEntity);
        }
    }
}
