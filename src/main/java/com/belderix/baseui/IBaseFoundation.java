/*
 * Contract for the pull-to-refresh list screens, with P as the row item type. It covers loading
 * and paging hooks, refresh-state control, list settings, data updates and row creation.
 */
package com.belderix.baseui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

/**
 * 基础接口
 */
public interface IBaseFoundation<P> {

    /**
     * Called by the shown activity on pull-down after the list is reset, and on pull-up while more
     * pages remain.
     */
    void loadData();

    /**
     * 显示没有更多数据提示
     */
    void showNoMoreDataTip();

    /**
     * 获取默认的空view
     */
    View getListEmptyView();

    String getEmptyTip();

    /**
     * 显示加载中弹框
     */
    void showLoadingDialog();

    /**
     * 结束下拉刷新
     */
    void onRefreshComplete();

    /**
     * 设置 PullToRefreshListView 的刷新模式
     */
    void setPullToRefreshMode(PullToRefreshBase.Mode mode);

    /**
     * 获取 PullToRefreshListView 的刷新模式
     */
    PullToRefreshBase.Mode getPullToRefreshMode();

    /**
     * 设置listView 的分割线
     */
    void setDivider(Drawable divider, float dividerHeight);

    /**
     * 调用 listView.setOnItemClickListener()
     */
    void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener);

    /**
     * 设置数据
     */
    void setData(List<P> mList);

    /**
     * 给列表添加数据，会刷新列表
     */
    void addData(List<P> mList);

    /**
     * 给列表添加数据，会刷新列表
     */
    void addData(int position, List<P> mList);

    /**
     * The list adapter's getView hands every row to this method.
     */
    View getItemView(int position, View convertView, ViewGroup parent);

    /**
     * The shown activity passes this to setContentView in onCreate.
     */
    int getLayoutId();

    void onNetWorkError();
}
