/*
 * Shows how an industry performed month by month against a second series of values. initViews
 * reads the "code" argument, shows a progress dialog and asks mControl for data.
 * getProductIndustry later takes the Industry1Entity from mModel, closes the dialog and fills the
 * compare view. It then calls initData, which turns the entity's row lists into two bar-chart
 * series and fills the headline, probability and top-three-month texts. Both methods share the
 * entity, industryName and month fields, so initData must run only after getProductIndustry has
 * set them.
 */
package com.belderix.fragment.v425;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.base.control.SingleControl;
import com.belderix.common.Common;
import com.belderix.fragment.BaseFragment;
import com.belderix.module.IndustryTenYearsGrowthEntity;
import com.belderix.module.v425.Industry1Entity;
import com.belderix.utils.UiShowUtil;
import com.belderix.view.IndustryFklh1CompareView;
import com.belderix.view.IndustryFklhCompareView;
import com.belderix.view.ProductCompareView;
import com.belderix.view.RiskTipEntryView_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 行业分析
 */
@EFragment(R.layout.fragment_industry_analysis)
public class IndustryAnalysisFragment extends BaseFragment<SingleControl> {

    @ViewById
    TextView firstTitle;

    @ViewById
    TextView tvRiseLead;

    @ViewById
    TextView title1;

    @ViewById
    TextView tvRiserobability;

    @ViewById
    TextView tvIncreasesProbability;

    @ViewById
    TextView tvDecreasesProbability;

    @ViewById
    TextView title2;

    @ViewById
    TextView tvRiseMostMonth;

    @ViewById
    TextView tvMonth;

    @ViewById
    TextView tvIncreasesFirst;

    @ViewById
    TextView tvMonth2;

    @ViewById
    TextView tvIncreasesSec;

    @ViewById
    TextView tvMonth3;

    @ViewById
    TextView tvIncreasesThird;

    @ViewById
    ProductCompareView compareView;

    @ViewById
    IndustryFklhCompareView barView1;

    @ViewById
    IndustryFklh1CompareView barView2;

    /* 风险提示 */
    @ViewById
    RiskTipEntryView_ riskTipView;
    /**
     * Point lists for barView1 and barView2; the same list instances are kept for the fragment's
     * life and refilled on each response.
     */
    List<IndustryTenYearsGrowthEntity> list1 = new ArrayList<>();
    List<IndustryTenYearsGrowthEntity> list2 = new ArrayList<>();
    private List<String> colNames1;
    private List<String> colNames2;
    private List<Float> colValues1;
    private List<Float> colValues2;
    private Industry1Entity entity;

    private String industryName;
    private String month;

    @AfterViews
    void initViews() {
        String code = getArguments().getString("code");
        // The dialog stays up until getProductIndustry cancels it; the "code" string selects which
        // industry mControl requests.
        UiShowUtil.showDialog(getActivity(), true);
        mControl.getProductIndustry1(code);
        riskTipView.setData(Common.riskTip);
    }



    public void getProductIndustry() {
        // The dialog is dismissed before the null check, so it closes even when no entity arrived
        // and nothing is drawn.
        UiShowUtil.cancelDialog();
        entity = (Industry1Entity) mModel.get(1);
        if (entity != null) {
            industryName = entity.getIndustryName();
            // Keeps everything after the first four characters of the date as the month, e.g.
            // "201903" becomes "03", which then appears in every title.
            month = entity.getDate().substring(4, entity.getDate().length());
            firstTitle.setText("近十年" + industryName + "行业" + month + "月份平均涨幅与大盘平均涨幅对比图(%)");
            // Rows of getCurMonth: row 0 feeds industryValues, row 1 feeds selfValues, row 2 holds
            // labels; row 0's size fixes the point count, so row 1 needs at least that many
            // entries.
            int len = entity.getCurMonth().get(0).size();
            float[] selfValues = new float[len];
            float[] industryValues = new float[len];
            // Only the first and last labels are shown: labels "2009" to "2018" give "2009" and
            // "2018", while a single label leaves the second slot as the empty string.
            String[] columnNames = new String[]{"", ""};
            columnNames[0] = entity.getCurMonth().get(2).get(0);
            if(entity.getCurMonth().get(2).size()>1){
                columnNames[1] = entity.getCurMonth().get(2).get(entity.getCurMonth().get(2).size() - 1);
            }
            for(int i = 0 ; i < len; i++){
                // Every entry must be a numeric string, otherwise Float.parseFloat throws
                // NumberFormatException.
                industryValues[i]=Float.parseFloat(entity.getCurMonth().get(0).get(i));
                selfValues[i]=Float.parseFloat(entity.getCurMonth().get(1).get(i));
            }
            compareView.setData(selfValues, industryValues, columnNames, industryName);
            // initData relies on entity, industryName and month having just been set above.
            initData();
        }
    }

