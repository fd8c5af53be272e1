/*
 * Subclass of StockFinAnalysisView that inflates the stock_fin_analysis layout into itself, finds
 * its four child views by id and then runs the parent's initViews. Each constructor registers the
 * view as a listener on its own notifier. The first onFinishInflate inflates the layout and fires
 * that notifier, which calls onViewChanged, so the child fields are assigned before initViews
 * runs. The build factories create the view in code with inflation already done.
 */
package com.belderix.view.v3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.view.TabIndicatorView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StockFinAnalysisView_
  extends StockFinAnalysisView
  implements HasViews, OnViewChangedListener
{
  /**
   * Set on the first onFinishInflate, so later calls neither inflate the layout again nor rebind
   * the fields.
   */
  private boolean alreadyInflated_ = false;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  public StockFinAnalysisView_(Context context)
  {
    super(context);
    init_();
  }
  
  public StockFinAnalysisView_(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init_();
  }
  
  public StockFinAnalysisView_(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    init_();
  }
  
  public static StockFinAnalysisView build(Context context)
  {
    StockFinAnalysisView_ instance = new StockFinAnalysisView_(context);
    // Inflates and binds straight away, because no layout inflater will call onFinishInflate on a
    // view made in code.
    instance.onFinishInflate();
    return instance;
  }
  
  @Override
  public void onFinishInflate()
  {
    if (!this.alreadyInflated_)
    {
      this.alreadyInflated_ = true;
      inflate(getContext(), R.layout.stock_fin_analysis, this);
      this.onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }
  
  private void init_()
  {
    // The static current notifier is swapped in only around the registration and then restored, so
    // this listener goes onto this view's own notifier and nowhere else.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    return findViewById(id);
  }
  
  public static StockFinAnalysisView build(Context context, AttributeSet attrs)
  {
    StockFinAnalysisView_ instance = new StockFinAnalysisView_(context, attrs);
    instance.onFinishInflate();
    return instance;
  }
  
  public static StockFinAnalysisView build(Context context, AttributeSet attrs, int defStyleAttr)
  {
    StockFinAnalysisView_ instance = new StockFinAnalysisView_(context, attrs, defStyleAttr);
    instance.onFinishInflate();
    return instance;
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // The lookups must come before initViews, which relies on these fields; a cast throws if the
    // layout's view with that id has another type.
    this.tabIndicatorView = ((TabIndicatorView)hasViews.internalFindViewById(R.id.tabIndicatorView));
    this.hangYe = ((TextView)hasViews.internalFindViewById(R.id.hangYe));
    this.brief = ((TextView)hasViews.internalFindViewById(R.id.brief));
    this.combinedView = ((CombinedPNView)hasViews.internalFindViewById(R.id.combinedView));
    initViews();
  }
}
