/*
 * Hosts a LookChinaFragment under a fixed title. After a recreation the fragment manager has
 * already restored the fragment in R.id.main_context, so findFragmentById returns it and no second
 * copy is added; otherwise a new one is created and committed.
 */
package com.belderix.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.belderix.R;
import com.belderix.base.control.SingleControl;
import com.belderix.fragment.LookChinaFragment;
import com.belderix.view.v3.TitleBarV3;

public class LookChinaActivity extends BaseActivity<SingleControl> {

    public static final int TYPE_LOOK_CHINA = -20;

    private LookChinaFragment lookChinaFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before findViewById and before the container id can host a
        // fragment.
        setContentView(R.layout.activity_look_china);
        TitleBarV3 titleBar = (TitleBarV3) findViewById(R.id.titleBar);
        titleBar.showTitle("看好中国");
        FragmentManager manager = getSupportFragmentManager();
        lookChinaFragment = (LookChinaFragment) manager.findFragmentById(R.id.main_context);
        if (lookChinaFragment == null) {
            FragmentTransaction ft = manager.beginTransaction();
            lookChinaFragment = new LookChinaFragment();
            ft.add(R.id.main_context, lookChinaFragment);
            // Commit allowing state loss so the fragment is added even if state was already saved; it
            // is added only when no restored copy exists.
            ft.commitAllowingStateLoss();
        }
    }
}
