/*
 * ListView that takes its list type from the stockList XML attribute and keeps the latest
 * first-visible position and visible-item count reported by its own scroll listener. When
 * scrolling goes idle it calls loadData, which switches on that list type.
 */
package com.belderix.view.v3;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

import com.belderix.R;

public class StockListView extends ListView
{
  /**
   * Values compared against listType; the one-argument constructor leaves listType at 0, which
   * equals OPTIONAL_STOCK.
   */
  public static final int INDUSTRY_STOCK = 2;
  public static final int OPTIONAL_STOCK = 0;
  public static final int SORT_STOCK = 1;
  int firstVisibleItem;
  int listType;
  int visibleItemCount;
  
  public StockListView(Context context)
  {
    super(context);
    init();
  }
  
  public StockListView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    // Reads index 0 of the stockList styleable, giving -1 when the attribute is absent, which
    // matches none of the constants.
    this.listType = context.obtainStyledAttributes(attrs, R.styleable.stockList).getInt(0, -1);
    init();
  }
  
  public StockListView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    this.listType = context.obtainStyledAttributes(attrs, R.styleable.stockList).getInt(0, -1);
    init();
  }
  
  private void init()
  {
    setOnScrollListener(new AbsListView.OnScrollListener()
    {
      @Override
      public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
      {
        // Both fields are overwritten on each scroll callback and hold 0 until the first one
        // arrives.
        StockListView.this.firstVisibleItem = firstVisibleItem;
        StockListView.this.visibleItemCount = visibleItemCount;
      }
      
      @Override
      public void onScrollStateChanged(AbsListView view, int scrollState)
      {
        // load more once scrolling has come to rest
        if (scrollState == 0) {
          loadData();
        }
      }
    });
  }
  
  private void loadData()
  {
    switch (this.listType)
    {
    }
  }
}
