/*
 * Card for one event: setData copies the event's title, concept and image into the child views and
 * paints both texts and the border and text of the all label in one color. It also keeps the
 * product id, the event id and a clickable flag. A tap on the container opens the event screen for
 * that product and event, but only after a non-null event was set with clicking enabled.
 */
package com.belderix.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.ProductEventEntity;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.ImageLoader;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.event_item)
public class EventItemView extends LinearLayout {

    /**
     * EventItemView_ fills these once the layout is inflated; until then they are null, so setData
     * must not run earlier.
     */
    @ViewById
    ImageView bg;

    @ViewById
    TextView title;

    @ViewById
    TextView secondTitle;
    @ViewById
    BorderTextView all;
    private int normalColor = 0xffffffff;

    private ProductEventEntity.EventBean entity;

    private boolean isCanClick;
    private long pid;
    private long id;
    private String productName;

    public EventItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EventItemView(Context context) {
        this(context, null, 0);
    }

    public EventItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * A null entity returns at once and keeps whatever was shown and stored before, including the
     * click target.
     */
    public void setData(long pid, ProductEventEntity.EventBean entity,boolean isCanClick) {
        if (entity == null) {
            return;
        }
        int themeColor = normalColor;
        this.pid = pid;
        this.id = entity.getId();
        this.entity = entity;
        this.isCanClick = isCanClick;
        title.setText(entity.getTitle());
        title.setTextColor(themeColor);
        secondTitle.setText(entity.getConcept());
        secondTitle.setTextColor(themeColor);
        all.setStroke(1, themeColor).applyBackground();
        all.setTextColor(themeColor);
        ImageLoader.getInstance().showImage(entity.getImage(), bg);

    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    @Click
    void container() {
        // The cast requires the view to live in an Activity context; any other context throws
        // here.
        if (entity != null && isCanClick) {
            ActivityUtil.goEventChanceActivity((Activity) getContext(), pid, id);
        }
    }
}
