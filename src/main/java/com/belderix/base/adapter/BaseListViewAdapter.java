/*
 * Base for ListView adapters that keep their rows in a list and leave building the row views to
 * subclasses.
 */
package com.belderix.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over mList; subclasses build each row in bindView, and may override getCount
 * when rows are not backed by mList.
 */
public abstract class BaseListViewAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected LayoutInflater inflater;
    protected List<T> mList;

    public BaseListViewAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public BaseListViewAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        // The list is kept as given; later changes to it show once notifyDataSetChanged is called.
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list shows no rows, but getItem and getData would then throw.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when rows move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent);
    }

    public abstract View bindView(int position, View convertView, ViewGroup parent);

    public T getData(int position) {
        return mList.get(position);
    }

    /**
     * Shows the given list in place of the current one.
     */
    public void setData(List<T> list) {
        // Null is accepted and shows an empty list.
        this.mList = list;
        notifyDataSetChanged();
    }
}
