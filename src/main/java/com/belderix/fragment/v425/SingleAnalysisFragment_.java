/*
 * Connects a SingleAnalysisFragment to fragment_single_analysis and binds a TabLayout and a
 * ViewPagerSlide. The fragment takes no arguments, so onCreate only registers this fragment on its
 * own notifier. onCreateView inflates the layout if the base class returns none. onViewCreated
 * triggers onViewChanged, which assigns both views and calls initViews. onDestroyView nulls both
 * views and contentView_, so they are non-null only while a view exists.
 */
package com.belderix.fragment.v425;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belderix.R;
import com.belderix.view.ViewPagerSlide;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of SingleAnalysisFragment that inflates R.layout.fragment_single_analysis and binds its
 * views and listeners, then runs its @AfterViews methods. Create it with builder() or new.
 */
public final class SingleAnalysisFragment_
    extends SingleAnalysisFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap limits this fragment's notifier to onCreate, and the previous notifier is
        // restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups return null whenever no content view is held.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated unattached; the fragment manager adds it to container.
            contentView_ = inflater.inflate(R.layout.fragment_single_analysis, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both views are released here and bound again through onViewChanged when a new view is
        // created.
        contentView_ = null;
        tabLayoutData = null;
        viewPagerData = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens only now, because the views come from contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        tabLayoutData = ((TabLayout) hasViews.internalFindViewById(R.id.tabLayoutData));
        viewPagerData = ((ViewPagerSlide) hasViews.internalFindViewById(R.id.viewPagerData));
        // tabLayoutData and viewPagerData are assigned before this call, each null if its id is
        // missing from the layout.
        initViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, SingleAnalysisFragment>
    {

        @Override
        public SingleAnalysisFragment build() {
            SingleAnalysisFragment_ fragment_ = new SingleAnalysisFragment_();
            // Creates the subclass so that view binding runs, and passes on the builder's args
            // unchanged.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
