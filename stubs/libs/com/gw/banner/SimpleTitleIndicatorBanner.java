/*
 * Stand-in for the unserved com.gw.banner library: a SimpleIndicatorBanner that also shows the
 * title of the current item along its bottom edge. Only what the app calls is here.
 */
package com.gw.banner;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SimpleTitleIndicatorBanner<T, V extends View> extends SimpleIndicatorBanner<T, V> {
    private final TextView titleView;
    private List<String> titles = new ArrayList<>();

    public SimpleTitleIndicatorBanner(Context context) {
        this(context, null);
    }

    public SimpleTitleIndicatorBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        titleView = new TextView(context);
        titleView.setTextColor(0xFFFFFFFF);
        titleView.setTextSize(14);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setBackgroundColor(0x66000000);
        // The right padding leaves room for the dots, which sit over the same strip.
        titleView.setPadding((int) (10 * density), (int) (4 * density), (int) (60 * density), (int) (4 * density));
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        addView(titleView, 1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /** Sets the items and their titles; titles.get(i) belongs to data.get(i). */
    public void a(List<T> data, List<String> titles) {
        this.titles = titles != null ? titles : new ArrayList<String>();
        setData(data);
    }

    @Override
    void onItemShown(int position) {
        String title = position >= 0 && position < titles.size() ? titles.get(position) : null;
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }
}
