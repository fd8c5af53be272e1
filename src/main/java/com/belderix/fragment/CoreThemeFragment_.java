/*
 * Fills in CoreThemeFragment's stockCode argument and its recyclerView at fixed points of the
 * lifecycle. onCreate reads stockCode, onCreateView falls back to inflating the layout, and
 * onViewCreated binds the view and then calls initViews. The builder writes the same argument key
 * that onCreate later reads.
 */
package com.belderix.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belderix.R;
import com.belderix.view.CoreThemeRecyclerView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of CoreThemeFragment that injects its arguments, inflates R.layout.fragment_core_theme
 * and binds its views and listeners, then runs its @AfterViews methods. Create it with builder()
 * or new.
 */
public final class CoreThemeFragment_
    extends CoreThemeFragment
    implements HasViews, OnViewChangedListener
{

    public static final String STOCK_CODE_ARG = "stockCode";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current while init_ registers the listener, then restores
        // whatever was current before, so the swap does not last past onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            // Returns null before the view exists and after onDestroyView, so a lookup then yields
            // a null field rather than an exception.
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager attaches the returned view.
            contentView_ = inflater.inflate(R.layout.fragment_core_theme, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Clearing it lets a fragment that outlives its view stop holding the destroyed recycler
        // view.
        recyclerView = null;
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
        // recyclerView is bound from id id_stickynavlayout_innerscrollview, and the view there
        // must be a CoreThemeRecyclerView or the cast throws.
        recyclerView = ((CoreThemeRecyclerView) hasViews.internalFindViewById(R.id.id_stickynavlayout_innerscrollview));
        initViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(STOCK_CODE_ARG)) {
                // A null stockCode put in by the builder is read back as null; only a missing key
                // leaves the field unchanged.
                stockCode = args_.getString(STOCK_CODE_ARG);
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, CoreThemeFragment>
    {

        @Override
        public CoreThemeFragment build() {
            CoreThemeFragment_ fragment_ = new CoreThemeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ stockCode(String stockCode) {
            args.putString(STOCK_CODE_ARG, stockCode);
            return this;
        }
    }

}
