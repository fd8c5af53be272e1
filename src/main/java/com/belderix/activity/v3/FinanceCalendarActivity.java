/*
 * Shows a paged finance calendar in one of two modes chosen by the intent's "type" extra: upcoming
 * entries (TYPE_NEW) or history (TYPE_HISTORY). The new mode adds a title-bar button that opens
 * this same activity in history mode, and any other type closes the screen at once. loadData
 * requests the chosen mode with the current nextPageFlag. getFinanceCalendar reads the result from
 * mModel, keeps its next id as the flag for the following request and appends the dates. More
 * pages load by pulling from the end of the list.
 */
package com.belderix.activity.v3;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.belderix.R;
import com.belderix.activity.base.BasePullToRefreshNHFActivity;
import com.belderix.base.control.SingleControl;
import com.belderix.module.FinanceCalendarEntity;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.StringUtils;
import com.belderix.utils.UiShowUtil;
import com.belderix.view.v3.FinanceCalendarItemContainerView;
import com.belderix.view.v3.FinanceCalendarItemContainerView_;

public class FinanceCalendarActivity extends BasePullToRefreshNHFActivity<FinanceCalendarEntity.DatesBean, SingleControl> {

    public static final int TYPE_NEW = 0; //new finance calendar
    public static final int TYPE_HISTORY = 1; //history finance calendar
    /**
     * Is -1 when the extra is missing, which makes initViews finish the activity.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_finance_calendar;
    }

    @Override
    protected void initViews() {
        type = getIntent().getIntExtra("type", -1);
        switch (type) {
            case TYPE_NEW:
                titleBar.showRight("回顾历史");
                titleBar.showTitle("财经日历");
                // 0: left button, 2: right button
                titleBar.setTitleBarClickListener(position -> {
                    if (position == 0) {
                        this.finish();
                    } else if (position == 2) {
                        ActivityUtil.goFinanceCalendarActivity(this, FinanceCalendarActivity.TYPE_HISTORY);
                    }
                });
                break;
            case TYPE_HISTORY:
                titleBar.showTitle("回顾历史");
                break;
            default:
                // The return skips the list setup and the first request, so a screen that is
                // closing sends nothing.
                this.finish();
                return;
        }

        mListView.setDivider(null);
        mListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        UiShowUtil.cancelDialog();
        hideEmptyView();
        // Pulling is allowed only from the end of the list, which fits paging that appends to the
        // bottom.
        setPullToRefreshMode(PullToRefreshBase.Mode.PULL_FROM_END);
        loadData();
    }


    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are built once and reused; each shows one date entry through setData.
            convertView = FinanceCalendarItemContainerView_.build(this);
        }
        if (type == TYPE_NEW) {
            if (position == 0) {

                ((FinanceCalendarItemContainerView) convertView).setData(list.get(position));
            } else {
                ((FinanceCalendarItemContainerView) convertView).setData(list.get(position));

            }
        } else {
            ((FinanceCalendarItemContainerView) convertView).setData(list.get(position));
        }
        return convertView;
    }

    @Override
    protected void loadData() {
        // Any type other than TYPE_NEW asks for history; initViews has already finished the
        // activity for values other than 0 and 1.
        if (type == TYPE_NEW) {
            mControl.getFinanceCalendar(TYPE_NEW, nextPageFlag);

        } else {

            mControl.getFinanceCalendar(TYPE_HISTORY, nextPageFlag);

        }
    }

    public void getFinanceCalendar() {
        // The refresh indicator and dialog are cleared before the null check, so a missing result
        // still ends the refresh.
        onRefreshComplete();
        cancelLoadingDialog();
        FinanceCalendarEntity mFinanceCalendarEntity = (FinanceCalendarEntity) mModel.get(1);
        if (mFinanceCalendarEntity != null) {
            // The next id becomes the paging flag, so the following loadData continues after this
            // page.
            nextPageFlag = StringUtils.returnStr(mFinanceCalendarEntity.getNextId());
            adapter.addData(mFinanceCalendarEntity.getDates());
        }

    }

}
