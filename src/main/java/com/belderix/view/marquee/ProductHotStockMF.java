/*
 * Marquee factory that turns each hot stock transaction into a new hot_stock_notice row showing
 * its name, time and transaction type.
 */
package com.belderix.view.marquee;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.InvestFocusEntity;

public class ProductHotStockMF extends MarqueeFactory<View, InvestFocusEntity.TransactionBean> {
    private LayoutInflater inflater;

    public ProductHotStockMF(Context mContext) {
        super(mContext);
        inflater=LayoutInflater.from(mContext);
    }

    @Override
    public View generateMarqueeItemView(InvestFocusEntity.TransactionBean data) {
        // Inflated with no parent, so the row stays detached until the marquee adds it; data must
        // not be null.
        View mView = inflater.inflate(R.layout.hot_stock_notice, null);
        ((TextView) mView.findViewById(R.id.name)).setText(data.getName());
        ((TextView) mView.findViewById(R.id.time)).setText(data.getTime());
        ((TextView) mView.findViewById(R.id.typeName)).setText(data.getTransactiontype());
        return mView;
    }
}
