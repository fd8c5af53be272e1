/*
 * Shows a ranked stock list for the code and type arguments. initViews sets the right-hand title
 * by type, hands the control, code and handler to the list view, and requests the ranking with
 * arguments 0 and 20. getStockRankingList passes the result to the view. Inside ZXGDetailActivity,
 * it hides the bottom fragment for an empty list, or shows it if it is hidden. onStop drops the
 * view's pending refresh runnable from the shared handler.
 */
package com.belderix.fragment.v3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.belderix.R;
import com.belderix.activity.zixuangu.ZXGDetailActivity;
import com.belderix.base.control.SingleControl;
import com.belderix.fragment.BaseFragment;
import com.belderix.module.v3.StockListEntity;
import com.belderix.view.v3.ZxgDetailStockListView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.zxg_detail_rating_fragment)
public class ZxgDetailRatingFragment extends BaseFragment<SingleControl> {
    //涨幅：0 跌幅：1
    public static final int TYPE_CHANGE_RATE_UP = 0;
    public static final int TYPE_CHANGE_RATE_DOWN = 1;
    public static final int TYPE_TURNOVER_Rate_DOWN = 2;

    @ViewById
    ZxgDetailStockListView stockListView;

    @FragmentArg
    String code;
    @FragmentArg
    int type;

    /**
     * Shared with the list view, so onStop can remove its runnable from the same queue.
     */
    Handler mHandler = new Handler();

    private Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the host so getStockRankingList can check for ZXGDetailActivity.
        mActivity = (Activity) context;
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
            // An unknown type returns before any setup or request, leaving the list view
            // unconfigured.
            default:
                return;
        }
        stockListView.setType(type);
        stockListView.setSingleControl(mControl);
        stockListView.setCode(code);
        stockListView.setHandler(mHandler);

        mControl.getStockRankingList(code, 0, 20, type);
    }


    public void getStockRankingList() {
        StockListEntity entity = mModel.get("list");
        if (entity != null) {
            Log.d("zzz", entity.getStocks().size() + "哈哈");
            if (mActivity instanceof ZXGDetailActivity) {
                // An empty result hides the bottom fragment and returns before setData, so the
                // view keeps its previous data.
                if (entity.getStocks().size() == 0) {
                    ((ZXGDetailActivity) mActivity).showBottomFragment(false);
                    return;
                } else {
                    if (!((ZXGDetailActivity) mActivity).isBottomFragmentShow()) {
                        ((ZXGDetailActivity) mActivity).showBottomFragment(true);
                    }
                }
            }
            stockListView.setData(entity);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pending posts of the view's refresh runnable are removed so it does not run while the
        // fragment is stopped.
        mHandler.removeCallbacks(stockListView.getRefreshRunnable());
    }

}
