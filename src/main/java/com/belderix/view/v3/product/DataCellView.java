/*
 * Builds a view rather than being one: it inflates product_data_cell_view, sets its title, appends
 * one DataSmallCellView per stock of the bean, and makes the header open the stock list. Callers
 * take the result from getDataCellView.
 */
package com.belderix.view.v3.product;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.ProductStockBean;
import com.belderix.module.v3.product.ProductDataDriverModule;
import com.belderix.utils.ActivityUtil;

import java.util.List;

public class DataCellView {
    public static final int TYPE_INDUSTRY = 0;
    public static final int TYPE_EVENT = 1;
    ViewGroup container;
    ProductDataDriverModule.IndustryBean mData;
    private long pid;
    private String productName;

    public DataCellView(Context context, ProductDataDriverModule.IndustryBean data, int type, long pid, String productName) {
        // pid is stored before setStocks runs because each small cell reads it.
        this.pid = pid;
        mData = data;
        this.productName = productName;
        container = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.product_data_cell_view, null);
        TextView title = (TextView) container.findViewById(R.id.data_view_title);
        title.setText(data.getTitle() + "（机构优选）");
        setStocks(context, data, false);
        View view = container.findViewById(R.id.data_cell_title);
        // The tap passes whether this cell is TYPE_INDUSTRY; the cast requires an Activity
        // context.
        view.setOnClickListener(v -> ActivityUtil.gotoStockList((Activity) context, pid, data.getTitle(), data.getId(), type == TYPE_INDUSTRY, productName));

    }

    private void setStocks(Context context, ProductDataDriverModule.IndustryBean data, boolean isBlue) {
        List<ProductStockBean> stocks = data.getStock();
        // A null stock list throws here, and an empty one adds no rows; the constructor always
        // passes isBlue as false.
        for (ProductStockBean bean : stocks) {
            DataSmallCellView item = DataSmallCellView_.build(context);
            item.setData(pid, isBlue, bean);
            container.addView(item);
        }
    }

    public ViewGroup getDataCellView() {
        return container;
    }
}
