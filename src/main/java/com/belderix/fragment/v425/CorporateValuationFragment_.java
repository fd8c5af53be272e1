/*
 * Wires a CorporateValuationFragment to fragment_corporate_valuation and binds five views: an
 * icon, two text views and two RecyclerViews. With no arguments to inject, onCreate only registers
 * this fragment on its own notifier. onCreateView inflates the layout unless the base class
 * supplies a view. onViewCreated drives onViewChanged, which assigns the fields and then calls
 * initViews. onDestroyView resets contentView_ and every bound view, so they are valid only while
 * a view exists.
 */
package com.belderix.fragment.v425;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of CorporateValuationFragment that inflates R.layout.fragment_corporate_valuation and
 * binds its views and listeners, then runs its @AfterViews methods. Create it with builder() or
 * new.
 */
public final class CorporateValuationFragment_
    extends CorporateValuationFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current for init_ and super.onCreate only, so the
        // registration goes to this instance.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back the earlier notifier so that other fragments' binding is unaffected.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null content view means no search is possible, and the result is null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // The returned view is attached by the fragment manager, so it is not attached here.
            contentView_ = inflater.inflate(R.layout.fragment_corporate_valuation, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without these resets, a fragment kept after its view is destroyed would still reference
        // the old views.
        contentView_ = null;
        moneyIconIntro = null;
        tvIndustryName = null;
        tv01 = null;
        rvMiddle = null;
        rvBottom = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // By this point contentView_ is set, so the lookups in onViewChanged can find the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        moneyIconIntro = ((ImageView) hasViews.internalFindViewById(R.id.moneyIconIntro));
        tvIndustryName = ((TextView) hasViews.internalFindViewById(R.id.tvIndustryName));
        tv01 = ((TextView) hasViews.internalFindViewById(R.id.tv01));
        // rvMiddle and rvBottom are read from the ids rv_middle and rv_bottom.
        rvMiddle = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_middle));
        rvBottom = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_bottom));
        // Called after every field is assigned; a field is null if its id is absent from the
        // layout.
        initViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, CorporateValuationFragment>
    {

        @Override
        public CorporateValuationFragment build() {
            CorporateValuationFragment_ fragment_ = new CorporateValuationFragment_();
            // The subclass is what gets created, so the binding defined here runs for builder-made
            // instances.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
