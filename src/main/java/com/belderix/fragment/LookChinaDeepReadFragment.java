/*
 * Lists deep-interpretation articles, loads more pages when the user pulls from the bottom, and
 * can poll for updates. Every request goes through mControl.getDeepInterpretationInfo with the
 * nextPageFlag cursor, and results are read from mModel under "deepinterpretation" in
 * onNetSuccess. isFirstLoadData decides whether a result replaces the list or is appended to it.
 * refreshData resets both the flag and the cursor. startTask repeats the same request on a
 * 5-second period through PeriodTimerUtil, and stopTask cancels it.
 */
package com.belderix.fragment;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.belderix.R;
import com.belderix.base.control.SingleControl;
import com.belderix.fragment.base.BasePullToRefreshNHFFragment;
import com.belderix.module.v4.DeepInterpretationEntityBean;
import com.belderix.utils.PeriodTimerUtil;
import com.belderix.utils.UiShowUtil;
import com.belderix.view.DeepInterpretationItemView;
import com.belderix.view.DeepInterpretationItemView_;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.TimerTask;

public class LookChinaDeepReadFragment extends BasePullToRefreshNHFFragment<DeepInterpretationEntityBean.ListBean, SingleControl> {
    /**
     * An empty string means the first page; loadData treats a non-empty value as loading more.
     */
    private String nextPageFlag = "";
    /**
     * Stays true until a non-empty page arrives; while it is true, onNetSuccess replaces the list
     * rather than appending.
     */
    private boolean isFirstLoadData = true;

    //轮询任务
    TimerTask attentionTimerTask;

    /**
     * Lets startTask stop a running task before scheduling a new one, so two timers never poll at
     * once.
     */
    private boolean isTaskRuning = false;

    /**
     * Factory method to create a new instance of this fragment.
     *
     * @return A new instance of fragment LookChinaDeepReadFragment.
     */
    public static LookChinaDeepReadFragment newInstance() {
        return new LookChinaDeepReadFragment();
    }

    public LookChinaDeepReadFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_layout;
    }

    @Override
    protected void initViews(View mView) {
        // The divider is inset 15 dp from the left and is 1 dp high; at density 2 that is a 30 px
        // inset and 2 px height.
        int left = (int) (getDensity() * 15);
        InsetDrawable insetDrawable = new InsetDrawable(new ColorDrawable(0xffe8e8e8), left, 0, 0, 0);
        mListView.setDivider(insetDrawable);
        mListView.setDividerHeight((int) (getDensity()));
        // Pulling works only from the end, for loading more; reloading from the top goes through
        // refreshData.
        setPullToRefreshMode(PullToRefreshBase.Mode.PULL_FROM_END);
        UiShowUtil.showDialog(mActivity, true);
        titleBar.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        loadData();
    }

    @Override
    protected View getItemView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = DeepInterpretationItemView_.build(mActivity);
        }
        DeepInterpretationItemView descriptionView = (DeepInterpretationItemView) view;

        DeepInterpretationEntityBean.ListBean entity = list.get(position);
        descriptionView.setData(entity);
        return view;
    }

    @Override
    protected void loadData() {
        // The "load_more" event is logged only when a cursor is set, so the first page is not
        // counted.
        if (!TextUtils.isEmpty(nextPageFlag)) {
            MobclickAgent.onEvent(getActivity(), "load_more");
        }
        mControl.getDeepInterpretationInfo(nextPageFlag);
    }

    public void onNetSuccess() {
        if (isFirstLoadData) {
            list = new ArrayList<DeepInterpretationEntityBean.ListBean>();
        }
        DeepInterpretationEntityBean itemBeans = (DeepInterpretationEntityBean) mModel.get("deepinterpretation");
        // An empty or missing page ends the refresh without touching the cursor; after a refresh
        // the list shows empty, and isFirstLoadData stays set, so the list is still replaced on
        // the next non-empty result.
        if (itemBeans == null || itemBeans.getArticles().size() == 0) {
            adapter.notifyDataSetChanged();
            onRefreshComplete();
            return;
        }
        // After the first non-empty page, later pages append: a first page of 10 articles followed
        // by a page of 10 shows 20.
        if (isFirstLoadData)
            isFirstLoadData = false;
        nextPageFlag = itemBeans.getNextid();
        list.addAll(itemBeans.getArticles());
        adapter.notifyDataSetChanged();
        onRefreshComplete();
    }

    public void onNetWorkError() {
        onRefreshComplete();
        // Also dismisses the loading dialog that initViews or refreshData opened.
        cancelLoadingDialog();
    }

    //开启轮询
    public void startTask() {
        if (isTaskRuning)
            stopTask();
        isTaskRuning = true;
        // The task sends the current cursor, so each poll asks for the page after the last one
        // loaded, not the first page.
        attentionTimerTask = new TimerTask() {
            @Override
            public void run() {
                mControl.getDeepInterpretationInfo(nextPageFlag);
            }
        };
        // Both the first delay and the period are 5 * 1000 ms.
        PeriodTimerUtil.startTask(attentionTimerTask, 5 * 1000, 5 * 1000);
    }

    //关闭轮询
    public void stopTask() {
        isTaskRuning = false;
        PeriodTimerUtil.stopTask(attentionTimerTask);
    }

    //下拉刷新
    public void refreshData(int tab) {
        // The dialog is shown for any tab, but only tab 0 sends a request.
        UiShowUtil.showDialog(getActivity(), true);
        if (tab == 0) {  //显示数据
            refreshData();
        }
    }

    /**
     * Resets the flag and the cursor before the request, so onNetSuccess replaces the whole list
     * with the first page.
     */
    private void refreshData() {
        isFirstLoadData = true;
        nextPageFlag = "";
        mControl.getDeepInterpretationInfo(nextPageFlag);
    }

}
