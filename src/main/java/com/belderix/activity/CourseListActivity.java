/*
 * Hosts a single CourseFragment in the main_context container, built from the intent extras: type,
 * id, and the avatar, name and intro strings.
 */
package com.belderix.activity;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.belderix.R;
import com.belderix.fragment.CourseFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.activity_course_list)
public class CourseListActivity extends BaseActivity {
    @Extra
    String type;
    @Extra
    String id;

    @Extra
    String avatar_url;
    @Extra
    String name;
    @Extra
    String intro;

    @AfterViews
    void initViews() {
        FragmentManager fm = getSupportFragmentManager();
        // When the activity is recreated, the fragment manager restores the tagged fragment
        // itself, so adding another would stack a duplicate.
        if (fm.findFragmentByTag("CourseListActivity") != null) {
            return;
        }
        FragmentTransaction tf = fm.beginTransaction();
        CourseFragment courseFragment = CourseFragment.newInstance(type, true, id, avatar_url, name, intro);
        tf.add(R.id.main_context, courseFragment, "CourseListActivity");
        tf.commit();
    }
}
