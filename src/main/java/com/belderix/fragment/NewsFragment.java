/*
 * Shows news items in a pull-to-refresh list, building on OlnyFreshFragment, which supplies the
 * list views, dataList, lastId and the request callback. setUpViews enables pulling from both
 * ends, sets up the error views and starts the first load. loadData requests news after lastId,
 * and addItems appends the parsed TouguNews results. getView draws each row or an empty-state
 * placeholder, and taps open the detail screen.
 */
package com.belderix.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONArray;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.belderix.R;
import com.belderix.module.TouguJsonObject;
import com.belderix.module.TouguNews;
import com.belderix.net.Http;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.NetErrorUtils;
import com.belderix.utils.ViewUtils;
import com.belderix.view.NewsItemView;

import java.util.ArrayList;

public class NewsFragment extends OlnyFreshFragment<TouguNews> {

	private int pageIndex = -2;
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		// id -101 marks the placeholder item shown when the list is empty
		if (dataList.get(position).id == -101) {
			// The placeholder fills the list: its height is the list's measured height minus 2
			// pixels, and its top spacing is 120 dp scaled by density.
			view = ViewUtils.createEmptyView(getActivity(), R.color.white, (int)(120 * density), R.drawable.error_news_icon, "暂无新闻");
			view.setLayoutParams(new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT, pullListView.getMeasuredHeight() - 2));
		}else{
			// A recycled view is reused only if it is a NewsItemView; a recycled placeholder is
			// not reused, and a new item view is built instead.
			if (convertView != null && convertView instanceof NewsItemView) {
				view = convertView;
				((NewsItemView) convertView).setData(dataList.get(position));
			} else {
				view = new NewsItemView(getActivity());
				((NewsItemView) view).setData(dataList.get(position));
			}
		}
		return view;
	}


	@Override
	public void setUpViews() {
		// BOTH allows a pull-down refresh and a pull-up load of more items.
		pullListView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setSelector(R.drawable.list_item_selector_bg);
		netErrorUtils = new NetErrorUtils(rootView.findViewById(R.id.error_network), 
				rootView.findViewById(R.id.error_services), errorClickListener, pullListView);
		loadData(false);
	}


	@Override
	public void addItems(JSONArray result) {
		if (dataList == null) {
			dataList = new ArrayList<TouguNews>();
		}
		// Parsed items are appended to what dataList already holds; this method never clears it.
		dataList.addAll(TouguJsonObject.parseList(result,
				TouguNews.class));
		
	}

	@Override
	public void loadData(boolean isMore) {
		// A fresh load resets lastId to 0 and marks isRefresh, while a load of more keeps lastId
		// so the request continues from there.
		isLoading = true;
		if (!isMore) {
			lastId = 0L;
		}
		isRefresh = isMore ? false : true;
		Http.getNewsList(lastId, callback);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Subtracting one maps the list position to the data index; for example, tapping position
		// 1 reads dataList.get(0).
		if (dataList != null && dataList.get(position -1) != null && (dataList.get(position -1) instanceof TouguNews)) {
			// Taps on the empty-state placeholder do nothing.
			if (dataList.get(position -1).id == -101) {
				return ;
			}
			ActivityUtil.openNewsDetail(getActivity(), dataList.get(position -1).id);
		}
	}
}
