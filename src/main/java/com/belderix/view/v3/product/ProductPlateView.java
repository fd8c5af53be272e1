/*
 * A card for one ProductPlateBean that shows its name and its change rate with a sign and a
 * percent mark, on a highlighted or grey background. setData fills one of two containers:
 * canClick, which opens the industry screen when tapped, or disableClick, which has no handler.
 * ProductPlateView_ binds the child views from product_plate_view and wires the click. The tap
 * uses pid, the bean's code, isShowSubIndustry and productName, all stored by the last setData
 * call with a non-null entity.
 */
package com.belderix.view.v3.product;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.ProductPlateBean;
import com.belderix.utils.ActivityUtil;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.product_plate_view)
public class ProductPlateView extends RelativeLayout {

    public ProductPlateView(Context context){
        this(context, null, 0);
    }

    public ProductPlateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductPlateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @ViewById
    ImageView bgView;

    @ViewById
    LinearLayout canClick;

    @ViewById
    LinearLayout disableClick;

    @ViewById
    TextView name;

    @ViewById
    TextView _name;

    @ViewById
    TextView changeRate;

    @ViewById
    TextView _changeRate;

    private long pid;

    //第一板块是：true  第二板块是：false
    private boolean isShowSubIndustry;

    private String productName;

    /**
     * Null until setData gets a non-null entity; while it is null, taps do nothing.
     */
    private ProductPlateBean entity;

    /**
     * A null entity is ignored and the earlier state stays. Otherwise only the chosen container is
     * shown, and the other is hidden with GONE.
     */
    public void setData(boolean isCanClick, long pid, ProductPlateBean entity, boolean isShowSubIndustry, String productName) {
        if(entity != null) {
            this.pid = pid;
            this.isShowSubIndustry = isShowSubIndustry;
            this.entity = entity;
            this.productName = productName;
            // A highlighted entity gets plate_bg_highlight; any other gets plate_bg_gray.
            bgView.setImageResource(entity.isIs_highlighted() ? R.drawable.plate_bg_highlight : R.drawable.plate_bg_gray);
            if(isCanClick) {
                disableClick.setVisibility(GONE);
                canClick.setVisibility(VISIBLE);
                name.setText(entity.getName());
                String changeRate = entity.getChangeRate();
                // Only a leading minus or the exact text 0.00 skips the plus sign. For example,
                // -1.23 gives -1.23%, 0.00 gives 0.00%, 1.5 gives +1.5%, and 0 gives +0%.
                if(changeRate.startsWith("-") || "0.00".equals(changeRate)){
                    this.changeRate.setText(changeRate + "%");
                } else {
                    this.changeRate.setText("+" + changeRate + "%");
                }
            } else {
                // Shows the same name and rate in the underscore-named views of the container that
                // has no click handler.
                disableClick.setVisibility(VISIBLE);
                canClick.setVisibility(GONE);
                this._name.setText(entity.getName());
                String changeRate = entity.getChangeRate();
                if(changeRate.startsWith("-") || "0.00".equals(changeRate)){
                    this._changeRate.setText(changeRate + "%");
                } else {
                    this._changeRate.setText("+" + changeRate + "%");
                }
            }
        }
    }

    /**
     * Bound to the canClick container, so it fires only while that container is visible.
     */
    @Click
    void canClick() {
        if(entity != null) {
            // The context is cast to Activity, so the card must be hosted in an Activity context.
            ActivityUtil.goProductFirstIndustryActivity((Activity) getContext(),
                    pid, entity.getCode(), isShowSubIndustry, productName);
        }
    }
}
