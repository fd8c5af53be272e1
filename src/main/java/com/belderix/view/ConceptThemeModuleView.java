/*
 * Shows a three-column grid of concept names and, below it, a wrapping row of the stocks tied to
 * the selected concept. initViews runs once the layout's child views are bound; it builds two
 * rounded backgrounds and an adapter whose cells share the selectPosition field with their click
 * handler. setData resets the selection to the first concept, fills the grid and fills the stock
 * row. A click on a different concept rebinds the old and new cells and refills the stock row
 * through refreshRelateStock. Tapping a stock opens its detail screen, so the view's context must
 * be an Activity.
 */
package com.belderix.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.handmark.pulltorefresh.library.internal.ViewCompat;
import com.belderix.R;
import com.belderix.module.StockThemeInfoEntity;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.ScreenUtil;
import com.belderix.utils.recyclerview.ViewHolder;
import com.belderix.utils.recyclerview.adapter.ARecyclerViewAdapter;
import com.belderix.utils.recyclerview.decoration.ASimpleItemDecoration;
import com.belderix.activity.zixuangu.ZXGDetailActivity;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_concept_theme)
public class ConceptThemeModuleView extends LinearLayout {

    @ViewById
    RecyclerView conceptRecyclerView;
    @ViewById
    FlexboxLayout relateStocks;

    /**
     * Set in initViews to 15dp in pixels and reused as the left margin between stock names, so
     * refreshRelateStock relies on initViews having run first.
     */
    private int horizontalPadding;
    private ARecyclerViewAdapter<StockThemeInfoEntity.ConceptItem> adapter;
    /**
     * Adapter index of the highlighted concept; onBindView reads it to pick colors, and the click
     * handler reads it to find the cell to un-highlight.
     */
    private int selectPosition = 0;

    public ConceptThemeModuleView(Context context) {
        this(context, null);
    }

    public ConceptThemeModuleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConceptThemeModuleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @AfterViews
    void initViews() {
        final GradientDrawable grayGd = new GradientDrawable();
        // Stroke width is the density rounded to whole pixels, about 1dp; at density 2.75 it is
        // (int) 3.25 = 3 px.
        grayGd.setStroke((int) (ScreenUtil.getScreenDensity() + 0.5f), -3289651);
        grayGd.setColor(-1);
        grayGd.setCornerRadius(4 * ScreenUtil.getScreenDensity());

        // Background for the selected concept; grayGd is used for every other cell.
        final GradientDrawable blueGd = new GradientDrawable();
        blueGd.setStroke((int) (ScreenUtil.getScreenDensity() + 0.5f), -14252849);
        blueGd.setColor(-1314054);
        blueGd.setCornerRadius(4 * ScreenUtil.getScreenDensity());

        // Adding 0.5 before the int cast rounds dp to the nearest pixel: 8dp at density 1.5 gives
        // (int) 12.5 = 12 px.
        final int verticalPadding = (int) (8 * ScreenUtil.getScreenDensity() + 0.5f);
        horizontalPadding = (int) (15 * ScreenUtil.getScreenDensity() + 0.5f);

        conceptRecyclerView.setHasFixedSize(true);
        // Three concepts per row; longer lists wrap onto further rows.
        conceptRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        conceptRecyclerView.addItemDecoration(new ASimpleItemDecoration(
                horizontalPadding, (int) (10 * ScreenUtil.getScreenDensity() + 0.5f), false, false));
        adapter = new ARecyclerViewAdapter<StockThemeInfoEntity.ConceptItem>(getContext()) {

            @Override
            protected View createItemView(ViewGroup parent, int viewType) {
                TextView textView = new TextView(parent.getContext());
                textView.setPadding(0, verticalPadding, 0, verticalPadding);
                textView.setGravity(Gravity.CENTER);
                // One listener is made per cell view, so it reads the current position from the
                // tag set in onBindView rather than capturing it; this keeps it right after the
                // view is recycled.
                textView.setOnClickListener(v -> {
                    int tagPosition = (int) v.getTag();
                    // Tapping the already selected concept does nothing. Otherwise both the old
                    // and new cells are marked changed, and selectPosition is updated before their
                    // rebind runs, so only the new cell gets the blue style.
                    if (selectPosition != tagPosition) {
                        notifyItemChanged(selectPosition);
                        notifyItemChanged(tagPosition);
                        selectPosition = tagPosition;
                        refreshRelateStock(mList.get(selectPosition));
                    }
                });
                return textView;
            }

            @Override
            protected void onBindView(ViewHolder holder, int position) {
                TextView textView = (TextView) holder.getItemView();
                // The tag must be refreshed on every bind because the click handler depends on it.
                textView.setTag(position);
                textView.setText(mList.get(position).getPublishName());
                // Background and text color follow selectPosition, so a changed selection shows up
                // only after the affected cells are rebound.
                ViewCompat.setBackground(textView, selectPosition == position ? blueGd : grayGd);
                textView.setTextColor(selectPosition == position ? -14252849 : -13421773);
            }
        };
        conceptRecyclerView.setAdapter(adapter);
    }

    /**
     * A null or empty list is ignored, which leaves the previous concepts and stocks on screen.
     */
    public void setData(List<StockThemeInfoEntity.ConceptItem> conceptThemes) {
        if (conceptThemes != null && conceptThemes.size() > 0) {
            selectPosition = 0;
            adapter.fillData(conceptThemes);
            // Shows the stocks of the first concept to match the default selection; selectPosition
            // is reset to 0 above.
            refreshRelateStock(conceptThemes.get(0));
        }
    }

    /**
     * 刷新概念相关股票
     */
    private void refreshRelateStock(StockThemeInfoEntity.ConceptItem conceptItem) {
        // Old stock views are cleared first, so a concept with null or no codes leaves the row
        // empty.
        relateStocks.removeAllViews();
        List<StockThemeInfoEntity.CodesBean> codesBean = conceptItem.getCodes();
        if (codesBean != null && codesBean.size() > 0) {
            for (int i = 0; i < codesBean.size(); i++) {
                final TextView textView = new TextView(getContext());
                textView.setTag(codesBean.get(i));
                textView.setText(codesBean.get(i).getName());
                textView.setTextSize(15f);
                // The sign at the start of the gains text picks the color: "+" and "-" each have
                // their own color, while unsigned or empty text gets the neutral color.
                String gains = codesBean.get(i).getGains();
                if (!TextUtils.isEmpty(gains)) {
                    if (gains.startsWith("+")) {
                        textView.setTextColor(-442560);
                    } else if (gains.startsWith("-")) {
                        textView.setTextColor(-14111649);
                    } else {
                        textView.setTextColor(-13421773);
                    }
                } else {
                    textView.setTextColor(-13421773);
                }

                // The first name has no left margin; each later one is offset by
                // horizontalPadding, so the row never starts indented.
                if (i == 0) {
                    relateStocks.addView(textView);
                } else {
                    final FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.leftMargin = horizontalPadding;
                    relateStocks.addView(textView, params);
                }

                textView.setOnClickListener(v -> {
                    // The bean is read from the tag set when the view was built, and the detail
                    // screen opens only if its code is non-empty.
                    StockThemeInfoEntity.CodesBean bean = (StockThemeInfoEntity.CodesBean) v.getTag();
                    if(bean != null && !TextUtils.isEmpty(bean.getCode())){
                        ActivityUtil.goZXGDetailActivity((Activity) getContext(), ZXGDetailActivity.TYPE_ZXG, bean.getCode(), bean.getName());
                    }
                });
            }
        }

    }

}
