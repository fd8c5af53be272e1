/*
 * Wraps ProductNeiCanFragment so that its arguments and views are filled in around the fragment
 * lifecycle. onCreate registers this fragment with a notifier and copies the pid and tel arguments
 * into the base fields. onCreateView inflates fragment_product_neican when the base returns no
 * view, and onViewCreated fires the notifier so onViewChanged finds recyclerView and then calls
 * initViews. onDestroyView drops the view references, and FragmentBuilder_ carries pid and tel in
 * a Bundle set on a new instance.
 */
package com.belderix.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belderix.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of ProductNeiCanFragment that injects its arguments, inflates
 * R.layout.fragment_product_neican and binds its views and listeners, then runs its @AfterViews
 * methods. Create it with builder() or new.
 */
public final class ProductNeiCanFragment_
    extends ProductNeiCanFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle keys written by the builder and read back in injectFragmentArguments_.
     */
    public static final String PID_ARG = "pid";
    public static final String TEL_ARG = "tel";
    /**
     * Collects the listeners registered in onCreate and notifies them after each view creation.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier only for the duration of init_, so the registration
        // lands on it; the earlier notifier is restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no view to search, so null is
        // returned.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the base class is used as is; the layout is inflated only when the base
        // gives none.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_product_neican, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these lets the destroyed view hierarchy be released; the next onViewChanged
        // binds recyclerView afresh.
        contentView_ = null;
        recyclerView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying here, after the view is set, means internalFindViewById already sees
        // contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView));
        // initViews can rely on recyclerView being bound, unless the layout lacks that id, in
        // which case it is null.
        initViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Missing arguments or keys leave pid and tel at the base class's values; a tel stored as
        // null is still copied.
        if (args_!= null) {
            if (args_.containsKey(PID_ARG)) {
                pid = args_.getLong(PID_ARG);
            }
            if (args_.containsKey(TEL_ARG)) {
                tel = args_.getString(TEL_ARG);
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ProductNeiCanFragment>
    {

        @Override
        public ProductNeiCanFragment build() {
            // Built as the subclass but returned as the base type, so the argument and view
            // binding comes with it.
            ProductNeiCanFragment_ fragment_ = new ProductNeiCanFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ pid(long pid) {
            args.putLong(PID_ARG, pid);
            return this;
        }

        /**
         * Like pid, returns the builder for chaining; a repeated call replaces the stored value.
         */
        public FragmentBuilder_ tel(String tel) {
            args.putString(TEL_ARG, tel);
            return this;
        }
    }

}
