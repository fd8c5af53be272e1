/*
 * Fills a card that shows how limit-up stocks split across industries, for one of two list kinds.
 * setData takes a kind code and a list, resets the titles, feeds the counts to the pie chart and
 * builds up to six legend rows. The legend picks colors by the same count-above-3 rule the pie
 * chart uses. The list is kept so the more link can open a larger page with it, and
 * getAnimatorView hands out the pie chart so callers can run its reveal animation. View fields are
 * filled only once the layout is inflated, so setData must come after that.
 */
package com.belderix.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.LimitUpItemEntity;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.DoubleUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.limit_up_percent)
public class LimitUpIndustryPercent extends LinearLayout {

    @ViewById
    TextView title;
    @ViewById
    TextView secondTitle;
    @ViewById
    TextView more;
    @ViewById
    LimitUpPercentPieChartView tradePieChartView;
    @ViewById
    LinearLayout itemContainerLeft, itemContainerRight;
    @ViewById
    RelativeLayout contentView;
    @ViewById
    TextView emptyTipView;

    private ArrayList<LimitUpItemEntity> mList;
    /**
     * Stays -1 until setData receives a valid kind, and is what more() passes on.
     */
    private int type = -1;
    /**
     * Index into titles and secondTitles: 0 for kind 102, 1 for kind 103.
     */
    private int position;
    private List<String> titles = Arrays.asList("连续涨停行业占比", "首次涨停行业占比");
    private List<String> secondTitles = Arrays.asList("（只统计老股票）", "（只统计老股票）");
    /**
     * Field initializers run after the LinearLayout constructor, so getResources() already works
     * here.
     */
    private String[] colors = getResources().getStringArray(R.array.limit_up_pie_colors);
    private String[] specialColors = getResources().getStringArray(R.array.limit_up_special_colors);


    public LimitUpIndustryPercent(Context context) {
        this(context, null);
    }

    public LimitUpIndustryPercent(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LimitUpIndustryPercent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setData(int t, List<LimitUpItemEntity> list) {
        // Kinds outside 102..103 are ignored entirely, leaving the previous content on screen.
        if (t >= 102 && t <= 103) {
            type = t;
            position = t - 102;
            // Copied so later changes to the caller's list do not alter what more() opens.
            mList = list == null ? null : new ArrayList<LimitUpItemEntity>(list);
            // Cleared on every call so old legend rows never stack up with new ones.
            itemContainerLeft.removeAllViews();
            itemContainerRight.removeAllViews();
            title.setText(titles.get(position));
            secondTitle.setText(secondTitles.get(position));
            if (list != null && list.size() != 0) {
                emptyTipView.setVisibility(GONE);
                // Only six legend rows are built, so the more link appears once there are seven or
                // more entries.
                if (list.size() > 6) {
                    more.setVisibility(VISIBLE);
                } else {
                    more.setVisibility(GONE);
                }

                contentView.setVisibility(VISIBLE);


                // For counts 5, 3 and 2 the sum is 10; the pie chart works out its own fractions
                // from the same array.
                long[] data = new long[list.size()];
                long sum = 0;
                for (int i = 0; i < list.size(); i++) {
                    data[i] = list.get(i).getCount();
                    sum += data[i];
                }
                tradePieChartView.setData(data);

                com.belderix.view.LimitUpIndustryItemView itemView;
                int special = 0;
                for (int i = 0; i < list.size(); i++) {
                    if (i < 6) {
                        itemView = com.belderix.view.LimitUpIndustryItemView_.build(getContext());
                        itemView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        int color;
                        // A count above 3 in the first three places takes a special color and
                        // shifts later rows back in colors: counts 5, 3, 2 give specialColors[0],
                        // then colors[0] and colors[1].
                        if (i < 3 && data[i] > 3) {
                            color = Color.parseColor(specialColors[i]);
                            special++;
                        } else {
                            color = Color.parseColor(colors[i - special]);
                        }
                        // With sum 10 and count 5 the share is 50 before DoubleUtil formats it and
                        // the percent sign is added.
                        itemView.setData(t, color,
                                list.get(i).getCode(),
                                list.get(i).getName(),
                                DoubleUtil.formatDoubleDot2(list.get(i).getCount() * 100f / sum) + "%");
                        // Even indexes go to the left column and odd ones to the right, so six
                        // entries fill three rows in each.
                        if (i % 2 == 0) {
                            itemContainerLeft.addView(itemView);
                        } else {
                            itemContainerRight.addView(itemView);
                        }
                    }
                }
            } else {
                // A null or empty list shows the tip and hides both the chart area and the more
                // link.
                emptyTipView.setVisibility(VISIBLE);
                more.setVisibility(GONE);
                contentView.setVisibility(GONE);
            }
        }
    }

    @Click
    void more() {
        if (mList != null) {
            ActivityUtil.goLargeLimitUpPercentActivity((Activity) getContext(),
                    type,
                    titles.get(position),
                    mList);
        }
    }

    /**
     * Returned as the base type so callers can start or replay the chart's reveal without knowing
     * its concrete class.
     */
    public BaseLimitUpAnimatorView getAnimatorView() {
        return tradePieChartView;
    }
}
