/*
 * Base activity for a paged list shown in a pull-to-refresh list view. Pulling down resets the
 * paging state, clears the list and asks the subclass to loadData from the first page. Pulling up
 * calls loadData only while hasMore is true. Subclasses fetch data and build rows through loadData
 * and getItemView, and they page with nextPageFlag and hasMore, which this class only resets. An
 * empty result becomes one placeholder row that the adapter draws itself, and a failure shows one
 * of two error panels whose click reloads from scratch.
 */
package com.belderix.activity.base;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belderix.R;
import com.belderix.activity.BaseActivity;
import com.belderix.base.control.BaseControl;
import com.belderix.module.TouguJsonObject;
import com.belderix.utils.StringUtils;
import com.belderix.utils.UiShowUtil;
import com.belderix.utils.ViewUtils;
import com.belderix.view.v3.TitleBarV3;

import java.util.ArrayList;
import java.util.List;

/**
 * E is the row item type and T the control type passed to BaseActivity; the activity is its own
 * refresh listener, and since onItemClick is not implemented here, concrete subclasses must supply
 * it.
 */
public abstract class BasePullToRefreshActivity<E,T extends BaseControl> extends BaseActivity<T> implements AdapterView.OnItemClickListener,PullToRefreshBase.OnRefreshListener2{
	protected TitleBarV3 titleBar;													// 标题栏
	protected PullToRefreshListView refreshList;									// 下拉控件
	protected ListView mListView;													// 列表
	protected List<E> list = new ArrayList<E>();									// 数据
	protected RefreshAdapter adapter;												// 适配器
	protected boolean hasMore = true;												// 是否还有更多数据
	/**
	 * Page cursor for loadData, where empty means the first page; pull-down and the error-panel
	 * retry both reset it to empty.
	 */
	protected String nextPageFlag = "";												// 下一页标识
	private LinearLayout errorServices;												// 请求失败
	private LinearLayout errorNetwork;												// 网络失败
	/**
	 * When true the adapter renders every row as the empty placeholder; set by showEmptyView and
	 * cleared on each reload.
	 */
	private boolean isListEmpty = false;											// 是否为空列表
	private String tip;																// 提示
	
	/**
	 * An overriding layout must still contain the titleBar, refresh_list, error_services and
	 * error_network ids, because initViews looks them up and uses the list and error panels
	 * without null checks.
	 */
	protected int getLayoutId(){
		return R.layout.base_refresh_layout;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view has to be set before initViews, which finds its views in it.
		setContentView(getLayoutId());
		initViews();
	}

	/**
	 *  初始化
	 */
	protected void initViews() {
		titleBar = (TitleBarV3) findViewById(R.id.titleBar);				// 标题栏
		refreshList = (PullToRefreshListView)findViewById(R.id.refresh_list);
		errorServices = (LinearLayout) findViewById(R.id.error_services);
		errorNetwork = (LinearLayout) findViewById(R.id.error_network);
		errorServices.setOnClickListener(onNetErrorClickListener);
		errorNetwork.setOnClickListener(onNetErrorClickListener);
		// BOTH enables pull-down refresh and pull-up load-more; setPullToRefreshMode can narrow
		// this later.
		refreshList.setMode(PullToRefreshBase.Mode.BOTH);
		refreshList.setOnRefreshListener(this);
		mListView = refreshList.getRefreshableView();
		adapter = new RefreshAdapter();
		mListView.setAdapter(adapter);
	}
	
	/**
	 *  设置刷新、加载更多模式
	 */
	protected void setPullToRefreshMode(PullToRefreshBase.Mode pullMode){
		refreshList.setMode(pullMode);
	}
	
