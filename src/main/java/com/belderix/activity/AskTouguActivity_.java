/*
 * Subclass of AskTouguActivity that binds the seek bar, money views, content field, title bar and
 * advisor selector, and wires two click handlers. onCreate registers this activity on its own
 * notifier while super.onCreate runs, then sets the layout. That triggers onViewChanged, which
 * assigns every field, attaches showUserPicker and showPayConfirm, and only then calls initViews.
 */
package com.belderix.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.view.CircleAngleTitleView;
import com.belderix.view.TitleBar;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AskTouguActivity_ extends AskTouguActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    private void registerViewChangedListener(Bundle bundle)
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // The swap lasts only through super.onCreate, so the registration below binds to this
        // instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerViewChangedListener(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_ask_tougu);
    }

    @Override
    public <T extends View> T internalFindViewById(int id)
    {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // All fields must be assigned before initViews, which immediately uses seekBar, moneyView
        // and the min and max labels.
        selectButton = (CircleAngleTitleView)hasViews.internalFindViewById(R.id.ask_tougu_select_button);
        moneyView = (CircleAngleTitleView)hasViews.internalFindViewById(R.id.ask_tougu_money);
        contentEditText = (EditText)hasViews.internalFindViewById(R.id.ask_tougu_context);
        seekBar = (DiscreteSeekBar)hasViews.internalFindViewById(R.id.ask_tougu_seekbar);
        minMoneyView = (TextView)hasViews.internalFindViewById(R.id.ask_tougu_min_money);
        titleBar = (TitleBar)hasViews.internalFindViewById(R.id.belderix_titleBar);
        maxMoneyView = (TextView)hasViews.internalFindViewById(R.id.ask_tougu_max_money);
        // The advisor selector reuses its bound field for the click handler, so a layout without
        // it leaves both null and unwired.
        if(selectButton != null)
        {
            selectButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    showUserPicker();
                }
            });
        }
        // The pay button is looked up only to attach its handler and is not stored in a field.
        View view = hasViews.internalFindViewById(R.id.ask_tougu_button);
        if(view != null)
        {
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    showPayConfirm();
                }
            });
        }
        // initViews also starts the advisor list request, so each notification issues a new
        // request.
        initViews();
    }

    @Override
    public void setContentView(int layoutResID)
    {
        super.setContentView(layoutResID);
        // Replacing the content view rebinds every field and reruns initViews, which resets the
        // seek bar and the amount.
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view)
    {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params)
    {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }
}
