/*
 * Adds the wiring that SetUpActivity needs. onCreate registers this activity with its own
 * OnViewChangedNotifier, runs the base onCreate, and then sets R.layout.activity_set_up. That
 * calls onViewChanged, which binds titleBar and logout, gives each of the five rows a listener
 * calling its matching base method, and then runs initViews. The nested IntentBuilder_ starts this
 * class from a Context, a platform Fragment or a support Fragment.
 */
package com.belderix.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import com.belderix.R;
import com.belderix.view.v3.TitleBarV3;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of SetUpActivity that sets R.layout.activity_set_up and binds its views and listeners, then
 * runs its @AfterViews methods. Intents and the manifest name this class, not the base.
 */
public final class SetUpActivity_
    extends SetUpActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this instance. onCreate makes it current just long enough for init_ to
     * register the activity with it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved so it can be restored once the base onCreate has run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after super.onCreate, so titleBar and logout are still null while the base onCreate
        // runs.
        setContentView(R.layout.activity_set_up);
    }

    private void init_(Bundle savedInstanceState) {
        // Lands in onViewChangedNotifier_ because onCreate has made it the current notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The lookup that onViewChanged uses through HasViews.
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each content change notifies, so the fields rebind and initViews runs again. The other
        // overloads do the same.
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
        // Four rows are looked up only to get listeners and are not stored. logout is kept in a
        // field because initViews sets its visibility.
        View view_myOrder = hasViews.internalFindViewById(R.id.myOrder);
        View view_productService = hasViews.internalFindViewById(R.id.productService);
        View view_attentionList = hasViews.internalFindViewById(R.id.attentionList);
        View view_aboutUs = hasViews.internalFindViewById(R.id.aboutUs);
        logout = hasViews.internalFindViewById(R.id.logout);
        // A row missing from the layout simply gets no listener.
        if (view_myOrder!= null) {
            view_myOrder.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Unlike the shared handlers in other screens, each row calls its own method,
                    // so no branching on the view is needed.
                    SetUpActivity_.this.myOrder();
                }
            });
        }
        if (view_productService!= null) {
            view_productService.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SetUpActivity_.this.productService();
                }
            });
        }
        if (view_attentionList!= null) {
            view_attentionList.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SetUpActivity_.this.attentionList();
                }
            });
        }
        if (view_aboutUs!= null) {
            view_aboutUs.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SetUpActivity_.this.aboutUs();
                }
            });
        }
        // logout can be null if the layout lacks it. initViews, called below, dereferences it
        // without a check.
        if (logout!= null) {
            logout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SetUpActivity_.this.logout();
                }
            });
        }
        // Runs last, once titleBar and logout are bound.
        initViews();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SetUpActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's host activity is the context. The fragment is stored so that
            // startForResult can launch through it.
            super(fragment.getActivity(), SetUpActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SetUpActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Preference goes to the support fragment, then the platform fragment, then an
            // Activity context. Only the support path leaves out lastOptions.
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
                        // For a context that is not an Activity, the screen opens without any
                        // result.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }
    }

}
