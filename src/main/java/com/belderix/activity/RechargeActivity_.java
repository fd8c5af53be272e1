/*
 * Wires up the recharge screen. onCreate runs the base creation while this instance's notifier is
 * current, then sets the activity_recharge layout. That notifies onViewChanged, which binds the
 * pay button, the two pay-type rows with their check marks, and the content and error layouts. It
 * then attaches the type, submit and six amount clicks, collects the amount buttons into a list,
 * and calls initViews.
 */
package com.belderix.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.belderix.view.CircleAngleTitleView;
import java.util.ArrayList;

import com.belderix.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the amount buttons, pay types and error views and their clicks, then calls initViews.
 */
public final class RechargeActivity_
    extends RechargeActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * This notifier belongs to the instance, holds this activity as listener, and is fired by
     * every setContentView overload.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void registerViewListener(Bundle savedInstanceState) {
        // Registration goes to whatever notifier is statically current, which is why onCreate
        // swaps in onViewChangedNotifier_ before this call.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous static notifier is restored after super.onCreate, so only this instance's
        // notifier keeps this listener.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the base onCreate, so the views are bound and initViews runs
        // only once the base class has finished creating.
        setContentView(R.layout.activity_recharge);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // This is an unchecked cast. A view of the wrong class at an id fails with
        // ClassCastException where the result is assigned, for example in the CircleAngleTitleView
        // lookups below.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A field whose id is missing from the layout becomes null. Click views are null-checked
        // before listeners are attached.
        payButton = ((CircleAngleTitleView) hasViews.internalFindViewById(R.id.payButton));
        type3Layout = ((RelativeLayout) hasViews.internalFindViewById(R.id.type3Layout));
        type4Layout = ((RelativeLayout) hasViews.internalFindViewById(R.id.type4Layout));
        type3Check = ((ImageView) hasViews.internalFindViewById(R.id.type3Check));
        type4Check = ((ImageView) hasViews.internalFindViewById(R.id.type4Check));
        contentLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.contentLayout));
        errorLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.errorLayout));
        {
            View view = hasViews.internalFindViewById(R.id.onType3Click);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onType3Click();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.onType4Click);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onType4Click();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.onSubmitClick);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onSubmitClick();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.recharge_sum1);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // All six amount buttons share onAmountClick and pass the tapped view, so
                        // the handler tells the amounts apart by that view.
                        onAmountClick(view);
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.recharge_sum2);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onAmountClick(view);
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.recharge_sum3);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onAmountClick(view);
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.recharge_sum4);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onAmountClick(view);
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.recharge_sum5);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onAmountClick(view);
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.recharge_sum6);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onAmountClick(view);
                    }
                });
            }
        }
        // A fresh list replaces any earlier one on each rebind, so a second setContentView does
        // not duplicate entries.
        amountButtons = new ArrayList<CircleAngleTitleView>();
        {
            // Buttons are added in order sum1 to sum6 and missing ids are skipped, so indices can
            // shift. If recharge_sum3 is absent, the list has 5 entries and recharge_sum4 sits at
            // index 2.
            CircleAngleTitleView view = hasViews.internalFindViewById(R.id.recharge_sum1);
            if (view != null) {
                amountButtons.add(view);
            }
        }
        {
            CircleAngleTitleView view = hasViews.internalFindViewById(R.id.recharge_sum2);
            if (view != null) {
                amountButtons.add(view);
            }
        }
        {
            CircleAngleTitleView view = hasViews.internalFindViewById(R.id.recharge_sum3);
            if (view != null) {
                amountButtons.add(view);
            }
        }
        {
            CircleAngleTitleView view = hasViews.internalFindViewById(R.id.recharge_sum4);
            if (view != null) {
                amountButtons.add(view);
            }
        }
        {
            CircleAngleTitleView view = hasViews.internalFindViewById(R.id.recharge_sum5);
            if (view != null) {
                amountButtons.add(view);
            }
        }
        {
            CircleAngleTitleView view = hasViews.internalFindViewById(R.id.recharge_sum6);
            if (view != null) {
                amountButtons.add(view);
            }
        }
        // This is called last, so initViews sees the completed amountButtons list and every bound
        // field.
        initViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies after inflating, so any later call rebinds every field, rebuilds
        // amountButtons and runs initViews again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

}
