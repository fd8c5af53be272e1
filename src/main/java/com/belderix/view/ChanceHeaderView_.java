/*
 * Binds a chance header layout to the fields and handlers of its superclass, using the
 * AndroidAnnotations view-change protocol. Each constructor registers this view with its own
 * notifier. The first onFinishInflate inflates R.layout.header_chance into this view and fires
 * that notifier, which calls onViewChanged to look up child views, fill the fields and attach
 * listeners. Clicks from six child views go to the superclass onClick, and checked changes from
 * two radio buttons go to onCheckedChange. The static build methods run the same sequence for
 * views created in code.
 */
package com.belderix.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChanceHeaderView_
  extends ChanceHeaderView
  implements HasViews, OnViewChangedListener
{
  /**
   * Makes inflation happen once: XML inflation and build each reach onFinishInflate, and a second
   * pass would add the layout's children again.
   */
  private boolean alreadyInflated_ = false;
  /**
   * Per-instance notifier, so that firing it reaches only this view's onViewChanged.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  public ChanceHeaderView_(Context context) {
    super(context);
    init_();
  }
  
  public ChanceHeaderView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }
  
  public ChanceHeaderView_(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init_();
  }

  /**
   * A view built with a constructor in code gets no onFinishInflate call from the framework, so
   * build makes that call itself; without it the fields stay null.
   */
  public static ChanceHeaderView build(Context context)
  {
    ChanceHeaderView_ instance = new ChanceHeaderView_(context);
    instance.onFinishInflate();
    return instance;
  }
  
  /**
   * The child views are inflated and bound before super.onFinishInflate runs, so superclass code
   * in that callback can already see the fields.
   */
  public void onFinishInflate()
  {
    if (!alreadyInflated_) {
      alreadyInflated_ = true;
      inflate(getContext(), R.layout.header_chance, this);
      onViewChangedNotifier_.notifyViewChanged(this);
    }
    super.onFinishInflate();
  }
  
  private void init_() {
    // registerOnViewChangedListener adds to whichever notifier is currently installed, so this
    // view's notifier is swapped in for the call and the previous one is put back afterwards.
    // Other views' pending registrations stay with their own notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  /**
   * Returns null when the id is missing from the inflated layout, which is why onViewChanged
   * checks for null before it adds listeners.
   */
  public <T extends View> T internalFindViewById(int id)
  {
    return findViewById(id);
  }
  
  public static ChanceHeaderView build(Context context, AttributeSet attrs)
  {
    ChanceHeaderView_ instance = new ChanceHeaderView_(context, attrs);
    instance.onFinishInflate();
    return instance;
  }
  
  public static ChanceHeaderView build(Context context, AttributeSet attrs, int defStyleAttr)
  {
    ChanceHeaderView_ instance = new ChanceHeaderView_(context, attrs, defStyleAttr);
    instance.onFinishInflate();
    return instance;
  }
  

  /**
   * Each cast throws ClassCastException if the layout holds a different view type under that id,
   * and a missing id leaves the field null.
   */
  public void onViewChanged(HasViews hasViews)
  {
    recyclerView = ((RecyclerView)hasViews.internalFindViewById(R.id.recyclerView));
    tabChanceRadar = ((RadioButton)hasViews.internalFindViewById(R.id.tabChanceRadar));
    tabFKLH = ((RadioButton)hasViews.internalFindViewById(R.id.tabFKLH));
    chanceRadarRecyclerView = ((RecyclerView)hasViews.internalFindViewById(R.id.chanceRadarRecyclerView));
    fklhContainer = ((RelativeLayout)hasViews.internalFindViewById(R.id.fklhContainer));
    view_ivEntry = ((LinearLayout)hasViews.internalFindViewById(R.id.view_ivEntry));
    fklhContainerLine = hasViews.internalFindViewById(R.id.fklhContainerLine);
    bottomView = hasViews.internalFindViewById(R.id.bottomView);
    riseTopSevenView = ((RiseTopSevenView)hasViews.internalFindViewById(R.id.riseTopSevenView));
    ivEntry = ((ImageView)hasViews.internalFindViewById(R.id.ivEntry));
    gif_click = ((ImageView)hasViews.internalFindViewById(R.id.gif_click));
    tvTenYearData = ((TextView)hasViews.internalFindViewById(R.id.tvTenYearData));
    textMoreChance = ((TextView)hasViews.internalFindViewById(R.id.textMoreChance));
    layoutMoreTap = ((ConstraintLayout)hasViews.internalFindViewById(R.id.layoutMoreTap));
    tab_updown = ((TabUpDownLinearLayout)hasViews.internalFindViewById(R.id.tab_updown));
    
    // The four tab views are not stored in fields; they are looked up only so their clicks can be
    // forwarded.
    View view_upToDownTabMacro = hasViews.internalFindViewById(R.id.upToDownTabMacro);
    View view_upToDownTabDaPan = hasViews.internalFindViewById(R.id.upToDownTabDaPan);
    View view_upToDownTabIndusAnalysis = hasViews.internalFindViewById(R.id.upToDownTabIndusAnalysis);
    View view_upToDownTabStockRecommend = hasViews.internalFindViewById(R.id.upToDownTabStockRecommend);
    
    // A listener is set only when the view exists, so a layout without one of these ids is skipped
    // without error.
    if (view_upToDownTabMacro != null) {
      view_upToDownTabMacro.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view) {
          ChanceHeaderView_.this.onClick(view);
        }
      });
    }
    if (view_upToDownTabDaPan != null) {
      view_upToDownTabDaPan.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view) {
          ChanceHeaderView_.this.onClick(view);
        }
      });
    }
    if (view_upToDownTabIndusAnalysis != null) {
      view_upToDownTabIndusAnalysis.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view) {
          ChanceHeaderView_.this.onClick(view);
        }
      });
    }
    if (view_upToDownTabStockRecommend != null) {
      view_upToDownTabStockRecommend.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view) {
          ChanceHeaderView_.this.onClick(view);
        }
      });
    }
    if (ivEntry != null) {
      ivEntry.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view) {
          ChanceHeaderView_.this.onClick(view);
        }
      });
    }
    if (textMoreChance != null) {
      textMoreChance.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view) {
          ChanceHeaderView_.this.onClick(view);
        }
      });
    }
    
    // Both radio buttons share one handler, which tells them apart by the buttonView argument.
    if (tabChanceRadar != null) {
      tabChanceRadar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
      {
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          ChanceHeaderView_.this.onCheckedChange(buttonView, isChecked);
        }
      });
    }
    if (tabFKLH != null) {
      tabFKLH.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
      {
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          ChanceHeaderView_.this.onCheckedChange(buttonView, isChecked);
        }
      });
    }
  }
}
