/*
 * Displays a single product record in five text fields taken from the product_gold_item layout:
 * name, code, rating agency, rating and expected value. setData only writes text; the fields are
 * bound by the underscored subclass.
 */
package com.belderix.view.v3;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.v3.ProductGoldEntity;
import com.belderix.utils.StringUtils;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.product_gold_item)
public class GoldItemView extends LinearLayout {
    @ViewById
    TextView name;
    @ViewById
    TextView code;
    @ViewById
    TextView ratingOrganization;
    @ViewById
    TextView rating;
    @ViewById
    TextView reservedSpace;

    public GoldItemView(Context context) {
        super(context);
    }

    public GoldItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoldItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Every value goes through StringUtils.returnStr before display. A null entity leaves the
     * previous texts in place, since nothing is cleared.
     */
    public void setData(ProductGoldEntity entity) {
        if (entity != null) {
            name.setText(StringUtils.returnStr(entity.getName()));
            code.setText(StringUtils.returnStr(entity.getCode()));
            ratingOrganization.setText(StringUtils.returnStr(entity.getAgency()));
            rating.setText(StringUtils.returnStr(entity.getRating()));
            // The expect value is shown in the field named reservedSpace.
            reservedSpace.setText(StringUtils.returnStr(entity.getExpect()));
        }
    }
}
