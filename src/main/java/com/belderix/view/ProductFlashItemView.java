/*
 * One row of a flash-news list. It binds a FlashItemEntity to a time, a title clamped to three
 * lines and an optional first-image thumbnail. A tap on the row records the item as read through
 * IsArticleReadUtil, dims its text, and toggles expansion with an animated transition. Read and
 * expanded state live on the entity, so rebinding a row to the same entity restores both.
 * AndroidAnnotations fills the @ViewById fields after inflating product_flash_item, so they are
 * touched only at bind or tap time, never in the constructor.
 */
package com.belderix.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.fragment.PictureDialogFragment;
import com.belderix.module.ProductFlashEntity;
import com.belderix.utils.DateUtils;
import com.belderix.utils.ImageLoader;
import com.belderix.utils.IsArticleReadUtil;
import com.transitionseverywhere.TransitionManager;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.product_flash_item)
public class ProductFlashItemView extends LinearLayout {

    @ViewById
    TextView content;

    @ViewById
    ImageView iv;

    @ViewById
    TextView ivDesc;

    @ViewById
    TextView itemTime;

    @ViewById
    LinearLayout contentContainer;

    @ViewById
    ConstraintLayout pictureContainer;

    private ProductFlashEntity.FlashItemEntity entity;
    /**
     * Colors chosen per entity in setData and reused by the click handler when the row becomes
     * read.
     */
    private int normalColor;
    private int hasReadColor;

    public ProductFlashItemView(Context context) {
        this(context, null);
    }

    public ProductFlashItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductFlashItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(v -> {
            if (entity != null) {
                if (!entity.hasRead()) {
                    setHasRead();
                    content.setTextColor(hasReadColor);
                    itemTime.setTextColor(hasReadColor);
                }
                // beginDelayedTransition runs before the max-lines change so that the resulting
                // layout change inside contentContainer is animated.
                TransitionManager.beginDelayedTransition(contentContainer);
                entity.setExpanded(!entity.isExpanded());
                content.setMaxLines(entity.isExpanded() ? Integer.MAX_VALUE : 3);
            }
        });
    }

    public void setData(ProductFlashEntity.FlashItemEntity entity) {
        if (entity == null) {
            return;
        }

        // The persisted read flag is loaded whenever a different entity is bound; rebinding the
        // same entity reuses the flag already on it.
        if (this.entity != entity) {
            entity.setHasRead(isRead(entity.getId()));
        }

        this.entity = entity;
        itemTime.setText(DateUtils.getDateStr(entity.getC_time(), "HH:mm"));
        content.setText(entity.getTitle());
        // Important items use red. Once read, plain items dim to grey and important ones to the
        // same red at alpha 0xA0.
        normalColor = entity.isIs_important() ? 0xFFFD180B : 0xFF333333;
        hasReadColor = entity.isIs_important() ? 0xA0FD180B : 0xFF888888;
        content.setTextColor(entity.hasRead() ? hasReadColor : normalColor);
        itemTime.setTextColor(entity.hasRead() ? hasReadColor : normalColor);
        content.setMaxLines(entity.isExpanded() ? Integer.MAX_VALUE : 3);

        // With no images the method returns early, so ivDesc changes only when a thumbnail is
        // shown. Only the first image is loaded, and ivDesc gets the count, e.g. three images give
        // 共3张.
        if (entity.getImages() == null || entity.getImages().length == 0) {
            pictureContainer.setVisibility(GONE);
            return;
        } else {
            pictureContainer.setVisibility(VISIBLE);
            ImageLoader.getInstance().showImage(entity.getImages()[0], iv);
        }
        ivDesc.setText("共" + entity.getImages().length + "张");
    }

    /**
     * The lookup key is the id as a decimal string, the same key setHasRead stores.
     */
    public boolean isRead(long id) {
        return IsArticleReadUtil.isRead(String.valueOf(id));
    }

    /**
     * Stores the id with the item's c_time before setting the flag on the entity.
     */
    private void setHasRead() {
        IsArticleReadUtil.addToRead(String.valueOf(entity.getId()), entity.getC_time());
        entity.setHasRead(true);
    }

    /**
     * AndroidAnnotations binds this to clicks on the view with id iv. It opens a
     * PictureDialogFragment with all images and needs the view's context to be a FragmentActivity,
     * because the context is cast to reach the support fragment manager.
     */
    @Click
    void iv() {
        if (entity != null && entity.getImages() != null && entity.getImages().length > 0) {
            PictureDialogFragment.newInstance(entity.getImages()).show(
                    ((FragmentActivity) getContext()).getSupportFragmentManager(), "PictureDialogFragment");
        }
    }
}
