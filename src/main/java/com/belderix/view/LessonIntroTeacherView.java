/*
 * Dialog body view, laid out by dialog_lesson_teacher, that shows a teacher's header image, name
 * and description and dismisses itself when its close view is clicked.
 */
package com.belderix.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.utils.ImageLoader;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.dialog_lesson_teacher)
public class LessonIntroTeacherView extends BaseLessonDialogView {
    @ViewById
    ImageView header;
    @ViewById
    TextView name;
    @ViewById
    TextView desc;

    public LessonIntroTeacherView(@NonNull Context context) {
        super(context);
    }

    public LessonIntroTeacherView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LessonIntroTeacherView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * header, name and desc are assigned only after LessonIntroTeacherView_ has inflated and bound
     * the layout, so calling this earlier throws NullPointerException. The image is loaded through
     * ImageLoader, while both texts are set directly.
     */
    public void setData(String headerUrl, String nameStr, String descStr) {
        ImageLoader.getInstance().showImage(headerUrl, header);
        name.setText(nameStr);
        desc.setText(descStr);
    }

    /**
     * Attached to the view with id close by LessonIntroTeacherView_.onViewChanged. dismiss is
     * inherited from BaseLessonDialogView.
     */
    @Click
    void close() {
        dismiss();
    }
}
