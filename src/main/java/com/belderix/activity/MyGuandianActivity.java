/*
 * Places one GuandianFliterFragment, filtered with type -1, in my_activity_frame; when the
 * activity is recreated it reuses the fragment the manager restored instead of adding a second
 * one.
 */
package com.belderix.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.belderix.R;
import com.belderix.fragment.GuandianFliterFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

/**
 * Hosts a single GuandianFliterFragment with filter type -1 (the user's own opinions) in
 * my_activity_frame, as MyActivity hosts HuodongFragment.
 */
@EActivity(R.layout.activity_my)
public class MyGuandianActivity extends BaseFragmentActivity
{
    /**
     * Kept across calls so that a repeated view callback does not add another fragment.
     */
    private Fragment fragment;
    @AfterViews
    void initFragment() {
        if (fragment == null) {
            fragment = getSupportFragmentManager().findFragmentById(R.id.my_activity_frame);
            // The filter type is a plain field, so a restored fragment needs it set again.
            if (fragment != null) ((GuandianFliterFragment) fragment).setFilterType(-1);
        }
        // Reached only when neither the field nor the fragment manager holds a fragment, so this
        // method adds at most one fragment per activity instance.
        if (fragment == null) {
            FragmentTransaction tf = getSupportFragmentManager().beginTransaction();
            fragment = new GuandianFliterFragment().setFilterType(-1);
            tf.add(R.id.my_activity_frame, fragment);
            tf.commit();
        }
    }
}
