/*
 * Shows one stock-pool entry: a live quote header, then evaluation, technical, fundamental,
 * financial and board/agency/position panels, a mid-term judgement text and a risk tip. initViews
 * sends one request per panel through the control, using the code or id extras. The public get
 * methods read those results from the shared model, each by its own key or index, and push them
 * into the views. While the screen is resumed, a handler re-requests the quote every six seconds.
 * Folder headers collapse and expand the panels, and the reason badge opens a dialog with the
 * entry reason and time.
 */
package com.belderix.activity.v3;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belderix.MainApplication;
import com.belderix.R;
import com.belderix.activity.BaseActivity;
import com.belderix.base.control.SingleControl;
import com.belderix.common.Common;
import com.belderix.module.RiskTipEntity;
import com.belderix.module.StockBaseEntity;
import com.belderix.module.StockPoolAgencyEntity;
import com.belderix.module.StockPoolBasicEntity;
import com.belderix.module.StockPoolDetailEntity;
import com.belderix.module.StockPoolFinEntity;
import com.belderix.module.StockPoolTrendEntity;
import com.belderix.module.StockPoolUpHoldEntity;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.DateUtils;
import com.belderix.utils.DoubleUtil;
import com.belderix.utils.StringUtils;
import com.belderix.view.BorderTextView;
import com.belderix.view.RiskTipEntryView;
import com.belderix.view.v3.DataPlaneView;
import com.belderix.view.v3.FundamentalAnalysisView;
import com.belderix.view.v3.StockEvaView;
import com.belderix.view.v3.StockFinAnalysisView;
import com.belderix.view.v3.StockTechAnalysisView;
import com.belderix.view.v3.TitleBarV3;
import com.belderix.activity.zixuangu.ZXGDetailActivity;
import com.umeng.analytics.MobclickAgent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.stock_pool_detail)
public class StockPoolDetailActivity extends BaseActivity<SingleControl> {
    /**
     * Filled from intent extras; any extra that is absent stays null, or 0 for operateType.
     */
    @Extra
    String id;
    @Extra
    String code;
    @Extra
    String name;
    @Extra
    String inReason;
    @Extra
    String inTime;
    /**
     * When this is 3, the reason badge and the dialog title show the alternative label instead of
     * the layout default.
     */
    @Extra
    int operateType;

    @ViewById
    TitleBarV3 titleBar;
    @ViewById
    TextView curPrice, change, changeRate, time;
    @ViewById
    BorderTextView reason, stockMarket;
    @ViewById
    StockEvaView evaView;
    @ViewById
    StockTechAnalysisView techAnalysisView;
    @ViewById
    FundamentalAnalysisView funAnalysisView;
    @ViewById
    StockFinAnalysisView finAnalysisView;
    @ViewById
    DataPlaneView dataPlaneView;
    @ViewById
    LinearLayout midJudgeModule, midJudgeContainer;
    @ViewById
    ScrollView lin;
    @ViewById
    TextView midJudgeFolder, finAnalysisFolder, stockEvaFolder, analysisFolder,
            funAnalysisFolder, dataPlaneFolder, midJudge, midJudgeEmpty;
    /**
     * Holds the last financial result read by getStockPoolFinancial.
     */
    private StockPoolFinEntity entity;
    /**
     * Folder flags. False means the panel is currently shown, so the first click on a header
     * collapses its panel and sets the flag to true.
     */
    private boolean isMidJudgeFolder = false, isFolderA = false, isFolderB = false,
            isFolderC = false, isFolderD = false, isFolderE = false;

    @ViewById
    RiskTipEntryView riskTipView;

