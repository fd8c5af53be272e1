/*
 * Prepares the login screen. The optional "isBack" extra is copied into isBack before the base
 * onCreate runs. Inflating the layout notifies this instance's OnViewChangedNotifier, whose
 * callback binds the inputs, button, layout, GifView and two text views, attaches click handlers
 * that forward to the base methods, and ends with initViews. Every setContentView variant repeats
 * this. IntentBuilder_ writes the same key and chooses how the screen is started.
 */
package com.belderix.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.view.GifView;
import com.belderix.view.InputMethodRelativeLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of LoginActivity that injects its extras, sets R.layout.activity_login_v4 and binds its
 * views and listeners, then runs its @AfterViews methods. Intents and the manifest name this
 * class, not the base.
 */
public final class LoginActivity_
    extends LoginActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Written by IntentBuilder_.isBack and read by injectExtras_; for example, isBack(true) makes
     * the started screen's isBack true.
     */
    public static final String IS_BACK_EXTRA = "isBack";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier becomes the static current one, so the registration in init_
        // attaches to it; the old one is saved.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // isBack is filled before super.onCreate, so the base onCreate can already branch on it.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the earlier notifier so this activity stops collecting outside registrations.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflation here fires onViewChanged, which binds views and attaches the click handlers.
        setContentView(R.layout.activity_login_v4);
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
        // Each new layout is followed by a fresh binding, so fields and listeners always refer to
        // the views now shown; initViews runs again every time.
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
        // An id missing from the layout leaves its field null, and a view of a different class
        // throws ClassCastException.
        login_phone_num = ((EditText) hasViews.internalFindViewById(R.id.login_phone_num));
        login_password = ((EditText) hasViews.internalFindViewById(R.id.login_password));
        login_button = ((Button) hasViews.internalFindViewById(R.id.login_button));
        linBtn = ((InputMethodRelativeLayout) hasViews.internalFindViewById(R.id.linBtn));
        loginBgView = ((GifView) hasViews.internalFindViewById(R.id.loginBgView));
        agreementTv = ((TextView) hasViews.internalFindViewById(R.id.agreementTv));
        secretTv = ((TextView) hasViews.internalFindViewById(R.id.secretTv));
        // These three are looked up only to attach listeners and are never kept in fields.
        View view_view_titleBar_left = hasViews.internalFindViewById(R.id.view_titleBar_left);
        View view_login_forgot_pass = hasViews.internalFindViewById(R.id.login_forgot_pass);
        View view_tvRegister = hasViews.internalFindViewById(R.id.tvRegister);
        // Each listener is attached only when its view exists, so a layout without that id just
        // skips the click handler.
        if (view_view_titleBar_left!= null) {
            view_view_titleBar_left.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Forwards the click to the base class method of the same name.
                    LoginActivity_.this.view_titleBar_left();
                }
            });
        }
        // Tests the login_button field that was assigned above, rather than a separate lookup.
        if (login_button!= null) {
            login_button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    LoginActivity_.this.login_button();
                }
            });
        }
        if (view_login_forgot_pass!= null) {
            view_login_forgot_pass.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    LoginActivity_.this.login_forgot_pass();
                }
            });
        }
        if (view_tvRegister!= null) {
            view_tvRegister.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    LoginActivity_.this.tvRegister();
                }
            });
        }
        // Runs after the listeners are set, so any click listener initViews installs on the same
        // view replaces the one attached here.
        initViews();
    }

    private void injectExtras_() {
        // A null bundle leaves isBack at its default.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Without this check a missing key would read as false from getBoolean; with it the
            // field keeps its own default.
            if (extras_.containsKey(IS_BACK_EXTRA)) {
                isBack = extras_.getBoolean(IS_BACK_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // The new intent updates isBack only if it has the key; otherwise the previous value
        // stays.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, LoginActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's activity serves as the context, so the fragment must be attached.
            super(fragment.getActivity(), LoginActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), LoginActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Precedence is support fragment, platform fragment, Activity, then plain context; on
            // the fragment paths the result goes to the fragment. The support call passes no
            // options.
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
                        // A context that is not an Activity cannot take a result back, so
                        // requestCode is ignored here.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Uses the same context so a follow-up call such as a transition can be chained.
            return new PostActivityStarter(context);
        }

        public IntentBuilder_ isBack(boolean isBack) {
            // Returns this builder for chaining, storing the boolean under the key injectExtras_
            // reads.
            return super.extra(IS_BACK_EXTRA, isBack);
        }
    }

}
