/*
 * A horizontal row that shows one ProductStockBean: name, code, current price, rate and purpose.
 * DataSmallCellView_ binds the child views from product_data_stock_view and then calls initView,
 * which loads the theme colours and sets the row's click listener. Callers fill the row with
 * setData. Tapping the row opens the product data stock screen; tapping the gotoStockTrend child
 * opens the ZXG detail screen for the same code. Both taps do nothing until setData has stored a
 * non-null bean.
 */
package com.belderix.view.v3.product;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.ProductStockBean;
import com.belderix.utils.ActivityUtil;
import com.belderix.activity.zixuangu.ZXGDetailActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.product_data_stock_view)
public class DataSmallCellView extends LinearLayout {

    public DataSmallCellView(Context context){
        this(context, null);
    }

    public DataSmallCellView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DataSmallCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @ViewById
    View bar;

    @ViewById(R.id.data_item_name)
    TextView title;

    @ViewById(R.id.data_item_code)
    TextView code;

    @ViewById
    ImageView arrow;

    @ViewById(R.id.data_item_cur)
    TextView price;

    @ViewById(R.id.data_item_rate)
    TextView rate;

    @ViewById(R.id.data_item_purpose)
    TextView purpose;

    /**
     * Holds the bean from the last setData call with a non-null bean; while it is null, both click
     * paths do nothing.
     */
    private ProductStockBean bean;

    /**
     * Product id sent to the product data stock screen when the row is tapped.
     */
    private long pid;

    private int colorBlue;
    private int colorOrange;

    /**
     * colorBlue and colorOrange stay 0 (transparent) until this runs, so the colour version of
     * setData needs the views bound first.
     */
    @AfterViews
    void initView() {
        colorBlue = getResources().getColor(R.color.theme_color_blue);
        colorOrange = getResources().getColor(R.color.theme_color_orange);
        // The context is cast to Activity, so this row must sit in an Activity context or a tap
        // throws ClassCastException.
        setOnClickListener(v -> {
            if(bean != null) {
                ActivityUtil.goProductDataStockActivity((Activity)getContext(), bean.getName(), pid, bean.getCode());
            }
        });
    }

    /**
     * Fills the texts through setData(pid, bean), then tints the bar, title and code. The tint is
     * applied even when bean is null, because it sits outside that null check.
     */
    public void setData(long pid, boolean isBlue, ProductStockBean bean) {
        setData(pid, bean);
        int color;
        int resId;
        if(isBlue) {
            color = colorBlue;
            resId = R.drawable.stock_arrow_blue;
        } else {
            color =colorOrange;
            resId = R.drawable.stock_arrow_blue;
        }
        bar.setBackgroundColor(color);
        title.setTextColor(color);
        code.setTextColor(color);
        arrow.setImageResource(resId);
    }

    /**
     * A null bean is ignored, so the earlier pid, bean and texts stay on screen.
     */
    public void setData(long pid, ProductStockBean bean) {
        if(bean != null) {
            this.pid = pid;
            this.bean = bean;
            title.setText(bean.getName());
            code.setText(bean.getCode());
            price.setText(bean.getCurPrice());
            rate.setText(bean.getRate());
            purpose.setText(bean.getPurpose());
        }
    }

    /**
     * Wired to the child with id gotoStockTrend, so a tap that lands on that child goes to its own
     * listener instead of the row's.
     */
    @Click
    void gotoStockTrend() {

        if(bean != null){
            ActivityUtil.goZXGDetailActivity((Activity) getContext(), ZXGDetailActivity.TYPE_ZXG, bean.getCode(), bean.getName());
        }
    }
}
