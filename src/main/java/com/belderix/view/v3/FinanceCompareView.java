/*
 * Comparison card with a heading, a description heading and text, and a CompareBarView chart; the
 * type argument picks the label pair and is passed on to the chart along with dates, values and
 * average values.
 */
package com.belderix.view.v3;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.FinanceAnalysisEntity;
import com.belderix.view.chart.CompareBarView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.finance_compare_item)
public class FinanceCompareView extends LinearLayout {

    @ViewById
    TextView desTitle;

    @ViewById
    TextView desContent;

    @ViewById
    TextView title;

    @ViewById
    CompareBarView compareBarView;

    /**
     * The constants also serve as indexes into titles and desTitles, so TYPE_TWO (1) picks the
     * second entry of each array.
     */
    public static final int TYPE_ONE = 0;
    public static final int TYPE_TWO = 1;

    /**
     * Stays -1 until a valid type is accepted, then holds the last accepted one.
     */
    private int type = -1;
    private String[] titles = new String[]{"每股收益对比", "净资产收益率对比"};
    private String[] desTitles = new String[]{"成长能力：", "盈利能力："};

    public FinanceCompareView(Context context) {
        super(context);
    }

    public FinanceCompareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FinanceCompareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(int type, FinanceAnalysisEntity.ChartsBean entity) {
        // Any other type returns before touching the views, so the card keeps its previous
        // content; entity must be non-null whenever the type is valid.
        if (type != TYPE_ONE && type != TYPE_TWO) {
            return;
        }
        this.type = type;

        desTitle.setText(desTitles[type]);
        title.setText(titles[type]);
        desContent.setText(entity.getTitle());

        compareBarView.setData(type, entity.getDate(), entity.getValue(), entity.getAvgValue());
    }
}
