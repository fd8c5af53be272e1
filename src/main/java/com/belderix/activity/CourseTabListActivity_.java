/*
 * Opens the tabbed course list with a starting position and a serializable list of TPItemEntity,
 * and injects both into the parent's fields before its onCreate. Setting the layout fires
 * onViewChanged, which binds the title bar, tab layout, view pager, filter container, two text
 * views and two RecyclerViews. It routes clicks on the two text views to the shared onClick and
 * then calls initViews. The nested builder writes the same extras and picks how to start the
 * activity.
 */
package com.belderix.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.TPEntity.TPItemEntity;
import com.belderix.view.v3.TitleBarV3;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.ArrayList;

/**
 * Subclass of CourseTabListActivity that injects its extras, sets
 * R.layout.activity_course_tab_list and binds its views and listeners, then runs its @AfterViews
 * methods. Intents and the manifest name this class, not the base.
 */
public final class CourseTabListActivity_
    extends CourseTabListActivity
    implements HasViews, OnViewChangedListener
{

    public static final String POSITION_EXTRA = "position";
    /**
     * Key for an ArrayList stored as Serializable; the builder's dataList setter and injectExtras_
     * must agree on it.
     */
    public static final String DATA_LIST_EXTRA = "dataList";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Extras are injected here, before super.onCreate, so position and dataList are already
        // set when the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_course_tab_list);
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
        // A lookup returns null for an id missing from the layout; the fields are assigned anyway,
        // so initViews may see nulls.
        titleBar = ((TitleBarV3) hasViews.internalFindViewById(R.id.titleBar));
        tabLayout = ((TabLayout) hasViews.internalFindViewById(R.id.tabLayout));
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.viewPager));
        filterContainerView = ((LinearLayout) hasViews.internalFindViewById(R.id.filterContainerView));
        teacherTv = ((TextView) hasViews.internalFindViewById(R.id.teacherTv));
        courseTv = ((TextView) hasViews.internalFindViewById(R.id.courseTv));
        titleRv = ((RecyclerView) hasViews.internalFindViewById(R.id.titleRv));
        contentRv = ((RecyclerView) hasViews.internalFindViewById(R.id.contentRv));
        if (courseTv!= null) {
            courseTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The outer class name is needed here: an unqualified onClick would call this
                    // listener's own onClick and recurse forever.
                    CourseTabListActivity_.this.onClick(view);
                }
            });
        }
        // Both text views share one handler, so onClick must tell them apart by the view it
        // receives, for example by its id.
        if (teacherTv!= null) {
            teacherTv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CourseTabListActivity_.this.onClick(view);
                }
            });
        }
        // Runs last, after every field and listener is bound, so initViews can use them.
        initViews();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(POSITION_EXTRA)) {
                // getInt is used, so a position stored as a long or a string reads as the default
                // 0.
                position = extras_.getInt(POSITION_EXTRA);
            }
            if (extras_.containsKey(DATA_LIST_EXTRA)) {
                // The element type is not verified by this cast, so a list of other objects fails
                // only when an element is read as TPItemEntity.
                dataList = ((ArrayList<TPItemEntity>) extras_.getSerializable(DATA_LIST_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent updates position and dataList but does not rebind the views or call
        // initViews.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CourseTabListActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), CourseTabListActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), CourseTabListActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // First match wins: support fragment, platform fragment, Activity context, then a
            // plain context that cannot receive a result.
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
            return new PostActivityStarter(context);
        }

        public IntentBuilder_ position(int position) {
            return super.extra(POSITION_EXTRA, position);
        }

        public IntentBuilder_ dataList(ArrayList<TPItemEntity> dataList) {
            // An ArrayList is Serializable, so it goes into the intent whole and comes back
            // through getSerializable in injectExtras_.
            return super.extra(DATA_LIST_EXTRA, dataList);
        }
    }

}
