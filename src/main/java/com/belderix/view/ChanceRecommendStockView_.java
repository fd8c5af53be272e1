/*
 * Connects ChanceRecommendStockView to R.layout.view_recommend_stock. Each constructor registers
 * this view with its own notifier. The first onFinishInflate inflates the layout and fires the
 * notifier, whose onViewChanged binds the name, code and price text views. The static build
 * methods do the same for views created in code, which must be built this way before setData is
 * called.
 */
package com.belderix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.belderix.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChanceRecommendStockView_
  extends ChanceRecommendStockView
  implements HasViews, OnViewChangedListener
{
  /**
   * Keeps the layout from being inflated twice if onFinishInflate is reached again.
   */
  private boolean alreadyInflated_ = false;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  public ChanceRecommendStockView_(Context context) {
    super(context);
    init_();
  }
  
  public ChanceRecommendStockView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }
  
  public ChanceRecommendStockView_(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init_();
  }

  /**
   * Calls onFinishInflate, because the framework does not call it for views constructed in code.
   */
  public static ChanceRecommendStockView build(Context context)
  {
    ChanceRecommendStockView_ instance = new ChanceRecommendStockView_(context);
    instance.onFinishInflate();
    return instance;
  }
  
  public void onFinishInflate()
  {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.view_recommend_stock, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }
  
  private void init_() {
    // Installs this view's notifier only for the registration, then restores the previous one so
    // other views' registrations are unaffected.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  /**
   * Returns null for ids that are not in the inflated layout.
   */
  public <T extends View> T internalFindViewById(int id)
  {
    return findViewById(id);
  }
  
  public static ChanceRecommendStockView build(Context context, AttributeSet attrs)
  {
    ChanceRecommendStockView_ instance = new ChanceRecommendStockView_(context, attrs);
    instance.onFinishInflate();
    return instance;
  }
  
  public static ChanceRecommendStockView build(Context context, AttributeSet attrs, int defStyleAttr)
  {
    ChanceRecommendStockView_ instance = new ChanceRecommendStockView_(context, attrs, defStyleAttr);
    instance.onFinishInflate();
    return instance;
  }
  

  /**
   * No post-binding hook runs here, unlike ChanceRadarView_. The three fields are the only state
   * set up by inflation.
   */
  public void onViewChanged(HasViews hasViews)
  {
    stockName = ((TextView)hasViews.internalFindViewById(R.id.stockName));
    stockCode = ((TextView)hasViews.internalFindViewById(R.id.stockCode));
    stockPrice = ((TextView)hasViews.internalFindViewById(R.id.stockPrice));
  }
}
