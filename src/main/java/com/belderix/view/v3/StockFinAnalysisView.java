/*
 * A two-tab panel that shows one chart entry of a StockPoolFinEntity at a time: a title, a
 * subtitle and a CombinedPNView fed with column names, column values, market and industry series.
 * initViews sets the two tab labels and routes each tab click to setValue with that tab's
 * position. setData keeps a non-empty entity and shows its first entry.
 */
package com.belderix.view.v3;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.StockPoolFinEntity;
import com.belderix.view.TabIndicatorView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.stock_fin_analysis)
public class StockFinAnalysisView extends LinearLayout {
    public StockFinAnalysisView(Context context) {
        this(context, null);
    }

    public StockFinAnalysisView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @ViewById
    TabIndicatorView tabIndicatorView;
    @ViewById
    TextView hangYe;
    @ViewById
    TextView brief;
    @ViewById
    CombinedPNView combinedView;
    /**
     * Stays null until setData receives an entity with at least one chart, so tab clicks before
     * then change nothing.
     */
    private StockPoolFinEntity entity;

    public StockFinAnalysisView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @AfterViews
    void initViews() {
        // Runs after the fields are bound, because tabIndicatorView is null before that point.
        tabIndicatorView.applyStyleTwo(12);
        tabIndicatorView.setData(new String[]{"财务状况行业对比分析", "估值水平行业对比分析"});
        tabIndicatorView.setOnTabIndicatorItemListener(new TabIndicatorView.OnTabIndicatorItemListener() {
            @Override
            public void onItemClick(int position) {
                setValue(position);
            }
        });
    }

    public void setData(StockPoolFinEntity entity) {
        // A null getChars() would throw here; an empty list leaves the previous entity and display
        // unchanged.
        if (entity != null && entity.getChars().size() != 0) {
            this.entity = entity;
            setValue(0);
        }
    }

    /**
     * Position must be below getChars().size(). With only one chart, choosing the second tab
     * does nothing.
     */
    private void setValue(int position) {
        if (entity != null && entity.getChars().size() > position) {
            hangYe.setText(entity.getChars().get(position).getTitle());
            brief.setText(entity.getChars().get(position).getSubtitle());
            // All four chart series come from the same entry, so the chart stays consistent with
            // the title and subtitle shown.
            combinedView.setData(entity.getChars().get(position).getColName(), entity.getChars().get(position).getColValue(),
                    entity.getChars().get(position).getMarket(), entity.getChars().get(position).getIndustry());
        }
    }
}
