/*
 * Shows one quick-message entry: a date header or time column, the message text in read or unread
 * colours, and up to two image thumbnails. The annotated view fields are bound by the
 * QuickMsgItemView_ subclass after it inflates the layout, so setData and the click handlers need
 * those fields in place first. setData keeps the entity and syncs its read flag with
 * IsArticleReadUtil. Tapping the item marks it read, stores that, and toggles the text between
 * three lines and full length with an animated transition. Tapping an image opens a
 * PictureDialogFragment on the hosting FragmentActivity.
 */
package com.belderix.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.fragment.PictureDialogFragment;
import com.belderix.module.QuickMsgEntity;
import com.belderix.utils.DateUtils;
import com.belderix.utils.ImageLoader;
import com.belderix.utils.IsArticleReadUtil;
import com.transitionseverywhere.TransitionManager;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.quick_msg_item)
public class QuickMsgItemView extends LinearLayout {

    @ViewById TextView itemTime;
    @ViewById TextView quick_msg_date;
    @ViewById LinearLayout contentContainer;
    @ViewById LinearLayout lin;
    @ViewById TextView content;
    @ViewById ImageView iv;
    @ViewById ImageView img;
    @ViewById TextView ivDesc;
    @ViewById ConstraintLayout pictureContainer;

    /**
     * Colour for text that has been read; set per entity in setData and reused by the click
     * handler.
     */
    private int hasReadColor;
    private int normalColor;
    private QuickMsgEntity.DatesBean entity;

    public QuickMsgItemView(Context context) {
        this(context, null);
    }

    public QuickMsgItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickMsgItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Clicks do nothing until setData has stored an entity.
        setOnClickListener((View v) -> {
            if (entity != null) {
                if (!entity.hasRead()) {
                    setHasRead();
                    content.setTextColor(hasReadColor);
                    itemTime.setTextColor(0xFF333333);
                }
                // The transition starts before maxLines changes so that the resize is animated.
                TransitionManager.beginDelayedTransition(contentContainer);
                // Expansion state is kept on the entity, so rebinding the same entity restores it.
                entity.setExpanded(!entity.isExpanded());
                content.setMaxLines(entity.isExpanded() ? Integer.MAX_VALUE : 3);
            }
        });
    }

    public void setData(QuickMsgEntity.DatesBean entity) {
        if (entity != null) {
            // The read state is loaded from storage unless the entity is already flagged as read.
            if (!entity.hasRead()) {
                entity.setHasRead(isRead(entity.getId()));
            }
            this.entity = entity;
            // A non-zero d_time shows the date header and hides the lin block; zero shows lin
            // instead.
            if (entity.getD_time() != 0) {
                lin.setVisibility(View.GONE);
                quick_msg_date.setVisibility(View.VISIBLE);
            } else {
                lin.setVisibility(View.VISIBLE);
                quick_msg_date.setVisibility(View.GONE);
            }
            // The header text is the date as yyyy-MM-dd followed by DateUtils.getWeeks of that
            // same string; it is set even when the header is hidden.
            quick_msg_date.setText(DateUtils.getDateStr(entity.getD_time(), "yyyy-MM-dd") + " " + DateUtils.getWeeks(DateUtils.getDateStr(entity.getD_time(), "yyyy-MM-dd")));
            itemTime.setText(DateUtils.getDateStr(entity.getC_time(), "HH:mm"));
            content.setText(entity.getContent());

            // Important messages use red tones and others use greys; the read colour is the
            // lighter of each pair.
            normalColor = entity.isIs_important() ? 0xFFDE3031 : 0xFF333333;
            hasReadColor = entity.isIs_important() ? 0xFFFF9495 : 0xFF888888;
            content.setTextColor(entity.hasRead() ? hasReadColor : normalColor);
            itemTime.setTextColor(entity.hasRead() ? 0xFF888888 : 0xFF333333);
            content.setMaxLines(entity.isExpanded() ? Integer.MAX_VALUE : 3);

            // Layout by image count: none hides the container, one shows iv, two show iv and img,
            // and three or more show iv with ivDesc giving the total.
            if (entity.getImages() == null || entity.getImages().length == 0) {
                pictureContainer.setVisibility(View.GONE);
            } else {
                pictureContainer.setVisibility(View.VISIBLE);
                if (entity.getImages().length == 1) {
                    ImageLoader.getInstance().showImage(entity.getImages()[0], iv);
                    ivDesc.setVisibility(GONE);
                    img.setVisibility(GONE);
                } else if (entity.getImages().length == 2) {
                    img.setVisibility(VISIBLE);
                    ivDesc.setVisibility(GONE);
                    ImageLoader.getInstance().showImage(entity.getImages()[0], iv);
                    ImageLoader.getInstance().showImage(entity.getImages()[1], img);
                } else {
                    ImageLoader.getInstance().showImage(entity.getImages()[0], iv);
                    ivDesc.setVisibility(VISIBLE);
                    img.setVisibility(GONE);
                    ivDesc.setText("共" + entity.getImages().length + "张");
                }
            }
        }
    }

    public boolean isRead(long id) {
        return IsArticleReadUtil.isRead(String.valueOf(id));
    }

    private void setHasRead() {
        IsArticleReadUtil.addToRead(String.valueOf(entity.getId()), entity.getC_time());
        entity.setHasRead(true);
    }

    /**
     * The context must be a FragmentActivity or the cast throws; the dialog opens with all images
     * in their stored order.
     */
    @Click
    void iv() {
        PictureDialogFragment.newInstance(entity.getImages())
                .show(((FragmentActivity) getContext()).getSupportFragmentManager(), "PictureDialogFragment");
    }

    @Click
    void img() {
        // img is visible only when there are two images, so the two are swapped and the dialog
        // opens on the second one.
        String[] images = new String[]{entity.getImages()[1], entity.getImages()[0]};
        PictureDialogFragment.newInstance(images)
                .show(((FragmentActivity) getContext()).getSupportFragmentManager(), "PictureDialogFragment");
    }
}
