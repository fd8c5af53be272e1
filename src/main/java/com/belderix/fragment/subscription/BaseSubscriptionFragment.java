/*
 * Base for subscription-flow fragments: on attach it casts the host to
 * BaseSubscriptionFragmentActivity, throwing ClassCastException for any other host, and keeps it
 * as the ISubscriptionFragment callback only when it implements that interface, otherwise leaving
 * it null.
 */
package com.belderix.fragment.subscription;

import android.app.Activity;

import com.belderix.activity.base.BaseSubscriptionFragmentActivity;
import com.belderix.base.control.BaseControl;
import com.belderix.fragment.BaseFragment;

/**
 * 带抽象类的Fragment
 */
public abstract class BaseSubscriptionFragment<T extends BaseControl> extends
		BaseFragment<T> {

	BaseSubscriptionFragmentActivity mActivity;
	protected ISubscriptionFragment iSubscriptionFragment;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = (BaseSubscriptionFragmentActivity) activity;
		if (activity instanceof ISubscriptionFragment) {
			iSubscriptionFragment = (ISubscriptionFragment) activity;
		}
	}

}
