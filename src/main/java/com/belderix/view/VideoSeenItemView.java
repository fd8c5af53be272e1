/*
 * Shows one watched-video row from a VideoSeenItemEntity: a selection checkbox, a thumbnail, and
 * the status, duration and name of the entity's course. The row's views are injected by id, so
 * setData must run after they are bound. Tapping the row opens the video screen for the course.
 * Tapping the checkbox copies its new state into the entity and posts a StockSelectEvent on the
 * default EventBus. Whether the checkbox is visible follows the entity's editing flag.
 */
package com.belderix.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.event.StockSelectEvent;
import com.belderix.module.VideoSeenItemEntity;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EViewGroup(R.layout.view_item_video_seen)
public class VideoSeenItemView extends ConstraintLayout {

    @ViewById
    CheckBox checkBox1;
    @ViewById
    ImageView thumpsView;
    @ViewById
    TextView typeView;
    @ViewById
    TextView videoDurationView;
    @ViewById
    TextView descView;
    private CheckInterface checkInterface;
    /**
     * After any setData it holds exactly one entry, the current entity, because setData clears the
     * list before adding.
     */
    private List<VideoSeenItemEntity> mList = new ArrayList<>();
    private VideoSeenItemEntity entity;
    public VideoSeenItemView(Context context) {
        this(context, null);
    }

    public VideoSeenItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoSeenItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context is cast to Activity, so a row built from a non-Activity context throws
        // ClassCastException on tap. Rows with no entity or no course ignore the tap.
        setOnClickListener(v -> {
            if (entity != null && entity.getCourse() != null) {
                ActivityUtil.goWatchVideoActivity((Activity) getContext(), entity.getCourse().getId(), entity.getCourse().getTime(), 0L);
            }
        });
    }

    public void setData(VideoSeenItemEntity entity) {
        // A null entity is ignored, so the row keeps the previous entity and the previous view
        // contents.
        if (entity != null) {
            this.entity = entity;
            // A reused row holds only the entity it now shows.
            mList.clear();
            mList.add(entity);
            // setChecked does not fire the click listener, so binding a row posts no
            // StockSelectEvent.
            checkBox1.setChecked(entity.isSelect());
            checkBox1.setVisibility(entity.isEditing() ? VISIBLE : GONE);
            // With no course, the thumbnail and texts keep whatever this row showed before.
            if (entity.getCourse() != null) {
                ImageLoader.getInstance().showImage(entity.getCourse().getImageUrl(), thumpsView);
                typeView.setText(entity.getCourse().getStatus_text());
                videoDurationView.setText(entity.getCourse().getDuration());
                descView.setText(entity.getCourse().getName());
            }
        }
    }


    //check接口回调
    public interface CheckInterface {

        /**
         * 选中的组
         *
         * @param groupPosition
         * @param isChecked
         */
        void checkGroup(int groupPosition, boolean isChecked);
    }


    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    /**
     * The tap has already flipped the box: the row's entity takes its new state and an event
     * tells of it.
     */
    @Click(R.id.checkBox1)
    void onClick(AppCompatCheckBox checkBox) {
        // mList holds at most one entity, so each tap updates the entity and posts one event;
        // before the first setData the list is empty and nothing happens.
        for (int i = 0; i < mList.size(); i++) {
            if (!checkBox.isChecked()) {
                entity.setSelect(false);
                EventBus.getDefault().post(new StockSelectEvent(false));
            } else {
                entity.setSelect(true);
                EventBus.getDefault().post(new StockSelectEvent(true));
            }
        }
    }

    @CheckedChange(R.id.checkBox1)
    void checkBoxChanged(AppCompatCheckBox checkBox) {
        if (entity == null) return;
    }

}
