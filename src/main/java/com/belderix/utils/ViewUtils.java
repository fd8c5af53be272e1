/*
 * Builds the placeholder shown when a list has no rows, and picks text colours from the sign of a
 * number. createEmptyView is the one builder; getEmptyView, getListNullView and createHintView
 * call it with the same arguments. getProfitColorHex reads the number through NumberUtil, and
 * getProfitColor and getTextColorByTxt wrap that hex in a ColorStateList. Their Context argument
 * is not used.
 */
package com.belderix.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Placeholder views for empty lists and the colours of gains and losses (red up, green down, as
 * on Chinese markets).
 */
public class ViewUtils {
    private static final String RISE = "#FD4E4E";
    private static final String FALL = "#0DE091";
    private static final String FLAT = "#999999";

    /**
     * A column on the given background colour: topPadding pixels of space, the icon when iconRes
     * is not 0, then the tip text.
     */
    public static View createEmptyView(Context context, int bgColorRes, int topPadding, int iconRes, String tip) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        // bgColorRes is a colour resource id, resolved here. topPadding is already in pixels and
        // is applied as given.
        layout.setBackgroundColor(ContextCompat.getColor(context, bgColorRes));
        layout.setPadding(0, topPadding, 0, 0);
        if (iconRes != 0) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(iconRes);
            layout.addView(icon);
        }
        TextView text = new TextView(context);
        text.setText(tip);
        text.setTextColor(Color.parseColor(FLAT));
        text.setGravity(Gravity.CENTER);
        // 15dp turned into pixels, e.g. 45 px at density 3, as the gap between the icon and the
        // tip.
        text.setPadding(0, (int) (15 * context.getResources().getDisplayMetrics().density), 0, 0);
        layout.addView(text);
        return layout;
    }

    public static View getEmptyView(Context context, int bgColorRes, int topPadding, int iconRes, String tip) {
        return createEmptyView(context, bgColorRes, topPadding, iconRes, tip);
    }

    public static View getListNullView(Context context, int bgColorRes, int topPadding, int iconRes, String tip) {
        return createEmptyView(context, bgColorRes, topPadding, iconRes, tip);
    }

    public static View createHintView(Context context, int bgColorRes, int topPadding, int iconRes, String tip) {
        return createEmptyView(context, bgColorRes, topPadding, iconRes, tip);
    }

    /** "#FD4E4E" for a gain, "#0DE091" for a loss ("-..."), grey for zero or no number. */
    public static String getProfitColorHex(String value) {
        double v = NumberUtil.StringWithPercentToDouble(value);
        // Exactly zero ends in FLAT, and so does NaN, because every comparison with NaN is false.
        return v > 0 ? RISE : (v < 0 ? FALL : FLAT);
    }

    /**
     * Every state of the returned list has the same colour, so pressed or disabled text looks the
     * same.
     */
    public static ColorStateList getProfitColor(Context context, String value) {
        return ColorStateList.valueOf(Color.parseColor(getProfitColorHex(value)));
    }

    public static ColorStateList getTextColorByTxt(Context context, String value) {
        return getProfitColor(context, value);
    }
}
