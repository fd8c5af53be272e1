/*
 * Shows one market index as a name, current price and change line, all coloured by direction.
 * setData picks the colour and sign from the text of the change rate and installs a click
 * listener. On tap, the listener logs an analytics event keyed by the view's tag and opens one of
 * two detail screens depending on that tag. The three text fields are bound by the underscored
 * subclass before use.
 */
package com.belderix.view.v3;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.StockEntity;
import com.belderix.utils.ActivityUtil;
import com.belderix.activity.zixuangu.ZXGDetailActivity;
import com.umeng.analytics.MobclickAgent;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.share_index_view)
public class HuShenShareIndexView extends LinearLayout {
    @ViewById
    TextView shareIndex;
    @ViewById
    TextView price;
    @ViewById
    TextView change;

    public HuShenShareIndexView(Context context) {
        this(context, null);
    }

    public HuShenShareIndexView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HuShenShareIndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The entity must be non-null and have a non-null change rate, because both are dereferenced
     * directly.
     */
    public void setData(final StockEntity entity) {
        int color;
        String changeRate = entity.getChangeRate();
        String changeStr = entity.getChange() + "  " + changeRate + "%";
        // The direction comes from the string, not a number. A leading "-" means down, a "0.00"
        // prefix means flat, and anything else means up.
        if (changeRate.startsWith("-")) {
            color = R.color.rise_down;
        } else if (changeRate.startsWith("0.00")) {
            color = R.color.rise_stop;
        } else {
            color = R.color.rise_up;
            // Only the rising case adds explicit plus signs. A change of 12.3 with a rate of 1.25
            // becomes "+12.3  +1.25%", while a falling rate keeps its own minus sign from the
            // data.
            changeStr = "+" + entity.getChange() + "  +" + entity.getChangeRate() + "%";
        }

        shareIndex.setText(entity.getName());
        // The same resolved colour is applied to all three fields, so the whole row reads as one
        // direction.
        shareIndex.setTextColor(getResources().getColor(color));
        price.setText(String.valueOf(entity.getCur()));
        price.setTextColor(getResources().getColor(color));
        change.setText(changeStr);
        change.setTextColor(getResources().getColor(color));

        // Each call replaces the previous listener, so a tap always uses the latest entity. The
        // tag must be set, and non-null, before the first tap.
        setOnClickListener(view1 -> {
            MobclickAgent.onEvent(getContext(), "index_" + getTag().toString());
            // A tag of "3" opens the KC detail screen with type 0. Every other tag opens the
            // market-type detail screen with the same code and name.
            if ("3".equals(getTag().toString())) {
                ActivityUtil.goZXGKCDetailActivity((Activity) view1.getContext(),
                        0, entity.getCode(), entity.getName());
            } else {
                ActivityUtil.goZXGDetailActivity((Activity) view1.getContext(),
                        ZXGDetailActivity.TYPE_MARKET, entity.getCode(), entity.getName());
            }
        });
    }

}
