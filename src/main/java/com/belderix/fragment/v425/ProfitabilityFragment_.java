/*
 * Subclass that binds the layout to ProfitabilityFragment. It inflates fragment_profitability, and
 * once the view exists it looks up each @ViewById field. It also routes clicks on the icon and on
 * tv01 to tv04 to onClick, and then runs initViews. onViewChanged fires from onViewCreated through
 * the notifier, so initViews sees bound views, and onDestroyView nulls them again.
 * FragmentBuilder_ creates instances and attaches the builder's arguments, from which initViews
 * reads code and name.
 */
package com.belderix.fragment.v425;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfitabilityFragment_
    extends ProfitabilityFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * This instance's notifier. onCreate installs it while init_ registers the fragment, then puts
     * the previous notifier back.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Returns null before onCreateView and after onDestroyView, because lookups only go through
     * contentView_.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses a view from the superclass if there is one; otherwise inflates the layout without
        // attaching it to container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_profitability, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops every view reference when the view is destroyed; the next onViewChanged binds them
        // again.
        contentView_ = null;
        moneyIconIntro = null;
        tv01 = null;
        tv02 = null;
        tv03 = null;
        tvIndustryName = null;
        tvHasData = null;
        rvMiddle = null;
        rvBottom = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged on this fragment, which binds the views and runs initViews.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ProfitabilityFragment_ .FragmentBuilder_ builder() {
        return new ProfitabilityFragment_ .FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        moneyIconIntro = ((ImageView) hasViews.internalFindViewById(R.id.moneyIconIntro));
        tv01 = ((TextView) hasViews.internalFindViewById(R.id.tv01));
        tv02 = ((TextView) hasViews.internalFindViewById(R.id.tv02));
        tv03 = ((TextView) hasViews.internalFindViewById(R.id.tv03));
        tvIndustryName = ((TextView) hasViews.internalFindViewById(R.id.tvIndustryName));
        tvHasData = ((TextView) hasViews.internalFindViewById(R.id.tvHasData));
        // The layout ids rv_middle and rv_bottom differ from the field names.
        rvMiddle = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_middle));
        rvBottom = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_bottom));
        // tv04 has no field; it only gets a click listener.
        View view_tv04 = hasViews.internalFindViewById(R.id.tv04);
        if (moneyIconIntro!= null) {
            moneyIconIntro.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProfitabilityFragment_.this.onClick(view);
                }

            }
            );
        }
        if (tv01!= null) {
            tv01.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProfitabilityFragment_.this.onClick(view);
                }

            }
            );
        }
        if (tv02!= null) {
            tv02.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProfitabilityFragment_.this.onClick(view);
                }

            }
            );
        }
        if (tv03!= null) {
            tv03.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProfitabilityFragment_.this.onClick(view);
                }

            }
            );
        }
        if (view_tv04!= null) {
            view_tv04.setOnClickListener(new android.view.View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProfitabilityFragment_.this.onClick(view);
                }

            }
            );
        }
        // Runs only after every field is bound and every listener set.
        initViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ProfitabilityFragment_ .FragmentBuilder_, ProfitabilityFragment>
    {


        /**
         * The builder's arguments go to the new fragment; initViews reads code and name from them.
         */
        @Override
        public ProfitabilityFragment build() {
            ProfitabilityFragment_ fragment_ = new ProfitabilityFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
