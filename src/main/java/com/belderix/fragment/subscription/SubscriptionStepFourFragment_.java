/*
 * Wraps SubscriptionStepFourFragment with view binding and background threading. onCreate
 * registers this object with its own notifier, and onCreateView inflates the step-four layout when
 * the parent returns no view. onViewCreated then fires the notifier, so onViewChanged binds the
 * three service TextViews, wires btAgree to btAgree(), and calls initViews. The three payment
 * methods run the parent's body on BackgroundExecutor. onDestroyView drops every view reference.
 */
package com.belderix.fragment.subscription;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belderix.R;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of SubscriptionStepFourFragment that inflates R.layout.fragment_subsription_step_four
 * and binds its views and listeners, then runs its @AfterViews methods. Create it with builder()
 * or new. @Background methods run on BackgroundExecutor.
 */
public final class SubscriptionStepFourFragment_
    extends SubscriptionStepFourFragment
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
        // replaceNotifier makes onViewChangedNotifier_ the current static notifier and returns the
        // old one, so the registration inside init_ lands on this fragment's own notifier. The old
        // one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // contentView_ is null before onCreateView and after onDestroyView, so lookups in those
        // windows return null instead of throwing.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent may supply its own view; the layout is inflated only when it returns null,
        // with attachToRoot false because the fragment manager adds the view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_subsription_step_four, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cached view and the bound fields keeps them from holding the destroyed
        // layout; onViewChanged binds them again for the next view.
        contentView_ = null;
        serviceType = null;
        serviceTime = null;
        serviceMoney = null;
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
        // ClassCastException here.
        serviceType = ((TextView) hasViews.internalFindViewById(R.id.serviceType));
        serviceTime = ((TextView) hasViews.internalFindViewById(R.id.serviceTime));
        serviceMoney = ((TextView) hasViews.internalFindViewById(R.id.serviceMoney));
        View view_btAgree = hasViews.internalFindViewById(R.id.btAgree);
        // The click listener is set only when the layout contains btAgree.
        if (view_btAgree!= null) {
            view_btAgree.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SubscriptionStepFourFragment_.this.btAgree();
                }
            });
        }
        // initViews runs last, after every field is bound.
        initViews();
    }

    @Override
    void payBalance() {
        // The parent's payBalance is queued as a task, so this call returns at once and the work
        // runs off the calling thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    SubscriptionStepFourFragment_.super.payBalance();
                } catch (final Throwable e) {
                    // Any Throwable from the parent's body is passed, with the worker thread, to
                    // the default uncaught exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void payOther(final int payType) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    // payType is captured as final, so the task uses the value given at call time.
                    SubscriptionStepFourFragment_.super.payOther(payType);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void payingForZhiFuBao(final String orderInfo) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {

            @Override
            public void execute() {
                try {
                    // orderInfo is captured as final, so the task uses the value given at call
                    // time.
                    SubscriptionStepFourFragment_.super.payingForZhiFuBao(orderInfo);
                } catch (final Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, SubscriptionStepFourFragment>
    {

        @Override
        public SubscriptionStepFourFragment build() {
            // build always returns this subclass, so the binding above takes place; args is the
            // bundle filled through the builder.
            SubscriptionStepFourFragment_ fragment_ = new SubscriptionStepFourFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
