/*
 * Lists the user's orders in a list with pull-to-refresh switched off. initViews shows a loading
 * dialog and starts the single request. Its success callback either passes the orders to the base
 * list or installs an empty-state layout. Rows are OrderItemView instances reused through
 * convertView.
 */
package com.belderix.activity;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.belderix.R;
import com.belderix.base.control.SingleControl;
import com.belderix.baseui.BaseRefreshViewActivity;
import com.belderix.module.OrderItemEntity;
import com.belderix.net.logic.ApiGetService;
import com.belderix.net.logic.WebServiceManager;
import com.belderix.net.observer.WebObserver;
import com.belderix.net.rxhelper.RxFlatMapFunction;
import com.belderix.utils.UiShowUtil;
import com.belderix.view.OrderItemView;
import com.belderix.view.OrderItemView_;

import java.util.List;

public class MyOrderActivity extends BaseRefreshViewActivity<OrderItemEntity, SingleControl> {
    /**
     * Obtained once in the constructor, so the WebServiceManager singleton must already be usable
     * when the activity is instantiated.
     */
    private final ApiGetService apiGetService;

    public MyOrderActivity() {
        apiGetService = WebServiceManager.getInstance().getApiGetService();
    }

    @Override
    public void initViews() {
        titleBar.showTitle("订单中心");
        refreshList.setMode(PullToRefreshBase.Mode.DISABLED);
        setDivider(new ColorDrawable(0xFFF4F4F4), 0f);
        UiShowUtil.showDialog(this, true);
        loadData();
    }

    @Override
    public void loadData() {
        apiGetService.getOrderList()
                .compose(bindToLifecycle())
                .compose(RxFlatMapFunction.handleWebDataLevelTwo())
                .subscribe(new WebObserver<List<OrderItemEntity>>(this) {
                    @Override
                    public void onSuccess(List<OrderItemEntity> orderList) {
                        UiShowUtil.cancelDialog();
                        // A null list and an empty list are handled alike: both install
                        // layout_order_empty as the empty view instead of calling setData.
                        if (orderList != null && orderList.size() != 0) {
                            setData(orderList);
                        } else {
                            mListView.setEmptyView(LayoutInflater.from(MyOrderActivity.this).inflate(R.layout.layout_order_empty, null));
                        }
                        // The mode is set back to DISABLED after every response, matching
                        // initViews, so the list never offers pull-to-refresh.
                        refreshList.setMode(PullToRefreshBase.Mode.DISABLED);
                    }
                });
    }

    @Override
    public void onNetWorkError() {
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        // Only a null convertView builds a new row; recycled rows are cast to OrderItemView and
        // rebound with the order at this position.
        if (convertView == null) {
            convertView = OrderItemView_.build(this);
        }
        ((OrderItemView) convertView).setData(list.get(position));
        return convertView;
    }
}
