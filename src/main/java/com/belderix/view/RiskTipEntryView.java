/*
 * Shows a risk notice with a title, content, an optional user risk type and an optional phone row.
 * initViews runs once the child views are bound: it styles the showAll button and reads a stored
 * number that decides whether the phone row appears. setData then fills the texts or hides the
 * whole view. The click handlers toggle the content's line limit and dial the stored number.
 */
package com.belderix.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.RiskTipEntity;
import com.belderix.utils.SpUtil;
import com.belderix.utils.TelUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.risk_tip_entry_view)
public class RiskTipEntryView extends LinearLayout {
    @ViewById
    TextView title;
    @ViewById
    BorderTextView showAll;
    @ViewById
    RelativeLayout rlTel;
    @ViewById
    TextView touSuTel, type;
    @ViewById
    TextView content;
    @ViewById
    View typeGap;

    private RiskTipEntity entity;
    private String tel;

    public RiskTipEntryView(Context context) {
        this(context, null, 0);
    }

    public RiskTipEntryView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RiskTipEntryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    @AfterViews
    void initViews() {
        // A border of 2 around the button, with corners of 15 dp in pixels, so 45 px at density 3.
        showAll.setStroke(2, getResources().getColor(R.color.theme_color_blue))
                .setCornerRadius(15 * getResources().getDisplayMetrics().density)
                .applyBackground();

        // The number is read once, under key "tel" with an empty default. When it is empty the row
        // is hidden, and rlTel would refuse to dial anyway.
        tel = SpUtil.getString(getContext(), "tel", "");
        if (!TextUtils.isEmpty(tel)) {
            rlTel.setVisibility(VISIBLE);
            touSuTel.setText(tel);
        } else {
            rlTel.setVisibility(GONE);
        }
    }

    public void setData(RiskTipEntity riskTip) {
        if (null != riskTip) {
            String userTypeDesc = riskTip.getUserRiskTypeDesc();
            // An empty description hides both the type label and the gap beside it, and clears the
            // label's selected state.
            if (!TextUtils.isEmpty(userTypeDesc)) {
                type.setVisibility(VISIBLE);
                typeGap.setVisibility(VISIBLE);
                type.setText(userTypeDesc);
                // The selected state is set through post, so it is applied on a later pass of the
                // main thread and not during this call.
                type.post(() -> type.setSelected(true));
            } else {
                type.setVisibility(GONE);
                typeGap.setVisibility(GONE);
                type.setSelected(false);
            }
        }

        // A null tip or an empty title hides the whole view. A titled tip makes it visible again,
        // so a reused view shows the new tip.
        if (null == riskTip || TextUtils.isEmpty(riskTip.getRisk_title())) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            entity = riskTip;
            title.setText(riskTip.getRisk_title());
            content.setText(entity.getRisk_content());
        }
    }

    @Click
    void showAll() {
        // Nothing happens until a titled tip has been set. The button hides itself on its first
        // tap, and the content switches between no line limit and two lines.
        if (null != entity) {
            showAll.setVisibility(GONE);
            if (content.getMaxLines() != Integer.MAX_VALUE) {
                content.setMaxLines(Integer.MAX_VALUE);
            } else {
                content.setMaxLines(2);
            }

            // The content is set again from the stored tip after the line limit changes.
            content.setText(entity.getRisk_content());
        }
    }

    @Click
    void rlTel() {
        // Only the number read in initViews is dialled; a number stored after that is not seen.
        if (!TextUtils.isEmpty(tel)) {
            TelUtil.goActionDial(getContext(), tel);
        }
    }
}
