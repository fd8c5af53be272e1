/*
 * Subclass that does the view binding and click wiring declared by the annotations on
 * QADetailActivity. onCreate registers this instance as a view-change listener. setContentView
 * then inflates the layout and fires onViewChanged, which looks up each annotated field by id,
 * attaches the pay and answer click handlers, and only then calls initViews.
 */
package com.belderix.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belderix.R;
import com.belderix.view.CircleAngleTitleView;
import com.belderix.view.FloatButtonView;
import com.belderix.view.TitleBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QADetailActivity_ extends QADetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * One notifier per activity. Every setContentView override fires it, so each content change
     * rebinds the fields and runs initViews again.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The shared current notifier is swapped for this one while init_ registers the listener,
        // then the previous one is restored. This way registration lands only on this activity's
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so binding and initViews run only once the base
        // onCreate has finished.
        setContentView(R.layout.activity_qa_detail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's expected type decides T, and a wrong type fails only where
        // the result is used.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // titleBar is bound to belderix_titleBar and floatButton to ask_create_posts, ids that
        // differ from the field names.
        titleBar = ((TitleBar) hasViews.internalFindViewById(R.id.belderix_titleBar));
        refreshList = ((PullToRefreshListView) hasViews.internalFindViewById(R.id.refresh_list));
        errorServicesView = hasViews.internalFindViewById(R.id.error_services);
        floatButton = ((FloatButtonView) hasViews.internalFindViewById(R.id.ask_create_posts));
        answerButton = ((CircleAngleTitleView) hasViews.internalFindViewById(R.id.qa_detail_answer));
        lockText = ((TextView) hasViews.internalFindViewById(R.id.qa_detail_lock_text));
        errorNetworkView = hasViews.internalFindViewById(R.id.error_network);
        lockLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.qa_detail_lock_layout));
        questionLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.qa_detail_question));
        // The pay view is kept in no field. It only gets a listener that calls onPayClick, and is
        // skipped when the layout lacks it.
        View view_qa_detail_lock_pay_money = hasViews.internalFindViewById(R.id.qa_detail_lock_pay_money);
        if (view_qa_detail_lock_pay_money!= null) {
            view_qa_detail_lock_pay_money.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    QADetailActivity_.this.onPayClick();
                }

            }
            );
        }
        if (answerButton != null) {
            answerButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    QADetailActivity_.this.onAskClick();
                }

            }
            );
        }

        // Called last so that initViews sees every field already bound.
        initViews();
    }

}
