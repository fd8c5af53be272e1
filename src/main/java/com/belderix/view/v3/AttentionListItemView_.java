/*
 * AndroidAnnotations subclass that binds AttentionListItemView's layout. Each constructor
 * registers this instance on its own notifier. onFinishInflate inflates the layout into the view
 * once and fires the notifier. That calls onViewChanged, which looks up each child by id, assigns
 * the fields and then runs initViews. The build methods run this whole sequence for views made in
 * code.
 */
package com.belderix.view.v3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.view.BorderTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AttentionListItemView_ extends AttentionListItemView
		implements HasViews, OnViewChangedListener {

	/**
	 * Ensures the layout is inflated only once, whether onFinishInflate is called by XML inflation
	 * or by build.
	 */
	private boolean alreadyInflated_ = false;
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public AttentionListItemView_(Context context) {
		super(context);
		init_();
	}

	public AttentionListItemView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init_();
	}

	public AttentionListItemView_(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init_();
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.attention_list_item, this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void init_() {
		// Swaps in this instance's notifier so the static register call attaches the listener to
		// it. The previous notifier is then restored so other views under construction are left as
		// they were.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	/**
	 * A view created with new is never inflated. build calls onFinishInflate itself so the
	 * children exist and the fields are bound.
	 */
	public static AttentionListItemView build(Context context) {
		AttentionListItemView_ instance = new AttentionListItemView_(context);
		instance.onFinishInflate();
		return instance;
	}

	public static AttentionListItemView build(Context context,
			AttributeSet attrs) {
		AttentionListItemView_ instance = new AttentionListItemView_(context, attrs);
		instance.onFinishInflate();
		return instance;
	}

	public static AttentionListItemView build(Context context,
			AttributeSet attrs, int defStyle) {
		AttentionListItemView_ instance = new AttentionListItemView_(context, attrs, defStyle);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// The casts fail if the layout puts a different view type under one of these ids.
		ivPicture = (ImageView) hasViews.internalFindViewById(R.id.ivPicture);
        tvContent = (TextView) hasViews.internalFindViewById(R.id.tvContent);
        tvName = (BorderTextView) hasViews.internalFindViewById(R.id.tvName);
        tvTime = (TextView) hasViews.internalFindViewById(R.id.tvTime);
        contentTypeIcon = (ImageView) hasViews.internalFindViewById(R.id.contentTypeIcon);
        // Called only after all fields are assigned, because initViews uses tvName.
        initViews();
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		// Unchecked cast: the caller's target type decides T.
		return (T) findViewById(id);
	}

}
