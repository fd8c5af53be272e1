/*
 * Shows a pull-to-refresh list of stock transaction records fetched from the API's
 * transaction-history call, with the response date in a header above the list. `initViews`
 * prepares the border style for each row's type label, shows a loading dialog and starts the first
 * `loadData`. `convert` fills each row and tags the name and code views with the row's entity. The
 * activity then acts as the click listener for both views, so `onClick` can open the stock's
 * detail screen from that tag.
 */
package com.belderix.activity;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.belderix.R;
import com.belderix.base.control.SingleControl;
import com.belderix.baseui.BaseRefreshXmlActivity;
import com.belderix.module.SpecialStocksEntity;
import com.belderix.net.logic.ApiGetService;
import com.belderix.net.logic.WebServiceManager;
import com.belderix.net.observer.WebObserver;
import com.belderix.net.rxhelper.RxFlatMapFunction;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.UiShowUtil;
import com.belderix.utils.ViewHolder;
import com.belderix.view.BorderTextView;
import com.belderix.activity.zixuangu.ZXGDetailActivity;

public class SpecialStocksActivity extends BaseRefreshXmlActivity<SpecialStocksEntity.SpecialStockEntity, SingleControl> implements View.OnClickListener {
    @Override
    public int getLayoutId() {
        return R.layout.activity_special_stocks;
    }

    /**
     * Taken once from the shared service manager when the activity is constructed, and reused for
     * every load.
     */
    private final ApiGetService apiGetService = WebServiceManager.getInstance().getApiGetService();

    private TextView dateTitleView;

    private int strokeWidth;
    private float strokeRadius;
    private int strokeColor;

    @Override
    public void initViews() {
        titleBar.showTitle("异动股票");
        dateTitleView = (TextView) findViewById(R.id.dateTitleView);
        // Converts 1dp to whole pixels, rounding to nearest: density 2.75 gives 3.25, which is
        // cast to 3 px.
        strokeWidth = (int) (getDM().density + 0.5f);
        // The corner radius is 4dp in pixels, kept as a float, so density 3 gives 12.0.
        strokeRadius = 4 * getDM().density;
        strokeColor = ContextCompat.getColor(this, R.color.theme_color);
        // Only pulling down from the top triggers a refresh; no pull-from-end loading is enabled.
        setPullToRefreshMode(PullToRefreshBase.Mode.PULL_FROM_START);
        UiShowUtil.showDialog(this, true);
        loadData();
    }

    @Override
    public void loadData() {
        apiGetService.getStockTransactionHistory()
                .compose(bindToLifecycle())
                .compose(RxFlatMapFunction.handleWebDataLevelTwo())
                .subscribe(new WebObserver<SpecialStocksEntity>(this) {
                    @Override
                    public void onSuccess(SpecialStocksEntity data) {
                        // This runs before any null check, so the pull indicator is reset even
                        // when the response carries no data.
                        onRefreshComplete();
                        if (data != null) {
                            dateTitleView.setText(data.getDate());
                            // A null or empty transaction list skips `setData`, so the rows
                            // already shown stay in place while the date header still updates.
                            if (data.getTransaction() != null && data.getTransaction().size() > 0) {
                                setData(data.getTransaction());
                            }
                        }
                    }
                });
    }

    @Override
    public void onNetWorkError() {
    }

    @Override
    public void convert(ViewHolder holder, SpecialStocksEntity.SpecialStockEntity data) {
        holder.setText(R.id.timeView, data.getTime());
        holder.setText(R.id.stockNameView, data.getName());
        // Wraps the code in parentheses, so a code of 600000 is shown as "(600000)".
        holder.setText(R.id.stockCodeView, String.format("(%s)", data.getCode()));
        BorderTextView borderTextView = (BorderTextView) holder.getView(R.id.typeView);
        // The white background, stroke and radius are reapplied on every bind, using the pixel
        // values computed in `initViews`.
        borderTextView.setBgColor(Color.WHITE).setStroke(strokeWidth, strokeColor).setCornerRadius(strokeRadius).applyBackground();
        borderTextView.setText(data.getTransactiontype());
        // The entity is stored as the view's tag so the shared `onClick` can recover which row was
        // tapped.
        holder.setTag(R.id.stockNameView, data);
        holder.setTag(R.id.stockCodeView, data);
        holder.setOnClickListener(R.id.stockNameView, this);
        holder.setOnClickListener(R.id.stockCodeView, this);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_special_stock;
    }

    @Override
    public void onClick(View view) {
        // Reads back the tag set in `convert`; a view whose tag is null is ignored.
        SpecialStocksEntity.SpecialStockEntity data = (SpecialStocksEntity.SpecialStockEntity) view.getTag();
        if (data != null) {
            ActivityUtil.goZXGDetailActivity(this, ZXGDetailActivity.TYPE_ZXG, data.getCode(), data.getName());
        }
    }
}
