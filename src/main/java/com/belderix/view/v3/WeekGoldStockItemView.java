/*
 * Shows one weekly article row with a cover image, title and formatted date, and opens the
 * article's detail screen when tapped. setData fills the child views and returns the view for
 * chaining; the click reads the stored entity at tap time.
 */
package com.belderix.view.v3;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.v3.WeekGoldStockListEntity;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.DateUtils;
import com.belderix.utils.ImageLoader;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_week_gold_stock)
public class WeekGoldStockItemView extends RelativeLayout {
    @ViewById
    ImageView thumpsView;
    @ViewById
    TextView descView;
    @ViewById
    TextView timeView;
    @ViewById
    View line;

    /**
     * Last item passed to setData; while null, taps do nothing.
     */
    WeekGoldStockListEntity.ListBean entity;

    public WeekGoldStockItemView(Context context) {
        super(context);
    }

    public WeekGoldStockItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeekGoldStockItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @AfterViews
    void initView() {
        setOnClickListener(v -> {
            if (entity != null) {
                // The cast requires the view's context to be an Activity.
                ActivityUtil.goNewsDetailV3((Activity) getContext(), "详情", "http://webview.app.example/gold_articles",
                        true, true, entity.getId(), false);
            }

        });
    }

    public WeekGoldStockItemView setData(WeekGoldStockListEntity.ListBean item) {
        entity = item;
        // A null cover skips loading, leaving whatever image the view showed before.
        if (item.getCover() != null && thumpsView != null) {
            ImageLoader.getInstance().showImage(item.getCover(), thumpsView);
        }
        descView.setText(item.getTitle());
        // item must be non-null; its title and date are set without checks.
        timeView.setText(DateUtils.getDateStr(item.getDate(), "y-MM-d HH:mm:ss"));
        return this;
    }

    public void setLineVisible(boolean isVisible) {
        line.setVisibility(isVisible ? VISIBLE : GONE);
    }
}
