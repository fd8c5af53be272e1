/*
 * Extends NewsLimitFragment to copy its code and type arguments into inherited fields, inflate
 * R.layout.news_limit_fragment when the superclass supplies no view, and bind
 * pullToRefreshListView. onCreate registers this object with its own notifier and injects the
 * arguments before super.onCreate runs, so the superclass already sees code and type.
 * onViewCreated then fires onViewChanged, which binds the list and calls initView. Instances are
 * normally made through FragmentBuilder_, whose code and type setters fill the Bundle that
 * injection reads back under CODE_ARG and TYPE_ARG.
 */
package com.belderix.fragment.zixuangu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belderix.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of NewsLimitFragment that injects its arguments, inflates R.layout.news_limit_fragment
 * and binds its views and listeners, then runs its @AfterViews methods. Create it with builder()
 * or new.
 */
public final class NewsLimitFragment_
    extends NewsLimitFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle keys shared by the builder setters and injectFragmentArguments_. Changing one side
     * alone breaks the round trip.
     */
    public static final String CODE_ARG = "code";
    public static final String TYPE_ARG = "type";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is put back after super.onCreate so that registrations by other
        // objects go to their own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            // Without a root every lookup yields null, so onViewChanged would bind null.
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.news_limit_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Releases the list so the destroyed view tree is not kept alive by the fragment.
        pullToRefreshListView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before super.onCreate, so code and type are ready for anything the superclass does
        // there.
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
        // The list is found under the inner scroll view id, not under an id named after the field.
        pullToRefreshListView = ((PullToRefreshListView) hasViews.internalFindViewById(R.id.id_stickynavlayout_innerscrollview));
        initView();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // A fragment made with new and no setArguments has null arguments, and both fields keep
        // their initial values. A key that is absent likewise leaves its field unchanged.
        if (args_!= null) {
            if (args_.containsKey(CODE_ARG)) {
                code = args_.getString(CODE_ARG);
            }
            if (args_.containsKey(TYPE_ARG)) {
                type = args_.getInt(TYPE_ARG);
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, NewsLimitFragment>
    {

        @Override
        public NewsLimitFragment build() {
            NewsLimitFragment_ fragment_ = new NewsLimitFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ code(String code) {
            // Calling a setter twice overwrites the earlier value under the same key.
            args.putString(CODE_ARG, code);
            return this;
        }

        public FragmentBuilder_ type(int type) {
            args.putInt(TYPE_ARG, type);
            return this;
        }
    }

}
