/*
 * Shows one recommended topic as a white card with rounded corners, a background image, a title
 * and two count lines, and opens that topic's detail screen when tapped. The subclass inflates the
 * layout and fills the annotated view fields, so setData must run after that. The click listener
 * reads whatever topic setData stored last.
 */
package com.belderix.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.TPEntity;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.ImageLoader;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_recommend_topic)
public class RecommendTopicItemView extends LinearLayout {

    @ViewById
    ImageView bgView;

    @ViewById
    TextView titleView, desc1View, desc2View;

    private TPEntity.TPItemEntity entity;

    public RecommendTopicItemView(Context context) {
        this(context, null);
    }

    public RecommendTopicItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecommendTopicItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Corner radius is 40 dp in pixels, so 80 px on a density-2 screen.
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.WHITE);
        gd.setCornerRadius(20 * 2 * getResources().getDisplayMetrics().density);
        setBackgroundDrawable(gd);

        // The topic is read at click time, so a tap before any setData does nothing. The cast
        // needs the view's context to be an Activity.
        setOnClickListener(v -> {
            if (null != entity) {
                ActivityUtil.goTopicDetailActivity((Activity) getContext(), entity.getId());
            }
        });
    }

    /**
     * A null entity leaves the views and the stored topic as they were. With 3 channels and 12
     * courses the lines read "3个频道" and "共12堂课程". Returns this so the call can be chained after
     * build.
     */
    public RecommendTopicItemView setData(TPEntity.TPItemEntity entity) {
        if (null != entity) {
            this.entity = entity;
            ImageLoader.getInstance().showImage(entity.getImageUrl(), bgView);
            titleView.setText(entity.getName());
            desc1View.setText(entity.getChannelCount() + "个频道");
            desc2View.setText("共" + entity.getCoursesCount() + "堂课程");
        }
        return this;
    }

}
