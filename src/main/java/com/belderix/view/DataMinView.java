/*
 * A vertical, horizontally centred cell that is a quarter of the screen width wide, meant as a
 * RecyclerView item. It shows the name of a DataEntity. When clicked, it opens industry analysis
 * with that entity's name and code. Layout inflation and binding of stockName are done by
 * DataMinView_.
 */
package com.belderix.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.v425.DataEntity;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.ScreenUtil;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_data_min)
public class DataMinView extends LinearLayout {

    /**
     * Bound by DataMinView_.onViewChanged after inflation; it stays null before then, so setData
     * must follow build.
     */
    @ViewById
    TextView stockName;
    private DataEntity entity;

    public DataMinView(Context context) {
        this(context, null);
    }

    public DataMinView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DataMinView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        float density = ScreenUtil.getScreenDensity();
        // Example: density 2 and width 1080 give (1080 − 120 + 0.5 + 36) / 4 = 249.125, cast to
        // 249 px.
        float imageWidth = (ScreenUtil.getScreenWidth() - 15 * density * 4 + 0.5F + 6 * density * (4 - 1)) / 4;
        setLayoutParams(new RecyclerView.LayoutParams((int) imageWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOnClickListener(v->{
            // Clicks do nothing until setData has stored an entity. The context must be an
            // Activity for the cast to hold.
            if (entity != null){
                ActivityUtil.goIndustryAnalysisActivity((Activity) getContext(), entity.getName(), entity.getCode());
            }
        });
    }

    /**
     * A null entity leaves the previous entity and text in place; returns this so calls can be
     * chained.
     */
    public DataMinView setData(DataEntity entity) {
        if (entity != null) {
            this.entity = entity;
            stockName.setText(entity.getName());
        }

        return this;
    }
}
