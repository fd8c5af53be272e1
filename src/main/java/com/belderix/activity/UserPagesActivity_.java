/*
 * Binds UserPagesActivity's header views by id, attaches its four click handlers and then calls
 * initViews. onCreate makes this class's notifier current while registering itself, restores the
 * previous one after super.onCreate and then sets the layout. Each setContentView overload fires
 * the notifier, so onViewChanged binds fields before initViews runs. onKeyDown adds a back-key
 * path for very old platform levels.
 */
package com.belderix.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.view.CircleAngleTitleView;
import com.belderix.view.CircleImageView;
import com.belderix.view.TitleBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserPagesActivity_
    extends UserPagesActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration attaches to the notifier current at that moment, so the swap comes before
        // it and the restore waits until super.onCreate has finished.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_user_pages);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after each content change rebinds all fields and handlers to the new view tree
        // and reruns initViews.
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Activity.onBackPressed arrived in API level 5, so below that a first (non-repeat) back
        // press calls it directly; the event still goes on to super in every case.
        if ((Build.VERSION.SDK_INT< 5)&& (keyCode == KeyEvent.KEYCODE_BACK)&& (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; a view of another type fails at the caller's explicit cast.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Ten fields are bound here; an id missing from the layout leaves its field null.
        subscribeCountText = ((TextView) hasViews.internalFindViewById(R.id.user_page_subscribe_count));
        proceedsCountText = ((TextView) hasViews.internalFindViewById(R.id.user_page_proceeds_count));
        titleBar = ((TitleBar) hasViews.internalFindViewById(R.id.belderix_titleBar));
        studioText = ((TextView) hasViews.internalFindViewById(R.id.user_page_studio_text));
        followButton = ((CircleAngleTitleView) hasViews.internalFindViewById(R.id.user_page_follow_ta));
        usernameText = ((TextView) hasViews.internalFindViewById(R.id.user_page_username));
        fansCountText = ((TextView) hasViews.internalFindViewById(R.id.user_page_fans_count));
        headerImage = ((CircleImageView) hasViews.internalFindViewById(R.id.user_page_header));
        unfollowButton = ((CircleAngleTitleView) hasViews.internalFindViewById(R.id.user_page_unfollow_ta));
        tagText = ((TextView) hasViews.internalFindViewById(R.id.user_page_tag));
        {
            // Each click target is looked up again and wired only if found, so a layout without
            // that id gets no handler instead of an exception.
            View view = hasViews.internalFindViewById(R.id.user_page_follow_ta);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UserPagesActivity_.this.onFollowClick();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.user_page_find_ta);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UserPagesActivity_.this.onFindTaClick();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.user_page_header);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UserPagesActivity_.this.onHeaderClick();
                    }
                });
            }
        }
        {
            // The whole studio row forwards to onStudioClick, which does nothing until an opinion
            // has loaded.
            View view = hasViews.internalFindViewById(R.id.user_page_studio_layout);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UserPagesActivity_.this.onStudioClick();
                    }
                });
            }
        }
        // Runs last so that initViews, and the requests it starts, see every bound field.
        initViews();
    }

}
