/*
 * Shows profitability figures for one industry, with a horizontal strip of report periods on top
 * and a paged list of company values below, switchable between three indicators. initViews reads
 * the code and name arguments, URL-encodes the name and sends the first request. getFinancialValue
 * and getIndustryMarketValue both cast the entity at index 1 of mModel, so each needs its matching
 * result stored there first. getFinancialValue builds the period strip and requests page nextPage
 * for the selected period, and getIndustryMarketValue appends that page to marketValues. Indicator
 * taps, period taps and load-more taps all repeat that request with the current type, the chosen
 * period and either page 0 or nextPage.
 */
package com.belderix.fragment.v425;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.adapter.v425.CashFlowAdapter;
import com.belderix.adapter.v425.ReportAdapter;
import com.belderix.base.control.SingleControl;
import com.belderix.fragment.BaseFragment;
import com.belderix.module.v425.FinancialEntity;
import com.belderix.module.v425.IndustryFinancialEntity;
import com.belderix.module.v425.ReportEntity;
import com.belderix.utils.ClickFiter;
import com.belderix.utils.UiShowUtil;
import com.belderix.view.AlertUtil;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 盈利能力
 */
@EFragment(R.layout.fragment_profitability)
public class ProfitabilityFragment extends BaseFragment<SingleControl> implements View.OnClickListener,CashFlowAdapter.OnLoadMoreClickListener,ReportAdapter.OnItemClickListener {

    @ViewById
    ImageView moneyIconIntro;//披露时间说明图标

    /**
     * Text for the OK dialog shown when moneyIconIntro is tapped; it lists the disclosure windows
     * for each kind of report.
     */
    private final String MONEY_SUPPLY_INTRODUCE = "上市公司一季报、中报、三季报、年报披露时间如下：\n一季报：每年4月1日——4月30日\n中报 ：每年7月1日——8月30日\n三季报： 每年10月1日——10月31日\n年报 ：每年1月1日——4月30日\n因每家公司披露时间不同，本数据在上述期间内会持续更新。";

    @ViewById
    TextView tv01;
    @ViewById
    TextView tv02;
    @ViewById
    TextView tv03;

    @ViewById
    TextView tvIndustryName;
    @ViewById
    TextView tvHasData;

    @ViewById
    RecyclerView rvMiddle;
    @ViewById
    RecyclerView rvBottom;

    /**
     * Indicator code sent with each industry request: xsjll, xsmll or roepj, set by initViews and
     * onClick.
     */
    private String type = "";
    /**
     * Page to request next: 0 after an indicator change, then the value returned with each page; a
     * value of -1 turns the footer row into item type 2 instead of 1.
     */
    private int nextPage = 0;
    /**
     * One entry per period of the financial entity, in the same order, so a position in rvMiddle
     * is also an index here.
     */
    private ArrayList<ReportEntity> reports;
    private CashFlowAdapter marketValueAdapter;
    private List<IndustryFinancialEntity.ZbseasondataBean> marketValues;
    /**
     * Absolute values of the page's minimum and maximum, passed to the adapter together with the
     * rows.
     */
    private BigDecimal fBigDecimal, zBigDecimal;
    /**
     * Text placed in the footer row's name; each indicator tap replaces it.
     */
    private String descContent = "  销售净利率是指企业实现净利润与销售收入的对比关系，用以衡量企业在一定时期的销售收入获取的能力。该指标反映每一元销售收入带来的净利润的多少，表示销售收入的收益水平。";

    private String code, name, encode;
    /**
     * Index into reports of the selected period, taken first from the entity and later from the
     * tapped position.
     */
    private int validIdx;

