/*
 * Extends MainOptionFragmentV2 to supply its view plumbing. It inflates R.layout.fragment_zixuangu
 * when the superclass supplies no view, finds the inherited view fields in that view, and wires
 * the add button to iv_add. Control runs in this order: onCreate registers this object with its
 * own OnViewChangedNotifier, onCreateView stores the root in contentView_, and onViewCreated fires
 * onViewChanged, which binds the fields and then calls initView. onDestroyView clears contentView_
 * and the bound fields, so lookups return null until a new view is created. FragmentBuilder_
 * produces instances that carry an argument Bundle.
 */
package com.belderix.fragment.zixuangu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belderix.R;
import com.belderix.view.StockSortView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of MainOptionFragmentV2 that inflates R.layout.fragment_zixuangu and binds its views
 * and listeners, then runs its @AfterViews methods. Create it with builder() or new.
 */
public final class MainOptionFragmentV2_
    extends MainOptionFragmentV2
    implements HasViews, OnViewChangedListener
{

    /**
     * Private to this fragment, so onViewCreated notifies only the listeners registered while it
     * was the current notifier during onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this object's notifier the current one for the registration in init_ and anything
        // registered in super.onCreate. The previous one is restored afterwards so that later
        // registrations elsewhere do not land here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView and after onDestroyView there is no root, so every lookup yields
        // null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the returned view is attached by the fragment
            // machinery, not here.
            contentView_ = inflater.inflate(R.layout.fragment_zixuangu, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references lets the destroyed view tree be freed while the fragment
        // instance lives on.
        contentView_ = null;
        stockSortView = null;
        ll_data = null;
        ll_no_data = null;
        error_network = null;
        error_services = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so the superclass finishes its own work before the fields are bound.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        stockSortView = ((StockSortView) hasViews.internalFindViewById(R.id.stockSortView));
        ll_data = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_data));
        ll_no_data = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_no_data));
        error_network = hasViews.internalFindViewById(R.id.error_network);
        error_services = hasViews.internalFindViewById(R.id.error_services);
        View view_iv_add = hasViews.internalFindViewById(R.id.iv_add);
        // A layout without iv_add simply gets no click handler instead of failing.
        if (view_iv_add!= null) {
            view_iv_add.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    MainOptionFragmentV2_.this.iv_add();
                }
            });
        }
        // Called last so initView sees every field already bound.
        initView();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, MainOptionFragmentV2>
    {

        @Override
        public MainOptionFragmentV2 build() {
            MainOptionFragmentV2_ fragment_ = new MainOptionFragmentV2_();
            // args is the Bundle filled through the builder. A fresh instance has no state yet, so
            // setting its arguments here is allowed.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
