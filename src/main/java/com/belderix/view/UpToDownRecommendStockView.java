/*
 * Shows one recommended stock, with its name, its code in brackets, and its current price with a
 * coloured change percentage, plus an outlined button that opens the stock's detail page.
 * AndroidAnnotations inflates the layout, binds the four views by id, runs initViews after
 * binding, and sends clicks on the goDetail view to the same-named method. setData fills the texts
 * and stores the entity that the click handler needs, so clicks before any non-null setData do
 * nothing.
 */
package com.belderix.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.v4.StockEntity;
import com.belderix.utils.ActivityUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_up_to_down_recommend_stock)
public class UpToDownRecommendStockView extends LinearLayout {
    @ViewById
    TextView stockCode;
    @ViewById
    TextView stockName;
    @ViewById
    TextView stockPrice;
    @ViewById
    BorderTextView goDetail;
    private StockEntity entity;


    public UpToDownRecommendStockView(Context context) {
        this(context, null);
    }

    public UpToDownRecommendStockView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UpToDownRecommendStockView(Context context, @Nullable AttributeSet attrs, int
            defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.WHITE);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setOrientation(VERTICAL);
    }

    @AfterViews
    void initViews() {
        float density = getResources().getDisplayMetrics().density;
        // The stroke width (int)(0.5F + density) rounds one density-scaled pixel to the nearest
        // whole pixel. The corners use 4dp.
        goDetail.setBgColor(Color.WHITE).setStroke((int) (0.5F + density),
                ContextCompat.getColor(getContext(), R.color.theme_color))
                .setCornerRadius(4 * density).applyBackground();
    }

    public void setData(StockEntity entity) {
        if (entity != null) {
            this.entity = entity;
            stockName.setText(entity.getName());
            stockCode.setText(String.format("(%s)", entity.getCode()));

            // Two spaces separate price from change. Only non-negative, non-zero changes get a "+"
            // after them.
            String updown = "  ";
            int color;
            String value = entity.getUpdown();
            // The prefix checks run in order, so "0.00" takes the flat colour before the "-" test.
            // For example, price 12.30 with change 1.25 shows "12.30  +1.25%" in the rise colour.
            if (value.startsWith("0.00")) {
                color = ContextCompat.getColor(getContext(), R.color.rise_stop_v4);
            } else if (value.startsWith("-")) {
                color = ContextCompat.getColor(getContext(), R.color.rise_down_v4);
            } else {
                updown += "+";
                color = ContextCompat.getColor(getContext(), R.color.rise_up_v4);
            }
            stockPrice.setText(entity.getCurPrice() + updown + entity.getUpdown() + "%");
            stockPrice.setTextColor(color);
        }
    }

    @Click
    void goDetail() {
        // Opens the detail activity with the stored id, code and name. It casts the context to
        // Activity, so the view must be hosted in an Activity.
        if (entity != null) {
            ActivityUtil.goProductStockDetailActivity((Activity) getContext(), entity.getId(),
                    entity.getCode(), entity.getName());
        }
    }
}
