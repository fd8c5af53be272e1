/*
 * Activity that binds a title bar and three text views from activity_message_context and, once
 * they are bound, shows the intent's "title" extra in the title bar.
 */
package com.belderix.activity;

import android.widget.TextView;

import com.belderix.R;
import com.belderix.view.TitleBar;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_message_context)
public class MessageContextActivity
    extends BaseActivity
{

    @ViewById
    TitleBar titleBar;
    @ViewById
    TextView titleView;
    @ViewById
    TextView timeView;
    @ViewById
    TextView contextView;

    @AfterViews
    void initTitle() {
        // A missing "title" extra gives null here.
        titleBar.showTitle(getIntent().getStringExtra("title"));
    }
}
