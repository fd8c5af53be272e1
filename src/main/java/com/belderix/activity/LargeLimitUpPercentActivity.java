/*
 * Builds a breakdown of limit-up counts: a pie chart of the counts plus a legend of item views
 * spread over three columns, each with a color and its share of the total. All of it happens once
 * in initViews, after AndroidAnnotations injects the extras and views; a type outside the
 * continuous-to-first-time range closes the activity.
 */
package com.belderix.activity;

import android.graphics.Color;
import android.widget.LinearLayout;

import com.belderix.R;
import com.belderix.module.LimitUpItemEntity;
import com.belderix.utils.DoubleUtil;
import com.belderix.view.LimitUpIndustryItemView;
import com.belderix.view.LimitUpIndustryItemView_;
import com.belderix.view.LimitUpPercentPieChartView;
import com.belderix.view.v3.TitleBarV3;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_large_limit_up_percent)
public class LargeLimitUpPercentActivity extends BaseActivity {

    @Extra
    ArrayList<LimitUpItemEntity> list;
    @Extra
    int type;
    @Extra
    String text;
    @ViewById
    TitleBarV3 titleBar;

    @ViewById
    LimitUpPercentPieChartView mLimitUpPercentPieChartView;

    @ViewById
    LinearLayout llContainerLeft;
    @ViewById
    LinearLayout llContainerMid;
    @ViewById
    LinearLayout llContainerRight;
    private String[] colors;
    private String[] specialColors;

    @AfterViews
    void initViews() {
        // Accepts only types 102 and 103, the inclusive range between the two constants.
        if (type >= LimitUpIndustryStockListActivity.TYPE_INDUSTRY_CONTINUOUS && type <= LimitUpIndustryStockListActivity.TYPE_INDUSTRY_FIRST_TIME) {
            colors = getResources().getStringArray(R.array.limit_up_pie_colors);
            specialColors = getResources().getStringArray(R.array.limit_up_special_colors);
            titleBar.showTitle(text);
            if (list != null && list.size() != 0) {
                // Counts are copied into a long array so the pie chart and the percentage step
                // share them; total is their sum.
                long[] colValues = new long[list.size()];
                long total = 0;
                int j;
                for (j = 0; j < list.size(); j++) {
                    colValues[j] = list.get(j).getCount();
                    total += colValues[j];
                    mLimitUpPercentPieChartView.setData(colValues);
                }
                int colorPos = 0;
                for (j = 0; j < list.size(); j++) {
                    LimitUpIndustryItemView itemView = LimitUpIndustryItemView_.build(this);
                    int color;
                    // Only the first three entries can get a special color, and only when their
                    // count exceeds 3. colorPos counts the special colors used, so the normal
                    // palette still starts at index 0. Example with counts 5,2,4,1: special[0],
                    // colors[0], special[2], colors[1].
                    if (j < 3 && colValues[j] > 3) {
                        color = Color.parseColor(specialColors[j]);
                        colorPos++;
                    } else {
                        color = Color.parseColor(colors[j - colorPos]);
                    }

                    // The share is count times 100 over total, so 3 of 12 gives 25; DoubleUtil
                    // formats it and a percent sign is appended.
                    itemView.setData(type, color, list.get(j).getCode(), list.get(j).getName(), DoubleUtil.formatDoubleDot2(list.get(j).getCount() * 100f / total) + "%");

                    // Item views are dealt round-robin: indices 0,3,6 go left, 1,4 middle, 2,5
                    // right.
                    if (j % 3 == 0) {
                        llContainerLeft.addView(itemView);
                    } else if (j % 3 == 1) {
                        llContainerMid.addView(itemView);
                    } else {
                        llContainerRight.addView(itemView);
                    }

                }
            }
        } else {
            finish();
        }
    }
}
