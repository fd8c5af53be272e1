/*
 * Shows a paged feed of live items in a list, with items flagged as top moved to the front after
 * every merge. getAttentionListSuccess appends each page, and getRefreshSuccess takes newer items
 * and either holds them behind a tip bar or merges them at once. The paging flags, topFlag and
 * isFirstLoadData are state shared by those two handlers, loadData, refreshData and the timer
 * task, and the next request is built from them. startTask and stopTask manage one repeating poll
 * that asks for newer items.
 */
package com.belderix.fragment.v3;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.belderix.R;
import com.belderix.base.control.SingleControl;
import com.belderix.fragment.base.BasePullToRefreshNHFFragment;
import com.belderix.module.LiveEntityV3;
import com.belderix.module.v3.LiveV3Entites;
import com.belderix.utils.IsArticleReadUtil;
import com.belderix.utils.PeriodTimerUtil;
import com.belderix.utils.StringUtils;
import com.belderix.utils.UiShowUtil;
import com.belderix.view.v3.LiveItemView;
import com.belderix.view.v3.LiveItemView_;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TimerTask;

public class LiveFragmentV3 extends BasePullToRefreshNHFFragment<LiveEntityV3,SingleControl> {

    private TextView tvTip;//顶部通知
    /**
     * Holds newer items withheld while the parent's tab is visible; each new batch is put in front
     * of earlier ones, and the tip click or a hidden-tab refresh moves all of them into list.
     */
    private List<LiveEntityV3> cacheList = new ArrayList<>();//缓存列表
    private boolean isRefresh=false;//是否正在刷新
    /**
     * Set by the first non-empty page and by each refresh response; the timer task sends no
     * request while it is empty.
     */
    private String prevPageFlag = "";//上一页标志
    private String nextPageFlag = "";//下一页标志
    private boolean isFirstLoadData = true;//是否是第一次加载数据
    TimerTask attentionTimerTask;//刷新定时器
    private boolean isTaskRuning=false;//计时器是否工作中
    /**
     * Id of the first item of the latest batch when that item is top; refreshData clears it to an
     * empty string.
     */
    String topFlag ;//置顶标志

    public static LiveFragmentV3 newInstance(){
        return new LiveFragmentV3();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.live_layout;
    }

