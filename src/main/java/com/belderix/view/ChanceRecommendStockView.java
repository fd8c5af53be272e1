/*
 * A vertical card for one recommended stock that shows its name, code, price and change. setData
 * sizes the card for a RecyclerView row of three and colours the text and background by the sign
 * of the change. A tap opens the stock detail screen for the stored entity. The context must be an
 * Activity, because the click handler casts it to one.
 */
package com.belderix.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.internal.ViewCompat;
import com.belderix.R;
import com.belderix.module.v4.StockEntity;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.ScreenUtil;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_recommend_stock)
public class ChanceRecommendStockView extends LinearLayout
{
  @ViewById TextView stockName;
  @ViewById TextView stockCode;
  @ViewById TextView stockPrice;
  private StockEntity entity;
  
  public ChanceRecommendStockView(Context context) {
    this(context, null);
  }
  
  public ChanceRecommendStockView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }
  
  public ChanceRecommendStockView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setOrientation(VERTICAL);
    setGravity(Gravity.CENTER_HORIZONTAL);
    setOnClickListener(v -> {
      if(entity!=null){
        ActivityUtil.goProductStockDetailActivity((Activity)getContext(), entity.getId(), entity.getCode(), entity.getName());
      }
    });
  }
  
  /**
   * A null entity leaves the card as it was, including its layout params and any earlier entity.
   * The change string from getUpdown must not be null, or startsWith throws.
   */
  public ChanceRecommendStockView setData(StockEntity entity,boolean showPlus){
    if(entity!=null){
      float screenDensity=ScreenUtil.getScreenDensity();
      int width;
      if(showPlus){
        // Width is truncated, not rounded. For example, a 1080 px screen at density 3 gives (1080
        // - 186) / 3 = 298 px.
        width=(int)((ScreenUtil.getScreenWidth()-15.5*screenDensity*4)/3);
      } else {
        // Adds back 6dp for each of three gaps, so the card is wider than in the showPlus case. On
        // the same screen: (1080 - 180 + 0.5 + 54) / 3 = 318 px.
        width = (int) ((ScreenUtil.getScreenWidth() - 15f * screenDensity * 4 + 0.5F + 6f * screenDensity * 3) / 3);
      }
      setLayoutParams(new RecyclerView.LayoutParams(width,RecyclerView.LayoutParams.WRAP_CONTENT));
      
      this.entity=entity;
      stockName.setText(entity.getName());
      stockCode.setText(String.format("(%s)",entity.getCode()));
      final Drawable bg;
      String priceStr= "   ";
      final String rise = entity.getUpdown();
      final int color;
      // The "0.00" test runs before the "-" test. "0.00" counts as unchanged, while "-0.00" starts
      // with "-" and is styled as a fall.
      if(rise.startsWith("0.00")){
        bg=ContextCompat.getDrawable(getContext(),R.drawable.bg_rect_stop);
        color= ContextCompat.getColor(getContext(),R.color.rise_stop_v4);
      }else if(rise.startsWith("-")){
        bg=ContextCompat.getDrawable(getContext(),R.drawable.bg_rect_down);
        color= ContextCompat.getColor(getContext(),R.color.rise_down_v4);
      }else {
        bg=ContextCompat.getDrawable(getContext(),R.drawable.bg_rect_up);
        priceStr+="+";
        color= ContextCompat.getColor(getContext(),R.color.rise_up_v4);
      }
      // Three spaces separate price and change, and only rises get a "+". For example, price 12.30
      // with change 1.25 shows "12.30   +1.25%".
      priceStr+=entity.getUpdown()+"%";
      stockPrice.setText(entity.getCurPrice()+priceStr);
      stockName.setTextColor(color);
      stockCode.setTextColor(color);
      ViewCompat.setBackground(this,bg);
      
    }
    
    
    return this;
  }
}
