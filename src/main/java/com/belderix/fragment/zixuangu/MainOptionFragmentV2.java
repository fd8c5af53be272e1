/*
 * Shows the user's saved stock list and keeps it refreshed. Each load goes through
 * mControl.getStockList. getStockListSuccess then reads list slot 1 from mModel, switches between
 * the data layout and the empty layout, and tells the parent MarketFragment whether to show its
 * edit action. A TimerTask repeats the load every five seconds; it is started when the fragment is
 * un-hidden and stopped on pause or hide. onResume, gotoRefresh and the error views each trigger a
 * single load.
 */
package com.belderix.fragment.zixuangu;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.orhanobut.logger.Logger;
import com.belderix.R;
import com.belderix.activity.zixuangu.SearchGuPiaoActivityV2_;
import com.belderix.base.control.SingleControl;
import com.belderix.fragment.BaseFragment;
import com.belderix.fragment.v3.MarketFragment;
import com.belderix.module.StockEntity;
import com.belderix.utils.NetErrorUtils;
import com.belderix.utils.PeriodTimerUtil;
import com.belderix.utils.UiShowUtil;
import com.belderix.view.StockSortView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.TimerTask;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_zixuangu)
public class MainOptionFragmentV2 extends BaseFragment<SingleControl> implements MarketFragment.IRefresh {
    @ViewById
    StockSortView stockSortView;
    @ViewById
    LinearLayout ll_data, ll_no_data;
    @ViewById
    View error_network, error_services;

    ArrayList<StockEntity> dataList;

    /**
     * The first timed reload waits 5000 ms, then it repeats every 5000 ms.
     */
    private final long delayedTime = 5000L;
    private final long period = 5000L;
    TimerTask task;
    private NetErrorUtils netErrorUtils;

    @AfterViews
    public void initView() {
        // errorOnclick is set by a field initializer, so it already holds its listener when this
        // runs after view injection.
        netErrorUtils = new NetErrorUtils(error_network, error_services, errorOnclick, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        UiShowUtil.showDialog(getActivity(), true);
        loadData();
    }

    public void loadData() {
        mControl.getStockList();
    }

    public void getStockListSuccess() {
        UiShowUtil.cancelDialog();
        // The cast requires model list slot 1 to be an ArrayList of StockEntity; null or an empty
        // list takes the no-data branch and hides the edit action.
        dataList = (ArrayList<StockEntity>) mModel.getList(1);
        if (dataList == null || dataList.size() <= 0) {
            ll_data.setVisibility(View.GONE);
            ll_no_data.setVisibility(View.VISIBLE);
            showEditAction(false);
        } else {
            ll_data.setVisibility(View.VISIBLE);
            ll_no_data.setVisibility(View.GONE);
            stockSortView.setData(dataList);
            showEditAction(true);
        }
    }

    @Click
    void iv_add() {
        MobclickAgent.onEvent(getActivity(), "stock_add");
        // Request code 23 marks the result coming back from the search screen.
        startActivityForResult(new Intent(getActivity(), SearchGuPiaoActivityV2_.class).putExtra("pid", 0l).putExtra("type", 1), 23);
    }

    private void showEditAction(boolean isShowEditAction) {
        // The edit action is only updated while this fragment is visible, and the parent must be a
        // MarketFragment or the cast throws.
        if (!isHidden())
            ((MarketFragment) getParentFragment()).showEditAction(isShowEditAction);
    }

    public ArrayList<StockEntity> getDataList() {
        return dataList;
    }

    public void startTask() {
        // The current task is handed to stopTask before the field is replaced, so the earlier task
        // still gets a stop call.
        stopTask();
        task = new TimerTask() {
            @Override
            public void run() {
                loadData();
            }
        };
        PeriodTimerUtil.startTask(task, delayedTime, period);
        Logger.i("Task,start the task");
    }

    public void stopTask() {
        Logger.i("Task,stop the task");
        PeriodTimerUtil.stopTask(task);
    }

    @Override
    public void onPause() {
        super.onPause();
        stopTask();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            stopTask();
        } else {
            startTask();
        }
    }

    @Override
    public void gotoRefresh() {
        // The parent uses this to ask for a manual reload, which shows the progress dialog the
        // same way onResume does.
        UiShowUtil.showDialog(getActivity(), true);
        loadData();
    }

    private View.OnClickListener errorOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both error views recover the same way: hide the error view, then reload.
            switch (v.getId()) {
                case R.id.error_network:
                    if (netErrorUtils != null) {
                        netErrorUtils.hideErrorView();
                    }
                    loadData();
                    break;
                case R.id.error_services:
                    if (netErrorUtils != null) {
                        netErrorUtils.hideErrorView();
                    }
                    loadData();
                    break;
            }
        }
    };
}
