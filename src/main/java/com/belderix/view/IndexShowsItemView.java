/*
 * Shows one market index as a title, a current value with a trend icon, and a coloured rise text.
 * It inflates view_item_index_shows into itself and fills it from a StockMarket in setData.
 */
package com.belderix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.StockMarket;
import com.belderix.utils.StringUtils;
import com.belderix.utils.ViewUtils;

public class IndexShowsItemView extends LinearLayout {
    private TextView item_title, item_context, item_value;
    private Context mContext;

    public IndexShowsItemView(Context context) {
        super(context);
        initView(context);
    }

    public IndexShowsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public IndexShowsItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        // Inflates with this as root, so the layout's views join this LinearLayout and the
        // findViewById calls below can reach them.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_item_index_shows, this);
        item_title = (TextView) findViewById(R.id.item_title);
        item_context = (TextView) findViewById(R.id.item_context);
        item_value = (TextView) findViewById(R.id.item_value);
    }

    public void setData(StockMarket item) {
        // A null item leaves the previous texts and icon in place.
        if (item != null) {
            item_title.setText(StringUtils.returnStr(item.name));
            item_context.setText(StringUtils.returnStr(item.now));
            // A rise starting with - gives the fall icon. A rise of exactly "0.00%", or equal
            // lastClose and now strings, gives the flat icon. Anything else gives the rise icon,
            // including a null rise with differing prices.
            if ((item.rise != null && item.rise.startsWith("-"))) {
                item_context.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sse_fall_icon, 0, 0, 0);
            } else if ((item.rise != null && "0.00%".equals(item.rise)) || (item.lastClose != null && item.now != null && item.lastClose.equals(item.now))) {
                item_context.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sse_flat_icon, 0, 0, 0);
            } else {
                item_context.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sse_rise_icon, 0, 0, 0);
            }
            item_value.setTextColor(ViewUtils.getTextColorByTxt(mContext, item.rise));
            // A null rise shows as empty text.
            item_value.setText(item.rise);
        }
    }
}
