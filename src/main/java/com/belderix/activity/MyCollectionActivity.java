/*
 * Shows the user's collected opinions in a pull-to-refresh list that can be filtered by the search
 * box. loadData asks Http.getCollectionList for a page, and its callback merges the result into
 * items, which comes from BasePullRreshActivity along with adapter, nextPageFlag, isRefresh and
 * isLastPage. When nothing is found, a single placeholder with id -101 takes the place of real
 * rows, and getView draws it as an empty-state view. A long press asks for confirmation, calls
 * Http.removeCollection and then drops the row locally. Network and server errors go to
 * NetErrorUtils, whose error views retry from the first page.
 */
package com.belderix.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belderix.R;
import com.belderix.module.ListModule;
import com.belderix.module.Opinion;
import com.belderix.module.TouguJsonObject;
import com.belderix.net.Http;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.NetErrorUtils;
import com.belderix.utils.StringUtils;
import com.belderix.utils.UiShowUtil;
import com.belderix.utils.ViewUtils;
import com.belderix.view.Alert;
import com.belderix.view.CombOpinionView;
import com.belderix.view.TitleBar;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.EditorAction;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_my_collection)
public class MyCollectionActivity extends BasePullRreshActivity<Opinion> implements AdapterView.OnItemLongClickListener {
	/**
	 * These view fields are assigned by id in MyCollectionActivity_.onViewChanged before initViews
	 * runs, so they are null until then.
	 */
	@ViewById PullToRefreshListView refreshList;
	@ViewById TitleBar titleBar;
	@ViewById View errorNetworkView;
	@ViewById View errorServicesView;
	@ViewById EditText searchEditText;
	@ViewById ImageView clearButton;
	/**
	 * Created in initViews, which is why the Http callbacks and the error listener check it for
	 * null.
	 */
	private NetErrorUtils netErrorUtils;

	/**
	 * Kept so that a new long press can dismiss a dialog that is still showing before it opens
	 * another.
	 */
	private Dialog dialog;
	/**
	 * Written on each long press and read later by the confirm button and by removeCollectedItem,
	 * so both act on the most recently pressed item.
	 */
	private long selectedId;

