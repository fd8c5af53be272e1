/*
 * Loads the finance table for the stock in code. initViews opens a progress dialog and issues one
 * mControl request. getStockMarketFinance closes the dialog and rebuilds the container with one
 * FinanceItemView per content entry from mModel index 1. onNetWorkError only closes the dialog.
 */
package com.belderix.fragment.v3;

import android.widget.LinearLayout;

import com.belderix.R;
import com.belderix.base.control.SingleControl;
import com.belderix.fragment.BaseFragment;
import com.belderix.module.FinanceEntity;
import com.belderix.utils.UiShowUtil;
import com.belderix.view.FinanceItemView;
import com.belderix.view.FinanceItemView_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.finance_fragment)
public class FinanceFragment extends BaseFragment<SingleControl> {
    @ViewById
    LinearLayout container;
    @FragmentArg
    String code;
    @FragmentArg
    String stockName;

    @AfterViews
    void initViews() {
        UiShowUtil.showDialog(getActivity(), true);
        mControl.getStockMarketFinance(code);
    }

    public void getStockMarketFinance() {
        // The container is cleared first, so a null result or an empty content list leaves it
        // empty. Three entries, for example, add views with indices 0, 1 and 2, each given the
        // period and stockName.
        container.removeAllViews();
        UiShowUtil.cancelDialog();
        FinanceEntity financeEntity = mModel.get(1);
        if (financeEntity != null && financeEntity.getContents() != null) {
            if (financeEntity.getContents().size() > 0) {
                for (int i = 0; i < financeEntity.getContents().size(); i++) {
                    final FinanceItemView financeItemView = FinanceItemView_.build(getContext());
                    financeItemView.setData(i, financeEntity.getPeriod(),  stockName,financeEntity.getContents().get(i));
                    container.addView(financeItemView);
                }
            }
        }
    }

    public void onNetWorkError() {
        UiShowUtil.cancelDialog();
    }
}
