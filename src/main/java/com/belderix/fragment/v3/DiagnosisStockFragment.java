/*
 * Shows a stock diagnosis screen. Once its views are bound, it opens a progress dialog and issues
 * three mControl requests for the stock in code. Three handler methods use values read from
 * mModel: one fills the market-heat ratings and trends, one rebuilds the finance comparison bars,
 * and one sets the position view. Each handler first calls cancelDialog, whose shared
 * answeredCount closes the dialog when the third call arrives, while onNetWorkError closes it at
 * once.
 */
package com.belderix.fragment.v3;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.base.control.SingleControl;
import com.belderix.fragment.BaseFragment;
import com.belderix.module.FinanceAnalysisEntity;
import com.belderix.module.MarketHeatEntity;
import com.belderix.module.StockPoolAgencyEntity;
import com.belderix.utils.StringUtils;
import com.belderix.utils.UiShowUtil;
import com.belderix.view.chart.IndustryTrendView;
import com.belderix.view.v3.FinanceCompareView;
import com.belderix.view.v3.FinanceCompareView_;
import com.belderix.view.v3.StockPositionView;
import com.belderix.view.v3.TrendView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.diagnosis_fragment)
public class DiagnosisStockFragment extends BaseFragment<SingleControl> {
    @ViewById
    TextView trendRating;
    @ViewById
    RatingBar trendRatingBar;
    @ViewById
    TrendView trendView;
    @ViewById
    TextView industryRating;
    @ViewById
    RatingBar industryRatingBar;
    @ViewById
    TextView industryTrend;
    @ViewById
    IndustryTrendView industryTrendView;
    @ViewById
    LinearLayout compareBarContainer;
    @ViewById
    StockPositionView stockPositionView;
    @ViewById
    TextView notice;

    /**
     * Counts answered requests for cancelDialog; it is reset each time the views are set up and
     * the three requests are issued.
     */
    int answeredCount = 0;

    @AfterViews
    void initViews() {
        // The counter is reset before the requests go out, so a rebuilt view counts its three
        // answers from zero.
        answeredCount = 0;
        UiShowUtil.showDialog(getContext(), true);
        mControl.getStockMarketHeat(code, "");
        mControl.getStockMarketFinanceAnalysis(code);
        mControl.getStockPoolPositions(code);
        String noticeStr = notice.getText().toString();
        SpannableString ss = new SpannableString(noticeStr);
        // Colors characters 0 to 5 of the notice black. The span end requires the notice text to
        // hold at least five characters, otherwise setSpan throws IndexOutOfBoundsException.
        ss.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        notice.setText(ss);
    }

    public void getStockMarketHeat() {
        cancelDialog();
        // Index 1 of mModel is read as the market-heat result. A null result leaves these views
        // untouched, although cancelDialog has already advanced the count.
        MarketHeatEntity marketHeatEntity = mModel.get(1);
        if (marketHeatEntity != null) {
            trendRating.setText(marketHeatEntity.getGrade() + "分");
            trendRatingBar.setRating(marketHeatEntity.getGrade());
            trendView.setData(marketHeatEntity.getTrends());
            industryRating.setText(marketHeatEntity.getIndustryGrade() + "分");
            industryRatingBar.setRating(marketHeatEntity.getIndustryGrade());
            industryTrend.setText(StringUtils.returnStr(marketHeatEntity.getTrendDesc()));
            industryTrendView.setData(marketHeatEntity.getChart().getDate(), marketHeatEntity.getChart().getIndustyTrend(),
                    marketHeatEntity.getChart().getMarketTrend());
        }
    }

    public void getStockMarketFinanceAnalysis() {
        cancelDialog();
        FinanceAnalysisEntity financeAnalysisEntity = mModel.get(2);
        // The container is cleared before the null checks, so a missing or empty chart list leaves
        // it empty rather than showing old bars. One FinanceCompareView is added per chart along
        // with its index, so four charts give views 0 to 3.
        compareBarContainer.removeAllViews();
        if (financeAnalysisEntity != null && financeAnalysisEntity.getCharts() != null) {
            if (financeAnalysisEntity.getCharts().size() != 0)
                for (int i = 0; i < financeAnalysisEntity.getCharts().size(); i++) {
                    FinanceCompareView financeCompareView = FinanceCompareView_.build(getContext());
                    financeCompareView.setData(i, financeAnalysisEntity.getCharts().get(i));
                    compareBarContainer.addView(financeCompareView);
                }
        }
    }

    public void getStockPoolPositions() {
        cancelDialog();
        StockPoolAgencyEntity stockPoolAgencyEntity = mModel.get(6);
        // Whatever index 6 of mModel holds, null included, goes straight to the position view.
        stockPositionView.setHoldPositionData(stockPoolAgencyEntity);
    }

    @FragmentArg
    String code;


    // The dialog is closed once all three requests have answered
    public void cancelDialog() {
        // Calls from getStockMarketHeat, getStockMarketFinanceAnalysis and getStockPoolPositions
        // take the count to 1, 2 and 3, and the dialog closes on the third, whatever order they
        // arrive in.
        answeredCount++;
        if (answeredCount == 3)
            UiShowUtil.cancelDialog();
    }

    /**
     * Closes the dialog without changing answeredCount.
     */
    public void onNetWorkError() {
        UiShowUtil.cancelDialog();
    }
}
