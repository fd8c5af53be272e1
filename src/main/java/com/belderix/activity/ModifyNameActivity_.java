/*
 * Subclass of ModifyNameActivity that inflates activity_modify_name, binds the title bar, name
 * field and clear icon, and attaches two listeners before calling initViews. A click on the clear
 * icon calls clearName, and every finished edit of the name field calls onNameChanged with that
 * field. Both listeners are attached inside onViewChanged, so each setContentView call, which
 * triggers it, adds them again to the newly looked-up views. setContentView is first called from
 * onCreate after the parent's onCreate, with this activity's notifier handling registration.
 */
package com.belderix.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.view.TitleBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ModifyNameActivity_
    extends ModifyNameActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While this notifier is current, registrations from super.onCreate go to it; the old
        // notifier returns once the parent is done.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_modify_name);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleBar = ((TitleBar) hasViews.internalFindViewById(R.id.belderix_titleBar));
        // The same modify_name_txt view is looked up again below as a TextView to receive the text
        // watcher.
        nameEdit = ((EditText) hasViews.internalFindViewById(R.id.modify_name_txt));
        clearIcon = ((ImageView) hasViews.internalFindViewById(R.id.modify_clear_icon));
        // The click listener is attached only when the icon exists in the layout.
        if (clearIcon != null) {
            clearIcon.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    clearName();
                }
            }
            );
        }
        {
            // The block scope lets the lambda-free anonymous watcher capture this local view.
            TextView view = ((TextView) hasViews.internalFindViewById(R.id.modify_name_txt));
            if (view!= null) {
                view.addTextChangedListener(new TextWatcher() {


                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Fires after every change, including clearing, so onNameChanged runs once
                        // per edit.
                        onNameChanged(view);
                    }
                }
                );
            }
        }
        // Runs after the listeners are attached, so text that initViews sets triggers
        // onNameChanged.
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