    /**
     * Runs once the views are bound. It issues all panel requests in one burst: quote, trend,
     * financials, board, agency and positions pass code, while detail, uphold and basic pass id.
     */
    @AfterViews
    void initViews() {
        // Closes the screen when neither identifier was supplied.
        if (TextUtils.isEmpty(id) && TextUtils.isEmpty(code)) {
            finish();
        }
        // Each badge gets its own solid colour and a corner radius of 10 before its background is
        // applied.
        reason.setBgColor(0xffeb333b).setCornerRadius(10).applyBackground();
        stockMarket.setBgColor(0xff0099ff).setCornerRadius(10).applyBackground();
        if (operateType == 3) {
            reason.setText("调出理由");
        }
        mControl.getStockBaseInfo(code);
        mControl.getStockPoolDetail(id);
        mControl.getStockPoolTrendSafety(code);
        mControl.getStockPoolUpHold(id, false);
        mControl.getStockPoolBasic(id);
        mControl.getStockPoolFinancial(code);
        mControl.getStockPoolBoardInfo(code);
        mControl.getStockPoolAgency(code);
        mControl.getStockPoolPositions(code);
        // The risk tip is cached in Common. It is requested only when that cache is empty;
        // otherwise the cached tip is shown at once.
        if (Common.riskTip == null) {
            mControl.getRiskTip();
        } else {
            riskTipView.setData(Common.riskTip);
        }
        // The title is shown as name(code), with each part passed through StringUtils.returnStr.
        titleBar.showTitle(StringUtils.returnStr(name) + "(" + StringUtils.returnStr(code) + ")");
    }

