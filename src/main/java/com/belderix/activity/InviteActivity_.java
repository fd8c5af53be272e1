/*
 * Subclass of InviteActivity that binds its views and click handlers once the layout is set. It
 * registers itself on its own notifier during onCreate, then sets the invite layout, which
 * triggers onViewChanged. That method assigns five view fields, connects the copy-code and
 * share-link buttons, and calls initData last.
 */
package com.belderix.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belderix.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InviteActivity_ extends InviteActivity implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

	private void registerNotifier(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The own notifier is current only while super.onCreate runs, so registerNotifier attaches
		// this activity to it. The previous notifier is restored afterwards.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
		registerNotifier(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		setContentView(R.layout.activity_invite);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		return ((T) findViewById(id));
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// The fields are assigned before initData, whose request callbacks write into codeText,
		// qrCodeImage and inviteLayout.
		errorServicesLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.error_services));
		qrCodeImage = ((ImageView) hasViews.internalFindViewById(R.id.invite_share_qr_code));
		inviteLayout = ((ScrollView) hasViews.internalFindViewById(R.id.invite_layout));
		errorNetworkLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.error_network));
		codeText = ((TextView) hasViews.internalFindViewById(R.id.invite_share_code_tx));
		{
			View view = hasViews.internalFindViewById(R.id.invite_share_code_bt);
			// The handler is attached only when the layout contains this button. Without it,
			// copyInviteCode is unreachable.
			if (view != null) {
				view.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						copyInviteCode();
					}
				});
			}
		}
		{
			View view = hasViews.internalFindViewById(R.id.invite_share_link_bt);
			if (view != null) {
				view.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						share();
					}
				});
			}
		}
		// Runs last so the request starts only after every field and click handler is in place.
		initData();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Fires the binding for any setContentView variant, so setting content again repeats the
		// binding and the invite request.
		viewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		viewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		viewChangedNotifier_.notifyViewChanged(this);
	}

}
