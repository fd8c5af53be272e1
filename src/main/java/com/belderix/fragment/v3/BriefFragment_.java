/*
 * Wraps BriefFragment to inject its arguments and bind its layout widgets through the
 * AndroidAnnotations listener API. In onCreate it registers itself with its own
 * OnViewChangedNotifier and copies the code and stockName arguments into fields. onCreateView
 * keeps the root view in contentView_. onViewCreated then fires the notifier, so onViewChanged
 * looks every widget up through internalFindViewById, wires two title click listeners and calls
 * initViews. onDestroyView drops the root and every bound widget, and FragmentBuilder_ creates
 * instances whose bundle uses the same keys the injector reads.
 */
package com.belderix.fragment.v3;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.view.TabIndicatorViewV2;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BriefFragment_
    extends BriefFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle keys shared by the builder and injectFragmentArguments_. F10Fragment passes the
     * literals "code" and "stockName", so changing these values would stop its values from
     * reaching the fields.
     */
    public final static String CODE_ARG = "code";
    public final static String STOCK_NAME_ARG = "stockName";

    /**
     * Each fragment has its own notifier, so the listener registered in init_ is notified only by
     * this fragment's onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this fragment's notifier the static current one while init_ runs,
        // so registerOnViewChangedListener attaches to it. Restoring the returned previous
        // notifier afterward leaves the static slot as it was before this call.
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
        // A view from the superclass takes precedence, and brief_fragment is inflated only when it
        // returns null. attachToRoot is false because the fragment container attaches the returned
        // view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.brief_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and every widget field keeps the torn-down hierarchy from being held
        // by a fragment object that outlives its view. The fields stay null until onViewChanged
        // binds them again.
        contentView_ = null;
        indexModule = null;
        planeModule = null;
        positionModule = null;
        compareModule = null;
        rankingModule = null;
        indexTitle = null;
        recyclerView = null;
        planeTitle = null;
        planeContainer = null;
        planeOther = null;
        planeOtherContainer = null;
        positionTitle = null;
        position1 = null;
        position3 = null;
        position2 = null;
        positionContainer = null;
        divideContainer = null;
        divideMoneyTitle = null;
        divideMoneyContainer = null;
        compareTitle = null;
        compareIndicator = null;
        compareContainer = null;
        compareDesc = null;
        rankingTitle = null;
        rankingDesc = null;
        gradeParent = null;
        rankingSell = null;
        rankingReduction = null;
        rankingMid = null;
        rankingAdd = null;
        rankingBuy = null;
        rankingContainer = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This must run after super.onViewCreated. It triggers onViewChanged, which binds the
        // widgets and ends in initViews.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * A static helper to build the BriefFragment_ instance with the FragmentBuilder pattern.
     */
    public static BriefFragment_.FragmentBuilder_ builder() {
        return new BriefFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is cast to the field's type. An id missing from the layout yields null,
        // while a view of a different class would throw ClassCastException.
        indexModule = ((LinearLayout) hasViews.internalFindViewById(R.id.indexModule));
        planeModule = ((LinearLayout) hasViews.internalFindViewById(R.id.planeModule));
        positionModule = ((LinearLayout) hasViews.internalFindViewById(R.id.positionModule));
        compareModule = ((LinearLayout) hasViews.internalFindViewById(R.id.compareModule));
        rankingModule = ((LinearLayout) hasViews.internalFindViewById(R.id.rankingModule));
        indexTitle = ((RelativeLayout) hasViews.internalFindViewById(R.id.indexTitle));
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recyclerView));
        planeTitle = ((RelativeLayout) hasViews.internalFindViewById(R.id.planeTitle));
        planeContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.planeContainer));
        planeOther = ((LinearLayout) hasViews.internalFindViewById(R.id.planeOther));
        planeOtherContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.planeOtherContainer));
        positionTitle = ((RelativeLayout) hasViews.internalFindViewById(R.id.positionTitle));
        position1 = ((TextView) hasViews.internalFindViewById(R.id.position1));
        position3 = ((TextView) hasViews.internalFindViewById(R.id.position3));
        position2 = ((TextView) hasViews.internalFindViewById(R.id.position2));
        positionContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.positionContainer));
        divideContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.divideContainer));
        divideMoneyTitle = ((RelativeLayout) hasViews.internalFindViewById(R.id.divideMoneyTitle));
        divideMoneyContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.divideMoneyContainer));
        compareTitle = ((RelativeLayout) hasViews.internalFindViewById(R.id.compareTitle));
        compareIndicator = ((TabIndicatorViewV2) hasViews.internalFindViewById(R.id.compareIndicator));
        compareContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.compareContainer));
        compareDesc = ((TextView) hasViews.internalFindViewById(R.id.compareDesc));
        rankingTitle = ((RelativeLayout) hasViews.internalFindViewById(R.id.rankingTitle));
        rankingDesc = ((TextView) hasViews.internalFindViewById(R.id.rankingDesc));
        gradeParent = ((LinearLayout) hasViews.internalFindViewById(R.id.gradeParent));
        rankingSell = ((TextView) hasViews.internalFindViewById(R.id.rankingSell));
        rankingReduction = ((TextView) hasViews.internalFindViewById(R.id.rankingReduction));
        rankingMid = ((TextView) hasViews.internalFindViewById(R.id.rankingMid));
        rankingAdd = ((TextView) hasViews.internalFindViewById(R.id.rankingAdd));
        rankingBuy = ((TextView) hasViews.internalFindViewById(R.id.rankingBuy));
        rankingContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.rankingContainer));
        // Only indexTitle and divideMoneyTitle get listeners, and both forward the clicked view to
        // onClick(View). The null checks skip wiring when the layout lacks either title.
        if (indexTitle!= null) {
            indexTitle.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    BriefFragment_.this.onClick(view);
                }

            });
        }
        if (divideMoneyTitle!= null) {
            divideMoneyTitle.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    BriefFragment_.this.onClick(view);
                }

            });
        }
        // initViews is called last so that it sees every field above already assigned.
        initViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // A missing bundle or a missing key leaves the field as it was. A key that is present with
        // a null value sets the field to null.
        if (args_!= null) {
            if (args_.containsKey(CODE_ARG)) {
                code = args_.getString(CODE_ARG);
            }
            if (args_.containsKey(STOCK_NAME_ARG)) {
                stockName = args_.getString(STOCK_NAME_ARG);
            }
        }
    }

    /**
     * Fluent builder: each setter writes into the inherited args bundle and returns itself, and
     * build attaches that bundle to a new BriefFragment_, for example
     * builder().code(c).stockName(n).build().
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<BriefFragment_.FragmentBuilder_, BriefFragment>
    {


        @Override
        public BriefFragment build() {
            BriefFragment_ fragment_ = new BriefFragment_();
            // The arguments have to be set before the fragment is added, because
            // injectFragmentArguments_ reads them during onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public BriefFragment_.FragmentBuilder_ code(String code) {
            args.putString(CODE_ARG, code);
            return this;
        }

        public BriefFragment_.FragmentBuilder_ stockName(String stockName) {
            args.putString(STOCK_NAME_ARG, stockName);
            return this;
        }

    }

}
