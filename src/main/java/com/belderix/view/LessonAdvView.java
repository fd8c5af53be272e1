/*
 * Card for one investor lesson showing a cover image, a lock mask and lock icon when the lesson is
 * locked, the title, the description and the lesson count. AndroidAnnotations builds it from
 * view_lesson_adv and fills the @ViewById fields. setData and setTouSuTel return this so they can
 * be chained. The stored entity and number decide which screen a tap anywhere on the card opens.
 */
package com.belderix.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.InvestorsLessonEntity;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.ImageLoader;
import com.belderix.utils.UserUtils;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_lesson_adv)
public class LessonAdvView extends LinearLayout implements View.OnClickListener {

    @ViewById
    ImageView coverIv;
    @ViewById
    View maskView;
    @ViewById
    ImageView iconIv;
    @ViewById
    TextView titleTv;
    @ViewById
    TextView lessonNumTv;
    @ViewById
    TextView contentTv;

    /**
     * Null until setData receives a non-null entity; onClick does nothing while it is null.
     */
    private InvestorsLessonEntity entity;
    private String touSuTel;

    public LessonAdvView(Context context) {
        this(context, null);
    }

    public LessonAdvView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LessonAdvView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
    }

    /**
     * Call only after the annotation-generated subclass has bound the views, since the fields are
     * null before that; a null entity leaves the views and the stored entity unchanged.
     */
    public LessonAdvView setData(InvestorsLessonEntity entity) {
        if (entity != null) {
            this.entity = entity;
            ImageLoader.getInstance().showImage(entity.getImg(), coverIv);

            maskView.setVisibility(entity.isIs_lock() ? VISIBLE : GONE);
            iconIv.setImageResource(entity.isIs_lock() ? R.drawable.icon_college_lock : R.drawable.article_video_icon);

            titleTv.setText(entity.getTitle());
            contentTv.setText(entity.getDesc());
            // E.g. v_count 12 shows "(共12讲)".
            lessonNumTv.setText(String.format("(共%s讲)", entity.getV_count()));
        }
        return this;
    }

    public LessonAdvView setTouSuTel(String touSuTel) {
        this.touSuTel = touSuTel;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Locked lessons go to an info-collection screen, the complete one when logged in and
        // otherwise one given the lesson id. Unlocked lessons go to the lesson list. getContext()
        // must be an Activity for these casts.
        if (entity != null) {
            if (entity.isIs_lock()) {
                if (UserUtils.isLogin()) {
                    ActivityUtil.goCollectInfoCompleteActivity((Activity) getContext(), touSuTel);
                } else {
                    ActivityUtil.goCollectInfoActivity((Activity) getContext(), entity.getId(), touSuTel);
                }
            } else {
                ActivityUtil.goInvestorsLessonListActivity((Activity) getContext(), entity.getId(), touSuTel);
            }
        }
    }
}
