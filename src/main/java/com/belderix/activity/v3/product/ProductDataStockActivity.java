/*
 * Shows the rating records for one stock in a product: a date, institution, rating, purpose and
 * link for each record. initView titles the screen with the "title" extra and the code, requests
 * the ratings by pid and code, and loads the risk tip. onNetSuccessed then inflates one row per
 * record into the container LinearLayout.
 */
package com.belderix.activity.v3.product;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.activity.BaseActivity;
import com.belderix.base.control.SingleControl;
import com.belderix.common.Common;
import com.belderix.module.RiskTipEntity;
import com.belderix.module.v3.product.ProductDataStockModule;
import com.belderix.utils.ActivityUtil;
import com.belderix.view.RiskTipEntryView;
import com.belderix.view.TitleBar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_product_data_stock)
public class ProductDataStockActivity extends BaseActivity<SingleControl> {
    @ViewById
    TitleBar belderix_titleBar;
    @ViewById
    LinearLayout container;
    @ViewById
    RiskTipEntryView riskTipView;

    @Extra
    String code;
    @Extra
    long pid;

    @AfterViews
    void initView() {
        // The title is read straight from the intent, not through an @Extra field; if that extra
        // is missing the title shows as "null(" plus the code.
        belderix_titleBar.showTitle(getIntent().getStringExtra("title")+"("+ code + ")");
        mControl.getProductDataStock(pid, code);
        if (Common.riskTip == null) {
            mControl.getRiskTip();
        } else {
            riskTipView.setData(Common.riskTip);
        }
    }

    public void onNetSuccessed() {
        ProductDataStockModule mData = (ProductDataStockModule) mModel.get("data");
        mData.getRates();
        // Each record becomes a newly inflated row, appended to container in the order getRates
        // returns them.
        for (ProductDataStockModule.RatesBean ratesBean : mData.getRates()) {
            View item = LayoutInflater.from(this).inflate(R.layout.product_data_stock_item_view, null);
            TextView date = (TextView) item.findViewById(R.id.date);
            date.setText(ratesBean.getDate());
            TextView nameText = (TextView) item.findViewById(R.id.institution);
            nameText.setText(ratesBean.getInstitution());
            TextView rateText = (TextView) item.findViewById(R.id.rate);
            rateText.setText(ratesBean.getRate());
            TextView purpose = (TextView) item.findViewById(R.id.purpose);
            purpose.setText(ratesBean.getPurpose());
            TextView link = (TextView) item.findViewById(R.id.handle);
            link.setEnabled(true);
            // The URL is stored on the view's tag so that the lambda reads it back from the
            // clicked view v, then opens the detail screen with the title 详情 and that URL.
            link.setTag(ratesBean.getUrl());
            link.setOnClickListener(v ->  ActivityUtil.goNewsDetailV2(this, "详情", (String) v.getTag()));
            container.addView(item);
        }

    }

    /**
     * Shows the risk tip stored in mModel under "riskTip"; a null entry leaves riskTipView as it
     * was.
     */
    public void getRiskTip() {
        RiskTipEntity riskTipEntity = ((RiskTipEntity) mModel.get("riskTip"));
        if (riskTipEntity != null) {
            riskTipView.setData(riskTipEntity);
        }
    }
}
