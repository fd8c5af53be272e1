/*
 * Dialog body view, laid out by dialog_lesson, that shows one description text and dismisses
 * itself when its close view is clicked.
 */
package com.belderix.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.belderix.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.dialog_lesson)
public class LessonIntroView extends BaseLessonDialogView {
    @ViewById
    TextView desc;

    public LessonIntroView(@NonNull Context context) {
        super(context);
    }

    public LessonIntroView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LessonIntroView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * desc is assigned only once LessonIntroView_ has inflated and bound the layout, so calling
     * this before that throws NullPointerException.
     */
    public void setData(String descStr) {
        desc.setText(descStr);
    }

    /**
     * Wired to the close view by LessonIntroView_.onViewChanged and hands off to the inherited
     * dismiss().
     */
    @Click
    void close() {
        dismiss();
    }
}
