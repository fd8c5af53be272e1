/*
 * Shows one ranked stock list whose column title and query are picked by the type argument.
 * initViews configures the list view and requests the ranking for the code. The control calls back
 * getStockRankingList, which passes the result to the list view. When the host is
 * KCZXGDetailActivity, that method also hides the host's bottom fragment for an empty result and
 * shows it otherwise. The handler is shared with the list view, and its refresh runnable is
 * removed from it on stop.
 */
package com.belderix.fragment.v3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.belderix.R;
import com.belderix.activity.zixuangu.KCZXGDetailActivity;
import com.belderix.base.control.SingleControl;
import com.belderix.fragment.BaseFragment;
import com.belderix.module.v3.StockListEntity;
import com.belderix.view.v3.KCZxgDetailStockListView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.kc_zxg_detail_rating_fragment)
public class KCZxgDetailRatingFragment extends BaseFragment<SingleControl> {
    @FragmentArg
    String code;
    @FragmentArg
    int type;
    @ViewById
    KCZxgDetailStockListView stockListView;

    /**
     * Each type value picks the right-column title and is also passed to the list view and the
     * request.
     */
    public static final int TYPE_CHANGE_RATE_UP = 0;
    public static final int TYPE_CHANGE_RATE_DOWN = 1;
    public static final int TYPE_TURNOVER_Rate_DOWN = 2;
    private Activity mActivity;

    Handler mHandler = new Handler();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the fragment is attached to an Activity and throws ClassCastException
        // otherwise.
        mActivity = (Activity)context;
    }

    @AfterViews
    void initViews() {
        switch (type) {
            case TYPE_CHANGE_RATE_UP:
                stockListView.setRightTitle("涨幅");
                break;
            case TYPE_CHANGE_RATE_DOWN:
                stockListView.setRightTitle("跌幅");
                break;
            case TYPE_TURNOVER_Rate_DOWN:
                stockListView.setRightTitle("换手率");
                break;
            // An unknown type returns before any setup, so no request is made and the list view
            // stays unconfigured.
            default:
                return;
        }
        stockListView.setType(type);
        stockListView.setSingleControl(mControl);
        stockListView.setCode(code);
        stockListView.setHandler(mHandler);
        // Requests the ranking for the code with the arguments 0 and 20 and the current type.
        mControl.getStockRankingList(code, 0, 20, type);
    }

    public void getStockRankingList() {
        StockListEntity entity = (StockListEntity) mModel.get("list");
        if (entity != null) {
            if (mActivity instanceof KCZXGDetailActivity) {
                // getStocks must not be null. An empty list hides the bottom fragment and returns
                // without updating the list view.
                if (entity.getStocks().size() == 0){
                    ((KCZXGDetailActivity) mActivity).showBottomFragment(false);
                    return;
                }
                // Shows the bottom fragment only when it is not already shown.
                if (!((KCZXGDetailActivity)mActivity).isBottomFragmentShow()){
                    ((KCZXGDetailActivity)mActivity).showBottomFragment(true);
                }
            }
            stockListView.setData(entity);
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Removes the list view's refresh runnable from the shared handler so that no pending run
        // of it fires after the fragment stops.
        mHandler.removeCallbacks(stockListView.getRefreshRunnable());
    }
}
