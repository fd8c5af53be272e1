/*
 * Shows one hot-event row: a coloured strip and plate name with its gain, a title, body text, a
 * time, and a wrapping row of related-stock chips. setData fills the child views from a
 * HotEventEntity and rebuilds the chips through addRelateStocks, and both pick a colour from the
 * first character of a gain string. Tapping the row opens the industry detail screen for the
 * stored entity. Tapping a chip opens that stock's detail screen, using the StockBean kept in the
 * chip's tag. The @ViewById fields stay null until the layout is inflated and bound, so setData
 * must wait until then.
 */
package com.belderix.view;

import android.app.Activity;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.belderix.R;
import com.belderix.module.HotEventEntity;
import com.belderix.utils.ActivityUtil;
import com.belderix.activity.zixuangu.ZXGDetailActivity;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_hot_event_item)
public class HotEventItemView extends ConstraintLayout {

    @ViewById
    LinearLayout colorRegion;
    @ViewById
    TextView plateName;
    @ViewById
    TextView plateRate;
    @ViewById
    TextView titleView;
    @ViewById
    TextView descView;
    @ViewById
    TextView timeView;
    @ViewById
    FlexboxLayout relateStocks;


    /**
     * Entity from the latest non-null setData, read by the row click; while it is null a tap does
     * nothing.
     */
    private HotEventEntity entity;

    public HotEventItemView(Context context) {
        this(context, null);
    }

    public HotEventItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotEventItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Converts 15 and 12 dp to pixels, rounding half up: at density 1.5, 15 * 1.5 + 0.5 = 23.0
        // gives 23 px of left padding. Right and bottom padding stay 0.
        float density = getResources().getDisplayMetrics().density;
        setPadding((int) (15 * density + 0.5f),
                (int) (12 * density + 0.5f), 0, 0);
        // The view's context must be an Activity for the cast below. A missing entity or an empty
        // publish code makes the tap a no-op.
        setOnClickListener(v -> {
            if (entity != null && !TextUtils.isEmpty(entity.getPublishCode())) {
                ActivityUtil.goHotIndustryDetailActivity((Activity) getContext(),
                        entity.getPid(), 1, entity.getPublishCode());
            }
        });
    }

    public HotEventItemView setData(HotEventEntity entity) {
        // A null entity leaves the previous entity and texts in place and still returns this for
        // chaining.
        if (entity == null) {
            return this;
        }
        this.entity = entity;
        plateName.setText(entity.getPublishName());
        plateRate.setText(entity.getGains());
        titleView.setText(entity.getTitle());
        descView.setText(entity.getContent());
        timeView.setText(entity.getTime());
        String gains = entity.getGains();
        // Only the first character decides the strip colour. Null or empty gains and any text not
        // starting with + or - share one fallback colour. The strip colours carry alpha 0xB0 over
        // the same RGB values the chips use at full alpha.
        if (TextUtils.isEmpty(gains)) {
            colorRegion.setBackgroundColor(0xB0999999);
        } else if (gains.startsWith("+")) {
            colorRegion.setBackgroundColor(0xB0FF3B30);
        } else if (gains.startsWith("-")) {
            colorRegion.setBackgroundColor(0xB006AE59);
        } else {
            colorRegion.setBackgroundColor(0xB0999999);
        }
        // When codes is null the old chips are removed, so a reused row shows no stale stocks.
        if (entity.getCodes() != null) {
            addRelateStocks(entity.getCodes());
        } else {
            relateStocks.removeAllViews();
        }
        return this;
    }

    private void addRelateStocks(List<HotEventEntity.StockBean> list) {
        // Clears the old chips first, so repeated calls on a reused row never stack chips; an
        // empty list leaves the row empty.
        relateStocks.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            HotEventEntity.StockBean stockBean = list.get(i);
            String stockName = stockBean.getName();
            String gains = stockBean.getGains();
            // Same sign rule as the strip in setData, but fully opaque.
            int rateColor;
            if (TextUtils.isEmpty(gains)) {
                rateColor = 0xFF999999;
            } else if (gains.startsWith("+")) {
                rateColor = 0xFFFF3B30;
            } else if (gains.startsWith("-")) {
                rateColor = 0xFF06AE59;
            } else {
                rateColor = 0xFF999999;
            }
            // A null name is formatted as the text "null".
            String stockStr = String.format("%s %s", stockName, gains);
            SpannableString ss = new SpannableString(stockStr);
            // Colours only the trailing gain: for "ABC +1.2%" the span runs from index 9 - 5 = 4
            // to 9. Null gains are formatted as "null", so that text is measured the same way.
            ss.setSpan(new ForegroundColorSpan(rateColor),
                    stockStr.length() - String.valueOf(gains).length(), stockStr.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            TextView textView = new TextView(getContext());
            // The bean rides in the tag, so the shared click logic below reads it from the tapped
            // view instead of from the loop.
            textView.setTag(stockBean);
            textView.setText(ss);
            textView.setTextSize(14);
            textView.setTextColor(0xFF333333);
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Every chip but the last gets a 10 dp right margin, truncated rather than rounded: at
            // density 2.75 that is 27 px.
            if (i != list.size() - 1) {
                params.rightMargin = (int) (10 * getResources().getDisplayMetrics().density);
            }
            relateStocks.addView(textView, params);
            textView.setOnClickListener(v -> {
                HotEventEntity.StockBean bean = (HotEventEntity.StockBean) v.getTag();
                // Chips whose bean is missing or has an empty code do nothing on tap.
                if (bean != null && !TextUtils.isEmpty(bean.getCode())) {
                    ActivityUtil.goZXGDetailActivity((Activity) getContext(), ZXGDetailActivity.TYPE_ZXG,
                            bean.getCode(), bean.getName());
                }
            });
        }
    }
}
