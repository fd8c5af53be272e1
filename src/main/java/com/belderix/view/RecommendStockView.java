/*
 * Card showing one recommended stock's name, its code in parentheses, and its price with the
 * change percent, tinted by the direction of the change. The constructor fixes the card's width to
 * about a third of the screen for a RecyclerView row. It also sets a click that opens the stock
 * detail screen once setData has stored an entity. setData fills the texts and chooses the
 * background and text color from the change string's prefix.
 */
package com.belderix.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.internal.ViewCompat;
import com.belderix.R;
import com.belderix.module.v4.StockEntity;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.ScreenUtil;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 推荐股基本信息的显示
 */
@EViewGroup(R.layout.view_recommend_stock)
public class RecommendStockView extends LinearLayout{

    @ViewById
    TextView stockName;

    @ViewById
    TextView stockCode;

    @ViewById
    TextView stockPrice;

    private StockEntity entity;


    public RecommendStockView(Context context) {
        this(context, null);
    }

    public RecommendStockView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecommendStockView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(VERTICAL);
        this.setGravity(Gravity.CENTER_HORIZONTAL);
        float density = ScreenUtil.getScreenDensity();
        // Width is (screen - 60dp + 18dp + 0.5) / 3 in pixels; e.g. a screen of 1080 at density 3
        // gives (1080 - 180 + 54 + 0.5) / 3, truncated to 318.
        setLayoutParams(new RecyclerView.LayoutParams((int) ((ScreenUtil.getScreenWidth() - 15 * density * 4 + 0.5f + 6 * density * 3) / 3), LayoutParams.WRAP_CONTENT));
        setOnClickListener(v -> {
            // The click does nothing before setData has run; the context must be an Activity for
            // the cast.
            if (entity != null) {
                ActivityUtil.goProductStockDetailActivity((Activity) getContext(), entity.getId(), entity.getCode(), entity.getName());
            }
        });
    }

    public RecommendStockView setData(StockEntity entity) {
        // A null entity keeps the previous content and click target.
        if (entity == null) {return this;}

        this.entity = entity;
        stockName.setText(entity.getName());
        stockCode.setText(String.format("(%s)", entity.getCode()));
        String tempPrice = "   ";

        String change = entity.getUpdown();
        Drawable bg;
        int color;
        // A change starting with "0.00" counts as flat, one starting with "-" as down, and
        // anything else as up with a plus added; e.g. "1.25" gives the price, three spaces and
        // "+1.25%".
        if (change.startsWith("0.00")) {
            bg = ContextCompat.getDrawable(getContext(), R.drawable.bg_rect_stop);
            color = ContextCompat.getColor(getContext(), R.color.rise_stop_v4);
        } else if (change.startsWith("-")) {
            bg = ContextCompat.getDrawable(getContext(), R.drawable.bg_rect_down);
            color = ContextCompat.getColor(getContext(), R.color.rise_down_v4);
        } else {
            bg = ContextCompat.getDrawable(getContext(), R.drawable.bg_rect_up);
            tempPrice += "+";
            color = ContextCompat.getColor(getContext(), R.color.rise_up_v4);
        }
        stockPrice.setText(entity.getCurPrice() + tempPrice + entity.getUpdown() + "%");

        // Only name and code take the direction color; the price text color is not set here, and
        // the background also shows direction.
        stockName.setTextColor(color);
        stockCode.setTextColor(color);
        ViewCompat.setBackground(this, bg);

        return this;
    }

}