    @AfterViews
    void initViews() {
        // The default indicator matches the tab highlighted just below, so tv01 starts selected.
        type = "xsjll";
        nextPage = 0;
        code = getArguments().getString("code");
        name = getArguments().getString("name");
        tvIndustryName.setText(name + "共8家上市公司");
        tv01.setTextColor(getResources().getColor(R.color.text_1280D5));
        tv01.setBackgroundResource(R.drawable.text_view_border_007ed8);
        // Loading dialog stays up until one of the result methods cancels it.
        UiShowUtil.showDialog(getContext(), true);

        try {
            // Every industry request sends this encoded name, not the raw one.
            encode = URLEncoder.encode(name, "UTF-8");//进行编码
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        mControl.getFinancialValue();
        startAnim();
    }

    /**
     * Slides rvMiddle in from the right over 1.5 s; RELATIVE_TO_SELF with 1 makes the start offset
     * equal to the view's own width.
     */
    private void startAnim() {
        //平移动画，从右往左
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        translateAnimation.setDuration(1500);
        rvMiddle.startAnimation(translateAnimation);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The bottom list, its backing list and its adapter are created here, and
        // getIndustryMarketValue, onClick and onItemClicked use them without null checks.
        rvBottom.setLayoutManager(new LinearLayoutManager(getActivity()));

        closeDefaultAnimator(rvBottom);

        marketValues = new ArrayList<>();
        marketValueAdapter = new CashFlowAdapter(getActivity());
        marketValueAdapter.setOnLoadMoreClickListener(this);
        rvBottom.setAdapter(marketValueAdapter);

    }

    /**
     * Each period becomes a ReportEntity with status_choosen 1 at validIdx and 2 elsewhere, and
     * status_normal 0 when isEnoughData is true and -1 otherwise. The strip is then laid out
     * horizontally and scrolled to validIdx. Last, the year and month at validIdx are used to
     * request industry values, so validIdx must index into data.
     */
    public void getFinancialValue() {
        UiShowUtil.cancelDialog();

        FinancialEntity entity = (FinancialEntity) mModel.get(1);

        validIdx = entity.getValidIdx();
        List<FinancialEntity.DataBean> data = entity.getData();

        reports = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            ReportEntity e = new ReportEntity();
            e.year = data.get(i).getYear();
            e.month = data.get(i).getMonth();

            if (i == validIdx) {
                e.status_choosen = 1;
            } else
                e.status_choosen = 2;

            if (data.get(i).isEnoughData()) {
                e.status_normal = 0;
            } else
                e.status_normal = -1;

            reports.add(e);
        }
        closeDefaultAnimator(rvMiddle);

        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // Example: a 1080 px screen with dp_15 at 45 px gives 1080 - 90 = 990, and each item is
        // 990 / 6 = 165 px wide, so six periods fit across.
        int totalWidth = outMetrics.widthPixels - getContext().getResources().getDimensionPixelSize(R.dimen.dp_15) * 2;
        //每项宽度为可用宽度的六分之一
        ReportAdapter adapter = new ReportAdapter(reports, (totalWidth / 6), getActivity());
        adapter.setOnItemClickListener(this);

        rvMiddle.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvMiddle.setAdapter(adapter);
        rvMiddle.scrollToPosition(validIdx);

        mControl.getIndustryFinancialValue(encode, 2, type, reports.get(validIdx).year, reports.get(validIdx).month, nextPage);
    }


