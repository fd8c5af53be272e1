/*
 * Shows a portfolio's holdings as a list: for each non-null StockGroup it adds a coloured
 * CombinedPositionTitleView header, then one CombinedPositionItemView row per stock, into a
 * container inflated from view_trading_records. setDataList clears and rebuilds that container on
 * each call. When given a positive portfolio id, it stores the id as the tag of the "next" text,
 * and the shared click listener reads that tag back to open the portfolio detail screen.
 */
package com.belderix.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.StockGroup;
import com.belderix.module.StockInfo;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class CombinationtRadingRecordView extends LinearLayout {

	private TextView nextButton;
	private LinearLayout itemContainer;
	private Context context;

	public CombinationtRadingRecordView(Context context) {
		super(context);
		initView(context);
	}

	public CombinationtRadingRecordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public CombinationtRadingRecordView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_trading_records, this);
		nextButton = (TextView) findViewById(R.id.item_next);
		itemContainer = (LinearLayout) findViewById(R.id.item_context);

	}

	/**
	 * Reassigned for every stock row created, so after setDataList it points at the last row
	 * added; if later groups have no stockInfos, it still points at a row from an earlier group.
	 */
	CombinedPositionItemView lastItemView;

	/**
	 * A null dataList leaves the existing rows untouched, and an empty list shows the empty-state
	 * text. pid <= 0 leaves any listener set by an earlier call in place.
	 */
	public void setDataList(List<StockGroup> dataList, long pid) {
		if (dataList != null && itemContainer != null) {
			itemContainer.removeAllViews();
			if (dataList != null && dataList.size() > 0) {
				for (int i = 0; i < dataList.size(); i++) {
					if (dataList.get(i) == null)
						continue;
					CombinedPositionTitleView titleView = new CombinedPositionTitleView(context);
					// The list index i picks the header colour, and skipped null entries still use
					// up an index; for example i = 4 gives 4 % 3 = 1, which is orange.
					titleView.bindData(i, dataList.get(i).percent, dataList.get(i).plate);
					itemContainer.addView(titleView);
					List<StockInfo> mList = new ArrayList<StockInfo>();
					if (dataList.get(i).stockInfos != null) {
						for (StockInfo stock : dataList.get(i).stockInfos) {
							mList.add(stock);
						}
						for (int x = 0; x < mList.size(); x++) {
							lastItemView = new CombinedPositionItemView(context);
							lastItemView.setItemData(mList.get(x).name, mList.get(x).percent,
									mList.get(x).createTime, mList.get(x).code, 
									mList.get(x).buyPrice, mList.get(x).nowPrice,
									mList.get(x).stockRise, mList.get(x).rise, mList.get(x).hasAdd);
							// Every row after the first in a group shows its separator line, so a
							// group of 3 stocks shows 2 lines.
							if (x >= 1)
								lastItemView.setVisibilityitemline(true); 
							itemContainer.addView(lastItemView);
						}
					}
				}
			} else {
				// Converts 30dp to pixels for the empty view; at density 2.0 that is (int)(30 *
				// 2.0) = 60 px.
				float density = getResources().getDisplayMetrics().density;
				View emptyView = ViewUtils.createEmptyView(getContext(), R.color.white, (int) (30 * density), 0, "暂无组合仓位");
				itemContainer.addView(emptyView);
			}
		}
		if (pid > 0) {
			// The id is stored as a Long tag; onClick turns it into a string and parses it back
			// with Long.parseLong.
			nextButton.setTag(pid);
			nextButton.setOnClickListener(clickListener);
		}
	}

	private OnClickListener clickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.item_next) {
				if (v.getTag() != null) {
					// The cast needs this view to have been created with an Activity context; any
					// other Context throws ClassCastException on click.
					ActivityUtil.goPortfolioDetail((Activity) getContext(), Long.parseLong(v.getTag().toString()));
				}
			}
		}
	};

}
