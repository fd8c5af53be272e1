/*
 * Fills in AIContainerFragment's arguments and views at fixed points of the fragment lifecycle.
 * onCreate injects the four arguments from the bundle while this fragment's own notifier is
 * current. onCreateView inflates the layout unless the superclass supplies a view. onViewCreated
 * fires the notifier, which binds container, tabLayout and mWebView and then calls initViews.
 * onDestroyView drops every view reference, and the nested builder packs arguments into the bundle
 * that onCreate reads back.
 */
package com.belderix.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.belderix.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of AIContainerFragment that injects its arguments, inflates
 * R.layout.fragment_ai_container and binds its views and listeners, then runs its @AfterViews
 * methods. Create it with builder() or new.
 */
public final class AIContainerFragment_
    extends AIContainerFragment
    implements HasViews, OnViewChangedListener
{

    public static final String AI_URL1_ARG = "aiUrl1";
    public static final String AI_URL2_ARG = "aiUrl2";
    public static final String PID_ARG = "pid";
    public static final String IS_ADV_ARG = "isAdv";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only for this call, so the registration in init_ lands on
        // this fragment's own notifier; restoring the previous one afterwards keeps later
        // registrations elsewhere from reaching it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the superclass already sees the injected argument values.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Views can be looked up only between onCreateView and onDestroyView; outside that span
        // every lookup returns null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.fragment_ai_container, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the view fields lets a fragment that outlives its view, as on the back stack,
        // release the old view hierarchy.
        contentView_ = null;
        container = null;
        tabLayout = null;
        mWebView = null;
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
        container = ((FrameLayout) hasViews.internalFindViewById(R.id.container));
        tabLayout = ((TabLayout) hasViews.internalFindViewById(R.id.tabLayout));
        mWebView = ((WebView) hasViews.internalFindViewById(R.id.mWebView));
        // initViews runs after all three fields are set, so it can use them; an id absent from the
        // layout leaves its field null.
        initViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // A missing bundle or a missing key leaves the field at its current value.
        if (args_!= null) {
            if (args_.containsKey(AI_URL1_ARG)) {
                aiUrl1 = args_.getString(AI_URL1_ARG);
            }
            if (args_.containsKey(AI_URL2_ARG)) {
                aiUrl2 = args_.getString(AI_URL2_ARG);
            }
            if (args_.containsKey(PID_ARG)) {
                pid = args_.getLong(PID_ARG);
            }
            if (args_.containsKey(IS_ADV_ARG)) {
                isAdv = args_.getBoolean(IS_ADV_ARG);
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, AIContainerFragment>
    {

        @Override
        public AIContainerFragment build() {
            AIContainerFragment_ fragment_ = new AIContainerFragment_();
            // Fragment arguments are kept when the fragment is recreated, and
            // injectFragmentArguments_ reads them again in each onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ aiUrl1(String aiUrl1) {
            args.putString(AI_URL1_ARG, aiUrl1);
            return this;
        }

        public FragmentBuilder_ aiUrl2(String aiUrl2) {
            args.putString(AI_URL2_ARG, aiUrl2);
            return this;
        }

        public FragmentBuilder_ pid(long pid) {
            args.putLong(PID_ARG, pid);
            return this;
        }

        public FragmentBuilder_ isAdv(boolean isAdv) {
            args.putBoolean(IS_ADV_ARG, isAdv);
            return this;
        }
    }

}
