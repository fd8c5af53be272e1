/*
 * Extends DiagnosisStockFragment to inject its code argument and bind its ten widgets. onCreate
 * registers the fragment with its own OnViewChangedNotifier and reads code from the arguments.
 * onCreateView keeps the root in contentView_. onViewCreated fires the notifier, and its
 * onViewChanged looks every widget up by id, then calls initViews, which starts the three
 * requests. onDestroyView clears the root and widgets, and FragmentBuilder_ creates instances with
 * the code argument set.
 */
package com.belderix.fragment.v3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.view.chart.IndustryTrendView;
import com.belderix.view.v3.StockPositionView;
import com.belderix.view.v3.TrendView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiagnosisStockFragment_
    extends DiagnosisStockFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle key read by injectFragmentArguments_ and written by the builder's code setter.
     */
    public final static String CODE_ARG = "code";

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static current notifier is swapped for this fragment's own while init_ registers the
        // listener, then restored. This makes the registration land on onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // There is no root view before onCreateView or after onDestroyView, so lookups made then
        // return null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // diagnosis_fragment is inflated only if the superclass supplied no view. attachToRoot is
        // false because the container attaches the returned view itself.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.diagnosis_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the destroyed hierarchy keeps this fragment from holding it. The fields stay
        // null until the next onViewChanged.
        contentView_ = null;
        trendRating = null;
        trendRatingBar = null;
        trendView = null;
        industryRating = null;
        industryRatingBar = null;
        industryTrend = null;
        industryTrendView = null;
        compareBarContainer = null;
        stockPositionView = null;
        notice = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens here, after super.onViewCreated, so initViews runs only after every
        // widget field has been assigned.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * A static helper to build the DiagnosisStockFragment_ instance with the FragmentBuilder pattern.
     */
    public static DiagnosisStockFragment_.FragmentBuilder_ builder() {
        return new DiagnosisStockFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        trendRating = ((TextView) hasViews.internalFindViewById(R.id.trendRating));
        trendRatingBar = ((RatingBar) hasViews.internalFindViewById(R.id.trendRatingBar));
        trendView = ((TrendView) hasViews.internalFindViewById(R.id.trendView));
        industryRating = ((TextView) hasViews.internalFindViewById(R.id.industryRating));
        industryRatingBar = ((RatingBar) hasViews.internalFindViewById(R.id.industryRatingBar));
        industryTrend = ((TextView) hasViews.internalFindViewById(R.id.industryTrend));
        industryTrendView = ((IndustryTrendView) hasViews.internalFindViewById(R.id.industryTrendView));
        compareBarContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.compareBarContainer));
        stockPositionView = ((StockPositionView) hasViews.internalFindViewById(R.id.stockPositionView));
        notice = ((TextView) hasViews.internalFindViewById(R.id.notice));
        initViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Without arguments or without the key, code keeps its previous value, and the request
        // calls in initViews then pass that value on.
        if (args_!= null) {
            if (args_.containsKey(CODE_ARG)) {
                code = args_.getString(CODE_ARG);
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<DiagnosisStockFragment_.FragmentBuilder_, DiagnosisStockFragment>
    {


        @Override
        public DiagnosisStockFragment build() {
            // The bundle has to be attached before the fragment is added, since
            // injectFragmentArguments_ reads it during onCreate.
            DiagnosisStockFragment_ fragment_ = new DiagnosisStockFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public DiagnosisStockFragment_.FragmentBuilder_ code(String code) {
            args.putString(CODE_ARG, code);
            return this;
        }

    }

}
