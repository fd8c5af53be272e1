/*
 * Marquee factory that turns each hot-stock transaction bean into a scrolling notice row showing
 * its name, time and transaction type. The inflater is taken from the constructor's context and
 * reused for every row; generateMarqueeItemView builds a new view each time it is called.
 */
package com.belderix.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.gongwen.marqueen.MarqueeFactory;
import com.belderix.R;
import com.belderix.module.InvestFocusEntity;

public class ProductHotStockMF extends MarqueeFactory<View, InvestFocusEntity.TransactionBean> {
    private LayoutInflater inflater;

    public ProductHotStockMF(Context mContext) {
        super(mContext);
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public View generateMarqueeItemView(InvestFocusEntity.TransactionBean data) {
        // Inflated with no parent, so layout parameters on the root of hot_stock_notice are
        // ignored until the marquee adds the view.
        View mView = inflater.inflate(R.layout.hot_stock_notice, null);
        TextView name = (TextView) mView.findViewById(R.id.name);
        name.setText(data.getName());
        TextView time = (TextView) mView.findViewById(R.id.time);
        time.setText(data.getTime());
        TextView typeName = (TextView) mView.findViewById(R.id.typeName);
        typeName.setText(data.getTransactiontype());

        return mView;
    }
}
