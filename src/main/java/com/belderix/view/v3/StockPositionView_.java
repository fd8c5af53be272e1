/*
 * Subclass of StockPositionView that inflates stock_position_view into itself, assigns the five
 * child fields by id and then calls initViews. Construction registers the view on a private
 * notifier. The first onFinishInflate inflates the layout and fires that notifier, which calls
 * back into onViewChanged. Code that creates the view directly should use a build factory, which
 * runs onFinishInflate itself.
 */
package com.belderix.view.v3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.view.TabIndicatorViewV2;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StockPositionView_
  extends StockPositionView
  implements HasViews, OnViewChangedListener
{
  /**
   * Guards against a second onFinishInflate adding a duplicate set of children.
   */
  private boolean alreadyInflated_ = false;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  public StockPositionView_(Context context)
  {
    super(context);
    init_();
  }
  
  public StockPositionView_(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init_();
  }
  
  public StockPositionView_(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    init_();
  }
  
  public static StockPositionView build(Context context)
  {
    StockPositionView_ instance = new StockPositionView_(context);
    instance.onFinishInflate();
    return instance;
  }
  
  @Override
  public void onFinishInflate()
  {
    if (!this.alreadyInflated_)
    {
      this.alreadyInflated_ = true;
      inflate(getContext(), R.layout.stock_position_view, this);
      // Calls onViewChanged on this view now that the inflated children exist.
      this.onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }
  
  private void init_()
  {
    // Makes this view's notifier the static current one only for the registration call, then
    // restores the earlier one so other views' registrations are unaffected.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    // Searches this view's subtree, which after inflation contains the layout's children.
    return findViewById(id);
  }
  
  public static StockPositionView build(Context context, AttributeSet attrs)
  {
    StockPositionView_ instance = new StockPositionView_(context, attrs);
    instance.onFinishInflate();
    return instance;
  }
  
  public static StockPositionView build(Context context, AttributeSet attrs, int defStyleAttr)
  {
    StockPositionView_ instance = new StockPositionView_(context, attrs, defStyleAttr);
    instance.onFinishInflate();
    return instance;
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.marketPositionContainer = ((LinearLayout)hasViews.internalFindViewById(R.id.marketPositionContainer));
    this.marketPositionIndicator = ((TabIndicatorViewV2)hasViews.internalFindViewById(R.id.marketPositionIndicator));
    this.marketPositionChart = ((CombinedView)hasViews.internalFindViewById(R.id.marketPositionChart));
    this.marketPositionEmpty = ((TextView)hasViews.internalFindViewById(R.id.marketPositionEmpty));
    this.marketPositionComment = ((TextView)hasViews.internalFindViewById(R.id.marketPositionComment));
    // Runs last, so initViews finds the container, indicator, chart and both text views already
    // assigned.
    initViews();
  }
}
