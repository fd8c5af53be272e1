/*
 * Connects ChanceRadarView to R.layout.view_chance_radar. Each constructor registers this view
 * with its own notifier. The first onFinishInflate inflates the layout and fires the notifier,
 * which binds the two text fields and then runs initViews. The static build methods do the same
 * for views created in code.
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

public final class ChanceRadarView_
  extends ChanceRadarView
  implements HasViews, OnViewChangedListener
{
  /**
   * Keeps the layout from being inflated twice when onFinishInflate is reached again.
   */
  private boolean alreadyInflated_ = false;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  public ChanceRadarView_(Context context) {
    super(context);
    init_();
  }
  
  public ChanceRadarView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }
  
  public ChanceRadarView_(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init_();
  }

  /**
   * Constructing in code does not trigger onFinishInflate, so build calls it. This lets setType
   * and setData be used right away.
   */
  public static ChanceRadarView build(Context context)
  {
    ChanceRadarView_ instance = new ChanceRadarView_(context);
    instance.onFinishInflate();
    return instance;
  }
  
  /**
   * Inflation and binding happen before the superclass callback, so the fields are set by the time
   * it runs.
   */
  public void onFinishInflate()
  {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.view_chance_radar, this);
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
  
  public <T extends View> T internalFindViewById(int id)
  {
    return findViewById(id);
  }
  
  public static ChanceRadarView build(Context context, AttributeSet attrs)
  {
    ChanceRadarView_ instance = new ChanceRadarView_(context, attrs);
    instance.onFinishInflate();
    return instance;
  }
  
  public static ChanceRadarView build(Context context, AttributeSet attrs, int defStyleAttr)
  {
    ChanceRadarView_ instance = new ChanceRadarView_(context, attrs, defStyleAttr);
    instance.onFinishInflate();
    return instance;
  }
  

  public void onViewChanged(HasViews hasViews)
  {
    industryName = ((TextView)hasViews.internalFindViewById(R.id.industryName));
    industryRise = ((TextView)hasViews.internalFindViewById(R.id.industryRise));
    // initViews runs only after both fields are bound, because it applies the font to
    // industryRise.
    initViews();
  }
}
