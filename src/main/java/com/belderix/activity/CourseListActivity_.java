/*
 * Opens the course list screen with five string extras, type, id, avatar_url, name and intro, and
 * keeps them in the parent's fields. The static intent methods return a builder whose setters
 * write extras under the same keys that injectExtras_ reads. On create, the extras are injected
 * before the parent's onCreate. Setting the layout then fires onViewChanged, which only calls
 * initViews. setIntent injects the extras again.
 */
package com.belderix.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import com.belderix.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of CourseListActivity that injects its extras, sets R.layout.activity_course_list and
 * binds its views and listeners, then runs its @AfterViews methods. Intents and the manifest name
 * this class, not the base.
 */
public final class CourseListActivity_
    extends CourseListActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Extra keys shared by the builder setters and injectExtras_; changing a constant changes both
     * sides together.
     */
    public static final String TYPE_EXTRA = "type";
    public static final String ID_EXTRA = "id";
    public static final String AVATAR_URL_EXTRA = "avatar_url";
    public static final String NAME_EXTRA = "name";
    public static final String INTRO_EXTRA = "intro";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the parent's onCreate already sees the injected field
        // values.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged, so initViews runs here, after the extras are in
        // place.
        setContentView(R.layout.activity_course_list);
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
        // No fields are bound here, so initViews runs with only the injected extras set by this
        // class.
        initViews();
    }

    private void injectExtras_() {
        // getExtras is null when the intent carries no extras, and then every field keeps its
        // prior value.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Each key is read only if present, so an absent extra leaves its field untouched; a
            // key that is present but holds null does set the field to null.
            if (extras_.containsKey(TYPE_EXTRA)) {
                type = extras_.getString(TYPE_EXTRA);
            }
            if (extras_.containsKey(ID_EXTRA)) {
                id = extras_.getString(ID_EXTRA);
            }
            if (extras_.containsKey(AVATAR_URL_EXTRA)) {
                avatar_url = extras_.getString(AVATAR_URL_EXTRA);
            }
            if (extras_.containsKey(NAME_EXTRA)) {
                name = extras_.getString(NAME_EXTRA);
            }
            if (extras_.containsKey(INTRO_EXTRA)) {
                intro = extras_.getString(INTRO_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reads extras from the new intent and updates the fields; the views are not rebuilt and
        // initViews does not run again from here.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CourseListActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's host activity becomes the context, and the fragment is kept so that
            // it, not the activity, starts the screen and gets the result.
            super(fragment.getActivity(), CourseListActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), CourseListActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Starting route, first match wins: support fragment, then platform fragment, then an
            // Activity context. The result lands in the onActivityResult of whichever one started
            // it.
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
                        // A non-Activity context cannot receive a result, so the activity is
                        // started plainly and requestCode is not used.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder_ type(String type) {
            // Stores under TYPE_EXTRA, the key injectExtras_ reads into type; the same pairing
            // holds for the other four setters.
            return super.extra(TYPE_EXTRA, type);
        }

        public IntentBuilder_ id(String id) {
            return super.extra(ID_EXTRA, id);
        }

        public IntentBuilder_ avatar_url(String avatar_url) {
            return super.extra(AVATAR_URL_EXTRA, avatar_url);
        }

        public IntentBuilder_ name(String name) {
            return super.extra(NAME_EXTRA, name);
        }

        public IntentBuilder_ intro(String intro) {
            return super.extra(INTRO_EXTRA, intro);
        }
    }

}
