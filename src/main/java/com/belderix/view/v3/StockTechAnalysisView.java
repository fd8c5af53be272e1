/*
 * Panel that shows three trend values, a coloured line of short-term price levels, and a macdView
 * chart fed from a separate entity. The two setters work independently, and each one does nothing
 * when passed null.
 */
package com.belderix.view.v3;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.belderix.R;
import com.belderix.module.StockPoolTrendEntity;
import com.belderix.module.StockPoolUpHoldEntity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.tech_analysis)
public class StockTechAnalysisView
  extends LinearLayout
{
  @ViewById
  BorderTextView desc;
  @ViewById
  MACDView macdView;
  private StockPoolTrendEntity trendEntity;
  @ViewById
  TrendView trendView;
  
  public StockTechAnalysisView(Context context)
  {
    this(context, null, 0);
  }
  
  public StockTechAnalysisView(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }
  
  public StockTechAnalysisView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
  }
  
  @AfterViews
  void initViews()
  {
    // Uses the same colour value as the text spans in setTrendData.
    this.desc.setStrokeColor(-3735543);
  }
  
  public void setTrendData(StockPoolTrendEntity entity)
  {
    if (entity != null)
    {
      this.trendEntity = entity;
      // The trend values are passed in short, mid, long order.
      this.trendView.setData(new int[] { entity.getShortTrend(), entity.getMidTrend(), entity.getLongTrend() });
      // sr holds "support*resistance"
      SpannableString spannable = new SpannableString("短期压力位：" + entity.getSr().split("\\*")[1] + "  短期支撑位：" + entity.getSr().split("\\*")[0]);
      // getSr() must contain a '*', or index 1 is out of range and this throws. Offsets count from
      // the 6-character first label. For example, with sr "10.5*12.3" the text is 22 characters
      // long, the first span covers 6 to 10, and the second runs from 17 to the end.
      spannable.setSpan(new ForegroundColorSpan(-3735543), 6, entity.getSr().split("\\*")[1].length() + 6, 17);
      spannable.setSpan(new ForegroundColorSpan(-3735543), entity.getSr().split("\\*")[1].length() + 13, spannable.length(), 17);
      this.desc.setText(spannable);
    }
  }
  
  public void setUpHoldData(StockPoolUpHoldEntity entity)
  {
    if (entity != null) {
      // Passes getColse() and getSr() straight to macdView; a null entity leaves the chart as it
      // was.
      this.macdView.setData(entity.getColse(), entity.getSr());
    }
  }
}
