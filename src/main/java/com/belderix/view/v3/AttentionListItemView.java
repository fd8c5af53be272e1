/*
 * List row showing an article's picture, description, bordered title and time section.
 * AndroidAnnotations fills the @ViewById fields from the layout and then runs initViews. setData
 * copies an entity into those views.
 */
package com.belderix.view.v3;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.v3.ArticleListEntity;
import com.belderix.utils.DateUtils;
import com.belderix.utils.ImageLoader;
import com.belderix.utils.ScreenUtil;
import com.belderix.utils.StringUtils;
import com.belderix.view.BorderTextView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.attention_list_item)
public class AttentionListItemView extends RelativeLayout {

    /**
     * Each field is matched to the layout id of the same name. The fields are null until binding,
     * so setData only works after it.
     */
    @ViewById
    ImageView ivPicture;
    @ViewById
    TextView tvContent;
    @ViewById
    BorderTextView tvName;
    @ViewById
    TextView tvTime;
    @ViewById
    ImageView contentTypeIcon;
    private ArticleListEntity.ListBean entity;

    public AttentionListItemView(Context context) {
        super(context);
    }

    public AttentionListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AttentionListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs after the views are bound. The border is 1 dp wide, cast to whole pixels, with an 8 dp
     * radius. For example, density 2.75 gives a 2 px stroke and a 22 px radius.
     */
    @AfterViews
    void initViews() {
        float density = ScreenUtil.getScreenDensity();
        tvName.setBgColor(Color.WHITE).setStroke((int) density, 0xFFE2E2E2).setCornerRadius(8 * density).applyBackground();
    }

    public void setData(ArticleListEntity.ListBean entity) {
        this.entity = entity;
        // A null entity leaves whatever the views showed before unchanged.
        if (entity != null) {
            tvContent.setText(StringUtils.returnStr(entity.getDesc()));
            tvName.setText(StringUtils.returnStr(entity.getTitle()));
            tvTime.setText(DateUtils.getSectionByTime(entity.getTime()));
            ImageLoader.getInstance().showImage(entity.getIllustration(), ivPicture);
        }
    }

}
