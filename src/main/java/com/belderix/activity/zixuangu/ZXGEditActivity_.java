/*
 * Opens the stock edit screen with a list of StockEntity carried as a serializable intent extra,
 * then binds its views once the layout is set. onCreate makes this instance's notifier current and
 * registers the activity on it. It copies mList from the intent, runs the base onCreate, restores
 * the prior notifier and then sets the layout. Setting the layout fires the notifier, so
 * onViewChanged finds the views, hooks the select-all and delete clicks to the base methods and
 * finally calls initView. IntentBuilder_ is the caller's side: it puts the list under the same key
 * and starts the screen from a context or a fragment.
 */
package com.belderix.activity.zixuangu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.StockEntity;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.ArrayList;

/**
 * Subclass of ZXGEditActivity that injects its extras, sets R.layout.activity_zxg_edit and binds
 * its views and listeners, then runs its @AfterViews methods. Intents and the manifest name this
 * class, not the base.
 */
public final class ZXGEditActivity_
    extends ZXGEditActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Key shared by injectExtras_ and IntentBuilder_.mList; both must use the same string or the
     * list never arrives.
     */
    public static final String M_LIST_EXTRA = "mList";
    /**
     * Per-instance notifier; only listeners registered while it is the current notifier receive
     * its notifyViewChanged calls.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Made current first so the registration inside init_ lands on this instance's notifier;
        // the returned previous notifier is put back once the base onCreate has run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before the base onCreate, so mList is already filled from the intent when the base
        // class starts.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored; it still notifies through the field, so
        // onViewChanged runs here, after the base onCreate has finished.
        setContentView(R.layout.activity_zxg_edit);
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
        // Notifies after the view tree is in place so the lookups in onViewChanged can find the
        // views; every overload does the same, so each new content view rebinds the fields and
        // calls initView again.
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
        // A view whose id is missing from the layout comes back null; the checks below then leave
        // it without a click listener.
        view_titleBar_left = ((TextView) hasViews.internalFindViewById(R.id.view_titleBar_left));
        tv_select_all = ((TextView) hasViews.internalFindViewById(R.id.tv_select_all));
        tv_delete = ((TextView) hasViews.internalFindViewById(R.id.tv_delete));
        recycler_view = ((RecyclerView) hasViews.internalFindViewById(R.id.recycler_view));
        if (tv_select_all!= null) {
            tv_select_all.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ZXGEditActivity_.this.tv_select_all();
                }
            });
        }
        if (tv_delete!= null) {
            tv_delete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    ZXGEditActivity_.this.tv_delete();
                }
            });
        }
        // Last, so initView sees the bound fields and the click listeners already set.
        initView();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // With no extras, or no mList key, mList keeps whatever value it already had.
        if (extras_!= null) {
            if (extras_.containsKey(M_LIST_EXTRA)) {
                // The cast is unchecked: whatever Serializable was stored under the key is taken
                // as ArrayList<StockEntity>.
                mList = ((ArrayList<StockEntity>) extras_.getSerializable(M_LIST_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads the extras so mList follows a newly set intent; a new intent without the key
        // leaves the old list in place.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        /**
         * At most one of these is set, by the fragment constructors; startForResult uses it so the
         * result is delivered to that fragment.
         */
        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ZXGEditActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The intent is built against the fragment's activity.
            super(fragment.getActivity(), ZXGEditActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ZXGEditActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    // A plain Context cannot receive a result, so the screen is started without
                    // one and requestCode goes unused.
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

        /**
         * Stores the list under M_LIST_EXTRA and returns the builder for chaining; ArrayList is
         * Serializable, which lets injectExtras_ read it back.
         */
        public IntentBuilder_ mList(ArrayList<StockEntity> mList) {
            return super.extra(M_LIST_EXTRA, mList);
        }
    }

}
