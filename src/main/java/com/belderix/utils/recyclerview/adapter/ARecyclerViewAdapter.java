/*
 * Holds a mutable item list behind a RecyclerView adapter and offers edit methods that change the
 * list and, if asked, post the matching change notification. Subclasses build each row view in
 * createItemView, often through _createItemView with a layout resource, and fill it in onBindView.
 * onBindViewHolder hands the item at the position to the holder before calling onBindView. The
 * list passed to the constructor is stored by reference, so the caller and the adapter share it.
 */
package com.belderix.utils.recyclerview.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belderix.utils.recyclerview.IAdapterData;
import com.belderix.utils.recyclerview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class ARecyclerViewAdapter<T> extends RecyclerView.Adapter<ViewHolder> implements IAdapterData<T> {

    protected final Context mContext;
    /**
     * Never null after construction, because a null list is replaced with an empty ArrayList.
     */
    protected List<T> mList;

    public ARecyclerViewAdapter(Context context) {
        this(context, null);
    }

    public ARecyclerViewAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.mList = list == null ? new ArrayList<T>() : list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder<>(createItemView(parent, viewType));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The holder receives its item before onBindView runs, so the subclass binds a holder that
        // already carries it.
        holder.setData(mList.get(position));
        onBindView(holder, position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public List<T> getData() {
        return mList;
    }

    @Override
    public boolean fillData(List<T> dataList, boolean isNotify) {
        mList.clear();
        // The result is that of addAll, which is false for an empty dataList even though the old
        // items were cleared; the full refresh is still posted when asked.
        final boolean result = mList.addAll(dataList);
        if (isNotify)
            notifyDataSetChanged();
        return result;
    }

    @Override
    public boolean appendData(T data, boolean isNotify) {
        final boolean result = mList.add(data);
        if (isNotify && result)
            notifyItemInserted(mList.size() - 1);
        return result;
    }

    @Override
    public boolean appendData(List<T> dataList, boolean isNotify) {
        final boolean result = mList.addAll(dataList);
        if (isNotify && result)
            notifyItemRangeInserted(mList.size() - dataList.size(), dataList.size());
        return result;
    }

    @Override
    public void insertData(int position, T data, boolean isNotify) {
        // Position must lie from 0 to the current size inclusive, or the list's add throws.
        mList.add(position, data);
        if (isNotify)
            notifyItemInserted(position);
    }

    @Override
    public boolean insertData(int position, List<T> dataList, boolean isNotify) {
        final boolean result = mList.addAll(position, dataList);
        if (isNotify && result)
            notifyItemRangeInserted(position, dataList.size());
        return result;
    }

    @Override
    public T removeData(int position, boolean isNotify) {
        // Position must lie from 0 to size - 1.
        final T data = mList.remove(position);
        if (isNotify)
            notifyItemRemoved(position);
        return data;
    }

    @Override
    public void clear(boolean isNotify) {
        mList.clear();
        if(isNotify)
            notifyDataSetChanged();
    }

    protected abstract View createItemView(ViewGroup parent, int viewType);

    protected abstract void onBindView(ViewHolder<T> holder, int position);

    /**
     * Inflates against the parent for its layout params but with attachToRoot false, leaving
     * attachment to the RecyclerView.
     */
    protected View _createItemView(ViewGroup parent, @LayoutRes int layoutResID) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutResID, parent, false);
    }

}
