/*
 * Pull-to-refresh list base that relies on the ListView's own empty view instead of a placeholder
 * row, with no item-click handling. onCreate wires the title bar, list, error panels, empty view
 * and adapter, then hands over to the subclass's initViews. Pulling down clears the list and both
 * page cursors, nextPageFlag and nextid, and calls loadData; pulling up calls loadData only while
 * hasMore is true. Subclasses fetch data, render rows through getItemView and report failures with
 * showNetError or onNetError.
 */
package com.belderix.activity.base;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belderix.R;
import com.belderix.activity.BaseActivity;
import com.belderix.base.control.BaseControl;
import com.belderix.utils.UiShowUtil;
import com.belderix.utils.ViewUtils;
import com.belderix.view.v3.TitleBarV3_;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePullToRefreshNHFActivity<E, T extends BaseControl>
		extends BaseActivity<T> implements
		PullToRefreshBase.OnRefreshListener2 {


	protected RelativeLayout parentView;
	protected TitleBarV3_ titleBar; // 标题栏
	protected PullToRefreshListView refreshList; // 下拉控件
	protected ListView mListView; // 列表
	protected List<E> list = new ArrayList<E>(); // 数据
	protected RefreshAdapter adapter; // 适配器
	protected boolean hasMore = true; // 是否还有更多数据
	protected String nextPageFlag = ""; // 下一页标识
	/**
	 * A second page cursor for subclasses; like nextPageFlag, it is reset to empty on pull-down
	 * and retry.
	 */
	protected String nextid = ""; // 下一页标识

	private LinearLayout errorServices; // 请求失败
	private LinearLayout errorNetwork; // 网络失败
	/**
	 * Built once in onCreate by getListEmptyView and registered as the ListView's empty view, so
	 * the ListView shows it whenever the adapter reports zero rows; showEmptyView and
	 * hideEmptyView set its visibility directly.
	 */
	protected View emptyView;

	protected int getLayoutId() {
		return R.layout.base_refresh_layout;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());

		parentView = (RelativeLayout) findViewById(R.id.parentView);
		titleBar = (TitleBarV3_) findViewById(R.id.titleBar); // 标题栏
		titleBar.setBackgroundResource(R.color.titlebar_color_v3);
		refreshList = (PullToRefreshListView) findViewById(R.id.refresh_list);
		errorServices = (LinearLayout) findViewById(R.id.error_services);
		errorNetwork = (LinearLayout) findViewById(R.id.error_network);
		errorServices.setOnClickListener(onNetErrorClickListener);
		errorNetwork.setOnClickListener(onNetErrorClickListener);
		refreshList.setMode(PullToRefreshBase.Mode.BOTH);
		refreshList.setOnRefreshListener(this);
		mListView = refreshList.getRefreshableView();
		
		// The empty view is created before the adapter is set and before initViews runs, so an
		// override of getListEmptyView or getEmptyTip cannot rely on anything initViews sets up.
		emptyView = getListEmptyView();
		mListView.setEmptyView(emptyView);
		
		adapter = new RefreshAdapter();
		mListView.setAdapter(adapter);

		// Runs last so the subclass finds every view above already looked up and wired.
		initViews();
	}
	/**
	 * 隐藏空数据提示
	 */
	protected void hideEmptyView(){
		// Requires onCreate to have run, because emptyView is assigned there.
		emptyView.setVisibility(View.GONE);
	}
	/**
	 * 显示空数据提示
	 */
	protected void showEmptyView(boolean show){
		emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/**
	 * 初始化
	 */
	protected abstract void initViews();

	/**
	 * 设置刷新、加载更多模式
	 */
	protected void setPullToRefreshMode(PullToRefreshBase.Mode pullMode) {
		refreshList.setMode(pullMode);
	}

	/**
	 * 错误界面点击监听，重新加载
	 */
	private View.OnClickListener onNetErrorClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			hideErrorView();
			// Like pull down, nextPageFlag and nextid are cleared along with the list, so the retry
			// starts again from the first page.
			nextPageFlag = "";
			nextid = "";
			list.clear();
			adapter.notifyDataSetChanged();
			showLoadingDialog();
			loadData();
		}
	};

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// hasMore is not reset here, so after a last page it stays false until a subclass sets it
		// again.
		nextPageFlag = "";
		nextid = "";
		// Notifying with the cleared list makes the adapter run getCount, which then disables the
		// pull modes (see RefreshAdapter.getCount).
		list.clear();
		adapter.notifyDataSetChanged();
		loadData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		if (hasMore) {
			loadData();
		} else {
			// No request is made; after 1000 ms the showNoMoreDataTip message appears, and the
			// pull indicator and dialog are closed.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					showNoMoreDataTip();
					onRefreshComplete();
					cancelLoadingDialog();
				}
			}, 1000);
		}
	}
	
	/**
	 * 没有更多数据提示
	 */
	protected void showNoMoreDataTip(){
		UiShowUtil.toast(this, R.string.no_more_data);
	}

	/**
	 * 停止刷新
	 */
	protected void onRefreshComplete() {
		if (refreshList != null) {
			refreshList.onRefreshComplete();
		}
	}
	
	/**
	 * 子类可以重写空提示布局
	 */
	protected View getListEmptyView(){
		// The placeholder takes its text from getEmptyTip and passes 120 times screen density
		// (e.g. 240 at density 2.0) to ViewUtils; its height is refreshList's measured height at
		// the time of the call, minus 2.
		View mView = ViewUtils.getListNullView(this,R.color.white,(int) (120f * getDM().density),R.drawable.error_activity_icon,getEmptyTip());
		mView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT,
				refreshList.getMeasuredHeight() - 2));
		return mView;
	}
	
	/**
	 * 空数据提示
	 * @return
	 */
	protected String getEmptyTip(){
		return "暂无数据";
	}

	/**
	 * 请求失败/网络异常
	 * @param isNetError
	 */
	protected void showNetError(boolean isNetError) {
		// Leaves the list as it is and shows one panel: the network panel when true, the service
		// panel otherwise. It does not close the loading dialog, which onNetError does.
		if (refreshList != null) {
			refreshList.onRefreshComplete();
		}
		if (errorNetwork != null) {
			errorNetwork.setVisibility(isNetError ? View.VISIBLE : View.GONE);
		}
		if (errorServices != null) {
			errorServices.setVisibility(isNetError ? View.GONE : View.VISIBLE);
		}
	}

	/**
	 * 错误界面隐藏
	 */
	private void hideErrorView() {
		if (errorNetwork != null) {
			errorNetwork.setVisibility(View.GONE);
		}
		if (errorServices != null) {
			errorServices.setVisibility(View.GONE);
		}
	}

	protected void showLoadingDialog() {
		UiShowUtil.showDialog(BasePullToRefreshNHFActivity.this, true);
	}

	protected void cancelLoadingDialog() {
		UiShowUtil.cancelDialog();
	}

	/**
	 * 网络异常：停止刷新并显示网络错误界面
	 */
	protected void onNetError() {
		onRefreshComplete();
		cancelLoadingDialog();
		showNetError(true);
	}

	public class RefreshAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// Side effect: whenever the adapter is asked for its count with no rows, both pull
			// gestures are switched off, and nothing in this class switches them back on. A
			// subclass must call setPullToRefreshMode once data arrives to allow pulling again; a
			// pull-down also ends with pulling disabled, since it clears the list and notifies.
			if(list == null || list.size() == 0){
				setPullToRefreshMode(PullToRefreshBase.Mode.DISABLED);
			}
			return list != null ? list.size() : 0;
		}

		@Override
		public E getItem(int position) {
			// Returns E, so subclasses get items without a cast.
			return list != null ? list.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return getItemView(position, convertView, parent);
		}

		public void setData(List<E> mList) {
			// Adopts the caller's list as the backing list, so a later clear on refresh or retry
			// empties that same object.
			list = mList;
			notifyDataSetChanged();
		}

		public void addData(List<E> mList) {
			list.addAll(mList);
			notifyDataSetChanged();
		}
	}

	/**
	 * 加载数据
	 */
	protected abstract void loadData();

	/**
	 * 子类实现获取项
	 *
	 * @param position
	 * @param convertView
	 * @param parent
	 * @return
	 */
	protected abstract View getItemView(int position, View convertView,
			ViewGroup parent);

}
