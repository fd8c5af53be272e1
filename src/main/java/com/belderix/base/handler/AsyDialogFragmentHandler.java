/*
 * Handler bound to a DialogFragment that supplies the fragment's activity as Context while the
 * fragment is usable, and the application instance otherwise.
 */
package com.belderix.base.handler;

import android.content.Context;
import android.support.v4.app.DialogFragment;

import com.belderix.MainApplication;

public class AsyDialogFragmentHandler extends BaseHandler<DialogFragment> {

	public AsyDialogFragmentHandler(DialogFragment reference) {
		super(reference);
	}

	@Override
	public Context getContext() {
		DialogFragment reference = this.checkAvailability();
		if (reference != null) {
			return reference.getActivity();
		} else {
			return MainApplication.getInstance();
		}
	}

	@Override
	protected DialogFragment checkAvailability() {
		DialogFragment reference = this.mReference.get();
		// An empty reference, a fragment being removed, a missing activity or a finishing activity
		// each count as unusable and yield null, which getContext turns into the application
		// fallback.
		if (reference == null || reference.isRemoving() || reference.getActivity() == null
				|| reference.getActivity().isFinishing())
			reference = null;
		return reference;
	}
}
