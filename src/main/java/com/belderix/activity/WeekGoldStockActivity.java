/*
 * Shows a pull-to-refresh list of entries paged by a cursor. loadData asks the control for the
 * page after nextPageFlag, and onNetSuccess reads the result from mModel under "weekgoldstock",
 * appends its articles and advances the cursor. Tapping a row opens a detail page for that item's
 * id.
 */
package com.belderix.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.belderix.activity.base.BasePullToRefreshNHFActivity;
import com.belderix.base.control.SingleControl;
import com.belderix.module.v3.WeekGoldStockListEntity;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.UiShowUtil;
import com.belderix.view.v3.WeekGoldStockItemView_;

public class WeekGoldStockActivity extends BasePullToRefreshNHFActivity<WeekGoldStockListEntity.ListBean ,SingleControl> {
    private String id;
    private int type;
    private String title;

    @Override
    protected void initViews() {
        hideEmptyView();
        titleBar.showTitle("每周金股");
        mListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mListView.setOnItemClickListener((adapterView, view, position, l) -> {
            // The list can have header views, so position is shifted by their count. With one
            // header, position 0 is the header and is ignored, and position 1 opens item 0.
            if(position-mListView.getHeaderViewsCount()>=0){
                ActivityUtil.goNewsDetailV3(this, "详情", "http://webview.goldstock.example/gold_articles",
                        true , true, adapter
                                .getItem(position-mListView.getHeaderViewsCount()).getId(),
                        true);
            }
        });
        UiShowUtil.showDialog(this, true);
        loadData();
    }

    @Override
    public void loadData() {
        // nextPageFlag is the cursor that onNetSuccess stores, so each call asks for the page
        // after the last one received.
        mControl.getWeekGoldStockList(nextPageFlag);
    }

    @Override
    protected View getItemView(int position, View view, ViewGroup viewGroup) {
        // Reuses the recycled row view when one is given and builds a new item view only when it
        // is null.
        if(view==null){
            view = WeekGoldStockItemView_.build(this);
        }
        ((WeekGoldStockItemView_)view).setData(list.get(position));
        return view;
    }

    public void onNetSuccess() {
        // The refresh indicator and dialog are ended before the null check, so an empty result
        // also stops them.
        onRefreshComplete();
        UiShowUtil.cancelDialog();
        WeekGoldStockListEntity mArticleListEntity = (WeekGoldStockListEntity) mModel.get("weekgoldstock");

        if (mArticleListEntity != null) {
            mListView.setDivider(new ColorDrawable(0xffE8E8E8));
            mListView.setDividerHeight(1);
            // The same next id is stored both as nextid and as nextPageFlag; loadData reads
            // nextPageFlag.
            this. nextid = mArticleListEntity.getNextid();
            nextPageFlag = mArticleListEntity.getNextid();
            adapter.addData(mArticleListEntity.getArticles());
            // Both pull directions are enabled only after the first successful result.
            setPullToRefreshMode(PullToRefreshBase.Mode.BOTH);
        }

    }

}
