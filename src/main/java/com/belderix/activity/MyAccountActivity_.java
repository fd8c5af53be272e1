/*
 * Subclass of MyAccountActivity that inflates activity_my_account, fills the parent's single-view
 * fields and two view lists, and links the account button to onWithdrawClick. registerViewListener
 * creates both lists while onCreate has this activity's notifier in place. onViewChanged then
 * clears and refills them in a fixed order, adding each view only if it is found. initViews runs
 * last, which starts the account load. Each setContentView overload notifies again, so a new
 * content view rebuilds both lists instead of appending to them.
 */
package com.belderix.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.view.CircleAngleTitleView;
import com.belderix.view.TitleBar;

import java.util.ArrayList;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyAccountActivity_
    extends MyAccountActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current during the parent's onCreate and restores the previous one
        // afterwards, keeping registrations tied to this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_my_account);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The lists exist before setContentView, so onViewChanged can clear them on its first run.
        amountViews = new ArrayList<TextView>();
        extractLayouts = new ArrayList<RelativeLayout>();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Clearing first keeps a repeated notification from doubling the entries.
        amountViews.clear();
        extractLayouts.clear();
        titleBar = ((TitleBar) hasViews.internalFindViewById(R.id.belderix_titleBar));
        serviceErrorLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.error_services));
        accountButton = ((CircleAngleTitleView) hasViews.internalFindViewById(R.id.my_account_bt));
        contentScroll = ((ScrollView) hasViews.internalFindViewById(R.id.my_account_layout));
        networkErrorLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.error_network));
        {
            // The seven amount views are added in the order refreshAmounts indexes them: balance
            // first, exchange last as index 6.
            TextView view = ((TextView) hasViews.internalFindViewById(R.id.my_account_balance_tx));
            if (view!= null) {
                amountViews.add(view);
            }
        }
        {
            TextView view = ((TextView) hasViews.internalFindViewById(R.id.my_account_inputs_tx));
            if (view!= null) {
                amountViews.add(view);
            }
        }
        {
            TextView view = ((TextView) hasViews.internalFindViewById(R.id.my_account_extracted_tx));
            if (view!= null) {
                amountViews.add(view);
            }
        }
        {
            TextView view = ((TextView) hasViews.internalFindViewById(R.id.my_account_virtual_tx));
            if (view!= null) {
                amountViews.add(view);
            }
        }
        {
            TextView view = ((TextView) hasViews.internalFindViewById(R.id.my_account_history_tx));
            if (view!= null) {
                amountViews.add(view);
            }
        }
        {
            TextView view = ((TextView) hasViews.internalFindViewById(R.id.my_account_virtual_extracted_tx));
            if (view!= null) {
                amountViews.add(view);
            }
        }
        {
            TextView view = ((TextView) hasViews.internalFindViewById(R.id.my_account_exchange_tx));
            if (view!= null) {
                amountViews.add(view);
            }
        }
        {
            // The three withdrawal rows follow the same add-if-found rule; their order matters
            // only for iteration in initViews.
            RelativeLayout view = ((RelativeLayout) hasViews.internalFindViewById(R.id.my_account_extracted_layout));
            if (view!= null) {
                extractLayouts.add(view);
            }
        }
        {
            RelativeLayout view = ((RelativeLayout) hasViews.internalFindViewById(R.id.my_account_virtual_extracted_layout));
            if (view!= null) {
                extractLayouts.add(view);
            }
        }
        {
            RelativeLayout view = ((RelativeLayout) hasViews.internalFindViewById(R.id.my_account_exchange_layout));
            if (view!= null) {
                extractLayouts.add(view);
            }
        }
        // Binds the click only when the button exists; onWithdrawClick is reachable only through
        // it.
        if (accountButton!= null) {
            accountButton.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    onWithdrawClick();
                }
            }
            );
        }
        // Last step, so loadAccount and the visibility updates in initViews see every field and
        // list filled.
        initViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
