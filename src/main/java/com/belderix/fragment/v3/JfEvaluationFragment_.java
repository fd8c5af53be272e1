/*
 * Extends the rating fragment with its view inflation, view lookup and argument injection.
 * onCreate installs this instance's notifier so init_ registers the fragment as a listener and
 * copies the arguments into fields. onCreateView inflates the layout when the superclass returns
 * no view. onViewCreated fires the notifier, whose onViewChanged binds every view field by id and
 * then calls initViews. onDestroyView clears those references, and the nested builder creates
 * instances with an argument bundle.
 */
package com.belderix.fragment.v3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.view.PredictionView;
import com.belderix.view.RatingView;
import com.belderix.view.v3.AvgLinearLayout;
import com.belderix.view.v3.TitleBarV3;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class JfEvaluationFragment_
    extends JfEvaluationFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle keys shared by the builder setters and injectFragmentArguments_; they match the field
     * names.
     */
    public final static String IS_SHOW_TITLE_ARG = "isShowTitle";
    public final static String CODE_ARG = "code";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier around init_ so its registration lands here, then
        // restores the previous notifier for other views being created.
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
        // A view from the superclass is preferred. Otherwise the layout is inflated with
        // attachToRoot false, since the fragment manager attaches the returned view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.jf_evaluation_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view references are dropped while the fragment itself may stay alive; the fields
        // must not be used until the next onViewChanged rebinds them.
        contentView_ = null;
        titleBar = null;
        evaluationTitle = null;
        evaluationTime = null;
        ratingView = null;
        ratingDis = null;
        ratingDes = null;
        indenDis = null;
        indenRatingLine = null;
        avgDis = null;
        avgRatingLine = null;
        businessName = null;
        businessRating = null;
        jfRating = null;
        predictionView = null;
        conceptPlaneContainer = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, so binding and initViews happen each time the fragment's view is
        // created.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static JfEvaluationFragment_.FragmentBuilder_ builder() {
        return new JfEvaluationFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each id must exist in the inflated layout, or the field ends up null.
        titleBar = ((TitleBarV3) hasViews.internalFindViewById(R.id.titleBar));
        evaluationTitle = ((TextView) hasViews.internalFindViewById(R.id.evaluationTitle));
        evaluationTime = ((TextView) hasViews.internalFindViewById(R.id.evaluationTime));
        ratingView = ((RatingView) hasViews.internalFindViewById(R.id.ratingView));
        ratingDis = ((AvgLinearLayout) hasViews.internalFindViewById(R.id.ratingDis));
        ratingDes = ((TextView) hasViews.internalFindViewById(R.id.ratingDes));
        indenDis = ((TextView) hasViews.internalFindViewById(R.id.indenDis));
        indenRatingLine = hasViews.internalFindViewById(R.id.indenRatingLine);
        avgDis = ((TextView) hasViews.internalFindViewById(R.id.avgDis));
        avgRatingLine = hasViews.internalFindViewById(R.id.avgRatingLine);
        businessName = ((TextView) hasViews.internalFindViewById(R.id.businessName));
        businessRating = ((TextView) hasViews.internalFindViewById(R.id.businessRating));
        jfRating = ((TextView) hasViews.internalFindViewById(R.id.jfRating));
        predictionView = ((PredictionView) hasViews.internalFindViewById(R.id.predictionView));
        conceptPlaneContainer = ((ViewGroup) hasViews.internalFindViewById(R.id.conceptPlaneContainer));
        // initViews is called last, after every field it uses has been assigned.
        initViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // A missing bundle or key leaves the field at its default, null for code and false for
        // isShowTitle.
        if (args_!= null) {
            if (args_.containsKey(CODE_ARG)) {
                code = args_.getString(CODE_ARG);
            }
            if (args_.containsKey(IS_SHOW_TITLE_ARG)) {
                isShowTitle = args_.getBoolean(IS_SHOW_TITLE_ARG);
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, JfEvaluationFragment>
    {


        @Override
        public JfEvaluationFragment build() {
            // Always builds this subclass so that argument injection and view binding run,
            // returned under the base type.
            JfEvaluationFragment_ fragment_ = new JfEvaluationFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Setters write into the shared args bundle and return the builder for chaining.
         */
        public FragmentBuilder_ code(String code) {
            args.putString(CODE_ARG, code);
            return this;
        }

        public FragmentBuilder_ isShowTitle(boolean isShowTitle) {
            args.putBoolean(IS_SHOW_TITLE_ARG, isShowTitle);
            return this;
        }

    }

}
