/*
 * Fragment counterpart that builds list rows from getItemLayoutId through a ViewHolder created
 * with the host mActivity. It passes the row's item to convert for binding and returns the
 * holder's view, which may be the recycled convertView.
 */
package com.belderix.baseui;

import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.belderix.base.control.BaseControl;
import com.belderix.utils.ViewHolder;

/**
 * 带有 PullToRefreshListView 的 Fragment 基类
 * <p/>
 * 实现了 PullToRefreshListView 的下拉刷新和上拉加载更多功能
 */
public abstract class BaseRefreshXmlFragment<E, T extends BaseControl> extends BaseRefreshViewFragment<E, T>
        implements PullToRefreshBase.OnRefreshListener2, IBaseFoundation<E> {

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mActivity, convertView, parent, getItemLayoutId(), position);
        convert(holder, adapter.getItem(position));
        return holder.getConvertView();
    }

    /**
     * 获取布局文件
     */
    public abstract int getItemLayoutId();

    /**
     * 设置数据到view
     */
    public abstract void convert(ViewHolder helper, E item);
}