	/**
	 *  错误界面点击监听，重新加载
	 */
	private View.OnClickListener onNetErrorClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			hideErrorView();
			// Same reset as a pull-down, plus a loading dialog, since this reload is not started
			// by a pull gesture and shows no pull indicator.
			nextPageFlag = "";
			hasMore = true;
			isListEmpty = false;
			list.clear();
			adapter.notifyDataSetChanged();
			showLoadingDialog();
			loadData();
		}
	};

	@Override
	public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {
		nextPageFlag = "";
		hasMore = true;
		isListEmpty = false;
		list.clear();
		// Notifying before loadData drops the old rows from the screen at once rather than leaving
		// them visible during the request.
		adapter.notifyDataSetChanged();
		loadData();
	}

	@Override
	public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {
		// With no more pages, loadData is skipped; after a 1000 ms delay a toast is shown, and the
		// pull indicator and any dialog are closed.
		if(hasMore){
			loadData();
		} else {
			new Handler().postDelayed(new Runnable() {
				
				@Override
				public void run() {
					UiShowUtil.toast(BasePullToRefreshActivity.this, R.string.no_more_data);
					onRefreshComplete();
					cancelLoadingDialog();
				}
			}, 1000);
		}
	}
	
	/**
	 * 停止刷新
	 */
	protected void onRefreshComplete(){
		if (refreshList != null){
			refreshList.onRefreshComplete();
		}
	}
	
	/**
	 * 显示空数据
	 * @param cls
	 */
	protected void showEmptyView(Class<E> cls, String tip){
		// Sets the list up to show a single placeholder row: isListEmpty switches the adapter to
		// the placeholder view, and tip, normalised by StringUtils.returnStr, is its text. The
		// element itself is parsed from a fixed JSON literal into cls only so the list has a row.
		// Nothing here notifies the adapter, so the caller must call notifyDataSetChanged or
		// setData afterwards.
		isListEmpty = true;
		this.tip = StringUtils.returnStr(tip);
		// 填充空数据
		list.add(TouguJsonObject.parseObject("{id:-101}", cls));
	}
	
	/**
	 * 请求失败/网络异常
	 * @param isNetError
	 */
	protected void showNetError(boolean isNetError){
		// Ends the pull indicator and shows exactly one panel: the network panel when isNetError
		// is true, the service-error panel otherwise; the list contents are left unchanged.
		if(refreshList != null){
			refreshList.onRefreshComplete();
		}
		if(errorNetwork != null){
			errorNetwork.setVisibility(isNetError ? View.VISIBLE : View.GONE);
		}
		if(errorServices != null){
			errorServices.setVisibility(isNetError ? View.GONE : View.VISIBLE);
		}
	}
	
	/**
	 * 错误界面隐藏
	 */
	private void hideErrorView(){
		if(errorNetwork != null){
			errorNetwork.setVisibility(View.GONE);
		}
		if(errorServices != null){
			errorServices.setVisibility(View.GONE);
		}
	}
	
	protected void showLoadingDialog(){
		UiShowUtil.showDialog(BasePullToRefreshActivity.this, true);
	}

	protected void cancelLoadingDialog(){
		UiShowUtil.cancelDialog();
	}

	protected class RefreshAdapter extends BaseAdapter{
		public RefreshAdapter(){
		}

		@Override
		public int getCount() {
			return list != null ? list.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return list != null ? list.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			// Two view types keep recycled placeholder views apart from item views, so getItemView
			// never receives a placeholder as convertView.
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			// The type depends only on isListEmpty and not on position, so either all rows are
			// placeholders or all are items.
			return isListEmpty ? 1 : 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			if(isListEmpty){
		    	// The placeholder is rebuilt on every call and convertView is ignored. The value
		    	// 120 times density (e.g. 360 at density 3.0) goes to ViewUtils, and the row is
		    	// sized to the measured height of refreshList minus 2, so it fills the list area.
		    	view = ViewUtils.getListNullView(BasePullToRefreshActivity.this, R.color.white, (int) (120f * getDM().density), R.drawable.error_activity_icon, tip);
		    	view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT,refreshList.getMeasuredHeight() - 2));
			} else {
				view = getItemView(position,convertView,parent);
			}
			return view;
		}
		
		public void setData(List<E> mList){
			// Adopts the caller's list as the backing list, so a later clear on pull-down or retry
			// empties that same list object.
			list = mList;
			notifyDataSetChanged();
		}
		
		public void addData(List<E> mList){
			// Appends a page to the current list and redraws; list must be non-null here.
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
	 * @param position
	 * @param convertView
	 * @param parent
	 * @return
	 */
	protected abstract View getItemView(int position, View convertView,ViewGroup parent);
}
