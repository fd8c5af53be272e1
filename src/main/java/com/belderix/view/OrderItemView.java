/*
 * Row for one order showing its number, product name, formatted amount, creation time, a status
 * label and up to three coloured tags, plus a link to the order's detail screen. setData fills
 * every field from the entity and keeps it for the click handler. The view fields are bound only
 * after the subclass inflates the layout, so setData must come after that.
 */
package com.belderix.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.OrderItemEntity;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.DateUtils;
import com.belderix.utils.DoubleUtil;
import com.belderix.utils.ScreenUtil;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_item_order)
public class OrderItemView extends LinearLayout {
    @ViewById
    TextView orderNoTv;
    @ViewById
    TextView orderNameTv;
    @ViewById
    TextView orderAmountTv;
    @ViewById
    TextView orderTimeTv;
    @ViewById
    TextView orderStatusTv;
    @ViewById
    LinearLayout tagContainerView;

    private OrderItemEntity entity;

    public OrderItemView(Context context) {
        super(context);
    }

    public OrderItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(OrderItemEntity entity) {
        if (entity != null) {
            this.entity = entity;
            orderNoTv.setText(entity.getOrderId());
            orderNameTv.setText(entity.getProductName());
            String feePrefix = "\u00a5 ";
            String fee = feePrefix + DoubleUtil.formatFloatDot2(entity.getTotalFee());
            SpannableString ss = new SpannableString(fee);
            // 12 dp size on the first character of the prefix only, index 0 up to 1; the number
            // keeps the TextView's own size.
            ss.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            orderAmountTv.setText(ss);
            orderTimeTv.setText(DateUtils.getDateStr(entity.getCreateTime(), "yyyy-MM-dd HH:mm"));
            // A refund overrides everything. Otherwise statusNow 1 picks between two labels by
            // comparing timeEnd with the current epoch milliseconds, and a timeEnd one second in
            // the past takes the first; any other statusNow gets the last label.
            if (entity.isHasRefund()) {
                orderStatusTv.setText("\u5df2\u9000\u6b3e");
            } else {
                if (entity.getStatusNow() == 1) {
                    if (entity.getTimeEnd() < System.currentTimeMillis()) {
                        orderStatusTv.setText("\u5df2\u7ed3\u675f");
                    } else {
                        orderStatusTv.setText("\u670d\u52a1\u4e2d");
                    }
                } else {
                    orderStatusTv.setText("\u672a\u77e5\u72b6\u6001");
                }
            }
            // Cleared first so that a second setData call on the same row does not add tags on top
            // of the earlier ones.
            tagContainerView.removeAllViews();
            // Each flag equal to 1 adds one tag, always in topic, channel, course order.
            if (entity.getTopic() == 1) {
                tagContainerView.addView(getTagView("\u4e13\u9898", 0xFFFF3B30));
            }
            if (entity.getChannel() == 1) {
                tagContainerView.addView(getTagView("\u9891\u9053", 0xFFFC8444));
            }
            if (entity.getCourse() == 1) {
                tagContainerView.addView(getTagView("\u89c6\u9891", 0xFF1E82D2));
            }
        }
    }

    /**
     * Builds an outlined tag whose border and text share one colour. Pixel sizes are dp times
     * density plus 0.5, truncated, which rounds them: at density 3 the stroke is 3 px, the padding
     * 18 by 6 px and the right margin 15 px.
     */
    private BorderTextView getTagView(String text, int textColor) {
        BorderTextView textView = new BorderTextView(getContext());
        textView.setTextSize(11);
        textView.setText(text);
        textView.setTextColor(textColor);
        textView.setCornerRadius(4 * ScreenUtil.getScreenDensity()).setStroke((int) (ScreenUtil.getScreenDensity() + 0.5F),
                textColor).applyBackground();
        textView.setPadding((int) (6 * ScreenUtil.getScreenDensity() + 0.5F),
                (int) (2 * ScreenUtil.getScreenDensity() + 0.5F),
                (int) (6 * ScreenUtil.getScreenDensity() + 0.5F),
                (int) (2 * ScreenUtil.getScreenDensity() + 0.5F));
        textView.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.rightMargin = (int) (5 * ScreenUtil.getScreenDensity() + 0.5F);
        textView.setLayoutParams(lp);
        return textView;
    }

    @Click
    void goOrderDetailTv() {
        if (entity != null) {
            ActivityUtil.goOrderDetailActivity(((Activity) getContext()), entity.getProductCode());
        }
    }
}
