/*
 * Shows one calendar day: a formatted date label and a vertical list with one
 * FinanceCalendarItemView per content entry, rebuilt on each setData call.
 */
package com.belderix.view.v3;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.FinanceCalendarEntity;
import com.belderix.utils.DateUtils;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.finance_calendar_container_item)
public class FinanceCalendarItemContainerView extends LinearLayout {
    /**
     * Both fields are bound by the FinanceCalendarItemContainerView_ subclass and stay null until
     * its layout is inflated.
     */
    @ViewById
    TextView itemTime;

    @ViewById
    LinearLayout llContent;

    public FinanceCalendarItemContainerView(Context context) {
        super(context);
    }

    public FinanceCalendarItemContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FinanceCalendarItemContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(FinanceCalendarEntity.DatesBean entity) {
        // The pattern puts month and day on the first line and the weekday name on the second,
        // such as "03-15", a line break, then the day name; entity must be non-null.
        itemTime.setText(DateUtils.getDateStr(entity.getDate(), "MM-dd\nEEEE"));

        // Rows from the previous call are removed first, so a null contents list leaves the day
        // with no rows instead of stale ones.
        llContent.removeAllViews();

        if (entity.getContents() != null) {
            for (int i = 0; i < entity.getContents().size(); i++) {
                FinanceCalendarItemView itemView = FinanceCalendarItemView_.build(getContext());
                itemView.setData(entity.getContents().get(i));
                llContent.addView(itemView);
            }
        }
    }
}
