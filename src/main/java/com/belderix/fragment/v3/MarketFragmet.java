/*
 * Builds the market screen: a two-segment switch between the watchlist ("stock") and the "huShen"
 * list, plus search and manage buttons. selectPosition ties the two steps together: showTitle
 * restyles the segments, then the matching child fragment is added on first use or shown again
 * afterwards. currentPosition is the shared state. setCurrentPosition only records it until
 * initViews has run and marks the views ready. On tab 0, visibility and resume changes start or
 * stop the watchlist fragment's task through lastFragment.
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
public class MarketFragmet extends BaseFragment implements MainActivity.IMainRefresh {
    @ViewById
    FrameLayout container;
    @ViewById
    TextView stock;
    @ViewById
    TextView huShen;
    @ViewById
    TextView manager;
    @ViewById
    ImageView search;


    /**
     * Each child fragment is created the first time its tab is selected and reused after that.
     */
    Fragment stockFragment;
    Fragment huShenFragment;

    private int strokeWidth;
    private float density;
    private float[] leftRoundRadius;
    private float[] rightRoundRadius;
    /**
     * ARGB values. The active segment gets selectedColor (white) as its fill and normalColor
     * (blue) as its text, and the inactive segment gets the reverse.
     */
    private int selectedColor = 0xffffffff;
    private int normalColor = 0xff1E82D2;

    /**
     * 0 is the watchlist and 1 is huShen; any other value makes selectPosition and showTitle do
     * nothing.
     */
    private int currentPosition = 0;

    /**
     * Stays false until initViews runs, so setCurrentPosition does not touch the views before they
     * are injected.
     */
    private boolean isInitViews = false;

    /**
     * Remembered so that showTitle can restore the manager button each time tab 0 is shown again.
     */
    boolean isShowEdit = false;

    @AfterViews
    void initViews() {
        density = getResources().getDisplayMetrics().density;
        strokeWidth = (int) getDensity();
        // Converts 14 dp to pixels; for example, a density of 2.0 gives 28 px.
        float radius = 14 * density;
        // Corner radii come in x/y pairs ordered top-left, top-right, bottom-right, bottom-left.
        // The left array rounds only the outer left corners and the right array only the outer
        // right ones, so the two segments together form one pill.
        leftRoundRadius = new float[]{radius, radius, 0, 0, 0, 0, radius, radius};
        rightRoundRadius = new float[]{0, 0, radius, radius, radius, radius, 0, 0};

        // Applies a position that setCurrentPosition may have stored before the views existed.
        selectPosition(currentPosition);
        isInitViews = true;
    }

    @Click({R.id.stock, R.id.huShen})
    void onClickTab(View mView) {
        // Any other id leaves currentPosition unchanged, and that position is simply selected
        // again.
        switch (mView.getId()) {
            case R.id.stock:
                currentPosition = 0;
                break;
            case R.id.huShen:
                currentPosition = 1;
                break;
            default:
                break;
        }
        selectPosition(currentPosition);
    }

    public void selectPosition(int position) {
        showTitle(position);
        switch (position) {
            case 0://自选股
                MobclickAgent.onEvent(getActivity(), "stock_self");
                // The first selection adds the fragment and later selections call showFragment;
                // both methods come from BaseFragment.
                if (stockFragment == null) {
                    stockFragment = new MainOptionFragmentV2_();
                    addFragment(stockFragment, "stockFragment");
                } else {
                    showFragment(stockFragment);
                }
                break;
            case 1://沪深
                MobclickAgent.onEvent(getActivity(), "hushed");
                if (huShenFragment == null) {
                    huShenFragment = new HuShenFragment_();
                    addFragment(huShenFragment, "huShenFragment");
                } else {
                    showFragment(huShenFragment);
                }
                break;
        }
    }
    @Click
    void search() {
        MobclickAgent.onEvent(getActivity(), "marketSearch");
        // Opens the stock search with request code 23 and the extras pid = 0 and type = 1.
        startActivityForResult(new Intent(getActivity(), SearchGuPiaoActivityV2_.class)
                .putExtra("pid", 0l)
                .putExtra("type", 1), 23);
    }
    @Click
    void manager() {
        MobclickAgent.onEvent(getActivity(), "stock_manage");
        // Casts stockFragment, so it relies on tab 0 having been selected at least once, since
        // that is what creates the watchlist fragment.
        ActivityUtil.goZXGEditActivity(getActivity(), ((MainOptionFragmentV2_) stockFragment).getDataList());
    }

    public void showTitle(int position) {
        switch (position) {
            case 0://自选股
                stock.setTextColor(normalColor);
                huShen.setTextColor(selectedColor);
                setShape(stock, leftRoundRadius, selectedColor);
                setShape(huShen, rightRoundRadius, normalColor);
                // On the watchlist tab the manager button follows isShowEdit; on huShen it is
                // always hidden.
                manager.setVisibility(isShowEdit ? View.VISIBLE : View.GONE);
                search.setVisibility(View.VISIBLE);
                break;
            case 1://沪深
                stock.setTextColor(selectedColor);
                huShen.setTextColor(normalColor);
                setShape(stock, leftRoundRadius, normalColor);
                setShape(huShen, rightRoundRadius, selectedColor);
                manager.setVisibility(View.GONE);
                search.setVisibility(View.VISIBLE);
                break;
        }
    }
    private void setShape(View mView, float[] roundRadius, int fillColor) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(fillColor);
        gd.setCornerRadii(roundRadius);
        mView.setBackgroundDrawable(gd);
    }

    public void showEditAction(boolean isShow) {
        isShowEdit = isShow;
        // Changes the button at once, even on the huShen tab; the stored flag is applied again the
        // next time showTitle runs for tab 0.
        manager.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Forwards the refresh to lastFragment from BaseFragment, which must implement IRefresh or the
     * cast throws.
     */
    @Override
    public void goRefresh() {
        ((IRefresh) lastFragment).gotoRefresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only on tab 0 is lastFragment cast to MainOptionFragmentV2. Its task is stopped when
        // this fragment is hidden and started when it is shown again.
        if(currentPosition==0){
            if(hidden){
                ((MainOptionFragmentV2) lastFragment).stopTask();
            }else{
                ((MainOptionFragmentV2) lastFragment).startTask();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the watchlist task again on resume, matching the restart done in onHiddenChanged
        // when the fragment is shown.
        if(currentPosition==0){
            ((MainOptionFragmentV2) lastFragment).startTask();
        }

    }

    /**
     * Implemented by child fragments so that goRefresh can trigger a reload without knowing their
     * type.
     */
    public interface IRefresh {
        void gotoRefresh();
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        // Before initViews this only records the position, and initViews then selects it.
        if (isInitViews) {
            selectPosition(currentPosition);
        }
    }
}
