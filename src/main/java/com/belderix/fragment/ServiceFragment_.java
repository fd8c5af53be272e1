/*
 * Wraps ServiceFragment so that it follows the same notifier cycle as the other wrapped fragments:
 * register in onCreate, inflate in onCreateView, notify in onViewCreated. The layout
 * fragment_service is inflated only when the base class returns no view. onViewChanged binds
 * nothing here, and the builder attaches only an empty Bundle, since there are no arguments.
 */
package com.belderix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belderix.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of ServiceFragment that inflates R.layout.fragment_service and binds its views and
 * listeners. Create it with builder() or new.
 */
public final class ServiceFragment_
    extends ServiceFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Receives this fragment's registration during onCreate and calls onViewChanged after each
     * view creation.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap lasts only while init_ registers this fragment; the one active before
        // is restored afterward.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when no view exists yet or after onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class's own view takes priority; fragment_service is the fallback.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_service, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the finished view hierarchy be released while the fragment stays around.
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies only after the view exists, so listeners can look up its children.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * Left empty because there are no views to bind, but it is still called once per view
     * creation.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ServiceFragment>
    {

        @Override
        public ServiceFragment build() {
            // No arguments are added, so the fragment receives only the builder's empty Bundle.
            ServiceFragment_ fragment_ = new ServiceFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
