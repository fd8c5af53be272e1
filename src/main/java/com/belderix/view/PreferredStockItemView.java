/*
 * One row of a selected-stock list. setData fills in the name, code, price, date and a colored
 * change figure from a PreferredStockEntity.DataBean, and keeps the bean. The click listener set
 * in initView opens ZXGDetailActivity for that bean's code. setData must run after the views are
 * bound, and a click relies on setData having stored the bean.
 */
package com.belderix.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.PreferredStockEntity;
import com.belderix.utils.ActivityUtil;
import com.belderix.activity.zixuangu.ZXGDetailActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 精选股列表item
 */
@EViewGroup(R.layout.preferred_stock_item)
public class PreferredStockItemView extends LinearLayout {

    @ViewById
    TextView tvStockName;
    @ViewById
    TextView tvStockCode;
    @ViewById
    TextView tvStockChoosePrice;
    @ViewById
    TextView tvStockIncrease;
    @ViewById
    TextView tvStockChooseDate;

    /**
     * Set only by setData and read by the click listener.
     */
    PreferredStockEntity.DataBean entity;

    public PreferredStockItemView(Context context) {
        super(context);
    }

    public PreferredStockItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreferredStockItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This no-op listener is replaced when initView sets its own after binding.
        this.setOnClickListener(v -> {

        });
    }

    @AfterViews
    void initView() {
        setOnClickListener(v -> {
            if (!TextUtils.isEmpty(entity.getCode())) {
                // Needs the view's context to be an Activity, since the cast otherwise throws
                // ClassCastException; empty codes are ignored.
                ActivityUtil.goZXGDetailActivity((Activity) getContext(), ZXGDetailActivity.TYPE_ZXG, entity.getCode(), entity.getName());
            }
        });
    }

    public void setData(PreferredStockEntity.DataBean stocksBeans) {
        this.entity = stocksBeans;
        tvStockName.setText(stocksBeans.getName());
        tvStockCode.setText(stocksBeans.getCode());
        tvStockChoosePrice.setText(stocksBeans.getLastPrice());
        tvStockChooseDate.setText(stocksBeans.getPublished_at());
        // The checks run in order, so "--" is caught before the plain "-" test and shows in
        // black_333333 with no percent sign; "停牌" is shown unchanged in black_999999.
        if (stocksBeans.getUpdown().contains("--")) {
            tvStockIncrease.setTextColor(getResources().getColor(R.color.black_333333));
            tvStockIncrease.setText(stocksBeans.getUpdown() + "");
        } else if (stocksBeans.getUpdown().contains("停牌")) {
            tvStockIncrease.setTextColor(getResources().getColor(R.color.black_999999));
            tvStockIncrease.setText(stocksBeans.getUpdown());
        } else if (stocksBeans.getUpdown().equals("0.00")) {
            tvStockIncrease.setTextColor(getResources().getColor(R.color.black_999999));
            tvStockIncrease.setText(stocksBeans.getUpdown() + "%");
        } else if (stocksBeans.getUpdown().contains("-")) {
            tvStockIncrease.setTextColor(getResources().getColor(R.color.green_06AE59));
            tvStockIncrease.setText(stocksBeans.getUpdown() + "%");
        } else {
            tvStockIncrease.setTextColor(getResources().getColor(R.color.reds_FF3824));
            tvStockIncrease.setText("+" + stocksBeans.getUpdown() + "%");
        }
    }
}
