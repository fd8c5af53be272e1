/*
 * Panel that shows a holder's position data as a tabbed chart with an HTML comment below it, or an
 * empty-state text when there is nothing to show. setHoldPositionData builds one tab title per
 * chart and draws the first chart. Selecting a tab later redraws the chart from the stored entity
 * at the same index. The views are bound before initViews runs, so setHoldPositionData must only
 * be called after binding.
 */
package com.belderix.view.v3;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.StockPoolAgencyEntity;
import com.belderix.view.TabIndicatorViewV2;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.stock_position_view)
public class StockPositionView
  extends LinearLayout
{
  /**
   * Holds the last entity that had at least one chart; a null or empty entity leaves the previous
   * one here, and the field is null until the first such call.
   */
  private StockPoolAgencyEntity holdEntity;
  @ViewById
  CombinedView marketPositionChart;
  @ViewById
  TextView marketPositionComment;
  @ViewById
  LinearLayout marketPositionContainer;
  @ViewById
  TextView marketPositionEmpty;
  @ViewById
  TabIndicatorViewV2 marketPositionIndicator;
  
  public StockPositionView(Context context)
  {
    super(context);
  }
  
  public StockPositionView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  public StockPositionView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
  }
  
  @AfterViews
  void initViews()
  {
    this.marketPositionIndicator.setType(2);
    this.marketPositionIndicator.setTextSize(15.0F);
    this.marketPositionIndicator.setRadius(13.0F);
    // Tab positions match chart indexes because the titles are built in chart order; a selection
    // made before any data has arrived finds holdEntity null and is ignored.
    this.marketPositionIndicator.setOnTabSelectedListener(new TabIndicatorViewV2.OnTabSelectedListener()
    {
      @Override
      public void onTabReselected(int position) {}
      
      @Override
      public void onTabSelected(int position)
      {
        if (StockPositionView.this.holdEntity != null) {
          StockPositionView.this.marketPositionChart.setData(((StockPoolAgencyEntity.ChartBean)StockPositionView.this.holdEntity.getCharts().get(position)).getColName(), ((StockPoolAgencyEntity.ChartBean)StockPositionView.this.holdEntity.getCharts().get(position)).getColValue(), ((StockPoolAgencyEntity.ChartBean)StockPositionView.this.holdEntity.getCharts().get(position)).getLineValue());
        }
      }
    });
    this.marketPositionChart.setType(2);
  }
  
  public void setHoldPositionData(StockPoolAgencyEntity entity)
  {
    // A null entity or an empty chart list hides the chart container and shows the empty text
    // instead (8 is GONE, 0 is VISIBLE).
    if ((entity == null) || (entity.getCharts().size() == 0))
    {
      this.marketPositionContainer.setVisibility(8);
      this.marketPositionEmpty.setVisibility(0);
      return;
    }
    this.marketPositionContainer.setVisibility(0);
    this.marketPositionEmpty.setVisibility(8);
    this.holdEntity = entity;
    // Adds one title per chart in list order, so three charts give tabs at positions 0, 1 and 2.
    List<String> titles = new ArrayList<>();
    int i = 0;
    while (i < entity.getCharts().size())
    {
      titles.add(((StockPoolAgencyEntity.ChartBean)entity.getCharts().get(i)).getName());
      i += 1;
    }
    this.marketPositionIndicator.setTitles(titles);
    // The first chart is drawn directly rather than through a tab selection, so the panel has
    // content at once.
    this.marketPositionChart.setData(((StockPoolAgencyEntity.ChartBean)entity.getCharts().get(0)).getColName(), ((StockPoolAgencyEntity.ChartBean)entity.getCharts().get(0)).getColValue(), ((StockPoolAgencyEntity.ChartBean)entity.getCharts().get(0)).getLineValue());
    // The comment is parsed as HTML, so any markup in it is rendered rather than shown as text.
    this.marketPositionComment.setText(Html.fromHtml(entity.getComment()));
  }
}
