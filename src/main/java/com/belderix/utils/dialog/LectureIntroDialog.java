/*
 * Shows a teacher's picture, name and description in a bottom sheet that the user cannot drag
 * closed. The constructor builds the view, wires its close button to dismiss, and reaches the
 * sheet's behavior by reflection to install a state callback. setData forwards the three strings
 * to the view, and show displays it.
 */
package com.belderix.utils.dialog;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;

import com.belderix.R;
import com.belderix.view.LessonIntroTeacherView;
import com.belderix.view.LessonIntroTeacherView_;

import java.lang.reflect.Field;

//=================================================================================================================
public class LectureIntroDialog {
    //-------------------------------------------------------------------------------
    private BottomSheetDialog dialog;

    private LessonIntroTeacherView teacherView;
    //---------------------------------------------------------------------------------------
    public LectureIntroDialog(Activity mActivity) {
        dialog = new BottomSheetDialog(mActivity);
        teacherView= LessonIntroTeacherView_.build(mActivity);

        dialog.setContentView(teacherView);

        // Because a drag cannot close the sheet, this button is the view's own way to dismiss it.
        teacherView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Keep the sheet expanded: a drag is turned back into the expanded state
        try {
            // Reads the private mBehavior field declared on the dialog's runtime class; if there
            // is no such field, the catch below only logs it and the sheet keeps its default drag
            // behavior.
            Field mBehaviorField = dialog.getClass().getDeclaredField(
                    "mBehavior");
            // The field is private, so without this call get throws IllegalAccessException.
            mBehaviorField.setAccessible(true);
            final BottomSheetBehavior behavior = (BottomSheetBehavior) mBehaviorField
                    .get(dialog);
            behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // Each time a drag starts the state is set back to expanded, so a swipe down
                    // snaps back instead of hiding the sheet.
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }
            });
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    //---------------------------------------------------------------------------------------
    public LectureIntroDialog setData(String headerUrl, String nameStr, String descStr) {
        // Returns this so setData and show can be chained.
        teacherView.setData(  headerUrl,   nameStr,   descStr);
        return this;
    }
    //---------------------------------------------------------------------------------------
    public void show() {
        dialog.show();
    }
    //-------------------------------------------------------------------------------
}
