/*
 * A list row showing one LimitUpStockEntity's name, code, current price and change ratio, with the
 * ratio's background colored by direction; setData fills the row and stores the entity that the
 * row's click handler uses to open the detail screen. The layout and the four TextView fields are
 * bound by the StockItemView_ subclass, so setData must run only after that binding, or the fields
 * are still null.
 */
package com.belderix.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.LimitUpStockEntity;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.DoubleUtil;
import com.belderix.utils.NumberUtil;
import com.belderix.activity.zixuangu.ZXGDetailActivity;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.stock_list_item_view)
public class StockItemView  extends RelativeLayout {

    public StockItemView(final Context context) {
        this(context, null);
    }

    public StockItemView(final Context context, @Nullable final AttributeSet attr) {
        this(context, attr, 0);
    }

    public StockItemView(final Context context, @Nullable final AttributeSet attr,
                          final int defStyleAttr) {
        super(context, attr, defStyleAttr);
        // The context must be an Activity or the cast throws; taps before any setData do nothing
        // because entity is still null.
        setOnClickListener( v -> {
            if (entity != null) {
                ActivityUtil.goZXGDetailActivity (
                        (Activity)getContext(), ZXGDetailActivity.TYPE_ZXG, entity.getCode(), entity.getName()
                );
            }
        });
    }

    @ViewById
    TextView name;
    @ViewById
    TextView code;
    @ViewById
    TextView curPrice;
    @ViewById
    TextView riseRatio;

    private LimitUpStockEntity entity;

    public void setData(final LimitUpStockEntity entity) {

        // A null entity is ignored, leaving the previous row content and click target in place.
        if (entity != null) {
            this.entity = entity;
            name.setText(entity.getName());
            code.setText(entity.getCode());
            curPrice.setText(DoubleUtil.formatDotForNumber(entity.getNow(), 2));
            final String takeOverRate = String.valueOf(DoubleUtil.formatDotForNumber(entity.getGains(), 2));
            if (!NumberUtil.isNumeric(takeOverRate)) { // Stop
                riseRatio.setText(takeOverRate);
                riseRatio.setBackgroundResource(R.color.rise_stop);
            } else { // Rise or down
                riseRatio.setText(takeOverRate + "%");
                // Checked in this order, "-0.00" is colored as down, "0.00" as stop, and "1.23" as
                // rise, with the text then replaced so it reads "+1.23%".
                if (takeOverRate.startsWith("-")) { // Down
                    riseRatio.setBackgroundResource(R.color.rise_down);
                } else if (takeOverRate.startsWith("0.00")) { // Stop
                    riseRatio.setBackgroundResource(R.color.rise_stop);
                } else { // Rise
                    riseRatio.setBackgroundResource(R.color.rise_up);
                    riseRatio.setText("+" + takeOverRate + "%");
                }
            }
        }
    }
}
