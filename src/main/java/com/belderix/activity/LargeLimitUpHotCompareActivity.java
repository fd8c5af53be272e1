/*
 * Shows a comparison of limit-up hot spots: once views are bound, it sets a fixed title and hands
 * the list extra unchanged to LargeUpDownHotCompareView.setData.
 */
package com.belderix.activity;

import com.belderix.R;
import com.belderix.module.LimitUpItemEntity;
import com.belderix.view.LargeUpDownHotCompareView;
import com.belderix.view.v3.TitleBarV3;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.acitivity_large_limit_up_hot_compare)
public class LargeLimitUpHotCompareActivity extends BaseActivity {

    @ViewById
    LargeUpDownHotCompareView mLargeUpDownHotCompareView;

    /**
     * Injected from the launching intent's extras before initViews runs.
     */
    @Extra
    ArrayList<LimitUpItemEntity> list;
    @ViewById
    TitleBarV3 titleBar;

    @AfterViews
    void initViews(){
        titleBar.showTitle("今日涨停板热点");
        mLargeUpDownHotCompareView.setData(list);
    }
}
