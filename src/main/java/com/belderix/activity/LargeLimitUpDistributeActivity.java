/*
 * Shows a large limit-up distribution view. The title comes from the text extra, and the view is
 * filled with the type and list extras passed in the intent.
 */
package com.belderix.activity;

import com.belderix.R;
import com.belderix.module.LimitUpItemEntity;
import com.belderix.view.LimitUpDistributeView;
import com.belderix.view.v3.TitleBarV3;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_large_limit_up_distribute)
public class LargeLimitUpDistributeActivity extends BaseActivity {
    @Extra
    ArrayList<LimitUpItemEntity> list;
    @Extra
    String text;
    @Extra
    int type;

    @ViewById
    LimitUpDistributeView mLargeLimitUpDistributeView;
    @ViewById
    TitleBarV3 titleBar;

    @AfterViews
    void initViews() {
        titleBar.showTitle(text);
        // The list extra is passed as it arrived, with the type extra and a fixed 1 as the second
        // argument.
        mLargeLimitUpDistributeView.setData(type, 1, list);
    }
}
