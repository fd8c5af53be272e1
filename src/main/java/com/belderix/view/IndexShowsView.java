/*
 * Shows a vertical ticker of stock market entries. It fetches the list over HTTP, builds one item
 * view per entry plus a copy at each end, and then scrolls one step at a time through a Handler.
 * loadData delays and merges requests, and its success path calls setData. setData rebuilds the
 * children and starts scrolling when there are at least two entries. The scroll runnable keeps
 * posting itself until it is removed, so stopScroll is what ends both the loop and any pending
 * load.
 */
package com.belderix.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.android.volley.VolleyError;
import com.belderix.module.StockMarket;
import com.belderix.net.Http;

import java.util.List;

public class IndexShowsView extends ScrollView {
  private Context context;
  private List<StockMarket> stocks;
  private LinearLayout container;

  private int pageCount;
  private int currentPage;
  private boolean running;

  public IndexShowsView(Context context) {
    super(context);
    initView(context);
  }

  public IndexShowsView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public IndexShowsView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initView(context);
  }

  private void initView(Context context) {
    this.context = context;
    scrollHandler = new Handler();
    setVerticalScrollBarEnabled(false);
    setFocusableInTouchMode(false);
    if (container == null) {
      container = new LinearLayout(this.context);
      container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
          LinearLayout.LayoutParams.WRAP_CONTENT));
      container.setOrientation(LinearLayout.VERTICAL);
      addView(container);
    }
  }

  private Handler scrollHandler;
  // Pages through the items; the first and last children are copies, so it jumps back to the top at the end
  private final Runnable scrollRunnable = new Runnable() {
    @Override
    public void run() {
      if (running) {
        // currentPage cycles through 1..pageCount+1. With 3 entries it goes 2, 3, 4, with a smooth
        // scroll of one view height each time, and then 1, which snaps to the top and runs again
        // at once to take the next step.
        currentPage = (currentPage % (pageCount + 1)) + 1;
        if (currentPage == 1) {
          scrollTo(0, 0);
          scrollHandler.post(scrollRunnable);
        } else {
          smoothScrollBy(0, getMeasuredHeight());
          scrollHandler.postDelayed(scrollRunnable, 3000);
        }
      } else {
        // While setData has paused scrolling, the loop keeps polling every 5 seconds rather than
        // ending.
        scrollHandler.postDelayed(scrollRunnable, 5000);
      }
    }
  };

  private void startScroll() {
    currentPage = 1;
    running = true;
    // Removing first keeps only one copy of the runnable queued, even when setData is called many
    // times.
    scrollHandler.removeCallbacks(scrollRunnable);
    scrollHandler.postDelayed(scrollRunnable, 2000);
  }

  private Handler loadHandler = new Handler();
  private final Runnable loadRunnable = new Runnable() {
    @Override
    public void run() {
      Http.getStockMarkets(new Http.Callback<List<StockMarket>>() {
        @Override
        public void onError(int code, String message) {
        }

        @Override
        public void onFailure(VolleyError error) {
        }

        @Override
        public void onSuccess(List<StockMarket> stocks) {
          super.onSuccess(stocks);
          if (stocks != null) {
            IndexShowsView.this.setData(stocks);
          }
        }
      });
    }
  };

  public void loadData() {
    // Calls made within 200 ms of each other collapse into one request.
    loadHandler.removeCallbacks(loadRunnable);
    loadHandler.postDelayed(loadRunnable, 200);
  }

  public void stopScroll() {
    try {
      scrollHandler.removeCallbacks(scrollRunnable);
      loadHandler.removeCallbacks(loadRunnable);
    } catch (Exception e) {
    }
  }

  public void setData(List<StockMarket> stocks) {
    running = false;
    this.stocks = stocks;
    pageCount = this.stocks == null ? 0 : this.stocks.size();
    // A null or empty list leaves running false and the old children in place.
    if (stocks == null || pageCount <= 0)
      return;

    container.removeAllViews();
    // Builds pageCount + 2 children; 3 entries give [third, first, second, third, first].
    for (int i = 0; i <= pageCount + 1; i++) {
      IndexShowsItemView itemView = new IndexShowsItemView(context);
      itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
          LinearLayout.LayoutParams.WRAP_CONTENT));
      if (i == 0)
        itemView.setData(stocks.get(pageCount - 1));
      else if (i == (pageCount + 1))
        itemView.setData(stocks.get(0));
      else
        itemView.setData(stocks.get(i - 1));
      container.addView(itemView);
    }

    if (pageCount > 1)
      startScroll();
  }
}
