/*
 * Completes VideoSeenHistoryActivity at run time. onCreate registers this object for view-change
 * callbacks, lets the base onCreate run, then sets the layout, which fires onViewChanged. That
 * callback stores the list, empty view, delete text, check box and edit bar in the base fields. It
 * then routes taps on four views to the base onClick and finally calls initViews, so initViews
 * always finds the views bound and the listeners set. No extras are read, and the nested
 * IntentBuilder_ only chooses how to start this class.
 */
package com.belderix.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of VideoSeenHistoryActivity that sets R.layout.activity_video_seen_history and binds
 * its views and listeners, then runs its @AfterViews methods. Intents and the manifest name this
 * class, not the base.
 */
public final class VideoSeenHistoryActivity_
    extends VideoSeenHistoryActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is current only while init_ and the base onCreate run, then the
        // previous one is restored, so registration binds to this activity alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after the base onCreate is what triggers view binding; the other
        // setContentView overloads do the same.
        setContentView(R.layout.activity_video_seen_history);
    }

    private void init_(Bundle savedInstanceState) {
        // Only registration is needed here, since this screen declares no extras to inject.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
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
        pullToRefreshListView = ((PullToRefreshListView) hasViews.internalFindViewById(R.id.pullToRefreshListView));
        emptyView = ((LinearLayout) hasViews.internalFindViewById(R.id.emptyView));
        deleteView = ((TextView) hasViews.internalFindViewById(R.id.deleteView));
        checkBox1 = ((CheckBox) hasViews.internalFindViewById(R.id.checkBox1));
        editBottomView = ((ConstraintLayout) hasViews.internalFindViewById(R.id.editBottomView));
        // The edit and back views are kept in locals rather than fields, because they are used
        // only to attach click listeners.
        View view_editView = hasViews.internalFindViewById(R.id.editView);
        View view_backView = hasViews.internalFindViewById(R.id.backView);
        // onClick's ids are wired here by the names its switch tests, in switch order. The extra
        // raw id 2131296596 in its annotation matches no switch case, so it is left unwired.
        if (view_editView!= null) {
            // Each listener forwards the tapped view to the base onClick, which tells the source
            // apart by its id; a view missing from the layout is found as null and gets no
            // listener.
            view_editView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    VideoSeenHistoryActivity_.this.onClick(view);
                }
            });
        }
        // checkBox1 gets a click listener, not a change listener, so a checked state set in code
        // does not reach onClick.
        if (checkBox1!= null) {
            checkBox1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    VideoSeenHistoryActivity_.this.onClick(view);
                }
            });
        }
        if (deleteView!= null) {
            deleteView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    VideoSeenHistoryActivity_.this.onClick(view);
                }
            });
        }
        if (view_backView!= null) {
            view_backView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    VideoSeenHistoryActivity_.this.onClick(view);
                }
            });
        }
        // Runs last so that initViews can rely on every field and listener set above.
        initViews();
    }

    /**
     * Built by the static intent methods; it carries no extras of its own.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, VideoSeenHistoryActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), VideoSeenHistoryActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), VideoSeenHistoryActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Starts from the support fragment if one was given, else the platform fragment, else an
         * activity context, so the result returns to that source; only the support path drops
         * lastOptions.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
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
                        // With a non-activity context no result can come back, so requestCode is
                        // not used.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }
    }

}
