/*
 * Subclass of StockTechAnalysisView that inflates the tech_analysis layout into itself, binds
 * trendView, desc and macdView, and then calls initViews. Each constructor registers the view on a
 * private notifier. onFinishInflate inflates once and fires that notifier, which leads to
 * onViewChanged. The build factories construct the view and run onFinishInflate for code that does
 * not inflate it from XML.
 */
package com.belderix.view.v3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.belderix.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StockTechAnalysisView_
  extends StockTechAnalysisView
  implements HasViews, OnViewChangedListener
{
  /**
   * Makes inflation happen only on the first onFinishInflate, whether it is called by build or by
   * the framework.
   */
  private boolean alreadyInflated_ = false;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  public StockTechAnalysisView_(Context context)
  {
    super(context);
    init_();
  }
  
  public StockTechAnalysisView_(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init_();
  }
  
  public StockTechAnalysisView_(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    init_();
  }
  
  public static StockTechAnalysisView build(Context context)
  {
    StockTechAnalysisView_ instance = new StockTechAnalysisView_(context);
    // Inflation has to be triggered here, since nothing else calls onFinishInflate for a view
    // created in code.
    instance.onFinishInflate();
    return instance;
  }
  
  @Override
  public void onFinishInflate()
  {
    if (!this.alreadyInflated_)
    {
      this.alreadyInflated_ = true;
      inflate(getContext(), R.layout.tech_analysis, this);
      this.onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }
  
  private void init_()
  {
    // Installs this view's notifier as the static current one just for the registration, then
    // restores the earlier notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    return findViewById(id);
  }
  
  public static StockTechAnalysisView build(Context context, AttributeSet attrs)
  {
    StockTechAnalysisView_ instance = new StockTechAnalysisView_(context, attrs);
    instance.onFinishInflate();
    return instance;
  }
  
  public static StockTechAnalysisView build(Context context, AttributeSet attrs, int defStyleAttr)
  {
    StockTechAnalysisView_ instance = new StockTechAnalysisView_(context, attrs, defStyleAttr);
    instance.onFinishInflate();
    return instance;
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.trendView = ((TrendView)hasViews.internalFindViewById(R.id.trendView));
    this.desc = ((BorderTextView)hasViews.internalFindViewById(R.id.desc));
    // desc must be bound before initViews, which sets its stroke colour.
    this.macdView = ((MACDView)hasViews.internalFindViewById(R.id.macdView));
    initViews();
  }
}
