/*
 * Binds the views of the user info screen onto fields of UserPageInfoActivity and then runs its
 * initViews, using the AndroidAnnotations notifier pattern. During onCreate this class's own
 * notifier is made the current one, so that registering itself as a listener attaches to it, and
 * the previous notifier is restored after super.onCreate. The layout is set after that, and each
 * setContentView overload fires the notifier, which calls onViewChanged to look up every view by
 * id before initViews runs.
 */
package com.belderix.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.view.CircleImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserPageInfoActivity_
    extends UserPageInfoActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listener registration in the next step goes to whichever notifier is current, so the
        // swap must come first and the restore only after super.onCreate has run.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_user_page_info);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the content is set lets the lookups in onViewChanged find the new
        // layout's views; setting content again rebinds every field and reruns initViews.
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a view of the wrong type only fails at the explicit cast in
        // onViewChanged.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        certificationText = ((TextView) hasViews.internalFindViewById(R.id.user_page_info_certification));
        contextLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.user_page_info_context_layout));
        nameText = ((TextView) hasViews.internalFindViewById(R.id.user_page_info_name));
        certificationIcon = ((ImageView) hasViews.internalFindViewById(R.id.user_page_info_certification_v));
        sexLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.user_page_info_sex_layout));
        tagText = ((TextView) hasViews.internalFindViewById(R.id.user_page_info_tag));
        headerImage = ((CircleImageView) hasViews.internalFindViewById(R.id.user_page_info_header));
        certificationLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.user_page_info_certification_layout));
        experienceLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.user_page_info_experience_layout));
        experienceText = ((TextView) hasViews.internalFindViewById(R.id.user_page_info_experience));
        contextText = ((TextView) hasViews.internalFindViewById(R.id.user_page_info_context));
        sexText = ((TextView) hasViews.internalFindViewById(R.id.user_page_info_sex));
        // Runs last so that initViews sees all twelve fields already assigned; an id not found in
        // the layout leaves its field null.
        initViews();
    }

}
