/*
 * Builds a DataFragment around a productName argument and binds two data containers and a risk tip
 * view. The builder puts productName into an arguments Bundle. In onCreate it is injected, and
 * calledAfterInjection runs, both before the base onCreate. After the view is created,
 * onViewChanged binds the three views and calls calledAfterViewInjection. The fragment therefore
 * has two hooks: one that sees arguments but no views, and one that also sees views.
 */
package com.belderix.fragment.v3.product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belderix.R;
import com.belderix.view.RiskTipEntryView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of DataFragment that injects its arguments, inflates R.layout.product_fragment_data and
 * binds its views and listeners, then runs its @AfterViews methods. Create it with builder() or
 * new.
 */
public final class DataFragment_
    extends DataFragment
    implements HasViews, OnViewChangedListener
{

    public static final String PRODUCT_NAME_ARG = "productName";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Scopes this fragment's notifier to onCreate, so the listener registered in init_ belongs
        // to this instance only.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the earlier notifier leaves the shared current notifier as it was before this
        // onCreate.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when no content view exists, which is always the case while
        // calledAfterInjection runs.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated with attachToRoot false, because the caller attaches the returned view.
            contentView_ = inflater.inflate(R.layout.product_fragment_data, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view fields go back to null here, so code that runs between destruction and the next
        // view must not rely on them.
        contentView_ = null;
        product_data_container1 = null;
        product_data_container2 = null;
        riskTipView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // Runs after productName is injected but before super.onCreate and before any view exists.
        // All three view fields are still null at this point.
        calledAfterInjection();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Leads to onViewChanged, and from there to calledAfterViewInjection.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        product_data_container1 = ((LinearLayout) hasViews.internalFindViewById(R.id.product_data_container1));
        product_data_container2 = ((LinearLayout) hasViews.internalFindViewById(R.id.product_data_container2));
        riskTipView = ((RiskTipEntryView) hasViews.internalFindViewById(R.id.riskTipView));
        // Second hook. Unlike calledAfterInjection, it runs with the views bound, and it runs
        // again each time a new view is created.
        calledAfterViewInjection();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // Absent arguments or an absent key leave productName at its base-class value.
            if (args_.containsKey(PRODUCT_NAME_ARG)) {
                productName = args_.getString(PRODUCT_NAME_ARG);
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, DataFragment>
    {

        @Override
        public DataFragment build() {
            DataFragment_ fragment_ = new DataFragment_();
            // Returns the subclass, so both injection hooks run.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ productName(String productName) {
            // Chainable. builder().productName("P").build() yields productName "P" when
            // calledAfterInjection runs.
            args.putString(PRODUCT_NAME_ARG, productName);
            return this;
        }
    }

}
