/*
 * Shows a three-year EPS forecast block: a header in two text sizes with the previous, current and
 * next year, and a list of rows filled from string lists. When there is no data it shows an
 * empty-state text instead. AndroidAnnotations binds the @ViewById fields from prediction_view and
 * then calls initView, so setData must only be called after binding.
 */
package com.belderix.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.utils.ScreenUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 三年EPS预测组件
 */
@EViewGroup(R.layout.prediction_view)
public class PredictionView extends LinearLayout {

    @ViewById
    TextView epsExpect;
    @ViewById
    RelativeLayout expParent;
    @ViewById
    LinearLayout expContent;
    @ViewById
    TextView expEmpty;


    public PredictionView(Context context) {
        this(context, null, 0);
    }

    public PredictionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PredictionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @AfterViews
    void initView() {
        //获取当前年份
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy", Locale.CHINA);
        // A four-digit year read from the device clock each time the views are bound.
        String thisYear = simpleDateFormat.format(Calendar.getInstance().getTime());

        //文字设置
        SpannableString spannableString = new SpannableString("三年EPS预测\n" + (Integer.parseInt(thisYear) - 1) + "/" + thisYear + "/" + (Integer.parseInt(thisYear) + 1));
        // The first 8 characters are the 7-character title plus the newline. Characters 8 to 22
        // are the 14-character Y-1/Y/Y+1 line for a four-digit year Y, so these bounds assume
        // four-digit years.
        spannableString.setSpan(new AbsoluteSizeSpan((int) (12*ScreenUtil.getScreenDensity())), 0, 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan((int) (10*ScreenUtil.getScreenDensity())), 8, 22, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        epsExpect.setText(spannableString);

    }

    public void setData(List<List<String>> data) {
        // Clearing first lets setData be called again without stacking rows from earlier calls.
        expContent.removeAllViews();
        if (data != null && data.size() > 0) {
            expEmpty.setVisibility(GONE);
            expParent.setVisibility(VISIBLE);
            expContent.setVisibility(VISIBLE);
            for (int i = 0; i < data.size(); i++) {
                // Each inner list needs at least five strings: index 0 is the row title, 1 to 3
                // are the three EPS values, and 4 is the last column.
                View expItemView = LayoutInflater.from(getContext()).inflate(R.layout.evaluation_expect_item, null);

                ((TextView) expItemView.findViewById(R.id.disTitle)).setText(data.get(i).get(0));
                ((TextView) expItemView.findViewById(R.id.eps1)).setText(data.get(i).get(1));
                ((TextView) expItemView.findViewById(R.id.eps2)).setText(data.get(i).get(2));
                ((TextView) expItemView.findViewById(R.id.eps3)).setText(data.get(i).get(3));
                ((TextView) expItemView.findViewById(R.id.expTitle)).setText(data.get(i).get(4));
                // The row is inflated without a parent, so it gets explicit params: full width (-1
                // is MATCH_PARENT) and 44dp high, using the density ScreenUtil reports.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, (int) (44*ScreenUtil.getScreenDensity()));
                expItemView.setLayoutParams(lp);
                expContent.addView(expItemView);
            }
        } else {
            // Null or empty data hides the list and its container and shows the empty text.
            expContent.setVisibility(GONE);
            expEmpty.setVisibility(VISIBLE);
            expParent.setVisibility(GONE);
        }
    }
}
