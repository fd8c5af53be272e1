/*
 * Title card for one limit-up distribution list: setData picks a title and subtitle by type (100
 * to 103), then shows either an empty tip or the chart child filled with the list, plus a "more"
 * link when there are over six entries. Tapping "more" opens a larger activity with the stored
 * type, title and list. The child view fields are filled by LimitUpDistributeItemView_, so setData
 * needs that binding done first.
 */
package com.belderix.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.LimitUpItemEntity;
import com.belderix.utils.ActivityUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 涨停行业分布的一个item
 */
@EViewGroup(R.layout.limit_up_distribute_item)
public class LimitUpDistributeItemView extends LinearLayout {

    @ViewById
    TextView title;
    @ViewById
    TextView secondTitle;
    @ViewById
    TextView more;
    @ViewById
    UpDownDistributeView mUpDownDistributeView;
    @ViewById
    TextView emptyTipView;

    /**
     * Assigned only for a type in 100..103 with a non-empty list; a later empty or out-of-range
     * call leaves the earlier list here.
     */
    private ArrayList<LimitUpItemEntity> list;

    /**
     * Stays -1 until a list is stored; it is always set together with list, so more() can index
     * titles with type - 100 safely.
     */
    private int type = -1;

    public LimitUpDistributeItemView(Context context) {
        this(context, null);
    }

    public LimitUpDistributeItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LimitUpDistributeItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /**
     * Indexed by type - 100, so type 102 picks entry 2 of each; both lists need four entries to
     * cover 100..103.
     */
    List<String> titles = Arrays.asList("行业涨停分布", "今日热点透析", "连续涨停行业分布", "首次涨停行业分布");
    List<String> secondTitles = Arrays.asList("（全部涨停数据）", "（只统计老股票）", "（只统计老股票）", "（只统计老股票）");

    public void setData(int type, ArrayList<LimitUpItemEntity> list) {
        // Types outside 100..103 change nothing at all: no text, visibility or stored state.
        if (type >= 100 && type <= 103) {
            title.setText(titles.get(type - 100));
            secondTitle.setText(secondTitles.get(type - 100));

            // Null and empty lists get the same empty state.
            if (list != null && list.size() != 0) {
                emptyTipView.setVisibility(GONE);

                // Seven or more entries show "more"; exactly six hide it.
                if (list.size() > 6)
                    more.setVisibility(VISIBLE);
                else
                    more.setVisibility(GONE);

                mUpDownDistributeView.setVisibility(VISIBLE);
                mUpDownDistributeView.setData(type, list);
                this.type = type;
                this.list = list;
            } else {
                emptyTipView.setVisibility(VISIBLE);
                more.setVisibility(GONE);
                mUpDownDistributeView.setVisibility(GONE);
            }
        }
    }

    @Click
    void more() {
        // The cast assumes the view's Context is an Activity.
        if (list != null)
            ActivityUtil.goLargeLimitUpDistributeActivity((Activity) getContext(), type, titles.get(type - 100), list);
    }

    public BaseLimitUpAnimatorView getAnimatorView() {
        return mUpDownDistributeView;
    }
}
