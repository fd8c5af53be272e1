/*
 * Builds ListView rows for a stock list. Each row shows a name, a code, a current price and a
 * coloured badge. The badge shows either the percentage change rate or the absolute change, chosen
 * by the isStockRise switch that setIsStockRise sets. The badge colour always follows the change
 * rate's sign: down, flat (starting with 0.00), or up. Data comes through the base class
 * constructor or setData, and tapping any badge calls the single registered
 * OnItemProfitRiseClickListener.
 */
package com.belderix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.base.adapter.BaseListViewAdapter;
import com.belderix.module.StockEntity;
import com.belderix.utils.NumberUtil;
import com.belderix.utils.ScreenUtil;
import com.belderix.view.BorderTextView;

import java.util.List;

/**
 * 自选股列表界面Item
 */
public class ZXGMainAdapter extends BaseListViewAdapter<StockEntity> {

    /**
     * True shows the change rate with a % sign in the badge, and false shows the absolute change.
     * Either way the colour is decided from the change rate.
     */
    private boolean isStockRise = true;
    private OnItemProfitRiseClickListener onItemProfitRiseClickListener;
    /**
     * Badge corner radius of 2 dp in pixels, for example 6 px at density 3.0. It is computed once,
     * when the adapter is created.
     */
    float radius = 2 * ScreenUtil.getScreenDensity();

    public ZXGMainAdapter(Context mContext, List<StockEntity> list) {
        super(mContext, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            // Inflated without a parent, so the row layout's own layout parameters are not applied
            // from a parent here.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.zixuangu_item, null);
            mViewHolder.item_title = (TextView) convertView.findViewById(R.id.item_title);
            mViewHolder.item_profit = (TextView) convertView.findViewById(R.id.item_profit);
            mViewHolder.item_now_price = (TextView) convertView.findViewById(R.id.item_now_price);
            mViewHolder.item_profit_rise = (BorderTextView) convertView.findViewById(R.id.item_profit_rise);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        mViewHolder.item_title.setText(mList.get(position).getName());
        mViewHolder.item_profit.setText(mList.get(position).getCode());
        // A price of exactly "0.00" is shown as a dash placeholder. Any other string is shown
        // unchanged.
        mViewHolder.item_now_price.setText("0.00".equals(mList.get(position).getCur()) ? "- -" : mList.get(position).getCur());
        // A new listener is set on each bind. It checks for a registered listener at click time,
        // so taps before registration do nothing.
        mViewHolder.item_profit_rise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemProfitRiseClickListener != null) {
                    onItemProfitRiseClickListener.onItemProfitRiseClick();
                }
            }
        });
        // A change rate that NumberUtil does not treat as numeric is shown unchanged with the flat
        // colour, and no sign or % is added.
        if (!NumberUtil.isNumeric(mList.get(position).getChangeRate())) {
            mViewHolder.item_profit_rise.setText(mList.get(position).getChangeRate());
            setProfitRise(mViewHolder.item_profit_rise, mContext.getResources().getColor(R.color.rise_stop));
        } else {
            if (isStockRise) {
                // The minus check comes before the 0.00 check, so "-0.00" gets the down colour.
                // For example, "-1.25" shows "-1.25%" in the down colour, "0.00" shows "0.00%" in
                // the flat colour, and "1.25" shows "+1.25%" in the up colour.
                if (mList.get(position).getChangeRate().contains("-")) {
                    mViewHolder.item_profit_rise.setText(mList.get(position).getChangeRate() + "%");
                    setProfitRise(mViewHolder.item_profit_rise, mContext.getResources().getColor(R.color.rise_down));
                } else if (mList.get(position).getChangeRate().startsWith("0.00")) {
                    mViewHolder.item_profit_rise.setText("0.00%");
                    setProfitRise(mViewHolder.item_profit_rise, mContext.getResources().getColor(R.color.rise_stop));
                } else {
                    mViewHolder.item_profit_rise.setText("+" + mList.get(position).getChangeRate() + "%");
                    setProfitRise(mViewHolder.item_profit_rise, mContext.getResources().getColor(R.color.rise_up));
                }
            } else {
                // In absolute-change mode the colour still comes from the change rate, while the
                // text below comes from getChange.
                if (mList.get(position).getChangeRate().contains("-")) {
                    setProfitRise(mViewHolder.item_profit_rise, mContext.getResources().getColor(R.color.rise_down));
                } else if (mList.get(position).getChangeRate().startsWith("0.00")) {
                    setProfitRise(mViewHolder.item_profit_rise, mContext.getResources().getColor(R.color.rise_stop));
                } else {
                    setProfitRise(mViewHolder.item_profit_rise, mContext.getResources().getColor(R.color.rise_up));
                }
                // A change without a minus sign gets a "+" prefix, so "0.35" shows "+0.35" and
                // "-0.35" stays "-0.35".
                if (mList.get(position).getChange().contains("-")) {
                    mViewHolder.item_profit_rise.setText(mList.get(position).getChange());
                } else {
                    mViewHolder.item_profit_rise.setText("+" + mList.get(position).getChange());
                }
            }
        }
        return convertView;
    }

    static class ViewHolder {
        TextView item_now_price;
        TextView item_profit;
        TextView item_title;
        BorderTextView item_profit_rise;
    }

    /**
     * Fills the badge background with the given colour and the shared corner radius.
     */
    private void setProfitRise(BorderTextView mView, int color) {
        mView.setBgColor(color).setCornerRadius(radius).applyBackground();
    }

    public interface OnItemProfitRiseClickListener {
        void onItemProfitRiseClick();
    }

    public void setOnItemProfitRiseClickListener(OnItemProfitRiseClickListener onItemProfitRiseClickListener) {
        this.onItemProfitRiseClickListener = onItemProfitRiseClickListener;
    }

    /**
     * Takes effect only when rows are bound again, because nothing here triggers a refresh.
     */
    public void setIsStockRise(boolean isStockRise) {
        this.isStockRise = isStockRise;
    }

    @Override
    public void setData(List<StockEntity> dataLists) {
        // Replaces the list reference used by bindView and rebinds all visible rows.
        this.mList = dataLists;
        notifyDataSetChanged();
    }

}
