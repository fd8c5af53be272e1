/*
 * Shows a list of account-opening entries fetched once from the API, with pull-to-refresh turned
 * off. initViews configures the list views inherited from the base activity and then calls
 * loadData. loadData requests the list on an IO thread, delivers the result on the main thread and
 * appends it through addData. getItemView renders each element of the inherited list with a
 * recycled item view. Every callback outcome (success, business error, failure) calls
 * onRefreshComplete, so the base's refreshing state is always cleared.
 */
package com.belderix.activity;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.belderix.base.control.SingleControl;
import com.belderix.baseui.BaseRefreshViewModeActivity;
import com.belderix.module.OpenAccountEntity;
import com.belderix.net.logic.ApiGetService;
import com.belderix.net.logic.WebServiceManager;
import com.belderix.net.observer.WebObserver;
import com.belderix.utils.ScreenUtil;
import com.belderix.view.OpenAccountListItemView;
import com.belderix.view.OpenAccountListItemView_;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 炒股开户
 */
public class OpenAccountListActivity extends BaseRefreshViewModeActivity<OpenAccountEntity.ListBean, SingleControl> {
    public static final int TYPE_OPEN_ACCOUNT = -10;

    /**
     * Static, so it is fetched once from the WebServiceManager singleton when the class loads and
     * is shared by every instance.
     */
    private static final ApiGetService apiGetService = WebServiceManager.getInstance().getApiGetService();

    private final float density = ScreenUtil.getScreenDensity();

    @Override
    public void initViews() {
        titleBar.showTitle("炒股开户");

        refreshList.setVerticalScrollBarEnabled(false);
        mListView.setVerticalScrollBarEnabled(false);
        mListView.setFastScrollEnabled(false);
        // With pull-to-refresh off, the only data comes from the single loadData call at the end
        // of initViews.
        refreshList.setPullToRefreshEnabled(false);
        refreshList.setRefreshing(false);
        // set bg and padding
        refreshList.setBackgroundColor(0xfff5f5f9);
        // Density converts dp to pixels; at density 3.0 the left padding is 63 px and the right is
        // 57 px.
        mListView.setPadding((int) (21 * density), 0, (int) (19 * density), 0);
        // set divider
        setDivider(new ColorDrawable(), 11);

        // Called last so the request starts only after the list and its padding and divider are
        // configured.
        loadData();
    }

    @Override
    public void loadData() {
        // bindToLifecycle ties the subscription to this activity's lifecycle; observeOn puts the
        // callbacks on the main thread because they touch the list views.
        apiGetService.getOpenAccountList().compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WebObserver<OpenAccountEntity>(this) {
                    @Override
                    public void onSuccess(OpenAccountEntity accountEntity) {
                        onRefreshComplete();
                        // A null body appends nothing, but refreshing has already been ended
                        // above.
                        if (accountEntity != null) {
                            addData(accountEntity.getList());
                        }
                    }

                    @Override
                    public void onBusiness(int bizCode, String bizMessage) {
                        // The superclass handles the business code and message first; then
                        // refreshing is ended as in the other outcomes.
                        super.onBusiness(bizCode, bizMessage);
                        onRefreshComplete();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        onRefreshComplete();
                    }
                });
    }

    @Override
    public View getItemView(int position, View view, ViewGroup viewGroup) {
        // Builds an item view only when no recycled view is passed in; otherwise the recycled view
        // is rebound to the row at position.
        if (view == null)
            view = OpenAccountListItemView_.build(this);

        ((OpenAccountListItemView) view).setData(list.get(position));
        return view;
    }

    @Override
    public void onNetWorkError() {

    }
}
