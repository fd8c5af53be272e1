/*
 * Supplies BaseHandler with an activity that counts as usable only while it still exists and is
 * neither finishing nor destroyed, and otherwise falls back to the application context.
 */
package com.belderix.base.handler;

import android.app.Activity;
import android.content.Context;

import com.belderix.MainApplication;

/**
 * Handler bound to an activity; it only hands out the activity until it starts finishing.
 */
public class AsyActivityHandler extends BaseHandler<Activity> {

	public AsyActivityHandler(Activity reference) {
		super(reference);
	}

	@Override
	public Context getContext() {
		Activity reference = this.checkAvailability();
		if (reference != null) {
			return reference;
		} else {
			// handleMessage stops at an unusable screen, so this fallback only serves other
			// callers of getContext.
			return MainApplication.getInstance();
		}
	}

	@Override
	protected Activity checkAvailability() {
		Activity reference = this.mReference.get();
		if (reference == null || reference.isFinishing() || reference.isDestroyed())
			reference = null;
		return reference;
	}
}
