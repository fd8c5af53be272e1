/*
 * Activity base class that builds each list row from a layout resource. getItemView gets a
 * ViewHolder for getItemLayoutId, reusing convertView when one is given. It then lets the subclass
 * fill the row through convert with the adapter's item at that position, and returns the holder's
 * view.
 */
package com.belderix.baseui;

import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.belderix.base.control.BaseControl;
import com.belderix.utils.ViewHolder;

/**
 * 带有 PullToRefreshListView 的 activity 基类
 * <p/>
 * 实现了 PullToRefreshListView 的下拉刷新和上拉加载更多功能
 */
public abstract class BaseRefreshXmlActivity<E, T extends BaseControl> extends BaseRefreshViewActivity<E, T>
        implements PullToRefreshBase.OnRefreshListener2, IBaseFoundation<E> {

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(this, convertView, parent, getItemLayoutId(), position);
        convert(holder, adapter.getItem(position));
        return holder.getConvertView();
    }

    /**
     * 设置数据到view
     */
    public abstract void convert(ViewHolder helper, E item);

    /**
     * 获取Item的layoutId
     */
    public abstract int getItemLayoutId();
}
