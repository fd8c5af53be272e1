/*
 * Shows one industry news item as a vertical white block with horizontal padding. It fills the
 * time, source, title and body from a HotIndustryItemEntity and opens the news detail screen with
 * the entity's URL on tap.
 */
package com.belderix.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.HotIndustryItemEntity;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.DateUtils;
import com.belderix.utils.ScreenUtil;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_item_hot_industry)
public class HotIndustryItemView extends LinearLayout {


    @ViewById
    TextView timeHMView;
    @ViewById
    TextView sourceView;
    @ViewById
    TextView timeYMDView;
    @ViewById
    TextView titleView;
    @ViewById
    TextView contentView;
    @ViewById
    ImageView coverView;

    private HotIndustryItemEntity entity;

    public HotIndustryItemView(Context context) {
        this(context, null);
    }

    public HotIndustryItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotIndustryItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(0xFFFFFFFF);
        setOrientation(LinearLayout.VERTICAL);
        // Multiplies 15 by ScreenUtil's density and rounds half up to whole pixels; the same value
        // pads the left and right.
        int paddingH = (int) (15 * ScreenUtil.getScreenDensity() + 0.5f);
        setPadding(paddingH, 0, paddingH, 0);
        setOnClickListener(v -> {
            // Reads the entity saved by setData, and needs an Activity context for the cast.
            ActivityUtil.goNewsDetailV2((Activity) getContext(), "相关解析", entity.getUrl());
        });
    }

    public void setData(HotIndustryItemEntity entity) {
        // A null entity changes nothing.
        if (entity == null) {
            return;
        }
        this.entity = entity;
        // Formats the show time as "MM月dd日 HH:mm" and splits it on the single space. "03月05日
        // 09:30" yields the day part at index 0 and the clock time at index 1.
        String[] date = DateUtils.getDateStr(entity.getShowTimeToLong(), "MM月dd日 HH:mm").split(" ");
        timeHMView.setText(date[1]);
        sourceView.setText(entity.getSource());
        timeYMDView.setText(date[0]);
        titleView.setText(entity.getTitle());
        contentView.setText(entity.getBody());
    }
}
