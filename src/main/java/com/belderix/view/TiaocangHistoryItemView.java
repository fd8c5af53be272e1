/*
 * Binds one deal record into a history row: a round badge marks buy or sell, and four text views
 * show the time, price, count and total amount. A null record changes nothing, so the row keeps
 * whatever was bound before.
 */
package com.belderix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.DealHistory;
import com.belderix.utils.StringUtils;

public class TiaocangHistoryItemView extends RelativeLayout {
    private TextView timeView;
    private TextView priceView;
    private TextView countView;
    private TextView turnVolumeView;
    private CircleAngleTitleView iconView;

    public TiaocangHistoryItemView(Context context) {
        super(context);
        initViews(context);
    }

    public TiaocangHistoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public TiaocangHistoryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.list_item_tiaocang_history, this);

        iconView = (CircleAngleTitleView) findViewById(R.id.item_icon);
        timeView = (TextView) findViewById(R.id.item_time);
        priceView = (TextView) findViewById(R.id.item_buy_price);

        countView = (TextView) findViewById(R.id.item_count);
        turnVolumeView = (TextView) findViewById(R.id.item_turn_volume);
    }

    public void setData(DealHistory dealHistory) {
        if(dealHistory != null) {
            // Type 1 shows as buy with a red badge; every other type value shows as sell with a
            // blue badge.
            iconView.setText(dealHistory.type == 1 ? "买" : "卖");
            iconView.setBackAndFrameColor(getResources().getColor(dealHistory.type == 1 ? R.color.red_FD4E4E : R.color.blue_4691EE));

            // Each value passes through StringUtils.toText before it is displayed.
            timeView.setText(StringUtils.toText(dealHistory.dealDate));
            priceView.setText(StringUtils.toText(dealHistory.price));
            countView.setText(StringUtils.toText(dealHistory.count));
            turnVolumeView.setText(StringUtils.toText(dealHistory.totalPrice));
        }
    }
}
