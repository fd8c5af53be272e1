/*
 * Wraps HuShenFragment with view binding. onCreate registers this object with its own notifier,
 * and onCreateView inflates the layout when the parent returns no view. onViewCreated fires the
 * notifier, so onViewChanged binds the industry view, the tab strip, the pager, the index row and
 * the industry title, wires the title's click to industryTitle(), and then calls initViews.
 * onDestroyView clears all five references.
 */
package com.belderix.fragment.v3;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belderix.R;
import com.belderix.view.HotIndustryView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of HuShenFragment that inflates R.layout.hushen_fragment and binds its views and
 * listeners, then runs its @AfterViews methods. Create it with builder() or new.
 */
public final class HuShenFragment_
    extends HuShenFragment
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
            contentView_ = inflater.inflate(R.layout.hushen_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cached view and the bound fields keeps them from holding the destroyed
        // layout; onViewChanged binds them again for the next view.
        contentView_ = null;
        hotIndustryView = null;
        slidingTabs = null;
        viewPager = null;
        shareIndexContent = null;
        industryTitle = null;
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
        hotIndustryView = ((HotIndustryView) hasViews.internalFindViewById(R.id.hotIndustryView));
        // slidingTabs and viewPager are bound to the id_stickynavlayout_indicator and
        // id_stickynavlayout_viewpager ids, not ids named after the fields.
        slidingTabs = ((TabLayout) hasViews.internalFindViewById(R.id.id_stickynavlayout_indicator));
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.id_stickynavlayout_viewpager));
        shareIndexContent = ((LinearLayout) hasViews.internalFindViewById(R.id.shareIndexContent));
        industryTitle = ((RelativeLayout) hasViews.internalFindViewById(R.id.industryTitle));
        // The click listener is set only when industryTitle was found; its clicks call
        // industryTitle().
        if (industryTitle!= null) {
            industryTitle.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    HuShenFragment_.this.industryTitle();
                }
            });
        }
        // initViews runs last, after every field is bound.
        initViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, HuShenFragment>
    {

        @Override
        public HuShenFragment build() {
            // build always returns this subclass, so the binding takes place; args is the bundle
            // filled through the builder.
            HuShenFragment_ fragment_ = new HuShenFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
