/*
 * Shows one recommended course: a status badge and label chosen from the status text, a thumbnail,
 * a stint text, the name and a date. setData keeps the entity that the click handler uses to open
 * the video screen with its id and time. setData returns the view so calls can be chained.
 */
package com.belderix.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.TPEntity;
import com.belderix.module.VideoPlayType;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.DateUtils;
import com.belderix.utils.ImageLoader;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import pl.droidsonroids.gif.GifImageView;

@EViewGroup(R.layout.item_recommend_course)
public class RecommendCourseItemView extends ConstraintLayout {

    @ViewById TextView descView;
    @ViewById TextView tvTitle;
    @ViewById ImageView thumpsView;
    @ViewById TextView timeView;
    @ViewById TextView typeView;
    @ViewById GifImageView titleBg;
    @ViewById LinearLayout statusView;

    private TPEntity.TPItemEntity entity;

    public RecommendCourseItemView(Context context) {
        this(context, null);
    }

    public RecommendCourseItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecommendCourseItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context must be an Activity or the cast throws; clicks before setData do nothing,
        // and 0L is passed as the last argument.
        setOnClickListener((View v) -> {
            if (entity != null) {
                ActivityUtil.goWatchVideoActivity((Activity) getContext(), entity.getId(), entity.getTime(), 0L);
            }
        });
    }

    public RecommendCourseItemView setData(TPEntity.TPItemEntity entity) {
        // With a null entity nothing changes, but the view is still returned.
        if (entity != null) {
            this.entity = entity;
            String statusText = entity.getStatus_text();
            // The status text is matched against each VideoPlayType's toString; the living status
            // shows an animated GIF in titleBg.
            if (VideoPlayType.TYPE_PLAY_BACK.toString().equals(statusText)) {
                titleBg.setImageResource(R.drawable.icon_record);
                tvTitle.setText(statusText);
                tvTitle.setTextColor(0xFF1280D5);
            } else if (VideoPlayType.TYPE_PREDICT.toString().equals(statusText)) {
                titleBg.setImageResource(R.drawable.icon_preview);
                tvTitle.setText(statusText);
                tvTitle.setTextColor(0xFF999999);
            } else if (VideoPlayType.TYPE_LIVING.toString().equals(statusText)) {
                titleBg.setImageResource(R.drawable.gif_living);
                tvTitle.setText(statusText);
                tvTitle.setTextColor(0xFF1280D5);
            } else {
                // Any other status text, or null, falls back to the playback icon with a fixed
                // label instead of the raw text.
                titleBg.setImageResource(R.drawable.icon_record);
                tvTitle.setText("回放");
                tvTitle.setTextColor(0xFF1280D5);
            }

            ImageLoader.getInstance().showImage(entity.getImageUrl(), thumpsView);
            typeView.setText(entity.getStint());
            descView.setText(entity.getName());
            timeView.setText(DateUtils.getDateStr(entity.getTime(), "y-M-d"));
        }
        return this;
    }
}
