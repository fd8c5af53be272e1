/*
 * Shows a ten-row order book: five sell levels above five buy levels, split by a thin divider.
 * buildItems inflates one row per level, labels it from the index map and keeps the row's text
 * views in holders in top-to-bottom order. setData then writes list entries into those holders by
 * position, so entry 0 lands on the top sell row and entry 9 on the bottom buy row.
 */
package com.belderix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.SellAndBuy;
import com.belderix.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SellBuyTopView extends LinearLayout {
    /**
     * Keys are the row index as a string, looked up with "" + i: index 0 is the fifth sell level
     * at the top, and index 5 is the first buy level just below the divider.
     */
    private Map<String, String> labels = new HashMap<String, String>() {
        {
            put("0", "卖5");
            put("1", "卖4");
            put("2", "卖3");
            put("3", "卖2");
            put("4", "卖1");

            put("5", "买1");
            put("6", "买2");
            put("7", "买3");
            put("8", "买4");
            put("9", "买5");

        }
    };
    private List<ViewHolder> holders;

    public SellBuyTopView(Context context) {
        super(context);
        buildItems(context);
    }

    public SellBuyTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        buildItems(context);
    }

    public SellBuyTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        buildItems(context);
    }

    /**
     * Existing children are cleared first, so calling this again gives a fresh set of ten rows
     * rather than twenty. Each row has weight 1, so the rows share the height left after the
     * divider equally.
     */
    private void buildItems(Context context) {
        holders = new ArrayList<>();
        removeAllViews();
        setOrientation(VERTICAL);
        for (int i = 0; i < 10; i++) {
            ViewHolder holder = new ViewHolder();
            View v = LayoutInflater.from(context).inflate(R.layout.view_top_buy_sell, null);
            holder.titleView = (TextView) v.findViewById(R.id.item_title);
            holder.buyPriceView = (TextView) v.findViewById(R.id.item_buy_price);
            holder.countView = (TextView) v.findViewById(R.id.item_count);
            holder.titleView.setText(labels.get("" + i));
            holder.buyPriceView.setText("-");
            holder.countView.setText("-");
            v.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1));
            addView(v);

            // thin divider between the sell levels and the buy levels
            if (i == 4) {
                View line = new View(context);
                final float scale = context.getResources().getDisplayMetrics().density;
                // The divider is 0.7 dp converted to pixels and truncated, e.g. density 3 gives
                // (int) 2.1 = 2 px, while density 1 truncates to 0.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int)(0.7 * scale));
                line.setBackgroundColor(getResources().getColor(R.color.gray_e6e6e6));
                line.setLayoutParams(layoutParams);
                addView(line);
            }
            holders.add(holder);
        }
    }

    public void setData(List<SellAndBuy> list) {
        // The rows are rebuilt when the holder list is missing or not exactly ten, which resets
        // every row to its dash placeholders.
        if (holders == null || holders.size() != 10) {
            buildItems(getContext());
        }

        for (int i = 0; i < list.size(); i++) {
            // A price is shown when StringUtils reports it non-empty or it equals "0.00",
            // otherwise a dash. A colour resource of 0 keeps the row's current colour, and a count
            // of 0 shows a dash.
            holders.get(i).buyPriceView.setText(StringUtils.isNotEmpty(list.get(i).price) || "0.00".equals(list.get(i).price) ? list.get(i).price : "-");
            if (list.get(i).colorRid != 0)
                holders.get(i).buyPriceView.setTextColor(getResources().getColor(list.get(i).colorRid));
            holders.get(i).countView.setText(list.get(i).count == 0 ? "-" : "" + list.get(i).count);
        }
    }

    private class ViewHolder {
        public TextView titleView;
        public TextView buyPriceView;
        public TextView countView;
    }
}
