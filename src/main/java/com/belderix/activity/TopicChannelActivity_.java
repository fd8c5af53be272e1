/*
 * Sets up a topic channel screen that receives a list of TPEntity.TPItemEntity items and an int
 * position through its Intent. onCreate installs this instance's notifier, registers the activity
 * and injects both extras before the base onCreate, then restores the earlier notifier and sets
 * the layout. Setting the layout triggers onViewChanged, which binds titleBar, viewPager and
 * tabLayout and then calls initViews. IntentBuilder_ writes the same keys and decides how to
 * launch from the fragment or Context it was built with.
 */
package com.belderix.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.belderix.R;
import com.belderix.module.TPEntity;
import com.belderix.view.v3.TitleBarV3;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.ArrayList;

/**
 * Subclass of TopicChannelActivity that injects its extras, sets R.layout.activity_topic_course
 * and binds its views and listeners, then runs its @AfterViews methods. Intents and the manifest
 * name this class, not the base.
 */
public final class TopicChannelActivity_
    extends TopicChannelActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Keys used both by the builder setters and by injectExtras_, so they must stay identical.
     */
    public static final String DATA_LIST_EXTRA = "dataList";
    public static final String POSITION_EXTRA = "position";
    /**
     * Per-instance notifier; it holds this activity as its listener and fires after each
     * setContentView.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current, so the registration in init_ lands on it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // dataList and position are set before super.onCreate, so the base onCreate can already
        // read them.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The earlier notifier is restored, which limits the swap to this creation.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate; this fires onViewChanged, and only then are the
        // view fields non-null.
        setContentView(R.layout.activity_topic_course);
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
        // Every setContentView overload binds the views again and calls initViews again.
        super.setContentView(layoutResID);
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
        titleBar = ((TitleBarV3) hasViews.internalFindViewById(R.id.titleBar));
        // An id missing from the layout yields null here, and initViews is called regardless.
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.viewPager));
        tabLayout = ((TabLayout) hasViews.internalFindViewById(R.id.tabLayout));
        initViews();
    }

    private void injectExtras_() {
        // With no extras both fields keep their values; a key that is absent leaves its field
        // unchanged.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(DATA_LIST_EXTRA)) {
                // The list comes back with getSerializable, so it must have been put as a
                // serialized ArrayList, as the dataList setter does.
                dataList = ((ArrayList<TPEntity.TPItemEntity>) extras_.getSerializable(DATA_LIST_EXTRA));
            }
            if (extras_.containsKey(POSITION_EXTRA)) {
                // Read as an int to match the setter; position(2) is injected as 2.
                position = extras_.getInt(POSITION_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A newly delivered Intent overwrites only the fields whose keys it carries.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, TopicChannelActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment must be attached, since its host activity becomes the builder's
            // context.
            super(fragment.getActivity(), TopicChannelActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), TopicChannelActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The support fragment is tried first, then the platform fragment, then an Activity
            // context; any other Context can only start the screen, with no result returned.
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
            // Gives the caller a way to chain a transition on the same context.
            return new PostActivityStarter(context);
        }

        public IntentBuilder_ dataList(ArrayList<TPEntity.TPItemEntity> dataList) {
            // Stores the list under DATA_LIST_EXTRA, where injectExtras_ reads it back.
            return super.extra(DATA_LIST_EXTRA, dataList);
        }

        public IntentBuilder_ position(int position) {
            return super.extra(POSITION_EXTRA, position);
        }
    }

}
