/*
 * Subclass of ProductFragment that does its view binding, argument reading and click and check
 * wiring, and the only type its builder creates. onCreate reads the pid and position arguments and
 * registers this instance for view-change callbacks; onCreateView inflates the layout;
 * onViewCreated then looks up every view, attaches the click and checked-change listeners, and
 * finally calls initViews, so the parent's setup always runs with its views bound. onDestroyView
 * clears the view references again, and the nested builder packs pid and position into the
 * arguments bundle.
 */
package com.belderix.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.view.CenterRadioButton;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProductFragment_
    extends ProductFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Argument keys; injectFragmentArguments_ and the builder use the same literal strings
     * "position" and "pid".
     */
    public final static String POSITION_ARG = "position";
    public final static String PID_ARG = "pid";
    private View contentView_;
    /**
     * Notifier private to this instance; onViewCreated uses it to run onViewChanged with this
     * fragment as the view source.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The shared notifier is swapped in only during creation so that init_ registers this
        // instance on it, then the previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Arguments are read before super.onCreate, so pid and position are set before any later
        // lifecycle step.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((contentView_ == null)?null:(contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent may supply a view; when it returns null the product layout is inflated here
        // without attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_product, container, false);
        }
        return contentView_;
    }

    /**
     * Clears the root and all bound views once the fragment's view is gone, so they are not held
     * past it; onViewChanged binds them again if the view is recreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        rbChance1 = null;
        rbCeLue1 = null;
        rbData1 = null;
        rbNeiCan1 = null;
        rbChance2 = null;
        rbCeLue2 = null;
        rbData2 = null;
        rbNeiCan2 = null;
        coordinatorLayout = null;
        titleName = null;
        titleRiskLevel = null;
        menuView1 = null;
        menuView2 = null;
        titleView = null;
        tabExpandRadioGroup = null;
        tabCollapsedRadioGroup = null;
        tabCollapsedContainerView = null;
        appBarLayout = null;
        toolBar = null;
    }

    /**
     * Registers this fragment on the notifier current at that moment, which onCreate has made
     * onViewChangedNotifier_.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs onViewChanged with this fragment, binding views from the new root.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ProductFragment_.FragmentBuilder_ builder() {
        return new ProductFragment_.FragmentBuilder_();
    }

    /**
     * Binds every view field by id, then wires the listeners and calls initViews last, so
     * initViews and every handler see bound views.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        rbChance1 = ((CenterRadioButton) hasViews.internalFindViewById(R.id.rbChance1));
        rbCeLue1 = ((CenterRadioButton) hasViews.internalFindViewById(R.id.rbCeLue1));
        rbData1 = ((CenterRadioButton) hasViews.internalFindViewById(R.id.rbData1));
        rbNeiCan1 = ((CenterRadioButton) hasViews.internalFindViewById(R.id.rbNeiCan1));
        rbChance2 = ((CenterRadioButton) hasViews.internalFindViewById(R.id.rbChance2));
        rbCeLue2 = ((CenterRadioButton) hasViews.internalFindViewById(R.id.rbCeLue2));
        rbData2 = ((CenterRadioButton) hasViews.internalFindViewById(R.id.rbData2));
        rbNeiCan2 = ((CenterRadioButton) hasViews.internalFindViewById(R.id.rbNeiCan2));
        coordinatorLayout = ((CoordinatorLayout) hasViews.internalFindViewById(R.id.coordinatorLayout));
        titleName = ((TextView) hasViews.internalFindViewById(R.id.titleName));
        titleRiskLevel = ((TextView) hasViews.internalFindViewById(R.id.titleRiskLevel));
        menuView1 = ((ImageView) hasViews.internalFindViewById(R.id.menuView1));
        menuView2 = ((ImageView) hasViews.internalFindViewById(R.id.menuView2));
        titleView = ((RelativeLayout) hasViews.internalFindViewById(R.id.titleView));
        tabExpandRadioGroup = ((RadioGroup) hasViews.internalFindViewById(R.id.tabExpandRadioGroup));
        tabCollapsedRadioGroup = ((RadioGroup) hasViews.internalFindViewById(R.id.tabCollapsedRadioGroup));
        tabCollapsedContainerView = ((LinearLayout) hasViews.internalFindViewById(R.id.tabCollapsedContainerView));
        appBarLayout = ((AppBarLayout) hasViews.internalFindViewById(R.id.appBarLayout));
        toolBar = ((Toolbar) hasViews.internalFindViewById(R.id.toolBar));
        {
            // Both menu icons call the same onClick, which opens the product menu once info has
            // loaded.
            View view = hasViews.internalFindViewById(R.id.menuView1);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ProductFragment_.this.onClick();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.menuView2);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ProductFragment_.this.onClick();
                    }
                });
            }
        }
        {
            // All eight tab buttons share onCheckedChange, which tells them apart by view id.
            CompoundButton view = ((CompoundButton) hasViews.internalFindViewById(R.id.rbChance1));
            if (view!= null) {
                view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        ProductFragment_.this.onCheckedChange(compoundButton, ((boolean) isChecked));
                    }
                });
            }
        }
        {
            CompoundButton view = ((CompoundButton) hasViews.internalFindViewById(R.id.rbChance2));
            if (view!= null) {
                view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        ProductFragment_.this.onCheckedChange(compoundButton, ((boolean) isChecked));
                    }
                });
            }
        }
        {
            CompoundButton view = ((CompoundButton) hasViews.internalFindViewById(R.id.rbCeLue1));
            if (view!= null) {
                view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        ProductFragment_.this.onCheckedChange(compoundButton, ((boolean) isChecked));
                    }
                });
            }
        }
        {
            CompoundButton view = ((CompoundButton) hasViews.internalFindViewById(R.id.rbCeLue2));
            if (view!= null) {
                view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        ProductFragment_.this.onCheckedChange(compoundButton, ((boolean) isChecked));
                    }
                });
            }
        }
        {
            CompoundButton view = ((CompoundButton) hasViews.internalFindViewById(R.id.rbData1));
            if (view!= null) {
                view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        ProductFragment_.this.onCheckedChange(compoundButton, ((boolean) isChecked));
                    }
                });
            }
        }
        {
            CompoundButton view = ((CompoundButton) hasViews.internalFindViewById(R.id.rbData2));
            if (view!= null) {
                view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        ProductFragment_.this.onCheckedChange(compoundButton, ((boolean) isChecked));
                    }
                });
            }
        }
        {
            CompoundButton view = ((CompoundButton) hasViews.internalFindViewById(R.id.rbNeiCan1));
            if (view!= null) {
                view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        ProductFragment_.this.onCheckedChange(compoundButton, ((boolean) isChecked));
                    }
                });
            }
        }
        {
            CompoundButton view = ((CompoundButton) hasViews.internalFindViewById(R.id.rbNeiCan2));
            if (view!= null) {
                view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        ProductFragment_.this.onCheckedChange(compoundButton, ((boolean) isChecked));
                    }
                });
            }
        }
        // Runs the parent's setup only after all views and listeners are in place.
        initViews();
    }

    /**
     * Copies only keys present in the bundle; missing ones leave pid at 0 and position at 0, the
     * first tab.
     */
    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // A fragment created without arguments keeps the default values.
        if (args_!= null) {
            if (args_.containsKey("pid")) {
                pid = args_.getLong("pid");
            }
            if (args_.containsKey("position")) {
                position = args_.getInt("position");
            }
        }
    }

    /**
     * Builds a fragment with its arguments; position selects the first tab to show, from 0 to 3.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<ProductFragment_.FragmentBuilder_, ProductFragment>
    {


        @Override
        public ProductFragment build() {
            // The fragment is always a ProductFragment_, so its onCreate reads the bundle set
            // here.
            ProductFragment_ fragment_ = new ProductFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Stored under "pid", the same key injectFragmentArguments_ reads.
         */
        public ProductFragment_.FragmentBuilder_ pid(long pid) {
            args.putLong("pid", pid);
            return this;
        }

        public ProductFragment_.FragmentBuilder_ position(int position) {
            args.putInt("position", position);
            return this;
        }

    }

}
