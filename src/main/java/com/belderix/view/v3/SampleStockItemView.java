/*
 * Shows one stock's figures: name, code, price, industry name and the getDay5_inflow,
 * getD30_researches_count and getDragon_name values go straight into text views, while the change
 * rate is coloured and signed according to its content. It has no click handling and no
 * @AfterViews step, and setData needs all eight @ViewById text views already bound.
 */
package com.belderix.view.v3;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.v3.SampleStockInfo;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.sample_stock_item)
public class SampleStockItemView extends RelativeLayout {
    @ViewById
    TextView tvStockName, tvStockNum, tvStockRise, tvStockPrice, tvStockTotleMoney, tvStockTotleCount, tvStockBelong, tvStockType;

    public SampleStockItemView(Context context) {
        super(context);
    }

    public SampleStockItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SampleStockItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(SampleStockInfo.StocksBean item) {
        tvStockName.setText(item.getStock_name());
        tvStockNum.setText(item.getStock_code());
        // The tests run in order: any "-" gives green plus "%" ("-1.25" shows "-1.25%"); exactly
        // 停牌 gives grey, shown bare; anything else gives red with "+" and "%", so "0.00" shows
        // "+0.00%" in red.
        if (item.getChange_rate().contains("-")) {
            tvStockRise.setTextColor(getResources().getColor(R.color.green_06AE59));
            tvStockRise.setText(item.getChange_rate() + "%");
        } else if (item.getChange_rate().equals("停牌")) {
            tvStockRise.setTextColor(getResources().getColor(R.color.black_999999));
            tvStockRise.setText(item.getChange_rate());
        } else {
            tvStockRise.setTextColor(getResources().getColor(R.color.red_FF3824));
            tvStockRise.setText("+" + item.getChange_rate() + "%");
        }
        tvStockPrice.setText(item.getCurrent_price());
        tvStockTotleMoney.setText(item.getDay5_inflow());
        tvStockTotleCount.setText(item.getD30_researches_count());
        tvStockBelong.setText(item.getIndustry_name());
        tvStockType.setText(item.getDragon_name());
    }
}
