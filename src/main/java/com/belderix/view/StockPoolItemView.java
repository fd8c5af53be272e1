/*
 * A fixed-height horizontal row for one stock that shows name, code, rounded latest price, growth
 * rate and rounded amount rate. The constructor sets the row's size and a click that opens the
 * stock's detail screen. The click does nothing until setData has stored an entity. setData and
 * setItemBg return the view so calls can be chained after build.
 */
package com.belderix.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.StockPoolItemEntity;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.ScreenUtil;
import com.belderix.activity.zixuangu.ZXGDetailActivity;

import java.math.BigDecimal;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_stock_pool_item)
public class StockPoolItemView extends LinearLayout {
    @ViewById
    TextView stockName;
    @ViewById
    TextView stockCode;
    @ViewById
    TextView curPrice;
    @ViewById
    TextView changeRate;
    @ViewById
    TextView volumeRatioRanking;
    private StockPoolItemEntity entity;

    public StockPoolItemView(Context context) {
        this(context, null);
    }

    public StockPoolItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public StockPoolItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        // The height is 50 dp rounded to the nearest pixel: at density 2.625 that is 131.25 + 0.5,
        // which truncates to 131 px.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * ScreenUtil.getScreenDensity() + 0.5f)));
        // Reads the entity field when tapped, so it always uses the entity from the latest
        // setData. The context must be an Activity for the cast.
        setOnClickListener(v -> {
            if(entity!=null)
            ActivityUtil.goZXGDetailActivity((Activity) getContext(), ZXGDetailActivity.TYPE_ZXG, entity.getCode(),entity.getName());
        });
    }

    public StockPoolItemView setData(StockPoolItemEntity entity) {
        // A null entity leaves the previous text and the stored entity unchanged.
        if (entity != null) {
            this.entity = entity;
            stockName.setText(entity.getName());
            stockCode.setText(entity.getCode());
            // ROUND_UP rounds away from zero to two decimals, so 12.341 shows as 12.35 and -0.001
            // as -0.01.
            curPrice.setText("" + new BigDecimal(entity.getLatestprice()).setScale(2, BigDecimal.ROUND_UP));
            changeRate.setText(entity.getGrowthRate());
            volumeRatioRanking.setText("" + new BigDecimal(entity.getAmountRate()).setScale(2, BigDecimal.ROUND_UP));
            String changeRateStr = entity.getGrowthRate();
            // The color comes from the leading sign: "+" gives the up color, "-" the down color,
            // and anything else the stop color. Empty text keeps the color set before.
            if (!TextUtils.isEmpty(changeRateStr)) {
                if (changeRateStr.startsWith("+")) {
                    changeRate.setTextColor(ContextCompat.getColor(getContext(), R.color.rise_up_v4));
                } else if (changeRateStr.startsWith("-")) {
                    changeRate.setTextColor(ContextCompat.getColor(getContext(), R.color.rise_down_v4));
                } else {
                    changeRate.setTextColor(ContextCompat.getColor(getContext(), R.color.rise_stop_v4));
                }
            }
        }
        return this;
    }

    /**
     * The background goes on every direct child and not on the row itself.
     */
    public StockPoolItemView setItemBg(@DrawableRes int resId) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundResource(resId);
        }
        return this;
    }
}
