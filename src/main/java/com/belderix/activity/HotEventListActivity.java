/*
 * Pages through hot events in a refresh list. loadData sends the current cursor and a fixed "0"
 * second argument, unwraps the reply with handleWebDataLevelTwo and passes it to one shared
 * observer. On success the observer moves the cursor and appends the events, and on any outcome it
 * ends the refresh indicator. Rows are drawn by reusing HotEventItemView instances.
 */
package com.belderix.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.belderix.base.control.SingleControl;
import com.belderix.baseui.BaseRefreshViewActivity;
import com.belderix.module.HotEventEntity;
import com.belderix.module.HotEventPageEntity;
import com.belderix.net.logic.ApiGetService;
import com.belderix.net.logic.WebServiceManager;
import com.belderix.net.observer.WebObserver;
import com.belderix.net.rxhelper.RxFlatMapFunction;
import com.belderix.view.HotEventItemView;
import com.belderix.view.HotEventItemView_;

public class HotEventListActivity extends
        BaseRefreshViewActivity<HotEventEntity, SingleControl> {

    private final ApiGetService apiGetService = WebServiceManager.getInstance().getApiGetService();

    @Override
    public void initViews() {
        titleBar.showTitle("热门事件");
        loadData();
    }

    @Override
    public void onNetWorkError() {
    }

    @Override
    public void loadData() {
        // An empty cursor, as on the first load, is sent as "0".
        apiGetService.getAllHotEventList(TextUtils.isEmpty(nextPageFlag) ? "0" : nextPageFlag, "0").compose(bindToLifecycle()).compose(RxFlatMapFunction.<HotEventPageEntity>handleWebDataLevelTwo()).subscribe(webObserver);

    }

    /**
     * One observer instance is reused for every page request.
     */
    private final WebObserver<HotEventPageEntity> webObserver = new WebObserver<HotEventPageEntity>(this) {

        @Override
        public void onSuccess(HotEventPageEntity hotEventPageEntity) {
            onRefreshComplete();
            if (hotEventPageEntity != null) {
                // The cursor advances even when the page is empty; only pages that have items are
                // appended.
                nextPageFlag = hotEventPageEntity.getEndPid();
                if (hotEventPageEntity.getData() != null && hotEventPageEntity.getData().size() > 0) {
                    addData(hotEventPageEntity.getData());
                }
            }
        }

        @Override
        public void onFailure(Throwable e) {
            super.onFailure(e);
            onRefreshComplete();
        }

        @Override
        public void onBusiness(int code, String msg) {
            super.onBusiness(code, msg);
            onRefreshComplete();
        }
    };

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        // A new HotEventItemView is built only when no recycled view is offered; either way it is
        // rebound to the item at this position.
        if (convertView == null) {
            convertView = HotEventItemView_.build(this);
        }
        ((HotEventItemView) convertView).setData(list.get(position));
        return convertView;
    }
}
