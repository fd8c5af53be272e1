/*
 * Sets up the industry data product screen whose logic lives in ProductDataIndustryActivity.
 * During onCreate, the launching Intent's isBlue, pid, productName, title and id extras are copied
 * into inherited fields before the base onCreate runs. Setting the layout afterwards makes the
 * notifier call onViewChanged, which binds the title bar, the ListView container, secondTitle and
 * emptyView, then calls initView(). No click handlers are wired on this screen. IntentBuilder_
 * builds the launching Intent with typed setters that match each extra.
 */
package com.belderix.activity.v3.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.belderix.R;
import com.belderix.prodcut.FirstTitleView;
import com.belderix.view.TitleBar;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of ProductDataIndustryActivity that injects its extras, sets
 * R.layout.activity_product_data_industy and binds its views and listeners, then runs its
 * @AfterViews methods. Intents and the manifest name this class, not the base.
 */
public final class ProductDataIndustryActivity_
    extends ProductDataIndustryActivity
    implements HasViews, OnViewChangedListener
{

    public static final String IS_BLUE_EXTRA = "isBlue";
    public static final String PID_EXTRA = "pid";
    public static final String PRODUCT_NAME_EXTRA = "productName";
    public static final String TITLE_EXTRA = "title";
    public static final String ID_EXTRA = "id";
    /**
     * Owned by this instance; init_ registers onViewChanged on it, and it fires from each
     * setContentView overload.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier as the current one means registrations from init_
        // and from inside super.onCreate attach to this screen; the old notifier is put back
        // straight after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here, after the base onCreate, is the step that binds the views and
        // runs initView.
        setContentView(R.layout.activity_product_data_industy);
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
        // Notifying from all three overloads means any later content change rebinds the four
        // fields and re-runs initView.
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
        // All four lookups yield null if the layout lacks the id, and casting a view of another
        // class throws ClassCastException.
        belderix_titleBar = ((TitleBar) hasViews.internalFindViewById(R.id.belderix_titleBar));
        container = ((ListView) hasViews.internalFindViewById(R.id.container));
        secondTitle = ((FirstTitleView) hasViews.internalFindViewById(R.id.secondTitle));
        emptyView = ((ImageView) hasViews.internalFindViewById(R.id.emptyView));
        initView();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(IS_BLUE_EXTRA)) {
                // A present key that holds a non-boolean, such as the String "true", reads as
                // false because getBoolean returns its default on a type mismatch.
                isBlue = extras_.getBoolean(IS_BLUE_EXTRA);
            }
            if (extras_.containsKey(PID_EXTRA)) {
                // getLong does not widen an int. A pid stored with putExtra("pid", 42), which is
                // an int, reads as 0, while pid(42) from IntentBuilder_ stores a long and reads
                // back as 42.
                pid = extras_.getLong(PID_EXTRA);
            }
            if (extras_.containsKey(PRODUCT_NAME_EXTRA)) {
                productName = extras_.getString(PRODUCT_NAME_EXTRA);
            }
            if (extras_.containsKey(TITLE_EXTRA)) {
                title = extras_.getString(TITLE_EXTRA);
            }
            if (extras_.containsKey(ID_EXTRA)) {
                id = extras_.getString(ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-injects after the Intent changes so the five fields follow the new extras; keys that
        // are missing keep their current values.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ProductDataIndustryActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), ProductDataIndustryActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ProductDataIndustryActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    // A platform fragment receives the result along with lastOptions; the Context
                    // decides only when neither fragment is set.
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

        public IntentBuilder_ isBlue(boolean isBlue) {
            return super.extra(IS_BLUE_EXTRA, isBlue);
        }

        public IntentBuilder_ pid(long pid) {
            // Taking a long here means an int argument is widened before it is stored, so the
            // getLong in injectExtras_ finds a long for anything set through this method.
            return super.extra(PID_EXTRA, pid);
        }

        public IntentBuilder_ productName(String productName) {
            return super.extra(PRODUCT_NAME_EXTRA, productName);
        }

        public IntentBuilder_ title(String title) {
            return super.extra(TITLE_EXTRA, title);
        }

        public IntentBuilder_ id(String id) {
            return super.extra(ID_EXTRA, id);
        }
    }

}
