/*
 * Shows a two-tab market screen where a segmented header switches between a watchlist fragment and
 * a HuShenFragment_ in the container. Each child is created and added the first time its tab is
 * chosen and is shown afterwards through the base class's addFragment and showFragment.
 * currentPosition is the shared state: it decides the header styling, whether the edit button
 * shows, and whether resume or hide starts or stops the watchlist's task. Search and edit buttons
 * open other screens, and goRefresh forwards to the current child when it supports IRefresh.
 */
package com.belderix.fragment.v3;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.activity.MainActivity;
import com.belderix.activity.zixuangu.SearchGuPiaoActivityV2_;
import com.belderix.fragment.BaseFragment;
import com.belderix.fragment.zixuangu.MainOptionFragmentV2;
import com.belderix.fragment.zixuangu.MainOptionFragmentV2_;
import com.belderix.utils.ActivityUtil;
import com.umeng.analytics.MobclickAgent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.market_fragment)
public class MarketFragment extends BaseFragment implements MainActivity.IMainRefresh{

    @ViewById FrameLayout container;
    @ViewById TextView stock;
    @ViewById TextView huShen;
    @ViewById TextView manager;
    @ViewById ImageView search;

    private float density;
    private int strokeWidth;
    /**
     * The selected tab is filled with selectedColor and uses normalColor for its text; the other
     * tab swaps the two.
     */
    private int selectedColor = 0xffffffff;
    private int normalColor = 0xff1e82d2;
    private float[] leftRoundRadius;
    private float[] rightRoundRadius;
    /**
     * 0 is the watchlist tab and 1 is the HuShen tab.
     */
    private int currentPosition = 0;
    /**
     * Set after the first selectPosition, so later setCurrentPosition calls can change the visible
     * tab.
     */
    private boolean isInitViews = false;
    boolean isShowEdit = false;

    @AfterViews
    void initViews(){
        density = getResources().getDisplayMetrics().density;
        strokeWidth = (int)getDensity();
        // Corner radius is 14 dp, e.g. 28 px at density 2.
        final float r = density * 14;
        // setCornerRadii takes x,y pairs for top-left, top-right, bottom-right and bottom-left, so
        // this rounds the left tab's outer corners and the next array rounds the right tab's.
        leftRoundRadius = new float[]{ r, r, 0, 0, 0, 0, r, r };
        rightRoundRadius = new float[]{ 0, 0, r, r, r, r, 0, 0 };

        selectPosition(currentPosition);
        isInitViews = true;
    }

    @Click({R.id.huShen, R.id.stock})
    void onClickTab(View v){
        // An unknown id keeps the current position and just selects it again.
        switch (v.getId()){
            case R.id.stock:
                currentPosition = 0;
                break;
            case R.id.huShen:
                currentPosition = 1;
                break;
        }
        selectPosition(currentPosition);
    }

    Fragment stockFragment, huShenFragment;

    /**
     * Header styling is updated first, then the tab's child is created on first use or shown
     * again; each choice also sends an analytics event.
     */
    public void selectPosition(int position){
        showTitle(position);
        switch (position){
            case 0:
                MobclickAgent.onEvent(getActivity(), "stock_self");
                if (stockFragment == null){
                    stockFragment = new MainOptionFragmentV2_();
                    addFragment(stockFragment, "stockFragment");
                } else {
                    showFragment(stockFragment);
                }
                break;
            case 1:
                MobclickAgent.onEvent(getActivity(), "hushed");
                if (huShenFragment == null){
                    huShenFragment = new HuShenFragment_();
                    addFragment(huShenFragment, "huShenFragment");
                } else {
                    showFragment(huShenFragment);
                }
                break;
            default:
        }
    }

    @Click void search(){
        MobclickAgent.onEvent(getActivity(), "marketSearch");
        startActivityForResult(new Intent(getActivity(), SearchGuPiaoActivityV2_.class)
                .putExtra("pid",0l).putExtra("type", 1), 23);
    }

    @Click void manager(){
        MobclickAgent.onEvent(getActivity(), "stock_manage");
        // Passes the watchlist fragment's data list to the edit screen.
        ActivityUtil.goZXGEditActivity(getActivity(), ((MainOptionFragmentV2_)stockFragment).getDataList());
    }

    public void showTitle(int position){
        switch (position){
            case 0:
                stock.setTextColor(normalColor);
                huShen.setTextColor(selectedColor);
                setShape(stock, leftRoundRadius, selectedColor);
                setShape(huShen, rightRoundRadius, normalColor);
                // The edit button shows only on the watchlist tab and only after
                // showEditAction(true); search shows on both tabs.
                manager.setVisibility(isShowEdit ? View.VISIBLE : View.GONE);
                search.setVisibility(View.VISIBLE);
                break;
            case 1:
                stock.setTextColor(selectedColor);
                huShen.setTextColor(normalColor);
                setShape(stock, leftRoundRadius, normalColor);
                setShape(huShen, rightRoundRadius, selectedColor);
                manager.setVisibility(View.GONE);
                search.setVisibility(View.VISIBLE);
                break;
            default:
        }
    }

    /**
     * A new drawable is built on each call, so a background change on one tab does not touch the
     * other.
     */
    private void setShape(View v, float[] r, int fillColor){
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(fillColor);
        gd.setCornerRadii(r);
        v.setBackgroundDrawable(gd);
    }

    /**
     * Stores the flag for later tab switches and applies it to the button at once.
     */
    public void showEditAction(boolean isShowEdit){
        this.isShowEdit = isShowEdit;
        manager.setVisibility(isShowEdit ? View.VISIBLE : View.GONE);
    }
    public interface IRefresh{
        void gotoRefresh();
    }

    @Override
    public void goRefresh() {
        // Refresh is forwarded only when lastFragment implements IRefresh; otherwise nothing
        // happens.
        if(lastFragment!=null&&lastFragment instanceof IRefresh){
            ((IRefresh)lastFragment).gotoRefresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only on tab 0 is lastFragment cast to MainOptionFragmentV2 to stop or start its task;
        // tab 1 runs no task here.
        if(currentPosition==0){
            if(hidden){
                ((MainOptionFragmentV2)lastFragment).stopTask();
            }else{
                ((MainOptionFragmentV2)lastFragment).startTask();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the watchlist task on resume only when tab 0 is current.
        if(currentPosition==0){
            ((MainOptionFragmentV2)lastFragment).startTask();
        }
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        // Before the views exist only the position is stored, and initViews then selects it.
        if(isInitViews){
            selectPosition(currentPosition);
        }
    }
}
