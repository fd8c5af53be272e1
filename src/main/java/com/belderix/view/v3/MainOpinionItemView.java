/*
 * One tappable opinion row: setData keeps the article and shows its title rendered from HTML and
 * its description as plain text, and a tap anywhere on the row logs "viewpoint" and opens the
 * article's URL through ActivityUtil.goNewsDetailV3.
 */
package com.belderix.view.v3;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.v3.HomeOpinionEntity;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.main_opinion_item)
public class MainOpinionItemView extends LinearLayout {
    @ViewById
    TextView title;
    @ViewById
    TextView content;
    @ViewById
    View line;

    /**
     * Read at tap time, so a later setData changes where the row leads; while it is still null, a
     * tap does nothing.
     */
    private HomeOpinionEntity.Opinion entity;

    public MainOpinionItemView(Context context) {
        this(context, null, 0);
    }

    public MainOpinionItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainOpinionItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @AfterViews
    void initView() {
        setOnClickListener(v -> {
            if (entity == null) {
                return;
            }
            MobclickAgent.onEvent(getContext(), "viewpoint");
            ActivityUtil.goNewsDetailV3((Activity) getContext(), "观点", entity.getUrl(), true, false, -4, true);
        });
    }

    public void setLineVisible(boolean isVisible) {
        line.setVisibility(isVisible ? VISIBLE : GONE);
    }

    public void setData(HomeOpinionEntity.Opinion entity) {
        // A null article returns early, keeping the previous text and tap target.
        if (entity == null) {
            return;
        }
        this.entity = entity;
        // Html.fromHtml turns markup in the title into styled text, while the description shows
        // any tags literally.
        title.setText(Html.fromHtml(StringUtils.returnStr(entity.getTitle())));
        content.setText(StringUtils.returnStr(entity.getDesc()));
    }
}
