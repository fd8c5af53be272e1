/*
 * Binds the fragment's views and drives its start-up. onCreate registers this object on its own
 * OnViewChangedNotifier, and onCreateView inflates fragment_industry_analysis when the parent
 * returns no view. onViewCreated then fires the notifier, so onViewChanged looks up every field by
 * id and calls initViews. onDestroyView drops the root and every view field; each new view
 * creation rebinds them and calls initViews again, which starts a fresh request. FragmentBuilder_
 * creates instances carrying the collected arguments.
 */
package com.belderix.fragment.v425;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.view.IndustryFklh1CompareView;
import com.belderix.view.IndustryFklhCompareView;
import com.belderix.view.ProductCompareView;
import com.belderix.view.RiskTipEntryView_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IndustryAnalysisFragment_
    extends IndustryAnalysisFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier; only this fragment registers on it, so notifyViewChanged reaches just
     * this onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public static IndustryAnalysisFragment_ .FragmentBuilder_ builder() {
        return new IndustryAnalysisFragment_ .FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is current only while init_ registers the listener; restoring
        // the previous one keeps later registrations from attaching to this fragment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // contentView_ is null before onCreateView and after onDestroyView, so lookups outside the
        // view's lifetime return null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
        // A root view from the parent class wins; inflating with attachToRoot false leaves adding
        // the view to container to the fragment manager.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_industry_analysis, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and all view fields stops this instance from holding the destroyed
        // hierarchy; they stay null until onViewChanged runs for the next view.
        contentView_ = null;
        firstTitle = null;
        tvRiseLead = null;
        title1 = null;
        tvRiserobability = null;
        tvIncreasesProbability = null;
        tvDecreasesProbability = null;
        title2 = null;
        tvRiseMostMonth = null;
        tvMonth = null;
        tvIncreasesFirst = null;
        tvMonth2 = null;
        tvIncreasesSec = null;
        tvMonth3 = null;
        tvIncreasesThird = null;
        compareView = null;
        barView1 = null;
        barView2 = null;
        riskTipView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after super so the view exists; this is what triggers onViewChanged below.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast assumes the layout's view with that id has the declared type, otherwise
        // ClassCastException is thrown.
        firstTitle = ((TextView) hasViews.internalFindViewById(R.id.firstTitle));
        tvRiseLead = ((TextView) hasViews.internalFindViewById(R.id.tvRiseLead));
        title1 = ((TextView) hasViews.internalFindViewById(R.id.title1));
        tvRiserobability = ((TextView) hasViews.internalFindViewById(R.id.tvRiserobability));
        tvIncreasesProbability = ((TextView) hasViews.internalFindViewById(R.id.tvIncreasesProbability));
        tvDecreasesProbability = ((TextView) hasViews.internalFindViewById(R.id.tvDecreasesProbability));
        title2 = ((TextView) hasViews.internalFindViewById(R.id.title2));
        tvRiseMostMonth = ((TextView) hasViews.internalFindViewById(R.id.tvRiseMostMonth));
        tvMonth = ((TextView) hasViews.internalFindViewById(R.id.tvMonth));
        tvIncreasesFirst = ((TextView) hasViews.internalFindViewById(R.id.tvIncreasesFirst));
        tvMonth2 = ((TextView) hasViews.internalFindViewById(R.id.tvMonth2));
        tvIncreasesSec = ((TextView) hasViews.internalFindViewById(R.id.tvIncreasesSec));
        tvMonth3 = ((TextView) hasViews.internalFindViewById(R.id.tvMonth3));
        tvIncreasesThird = ((TextView) hasViews.internalFindViewById(R.id.tvIncreasesThird));
        compareView = ((ProductCompareView) hasViews.internalFindViewById(R.id.compareView));
        barView1 = ((IndustryFklhCompareView) hasViews.internalFindViewById(R.id.barView1));
        barView2 = ((IndustryFklh1CompareView) hasViews.internalFindViewById(R.id.barView2));
        riskTipView = ((RiskTipEntryView_) hasViews.internalFindViewById(R.id.riskTipView));
        // initViews runs only after every field is assigned, since it uses riskTipView.
        initViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<IndustryAnalysisFragment_ .FragmentBuilder_, IndustryAnalysisFragment>
    {


        @Override
        public IndustryAnalysisFragment build() {
            // The args collected by the builder become the fragment's arguments; they must contain
            // "code" because initViews reads it.
            IndustryAnalysisFragment_ fragment_ = new IndustryAnalysisFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
