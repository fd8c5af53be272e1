/*
 * Shows a product's data-driver lists in two containers, one for industry items and one for event
 * items, plus a risk tip. A loading dialog appears after injection. Once views exist, it requests
 * the data for mPid and either reuses Common.riskTip or requests it. onNetSuccessed and getRiskTip
 * then read the results from mModel under "data" and "riskTip".
 */
package com.belderix.fragment.v3.product;

import android.view.View;
import android.widget.LinearLayout;

import com.belderix.R;
import com.belderix.base.control.SingleControl;
import com.belderix.common.Common;
import com.belderix.fragment.BaseFragment;
import com.belderix.module.RiskTipEntity;
import com.belderix.module.v3.product.ProductDataDriverModule;
import com.belderix.utils.UiShowUtil;
import com.belderix.view.RiskTipEntryView;
import com.belderix.view.v3.product.DataCellView;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.product_fragment_data)
public class DataFragment extends BaseFragment<SingleControl> {
    /**
     * Passed to every DataCellView built in onNetSuccessed.
     */
    @FragmentArg
    String productName;
    @ViewById
    LinearLayout product_data_container1;
    @ViewById
    LinearLayout product_data_container2;

    @ViewById
    RiskTipEntryView riskTipView;

    /**
     * Not a fragment argument: setPid must be called before view injection, and the value must
     * parse as a long in onNetSuccessed.
     */
    String mPid;

    @AfterInject
    void calledAfterInjection() {
        // Stays visible until the event-list runnable posted in onNetSuccessed calls cancelDialog.
        UiShowUtil.showDialog(mActivity, true);
    }

    @AfterViews
    void calledAfterViewInjection() {
        mControl.getProductDataDriver(mPid);
        // A cached Common.riskTip is applied directly; otherwise the result arrives later through
        // getRiskTip.
        if (Common.riskTip == null) {
            mControl.getRiskTip();
        } else {
            riskTipView.setData(Common.riskTip);
        }
    }

    public void setPid(String pid) {
        mPid = pid;
    }

    public void onNetSuccessed() {
        ProductDataDriverModule data = (ProductDataDriverModule) mModel.get("data");
        final List<ProductDataDriverModule.IndustryBean> industryList = data.getIndustry();
        // Both containers are cleared so a repeated success rebuilds the lists rather than
        // appending duplicates.
        product_data_container1.removeAllViews();
        product_data_container2.removeAllViews();
        // Parsed once for all cells; a non-numeric mPid throws NumberFormatException here.
        final long pid = Long.parseLong(mPid);
        for (ProductDataDriverModule.IndustryBean bean : industryList) {
            // Beans without stocks produce no cell and no gap; e.g. three beans with one empty
            // yield two cells, each followed by a gap.
            if (bean.getStock() == null || bean.getStock().size() == 0) {
                continue;
            }
            final DataCellView industry = new DataCellView(getContext(), bean, 0, pid, productName);
            product_data_container1.addView(industry.getDataCellView());
            final View gap = new View(mActivity);
            // Gap height is 4 times the screen density, i.e. 4dp; at density 2.0 that is 8 pixels.
            gap.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (4 * getDensity())));
            gap.setBackgroundColor(0xffeeeeee);
            product_data_container1.addView(gap);
        }
        final List<ProductDataDriverModule.IndustryBean> eventList = data.getEvent();
        // Event cells, built with type 1 instead of 0, are added in a later message, and the
        // dialog is cancelled only after both lists are built.
        product_data_container1.post(() -> {
            for (ProductDataDriverModule.IndustryBean bean1 : eventList) {
                if (bean1.getStock() == null || bean1.getStock().size() == 0) {
                    continue;
                }
                final DataCellView industry1 = new DataCellView(getContext(), bean1, 1, pid, productName);
                product_data_container2.addView(industry1.getDataCellView());
                final View gap1 = new View(mActivity);
                gap1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (4 * getDensity())));
                gap1.setBackgroundColor(0xffeeeeee);
                product_data_container2.addView(gap1);
            }
            UiShowUtil.cancelDialog();
        });
    }

    public void getRiskTip() {
        // A null result leaves the risk tip view unchanged.
        final RiskTipEntity riskTip = (RiskTipEntity) mModel.get("riskTip");
        if (riskTip != null) {
            riskTipView.setData(riskTip);
        }
    }
}
