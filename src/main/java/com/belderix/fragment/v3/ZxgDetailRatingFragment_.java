/*
 * Sets up a ZxgDetailRatingFragment from its code and type arguments and binds its stock list
 * view. The builder writes code as a String and type as an int into an arguments Bundle. onCreate
 * copies them into the base fields ahead of the base onCreate. onCreateView inflates
 * zxg_detail_rating_fragment when the base class returns no view. onViewCreated then drives
 * onViewChanged, which binds stockListView and calls initViews. onDestroyView clears contentView_
 * and stockListView together.
 */
package com.belderix.fragment.v3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belderix.R;
import com.belderix.view.v3.ZxgDetailStockListView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of ZxgDetailRatingFragment that injects its arguments, inflates
 * R.layout.zxg_detail_rating_fragment and binds its views and listeners, then runs its @AfterViews
 * methods. Create it with builder() or new.
 */
public final class ZxgDetailRatingFragment_
    extends ZxgDetailRatingFragment
    implements HasViews, OnViewChangedListener
{

    public static final String CODE_ARG = "code";
    public static final String TYPE_ARG = "type";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The current notifier is swapped for this fragment's own during init_ and super.onCreate,
        // and restored afterwards, so the registration is scoped to this instance.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Placed before super.onCreate so that code and type are available to the base onCreate.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // With no current content view, there is nothing to search and the lookup yields null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // The fragment manager attaches the returned view, hence attachToRoot is false.
            contentView_ = inflater.inflate(R.layout.zxg_detail_rating_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this point internalFindViewById returns null, and stockListView stays null until a
        // new view is bound.
        contentView_ = null;
        stockListView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hands this fragment to onViewChanged, where the lookups run against contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        stockListView = ((ZxgDetailStockListView) hasViews.internalFindViewById(R.id.stockListView));
        // initViews runs only after stockListView is assigned; the field is null if
        // R.id.stockListView is absent from the layout.
        initViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Each key is read only if it is present. A Bundle holding only "type" = 3 sets type to 3
        // and leaves code unchanged.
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
        extends FragmentBuilder<FragmentBuilder_, ZxgDetailRatingFragment>
    {

        @Override
        public ZxgDetailRatingFragment build() {
            ZxgDetailRatingFragment_ fragment_ = new ZxgDetailRatingFragment_();
            // Returns the subclass typed as the base, so the lifecycle overrides above are what
            // run.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ code(String code) {
            args.putString(CODE_ARG, code);
            return this;
        }

        public FragmentBuilder_ type(int type) {
            // Stored with putInt and read back with getInt in injectFragmentArguments_, so the
            // key's type matches on both sides.
            args.putInt(TYPE_ARG, type);
            return this;
        }
    }

}
