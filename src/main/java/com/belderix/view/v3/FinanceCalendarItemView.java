/*
 * One calendar event row: a title, a description with all whitespace removed, an optional bordered
 * tip badge and a row of star icons, where tapping the row opens the event's URL in a news detail
 * screen. The click target is read from the entity stored by the most recent setData call.
 */
package com.belderix.view.v3;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.FinanceCalendarEntity;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.ScreenUtil;
import com.belderix.utils.StringUtils;
import com.belderix.view.BorderTextView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.finance_calendar_item)
public class FinanceCalendarItemView extends RelativeLayout {
    @ViewById
    TextView itemTitle;

    @ViewById
    LinearLayout ratingContainer;

    @ViewById
    TextView itemContent;

    @ViewById
    BorderTextView itemTip;

    /**
     * Read by the click listener at the moment of the click; it is null until the first setData,
     * and a click before that does nothing.
     */
    private FinanceCalendarEntity.DatesBean.ContentsBean entity;

    public FinanceCalendarItemView(Context context) {
        this(context, null, 0);
    }

    public FinanceCalendarItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FinanceCalendarItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The listener is registered once and reads the field each time, so later setData calls
        // change the target URL without re-registering; the context must be an Activity for this
        // cast to succeed.
        setOnClickListener(v -> {
            if (entity != null) {
                ActivityUtil.goNewsDetailV2((Activity) getContext(), "详情", entity.getUrl());
            }
        });
    }

    @AfterViews
    void initViews() {
        // Stroke width is density cast to int, so 2.75 gives 2 px, with 8dp corners;
        // applyBackground comes last in the chain.
        itemTip.setStroke((int) ScreenUtil.getScreenDensity(), Color.parseColor("#e2e2e2"))
                .setCornerRadius(8 * ScreenUtil.getScreenDensity())
                .applyBackground();

    }


    public void setData(FinanceCalendarEntity.DatesBean.ContentsBean entity) {
        this.entity = entity;
        itemTitle.setText(StringUtils.returnStr(entity.getTitle()));

        //去掉空格和换行
        itemContent.setText(StringUtils.returnStr(entity.getDesc()).replaceAll("\\s", ""));

        // GONE rather than INVISIBLE, so when isIcon is false the badge frees its space in the
        // row.
        itemTip.setVisibility(entity.isIcon() ? VISIBLE : GONE);


        // Removes every child but the last one; with 4 children, i runs 2, 1, 0, and only the
        // child that was at index 3 remains.
        for (int i = ratingContainer.getChildCount() - 2; i >= 0; i--) {
            ratingContainer.removeViewAt(i);
        }
        // A star count of 0 or less adds no stars; each star is 11dp square with a 2dp gap on its
        // right.
        for (int i = 0; i < entity.getStar(); i++) {

            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(R.drawable.rating_star);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (11 * ScreenUtil.getScreenDensity()), (int) (11 * ScreenUtil.getScreenDensity()));
            params.setMargins(0, 0, (int) (2 * ScreenUtil.getScreenDensity()), 0);

            imageView.setLayoutParams(params);
            // Inserting at childCount - 1 keeps each new star ahead of the kept last child, so
            // with 3 stars the order is star, star, star, then that child.
            ratingContainer.addView(imageView, ratingContainer.getChildCount() - 1);
        }


    }
}
