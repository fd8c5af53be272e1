/*
 * Card view for one recommended item, with a cover image, a type label and a title, laid out from
 * view_item_special_recommend through the @EViewGroup annotation. The @ViewById fields are filled
 * only after inflation, so setData must run after that. Tapping the card opens a video screen for
 * the last entity passed in.
 */
package com.belderix.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.TPEntity;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.ImageLoader;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_item_special_recommend)
public class SpecialRecommendItemView extends ConstraintLayout {

    @ViewById
    ImageView coverView;
    @ViewById
    TextView typeView;
    @ViewById
    TextView titleView;

    private TPEntity.TPItemEntity entity;

    public SpecialRecommendItemView(Context context) {
        this(context, null);
    }

    public SpecialRecommendItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpecialRecommendItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Gives the card a white background with corners rounded to 8 dp; on a screen with density
        // 3.0, for example, the radius is 24 pixels.
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(0xFFFFFFFF);
        gd.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        setBackgroundDrawable(gd);

        // Taps before any setData call do nothing because entity is still null. The constructor's
        // context is cast to Activity when the video screen is started.
        setOnClickListener(v -> {
            if (entity!=null) {
                ActivityUtil.goWatchVideoActivity((Activity) context, entity.getId(), entity.getTime(), 0);
            }
        });
    }

    public void setData(TPEntity.TPItemEntity entity) {
        // A null entity is ignored, so the previous data and click target stay.
        if (entity!=null) {
            this.entity = entity;
            ImageLoader.getInstance().showImage(entity.getImageUrl(), coverView);
            typeView.setText(entity.getStint());
            titleView.setText(entity.getName());
        }
    }

}
