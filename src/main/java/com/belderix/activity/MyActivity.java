/*
 * Hosts one HuodongFragment in my_activity_frame with filter type -1. After views are bound,
 * initFragment first looks for a fragment already in the frame, as when the activity is recreated,
 * and reapplies the filter to it. Only when none exists does it create, add and commit a new one,
 * so the frame never holds two copies.
 */
package com.belderix.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.belderix.R;
import com.belderix.fragment.HuodongFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_my)
public class MyActivity extends BaseFragmentActivity
{
    private Fragment fragment;
    @AfterViews
    void initFragment() {
        if (fragment == null) {
            // The field is null on a fresh instance, so this lookup always happens on the first
            // call and finds a fragment restored by the manager.
            fragment = getSupportFragmentManager().findFragmentById(R.id.my_activity_frame);
            // The filter type is a plain field, so a restored fragment needs it set again.
            if (fragment != null) ((HuodongFragment) fragment).setFilterType(-1);
        }
        FragmentTransaction tf = getSupportFragmentManager().beginTransaction();
        if (fragment == null) {
            // setFilterType returns the fragment, which allows creating and configuring it in one
            // expression.
            fragment = new HuodongFragment().setFilterType(-1);
            tf.add(R.id.my_activity_frame, fragment);
            tf.commit();
        } else if (fragment.isHidden()) {
            tf.show(fragment);
        }
    }
}
