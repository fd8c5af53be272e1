/*
 * Shows the user's watchlist of stocks in a pull-to-refresh list, pages it from the server, and
 * lets the user remove a stock through a confirm dialog. initViews wires the list and error views,
 * then loads page 0. loadData fills dataList, which getView renders through the adapter, and it
 * inserts a placeholder entry when the list is empty. A long press or a row's item button opens
 * showRemoveDialog; confirming sends the delete request, and its success callback calls
 * removeStock to drop the row locally. Coming back from the add-stock screen with request code 23
 * reloads the list from page 0.
 */
package com.belderix.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belderix.R;
import com.belderix.module.ListModule;
import com.belderix.module.StockInfo;
import com.belderix.module.TouguJsonObject;
import com.belderix.net.Http;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.NetErrorUtils;
import com.belderix.utils.StringUtils;
import com.belderix.utils.UiShowUtil;
import com.belderix.utils.ViewUtils;
import com.belderix.view.Alert;
import com.belderix.view.CombinedPositionItemView;
import com.belderix.view.TitleBar;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_my_add_gupiao)
public class OptionalStockActivity extends BasePullRreshActivity<StockInfo> implements AdapterView.OnItemLongClickListener {
    /**
     * Position of the last tapped row; it is set only by onItemClick.
     */
    int selectedPosition;
    @ViewById
    TitleBar titleBar;
    /**
     * Code of the stock awaiting removal. It is set when the dialog opens and read again by the
     * delete request and its success callback, so opening a later dialog overwrites it.
     */
    private String selectedCode;
    @ViewById
    View errorNetworkView;
    @ViewById
    View errorServicesView;
    @ViewById
    PullToRefreshListView refreshListView;

