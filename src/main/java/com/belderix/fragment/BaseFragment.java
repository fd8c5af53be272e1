/*
 * Base class for the app's fragments, tied to an RxLifecycle fragment so subclasses can bind
 * requests to it. onAttach keeps the host activity, and onCreate reads the screen metrics, builds
 * a FragmentHelper and then calls initVar to copy the helper's model map, message proxy and
 * control into fields. Those fields stay null until onCreate has run. onResume and onPause flip a
 * custom hidden flag and report page start and end to MobclickAgent under the subclass's simple
 * name. addFragment and showFragment swap child fragments in R.id.container, hiding the last one
 * shown and recording the new one in lastFragment.
 */
package com.belderix.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;

import com.orhanobut.logger.Logger;
import com.belderix.R;
import com.belderix.base.IActivityFragment;
import com.belderix.base.ModelMap;
import com.belderix.base.control.BaseControl;
import com.belderix.base.handler.AsyFragmentHandler;
import com.belderix.base.proxy.MessageProxy;
import com.belderix.base.proxyhelper.FragmentHelper;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment<T extends BaseControl>
        extends RxFragment
        implements IActivityFragment{

    protected Fragment lastFragment;
    protected Activity mActivity;
    private FragmentHelper mHelper;
    protected ModelMap mModel;
    protected T mControl;
    public float dp;
    public int screenW;
    public int screenH;
    public boolean isLoading;
    /**
     * 自定义的hidden状态,onResume时为false,onPause时为true,也可通过hidden()手动设置
     */
    private boolean isHiddenCustom = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context must be an Activity, or this cast throws ClassCastException.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dp = getResources().getDisplayMetrics().density;
        screenW = getResources().getDisplayMetrics().widthPixels;
        screenH = getResources().getDisplayMetrics().heightPixels;
        // The helper must exist before initVar, which reads all its values from it.
        mHelper = new FragmentHelper(this, new AsyFragmentHandler(this));
        mHelper.onCreate();
        initVar();
    }

    @Override
    public void onResume() {
        super.onResume();
        isHiddenCustom = false;
        Logger.i("Current Fragment--->" + getClass().getSimpleName());
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        isHiddenCustom = true;
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    public void initVar() {
        mModel = mHelper.getModelMap();
        messageProxy = mHelper.getMessageProxy();
        // The cast to T is unchecked because of erasure, so a control of the wrong type fails only
        // where a subclass uses it as T.
        mControl = (T) mHelper.getCurrentRontrol();
    }

    protected MessageProxy messageProxy;

    /**
     * Callback the control sends when the network is down or the host unknown; no-op by default.
     */
    public void onNetWorkError() {
    }

    @Deprecated
    public void onHttpError(boolean isNet, String methodName, int errorType, String msg) {

    }

    /**
     * A null fragment is ignored. Otherwise the previous child is hidden and the new one is added
     * in the same transaction. The layout must contain R.id.container.
     */
    protected void addFragment(Fragment fragment, String tag) {
        if (fragment != null) {
            FragmentTransaction tf = getChildFragmentManager().beginTransaction();
            if (lastFragment != null) {
                tf.hide(lastFragment);
            }
            tf.add(R.id.container, fragment, tag).commit();
            lastFragment = fragment;
        }
    }

    /**
     * Unlike addFragment this only shows, so the fragment must already have been added to the
     * child manager.
     */
    protected void showFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction tf = getChildFragmentManager().beginTransaction();
            if (lastFragment != null) {
                tf.hide(lastFragment);
            }
            tf.show(fragment).commit();
            lastFragment = fragment;
        }
    }

    private DisplayMetrics dm;

    /**
     * The metrics are fetched once and cached for every later call.
     */
    protected DisplayMetrics getDM() {
        if (dm == null) {
            dm = getResources().getDisplayMetrics();
        }
        return dm;
    }

    protected float getDensity() {
        return getDM().density;
    }

    public boolean isHiddenCustom() {
        return isHiddenCustom;
    }

    /**
     * The next onResume or onPause overwrites a value set here.
     */
    public void hidden(boolean isHiddenCustom) {
        this.isHiddenCustom = isHiddenCustom;
    }
}
