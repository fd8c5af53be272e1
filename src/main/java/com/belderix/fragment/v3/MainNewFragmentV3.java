/*
 * Builds the home tab: a header view inside a sticky nav layout, a title bar whose menu button
 * opens a dialog, and a single child tab holding a LiveFragmentV3. initViews asks the control for
 * header data, and getMainPageHeaderInfo fills the header from the model. A pull on the header
 * refreshes both the header and the live list. Resume, pause and hide or show start and stop the
 * live list's poll timer.
 */
package com.belderix.fragment.v3;

import android.support.v4.app.Fragment;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.belderix.R;
import com.belderix.activity.MainActivity;
import com.belderix.base.control.SingleControl;
import com.belderix.fragment.base.BaseChildTabFragment;
import com.belderix.module.HomeIconEntity;
import com.belderix.module.v3.HomeOpinionEntity;
import com.belderix.utils.UiShowUtil;
import com.belderix.utils.dialog.AMainMenuDialog;
import com.belderix.view.v3.MainFirstView_;
import com.belderix.view.v3.StickNavHeaderRefreshCallback;
import com.belderix.view.v3.StickyNavLayoutV2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainNewFragmentV3 extends BaseChildTabFragment<SingleControl> implements MainActivity.IMainRefresh {
    private AMainMenuDialog mainMenuDialog;
    private StickyNavLayoutV2 stickyNavLayout;
    private MainFirstView_ mainFirstView;
    private List<Fragment> fragmentList;
    HomeOpinionEntity entity;

    /**
     * Called by the sticky nav layout when its header is pulled; it refreshes the header and then
     * the live list.
     */
    private StickNavHeaderRefreshCallback refreshCallback = () -> goAllRefresh();

    @Override
    protected int getLayoutId() {
        return R.layout.main_layout;
    }
    @Override
    protected void initViews(View mView) {
        mainMenuDialog = new AMainMenuDialog(getActivity());
        titleBar.setBackgroundResource(R.color.transparent);
        titleBar.showRight("", R.drawable.main_menu);
        titleBar.setTitleTextColor(getResources().getColor(R.color.white));
        // Only title bar position 2 opens the menu dialog.
        titleBar.setTitleBarClickListener((position)->{
            if (position == 2){
                mainMenuDialog.show();
            }
        });
        stickyNavLayout= (StickyNavLayoutV2) mView.findViewById(R.id.stickyNavLayout);
        stickyNavLayout.setHeaderRefreshCallback(refreshCallback);
        stickyNavLayout.enableHeaderRefresh = true;
        mainFirstView= (MainFirstView_) mView.findViewById(R.id.id_stickynavlayout_topview);
        stickyNavLayout.setTitleBarAnimation(titleBar, "投顾邦");
        UiShowUtil.showDialog(mActivity, true);
        mControl.getMainPageHeaderInfo();
    }
    public void getMainPageHeaderInfo(){
        // Header data is read from model keys 1, "homeIcon" and 2; the phone number and opinion
        // block are set only when key 2 holds an entity, while pictures and icons are set even if
        // null.
        List<JSONObject> list = mModel.getList(1);
        HomeIconEntity icons = mModel.get("homeIcon");
        entity = mModel.get(2);
        if(entity!=null){
            mainMenuDialog.setTouSuTel(entity.getTel());
            mainFirstView.setHomeOpinion(entity);
        }
        mainFirstView.setPicturesData(list);
        mainFirstView.setHomeIcon(icons);
        // The dialog is closed and the header refresh ended here, after the data is set, and the
        // top view is measured again because its content may have changed size.
        UiShowUtil.cancelDialog();
        stickyNavLayout.refreshCompleted();
        stickyNavLayout.reMeasureTopViewHeight();

    }
    @Override
    protected List<Fragment> getFragmentList() {
        List<Fragment> list = new ArrayList<Fragment>();
        list.add(LiveFragmentV3.newInstance());
        // Kept so the timer methods and goAllRefresh can reach the live fragment at index 0
        // without going through the pager.
        fragmentList = list;
        return list;
    }

    @Override
    protected List<String> getFragmentTitles() {
        return Arrays.asList("直播大厅");
    }
    /**
     * Read by LiveFragmentV3 to decide whether new items wait behind its tip bar.
     */
    public boolean isTabVisible(){
        return stickyNavLayout.isTabVisible();
    }
    @Override
    public void onResume() {
        super.onResume();
        startTask();
        mainFirstView.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
        // The timer stops in onPause while the header view is paused only in onStop.
        stopTask();
    }

    @Override
    public void onStop() {
        super.onStop();
        mainFirstView.onPause();
    }

    /**
     * 启动计时器
     */
    protected void startTask(){
        // Posted to the pager's queue, so the child's startTask runs on the UI thread after the
        // current lifecycle call returns.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                ((LiveFragmentV3)fragmentList.get(0)).startTask();
            }
        });
    }
    /**
     * 关闭计时器
     */
    protected void stopTask(){
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                ((LiveFragmentV3)fragmentList.get(0)).stopTask();
            }
        });
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding or showing a fragment does not pause or resume it, so the timer is switched here
        // too.
        if(hidden){
            stopTask();
        }else{
            startTask();
        }
    }

    public void onNetWorkError() {

    }
    /**
     * 顶部刷新
     */
    @Override
    public void goRefresh() {
        stickyNavLayout.ScrollToTop();
        UiShowUtil.showDialog(getActivity(), true);
        mControl.getMainPageHeaderInfo();
        // The dialog shown above is closed after 200 ms whether or not the header response has
        // arrived.
        stickyNavLayout.postDelayed(() -> { UiShowUtil.cancelDialog(); }, 200);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    private void goAllRefresh(){
        // Position 0 makes the live fragment clear its paging state and load again from the first
        // page.
        goRefresh();
        ((LiveFragmentV3)fragmentList.get(0)).refreshData(0);
    }
}
