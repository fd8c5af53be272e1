/*
 * Wires MyCollectionActivity to its layout. onCreate makes its own OnViewChangedNotifier current,
 * registers itself as a listener, runs the parent's onCreate, restores the previous notifier and
 * then sets the layout. Each setContentView overload notifies, which calls onViewChanged. That
 * method looks up the superclass's view fields by id, attaches the clear-click, editor-action and
 * text-change listeners, and finally calls initViews, so the fields are always set before
 * initViews uses them.
 */
package com.belderix.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belderix.R;
import com.belderix.view.TitleBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyCollectionActivity_
    extends MyCollectionActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Each instance has its own notifier, so only this activity's listener receives its
     * view-change events.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, which is put back after the
        // parent's onCreate; the registration below therefore goes to viewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored; the override below notifies, so views are bound
        // and initViews runs before onCreate returns.
        setContentView(R.layout.activity_my_collection);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every overload notifies after the content is set, so replacing the content view again
        // re-binds the fields and runs initViews again, which starts a new load.
        super.setContentView(layoutResID);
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

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; an id missing from the layout yields null.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        refreshList = ((PullToRefreshListView) hasViews.internalFindViewById(R.id.refresh_list));
        titleBar = ((TitleBar) hasViews.internalFindViewById(R.id.belderix_titleBar));
        errorServicesView = ((View) hasViews.internalFindViewById(R.id.error_services));
        searchEditText = ((EditText) hasViews.internalFindViewById(R.id.my_collection_tx));
        errorNetworkView = ((View) hasViews.internalFindViewById(R.id.error_network));
        clearButton = ((ImageView) hasViews.internalFindViewById(R.id.my_collection_del));
        {
            // Routes clicks on the clear icon to onClearClick; the null check skips the wiring
            // when the layout has no such view.
            View view = hasViews.internalFindViewById(R.id.my_collection_del);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        onClearClick();
                    }

                }
                );
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.my_collection_tx);
            if (view != null) {
                ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {


                    @Override
                    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                        // Every action is reported as handled, including the ones that
                        // onSearchAction ignores.
                        onSearchAction(textView, actionId);
                        return true;
                    }

                }
                );
            }
        }
        {
            TextView textView = ((TextView) hasViews.internalFindViewById(R.id.my_collection_tx));
            if (textView != null) {
                // Only afterTextChanged forwards to the activity; the other two callbacks are
                // deliberately empty.
                textView.addTextChangedListener(new TextWatcher() {


                                                    @Override
                                                    public void afterTextChanged(Editable s) {
                                                        onSearchTextChanged();
                                                    }

                                                    @Override
                                                    public void beforeTextChanged(CharSequence s,
                                                                                  int start,
                                                                                  int count,
                                                                                  int after) {
                                                    }

                                                    @Override
                                                    public void onTextChanged(CharSequence s,
                                                                              int start,
                                                                              int before,
                                                                              int count) {
                                                    }

                                                }
                );
            }
        }
        // Runs last, after every field above is assigned and every listener is attached.
        initViews();
    }

}
