/*
 * Shows industry gains in a BusinessSortView, giving it the controller and forwarding onResume and
 * onPause so the view can start and stop its own work. getStockList passes the model's "list"
 * entry to the view.
 */
package com.belderix.activity;

import com.belderix.R;
import com.belderix.base.control.SingleControl;
import com.belderix.module.v3.StockListEntity;
import com.belderix.view.BusinessSortView;
import com.belderix.view.v3.TitleBarV3;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.industry_list_activity)
public class IndustryListActivity extends BaseActivity<SingleControl> {
    @ViewById
    TitleBarV3 titleBar;

    @ViewById
    BusinessSortView businessSortView;

    @AfterViews
    void initViews() {
        titleBar.showTitle("行业涨幅");
        businessSortView.setSingleControl(mControl);
    }

    public void getStockList() {
        StockListEntity stockListEntity = (StockListEntity) mModel.get("list");
        // No null check is made, so the view receives null when the model holds no "list" entry.
        businessSortView.setData(stockListEntity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        businessSortView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        businessSortView.onPause();
    }
}
