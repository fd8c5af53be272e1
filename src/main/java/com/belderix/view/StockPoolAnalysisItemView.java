/*
 * Shows one article entry of three kinds (opinion, analysis or news), with its time, its text and,
 * for analysis, a row of star icons. Each setData call resets the view to folded, so reusing it
 * for another article starts at three lines with a down arrow. Tapping the text of an opinion or
 * analysis entry switches between three lines and full length. Tapping a news entry, which always
 * shows its full title, opens its URL.
 */
package com.belderix.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.StockPoolDetailEntity;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.DateUtils;
import com.belderix.utils.ScreenUtil;
import com.belderix.utils.StringUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.analysis_item)
public class StockPoolAnalysisItemView extends RelativeLayout {

    @ViewById
    BorderTextView content;
    @ViewById
    TextView itemTime;
    @ViewById
    TextView itemVerticalLine;
    @ViewById
    LinearLayout itemStars;
    public final static int TYPE_OPINION = 1;
    public final static int TYPE_ANALYSIS = 2;
    public final static int TYPE_NEWS = 3;
    /**
     * One of the TYPE_ constants. With any other value setData sets no text, and a tap takes the
     * URL branch.
     */
    private int type;
    private StockPoolDetailEntity.Article entity;
    /**
     * True while opinion or analysis text is limited to three lines.
     */
    private boolean isFolder = true;

    @AfterViews
    void initViews() {
        content.setCornerRadius(15).setBgColor(0xff1f2933).applyBackground();
        // Runs on every layout pass. It keeps the side line 30 dp taller than the content, for
        // example 120 px of content at density 2 gives a 180 px line; as setHeight asks for
        // another layout pass, it is called only when the height changes.
        content.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            int height = (int) (content.getHeight() + 30*ScreenUtil.getScreenDensity());
            // getMinHeight is compared because TextView.setHeight sets both the minimum and
            // maximum height to the value.
            if (itemVerticalLine.getMinHeight() != height)
                itemVerticalLine.setHeight(height);
        });
    }

    public StockPoolAnalysisItemView(Context context) {
        this(context, null);
    }

    public StockPoolAnalysisItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StockPoolAnalysisItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(int type,StockPoolDetailEntity.Article entity) {
        // A null entity leaves whatever the view showed before.
        if(entity==null)
            return;
        this.entity = entity;
        this.type = type;
        itemTime.setText(DateUtils.getDateStr(entity.getTime(),"yy/MM/dd HH:mm"));
        // Stars are cleared for every type, so a view reused for opinion or news shows none from
        // an earlier analysis.
        itemStars.removeAllViews();
        isFolder = true;
        content.setMaxLines(3);
        content.setCompoundDrawablesWithIntrinsicBounds(0,0,0,R.drawable.analysis_arrow_down);
        if(type == TYPE_OPINION) {
            content.setText(StringUtils.returnStr(entity.getDesc()));
        } else if(type == TYPE_ANALYSIS) {
            content.setText(StringUtils.returnStr(entity.getDesc()));
            itemStars.removeAllViews();
            // For a star count of 3: a label plus three 10 dp icons, each with a 5 dp left margin;
            // at density 2 that is 20 px icons 10 px apart. A count of zero or less adds nothing.
            if(entity.getStar()>0) {
                TextView tv = new TextView(getContext());
                tv.setText("重要性:");
                tv.setTextColor(0xffa5a5a5);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                tv.setPadding(0,0,(int) (5* ScreenUtil.getScreenDensity()),0);
                itemStars.addView(tv);
                for (int i = 0; i < entity.getStar(); i++) {
                    ImageView iv = new ImageView(getContext());
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (10* ScreenUtil.getScreenDensity()),(int)(10*ScreenUtil.getScreenDensity()));
                    lp.setMargins((int) (5* ScreenUtil.getScreenDensity()), 0, 0, 0);
                    iv.setLayoutParams(lp);
                    iv.setScaleType(ImageView.ScaleType.FIT_XY);
                    iv.setImageResource(R.drawable.rating_star);
                    itemStars.addView(iv);
                }

            }
        } else if(type == TYPE_NEWS) {
            content.setText(StringUtils.returnStr(entity.getTitle()));
            // News is never folded: there is no line limit and the arrow set above is removed.
            content.setMaxLines(Integer.MAX_VALUE);
            content.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        }
    }

    @Click
    void content() {
        // When folded, the text expands and the arrow turns up; when expanded, it folds back to
        // three lines with the down arrow. The flag flips after both calls, so they read the old
        // state.
        if(type==TYPE_OPINION||type==TYPE_ANALYSIS) {
            content.setMaxLines(isFolder?Integer.MAX_VALUE:3);
            content.setCompoundDrawablesWithIntrinsicBounds(0,0,0,isFolder? R.drawable.analysis_arrow_up:R.drawable.analysis_arrow_down);
            isFolder = !isFolder;
        } else {
           // Reached for news or any other type; the context must be an Activity for the cast.
           if(entity!=null)
             ActivityUtil.goNewsDetailV2((Activity) getContext(), "公司动态", entity.getUrl());
        }
    }

}
