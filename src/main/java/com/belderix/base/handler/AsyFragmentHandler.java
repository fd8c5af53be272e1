/*
 * Supplies BaseHandler with a support fragment that counts as usable only while it is not being
 * removed and its host activity exists and is not finishing; getContext returns that host, or the
 * application context once the fragment is unusable.
 */
package com.belderix.base.handler;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.belderix.MainApplication;

/**
 * Handler bound to a support Fragment; it only hands out the fragment while its host activity is
 * alive.
 */
public class AsyFragmentHandler extends BaseHandler<Fragment> {

	public AsyFragmentHandler(Fragment reference) {
		super(reference);
	}

	@Override
	public Context getContext() {
		Fragment reference = this.checkAvailability();
		if (reference != null) {
			return reference.getActivity();
		} else {
			return MainApplication.getInstance();
		}
	}

	@Override
	protected Fragment checkAvailability() {
		Fragment reference = this.mReference.get();
		if (reference == null || reference.isRemoving() || reference.getActivity() == null
				|| reference.getActivity().isFinishing())
			reference = null;
		return reference;
	}
}
