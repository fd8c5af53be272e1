/*
 * Gives a MarketFragment its layout, its bound views and its click handlers. onCreate registers
 * this fragment on its own notifier. onCreateView inflates market_fragment unless the base class
 * returns a view. onViewCreated triggers onViewChanged, which looks up the container, the two tab
 * labels, manager and search, attaches listeners and then calls initViews. Because every view
 * field is bound in onViewChanged and cleared in onDestroyView, these fields are non-null only
 * while a view exists.
 */
package com.belderix.fragment.v3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of MarketFragment that inflates R.layout.market_fragment and binds its views and
 * listeners, then runs its @AfterViews methods. Create it with builder() or new.
 */
public final class MarketFragment_
    extends MarketFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only for the duration of onCreate, so this fragment's
        // registration does not go to a notifier owned by someone else.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Takes no arguments, so init_ only registers the listener.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups made before the view is inflated, or after it is destroyed, return null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // The layout is not attached here; the fragment manager attaches the returned view to
            // container.
            contentView_ = inflater.inflate(R.layout.market_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing every bound view means the fragment holds no reference to a destroyed view
        // tree. A new view is bound again through onViewChanged.
        contentView_ = null;
        container = null;
        stock = null;
        huShen = null;
        manager = null;
        search = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passing this makes internalFindViewById search the freshly created contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        container = ((FrameLayout) hasViews.internalFindViewById(R.id.container));
        stock = ((TextView) hasViews.internalFindViewById(R.id.stock));
        huShen = ((TextView) hasViews.internalFindViewById(R.id.huShen));
        manager = ((TextView) hasViews.internalFindViewById(R.id.manager));
        search = ((ImageView) hasViews.internalFindViewById(R.id.search));
        // A listener is attached only when its view was found, so a layout without one of these
        // ids simply has no handler for it.
        if (huShen!= null) {
            huShen.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // huShen and stock both call onClickTab with the clicked view. The handler can
                    // only tell the two tabs apart from that view argument.
                    MarketFragment_.this.onClickTab(view);
                }
            });
        }
        if (stock!= null) {
            stock.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    MarketFragment_.this.onClickTab(view);
                }
            });
        }
        if (search!= null) {
            search.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The click view is not passed on; search() takes no parameters.
                    MarketFragment_.this.search();
                }
            });
        }
        if (manager!= null) {
            manager.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    MarketFragment_.this.manager();
                }
            });
        }
        // Runs last, after all views are bound and all listeners are attached.
        initViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, MarketFragment>
    {

        @Override
        public MarketFragment build() {
            // This fragment injects no arguments into fields, so whatever args holds is only
            // reachable through getArguments().
            MarketFragment_ fragment_ = new MarketFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
