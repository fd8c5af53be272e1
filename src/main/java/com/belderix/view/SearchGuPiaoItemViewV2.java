/*
 * A list row that shows one stock's name, its code and an add or added icon. The constructors
 * inflate list_item_search_gupiao_view_v2 into this layout and cache its child views; setData
 * later fills them from a StockEntity.
 */
package com.belderix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.StockEntity;
import com.belderix.utils.StringUtils;

public class SearchGuPiaoItemViewV2 extends RelativeLayout {

    private TextView stockName;
    private TextView stockCode;
    private TextView stockDesc;
    private ImageView stockStatus;

    public SearchGuPiaoItemViewV2(Context context) {
        super(context);
        initView(context);
    }

    public SearchGuPiaoItemViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SearchGuPiaoItemViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates with this view as the root, so the layout's children are attached directly and
     * findViewById can find them right after.
     */
    private void initView(Context context) {
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_item_search_gupiao_view_v2, this);
        stockName = (TextView) findViewById(R.id.stockName);
        stockCode = (TextView) findViewById(R.id.stockCode);
        stockDesc = (TextView) findViewById(R.id.stockDesc);
        stockStatus = (ImageView) findViewById(R.id.stockStatus);
    }

    public void setData(StockEntity stockInfo, OnClickListener clickListener, boolean isChoosed) {
        // A null entry, or one with an empty code, leaves the row untouched, so a reused row keeps
        // whatever it showed before.
        if (stockInfo != null && StringUtils.isNotEmpty(stockInfo.getCode())) {
            stockName.setText(StringUtils.returnStr(stockInfo.getName()));
            stockCode.setText(StringUtils.returnStr(stockInfo.getCode()));
            // The chosen flag picks the icon and also makes the description text visible only for
            // chosen stocks.
            stockStatus.setImageResource(isChoosed ? R.drawable.circle_stock_addad : R.drawable.zixuangu_add_item);
            // The entity is stored as the icon's tag so a shared click listener can tell which
            // stock was tapped.
            stockStatus.setTag(stockInfo);
            stockDesc.setVisibility(isChoosed ? View.VISIBLE : View.GONE);
            // A null listener leaves any earlier listener on the icon in place.
            if (clickListener != null) {
                stockStatus.setOnClickListener(clickListener);
            }
        }
    }
}
