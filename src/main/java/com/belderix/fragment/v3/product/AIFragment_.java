/*
 * Prepares an AIFragment from a long pid argument and binds a risk tip view, a title, a title
 * container and a GridView. The builder puts pid into an arguments Bundle, and onCreate copies it
 * into the pid field before the base onCreate. onCreateView inflates product_fragment_ai unless
 * the base class supplies a view. onViewCreated leads to onViewChanged, which binds the four views
 * and then calls calledAfterViewInjection. onDestroyView clears contentView_ and all four view
 * fields.
 */
package com.belderix.fragment.v3.product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.view.RiskTipEntryView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of AIFragment that injects its arguments, inflates R.layout.product_fragment_ai and
 * binds its views and listeners, then runs its @AfterViews methods. Create it with builder() or
 * new.
 */
public final class AIFragment_
    extends AIFragment
    implements HasViews, OnViewChangedListener
{

    public static final String PID_ARG = "pid";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is current only while init_ and super.onCreate run, and the
        // prior notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // pid is injected here, before super.onCreate, so the base onCreate can already read it.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Outside the lifetime of the view this returns null rather than searching a destroyed
        // tree.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Not attached to container; the fragment manager does that with the returned view.
            contentView_ = inflater.inflate(R.layout.product_fragment_ai, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing these references keeps a fragment that outlives its view from holding the old
        // views.
        contentView_ = null;
        riskTipView = null;
        stockPositionTitle = null;
        stockPositionTitleContainer = null;
        container = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers binding now that contentView_ exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        riskTipView = ((RiskTipEntryView) hasViews.internalFindViewById(R.id.riskTipView));
        stockPositionTitle = ((TextView) hasViews.internalFindViewById(R.id.stockPositionTitle));
        stockPositionTitleContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.stockPositionTitleContainer));
        container = ((GridView) hasViews.internalFindViewById(R.id.container));
        // All four views are assigned before this call, though any of them is null if its id is
        // missing from the layout.
        calledAfterViewInjection();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // pid is written only when the key exists, so a fragment built without pid(...) keeps
            // the base default.
            if (args_.containsKey(PID_ARG)) {
                pid = args_.getLong(PID_ARG);
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, AIFragment>
    {

        @Override
        public AIFragment build() {
            AIFragment_ fragment_ = new AIFragment_();
            // The returned instance is the subclass, which is what makes the pid injection happen.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ pid(long pid) {
            // Stored as a long, matching the getLong read in injectFragmentArguments_.
            // builder().pid(42L).build() gives pid 42 after onCreate.
            args.putLong(PID_ARG, pid);
            return this;
        }
    }

}
