/*
 * Subclass of LookChinaMainView that inflates look_china_main_layout into itself, fills the
 * parent's view fields by id, connects click listeners to the parent's onClick and finally calls
 * initView. Control runs from the constructor to init_, which registers this instance on its own
 * notifier, then to onFinishInflate, which inflates once and notifies, and then to onViewChanged,
 * which does the binding. The static build methods call onFinishInflate before returning, so a
 * built view is ready to use; when the view is inflated from XML, the framework's own
 * onFinishInflate call does the same.
 */
package com.belderix.view.v3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.view.LookChinaLineView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LookChinaMainView_ extends LookChinaMainView implements HasViews, OnViewChangedListener {

    /**
     * Guards the inflate so repeated onFinishInflate calls add the layout's children only once.
     */
    private boolean alreadyInflated_ = false;

    /**
     * Only this instance is registered on this notifier, so notifyViewChanged reaches only this
     * view's onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public LookChinaMainView_(Context context) {
        super(context);
        init_();
    }

    public LookChinaMainView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public LookChinaMainView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    /**
     * Constructs the view and finishes inflation at once, so the returned view has its fields
     * bound and initView has already run.
     */
    public static LookChinaMainView build(Context context) {
        LookChinaMainView_ instance = new LookChinaMainView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflating with this as root attaches the layout's children directly to this
            // LinearLayout; the notifier call then triggers onViewChanged.
            inflate(getContext(), R.layout.look_china_main_layout, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // replaceNotifier returns the notifier it replaces; ours is swapped in only around the
        // registration, so this listener lands on our notifier and the previous one is put back
        // for other views.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    public static LookChinaMainView build(Context context, AttributeSet attrs) {
        LookChinaMainView_ instance = new LookChinaMainView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static LookChinaMainView build(Context context, AttributeSet attrs, int defStyleAttr) {
        LookChinaMainView_ instance = new LookChinaMainView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mainOpinion = ((LinearLayout) hasViews.internalFindViewById(R.id.mainOpinion));
        linerWeek = ((LinearLayout) hasViews.internalFindViewById(R.id.linerWeek));
        linerQuarter = ((LinearLayout) hasViews.internalFindViewById(R.id.linerQuarter));
        linerWeekGold = ((LinearLayout) hasViews.internalFindViewById(R.id.linerWeekGold));
        linerQuarterStock = ((LinearLayout) hasViews.internalFindViewById(R.id.linerQuarterStock));
        linerQuarterStock2 = ((LinearLayout) hasViews.internalFindViewById(R.id.linerQuarterStock2));
        linerQuarterStock3 = ((LinearLayout) hasViews.internalFindViewById(R.id.linerQuarterStock3));
        linerQuarterStock4 = ((LinearLayout) hasViews.internalFindViewById(R.id.linerQuarterStock4));
        lin = ((LinearLayout) hasViews.internalFindViewById(R.id.lin));
        goSampleStock = ((TextView) hasViews.internalFindViewById(R.id.goSampleStock));
        tvWeekStock = ((TextView) hasViews.internalFindViewById(R.id.tvWeekStock));
        tvQuarterStock = ((TextView) hasViews.internalFindViewById(R.id.tvQuarterStock));
        tvLookMore = ((TextView) hasViews.internalFindViewById(R.id.tvLookMore));
        tvQuarterOne = ((TextView) hasViews.internalFindViewById(R.id.tvQuarterOne));
        tvQuarterTwo = ((TextView) hasViews.internalFindViewById(R.id.tvQuarterTwo));
        tvQuarterThree = ((TextView) hasViews.internalFindViewById(R.id.tvQuarterThree));
        tvQuarterFour = ((TextView) hasViews.internalFindViewById(R.id.tvQuarterFour));
        tvUpDateTime = ((TextView) hasViews.internalFindViewById(R.id.tvUpDateTime));
        lookChinaLineView = ((LookChinaLineView) hasViews.internalFindViewById(R.id.lookChinaLineView));
        lineGold = hasViews.internalFindViewById(R.id.lineGold);
        lineWeek = hasViews.internalFindViewById(R.id.lineWeek);
        lineQuarter = hasViews.internalFindViewById(R.id.lineQuarter);
        titleBar = ((TitleBarV3) hasViews.internalFindViewById(R.id.titleBar));
        // tvWriteTeam has no field, so it is held in a local only to attach its listener.
        View view_tvWriteTeam = hasViews.internalFindViewById(R.id.tvWriteTeam);
        // Every listener forwards to the single onClick, which switches on the view id.
        if (goSampleStock != null) {
            goSampleStock.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    LookChinaMainView_.this.onClick(view);
                }
            });
        }
        if (tvWeekStock != null) {
            tvWeekStock.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    LookChinaMainView_.this.onClick(view);
                }
            });
        }
        if (tvQuarterStock != null) {
            tvQuarterStock.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    LookChinaMainView_.this.onClick(view);
                }
            });
        }
        if (view_tvWriteTeam != null) {
            view_tvWriteTeam.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    LookChinaMainView_.this.onClick(view);
                }
            });
        }
        if (tvLookMore != null) {
            tvLookMore.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    LookChinaMainView_.this.onClick(view);
                }
            });
        }
        if (tvQuarterOne != null) {
            tvQuarterOne.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    LookChinaMainView_.this.onClick(view);
                }
            });
        }
        if (tvQuarterTwo != null) {
            tvQuarterTwo.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    LookChinaMainView_.this.onClick(view);
                }
            });
        }
        if (tvQuarterThree != null) {
            tvQuarterThree.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    LookChinaMainView_.this.onClick(view);
                }
            });
        }
        if (tvQuarterFour != null) {
            tvQuarterFour.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    LookChinaMainView_.this.onClick(view);
                }
            });
        }
        // Runs last because initView uses the quarter tab fields bound above.
        initView();
    }
}
