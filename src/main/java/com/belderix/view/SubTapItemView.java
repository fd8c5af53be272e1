/*
 * Displays one recommended stock row with its name, code, price, market value, sector text,
 * selection date, change and growth figures, and an add or remove watchlist button. setData fills
 * every field from one entity and colors the change figures by sign or by suspension. The caller
 * supplies the watchlist button listener and finds the entity through the button's tag. Clicking
 * the detail label opens the stock detail screen for the last entity set.
 */
package com.belderix.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.SubdivisionTapEntity;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.DateUtils;
import com.belderix.activity.zixuangu.ZXGDetailActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.sub_tap_item_view)
public class SubTapItemView extends LinearLayout {
    @ViewById
    TextView stockName;
    @ViewById
    TextView stockCode;
    @ViewById
    TextView stockPriceNow;
    @ViewById
    TextView stockIncrease;
    @ViewById
    TextView stockIncreaseRise;
    @ViewById
    TextView cancelOptional;
    @ViewById
    TextView textMarketValue;
    @ViewById
    TextView textSubdivisionTap;
    @ViewById
    TextView textChooseDate;
    @ViewById
    TextView showDetail;


    /**
     * The last entity passed to setData; it stays null until then, and while null the detail click
     * does nothing.
     */
    private SubdivisionTapEntity.DataBean entity;

    /**
     * Derived from the isChoosed argument and decides the button's text, background and color.
     */
    private boolean isAdded = false;

    public SubTapItemView(Context context) {
        this(context, null);
    }

    public SubTapItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubTapItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("SetTextI18n")
    public void setData(SubdivisionTapEntity.DataBean entity, View.OnClickListener clickListener, int isChoosed) {
        if (entity != null) {
            this.entity = entity;
            stockName.setText(entity.getName());
            stockCode.setText(entity.getCodeX());
            stockPriceNow.setText(entity.getLatestprice() + "");
            textMarketValue.setText("流通市值：" + entity.getLtszstr() + "亿");
            textSubdivisionTap.setText(entity.getDragon());

            // If the update time cannot be converted or formatted, the exception is printed and
            // the date label keeps its previous text.
            try {
                Date date = DateUtils.ConverToDate(entity.getUpdated_at());
                textChooseDate.setText("股票优选日期：" + new SimpleDateFormat("yyyy-MM-dd").format(date));
            } catch (Exception e) {
                e.printStackTrace();
            }


            // A minus sign marks a fall and is shown green as is, and text containing the
            // suspension marker is grey. Anything else is red with a plus added, so 1.20 becomes
            // +1.20 and 0.00 becomes +0.00.
            if (entity.getChange().contains("-")) {
                stockIncrease.setTextColor(getResources().getColor(R.color.green_06AE59));
                stockIncrease.setText("" + entity.getChange());
            } else if (entity.getChange().contains("停牌")) {
                stockIncrease.setTextColor(getResources().getColor(R.color.black_999999));
                stockIncrease.setText("" + entity.getChange());
            } else {
                stockIncrease.setTextColor(getResources().getColor(R.color.reds_FF3824));
                stockIncrease.setText("+" + entity.getChange());
            }


            // Follows the same color rules as the change value, but the growth text is shown
            // without an added plus sign.
            if (entity.getGrowthRate().contains("-")) {
                stockIncreaseRise.setTextColor(getResources().getColor(R.color.green_06AE59));
            } else if (entity.getGrowthRate().contains("停牌")) {
                stockIncreaseRise.setTextColor(getResources().getColor(R.color.black_999999));
            } else {
                stockIncreaseRise.setTextColor(getResources().getColor(R.color.reds_FF3824));
            }
            stockIncreaseRise.setText(entity.getGrowthRate());

            // Only 0 means the stock is not yet in the watchlist; any other value is treated as
            // added.
            if (isChoosed == 0) {
                isAdded = false;
            } else {
                isAdded = true;
            }

            cancelOptional.setText(isAdded ? "取消自选" : "+自选");
            cancelOptional.setBackground(isAdded ? getResources().getDrawable(R.drawable.cancel_opition_button_bg_normal)
                    : getResources().getDrawable(R.drawable.cancel_opition_button_bg));
            cancelOptional.setTextColor(isAdded ? getResources().getColor(R.color.black_999999) : getResources().getColor(R.color.blue_1e82d2));
            // The shared listener reads the entity from this tag to know which stock was tapped.
            cancelOptional.setTag(entity);
            // With a null listener, any listener set earlier on this button stays attached.
            if (clickListener != null) {
                cancelOptional.setOnClickListener(clickListener);
            }

        }
    }


    @Click
    void showDetail() {
        if (entity != null) {
            // Passes the stored entity's code and name with the watchlist type and a trailing 1.
            ActivityUtil.goZXGDetailActivityByRecommend((Activity) getContext(), ZXGDetailActivity.TYPE_ZXG, entity.getCodeX(), entity.getName(), 1);
        }
    }
}