    /**
     * Appends one page of company values. A null entity or a null list shows tvHasData and hides
     * rvBottom instead, and it also leaves nextPage and the rows as they were.
     */
    public void getIndustryMarketValue() {
        UiShowUtil.cancelDialog();

        IndustryFinancialEntity entity =
                (IndustryFinancialEntity) mModel.get(1);

        if (entity == null || entity.getZbseasondata() == null) {
            tvHasData.setVisibility(View.VISIBLE);
            rvBottom.setVisibility(View.GONE);
            return;
        }
        tvHasData.setVisibility(View.GONE);
        rvBottom.setVisibility(View.VISIBLE);

        List<IndustryFinancialEntity.ZbseasondataBean> list = entity.getZbseasondata();
        // Holds the page number that the next load-more tap will send.
        nextPage = entity.getNextPage();
        fBigDecimal = entity.getMinVal().abs();
        zBigDecimal = entity.getMaxVal().abs();

        tvIndustryName.setText(name + "共" + entity.getCompnum() + "家上市公司");

        if (marketValues == null) return;

        marketValueAdapter.setData(marketValues, fBigDecimal, zBigDecimal);

        // loadType is 1 while more pages remain (nextPage not -1) and 2 once nextPage is -1; the
        // footer row carries it.
        int loadType = entity.getNextPage() != -1 ? 1 : 2;
        // On the first page the footer row is created and holds descContent. On later pages the
        // last row is already the footer, and only its type changes.
        if (marketValues.size() == 0) {
            IndustryFinancialEntity.ZbseasondataBean bean = new IndustryFinancialEntity.ZbseasondataBean();
            bean.itemType = loadType;
            bean.setName(descContent);
            marketValues.add(bean);
            marketValueAdapter.notifyItemInserted(0);
        } else {
            IndustryFinancialEntity.ZbseasondataBean bean = marketValues.get(marketValues.size() - 1);
            bean.itemType = loadType;
            marketValueAdapter.notifyItemChanged(marketValues.size() - 1);
        }

        // Data rows get item type 0, which sets them apart from the footer.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setItemType(0);
        }

        // Rows are inserted just before the footer. With only the footer present (size 1), start
        // is 0. With 10 rows plus the footer (size 11), start is 10, and the footer moves to index
        // 20.
        int start = 0;
        if (marketValues.size() >= 1) {
            start = marketValues.size() - 1;
        }

