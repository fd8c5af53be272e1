/*
 * Extends MacroDetailActivity to fill its view fields, attach click and check-change handlers,
 * read its intent extras, and offer a fluent builder for starting it. onCreate makes this
 * instance's notifier current, reads extras, runs the parent onCreate, restores the earlier
 * notifier and then sets the layout. Each setContentView overload fires the notifier, which calls
 * onViewChanged to look up views, attach listeners and end with initViews. IntentBuilder_ writes
 * the title, secondTitle and secondTitleIcon extras under the same keys that injectExtras_ reads.
 * It then starts the activity through whichever fragment or context it was built with.
 */
package com.belderix.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatRatingBar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.view.BorderTextView;
import com.belderix.view.CpiView;
import com.belderix.view.M1M2LineView;
import com.belderix.view.MacroFinIndexView;
import com.belderix.view.RiskTipEntryView;
import com.belderix.view.TabIndicatorViewV2;
import com.belderix.view.v3.TitleBarV3;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MacroDetailActivity_
    extends MacroDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * These key constants must equal the string literals used in injectExtras_ and the builder
     * setters, which use the literals rather than these constants.
     */
    public static final String SECOND_TITLE_EXTRA = "secondTitle";
    public static final String SECOND_TITLE_ICON_EXTRA = "secondTitleIcon";
    public static final String TITLE_EXTRA = "title";
    /**
     * Per-instance notifier that collects the listeners registered while it is current; it is
     * fired after every setContentView call.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier installs this instance's notifier and returns the one that was current,
        // so the registration in init_ and any made by the parent onCreate land on
        // onViewChangedNotifier_.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so title, secondTitle and secondTitleIcon already hold any
        // extras when the parent's onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the earlier notifier back so that registrations made after this point go to it, not
        // to this activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The overridden setContentView fires the notifier here, so onViewChanged runs now; until
        // then every view field still holds null.
        setContentView(R.layout.activity_overall_detail);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void init_(Bundle savedInstanceState) {
        // Registers on whichever notifier is current; when called from onCreate that is
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies only after the parent has installed the layout, so the lookups in onViewChanged
        // find the new views; the other two overloads follow the same order.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Each intent overload returns a builder that chains title, secondTitle and secondTitleIcon
     * before the activity is started.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment fragmentSupport) {
        return new IntentBuilder_(fragmentSupport);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the current layout has no view with that id; the listener
        // blocks below check for null before attaching.
        titleBar = ((TitleBarV3) hasViews.internalFindViewById(R.id.titleBar));
        ratingBar = ((AppCompatRatingBar) hasViews.internalFindViewById(R.id.ratingBar));
        macroDesc = ((TextView) hasViews.internalFindViewById(R.id.macroDesc));
        macroTime = ((TextView) hasViews.internalFindViewById(R.id.macroTime));
        goMacroList = ((BorderTextView) hasViews.internalFindViewById(R.id.goMacroList));
        moneyIconIntro = ((ImageView) hasViews.internalFindViewById(R.id.moneyIconIntro));
        moneySupplyDesc = ((TextView) hasViews.internalFindViewById(R.id.moneySupplyDesc));
        m1M2LineView = ((M1M2LineView) hasViews.internalFindViewById(R.id.m1M2LineView));
        cpiUpdateTime = ((TextView) hasViews.internalFindViewById(R.id.cpiUpdateTime));
        m1M2UpdateTime = ((TextView) hasViews.internalFindViewById(R.id.m1M2UpdateTime));
        cpiDesc = ((TextView) hasViews.internalFindViewById(R.id.cpiDesc));
        cpiIconIntro = ((ImageView) hasViews.internalFindViewById(R.id.cpiIconIntro));
        cpiIndicatorView = ((TabIndicatorViewV2) hasViews.internalFindViewById(R.id.cpiIndicatorView));
        cpiIndicatorContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.cpiIndicatorContainer));
        cpiTime = ((TextView) hasViews.internalFindViewById(R.id.cpiTime));
        cpiNational = ((TextView) hasViews.internalFindViewById(R.id.cpiNational));
        cpiCity = ((TextView) hasViews.internalFindViewById(R.id.cpiCity));
        cpiRural = ((TextView) hasViews.internalFindViewById(R.id.cpiRural));
        cpiView = ((CpiView) hasViews.internalFindViewById(R.id.cpiView));
        cbCity = ((AppCompatCheckBox) hasViews.internalFindViewById(R.id.cbCity));
        cbRural = ((AppCompatCheckBox) hasViews.internalFindViewById(R.id.cbRural));
        cbNational = ((AppCompatCheckBox) hasViews.internalFindViewById(R.id.cbNational));
        macroIndexIconIntro = ((ImageView) hasViews.internalFindViewById(R.id.macroIndexIconIntro));
        macroIndexIndicatorView = ((TabIndicatorViewV2) hasViews.internalFindViewById(R.id.macroIndexIndicatorView));
        macroFinIndexView = ((MacroFinIndexView) hasViews.internalFindViewById(R.id.macroFinIndexView));
        macroFinIndexDescView = ((ConstraintLayout) hasViews.internalFindViewById(R.id.macroFinIndexDescView));
        firstTitleView = ((TextView) hasViews.internalFindViewById(R.id.firstTitleView));
        macroIndexDesc = ((TextView) hasViews.internalFindViewById(R.id.macroIndexDesc));
        riskTipView = ((RiskTipEntryView) hasViews.internalFindViewById(R.id.riskTipView));
        if (goMacroList!= null) {
            goMacroList.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    // goMacroList and the three intro icons all route to allClick, so allClick
                    // must tell them apart by the view it receives.
                    MacroDetailActivity_.this.allClick(view);
                }

            }
            );
        }
        if (moneyIconIntro!= null) {
            moneyIconIntro.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MacroDetailActivity_.this.allClick(view);
                }

            }
            );
        }
        if (cpiIconIntro!= null) {
            cpiIconIntro.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MacroDetailActivity_.this.allClick(view);
                }

            }
            );
        }
        if (macroIndexIconIntro!= null) {
            macroIndexIconIntro.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    MacroDetailActivity_.this.allClick(view);
                }

            }
            );
        }
        // All three check boxes route to checkBoxChanged; the cast holds because the listener is
        // attached only to these AppCompatCheckBox fields, and isChecked is not passed on, so the
        // handler must read the state from the box.
        if (cbNational!= null) {
            cbNational.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    MacroDetailActivity_.this.checkBoxChanged(((AppCompatCheckBox) buttonView));
                }

            }
            );
        }
        if (cbCity!= null) {
            cbCity.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    MacroDetailActivity_.this.checkBoxChanged(((AppCompatCheckBox) buttonView));
                }

            }
            );
        }
        if (cbRural!= null) {
            cbRural.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    MacroDetailActivity_.this.checkBoxChanged(((AppCompatCheckBox) buttonView));
                }

            }
            );
        }
        // Runs last, after every field is assigned and every listener attached; it runs again on
        // any later setContentView call, because each overload notifies.
        initViews();
    }

    /**
     * Only keys that are present overwrite a field, so a missing key leaves its current value, and
     * a null bundle leaves all three untouched; secondTitleIcon is read with getInt.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("title")) {
                title = extras_.getString("title");
            }
            if (extras_.containsKey("secondTitle")) {
                secondTitle = extras_.getString("secondTitle");
            }
            if (extras_.containsKey("secondTitleIcon")) {
                secondTitleIcon = extras_.getInt("secondTitleIcon");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads extras whenever the intent is replaced, so the fields follow the new intent;
        // keys absent from it keep their earlier values.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        /**
         * The constructor used decides which of these is set: a platform fragment sets fragment_,
         * a support fragment sets fragmentSupport_, and a plain context leaves both null.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MacroDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the builder's context, and the fragment is kept so
            // startForResult can start from it.
            super(fragment.getActivity(), MacroDetailActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MacroDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Checks in order: support fragment, then platform fragment, then an Activity context,
            // and finally any other context. The support fragment call passes no lastOptions, and
            // the last branch uses plain startActivity, which drops requestCode.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returns a PostActivityStarter wrapping the builder's context, so the caller can
            // chain further calls after the start.
            return new PostActivityStarter(context);
        }

        public IntentBuilder_ title(String title) {
            // Writes the extra under the key injectExtras_ reads, then casts the base builder's
            // return back to IntentBuilder_ so chaining keeps access to these setters.
            return ((IntentBuilder_) super.extra("title", title));
        }

        public IntentBuilder_ secondTitle(String secondTitle) {
            return ((IntentBuilder_) super.extra("secondTitle", secondTitle));
        }

        public IntentBuilder_ secondTitleIcon(int secondTitleIcon) {
            // Stored as an int extra, matching the getInt read in injectExtras_.
            return ((IntentBuilder_) super.extra("secondTitleIcon", secondTitleIcon));
        }

    }

}
