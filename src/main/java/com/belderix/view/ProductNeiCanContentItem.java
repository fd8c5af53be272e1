/*
 * A list row for one topic that shows its title and time and greys the title once it has been
 * read. setData takes the topic and a product id, and fills in the read flag from
 * IsArticleReadUtil when the topic doesn't already carry it. A tap marks an unread topic as read,
 * stores that, greys the title and opens the detail activity with the topic's url, id and share
 * data plus the stored pid. The TextView fields are filled in by the ProductNeiCanContentItem_
 * subclass after inflation.
 */
package com.belderix.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.NeiCanTopicEntity;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.DateUtils;
import com.belderix.utils.IsArticleReadUtil;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.product_neican_content_item)
public class ProductNeiCanContentItem extends LinearLayout {

    @ViewById
    TextView itemTitle;
    @ViewById
    TextView itemTime;

    /**
     * Null until setData gets a non-null topic; until then taps do nothing.
     */
    NeiCanTopicEntity entity;

    /**
     * Stored only so a tap can pass it to the detail activity.
     */
    long pid;

    public ProductNeiCanContentItem(Context context) {
        this(context, null);
    }

    public ProductNeiCanContentItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductNeiCanContentItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(LinearLayout.VERTICAL);
        setOnClickListener(v -> {
            if (entity != null) {
                if (!entity.hasRead()) {
                    setHasRead();
                }
                // getContext() is cast to Activity, so the row must be built with an Activity
                // context or a tap throws ClassCastException.
                ActivityUtil.goProductNeiCanDetailActivity((Activity) getContext(), entity.getUrl(), pid, entity.getId(), entity.getShare(), false);
            }
        });
    }

    public void setData(long pid, NeiCanTopicEntity entity) {
        // A null topic leaves the earlier topic, pid and text as they were.
        if (entity != null) {
            this.pid = pid;
            // The read state is looked up on every bind unless the entity already carries it as
            // read.
            if (!entity.hasRead()) {
                entity.setHasRead(isRead(entity.getId()));
            }
            this.entity = entity;
            // itemTitle and itemTime are null until inflation and binding are done, so setData
            // must come after that.
            itemTitle.setText(entity.getTitle());
            itemTime.setText(DateUtils.getSectionByTime(entity.getC_time()));
            if (entity.hasRead()) {
                itemTitle.setTextColor(Color.GRAY);
            } else {
                // Unread titles get a dark grey and read ones plain grey, so a recycled row always
                // ends up in the right color.
                itemTitle.setTextColor(0xFF333333);
            }
        }
    }

    public boolean isRead(long topicId) {
        // The topic id as a decimal string is the key for the read store, matching the key
        // addToRead uses.
        return IsArticleReadUtil.isRead(String.valueOf(topicId));
    }

    private void setHasRead() {
        // Stores the topic under its id with its creation time, then greys the title and sets the
        // flag, so the next setData sees it as read without a lookup.
        IsArticleReadUtil.addToRead(String.valueOf(entity.getId()), entity.getC_time());
        itemTitle.setTextColor(Color.GRAY);
        entity.setHasRead(true);
    }
}