    /**
     *  初始化视图：listview分割线设制
     */
    @Override
    protected void initViews(View mView) {
        // With density 3 the divider is inset 45 px from the left and is 3 px tall.
        int margin = (int) (getDensity() * 15);
        InsetDrawable insetDrawable = new InsetDrawable(
                new ColorDrawable(0xffe8e8e8), margin, 0, 0, 0);
        mListView.setDivider(insetDrawable);
        mListView.setDividerHeight((int)getDensity());
        // Only loading at the end is enabled; a refresh from the top comes from the parent calling
        // refreshData(0).
        setPullToRefreshMode(PullToRefreshBase.Mode.PULL_FROM_END);//设置成只能上拉加载模式
        titleBar.setVisibility(View.GONE);
        tvTip = (TextView) mView.findViewById(R.id.tvTip);
        tvTip.setOnClickListener((v)->{
            tvTip.setVisibility(View.GONE);
            list.addAll(0, cacheList);
            cacheList.clear();
            // The comparator returns -1 when only lhs is top, 1 when only rhs is top, and 0
            // otherwise, so it moves top items forward and keeps the rest in place because the
            // sort is stable.
            Collections.sort(list, (lhs, rhs) -> {
                if (lhs.isTop() == rhs.isTop()) {
                    return 0;
                } else {
                    return lhs.isTop() ? -1 : 1;
                }
            });
            adapter.notifyDataSetChanged();
            mListView.smoothScrollToPosition(0);
        });

        UiShowUtil.showDialog(mActivity, true);
        loadData();
    }


    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LiveItemView_.build(mActivity);
        }
        LiveItemView liveView = (LiveItemView) convertView;
        liveView.setData(list.get(position));
        return convertView;
    }

    @Override
    public void loadData() {
        // A non-empty nextPageFlag means a page after the first is being asked for, so only those
        // requests are counted as load-more events.
        if(!TextUtils.isEmpty(nextPageFlag)){
            MobclickAgent.onEvent(getActivity(), "load_more");
        }
        mControl.getAttentionList("0", false, prevPageFlag, nextPageFlag,topFlag);

    }
    /**
     * 加载数据成功
     */
    public void getAttentionListSuccess() {
        isRefresh=false;
        // A first load, including one after refreshData reset the flag, replaces the whole list
        // instead of appending.
        if(isFirstLoadData){
            list=new ArrayList<>();
        }
        LiveV3Entites entities=mModel.get(1);
        // On a null or empty batch only the pull-to-refresh is ended; isFirstLoadData stays true,
        // so the next successful page again replaces the list.
        if(entities!=null&&entities.getList().size()!=0){
            if(isFirstLoadData){
                prevPageFlag=entities.getPrevPageFlag();
                isFirstLoadData = false;
            }
            nextPageFlag=entities.getNextPageFlag();
            // Read marks are applied before the items reach the list, so rows are built with their
            // read state.
            setRead(entities.getList());
            list.addAll(entities.getList());
            if(entities.getList().size()>0&&entities.getList().get(0).isTop()){
                topFlag=entities.getList().get(0).getId()+"";
            }
            Collections.sort(list, (lhs, rhs) -> {
                if (lhs.isTop() == rhs.isTop()) {
                    return 0;
                } else {
                    return lhs.isTop() ? -1 : 1;
                }
            });
            adapter.notifyDataSetChanged();
            onRefreshComplete();
        }else{
            onRefreshComplete();
        }
    }

    /**
     * 顶部刷新更新数据成功
     */
    public void getRefreshSuccess() {
        if(isFirstLoadData){
            list=new ArrayList<>();
        }
        // The cast ties this fragment to a MainNewFragmentV3 parent; any other parent throws
        // ClassCastException.
        boolean isListVisible=(((MainNewFragmentV3) getParentFragment()).isTabVisible());
        LiveV3Entites entities=mModel.get(2);
        if(entities!=null){
            isRefresh=false;
            prevPageFlag=entities.getPrevPageFlag();
            if(entities.getList().size()>0&&entities.getList().get(0).isTop()){
                topFlag=entities.getList().get(0).getId()+"";
            }
            // While the list is visible new items are only counted in the tip, e.g. 3 cached plus
            // a batch of 2 shows 5, so the rows do not shift under the user.
            if(isListVisible){
                if(entities.getList().size()>0){
                    cacheList.addAll(0, entities.getList());
                    tvTip.setText(cacheList.size()+"条新消息");
                    tvTip.setVisibility(View.VISIBLE);
                }
            }else{
                // When the tab is not visible the cache and the new batch go straight to the top
                // of list, with the same top-first ordering.
                tvTip.setVisibility(View.GONE);
                cacheList.addAll(0, entities.getList());
                list.addAll(0,cacheList);
                cacheList.clear();
                Collections.sort(list, (lhs, rhs) -> {
                    if (lhs.isTop() == rhs.isTop()) {
                        return 0;
                    } else {
                        return lhs.isTop() ? -1 : 1;
                    }
                });

                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 网络错误
     */
    public void onNetWorkError() {
        isRefresh=false;
        onRefreshComplete();
        cancelLoadingDialog();
    }
    /**
     * 启动计时器
     */
    public void startTask(){
        // Stopping a running task first keeps at most one poll scheduled by this fragment.
        if(isTaskRuning){
            stopTask();
        }
        isTaskRuning=true;
        attentionTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Polling waits until a page or refresh has set prevPageFlag; this request passes
                // true where loadData and refreshData pass false.
                if(StringUtils.isNotEmpty(prevPageFlag)){
                    mControl.getAttentionList(String.valueOf(0), true, prevPageFlag, nextPageFlag,topFlag);
                }
            }
        };
        // Both timing arguments are 5000 ms.
        PeriodTimerUtil.startTask(attentionTimerTask, 5 * 1000, 5 * 1000);
    }
    /**
     * 关掉计时器
     */
    public void stopTask(){
        isTaskRuning=false;
        PeriodTimerUtil.stopTask(attentionTimerTask);
    }
    /**
     * 已阅读
     * @param list
     */
    private void setRead(List<LiveEntityV3> list) {
        // With no read ids recorded the loop is skipped; otherwise each id is matched as a string
        // and only ever set to read, never cleared.
        if (IsArticleReadUtil.getReadCount() > 0) {
            for (LiveEntityV3 item : list){
                if(IsArticleReadUtil.isRead(item.getId() + "")){
                    item.setRead(true);
                }
            }
        }
    }
    /**
     * 刷新数据
     */
    public void refreshData(int position){
        UiShowUtil.showDialog(getActivity(), true);
        // The loading dialog is shown for any position, but only position 0 sends a request.
        if(position==0){//0：顶部刷新
            refreshData();
        }
    }
    private void refreshData(){
        // Clearing the flags makes the next success a first load that replaces list; they are
        // cleared even when a request is still outstanding.
        prevPageFlag="";
        isFirstLoadData=true;
        nextPageFlag="";
        topFlag="";
        cacheList.clear();
        // The isRefresh flag blocks a second request until a response or a network error clears it.
        if(!isRefresh){
            mControl.getAttentionList(String.valueOf(0), false, prevPageFlag, nextPageFlag,topFlag);
            isRefresh=true;
        }
    }

}
