/*
 * Card for one related lesson. setData fills the cover, lock mask, icon, title and a time label
 * from an InvestorsLessonEntity. A click opens a screen chosen by the lesson's lock state and the
 * login state. The entity, and the string set through setTouSuTel, are stored for onClick to use
 * later.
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
import com.belderix.utils.DateUtils;
import com.belderix.utils.ImageLoader;
import com.belderix.utils.UserUtils;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_lesson_related)
public class LessonRelatedView extends LinearLayout implements View.OnClickListener {
    private InvestorsLessonEntity entity;
    @ViewById
    ImageView coverIv;
    @ViewById
    ImageView iconIv;
    @ViewById
    View maskView;
    @ViewById
    TextView titleTv;
    @ViewById
    TextView timeTv;
    private String touSuTel;

    public LessonRelatedView(Context context) {
        this(context, null);
    }

    public LessonRelatedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reached from every constructor through the this(...) chain, so each card listens to its own
     * clicks.
     */
    public LessonRelatedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
    }

    /**
     * Returns this for chaining. A null entity changes nothing, and the fields must already be
     * bound by LessonRelatedView_. A locked lesson shows the mask and the lock icon; an unlocked
     * one hides the mask and shows the video icon. The time label is the result of
     * DateUtils.getSectionByTime applied to the entity's time.
     */
    public LessonRelatedView setData(InvestorsLessonEntity entity) {
        if (entity != null) {
            this.entity = entity;
            ImageLoader.getInstance().showImage(entity.getImg(), coverIv);
            maskView.setVisibility(entity.isIs_lock() ? View.VISIBLE : View.GONE);
            iconIv.setImageResource(entity.isIs_lock() ? R.drawable.icon_college_lock : R.drawable.article_video_icon);
            titleTv.setText(entity.getTitle());
            timeTv.setText(DateUtils.getSectionByTime(entity.getTime()));
        }
        return this;
    }

    public LessonRelatedView setTouSuTel(String touSuTel) {
        this.touSuTel = touSuTel;
        return this;
    }

    /**
     * Ignored until setData has stored an entity. getContext() must be an Activity or the cast
     * throws ClassCastException, and touSuTel is passed as it is, possibly null.
     */
    @Override
    public void onClick(View v) {
        if (entity != null) {
            // Locked lessons go to the complete screen when logged in, or to the collect-info
            // screen with the lesson id when not. Unlocked lessons open the video screen for the
            // id.
            if (entity.isIs_lock()) {
                if (UserUtils.isLogin()) {
                    ActivityUtil.goCollectInfoCompleteActivity((Activity) getContext(), touSuTel);
                } else {
                    ActivityUtil.goCollectInfoActivity((Activity) getContext(), entity.getId(), touSuTel);
                }
            } else {
                ActivityUtil.goInvestorsLessonVideoActivity((Activity) getContext(), entity.getId(), touSuTel);
            }
        }
    }
}
