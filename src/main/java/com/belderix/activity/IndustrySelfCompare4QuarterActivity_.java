/*
 * Sets up a screen that compares an industry across four quarters, launched with a name and a
 * code. Creation copies those extras into the base fields before super.onCreate. Setting the
 * layout then fires the notifier, and onViewChanged binds the compare view, a title and five check
 * boxes. It routes imgBack and title clicks to onClick() and every box's change to
 * checkBoxChanged, and finally calls initView. setIntent refreshes name and code only.
 */
package com.belderix.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.view.Industry4QuarterSelfCompareView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of IndustrySelfCompare4QuarterActivity that injects its extras, sets
 * R.layout.activity_industry_compare_4_quarter and binds its views and listeners, then runs its
 * @AfterViews methods. Intents and the manifest name this class, not the base.
 */
public final class IndustrySelfCompare4QuarterActivity_
    extends IndustrySelfCompare4QuarterActivity
    implements HasViews, OnViewChangedListener
{

    public static final String NAME_EXTRA = "name";
    public static final String CODE_EXTRA = "code";
    /**
     * Only listeners registered while this notifier was current get its view-change calls.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current so init_ registers on it; the old one is restored right
        // after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so name and code are set when the base onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Fires onViewChanged, so binding, listeners and initView all happen here, after the base
        // onCreate.
        setContentView(R.layout.activity_industry_compare_4_quarter);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each later setContentView binds the fields, reattaches the listeners and calls initView
        // again.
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

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(android.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves its field null; the listener code below skips null views.
        compareView = ((Industry4QuarterSelfCompareView) hasViews.internalFindViewById(R.id.compareView));
        titleView = ((TextView) hasViews.internalFindViewById(R.id.titleView));
        q1CheckBox = ((AppCompatCheckBox) hasViews.internalFindViewById(R.id.q1CheckBox));
        q2CheckBox = ((AppCompatCheckBox) hasViews.internalFindViewById(R.id.q2CheckBox));
        q3CheckBox = ((AppCompatCheckBox) hasViews.internalFindViewById(R.id.q3CheckBox));
        q4CheckBox = ((AppCompatCheckBox) hasViews.internalFindViewById(R.id.q4CheckBox));
        showNumber = ((AppCompatCheckBox) hasViews.internalFindViewById(R.id.showNumber));
        // imgBack and title are only used for clicks, so they stay local.
        View view_imgBack = hasViews.internalFindViewById(R.id.imgBack);
        View view_title = hasViews.internalFindViewById(R.id.title);
        // imgBack and title both call the same no-argument onClick, so the handler cannot tell
        // which one was tapped.
        if (view_imgBack!= null) {
            view_imgBack.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    IndustrySelfCompare4QuarterActivity_.this.onClick();
                }
            });
        }
        if (view_title!= null) {
            view_title.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    IndustrySelfCompare4QuarterActivity_.this.onClick();
                }
            });
        }
        // isChecked is not passed on; checkBoxChanged receives the box itself and has to read its
        // state from it.
        if (q1CheckBox!= null) {
            q1CheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    IndustrySelfCompare4QuarterActivity_.this.checkBoxChanged(((AppCompatCheckBox) buttonView));
                }
            });
        }
        if (q2CheckBox!= null) {
            q2CheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    IndustrySelfCompare4QuarterActivity_.this.checkBoxChanged(((AppCompatCheckBox) buttonView));
                }
            });
        }
        if (q3CheckBox!= null) {
            q3CheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    IndustrySelfCompare4QuarterActivity_.this.checkBoxChanged(((AppCompatCheckBox) buttonView));
                }
            });
        }
        if (q4CheckBox!= null) {
            q4CheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    IndustrySelfCompare4QuarterActivity_.this.checkBoxChanged(((AppCompatCheckBox) buttonView));
                }
            });
        }
        // showNumber shares the handler with the four quarter boxes, so checkBoxChanged has to
        // tell it apart by the box it receives.
        if (showNumber!= null) {
            showNumber.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    IndustrySelfCompare4QuarterActivity_.this.checkBoxChanged(((AppCompatCheckBox) buttonView));
                }
            });
        }
        // Runs after every listener is attached, so if initView changes a box's checked state,
        // checkBoxChanged runs for that box.
        initView();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras nothing changes, and a missing key keeps its field. For example, extras
        // with only name set name and leave code as it was.
        if (extras_!= null) {
            if (extras_.containsKey(NAME_EXTRA)) {
                name = extras_.getString(NAME_EXTRA);
            }
            if (extras_.containsKey(CODE_EXTRA)) {
                code = extras_.getString(CODE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A new intent updates name and code only; the views, listeners and initView stay as they
        // are.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, IndustrySelfCompare4QuarterActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), IndustrySelfCompare4QuarterActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), IndustrySelfCompare4QuarterActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment goes first and is called without lastOptions. The platform
            // fragment and Activity paths pass them on.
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
                        // A context that is not an Activity cannot get a result, so requestCode is
                        // dropped and the screen only starts.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Writes under the key injectExtras_ reads and returns the builder so calls can be
         * chained.
         */
        public IntentBuilder_ name(String name) {
            return super.extra(NAME_EXTRA, name);
        }

        public IntentBuilder_ code(String code) {
            return super.extra(CODE_EXTRA, code);
        }
    }

}
