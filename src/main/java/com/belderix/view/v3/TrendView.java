/*
 * Shows a three-tab indicator above a pie chart. setData stores one value per tab and resets the
 * indicator to the first tab, and each tab selection hands that tab's value and index to the pie.
 * initView styles the indicator and wires the listener once the child views are bound.
 */
package com.belderix.view.v3;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.belderix.R;
import com.belderix.view.PieView;
import com.belderix.view.TabIndicatorViewV2;

import java.util.Arrays;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * Description:趋势视图
 */
@EViewGroup(R.layout.trend_view)
public class TrendView extends LinearLayout {
    @ViewById
    TabIndicatorViewV2 tabIndicatorView;
    @ViewById
    PieView pieView;

    /**
     * One value per tab, in tab order; null until setData.
     */
    private int[] values;

    public TrendView(Context context) {
        this(context, null);
    }

    public TrendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @AfterViews
    void initView() {
        tabIndicatorView.setType(2);
        tabIndicatorView.setTextSize(15);
        tabIndicatorView.setRadius(13);
        tabIndicatorView.setTitles(Arrays.asList("短线趋势", "中线趋势", "长线趋势"));
        tabIndicatorView.setOnTabSelectedListener(new TabIndicatorViewV2.OnTabSelectedListener() {
            @Override
            public void onTabReselected(int position) {

            }

            @Override
            public void onTabSelected(int position) {
                // Any array whose length is not three is ignored, so a position of 0 to 2 never
                // indexes past its end.
                if (values != null && values.length == 3) {
                    pieView.setValue(values[position], position);
                }
            }
        });
    }


    public void setData(int[] values) {
        this.values = values;
        tabIndicatorView.selectPosition(0, false);
    }
}
