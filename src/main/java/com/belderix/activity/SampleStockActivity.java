/*
 * Lists sample stocks page by page. `initViews` sets up the title bar, the divider and row clicks,
 * then starts loading through `mControl` with the `nextPageFlag` cursor. `onNetSuccess` reads the
 * result from slot 1 of `mModel`, advances the cursor and appends the stocks to `list`, which
 * `getItemView` renders. Tapping a row with a stock code opens that stock's detail screen.
 */
package com.belderix.activity;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.belderix.R;
import com.belderix.base.control.SingleControl;
import com.belderix.baseui.BaseRefreshXmlActivity;
import com.belderix.module.v3.SampleStockInfo;
import com.belderix.module.v3.SampleStockInfo.StocksBean;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.ViewHolder;
import com.belderix.view.v3.SampleStockItemView_;
import com.belderix.activity.zixuangu.ZXGDetailActivity;

/**
 * 功能：样本股页面
 */

public class SampleStockActivity extends BaseRefreshXmlActivity<StocksBean, SingleControl> {

    @Override
    public void initViews() {
        titleBar.showTitle("样本股");
        titleBar.showRight("", R.drawable.zbtg);
        // Position 0 closes the screen and position 2 opens the web page; any other position is
        // ignored.
        titleBar.setTitleBarClickListener(position -> {
            if (position == 0) {
                finish();
            } else if (position == 2) {
                ActivityUtil.goZBTDWebActivity(this);
            }
        });

        // A transparent selector removes the pressed highlight on rows.
        mListView.setSelector(new ColorDrawable(0));
        setDivider(new ColorDrawable(0xFFF4F4F4), 10.0f);
        showLoadingDialog();
        loadData();
        setOnItemClickListener((parent, view, position, id) -> {
            // The listener's position counts header views. With one header, position 1 maps to
            // `list` index 0, and positions outside `list` are ignored.
            int pos = position - getHeaderViewsCount();
            if (list == null || pos < 0 || list.size() <= pos) {
                return;
            }
            String stockCode = list.get(pos).getStock_code();
            String stockName = list.get(pos).getStock_name();
            // Rows without a stock code do nothing when tapped.
            if (!TextUtils.isEmpty(stockCode)) {
                //跳转至自选股详情
                ActivityUtil.goZXGDetailActivity(this, ZXGDetailActivity.TYPE_ZXG, stockCode, stockName);
            }
        });
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = SampleStockItemView_.build(this);
        }
        ((SampleStockItemView_) convertView).setData(list.get(position));
        return convertView;
    }

    @Override
    public void onNetWorkError() {
        onRefreshComplete();
    }

    @Override
    public void convert(ViewHolder holder, StocksBean item) {

    }

    @Override
    public int getItemLayoutId() {
        return 0;
    }

    @Override
    public void loadData() {
        // Sends the current page cursor; the first call uses whatever `nextPageFlag` starts with.
        mControl.getSampleStockList(nextPageFlag);
    }

    public void onNetSuccess() {
        onRefreshComplete();
        // Slot 1 of `mModel` is cast to `SampleStockInfo`; if it is null, the cursor and list are
        // left unchanged.
        SampleStockInfo mInfo = (SampleStockInfo) mModel.get(1);
        if (mInfo != null) {
            nextPageFlag = mInfo.getPage();
            addData(mInfo.getStocks());
            // `list` is checked after appending, so `hasMore` turns false only when no stocks have
            // been loaded at all.
            if (list.size() == 0) {
                hasMore = false;
            }
        }
    }
}
