/*
 * Shows a paged list of lessons for one catalog. The catalog key and the screen title come from
 * the intent extras "catalog" and "text". loadData asks the control for 10 items starting at
 * nextPageFlag. onNetSuccess reads the result stored in the model, adds its videos to the adapter,
 * saves the page value for the next load and enables pulling from both ends.
 */
package com.belderix.activity;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.belderix.activity.base.BasePullToRefreshNHFActivity;
import com.belderix.base.control.SingleControl;
import com.belderix.module.InvestorsLessonMoreEntity;
import com.belderix.net.logic.ApiGetService;
import com.belderix.net.logic.WebServiceManager;
import com.belderix.utils.UiShowUtil;
import com.belderix.view.LessonMoreView;
import com.belderix.view.LessonMoreView_;

public class InvestorsLessonMoreActivity extends BasePullToRefreshNHFActivity<InvestorsLessonMoreEntity.VideosBean, SingleControl> {

    private String catalog;

    private final ApiGetService apiGetService = WebServiceManager.getInstance().getApiGetService();

    @Override
    public void initViews() {
        hideEmptyView();
        UiShowUtil.showDialog(this, true);
        catalog = getIntent().getStringExtra("catalog");
        titleBar.showTitle(getIntent().getStringExtra("text"));
        loadData();
    }

    @Override
    public void loadData() {
        // nextPageFlag holds whatever page value came back with the last response, so each call
        // continues from there.
        mControl.getInvestorsLessonMore(catalog, 10, nextPageFlag);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LessonMoreView_.build(this);
        }
        ((LessonMoreView) convertView).setData(list.get(position));
        return convertView;
    }

    public void onNetSuccess() {
        onRefreshComplete();
        UiShowUtil.cancelDialog();
        // The result is read from the shared model under this key. When it is missing, refresh
        // still completes and the dialog closes, but nothing is added.
        InvestorsLessonMoreEntity mArticleListEntity = (InvestorsLessonMoreEntity) mModel.get("InvestorsLessonMore");
        if (mArticleListEntity != null) {
            mListView.setDivider(new ColorDrawable(0xffe8e8e8));
            mListView.setDividerHeight(1);
            nextPageFlag = mArticleListEntity.getPage();
            adapter.addData(mArticleListEntity.getVideos());
            setPullToRefreshMode(PullToRefreshBase.Mode.BOTH);
        }
    }
}
