/*
 * Backs a grid of filter cells with the caller's own list. Each cell is a TextView built in code,
 * and binding colours it by status_choosen. In edit mode a tap flips that flag in the shared bean
 * and redraws the cell, and onMove swaps list entries, so the caller's list reflects both the
 * choices and the order.
 */
package com.belderix.activity.subscription;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

/**
 * Filter grid cells: each shows its name, blue when chosen and grey when not. In edit mode
 * (isShow) a tap toggles the choice; cells can also be moved.
 */
public class MyAdapter extends RecyclerView.Adapter<MyAdapter.Holder> implements TouchInterface {
    private final Activity mActivity;
    private final List<DataBean> mList;
    private final boolean isShow;

    public MyAdapter(Activity activity, List<DataBean> list, boolean isShow) {
        this.mActivity = activity;
        this.mList = list;
        this.isShow = isShow;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tv = new TextView(mActivity);
        // Converts 10dp to pixels; for example, density 2.0 gives 20 px on every side.
        int pad = (int) (10 * mActivity.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(tv);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final DataBean bean = mList.get(position);
        holder.tv.setText(bean.name);
        holder.tv.setTextColor(bean.status_choosen == 1 ? Color.WHITE : Color.DKGRAY);
        holder.tv.setBackgroundColor(bean.status_choosen == 1 ? 0xFF15A1FF : Color.LTGRAY);
        holder.tv.setOnClickListener(isShow ? v -> {
            // The flag changes on the shared bean itself, so the caller's list sees the choice.
            bean.status_choosen = bean.status_choosen == 1 ? 0 : 1;
            // The current adapter position is used because the bound position is stale after a
            // move.
            notifyItemChanged(holder.getAdapterPosition());
        } : null);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onMove(int fromPosition, int toPosition) {
        // Swaps only the two positions, so moves must arrive one step at a time to keep order; a
        // direct move from 0 to 2 exchanges items 0 and 2 and leaves item 1 in place.
        Collections.swap(mList, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tv;

        Holder(TextView itemView) {
            super(itemView);
            tv = itemView;
        }
    }
}
