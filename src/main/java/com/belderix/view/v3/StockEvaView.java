/*
 * Shows a hexagon rating and the latest opinion text, with its time, from a StockPoolDetailEntity,
 * and opens an analysis list when opinion is clicked. setData sets the rating and, when an article
 * is present, its description and time. setId supplies the id that the click needs. StockEvaView_
 * binds the views and attaches the click handler.
 */
package com.belderix.view.v3;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.StockPoolDetailEntity;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.DateUtils;
import com.belderix.view.FolderTextView;
import com.belderix.view.HexagonRatingView;
import com.umeng.analytics.MobclickAgent;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.stock_eva)
public class StockEvaView extends LinearLayout {
    public StockEvaView(Context context) {
        this(context, null);
    }

    public StockEvaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @ViewById
    HexagonRatingView hexagonRatingView;
    @ViewById
    TextView opinion;
    @ViewById
    FolderTextView opinionContent;
    @ViewById
    TextView opinionTime;
    /**
     * Set only through setId; while it is null or empty, a click on opinion only records the
     * event.
     */
    private String id;

    public StockEvaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(StockPoolDetailEntity entity) {
        if (entity == null) {
            return;
        }
        hexagonRatingView.setValue(entity.getOverview());
        // Without an article, the opinion text and time keep their previous values.
        if (entity.getArticle() != null) {
            opinionContent.setText(entity.getArticle().getDesc());
            // The pattern gives a two-digit year, month and day followed by a 24-hour time with
            // minutes.
            opinionTime.setText(DateUtils.getDateStr(entity.getArticle().getTime(), "yy-MM-dd HH:mm"));
        }

    }

    public void setId(String id) {
        this.id = id;
    }

    @Click
    void opinion() {
        // Recorded on every click, before the id is checked.
        MobclickAgent.onEvent(getContext(), "stock_newPoint");
        if (!TextUtils.isEmpty(id)) {
            // Requires an Activity context; any other context throws ClassCastException here.
            ActivityUtil.goPoolAnalysisListActivity((Activity) getContext(), 1, id);
        }
    }
}
