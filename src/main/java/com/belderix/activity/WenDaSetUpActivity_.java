/*
 * Binds WenDaSetUpActivity's title bar, two seek bars and two price texts by id and then runs its
 * initViews. The notifier is current only while this listener registers during super.onCreate; the
 * layout set afterwards fires it, and so does any later setContentView.
 */
package com.belderix.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.view.TitleBar;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WenDaSetUpActivity_
    extends WenDaSetUpActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_qa_set_up);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleBar = ((TitleBar) hasViews.internalFindViewById(R.id.belderix_titleBar));
        // These ids decide which bar is questionSeekBar; onStopTrackingTouch chooses the text to
        // update by the same ids, so swapping them would put prices into the wrong text.
        answerSeekBar = ((DiscreteSeekBar) hasViews.internalFindViewById(R.id.qa_set_up_same_ask_seekbar));
        questionPriceText = ((TextView) hasViews.internalFindViewById(R.id.qa_set_up_ask));
        answerPriceText = ((TextView) hasViews.internalFindViewById(R.id.qa_set_up_same_ask));
        questionSeekBar = ((DiscreteSeekBar) hasViews.internalFindViewById(R.id.qa_set_up_ask_seekbar));
        // Called after all five fields are set, since initViews uses each of them at once.
        initViews();
    }

}
