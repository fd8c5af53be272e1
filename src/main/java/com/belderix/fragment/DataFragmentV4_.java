/*
 * Wraps DataFragmentV4 so that its arguments and views are filled in around the fragment
 * lifecycle. onCreate registers this fragment with a notifier and copies the id and
 * isDisplayMaster arguments into the base fields. onCreateView inflates fragment_data_v4 when the
 * base returns no view, and onViewCreated fires the notifier so onViewChanged can look up banner,
 * recyclerView and thinkMasterViewStub before calling initViews. onDestroyView clears those
 * references again, and FragmentBuilder_ puts the arguments into a Bundle on a new instance.
 */
package com.belderix.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import com.belderix.R;
import com.belderix.module.ProductDataEntity;
import com.gw.banner.SimpleIndicatorBanner;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of DataFragmentV4 that injects its arguments, inflates R.layout.fragment_data_v4 and
 * binds its views and listeners, then runs its @AfterViews methods. Create it with builder() or
 * new.
 */
public final class DataFragmentV4_
    extends DataFragmentV4
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle keys shared by the builder, which writes them, and injectFragmentArguments_, which
     * reads them.
     */
    public static final String ID_ARG = "id";
    public static final String IS_DISPLAY_MASTER_ARG = "isDisplayMaster";
    /**
     * Holds the listeners registered during onCreate and fires them once per onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root of the current view hierarchy, or null before onCreateView and after onDestroyView;
     * internalFindViewById searches only under it.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the current one while init_ runs, so
        // registerOnViewChangedListener adds this fragment to it and not to another active
        // notifier; the previous one is put back afterward.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // With no view there is nothing to search, so lookups made after onDestroyView get null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the base class wins; the layout is only the fallback.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_data_v4, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view fields lets the old hierarchy go while the fragment itself lives on;
        // onViewChanged assigns them again for the next view.
        contentView_ = null;
        banner = null;
        recyclerView = null;
        thinkMasterViewStub = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once the view belongs to the fragment, so internalFindViewById can find children of
        // contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        banner = ((SimpleIndicatorBanner<ProductDataEntity.DataItemEntity, ImageView>) hasViews.internalFindViewById(R.id.banner));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView));
        thinkMasterViewStub = ((ViewStub) hasViews.internalFindViewById(R.id.thinkMasterViewStub));
        // initViews runs only after all three fields are set; an id missing from the layout leaves
        // its field null.
        initViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // With no arguments, or with a key missing, the field keeps the value the base class gave
        // it.
        if (args_!= null) {
            if (args_.containsKey(ID_ARG)) {
                id = args_.getLong(ID_ARG);
            }
            if (args_.containsKey(IS_DISPLAY_MASTER_ARG)) {
                isDisplayMaster = args_.getBoolean(IS_DISPLAY_MASTER_ARG);
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, DataFragmentV4>
    {

        @Override
        public DataFragmentV4 build() {
            // Returns the subclass typed as the base class, so callers get the view binding
            // without naming the subclass.
            DataFragmentV4_ fragment_ = new DataFragmentV4_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Chainable setters; calling one twice overwrites the same key, so the last value wins.
         */
        public FragmentBuilder_ id(long id) {
            args.putLong(ID_ARG, id);
            return this;
        }

        public FragmentBuilder_ isDisplayMaster(boolean isDisplayMaster) {
            args.putBoolean(IS_DISPLAY_MASTER_ARG, isDisplayMaster);
            return this;
        }
    }

}
