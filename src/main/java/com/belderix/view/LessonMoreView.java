/*
 * Card for one entry of a lesson list. setData fills the cover, lock mask, icon, title,
 * description and lesson count from a VideosBean. A click on the card opens a different screen
 * depending on the entry's lock state and whether the user is logged in. The entry, and the string
 * given through setTouSuTel, are kept in fields that onClick reads later.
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
import com.belderix.module.InvestorsLessonMoreEntity;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.ImageLoader;
import com.belderix.utils.UserUtils;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_lesson_adv)
public class LessonMoreView extends LinearLayout implements View.OnClickListener {
    private InvestorsLessonMoreEntity.VideosBean entity;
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
    private String touSuTel;

    public LessonMoreView(Context context) {
        this(context, null);
    }

    public LessonMoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so every instance, including LessonMoreView_ ones,
     * handles its own clicks.
     */
    public LessonMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
    }

    /**
     * Returns this for chaining, and a null entity leaves the views and the stored entity
     * unchanged. The view fields must be bound first. For an unlocked entity with v_count 12 the
     * count line reads (共12讲); a locked one shows 进阶 with the mask visible and the lock icon.
     */
    public LessonMoreView setData(InvestorsLessonMoreEntity.VideosBean entity) {
        if (entity != null) {
            this.entity = entity;
            ImageLoader.getInstance().showImage(entity.getImg(), coverIv);
            maskView.setVisibility(entity.isIs_lock() ? View.VISIBLE : View.GONE);
            iconIv.setImageResource(entity.isIs_lock() ? R.drawable.icon_college_lock : R.drawable.article_video_icon);
            titleTv.setText(entity.getTitle());
            contentTv.setText(entity.getDesc());
            lessonNumTv.setText(entity.isIs_lock() ? "进阶" : String.format("(共%s讲)", entity.getV_count()));
        }
        return this;
    }

    public LessonMoreView setTouSuTel(String touSuTel) {
        this.touSuTel = touSuTel;
        return this;
    }

    /**
     * Does nothing until setData has stored an entity. The Activity cast requires the view to have
     * been created with an Activity context, otherwise it throws ClassCastException. touSuTel is
     * passed as it is, and it is null if setTouSuTel was never called.
     */
    @Override
    public void onClick(View v) {
        if (entity != null) {
            // Locked and logged in opens the complete screen without an id; locked and logged out
            // passes the entity id; unlocked opens the lesson list for that id.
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
