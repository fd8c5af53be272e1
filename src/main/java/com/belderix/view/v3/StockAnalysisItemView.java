/*
 * A news row that shows a title and a formatted time, and opens a detail screen for the stored
 * entity's URL when tapped. setData ignores null, otherwise it stores the entity and fills both
 * text views. A tap before any setData call does nothing, because entity is still null.
 */
package com.belderix.view.v3;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.StockPoolBasicEntity;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.DateUtils;
import com.belderix.utils.StringUtils;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * Description:公司动态条目
 */
@EViewGroup(R.layout.stock_analysis_item)
public class StockAnalysisItemView extends LinearLayout {
    @ViewById
    TextView content;
    @ViewById
    TextView time;
    /**
     * Kept so that the click listener set up in the constructor reads the latest item passed to
     * setData.
     */
    StockPoolBasicEntity.StockNewsBean entity;

    public StockAnalysisItemView(Context context) {
        this(context, null);
    }

    public StockAnalysisItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StockAnalysisItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnClickListener(view -> {
            if (entity != null) {
                // Casts the context to Activity, so the view must be created with an Activity
                // context or a click throws ClassCastException.
                ActivityUtil.goNewsDetailV2(((Activity) getContext()), "公司动态", entity.getUrl());
            }
        });
    }

    public void setData(StockPoolBasicEntity.StockNewsBean entity) {
        if (entity == null) {
            return;
        }
        this.entity = entity;
        content.setText(StringUtils.returnStr(entity.getTitle()));
        // The pattern shows a two-digit month and day followed by a 24-hour time with minutes;
        // there is no year.
        time.setText(DateUtils.getDateStr(entity.getTime(), "MM-dd HH:mm"));
    }

}
