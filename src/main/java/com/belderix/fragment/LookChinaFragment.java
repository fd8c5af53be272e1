/*
 * Builds a screen with a sticky header view above one child tab that holds
 * LookChinaDeepReadFragment. initViews and goRefresh ask for stock permission directly through
 * ApiGetService and for the line data through mControl. Results from the controller are read from
 * mModel in getLookChinaLine, onNetSuccess and onDataSuccess, which pass them to the header view.
 * The permission reply decides which gold-stock lists are requested. Pulling the header runs
 * goAllRefresh, which reloads the header and the child list; it relies on fragmentList, which is
 * set only in getFragmentList.
 */
package com.belderix.fragment;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.view.View;

import com.belderix.R;
import com.belderix.activity.MainActivity;
import com.belderix.base.control.SingleControl;
import com.belderix.fragment.base.BaseChildTabFragment;
import com.belderix.module.StockPermissionEntity;
import com.belderix.module.v3.QuarterGoldStockListEntity;
import com.belderix.module.v3.WeekGoldStockListEntity;
import com.belderix.module.v4.LookChinaLineEntity;
import com.belderix.net.logic.ApiGetService;
import com.belderix.net.logic.WebServiceManager;
import com.belderix.net.observer.WebObserver;
import com.belderix.utils.UiShowUtil;
import com.belderix.view.v3.LookChinaMainView_;
import com.belderix.view.v3.StickNavHeaderRefreshCallback;
import com.belderix.view.v3.StickyNavLayoutV3;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LookChinaFragment extends BaseChildTabFragment<SingleControl> implements MainActivity.IMainRefresh{
    private StickyNavLayoutV3 stickyNavLayout;
    private LookChinaMainView_ id_stickynavlayout_topview;
    private List<Fragment> fragmentList;

    /**
     * Called by the sticky layout when its header is pulled, and reloads the header and the child
     * list.
     */
    private StickNavHeaderRefreshCallback refreshCallback = ()->{
        goAllRefresh();
    };

    private final ApiGetService apiGetService = WebServiceManager.getInstance().getApiGetService();


    public LookChinaFragment() {
        // Required empty public constructor
    }

    @SuppressLint("NewApi")
    @Override
    protected void initViews(View mView) {
        stickyNavLayout 			= (StickyNavLayoutV3)mView.findViewById(R.id.stickyNavLayout);
        stickyNavLayout.setHeaderRefreshCallback(refreshCallback);
        // Header pull must be on for refreshCallback to ever be called.
        stickyNavLayout.enableHeaderRefresh=true;
        id_stickynavlayout_topview  = (LookChinaMainView_) mView.findViewById(R.id.id_stickynavlayout_topview);
        stickyNavLayout.setTitleBarAnimation(titleBar,"看好中国");
        UiShowUtil.showDialog(mActivity,true);
        getStockPermission();
        mControl.getLookChinaLine();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_look_china;
    }

    @Override
    protected List<Fragment> getFragmentList() {
        List<Fragment> list=new ArrayList<>();
        list.add(LookChinaDeepReadFragment.newInstance());
        // Keeps the list so goAllRefresh can reach the child fragment at index 0.
        fragmentList=list;
        return list;
    }

    @Override
    protected List<String> getFragmentTitles() {
        // One title for the one fragment in getFragmentList; the two lists have to line up.
        return Arrays.asList("直播大厅");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header view is resumed here but paused in onStop, not in onPause.
        id_stickynavlayout_topview.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        id_stickynavlayout_topview.onPause();
    }

    public void getLookChinaLine() {
        LookChinaLineEntity itemBeans = (LookChinaLineEntity) mModel.get("LookChinaLine");
        if(itemBeans!=null){
            id_stickynavlayout_topview.setData(itemBeans.getBody());
            // The header refresh ends and the header height is measured again only when line data
            // is present, because new data can change its height.
            stickyNavLayout.refreshCompleted();
            stickyNavLayout.reMeasureTopViewHeight();
        }
    }

    public void onNetSuccess() {
        WeekGoldStockListEntity itemBeans = (WeekGoldStockListEntity) mModel.get("weekgoldstock");
        if(itemBeans!=null){
            id_stickynavlayout_topview.setWeekGoldStock(itemBeans);
        }
        // The dialog is closed even when no weekly data came back.
        UiShowUtil.cancelDialog();
    }

    public void onDataSuccess() {
        QuarterGoldStockListEntity itemBeans = (QuarterGoldStockListEntity) mModel.get("quartergoldstock");
        if(itemBeans!=null){
            id_stickynavlayout_topview.setQuarterGoldStock(itemBeans);
        }
        UiShowUtil.cancelDialog();
    }

    @Override
    public void goRefresh() {
        // Scrolls to the top and sends both requests again; the dialog is closed after 200 ms
        // whether or not the replies have arrived.
        stickyNavLayout.ScrollToTop();
        UiShowUtil.showDialog(getActivity(),true);
        getStockPermission();
        mControl.getLookChinaLine();
        stickyNavLayout.postDelayed(()->UiShowUtil.cancelDialog(),200);
    }

    private void goAllRefresh(){
        // The cast relies on getFragmentList putting LookChinaDeepReadFragment at index 0, and tab
        // 0 is the only value that makes it reload.
        goRefresh();
        ((LookChinaDeepReadFragment)fragmentList.get(0)).refreshData(0);
    }


    private void getStockPermission(){
        apiGetService.getStockPermission().compose(bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new WebObserver<StockPermissionEntity>(mActivity) {
            @Override
            public void onSuccess(StockPermissionEntity buyPermissionEntity) {
                if(buyPermissionEntity!=null){
                    boolean isQuarter=buyPermissionEntity.isQuarterStock();
                    boolean isWeek=buyPermissionEntity.isWeekStock();
                    // A new entity carrying only the two flags is passed to the header view.
                    StockPermissionEntity permissionEntity=new StockPermissionEntity();
                    permissionEntity.setWeekStock(isWeek);
                    permissionEntity.setQuarterStock(isQuarter);
                    id_stickynavlayout_topview.setPermission(permissionEntity);
                    UiShowUtil.cancelDialog();
                    // Each list is requested only if it is permitted: with quarter true and week
                    // false, only the quarter list is fetched, and onDataSuccess fills the header
                    // with it.
                    if(isQuarter){
                        mControl.getQuarterGoldStockList();
                    }
                    if(isWeek){
                        mControl.getWeekGoldStockList("");
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Base error handling runs first; the stack trace is then printed.
                super.onError(throwable);
                throwable.printStackTrace();
            }
        });
    }


}
