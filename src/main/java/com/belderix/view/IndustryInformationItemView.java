/*
 * A list row that shows an item's title and creation time and opens its URL in a detail screen
 * when tapped. The annotated fields are bound first and initView runs once they are found; setData
 * can be called again to rebind the row.
 */
package com.belderix.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.IndustryInformationEntity;
import com.belderix.utils.ActivityUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.industry_information_item)
public class IndustryInformationItemView extends LinearLayout {
    public IndustryInformationItemView(Context context) {
        super(context);
    }

    public IndustryInformationItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndustryInformationItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @ViewById
    TextView title;
    @ViewById
    TextView time;

    private IndustryInformationEntity.DataBean entity;

    @AfterViews
    void initView(){
        // Full width and wrap-content height, given as RecyclerView item params.
        setLayoutParams(new RecyclerView.LayoutParams(-1,-2));

        // Taps before setData do nothing, and the context must be an Activity for the cast.
        setOnClickListener(v -> {
            if (entity != null) {
                //详情
                ActivityUtil.goNewsDetailV3((Activity) getContext(), "详情",entity.getUrl(), true,false, -4, true);
            }
        });
    }

    public void setData(IndustryInformationEntity.DataBean entity) {
        // A null entity leaves both the displayed text and the click target unchanged.
        if (entity != null) {
            this.entity = entity;

            title.setText(entity.getTitle());
            time.setText(entity.getCreated_at());
        }
    }
}