    /**
     * Kept so that an open dialog can be dismissed before another one is built, which leaves at
     * most one on screen.
     */
    private Dialog removeDialog;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Builds each row from dataList. The placeholder gets an empty-state view, a recycled
        // CombinedPositionItemView is refilled, and otherwise a new one is created. A recycled
        // placeholder view fails the instanceof test, so it is never reused for a stock row.
        View view = null;
        // id -101 marks the placeholder entry shown when the list is empty
        if (dataList.get(position).id == -101) {
            view = ViewUtils.createEmptyView(this, R.color.white, (int) (120.0F * getDisplayMetrics().density), R.drawable.error_guandian_icon, "暂时还没有自选股哦");
            // Sizes the empty view to the list's measured height minus 2 pixels so that it fills
            // the visible area. The 120 dp argument above becomes 360 pixels at density 3.
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, refreshListView.getMeasuredHeight() - 2));
        } else if (convertView != null && (convertView instanceof CombinedPositionItemView)) {
            // A reused row keeps the padding it got when it was first created, so only its data is
            // rebound.
            view = convertView;
            ((CombinedPositionItemView) view).setItemDataWithClick(dataList.get(position).name, dataList.get(position).percent, dataList.get(position).createTime,
                    dataList.get(position).code, dataList.get(position).buyPrice, dataList.get(position).nowPrice, dataList.get(position).stockRise,
                    dataList.get(position).rise, dataList.get(position).count, dataList.get(position).hasAdd, errorClickListener);
        } else {
            view = new CombinedPositionItemView(this);
            // Sets 20 dp of padding on the left and right, for example 40 pixels at density 2.
            // This happens only when the row is created.
            view.setPadding((int) (20 * getDisplayMetrics().density), 0, (int) (20 * getDisplayMetrics().density), 0);
            ((CombinedPositionItemView) view).setItemDataWithClick(dataList.get(position).name, dataList.get(position).percent, dataList.get(position).createTime,
                    dataList.get(position).code, dataList.get(position).buyPrice, dataList.get(position).nowPrice, dataList.get(position).stockRise,
                    dataList.get(position).rise, dataList.get(position).count, dataList.get(position).hasAdd, errorClickListener);
        }
        return view;
    }

    /**
     * Both error views retry by reloading the first page; the item button opens the remove dialog
     * for the row that holds it.
     */
    private View.OnClickListener errorClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.error_network:
                    // Hides the error view before retrying, then reloads from page 0 as a full
                    // refresh.
                    if (netErrorUtils != null) {
                        netErrorUtils.hideErrorView();
                    }
                    loadData(false);
                    break;
                case R.id.error_services:
                    if (netErrorUtils != null) {
                        netErrorUtils.hideErrorView();
                    }
                    loadData(false);
                    break;
                case R.id.item_button:
                    // getPositionForView finds the row that contains the tapped button.
                    // INVALID_POSITION means the view is not attached to a row, and in that case
                    // no dialog opens.
                    int buttonPosition = listView.getPositionForView(v);
                    if (buttonPosition != AdapterView.INVALID_POSITION) {
                        showRemoveDialog(buttonPosition);
                    }
                    break;
            }
        }
    };

    @Override
    public void onRefreshDone() {
        if (refreshListView != null) {
            // Ends the pull-to-refresh indicator; loadData calls this after every successful load.
            refreshListView.onRefreshComplete();
        }
    }

    /**
     * Removes only the first row whose code matches, then redraws. A code that is not in the list
     * leaves dataList unchanged, but the adapter is still notified.
     */
    public void removeStock(String code) {
        if (dataList != null) {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).code.equals(code)) {
                    dataList.remove(i);
                    break;
                }
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private NetErrorUtils netErrorUtils;

    @AfterViews
    void initViews() {
        // Created first because the error callbacks in loadData show their errors through it.
        netErrorUtils = new NetErrorUtils(errorNetworkView, errorServicesView, errorClickListener, refreshListView);
        listView = refreshListView.getRefreshableView();
        listView.setSelector(R.color.white);
        listView.setOnItemLongClickListener(this);
        // Only pulling up from the end of the list starts a refresh.
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        refreshListView.setOnRefreshListener(this);
        refreshListView.setOnItemClickListener(this);
        // The list must exist before loadData runs, because its success callback clears and fills
        // it.
        dataList = new ArrayList<StockInfo>();
        loadData(false);
    }

    @Override
    public void loadData(final boolean isPull) {
        // A non-pull load is a full refresh: it requests page 0 and marks the list to be cleared
        // on success. A pull requests the page given by nextPageFlag and appends to the list.
        isRefresh = !isPull;
        UiShowUtil.showLoading(this, true);
        Http.getOptionalStocks(isPull ? nextPageFlag : 0, new Http.Callback<ListModule>() {
            @Override
            public void onServerError(int errorCode, String errorMessage) {
                super.onServerError(errorCode, errorMessage);
                if (netErrorUtils != null) {
                    // Passing false shows the server error view; the network error callback passes
                    // true instead.
                    netErrorUtils.showErrorView(false);
                }
            }

            @Override
            public void onNetworkError(VolleyError error) {
                super.onNetworkError(error);
                if (netErrorUtils != null) {
                    netErrorUtils.showErrorView(true);
                }
            }

            @Override
            public void onSuccess(ListModule obj) {
                // Clearing here, rather than before the request, keeps the old rows visible until
                // new data arrives.
                if (isRefresh) {
                    dataList.clear();
                }
                // nextPageFlag and isLastPage change only when the response carries a list. For
                // example, a response with nextPageFlag 0 marks the last page.
                if (obj != null && StringUtils.isNotEmpty(obj.list)) {
                    dataList.addAll(TouguJsonObject.parseList(obj.list, StockInfo.class));
                    nextPageFlag = obj.nextPageFlag;
                    isLastPage = nextPageFlag == 0;
                }
                // An empty result, including one left empty by the clear on refresh, gets a single
                // entry with id -101. getView then draws the empty-state view instead of a blank
                // list.
                if (dataList.size() == 0) {
                    dataList.add(TouguJsonObject.parseObject("{id:-101}", StockInfo.class));
                }

                // The adapter is created on the first successful load and reused after that, so
                // later loads only notify it.
                if (adapter == null) {
                    adapter = new RefreshAdapter();
                    refreshListView.setAdapter(adapter);
                }
                adapter.notifyDataSetChanged();
                onRefreshDone();
            }
        });
    }

    @Click
    void onAddStockClick() {
        // Request code 23 is the value onActivityResult checks before reloading the list.
        ActivityUtil.toAddStock(this, 0, 1, 23);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the resultCode is, so the list is refreshed even when the add screen is
        // left without a result.
        if (requestCode == 23) {
            loadData(false);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selectedPosition = position;
    }

    /**
     * Takes a list-view position and reads dataList at position - 1, so position 1 maps to the
     * first stock.
     */
    private void showRemoveDialog(final int position) {
        if (dataList == null || dataList.get(position - 1) == null) {
            return;
        }
        selectedCode = dataList.get(position - 1).code;
        if (removeDialog != null && removeDialog.isShowing()) {
            removeDialog.dismiss();
        }
        removeDialog = new Alert.Builder(this).setMessage("确认将该股票从自选中移除？")
                .setPositiveButton(R.string.assent, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UiShowUtil.showLoading(OptionalStockActivity.this, true);
                        // Reads selectedCode at the moment the user confirms, not when the dialog
                        // was opened.
                        Http.deleteOptionalStock(selectedCode, new Http.Callback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean obj) {
                                super.onSuccess(obj);
                                // onSuccess is the only override here, so the local row is removed
                                // only after the server reports success.
                                removeStock(selectedCode);
                            }
                        });
                    }
                })
                .setButtonTextColor(getResources().getColor(R.color.blue_3E74F6))
                .setNegativeButton(R.string.cancel, null)
                .create();
        removeDialog.show();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        showRemoveDialog(position);
        // Returning true consumes the long press.
        return true;
    }
}
