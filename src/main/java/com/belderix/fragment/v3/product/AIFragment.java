/*
 * Shows a product's AI stock picks in a grid and keeps their prices live. After the views are
 * injected it asks the controller for the product's AI data and, when no risk tip is cached in
 * Common, for the risk tip. onNetSuccessed and getRiskTip read those results back from mModel
 * under "data" and "riskTip". The stock list is shared by the grid adapter, which the hosting
 * ProductActivity builds, and by a quote listener that overwrites prices in place and then
 * invalidates the grid.
 */
package com.belderix.fragment.v3.product;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.activity.v3.ProductActivity;
import com.belderix.base.control.SingleControl;
import com.belderix.common.Common;
import com.belderix.fragment.BaseFragment;
import com.belderix.module.RiskTipEntity;
import com.belderix.module.v3.product.ProductAIModule;
import com.belderix.utils.UiShowUtil;
import com.belderix.utils.refresh.RefreshPool;
import com.belderix.utils.refresh.StockRefreshAbility;
import com.belderix.view.RiskTipEntryView;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.product_fragment_ai)
public class AIFragment extends BaseFragment<SingleControl> {
    @ViewById
    RiskTipEntryView riskTipView;
    @FragmentArg
    long pid;
    @ViewById
    TextView stockPositionTitle;
    @ViewById
    LinearLayout stockPositionTitleContainer;
    ProductAIModule mData;
    @ViewById
    GridView container;
    /**
     * The same list object the adapter displays, so prices written into it show up once the
     * adapter is invalidated.
     */
    private List<ProductAIModule.StocksBean> stocks;
    private String codes;


    @AfterViews
    void calledAfterViewInjection() {
        UiShowUtil.showDialog(mActivity, true);
        mControl.getProductAI(String.valueOf(pid));
        // The risk tip is fetched only when Common.riskTip holds nothing, so every later screen reuses
        // the cached one.
        if (Common.riskTip == null) {
            mControl.getRiskTip();
        } else {
            riskTipView.setData(Common.riskTip);
        }
    }


    @SuppressWarnings({"Duplicates", "unchecked"})
    public void onNetSuccessed() {
        UiShowUtil.cancelDialog();
        mData = (ProductAIModule) mModel.get("data");
        if (mData != null) {
            if (TextUtils.isEmpty(mData.getStockPositionTitle())) {
                stockPositionTitleContainer.setVisibility(View.GONE);
            } else {
                stockPositionTitleContainer.setVisibility(View.VISIBLE);
                stockPositionTitle.setText(Html.fromHtml(mData.getStockPositionTitle()));
            }

            stocks = mData.getStocks();
            // With no stocks the grid gets no adapter and no price refresh starts.
            if (stocks == null || stocks.size() == 0) {
                return;
            }
            //设置数据
            final BaseAdapter adapter = ((ProductActivity) mActivity).getAdapter(stocks);
            container.setAdapter(adapter);
            adapter.notifyDataSetInvalidated();

            // Joins the codes with commas: codes "A" and "B" give "A,B,", and the substring below
            // drops the trailing comma to make "A,B". A single stock with an empty code gives ",",
            // which trims to "", so no refresh is started.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < stocks.size(); i++) {
                sb.append(stocks.get(i).getCode() + ",");
            }
            codes = sb.substring(0, sb.length() - 1);
            if (!TextUtils.isEmpty(codes)) {
                StockRefreshAbility refreshAbility = new StockRefreshAbility(codes);
                // Quotes are matched to stocks by position, so the list must come back in the
                // order of the codes string and hold at least as many entries as stocks.
                refreshAbility.setStockMarketListener(list -> {
                    // 更新数据
                    for (int i = 0; i < stocks.size(); i++) {
                        stocks.get(i).setCurPrice(list.get(i).getCur());
                        stocks.get(i).setUpdown(list.get(i).getChangeRate());
                    }
                    adapter.notifyDataSetInvalidated();
                });
                RefreshPool pool = new RefreshPool(container, refreshAbility, 6 * 1000L);
                pool.startRefresh();
            }
        }
    }

    /**
     * A null result leaves the risk tip view unchanged.
     */
    public void getRiskTip() {
        RiskTipEntity riskTip = (RiskTipEntity) mModel.get("riskTip");
        if (riskTip != null) {
            riskTipView.setData(riskTip);
        }
    }
}
