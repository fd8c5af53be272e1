/*
 * Lists macro-analysis entries page by page. loadData asks the control for the page held in
 * nextPageFlag, starting at "1". getOverallList advances the page, ends refreshing, and either
 * appends the model's "list" entries or clears hasMore when they are missing.
 */
package com.belderix.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.belderix.base.control.SingleControl;
import com.belderix.baseui.BaseRefreshViewActivity;
import com.belderix.module.OverallEntity;
import com.belderix.view.OverallAnalysis;
import com.belderix.view.OverallAnalysis_;

import java.util.List;

/**
 * 宏观解读
 */
public class OverallAnalysisActivity extends BaseRefreshViewActivity<OverallEntity, SingleControl> {

    @Override
    public void initViews() {
        titleBar.showTitle("宏观解读");
        loadData();
    }

    @Override
    public void loadData() {
        // An empty flag means no page has been requested yet, so the first request asks for page
        // "1".
        if (TextUtils.isEmpty(nextPageFlag)) {
            nextPageFlag = "1";
        }

        mControl.getOverallList(nextPageFlag);
    }

    @Override
    public View getItemView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = OverallAnalysis_.build(this);
        }
        ((OverallAnalysis) view).setData(position, list.get(position));
        return view;
    }

    public void getOverallList() {
        // The page number is advanced even when the page turns out empty, for example from "1" to
        // "2". parseInt requires the flag to hold a decimal integer.
        nextPageFlag = String.valueOf(Integer.parseInt(nextPageFlag) + 1);
        onRefreshComplete();

        List<OverallEntity> mList = mModel.getList("list");
        if (mList == null || mList.size() == 0) {
            // A null or empty page stops further paging through the inherited hasMore flag;
            // nothing is appended.
            hasMore = false;
        } else {
            addData(mList);
        }
    }

    @Override
    public void onNetWorkError() {

    }
}
