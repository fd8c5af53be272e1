/*
 * Renders one list row for a FutureChanceEntity. AndroidAnnotations binds the @ViewById fields
 * before initViews runs, and initViews then sets the row's layout params, padding and click
 * handler. setData fills in the title, expected time and publish time, and rebuilds a wrapping row
 * of bordered tag labels. A click opens a web detail page for the stored entity's URL, so clicks
 * do nothing until setData has stored an entity.
 */
package com.belderix.view;

import android.app.Activity;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.belderix.R;
import com.belderix.module.FutureChanceEntity;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.DateUtils;
import com.belderix.utils.ScreenUtil;
import com.belderix.utils.Util;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_item_future_chance)
public class FutureChanceItemView extends ConstraintLayout {
    /**
     * Sizes are dp values turned into pixels once per instance by multiplying by screen density
     * and truncating, e.g. 9 dp at density 3.0 gives 27 px.
     */
    private final int hPadding = (int) (9 * ScreenUtil.getScreenDensity());
    private final int vPadding = (int) (2 * ScreenUtil.getScreenDensity());
    private final int hMargin = (int) (7 * ScreenUtil.getScreenDensity());
    private final float radius = 4 * ScreenUtil.getScreenDensity();
    private final int tagColor = 0xFF089FE6;
    private final int paddingLeft = (int) (15 * ScreenUtil.getScreenDensity());

    public FutureChanceItemView(Context context) {
        super(context);
    }

    public FutureChanceItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FutureChanceItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @ViewById
    TextView expectTimeView;

    @ViewById
    TextView titleView;

    @ViewById
    FlexboxLayout relateIndustryContainerView;

    @ViewById
    TextView publishTime;

    private FutureChanceEntity entity;


    @AfterViews
    void initViews() {
        // RecyclerView layout params make the row fill the list width and size its height to its
        // content.
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        // The listener reads the field at click time, so it uses whichever entity setData stored
        // last; the context must be an Activity or the cast throws.
        setOnClickListener(v -> {
            if (entity != null)
                ActivityUtil.goSpecialWebDetail((Activity) getContext(), "未来机会", entity.getUrl());
        });
        // setPadding replaces all four sides, so any padding from the layout is overridden and
        // only the left keeps a nonzero value.
        setPadding(paddingLeft, 0, 0, 0);
    }

    /**
     * A null entity is ignored, and the row keeps showing its previous data.
     */
    public void setData(FutureChanceEntity entity) {
        if (entity != null) {
            this.entity = entity;
            titleView.setText(entity.getName());
            expectTimeView.setText(entity.getExpect_time());
            publishTime.setText(DateUtils.getSectionByTime(entity.getP_date()) + "发布");
            // Clearing first matters when a row is rebound to another entity; otherwise the old
            // tags would stay beside the new ones.
            relateIndustryContainerView.removeAllViews();
            if (!Util.isEmpty(entity.getTags())) {
                String txt = null;
                for (int i = 0; i < entity.getTags().size(); i++) {
                    txt = entity.getTags().get(i);
                    // Null or empty tag strings are skipped, so the container can hold fewer views
                    // than the list has items.
                    if (!TextUtils.isEmpty(txt)) {
                        relateIndustryContainerView.addView(getTagView(txt));
                    }
                }
            }
        }
    }

    /**
     * 获取版块名的 textview
     *
     * @param txt
     * @return
     */
    public BorderTextView getTagView(String txt) {
        //biankuang
        BorderTextView tagView = new BorderTextView(getContext());
        tagView.setTextColor(tagColor);
        tagView.setTextSize(11);
        // Stroke width is one dp rounded to pixels: density 2.0 gives (int) 2.5 = 2 px. The stroke
        // uses the same color as the text.
        tagView
                .setCornerRadius(radius)
                .setStroke((int) (ScreenUtil.getScreenDensity() + 0.5f), tagColor)
                .applyBackground();
        tagView.setPadding(hPadding, vPadding, hPadding, vPadding);
        tagView.setText(txt);
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        // Only a right margin is set, so each tag, including the last, is followed by 7 dp of
        // space.
        layoutParams.rightMargin = hMargin;
        tagView.setLayoutParams(layoutParams);

        return tagView;
    }
}
