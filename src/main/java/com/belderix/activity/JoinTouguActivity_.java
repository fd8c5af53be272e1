/*
 * Subclass of JoinTouguActivity that binds the input, clear icon and title bar once the layout is
 * set. Like the other activity subclasses, it registers on its own notifier during onCreate and
 * sets its layout afterwards, which triggers onViewChanged. There the clear icon's click goes to
 * clearInput, a text watcher on the input calls updateClearIcon after each change, and
 * setupTitleBar runs last.
 */
package com.belderix.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.view.TitleBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class JoinTouguActivity_ extends JoinTouguActivity implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

	private void registerNotifier(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Registration goes to the swapped-in notifier, so the listener is attached only to this
		// activity's own notifier.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
		registerNotifier(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		setContentView(R.layout.activity_join_tougu);
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		return ((T) findViewById(id));
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		clearIcon = ((ImageView) hasViews.internalFindViewById(R.id.join_tougu_clear_icon));
		// The same id is watched further down, so codeEditText and the watched view are one
		// widget.
		codeEditText = ((EditText) hasViews.internalFindViewById(R.id.join_tougu_code_num));
		titleBar = ((TitleBar) hasViews.internalFindViewById(R.id.belderix_titleBar));
		{
			// The clear icon is looked up again here to attach the click handler, and it gets none
			// if the layout lacks it.
			View view = hasViews.internalFindViewById(R.id.join_tougu_clear_icon);
			if (view != null) {
				view.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						clearInput();
					}
				});
			}
		}
		{
			// The watcher passes this captured view, not the Editable, so updateClearIcon reads
			// the length from the widget itself.
			final TextView view = ((TextView) hasViews.internalFindViewById(R.id.join_tougu_code_num));
			if (view != null) {
				view.addTextChangedListener(new TextWatcher() {

					@Override
					public void afterTextChanged(Editable s) {
						updateClearIcon(view);
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					}

					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
					}
				});
			}
		}
		// Runs after the fields are set, since it dereferences titleBar.
		setupTitleBar();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// The binding runs again on every setContentView call, which adds another watcher and
		// click handler each time.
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
