/*
 * Rounded white card that shows one account-opening entry's cover image; tapping it opens a detail
 * screen with the entry's names, URLs and id. setData stores the entry that the click listener
 * reads later, so taps before any data do nothing.
 */
package com.belderix.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.belderix.R;
import com.belderix.module.OpenAccountEntity;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.ImageLoader;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_item_open_account)
public class OpenAccountListItemView extends ConstraintLayout {
    @ViewById
    ImageView iconView;
    private OpenAccountEntity.ListBean entity;

    public OpenAccountListItemView(Context context) {
        this(context, null);
    }

    public OpenAccountListItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OpenAccountListItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.WHITE);
        // 4 dp corner radius in pixels, e.g. 8 px at density 2.
        gd.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        setBackgroundDrawable(gd);
        // The context is cast to Activity, so the view must be created from an Activity context or
        // a tap throws ClassCastException.
        setOnClickListener(v -> {
            if (entity != null) {
                ActivityUtil.goNewsDetailV2(((Activity) getContext()), entity.getAgency_name(),
                        entity.getSoftware_name(), entity.getPub_url(), entity.getDownload_url(),
                        entity.getOpen_account_url(), entity.getId(), -10, true, false);
            }
        });
    }

    public void setData(OpenAccountEntity.ListBean entity) {
        // A null entry is ignored, and the previous entry and image stay in place.
        if (entity != null) {
            this.entity = entity;
            ImageLoader.getInstance().showImage(entity.getCover(), iconView);
        }
    }
}
