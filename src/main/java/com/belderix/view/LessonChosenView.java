/*
 * Tile for one investor lesson in one of two modes, chosen video or five-easy, picked by the type
 * passed to setData. It shows the cover, a lock icon and mask for locked lessons, and a tag only
 * in five-easy mode. AndroidAnnotations inflates view_lesson_chosen and binds the fields. The
 * stored type, entity and number decide which screen opens when the tile is tapped, and both
 * setters return this for chaining.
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

@EViewGroup(R.layout.view_lesson_chosen)
public class LessonChosenView extends LinearLayout implements View.OnClickListener {

    public static final int TYPE_CHOSEN_VIDEO = 0;
    public static final int TYPE_FIVE_EASY = 1;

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
    TextView tagView;

    /**
     * -1 matches neither type constant, so a tap on an unlocked tile does nothing until setData
     * sets a known type.
     */
    private int type = -1;
    /**
     * Passed unchanged to every screen opened from onClick; null until setTouSuTel is called.
     */
    private String touSuTel;

    public LessonChosenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
    }

    public LessonChosenView(Context context) {
        this(context, null);
    }

    public LessonChosenView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void onClick(View v) {
        // Locked lessons lead to info collection whatever the type, the complete screen when
        // logged in and otherwise one given the lesson id. getContext() must be an Activity.
        if (entity != null) {
            if (entity.isIs_lock()) {
                if (UserUtils.isLogin()) {
                    ActivityUtil.goCollectInfoCompleteActivity((Activity) getContext(), touSuTel);
                } else {
                    ActivityUtil.goCollectInfoActivity((Activity) getContext(), entity.getId(), touSuTel);
                }
            } else {
                // For an unlocked lesson the type picks the video screen or the list screen; any
                // other type value ignores the tap.
                if (type == TYPE_CHOSEN_VIDEO) {
                    ActivityUtil.goInvestorsLessonVideoActivity((Activity) getContext(), entity.getId(), touSuTel);
                } else if (type == TYPE_FIVE_EASY) {
                    ActivityUtil.goInvestorsLessonListActivity((Activity) getContext(), entity.getId(), touSuTel);
                }
            }
        }
    }

    public LessonChosenView setData(int type, InvestorsLessonEntity entity) {
        // The type is stored even when entity is null, while the views and the stored entity stay
        // as they were.
        this.type = type;
        if (entity != null) {
            this.entity = entity;
            ImageLoader.getInstance().showImage(entity.getImg(), coverIv);
            iconIv.setImageResource(entity.isIs_lock() ? R.drawable.icon_college_lock : R.drawable.article_video_icon);
            maskView.setVisibility(entity.isIs_lock() ? View.VISIBLE : View.GONE);
            titleTv.setText(entity.getTitle());
            if (type == TYPE_FIVE_EASY) {
                tagView.setVisibility(VISIBLE);
                // Locked lessons show the fixed 进阶 tag and unlocked ones the lesson count, e.g.
                // v_count 5 gives "共5讲".
                tagView.setText(entity.isIs_lock() ? "进阶" : String.format("共%s讲", entity.getV_count()));
            } else {
                // Hidden explicitly so a tag shown by an earlier TYPE_FIVE_EASY call does not
                // remain.
                tagView.setVisibility(GONE);
            }
        }
        return this;
    }

    public LessonChosenView setTouSuTel(String touSuTel) {
        this.touSuTel = touSuTel;
        return this;
    }
}