    /**
     * Fills the quote header from the model's baseInfo entry. The sign of changeRate picks one
     * colour for price, change and rate: rise_down below zero, rise_stop at exactly zero, rise_up
     * above zero. Only positive values get an explicit plus, so 1.5 shows with "+" while -1.5
     * shows its own minus sign. Time is formatted as yy-MM-dd HH:mm:ss. Any exception is printed
     * and ends the update at that point.
     */
    public void getBaseInfo() {
        try {
            StockBaseEntity entity = (StockBaseEntity) mModel.get("baseInfo");
            if (entity != null) {
                curPrice.setText(DoubleUtil.formatDoubleDot2(entity.getCur()));
                if (entity.getChangeRate() < 0) {
                    change.setText(DoubleUtil.formatDoubleDot2(entity.getChange()));
                    curPrice.setTextColor(getResources().getColor(R.color.rise_down));
                    change.setTextColor(getResources().getColor(R.color.rise_down));
                    changeRate.setTextColor(getResources().getColor(R.color.rise_down));
                    changeRate.setText(DoubleUtil.formatDoubleDot2(entity.getChangeRate()) + "%");
                } else if (entity.getChangeRate() == 0) {
                    change.setText(DoubleUtil.formatDoubleDot2(entity.getChange()));
                    curPrice.setTextColor(getResources().getColor(R.color.rise_stop));
                    change.setTextColor(getResources().getColor(R.color.rise_stop));
                    changeRate.setTextColor(getResources().getColor(R.color.rise_stop));
                    changeRate.setText(DoubleUtil.formatDoubleDot2(entity.getChangeRate()) + "%");
                } else {
                    change.setText("+" + DoubleUtil.formatDoubleDot2(entity.getChange()));
                    curPrice.setTextColor(getResources().getColor(R.color.rise_up));
                    change.setTextColor(getResources().getColor(R.color.rise_up));
                    changeRate.setTextColor(getResources().getColor(R.color.rise_up));
                    changeRate.setText("+" + DoubleUtil.formatDoubleDot2(entity.getChangeRate()) + "%");
                }
                time.setText(DateUtils.getDateStr(entity.getTime(), "yy-MM-dd HH:mm:ss"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads index 0. A null result hides the evaluation panel. A null result or a blank judge
     * shows the empty-judgement placeholder instead of the judgement text.
     */
    public void getStockPoolDetail() {
        StockPoolDetailEntity entity = (StockPoolDetailEntity) mModel.get(0);
        if (entity == null) {
            evaView.setVisibility(View.GONE);
        } else {
            evaView.setVisibility(View.VISIBLE);
            evaView.setId(id);
            evaView.setData(entity);
        }
        if (entity == null || TextUtils.isEmpty(entity.getJudge())) {
            midJudgeEmpty.setVisibility(View.VISIBLE);
            midJudge.setVisibility(View.GONE);
        } else {
            midJudge.setText(StringUtils.returnStr(entity.getJudge()));
        }
    }

    /**
     * Reads index 3 and passes it to the technical view even when null. Index 2, read below, feeds
     * the same view's hold data.
     */
    public void getStockPoolTrendSafety() {
        StockPoolTrendEntity entity = (StockPoolTrendEntity) mModel.get(3);
        techAnalysisView.setTrendData(entity);
    }

    public void getStockPoolUpHold() {
        StockPoolUpHoldEntity entity = (StockPoolUpHoldEntity) mModel.get(2);
        techAnalysisView.setUpHoldData(entity);
    }

    /**
     * Reads index 1. Unlike the technical and financial panels, a null result here is skipped
     * rather than passed on.
     */
    public void getStockPoolBasic() {
        StockPoolBasicEntity entity = (StockPoolBasicEntity) mModel.get(1);
        if (entity != null) {
            funAnalysisView.setId(id);
            funAnalysisView.setData(entity);
        }
    }

    /**
     * Reads index 4 into the entity field and passes it on even when null.
     */
    public void getStockPoolFinancial() {
        entity = (StockPoolFinEntity) mModel.get(4);
        finAnalysisView.setData(entity);
    }

    /**
     * Board data is a list at index 7. Agency and positions below both read a
     * StockPoolAgencyEntity, from indices 5 and 6, into the same view.
     */
    public void getStockPoolBoardInfo() {
        dataPlaneView.setPlaneData(mModel.getList(7));
    }

    public void getStockPoolAgency() {
        StockPoolAgencyEntity entity = (StockPoolAgencyEntity) mModel.get(5);
        dataPlaneView.setAgencyData(entity);
    }

    public void getStockPoolPositions() {
        StockPoolAgencyEntity entity = (StockPoolAgencyEntity) mModel.get(6);
        dataPlaneView.setHoldPositionData(entity);
    }

    /**
     * Every folder header uses this toggle: the current flag picks the visibility and the arrow,
     * then the flag flips. Trace from false: the panel goes GONE with p_arrow_down and the flag
     * becomes true. The next click makes it VISIBLE with p_arrow_up and the flag becomes false.
     */
    @Click
    void midJudgeFolder() {
        midJudgeContainer.setVisibility(isMidJudgeFolder ? View.VISIBLE : View.GONE);
        midJudgeFolder.setCompoundDrawablesWithIntrinsicBounds(R.drawable.p_judge, 0, isMidJudgeFolder ? R.drawable.p_arrow_up : R.drawable.p_arrow_down, 0);
        isMidJudgeFolder = !isMidJudgeFolder;
    }

    @Click
    void finAnalysisFolder() {
        finAnalysisView.setVisibility(isFolderA ? View.VISIBLE : View.GONE);
        finAnalysisFolder.setCompoundDrawablesWithIntrinsicBounds(R.drawable.p_fin, 0, isFolderA ? R.drawable.p_arrow_up : R.drawable.p_arrow_down, 0);
        isFolderA = !isFolderA;
    }

    @Click
    void dataPlaneFolder() {
        dataPlaneView.setVisibility(isFolderB ? View.VISIBLE : View.GONE);
        dataPlaneFolder.setCompoundDrawablesWithIntrinsicBounds(R.drawable.p_data, 0, isFolderB ? R.drawable.p_arrow_up : R.drawable.p_arrow_down, 0);
        isFolderB = !isFolderB;
    }

    @Click
    void funAnalysisFolder() {
        funAnalysisView.setVisibility(isFolderC ? View.VISIBLE : View.GONE);
        funAnalysisFolder.setCompoundDrawablesWithIntrinsicBounds(R.drawable.p_basic, 0, isFolderC ? R.drawable.p_arrow_up : R.drawable.p_arrow_down, 0);
        isFolderC = !isFolderC;
    }

    /**
     * Same toggle as the others, but collapsing also asks the enclosing ScrollView to lay out and
     * redraw, so its content is measured again.
     */
    @Click
    void analysisFolder() {
        if (isFolderD) {
            techAnalysisView.setVisibility(View.VISIBLE);
        } else {
            techAnalysisView.setVisibility(View.GONE);
            lin.requestLayout();
            lin.invalidate();
        }
        analysisFolder.setCompoundDrawablesWithIntrinsicBounds(R.drawable.p_tech, 0, isFolderD ? R.drawable.p_arrow_up : R.drawable.p_arrow_down, 0);
        isFolderD = !isFolderD;
    }

    @Click
    void stockEvaFolder() {
        evaView.setVisibility(isFolderE ? View.VISIBLE : View.GONE);
        stockEvaFolder.setCompoundDrawablesWithIntrinsicBounds(R.drawable.p_eva, 0, isFolderE ? R.drawable.p_arrow_up : R.drawable.p_arrow_down, 0);
        isFolderE = !isFolderE;
    }

    /**
     * Logs an analytics event, then opens the quote detail screen only when a code is present.
     */
    @Click
    void stockMarket() {
        MobclickAgent.onEvent(this, "stock_hangqing");
        if (!TextUtils.isEmpty(code)) {
            ActivityUtil.goZXGDetailActivity(this, ZXGDetailActivity.TYPE_ZXG, code, name);
        }
    }

    /**
     * Opens only when a reason was passed in. Sizes are in dp scaled by the screen density: with
     * density 2 the corners are 10 px and the transparent window background is inset 50 px on each
     * side, so the white rounded container appears narrower than the window.
     */
    @Click
    void reason() {
        MobclickAgent.onEvent(this, "stock_renson");
        if (!TextUtils.isEmpty(inReason)) {
            float density = getDM().density;
            float radius = 5 * density;
            GradientDrawable clipGd = new GradientDrawable();
            clipGd.setCornerRadius(radius);
            clipGd.setColor(Color.TRANSPARENT);
            int margin = (int) (25 * density);
            InsetDrawable clipDrawable = new InsetDrawable(clipGd, margin, 0, margin, 0);
            GradientDrawable gd = new GradientDrawable();
            gd.setCornerRadius(5 * density);
            gd.setColor(Color.WHITE);
            // The builder uses the application's current activity as context, not this instance.
            AlertDialog dialog = new AlertDialog.Builder(MainApplication.getInstance().getCurrentActivity()).create();
            // The content view is set after show(), because AlertDialog installs its own layout
            // when first shown and would replace a layout set earlier.
            dialog.show();
            Window window = dialog.getWindow();
            window.setContentView(R.layout.dialog_in_reason);
            window.setBackgroundDrawable(clipDrawable);
            window.findViewById(R.id.container).setBackgroundDrawable(gd);
            // Same operateType 3 title switch as the badge label in initViews.
            if (operateType == 3) {
                ((TextView) window.findViewById(R.id.dialog_news_title)).setText("调出理由");
            }
            ((TextView) window.findViewById(R.id.content)).setText(inReason);
            ((TextView) window.findViewById(R.id.time)).setText(StringUtils.returnStr(inTime));
            // The close button dismisses the dialog through the reference captured by the lambda.
            window.findViewById(R.id.close).setOnClickListener(view -> dialog.dismiss());
        }
    }

    /**
     * Drives the quote refresh loop. It is bound to the looper of the thread that constructs the
     * activity.
     */
    private Handler mHandler = new Handler();

    /**
     * Starts the refresh at once on each resume. Together with the request in initViews, the first
     * showing asks for the quote twice.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mHandler.post(task);
    }

    @Override
    protected void onPause() {
        // Removing the callback stops the loop, because each run reschedules itself only after it
        // executes.
        super.onPause();
        if (task != null)
            mHandler.removeCallbacks(task);
    }

    // Refreshes the quote every 6 seconds while the screen is visible
    Runnable task = new Runnable() {
        @Override
        public void run() {
            // Each run re-requests the quote and reposts itself 6000 ms later, so the interval
            // counts from the end of this run.
            mControl.getStockBaseInfo(code);
            mHandler.postDelayed(this, 6000);
        }
    };

    /**
     * Shows the model's riskTip entry when present; a null result leaves the view unchanged.
     */
    public void getRiskTip() {
        RiskTipEntity riskTip = (RiskTipEntity) mModel.get("riskTip");
        if (riskTip != null)
            riskTipView.setData(riskTip);
    }

    @Click
    void goZBTDWebActivity() {
        ActivityUtil.goZBTDWebActivity(this);
    }
}
