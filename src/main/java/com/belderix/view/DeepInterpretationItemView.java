/*
 * A list row that shows an article's tag, title, summary and date. Three known tag values each
 * pick a coloured border drawable for the tag. A click opens the news detail screen for the
 * entity's id. The child views are inflated and bound by DeepInterpretationItemView_, so setData
 * and setLineVisible only work after that.
 */
package com.belderix.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.v4.DeepInterpretationEntityBean;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.DateUtils;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_deep_interpretation)
public class DeepInterpretationItemView extends RelativeLayout {

    @ViewById
    TextView tvTag;
    @ViewById
    TextView descView;
    @ViewById
    TextView timeView;
    @ViewById
    TextView tvTitle;
    @ViewById
    TextView tvDesc;
    /**
     * A divider, shown or hidden by setLineVisible; GONE also removes the space it takes.
     */
    @ViewById
    View line;

    private DeepInterpretationEntityBean.ListBean entity;

    public DeepInterpretationItemView(Context context) {
        this(context, null);
    }

    public DeepInterpretationItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeepInterpretationItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(v -> {
            if (entity != null) {
                // Opens only once setData has stored an entity; the context must be an Activity.
                ActivityUtil.goNewsDetailV3((Activity) getContext(), "详情", "http://webview.example/gold_articles", true, true, entity.getId(), false);
            }
        });
    }

    public void setLineVisible(boolean isVisible) {
        line.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * A null entity changes nothing; returns this for chaining.
     */
    public DeepInterpretationItemView setData(DeepInterpretationEntityBean.ListBean entity) {
        if (entity != null) {
            this.entity = entity;
            String tag = entity.getTag();
            // Each of the three tag values maps to a blue, yellow or pink border drawable; any
            // other tag keeps whatever background tvTag already has.
            if ("主题研究".equals(tag)) {
                tvTag.setBackgroundResource(R.drawable.text_view_border_blue);
            } else if ("主题跟踪".equals(tag)) {
                tvTag.setBackgroundResource(R.drawable.text_view_border_yellow);
            } else if ("绩效回顾".equals(tag)) {
                tvTag.setBackgroundResource(R.drawable.text_view_border_pink);
            }
            tvTag.setText(tag);
            tvTitle.setText(entity.getTitle());
            tvDesc.setText(entity.getSummary());
            // The entity's date and the pattern "y-MM-d" are handed to DateUtils to build the
            // shown date text.
            timeView.setText(DateUtils.getDateStr(entity.getDate(), "y-MM-d"));
        }

        return this;
    }
}
