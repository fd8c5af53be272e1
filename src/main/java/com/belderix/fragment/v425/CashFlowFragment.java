/*
 * Shows cash-flow-to-net-profit figures for the companies of one industry, chosen by a report
 * period. initViews reads the "code" and "name" arguments, URL-encodes the name and asks the
 * controller for the list of report periods. getFinancialValue turns that result into a horizontal
 * period picker in rvMiddle and requests industry rows for the selected period.
 * getIndustryMarketValue appends each page of rows to marketValues, shown in rvBottom, ahead of
 * one footer item. Picking another period clears the rows and starts again at page 0, and the
 * footer's load-more click asks for the page stored in nextPage.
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
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_cash_flow)
public class CashFlowFragment extends BaseFragment<SingleControl> implements View.OnClickListener, CashFlowAdapter.OnLoadMoreClickListener, ReportAdapter.OnItemClickListener {

    @ViewById
    ImageView moneyIconIntro;
    @ViewById
    TextView tv01;
    @ViewById
    TextView tvIndustryName;
    @ViewById
    TextView tvHasData;


    @ViewById
    RecyclerView rvMiddle, rvBottom;

    /**
     * Adapter for rvBottom; it is created in onActivityCreated, so getIndustryMarketValue relies
     * on that having run first.
     */
    private CashFlowAdapter marketValueAdapter;
    /**
     * Rows for the selected period followed by one footer item whose itemType is 1 when more pages
     * exist and 2 when none do; data rows have itemType 0.
     */
    private List<IndustryFinancialEntity.ZbseasondataBean> marketValues;
    private ArrayList<ReportEntity> reports;
    private String code;
    private String name;
    /**
     * Index into reports of the selected period; it starts as the server's valid index and changes
     * on each period click.
     */
    private int validIdx;
    private int lastPosition;
    /**
     * Absolute values of the page's minimum and maximum, passed to the adapter with the rows.
     */
    private BigDecimal fBigDecimal, zBigDecimal;
    private final String descContent = "  经营活动现金流与净利润的比率是评价企业盈利质量的一个指标，可以反映企业创造自由现金流量的能力。这个比率高，说明企业盈利质量好，现金流充足。这个比率低，说明企业盈利质量不好，虽然有利润，但是没有收到现金。";
    private final String MONEY_SUPPLY_INTRODUCE = "上市公司一季报、中报、三季报、年报披露时间如下：\n" +
            "一季报：每年4月1日—4月30日\n" +
            "中报 ：每年7月1日—8月30日\n" +
            "三季报： 每年10月1日—10月31日\n" +
            "年报 ：每年1月1日—4月30日\n" +
            "因每家公司披露时间不同，本数据在上述期间内会持续更新。";
    /**
     * URL-encoded industry name sent with every industry request; it stays null if encoding fails.
     */
    private String encode;
    /**
     * Page to request next, taken from each response; a value of -1 means there are no more pages.
     */
    private int nextPage = 0;


    @AfterViews
    void initViews() {
        nextPage=0;
        code = getArguments().getString("code");
        name = getArguments().getString("name");
        moneyIconIntro.setOnClickListener(this);
        tv01.setTextColor(getResources().getColor(R.color.text_1280D5));
        tv01.setBackgroundResource(R.drawable.text_view_border_007ed8);
        // The loading dialog stays up until getFinancialValue or getIndustryMarketValue cancels
        // it.
        UiShowUtil.showDialog(getContext(), true);
        try {
            encode = URLEncoder.encode(name, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        mControl.getFinancialValue();
        startAnim();
    }

    private void startAnim() {
        // Slides rvMiddle in from one of its own widths to the right, ending at its laid-out
        // position.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimation.setDuration(1500);
        rvMiddle.startAnimation(translateAnimation);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // rvBottom is given its layout manager, adapter and an empty marketValues here, before any
        // industry response is handled.
        rvBottom.setLayoutManager(new LinearLayoutManager(getActivity()));
        closeDefaultAnimator(rvBottom);
        marketValues = new ArrayList<>();
        marketValueAdapter = new CashFlowAdapter(getActivity());
        marketValueAdapter.setOnLoadMoreClickListener(this);
        rvBottom.setAdapter(marketValueAdapter);
    }

    public void getFinancialValue() {
        UiShowUtil.cancelDialog();
        // Expects a FinancialEntity at index 1 of mModel.
        FinancialEntity financialEntity = (FinancialEntity) mModel.get(1);
        validIdx = financialEntity.getValidIdx();
        List<FinancialEntity.DataBean> data = financialEntity.getData();
        reports = new ArrayList<>();
        // For each period, status_choosen is 1 only at validIdx and 2 elsewhere, and status_normal
        // is 0 when the period has enough data and -1 otherwise.
        for (int i = 0; i < data.size(); i++) {
            ReportEntity entity = new ReportEntity();
            entity.year = data.get(i).getYear();
            entity.month = data.get(i).getMonth();
            if (i == validIdx) {
                entity.status_choosen = 1;
            } else {
                entity.status_choosen = 2;
            }
            if (data.get(i).isEnoughData()) {
                entity.status_normal = 0;
            } else {
                entity.status_normal = -1;
            }
            reports.add(entity);
        }

        closeDefaultAnimator(rvMiddle);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Each picker item is one sixth of the screen width less two dp_15 margins; for example,
        // 1080 px with a 45 px margin gives (1080 - 90) / 6 = 165 px.
        int totalWidth = displayMetrics.widthPixels - getContext().getResources().getDimensionPixelSize(R.dimen.dp_15) * 2;
        ReportAdapter reportAdapter = new ReportAdapter(reports, totalWidth / 6, getActivity());
        reportAdapter.setOnItemClickListener(this);
        rvMiddle.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvMiddle.setAdapter(reportAdapter);
        // Brings the selected period into view.
        rvMiddle.scrollToPosition(validIdx);
        // The first request for a period sends nextPage, which is 0 at this point because
        // initViews resets it.
        mControl.getIndustryFinancialValue(encode, 2, "jyxxjjlljlr", reports.get(validIdx).year, reports.get(validIdx).month, nextPage);
    }

    public void getIndustryMarketValue() {

        UiShowUtil.cancelDialog();
        IndustryFinancialEntity industryFinancialEntity = (IndustryFinancialEntity) mModel.get(1);
        // If the entity or its row list is null, the empty-data text replaces the list.
        if (industryFinancialEntity != null&&industryFinancialEntity.getZbseasondata()!=null) {
            tvHasData.setVisibility(View.GONE);
            rvBottom.setVisibility(View.VISIBLE);

            int itemType = 0;
            List<IndustryFinancialEntity.ZbseasondataBean> zbseasondata = industryFinancialEntity.getZbseasondata();
            // Saved for the next load-more click.
            nextPage = industryFinancialEntity.getNextPage();
            fBigDecimal = industryFinancialEntity.getMinVal().abs();
            zBigDecimal = industryFinancialEntity.getMaxVal().abs();
            tvIndustryName.setText(name + "共" + industryFinancialEntity.getCompnum() + "家上市公司");
            if (marketValues != null) {
                marketValueAdapter.setData(marketValues, fBigDecimal, zBigDecimal);
                // A nextPage of -1 marks the last page, so the footer gets type 2; otherwise it
                // gets type 1.
                if (industryFinancialEntity.getNextPage() != -1) {
                    itemType = 1;
                } else {
                    itemType = 2;
                }

                // The last list item is the footer; its type tells whether more pages exist
                if (marketValues.size() == 0) {
                    // On the first page the footer is created here, carrying descContent as its
                    // name.
                    IndustryFinancialEntity.ZbseasondataBean zbseasondataBean = new IndustryFinancialEntity.ZbseasondataBean();
                    zbseasondataBean.itemType = itemType;
                    zbseasondataBean.setName(descContent);
                    marketValues.add(zbseasondataBean);
                    marketValueAdapter.notifyItemInserted(0);
                } else {
                    IndustryFinancialEntity.ZbseasondataBean bean = marketValues.get(marketValues.size() - 1);
                    bean.itemType = itemType;
                    marketValueAdapter.notifyItemChanged(marketValues.size() - 1);
                }
                for (int i = 0; i < zbseasondata.size(); i++) {
                    IndustryFinancialEntity.ZbseasondataBean zbseasondataBean = zbseasondata.get(i);
                    zbseasondataBean.setItemType(0);
                }

                // New rows go in front of the footer
                int pos = 0;
                if (marketValues.size() >= 1) {
                    pos = marketValues.size() - 1;
                }
                marketValues.addAll(pos, zbseasondata);
                marketValueAdapter.notifyItemRangeInserted(pos, zbseasondata.size());
            }

        } else {
            rvBottom.setVisibility(View.GONE);
            tvHasData.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Restores add and remove durations of 120 ms and change and move durations of 250 ms, and
     * turns change animations back on.
     */
    public void openDefaultAnimator(RecyclerView recyclerView) {
        recyclerView.getItemAnimator().setAddDuration(120);
        recyclerView.getItemAnimator().setChangeDuration(250);
        recyclerView.getItemAnimator().setMoveDuration(250);
        recyclerView.getItemAnimator().setRemoveDuration(120);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(true);
    }

    /**
     * Sets every item animation duration to 0 and turns off change animations, so inserts and
     * footer updates show without animating.
     */
    public void closeDefaultAnimator(RecyclerView recyclerView) {
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.moneyIconIntro:
                AlertUtil.showOkDialog(mActivity, MONEY_SUPPLY_INTRODUCE);
                break;
        }
    }

    @Override
    public void onItemClicked(View view, int position) {
        // The chosen period becomes the one used by later load-more requests.
        validIdx = position;
        // The list is cleared and the adapter told at once, so it holds no stale rows while the
        // response is pending.
        marketValues.clear();
        marketValueAdapter.notifyDataSetChanged();

        // Page 0 is sent explicitly, because nextPage still holds the previous period's value;
        // with the list now empty, the response builds a new footer.
        mControl.getIndustryFinancialValue(encode, 2, "jyxxjjlljlr", reports.get(validIdx).year, reports.get(validIdx).month, 0);
    }
    @Override
    public void onLoadMoreClicked() {
        // Loads the next page only when ClickFiter.filter() returns false.
        if (!ClickFiter.filter()){
            addMoreData();
        }
    }

    private void addMoreData() {
        mControl.getIndustryFinancialValue(encode, 2, "jyxxjjlljlr", reports.get(validIdx).year, reports.get(validIdx).month, nextPage);
    }


}
