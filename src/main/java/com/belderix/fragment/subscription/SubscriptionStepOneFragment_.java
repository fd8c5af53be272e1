/*
 * Wraps SubscriptionStepOneFragment with view binding. onCreate registers this object with its own
 * notifier, and onCreateView inflates the step-one layout when the parent returns no view.
 * onViewCreated fires the notifier, so onViewChanged binds webView, btAgree, scrollView and llTip,
 * wires btAgree's click to btAgree(), and then calls initViews. onDestroyView clears all of these
 * references.
 */
package com.belderix.fragment.subscription;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.belderix.R;
import com.belderix.view.ObservableScrollView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of SubscriptionStepOneFragment that inflates R.layout.fragment_subsription_step_one and
 * binds its views and listeners, then runs its @AfterViews methods. Create it with builder() or
 * new.
 */
public final class SubscriptionStepOneFragment_
    extends SubscriptionStepOneFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listeners registered during onCreate; only this fragment's onViewCreated fires
     * it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this fragment's own while init_ registers the
        // listener, then restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // contentView_ is null before onCreateView and after onDestroyView, so lookups then return
        // null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only when the parent's onCreateView returns null; attachToRoot is
        // false because the fragment manager adds the view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_subsription_step_one, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cached view and the bound fields keeps them from holding the destroyed
        // layout; onViewChanged binds them again for the next view.
        contentView_ = null;
        webView = null;
        btAgree = null;
        scrollView = null;
        llTip = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired after super.onViewCreated, so onViewChanged, and initViews with it, runs once for
        // each created view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves the field null; an id naming a view of another type throws
        // ClassCastException.
        webView = ((WebView) hasViews.internalFindViewById(R.id.webView));
        btAgree = ((Button) hasViews.internalFindViewById(R.id.btAgree));
        scrollView = ((ObservableScrollView) hasViews.internalFindViewById(R.id.scrollView));
        llTip = ((LinearLayout) hasViews.internalFindViewById(R.id.llTip));
        // The click listener is set only when btAgree was found.
        if (btAgree!= null) {
            btAgree.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SubscriptionStepOneFragment_.this.btAgree();
                }
            });
        }
        // initViews runs last, after all four fields are bound.
        initViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, SubscriptionStepOneFragment>
    {

        @Override
        public SubscriptionStepOneFragment build() {
            // build always returns this subclass, so the binding takes place; args is the bundle
            // filled through the builder.
            SubscriptionStepOneFragment_ fragment_ = new SubscriptionStepOneFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