	@AfterViews void initViews(){
		netErrorUtils = new NetErrorUtils(errorNetworkView, errorServicesView, errorClickListener, refreshList);
		listView = refreshList.getRefreshableView();
		listView.setSelector(R.color.white);
		listView.setDividerHeight(0);
		listView.setOnItemLongClickListener(this);
		// Only a pull at the bottom edge fires onRefresh, which loads more; first-page loads come
		// from initViews, search, clear and error retry.
		refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		refreshList.setOnRefreshListener(this);
		refreshList.setOnItemClickListener(this);
		// Must exist before loadData, because its success callback reads items.size().
		items = new ArrayList<Opinion>();
		loadData(false);
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// The list view's position is one ahead of items, so position - 1 maps it back; the -101
		// placeholder is not an opinion and opens nothing.
		if (items!=null && items.get(position - 1) != null && items.get(position - 1).id != -101) {
			ActivityUtil.goOpinionDetail(this, items.get(position - 1).id);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Returning true below consumes the long press, so Android does not also deliver
		// onItemClick for the same touch.
		if(items!=null&&items.get(position - 1) != null && items.get(position - 1).id != -101) {
			selectedId = items.get(position - 1).id;
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			dialog = new Alert.Builder(this).setMessage("确认将该观点从收藏中移除？").setPositiveButton(R.string.assent, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					UiShowUtil.showLoading(MyCollectionActivity.this, true);
					Http.removeCollection(selectedId, new Http.Callback<Boolean>() {
						@Override
						public void onSuccess(Boolean obj) {
							super.onSuccess(obj);
							if (obj) {
								UiShowUtil.showToast(MyCollectionActivity.this, "移除成功！");
								//更新列表
								removeCollectedItem();
							}
						}
					});
				}
			}).setPositiveTextColor(getResources().getColor(R.color.blue_3E74F6)).setNegativeButton(R.string.cancel, null).create();
			dialog.show();
		}
		return true;
	}

	/**
	 * Scans items from the start and removes only the first entry whose id equals selectedId. If
	 * there is no match or the list is empty, it does nothing. The loop stops right after the
	 * removal, so the shifted indices are never read.
	 */
	private void removeCollectedItem() {
		if(items!=null && items.size() > 0) {
			for (int index = 0;index < items.size(); index++) {
				if (items.get(index).id == selectedId) {
					items.remove(index);
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
					break;
				}
			}
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// id -101 marks the placeholder item shown when nothing was found
		if (items.get(position).id == -101) {
			// 120 is scaled by the screen density, so at density 3.0 it becomes 360 px.
			convertView = ViewUtils.createEmptyView(this, R.color.white,(int)(120 * getDisplayMetrics().density),R.drawable.error_collection_icon, "没有搜索到您需要的内容\n请更新搜索词再次尝试");
			// The height is the list's measured height minus 2, so the empty view fills the
			// visible list area.
			convertView.setLayoutParams(new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					refreshList.getMeasuredHeight() - 2));
		} else {
			// A recycled view may be the placeholder's empty view, so a row is reused only when it
			// is already a CombOpinionView.
			if (convertView == null || !(convertView instanceof CombOpinionView)) {
				convertView = new CombOpinionView(this);
			}
			((CombOpinionView) convertView).setData(items.get(position), true);
		}
		return convertView;
	}

	@Override public void onRefreshComplete() {
		if (refreshList != null) {
			refreshList.onRefreshComplete();
		}
	}

	@Override public void loadData(final boolean getMore) {
		// isRefresh is set before the request so that the callback knows to clear old rows; with
		// getMore false the page flag sent is 0.
		isRefresh = !getMore;
		UiShowUtil.showLoading(this,true);
		Http.getCollectionList(StringUtils.valueOf(searchEditText.getText()), getMore ? nextPageFlag : 0, new Http.Callback<ListModule>() {
			@Override
			public void onFailure(int code, String msg) {
				super.onFailure(code, msg);
				if(netErrorUtils != null) netErrorUtils.showError(false);
			}

			@Override
			public void onError(VolleyError volleyError) {
				super.onError(volleyError);
				if(netErrorUtils != null) netErrorUtils.showError(true);
			}

			@Override
			public void onSuccess(ListModule obj) {
				// A placeholder left over from an earlier empty result is cleared even when
				// loading more, so it never sits beside real rows.
				if (isRefresh || (items.size() == 1 && items.get(0).id == -101)) items.clear();
				// Paging state changes only when the response has a non-empty list; an empty
				// response leaves nextPageFlag and isLastPage as they were.
				if (obj != null && StringUtils.isNotEmpty(obj.list)) {
					items.addAll(TouguJsonObject.parseList(obj.list, Opinion.class));
					nextPageFlag = obj.nextPageFlag;
					// A nextPageFlag of 0 from the server marks the last page.
					isLastPage = (nextPageFlag == 0);
				}
				if (items.size() == 0) {
					// Appended only when nothing is left after the merge, so there is exactly one
					// placeholder and never a mix with real rows.
					items.add(TouguJsonObject.parseObject("{id:-101}",Opinion.class));
				}
				// The adapter is created on the first successful load and reused for every later
				// page.
				if (adapter == null) {
					adapter = new RefreshAdapter();
					refreshList.setAdapter(adapter);
				}
				adapter.notifyDataSetChanged();
				onRefreshComplete();
			}
		});
	}

	@AfterTextChange(R.id.my_collection_tx) void onSearchTextChanged() {
		// Typing only toggles the clear button; a search runs on the IME search action or on
		// clear.
		clearButton.setVisibility(searchEditText.length() > 0 ? View.VISIBLE : View.GONE);
	}

	@Click void onClearClick() {
		// Empties the query first, so the reload below fetches the first page without a filter.
		searchEditText.setText("");
		loadData(false);
	}

	@EditorAction(R.id.my_collection_tx) void onSearchAction(TextView tv, int actionId) {
		// Other editor actions are ignored here.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			UiShowUtil.hideKeyboard(this);
			loadData(false);
		}
	}


	/**
	 * Both error views do the same thing: hide the error and reload from the first page.
	 */
	private View.OnClickListener errorClickListener = new View.OnClickListener() {
		@Override public void onClick(View view) {
			switch (view.getId()) {
				case R.id.error_network:
					if (netErrorUtils != null) netErrorUtils.hideError();
					loadData(false);
					break;

				case R.id.error_services:
					if (netErrorUtils != null) netErrorUtils.hideError();
					loadData(false);
					break;
			}
		}
	};


}
