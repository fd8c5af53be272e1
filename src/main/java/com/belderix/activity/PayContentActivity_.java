/*
 * Subclass of PayContentActivity that looks up the seek bar, price label, content field and title
 * bar, then runs initViews. onCreate registers it with its own notifier around super.onCreate and
 * then sets the layout. Each setContentView overload notifies that notifier, which calls
 * onViewChanged. The fields are therefore assigned before initViews configures them.
 */
package com.belderix.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.belderix.R;
import com.belderix.view.CircleAngleTitleView;
import com.belderix.view.TitleBar;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PayContentActivity_
    extends PayContentActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_paycontent);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The seek bar bound here carries the id that onStopTrackingTouch checks, so releasing it
        // updates the price.
        seekBar = ((DiscreteSeekBar) hasViews.internalFindViewById(R.id.qa_set_up_ask_seekbar));
        answerView = ((CircleAngleTitleView) hasViews.internalFindViewById(R.id.qa_detail_answer));
        contentEdit = ((EditText) hasViews.internalFindViewById(R.id.create_guandian_edit_context));
        titleBar = ((TitleBar) hasViews.internalFindViewById(R.id.belderix_titleBar));
        // Runs after all four fields are assigned, because initViews uses each of them.
        initViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the layout is set lets onViewChanged find the new views.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

}
