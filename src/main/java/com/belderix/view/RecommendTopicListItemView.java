/*
 * Shows one recommended topic as a list row with an icon, a title and one line that joins the
 * channel and course counts. The row has a white background with slightly rounded corners, and
 * tapping it opens the topic's detail screen. The subclass binds the child views after inflation,
 * so setData depends on that having happened.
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
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.TPEntity;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.ImageLoader;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_item_recommend_topic)
public class RecommendTopicListItemView extends ConstraintLayout {
    @ViewById
    ImageView iconView;
    @ViewById
    TextView titleView, descView;

    private TPEntity.TPItemEntity entity;

    public RecommendTopicListItemView(Context context) {
        this(context, null);
    }

    public RecommendTopicListItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecommendTopicListItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.WHITE);
        // 4 dp in pixels, so 12 px at density 3.
        gd.setCornerRadius(2 * 2 * getResources().getDisplayMetrics().density);
        setBackgroundDrawable(gd);

        // The topic is checked at click time, so a row that never received data ignores taps.
        setOnClickListener(v -> {
            if (null != entity) {
                ActivityUtil.goTopicDetailActivity((Activity) getContext(), entity.getId());
            }
        });
    }

    /**
     * Null input is ignored, and the row keeps the last topic it showed. With 3 channels and 12
     * courses the line reads "3个频道，共12堂课程".
     */
    public void setData(TPEntity.TPItemEntity entity) {
        if (null != entity) {
            this.entity = entity;
            titleView.setText(entity.getName());

            descView.setText(String.format("%d个频道，共%d堂课程", entity.getChannelCount(), entity.getCoursesCount()));
            ImageLoader.getInstance().showImage(entity.getImageUrl(), iconView);
        }
    }
}
