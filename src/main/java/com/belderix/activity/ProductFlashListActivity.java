/*
 * Shows a pull-up paged list of product flash items, loaded through ApiPostService with the
 * inherited nextPageFlag as the page cursor. Each loadData call binds its request to the activity
 * lifecycle. On success it builds a header once, from the first response's date and notice, stores
 * the next cursor and appends the returned items. If no items come back, it shows a no-more-data
 * tip and clears hasMore. Business and network failures go through WebObserver's own handling and
 * then stop the refresh indicator.
 */
package com.belderix.activity;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.belderix.R;
import com.belderix.activity.base.BasePullToRefreshNHFActivity;
import com.belderix.base.control.SingleControl;
import com.belderix.module.ProductFlashEntity;
import com.belderix.net.logic.ApiPostService;
import com.belderix.net.logic.WebServiceManager;
import com.belderix.net.observer.WebObserver;
import com.belderix.net.rxhelper.RxFlatMapFunction;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.DateUtils;
import com.belderix.utils.StringUtils;
import com.belderix.utils.UiShowUtil;
import com.belderix.view.ProductFlashItemView;
import com.belderix.view.ProductFlashItemView_;

public class ProductFlashListActivity extends BasePullToRefreshNHFActivity<ProductFlashEntity.FlashItemEntity, SingleControl> {
    /**
     * The service is fetched once, when the activity object is created, and reused by every
     * loadData call.
     */
    private final ApiPostService apiService = WebServiceManager.getInstance().getApiPostService();
    private View header;

    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_layout;
    }

    @Override
    protected void initViews() {
        titleBar.showTitle("快讯详情");
        // No dividers and a transparent selector, so rows show no separator or press highlight.
        mListView.setDivider(null);
        mListView.setSelector(new ColorDrawable(0));
        UiShowUtil.showDialog(this, true);
        hideEmptyView();
        // Only pull-up is enabled; pulling up triggers the next page.
        setPullToRefreshMode(PullToRefreshBase.Mode.PULL_FROM_END);
        loadData();
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = ProductFlashItemView_.build(this);
        }
        ((ProductFlashItemView) convertView).setData(list.get(position));
        return convertView;
    }

    @Override
    protected void loadData() {
        // nextPageFlag holds the cursor stored from the previous response; bindToLifecycle ties
        // the subscription to the activity's lifecycle.
        apiService.getProductFlashList(nextPageFlag)
                .compose(bindToLifecycle())
                .compose(RxFlatMapFunction.<ProductFlashEntity>handleWebDataLevelOne())
                .subscribe(new WebObserver<ProductFlashEntity>(this) {

                    @Override
                    public void onSuccess(final ProductFlashEntity entity) {
                        // The refresh indicator and loading dialog are dismissed first, even when
                        // the entity is null.
                        onRefreshComplete();
                        cancelLoadingDialog();
                        if (entity != null) {
                            // The header is built and added only once, from the first non-null
                            // response; later pages skip this block, so no second header appears.
                            if (header == null) {
                                header = LayoutInflater.from(ProductFlashListActivity.this).inflate(R.layout.product_flash_header, null);
                                ((TextView) header.findViewById(R.id.time)).setText(DateUtils.getDateStr(entity.getTime(), "yyyy-MM"));
                                ((TextView) header.findViewById(R.id.calendar)).setText(DateUtils.getDateStr(entity.getTime(), "dd"));
                                TextView notice = (TextView) header.findViewById(R.id.notice);
                                notice.setText(entity.getNotice());
                                notice.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The notice opens a detail page titled 公告 only when the
                                        // response carried a non-empty notice URL.
                                        if (!TextUtils.isEmpty(entity.getNotice_url())) {
                                            ActivityUtil.goNewsDetailV2(ProductFlashListActivity.this, "公告", entity.getNotice_url());
                                        }
                                    }
                                });
                                mListView.addHeaderView(header);
                                setPullToRefreshMode(PullToRefreshBase.Mode.PULL_FROM_END);
                            }

                            // The next cursor is stored before the item check, so it is updated
                            // even when a page comes back empty.
                            nextPageFlag = StringUtils.returnStr(entity.getNextId());
                            // An empty item list ends paging: hasMore becomes false and the tip is
                            // shown instead of rows being appended.
                            if (entity.getDates().size() == 0) {
                                showNoMoreDataTip();
                                hasMore = false;
                            } else {
                                adapter.addData(entity.getDates());
                            }
                        }
                    }

                    @Override
                    public void onBusiness(int statusCode, String detailMessage) {
                        // The observer's default handling runs first, then the pull indicator is
                        // stopped so the list can be pulled again.
                        super.onBusiness(statusCode, detailMessage);
                        onRefreshComplete();
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        super.onFailure(error);
                        onRefreshComplete();
                    }
                });
    }


}
