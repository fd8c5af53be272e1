/*
 * One tappable stock row: setData keeps a StocksBean, copies its name, code, industry, rating and
 * frequency into five text views, and returns this so a row can be built and filled in one
 * expression. A tap opens the detail screen in ZXGDetailActivity.TYPE_ZXG mode for the kept bean's
 * code and name.
 */
package com.belderix.view.v3;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.v3.QuarterGoldStockListEntity;
import com.belderix.utils.ActivityUtil;
import com.belderix.view.DashLineView;
import com.belderix.activity.zixuangu.ZXGDetailActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_quarter_gold_stock)
public class QuarterGoldStockItemView extends RelativeLayout {
    @ViewById
    TextView tvStockName, tvStockNum, tvStockType, tvBuyRise, tvInvestigation;
    @ViewById
    DashLineView line;
    /**
     * Latest bean from setData, read when the row is tapped.
     */
    QuarterGoldStockListEntity.StocksBean item;

    public QuarterGoldStockItemView(Context context) {
        super(context);
    }

    public QuarterGoldStockItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuarterGoldStockItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @AfterViews
    void initViews() {
        setOnClickListener(v -> {
            String stockCode = item.getStock_code();
            String stockName = item.getStock_name();
            // TextUtils.isEmpty is true for both null and "", so a row without a stock code
            // ignores taps.
            if (!TextUtils.isEmpty(stockCode)) {
                ActivityUtil.goZXGDetailActivity((Activity) getContext(), ZXGDetailActivity.TYPE_ZXG, stockCode, stockName);
            }
        });
    }

    /**
     * GONE also removes the dashed line's space, unlike INVISIBLE.
     */
    public void setLineVisible(boolean isVisible) {
        line.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public QuarterGoldStockItemView setData(QuarterGoldStockListEntity.StocksBean item) {
        this.item = item;
        // Values are shown exactly as returned, with no formatting.
        tvStockName.setText(item.getStock_name());
        tvStockNum.setText(item.getStock_code());
        tvStockType.setText(item.getIndustry());
        tvBuyRise.setText(item.getRating());
        tvInvestigation.setText(item.getFrequency());
        return this;
    }
}
