/*
 * Concrete subclass of LimitUpDistributeItemView that inflates its layout, binds the five child
 * fields and wires the "more" click. Each constructor calls init_, which registers this object
 * with its own notifier. When onFinishInflate runs, it inflates the layout and fires that
 * notifier, which calls onViewChanged to look up the children. The build factories construct and
 * then call onFinishInflate directly, so views made in code come back with their children already
 * bound.
 */
package com.belderix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.belderix.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LimitUpDistributeItemView_ extends LimitUpDistributeItemView implements HasViews, OnViewChangedListener
{

    /**
     * Guards onFinishInflate so a second call does not inflate the layout again or rebind the
     * children.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public LimitUpDistributeItemView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Use these factories rather than bare constructors; a constructor alone leaves every child
     * field null until onFinishInflate runs.
     */
    public static LimitUpDistributeItemView build(Context context) {
        LimitUpDistributeItemView_ instance_ = new LimitUpDistributeItemView_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.limit_up_distribute_item, this);
            // Runs onViewChanged on this object, filling the inherited child fields right after
            // the layout is added.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Temporarily installs this instance's notifier as the current one, so the register call
        // on the next line lands in it. The previous notifier is then put back so other views are
        // not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; a wrong id/type pairing fails only when the result is used.
        return ((T) findViewById(id));
    }

    public static LimitUpDistributeItemView build(Context context, AttributeSet attrs) {
        LimitUpDistributeItemView_ instance_ = new LimitUpDistributeItemView_(context, attrs);
        instance_.onFinishInflate();
        return instance_;
    }

    public static LimitUpDistributeItemView build(Context context, AttributeSet attrs, int defStyleAttr) {
        LimitUpDistributeItemView_ instance_ = new LimitUpDistributeItemView_(context, attrs, defStyleAttr);
        instance_.onFinishInflate();
        return instance_;
    }

    public LimitUpDistributeItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public LimitUpDistributeItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is by the id of the same name in limit_up_distribute_item; a missing id
        // leaves that field null.
        title = (TextView) hasViews.internalFindViewById(R.id.title);
        secondTitle = (TextView) hasViews.internalFindViewById(R.id.secondTitle);
        more = (TextView) hasViews.internalFindViewById(R.id.more);
        mUpDownDistributeView = (UpDownDistributeView) hasViews.internalFindViewById(R.id.mUpDownDistributeView);
        emptyTipView = (TextView) hasViews.internalFindViewById(R.id.emptyTipView);
        // Only wires the click when the layout has a "more" view; the click then runs the
        // inherited more().
        if (more != null) {
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LimitUpDistributeItemView_.this.more();
                }
            });
        }
    }

}
