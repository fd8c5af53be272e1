/*
 * Sets up a studio screen that receives a VideoInfo and a numeric pid through its Intent. onCreate
 * installs this instance's notifier, registers the activity and injects the extras before the base
 * onCreate runs, then restores the earlier notifier and sets the layout. Setting the layout fires
 * onViewChanged, which binds two recycler views, the chat and notice widgets and the back and
 * close icons, attaches click handlers and then calls initViews. IntentBuilder_ writes the same
 * two keys and chooses how to launch from the fragment or Context it was given.
 */
package com.belderix.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.VideoInfo;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of ThinkTankStudioActivity that injects its extras, sets
 * R.layout.activity_think_tank_studio and binds its views and listeners, then runs its @AfterViews
 * methods. Intents and the manifest name this class, not the base.
 */
public final class ThinkTankStudioActivity_
    extends ThinkTankStudioActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Keys shared by the builder setters and injectExtras_, so both sides must use identical
     * strings.
     */
    public static final String VIDEO_INFO_EXTRA = "videoInfo";
    public static final String PID_EXTRA = "pid";
    /**
     * Instance notifier that holds this activity as listener and fires after every setContentView.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to whichever notifier is current, so this swap must come
        // first.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Injection runs before super.onCreate, so videoInfo and pid are set when the base
        // onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier so that later registrations are not tied to this activity.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call triggers onViewChanged and, through it, initViews; none of the view fields are
        // bound before this point.
        setContentView(R.layout.activity_think_tank_studio);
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
        // Any later setContentView binds the fields again, reattaches the listeners and repeats
        // initViews.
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
        fRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.fRecyclerView));
        jRecyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.jRecyclerView));
        llChatContent = ((LinearLayout) hasViews.internalFindViewById(R.id.llChatContent));
        ivChatEmptyView = ((ImageView) hasViews.internalFindViewById(R.id.ivChatEmptyView));
        noticeContainer = ((LinearLayout) hasViews.internalFindViewById(R.id.noticeContainer));
        noticeView = ((TextView) hasViews.internalFindViewById(R.id.noticeView));
        closeView = ((ImageView) hasViews.internalFindViewById(R.id.closeView));
        backView = ((ImageView) hasViews.internalFindViewById(R.id.backView));
        // This view is not kept in a field; it is only looked up to attach its click handler.
        View view_goZBTDWebActivity = hasViews.internalFindViewById(R.id.goZBTDWebActivity);
        // Each listener is attached only when its view exists in the layout; a null lookup skips
        // it, and initViews still runs.
        if (backView!= null) {
            backView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // backView and closeView both go to the same onClick(view), so the base tells
                    // them apart by the view it is given.
                    ThinkTankStudioActivity_.this.onClick(view);
                }
            });
        }
        if (closeView!= null) {
            closeView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ThinkTankStudioActivity_.this.onClick(view);
                }
            });
        }
        if (view_goZBTDWebActivity!= null) {
            view_goZBTDWebActivity.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Unlike the icons, this handler passes no view and calls the no-argument
                    // goZBTDWebActivity.
                    ThinkTankStudioActivity_.this.goZBTDWebActivity();
                }
            });
        }
        initViews();
    }

    private void injectExtras_() {
        // Without extras both fields keep their current values; each key is read only when
        // present.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(VIDEO_INFO_EXTRA)) {
                // The value is read with getSerializable and cast, so it has to arrive as a
                // serialized VideoInfo.
                videoInfo = ((VideoInfo) extras_.getSerializable(VIDEO_INFO_EXTRA));
            }
            if (extras_.containsKey(PID_EXTRA)) {
                // The builder stores pid as a long, matching this getLong; pid(42L) therefore
                // comes back as 42.
                pid = extras_.getLong(PID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // A newly delivered Intent replaces videoInfo and pid only for the keys it carries.
        super.setIntent(newIntent);
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ThinkTankStudioActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment must be attached, since its host activity serves as the builder's
            // context.
            super(fragment.getActivity(), ThinkTankStudioActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ThinkTankStudioActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order is support fragment, then platform fragment, then an Activity context;
            // a plain Context can only start the screen with no result delivered.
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
            // Lets the caller chain a transition on the same context after launching.
            return new PostActivityStarter(context);
        }

        public IntentBuilder_ videoInfo(VideoInfo videoInfo) {
            // Adds the VideoInfo under VIDEO_INFO_EXTRA, where injectExtras_ looks for it.
            return super.extra(VIDEO_INFO_EXTRA, videoInfo);
        }

        public IntentBuilder_ pid(long pid) {
            return super.extra(PID_EXTRA, pid);
        }
    }

}
