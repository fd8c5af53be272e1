/*
 * Shows a paged, pull-to-refresh list of topics. `initViews` styles the list and starts the first
 * `loadData`. Each `loadData` asks for 20 items after the cursor `nextPageFlag`. On success the
 * cursor is moved to the response's next id and its categories are appended to `list`, which
 * `getItemView` renders. The refresh indicator is stopped on success, business error and failure
 * alike.
 */
package com.belderix.activity;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.belderix.base.control.SingleControl;
import com.belderix.baseui.BaseRefreshViewActivity;
import com.belderix.module.TPEntity;
import com.belderix.module.TopicListEntity;
import com.belderix.net.logic.ApiGetService;
import com.belderix.net.logic.WebServiceManager;
import com.belderix.net.observer.WebObserver;
import com.belderix.net.rxhelper.RxFlatMapFunction;
import com.belderix.utils.ScreenUtil;
import com.belderix.view.RecommendTopicListItemView;
import com.belderix.view.RecommendTopicListItemView_;

public class RecommendTopicListActivity extends BaseRefreshViewActivity<TPEntity.TPItemEntity, SingleControl> {
    /**
     * Static, so the service is fetched once when the class loads and is shared by all instances.
     */
    private static final ApiGetService apiGetService = WebServiceManager.getInstance().getApiGetService();
    /**
     * Captured at construction and used to turn dp padding into pixels.
     */
    private final float density = ScreenUtil.getScreenDensity();

    /**
     * Empty body: network errors get no extra handling in this screen.
     */
    @Override
    public void onNetWorkError() {

    }

    @Override
    public void initViews() {
        titleBar.showTitle("精选.专题");
        refreshList.setVerticalScrollBarEnabled(false);
        mListView.setVerticalScrollBarEnabled(false);
        mListView.setFastScrollEnabled(false);
        refreshList.setBackgroundColor(0xFFF5F5F9);
        // Asymmetric horizontal padding of 21dp and 19dp, truncated to pixels; at density 3 this
        // gives 63px and 57px.
        mListView.setPadding((int) (21 * density), 0, (int) (19 * density), 0);
        // A `ColorDrawable` with no colour draws nothing, so the divider is blank spacing of size
        // 11 between rows.
        setDivider(new ColorDrawable(), 11);
        loadData();
    }

    @Override
    public void loadData() {
        // Requests a page of 20 with an empty first argument, starting after the current
        // `nextPageFlag` cursor.
        apiGetService.getTopicList("", nextPageFlag, 20)
                .compose(bindToLifecycle())
                .compose(RxFlatMapFunction.<TopicListEntity>handleWebDataLevelOne())
                .subscribe(new WebObserver<TopicListEntity>(this) {
                    @Override
                    public void onSuccess(TopicListEntity response) {
                        // Called before the null check so the refresh indicator stops even when
                        // there is no response body.
                        onRefreshComplete();
                        if (response != null) {
                            // The cursor is advanced before appending, so the next `loadData`
                            // fetches the following page.
                            nextPageFlag = response.getNext_id();
                            addData(response.getCategories());
                        }
                    }

                    @Override
                    public void onBusiness(int code, String msg) {
                        // Keeps the base handling of the error code, then stops the refresh
                        // indicator.
                        super.onBusiness(code, msg);
                        onRefreshComplete();
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        super.onFailure(t);
                        onRefreshComplete();
                    }
                });
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup container) {
        // Builds a row only when no recycled view is available; a recycled row is just rebound.
        if (convertView == null) {
            convertView = RecommendTopicListItemView_.build(RecommendTopicListActivity.this);
        }
        ((RecommendTopicListItemView) convertView).setData(list.get(position));
        return convertView;
    }
}