        marketValues.addAll(start, list);
        marketValueAdapter.notifyItemRangeInserted(start, list.size());
    }


    @Click({R.id.moneyIconIntro, R.id.tv01, R.id.tv02, R.id.tv03, R.id.tv04})
    @Override
    public void onClick(View view) {
        // Ignores rapid repeat taps. A tap on the info icon only shows the dialog; every other tap
        // resets paging and clears the list.
        if (ClickFiter.filter()) return;
        if (view.getId() == R.id.moneyIconIntro) {
            AlertUtil.showOkDialog(mActivity, MONEY_SUPPLY_INTRODUCE);
            return;
        }
        // Paging restarts and old rows are dropped before the new indicator is requested; the
        // adapter is reattached so the cleared list redraws.
        nextPage = 0;
        marketValues.clear();
        switch (view.getId()) {
            case R.id.tv01:
                descContent = "  销售净利率是指企业实现净利润与销售收入的对比关系，用以衡量企业在一定时期的销售收入获取的能力。该指标反映每一元销售收入带来的净利润的多少，表示销售收入的收益水平。";

                tv01.setTextColor(getResources().getColor(R.color.text_1280D5));
                tv01.setBackgroundResource(R.drawable.text_view_border_007ed8);
                tv02.setTextColor(getResources().getColor(R.color.black_666666));
                tv02.setBackgroundResource(R.drawable.text_view_border_f5f5f9);
                tv03.setTextColor(getResources().getColor(R.color.black_666666));
                tv03.setBackgroundResource(R.drawable.text_view_border_f5f5f9);

                type = "xsjll";
                rvBottom.setAdapter(marketValueAdapter);
                // Requests the period list again, not just the industry values, so the strip is
                // rebuilt for the new indicator.
                mControl.getFinancialValue();
                break;
            case R.id.tv02:
                descContent = "  销售毛利率是毛利占销售净值的百分比，通常称为毛利率。销售毛利率计算公式：销售毛利率=（销售净收入－产品成本）/销售净收入×100%。毛利率高于同行说明公司产品附加值高，产品定价高，或与同行比较公司存在成本上的优势，有竞争力。";

                tv01.setTextColor(getResources().getColor(R.color.black_666666));
                tv01.setBackgroundResource(R.drawable.text_view_border_f5f5f9);
                tv02.setTextColor(getResources().getColor(R.color.text_1280D5));
                tv02.setBackgroundResource(R.drawable.text_view_border_007ed8);
                tv03.setTextColor(getResources().getColor(R.color.black_666666));
                tv03.setBackgroundResource(R.drawable.text_view_border_f5f5f9);

                type = "xsmll";
                rvBottom.setAdapter(marketValueAdapter);
                mControl.getFinancialValue();
                break;
            case R.id.tv03:
                descContent = "  净资产收益率（ROE）是净利润与平均股东权益的百分比，该指标反映股东权益的收益水平，用以衡量公司运用自有资本的效率。指标值越高，说明投资带来的收益越高。该指标体现了自有资本获得净收益的能力。";

                tv01.setTextColor(getResources().getColor(R.color.black_666666));
                tv01.setBackgroundResource(R.drawable.text_view_border_f5f5f9);
                tv02.setTextColor(getResources().getColor(R.color.black_666666));
                tv02.setBackgroundResource(R.drawable.text_view_border_f5f5f9);
                tv03.setTextColor(getResources().getColor(R.color.text_1280D5));
                tv03.setBackgroundResource(R.drawable.text_view_border_007ed8);

                type = "roepj";
                rvBottom.setAdapter(marketValueAdapter);
                mControl.getFinancialValue();
                break;

            case R.id.tv04:
                break;
        }
    }

    /**
     * Sets item animation timings to 120 ms for add and remove and 250 ms for change and move,
     * with change animations on.
     */
    public void openDefaultAnimator(RecyclerView rv) {
        rv.getItemAnimator().setAddDuration(120);
        rv.getItemAnimator().setChangeDuration(250);
        rv.getItemAnimator().setMoveDuration(250);
        rv.getItemAnimator().setRemoveDuration(120);
        ((SimpleItemAnimator) rv.getItemAnimator()).setSupportsChangeAnimations(true);
    }

    /**
     * Sets every item animation duration to zero and turns off change animations; the cast needs
     * the animator to be a SimpleItemAnimator, which the default one is.
     */
    public void closeDefaultAnimator(RecyclerView rv) {
        rv.getItemAnimator().setAddDuration(0);
        rv.getItemAnimator().setChangeDuration(0);
        rv.getItemAnimator().setMoveDuration(0);
        rv.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) rv.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * Selects another period, clears the rows and requests page 0 of the current indicator for it;
     * a type other than the three codes sends no request.
     */
    @Override
    public void onItemClicked(View view, int position) {
        validIdx = position;
        marketValues.clear();
        marketValueAdapter.notifyDataSetChanged();
        if (type.equals("xsjll"))
            mControl.getIndustryFinancialValue(encode, 2, "xsjll", reports.get(validIdx).year, reports.get(validIdx).month, 0);
        else if (type.equals("xsmll"))
            mControl.getIndustryFinancialValue(encode, 2, "xsmll", reports.get(validIdx).year, reports.get(validIdx).month, 0);
        else if (type.equals("roepj"))
            mControl.getIndustryFinancialValue(encode, 2, "roepj", reports.get(validIdx).year, reports.get(validIdx).month, 0);
    }

    @Override
    public void onLoadMoreClicked() {
        // Skips rapid repeat taps, as onClick does, then loads page nextPage for the current
        // period and indicator.
        if (ClickFiter.filter()) return;
        addMoreData(type);
    }

    /**
     * Any type other than xsjll or xsmll falls through to roepj.
     */
    private void addMoreData(String type) {

        if (type.equals("xsjll"))
            mControl.getIndustryFinancialValue(encode, 2, "xsjll", reports.get(validIdx).year, reports.get(validIdx).month, nextPage);
        else if (type.equals("xsmll"))
            mControl.getIndustryFinancialValue(encode, 2, "xsmll", reports.get(validIdx).year, reports.get(validIdx).month, nextPage);
        else
            mControl.getIndustryFinancialValue(encode, 2, "roepj", reports.get(validIdx).year, reports.get(validIdx).month, nextPage);
    }
}
