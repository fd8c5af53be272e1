/*
 * Shows a paged, refreshable list of daily investment hot spots for product `pid`, with a
 * line-chart header and a risk-tip footer. Requests go through `mControl`, and the public methods
 * named after those requests read their results back from `mModel` by key. Paging passes
 * `nextPageFlag` from each response into the next `loadData` call. Each chart update merges new
 * minute data into the stored series before redrawing.
 */
package com.belderix.activity;

import android.view.LayoutInflater;
import android.view.View;

import com.belderix.R;
import com.belderix.base.control.SingleControl;
import com.belderix.baseui.BaseRefreshXmlActivity;
import com.belderix.common.Common;
import com.belderix.module.InvestFocusEntity;
import com.belderix.module.InvestHotEntity;
import com.belderix.module.RiskTipEntity;
import com.belderix.module.v3.MinData;
import com.belderix.utils.ViewHolder;
import com.belderix.view.ProductLineChart;
import com.belderix.view.RiskTipEntryView;
import com.belderix.view.RiskTipEntryView_;

import java.util.ArrayList;
import java.util.List;

public class InvestHotActivity extends BaseRefreshXmlActivity<InvestHotEntity.HotBean,SingleControl> {

    private long pid;
    private int upColor;
    private int downColor;
    private int stopColor;
    private ProductLineChart productLineChart;
    MinData minData;
    @Override
    public void initViews() {
        // `-1` is the default returned when the extra is missing, which closes the screen before
        // any request is made.
        pid = getIntent().getLongExtra("pid", -1);
        if (pid == -1) {
            finish();
            return;
        }

        titleBar.showTitle("每日投资热点");

        upColor = getResources().getColor(R.color.rise_up);
        downColor = getResources().getColor(R.color.rise_down);
        stopColor = getResources().getColor(R.color.rise_stop);

        View headerView = LayoutInflater.from(this).inflate(R.layout.invest_hot_header, null);
        productLineChart = (ProductLineChart) headerView.findViewById(R.id.productLineChart);
        addHeaderView(headerView);
        // Built before the risk-tip check below, which may call `setData` on it right away.
        riskTipView = RiskTipEntryView_.build(this);
        addFooterView(riskTipView);
        showLoadingDialog();

        productLineChart.setSingleControlAndPid(mControl, pid);
        productLineChart.startRefresh();

        loadData();

        // A risk tip cached in `Common` is reused; otherwise one is requested and shown later by
        // `getRiskTip`.
        if (Common.riskTip == null) {
            mControl.getRiskTip();
        } else {
            riskTipView.setData(Common.riskTip);
        }
    }

    /**
     * Merges minute data into `minData`: the first batch is kept as is; later batches drop the
     * last stored point and append all new points, so 5 stored plus 3 new gives 7. The chart plots
     * the first value of each point, and its markers come from the focus entity's index list.
     */
    public void getProductLineChartData() {
        MinData data = (MinData) mModel.get("mline");
        if (data == null || data.getMinData() == null || data.getMinData().size() == 0) {
            return;
        }
        if (minData == null) {
            minData = data;
        } else {
            minData.getMinData().remove(minData.getMinData().size() - 1);
            minData.getMinData().addAll(data.getMinData());
        }
        List<List<Double>> lineData = minData.getMinData();
        List<Float> lines = new ArrayList<>();
        for (int i = 0; i < lineData.size(); i++) {
            lines.add(lineData.get(i).get(0).floatValue());
        }
        productLineChart.setLineData(lines);
        InvestFocusEntity entity = (InvestFocusEntity) mModel.get(6);
        productLineChart.setPointData(entity.getIndexList());
    }

    @Override
    public void loadData() {
        mControl.getProductInvestFocusHistory(pid, nextPageFlag);
    }

    @Override
    public void convert(ViewHolder holder, InvestHotEntity.HotBean data) {
        holder.setText(R.id.time, data.getTime());
        holder.setText(R.id.name, data.getName());
        String changeRate = data.getChangeRate();
        holder.setText(R.id.changeRate, data.getChangeRate() + "%");
        if (changeRate.startsWith("-")) {
            holder.setTextColor(R.id.changeRate, downColor);
        } else if ("0.00".equals(changeRate)) {
            holder.setTextColor(R.id.changeRate, stopColor);
        } else {
            holder.setTextColor(R.id.changeRate, upColor);
            holder.setText(R.id.changeRate, "+" + data.getChangeRate() + "%");
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.invest_hot_item;
    }

    /**
     * Ends the refresh, stores the next page flag and appends this page; if the list is still
     * empty afterward, `hasMore` is set to false so paging stops.
     */
    public void getProductInvestFocusHistory() {
        onRefreshComplete();
        InvestHotEntity entity = (InvestHotEntity) mModel.get(1);
        if (entity != null) {
            nextPageFlag = entity.getNextPageFlag();
            if (entity.getHot() != null) {
                addData(entity.getHot());
            }

            if (list.size() == 0) {
                hasMore = false;
            }
        }
    }

    @Override
    public void onNetWorkError() {
        // Only ends the refresh indicator; rows already loaded stay on screen.
        onRefreshComplete();
    }

    RiskTipEntryView riskTipView;

    public void getRiskTip() {
        // A null tip leaves the footer unchanged.
        RiskTipEntity riskTip = (RiskTipEntity) mModel.get("riskTip");
        if (riskTip != null) {
            riskTipView.setData(riskTip);
        }
    }
}
