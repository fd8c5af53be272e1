/*
 * Fills in ChanceFragmentV4's data argument and its recycler view at fixed points of the
 * lifecycle. onCreate reads data from the arguments, and onCreateView inflates the layout if the
 * superclass returns no view. onViewCreated binds hotEventRecyclerView before calling initViews.
 */
package com.belderix.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belderix.R;
import com.belderix.module.ProductInfoV4;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of ChanceFragmentV4 that injects its arguments, inflates R.layout.fragment_chance_v4
 * and binds its views and listeners, then runs its @AfterViews methods. Create it with builder()
 * or new.
 */
public final class ChanceFragmentV4_
    extends ChanceFragmentV4
    implements HasViews, OnViewChangedListener
{

    public static final String DATA_ARG = "data";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The registration in init_ goes to the notifier current at that moment, which is this
        // fragment's own; the previous notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        // The cast is unchecked, so a view of another type fails only at the assignment in
        // onViewChanged, with a ClassCastException.
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflating is only the fallback; when the superclass returns a view, this layout is
            // never used.
            contentView_ = inflater.inflate(R.layout.fragment_chance_v4, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Dropping the reference lets the recycler view be collected while the fragment outlives
        // its view.
        hotEventRecyclerView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        hotEventRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.hotEventRecyclerView));
        // hotEventRecyclerView is set before initViews, which can rely on it unless the layout
        // lacks the id.
        initViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(DATA_ARG)) {
                // The stored Serializable is cast back to ProductInfoV4; an absent key leaves data
                // as it was.
                data = ((ProductInfoV4) args_.getSerializable(DATA_ARG));
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ChanceFragmentV4>
    {

        @Override
        public ChanceFragmentV4 build() {
            ChanceFragmentV4_ fragment_ = new ChanceFragmentV4_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ data(ProductInfoV4 data) {
            // Putting the same key twice keeps only the last value.
            args.putSerializable(DATA_ARG, data);
            return this;
        }
    }

}