    /**
     * Clears list1 and list2 before filling them, so a second response replaces the earlier points
     * in both bar charts.
     */
    private void initData() {
        colValues1 = new ArrayList<>();
        colValues2 = new ArrayList<>();
        list1.clear();
        list2.clear();
        List<Double> x2 = new ArrayList<>();
        List<String> colNames = new ArrayList<>();
        // In each pair row 0 holds numeric strings and row 1 the labels at the same positions; a
        // label row shorter than its value row raises IndexOutOfBoundsException inside the loops.
        List<String> colStr1 = entity.getEveryMonth().get(0);
        colNames1 = entity.getEveryMonth().get(1);
        List<String> colStr2 = entity.getMonthOfYear().get(0);
        colNames2 = entity.getMonthOfYear().get(1);

        for (int i = 0; i < colStr1.size(); i++) {
            IndustryTenYearsGrowthEntity mathEntity = new IndustryTenYearsGrowthEntity();
            mathEntity.setCount(Float.parseFloat(colStr1.get(i)));
            mathEntity.setYear(colNames1.get(i));
            list1.add(mathEntity);
        }
        for (int i = 0; i < colStr2.size(); i++) {
            IndustryTenYearsGrowthEntity mathEntity = new IndustryTenYearsGrowthEntity();
            mathEntity.setCount(Float.parseFloat(colStr2.get(i)));
            mathEntity.setYear(colNames2.get(i));
            list2.add(mathEntity);
        }

        String leadText = "近10年" + month + "月份" + industryName + "平均涨幅领先大盘平均涨幅";
        String leadValue = entity.getCurMonthlxz();
        SpannableString ss = new SpannableString(leadText + " " + leadValue);
        // The span starts at leadText.length(), so it colours the space and the value: with a
        // 20-character leadText and value "-1.5" it covers 20 to 25. A value containing "-" is
        // drawn green, any other red.
        if (leadValue.contains("-")) {
            ss.setSpan(new ForegroundColorSpan(0xFF1AAE52), leadText.length(), ss.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            ss.setSpan(new ForegroundColorSpan(0xFFEA262A), leadText.length(), ss.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        tvRiseLead.setText(ss);
        barView1.setData(list1);
        title1.setText("近10年" + industryName + month + "月份涨幅对比图(%)");
        barView2.setData(list2);
        title2.setText("近10年" + industryName + "月度平均涨幅对比图(%)");
        tvRiserobability.setText("近10年" + industryName + month + "月份上涨概率");
        tvRiseMostMonth.setText("近10年"+industryName+"上涨最大的前三个月份");
        // getMonthOfYearRate needs at least two strings: index 0 fills the increase probability,
        // index 1 the decrease probability.
        tvIncreasesProbability.setText(entity.getMonthOfYearRate().get(0));
        tvDecreasesProbability.setText(entity.getMonthOfYearRate().get(1));
        // getEveryMonthf3 must hold at least three items; items 0 to 2 fill the three growth texts
        // with a "%" suffix and, below, their matching months.
        tvIncreasesFirst.setText(entity.getEveryMonthf3().get(0).getGrow() + "%");
        tvIncreasesSec.setText(entity.getEveryMonthf3().get(1).getGrow() + "%");
        tvIncreasesThird.setText(entity.getEveryMonthf3().get(2).getGrow() + "%");

        tvMonth.setText(entity.getEveryMonthf3().get(0).getMonth());
        tvMonth2.setText(entity.getEveryMonthf3().get(1).getMonth());
        tvMonth3.setText(entity.getEveryMonthf3().get(2).getMonth());
    }

}
