/*
 * Renders one financial statement card. It has a title with a suffix for the type, a per-share
 * metric label and a sentence comparing the stock with last year and with the industry. Below that
 * are three horizontal bars, for the stock, the same period last year and the industry average,
 * scaled against the largest value. Last come labelled indicator rows. Everything is built in
 * setData, which relies on the bound views and on the inflater that initView sets once the views
 * are bound.
 */
package com.belderix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.FinanceEntity;
import com.belderix.utils.DoubleUtil;
import com.belderix.utils.ScreenUtil;
import com.belderix.utils.StringUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.finance_item)
public class FinanceItemView extends LinearLayout {

    @ViewById
    TextView title;

    @ViewById
    TextView secondTitle;

    @ViewById
    LinearLayout profitContainer;

    @ViewById
    TextView desc;

    @ViewById
    LinearLayout bottomContainer;

    private LayoutInflater inflater;

    /**
     * type indexes titleSuffix, secondTitleName and containerTitles, and setData rejects any value
     * outside 0..2.
     */
    public static final int TYPE_PROFIT = 0;
    public static final int TYPE_BALANCE_SHEET = 1;
    public static final int TYPE_CASH_FLOW = 2;
    private int type;



    private String[] titleSuffix = new String[]{"（利润表）", "（资产负债表）", "（现金流量表）"};
    private String[] secondTitleName = new String[]{"每股收益", "每股净资产", "每股现金流"};
    /**
     * The rows have 5, 7 and 3 labels; setData reads that many entries from entity.getCharts().
     */
    private String[][] containerTitles = new String[][]{
            {"营业收入", "营业利润", "净利润", "营业收入增长率", "净利润增长率"},
            {"净资产收益率", "每股未分配利润", "流动资产", "资产总计", "流动负债", "负债总计", "股东收益"},
            {"经营现金流净额", "投资现金流净额", "筹资现金流净额"},
    };

    public FinanceItemView(Context context) {
        this(context, null);
    }

    public FinanceItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FinanceItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @AfterViews
    void initView(){
        // Set after view binding; setData called before this would hit a null inflater.
        inflater = LayoutInflater.from(getContext());
    }

    public void setData(int type,String titleStr ,String stockName,FinanceEntity.ContentsBean entity){
        // A null entity or an out-of-range type returns without touching any view.
        if (entity == null || (type < TYPE_PROFIT || type > TYPE_CASH_FLOW)) {
            return;
        }
        this.type = type;
        title.setText(StringUtils.returnStr(titleStr) + titleSuffix[type]);
        secondTitle.setText(secondTitleName[type]);
        String lastYearCompare;
        // The bar indexes are 0 for the stock, 1 for last year and 2 for the industry average;
        // this tracks the index of the largest.
        int maxValuePosition = 0 ;
        String industryCompare;
        // Needs at least three bar values. The order of the stock's value against last year's
        // picks the comparison word, and a larger last-year value moves the maximum to index 1.
        if (entity.getBar().get(0) > entity.getBar().get(1)) {
            lastYearCompare = "高于";
        } else if (entity.getBar().get(0) < entity.getBar().get(1)) {
            lastYearCompare = "低于";
            maxValuePosition =1;
        } else {
            lastYearCompare = "等于";
        }

        if (entity.getBar().get(0) > entity.getBar().get(2)) {
            industryCompare = "高于";
        } else if (entity.getBar().get(0) < entity.getBar().get(2)) {
            industryCompare = "低于";
        } else {
            industryCompare = "等于";
        }
        // Compares the industry value with the maximum so far. Example: bars 1.2, 1.5, 0.8 leave
        // it at 1; bars 1.2, 1.0, 2.0 move it to 2.
        if (entity.getBar().get(maxValuePosition) < entity.getBar().get(2)) {
            maxValuePosition =2;
        }


        desc.setText(secondTitleName[type] + "：" + lastYearCompare + "去年同期" + "   " +industryCompare+ "行业平均");

        // The longest bar is 200 dp and the shortest positive one 1.25% of that, so 400 px and 5
        // px at density 2.
        float maxBarLength = 200.0f * ScreenUtil.getScreenDensity();
        float minBarLength = maxBarLength * 0.0125f ;

        for (int i = 0; i < 3; i++) {
            View mView = inflater.inflate(R.layout.profit_item, null, false);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, (int) (6 * ScreenUtil.getScreenDensity()), 0, 0);
            mView.setLayoutParams(lp);
            ((TextView) mView.findViewById(R.id.stockProfit)).setText(DoubleUtil.formatFloatDot2(entity.getBar().get(i))+" 元");

            // If the largest value is zero or negative, every bar gets zero width and no division
            // happens.
            if(entity.getBar().get(maxValuePosition) <=0f){

                LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
                mView.findViewById(R.id.percent).setLayoutParams(lp1);
            }
            else {
                if (i == maxValuePosition) {
                    LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams((int) maxBarLength, LayoutParams.MATCH_PARENT);
                    mView.findViewById(R.id.percent).setLayoutParams(lp1);
                } else {
                    if (entity.getBar().get(i) <=0f) {
                        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
                        mView.findViewById(R.id.percent).setLayoutParams(lp1);
                    } else {
                        // Scales linearly between the minimum and maximum lengths. Example at
                        // density 2: value 0.6 against a maximum of 1.2 gives (400−5)×0.6/1.2+5 =
                        // 202.5, cast to 202 px.
                        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams((int) ((maxBarLength - minBarLength) * entity.getBar().get(i) / entity.getBar().get(maxValuePosition) + minBarLength), LayoutParams.MATCH_PARENT);
                        mView.findViewById(R.id.percent).setLayoutParams(lp1);
                    }
                }
            }

            if (i == 0) {
                ((TextView) mView.findViewById(R.id.stockName)).setText(StringUtils.returnStr(stockName));
                // Only the stock's own bar gets this fixed colour; the other two keep the colour
                // from profit_item.
                mView.findViewById(R.id.percent).setBackgroundColor(0xffC32531);
            } else if (i == 1) {
                ((TextView) mView.findViewById(R.id.stockName)).setText("去年同期");
            } else {
                ((TextView) mView.findViewById(R.id.stockName)).setText("行业平均");
            }
            profitContainer.addView(mView);
        }

        // Label i is paired with charts entry i, so the charts list must be at least as long as
        // the label row.
        for (int i = 0; i < containerTitles[type].length; i++) {
            View mView = inflater.inflate(R.layout.holder_index_item, null, false);
            // Each indicator row is 30 dp high.
            mView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (30 * ScreenUtil.getScreenDensity())));
            ((TextView) mView.findViewById(R.id.title)).setText(containerTitles[type][i]);
            ((TextView) mView.findViewById(R.id.content)).setText(entity.getCharts().get(i));
            bottomContainer.addView(mView);
        }

    }
}
