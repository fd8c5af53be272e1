/*
 * Ties each activity's lifecycle to an ActivityHelper. onCreate builds the helper with an
 * AsyActivityHandler for this activity and copies out the model map, message proxy and control.
 * onStart, onRestart, onPause, onStop and onDestroy forward to the helper. onResume and onPause
 * also report the screen to MobclickAgent. Subclasses may use mModel, mControl and messageProxy
 * only after super.onCreate has returned.
 */
package com.belderix.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;

import com.belderix.base.IActivityFragment;
import com.belderix.base.ModelMap;
import com.belderix.base.control.BaseControl;
import com.belderix.base.handler.AsyActivityHandler;
import com.belderix.base.proxy.MessageProxy;
import com.belderix.base.proxyhelper.ActivityHelper;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * Base for activities that get a model, message proxy and typed control from an ActivityHelper
 * created in onCreate. The control's callbacks arrive as calls to public no-argument methods of
 * the subclass, on the main thread.
 */
public abstract class BaseActivity<T extends BaseControl> extends RxFragmentActivity
        implements IActivityFragment {

    /**
     * Source of the model, proxy and control; one per activity instance, made in onCreate.
     */
    private ActivityHelper mHelper;
    protected ModelMap mModel;
    protected T mControl;
    protected MessageProxy messageProxy;
    /**
     * Set by screens that host their own fragments.
     */
    protected boolean hasFragment;
    private DisplayMetrics dm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper must exist before the fields are read from it.
        mHelper = new ActivityHelper(this, new AsyActivityHandler(this));
        mHelper.onCreate();
        mModel = mHelper.getModelMap();
        messageProxy = mHelper.getMessageProxy();
        // Unchecked cast to the erased T. A control of the wrong class is not caught here, only
        // where a subclass first uses it as its concrete type.
        mControl = (T) mHelper.getCurrentRontrol();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mHelper.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mHelper.onReStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // The helper hears of pause after the analytics call, and of stop and destroy only after
        // the framework's own handling in super.
        mHelper.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mHelper.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHelper.onDestroy();
    }

    /**
     * Callback the control sends when the network is down or the host unknown; no-op by default.
     */
    public void onNetWorkError() {
    }

    /**
     * Cached on first use, so later configuration changes are not picked up.
     */
    protected DisplayMetrics getDM() {
        if (dm == null) {
            dm = getResources().getDisplayMetrics();
        }
        return dm;
    }
}
