/*
 * Shows a paged, pull-to-refresh list of quick news items for a chosen date. Each load goes
 * through mControl.getQuickMsg with the page flag and the date. onSuccess reads the stored result,
 * advances nextPageFlag from its next id and appends the items to list. Picking a date in
 * CalendarActivity clears the list and restarts paging from an empty flag. If the server reports
 * no messages for that date, the date switches to the one it returned.
 */
package com.belderix.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.belderix.R;
import com.belderix.activity.CalendarActivity;
import com.belderix.activity.MainActivity;
import com.belderix.base.control.SingleControl;
import com.belderix.fragment.base.BasePullToRefreshNHFFragment;
import com.belderix.module.QuickMsgEntity;
import com.belderix.utils.DateUtils;
import com.belderix.utils.ToastUtil;
import com.belderix.utils.UiShowUtil;
import com.belderix.view.QuickMsgItemView;
import com.belderix.view.QuickMsgItemView_;
import com.belderix.view.v3.TitleBarV3;

public class QuickMSGFragment extends BasePullToRefreshNHFFragment<QuickMsgEntity.DatesBean, SingleControl> implements View.OnClickListener,MainActivity.IMainRefresh {
    /**
     * Empty means no date has been chosen yet; it is set from the calendar result or from the
     * server's fallback time.
     */
    public String date = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_quick_msg;
    }

    public static QuickMSGFragment newInstance() {
        return new QuickMSGFragment();
    }

    private float density;
    private int width;
    private int height;
    int radius;
    private TextView quickMsgDateView;

    @Override
    public void initViews(View mView) {
        radius = 30;
        density = getResources().getDisplayMetrics().density;

        quickMsgDateView = (TextView) mView.findViewById(R.id.quick_msg_date);
        titleBar.showTitle("快讯");
        titleBar.showRight("", R.drawable.calendar);
        titleBar.getLeftView().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // BOTH allows pulling from the top and from the bottom.
        setPullToRefreshMode(PullToRefreshBase.Mode.BOTH);

        emptyView.setVisibility(View.GONE);
        mListView.setClipToPadding(false);
        mListView.setVerticalScrollBarEnabled(false);

        // The first page is requested as soon as the views are set up.
        loadData();

        titleBar.setTitleBarClickListener(new TitleBarV3.TitleBarClickListener() {
            @Override
            public void onBarClick(int position) {
                // Position 2 is the right-hand title bar button; other positions are ignored.
                switch (position) {
                    // 右侧日历按钮
                    case 2:
                        startActivityForResult(new Intent(getActivity(), CalendarActivity.class), 1);
                        break;
                }
            }
        });
    }


    @Override
    public View getItemView(int position, View mView, ViewGroup group) {
        if (mView == null) {
            mView = QuickMsgItemView_.build(getActivity());
        }
        ((QuickMsgItemView) mView).setData(list.get(position));
        return mView;
    }

    @Override
    public void loadData() {
        UiShowUtil.showDialog(mActivity, true);
        mControl.getQuickMsg(nextPageFlag, date);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisible()) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result carrying an Intent is treated as a date pick, whatever the request or result
        // code.
        if (data != null) {
            mListView.setSelection(0);
            date = data.getExtras().getString("date");
            UiShowUtil.showDialog(mActivity, true);
            // Cleared before the request so that onSuccess appends onto an empty list rather than
            // onto the previous date's items.
            list.clear();
            adapter.notifyDataSetChanged();
            mControl.getQuickMsg("", date);
        }
    }

    @Override
    public void goRefresh() {
        UiShowUtil.showDialog(mActivity, true);
        mControl.getQuickMsg(nextPageFlag, date);
    }

    @Override
    public void onClick(View v) {
    }

    public void onSuccess() {
        UiShowUtil.cancelDialog();
        // Result of the last getQuickMsg call, stored under key 1 in the model.
        QuickMsgEntity entity = mModel.get(1);

        // With nothing to show, only the spinner is stopped; the date and page flag stay as they
        // were.
        if (entity == null || entity.getDates().size() == 0) {
            onRefreshComplete();
            return;
        }
        if (!entity.isHas_msg()) {
            // The returned time, formatted as yyyy-MM-dd, becomes the date for later pages; the
            // toast tells the user the queried date had no content and today's data is shown.
            date = DateUtils.getDateStr(entity.getTime(), "yyyy-MM-dd");
            ToastUtil.showToastShort("您查询的日期没有内容,展示当前日期的数据！");
        }
        // The next request continues from this id.
        nextPageFlag = entity.getNextId() + "";

        list.addAll(entity.getDates());

        adapter.notifyDataSetChanged();

        onRefreshComplete();
        setPullToRefreshMode(PullToRefreshBase.Mode.BOTH);

    }

}
