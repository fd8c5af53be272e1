/*
 * A list item that shows a lecturer's avatar, name and intro. setData fills the child views, and a
 * click on the item opens the course list for the stored lecturer. The children are assigned by
 * TeacherItemView_, so setData needs that inflated subclass.
 */
package com.belderix.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.TPEntity;
import com.belderix.module.VideoListType;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.ImageLoader;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_item_teacher)
public class TeacherItemView extends RelativeLayout {

    @ViewById
    ImageView headerView;
    @ViewById
    TextView nameView;
    @ViewById
    TextView introView;

    private TPEntity.Lecture entity;

    public TeacherItemView(Context context) {
        this(context, null);
    }

    public TeacherItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TeacherItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Clicks before any setData do nothing; the cast requires the view to have been created
        // with an Activity context.
        setOnClickListener(v -> {
            if(entity != null) {
                ActivityUtil.goCourseListActivity((Activity) getContext(), VideoListType.Type_LECTURER.toString(),
                        entity.getId(), entity.getAvatar_url(), entity.getName(), entity.getIntro());
            }
        });
    }

    public TeacherItemView setData(TPEntity.Lecture entity) {
        // A null entity keeps the previous data; the item is returned for chaining.
        if (entity == null) {
            return this;
        }
        this.entity = entity;
        ImageLoader.getInstance().showImage(entity.getAvatar_url(), headerView);
        nameView.setText(entity.getName());
        introView.setText(entity.getIntro());
        return this;
    }
}
