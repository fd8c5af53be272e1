/*
 * Lays out a stock page with a chart header and a week/quarter tab pair, where one click handler
 * both reacts to taps and serves as the way other methods select a tab. Callers feed data through
 * setData (chart and update time), setPermission (which tabs show and which is picked first),
 * setQuarterGoldStock (four quarter panels plus their tab states) and setWeekGoldStock (the
 * article list). The list field carries per-quarter enabled flags from setQuarterGoldStock to
 * resetAllTvQuarters, so quarter tab styling depends on that call having run. Buttons that leave
 * the page open activities through ActivityUtil, casting the context to Activity.
 */
package com.belderix.view.v3;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.StockPermissionEntity;
import com.belderix.module.v3.QuarterGoldStockListEntity;
import com.belderix.module.v3.WeekGoldStockListEntity;
import com.belderix.module.v4.LookChinaLineEntity;
import com.belderix.utils.ActivityUtil;
import com.belderix.view.LookChinaLineView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.look_china_main_layout)
public class LookChinaMainView extends LinearLayout {

    @ViewById
    LinearLayout mainOpinion;
    @ViewById
    LinearLayout linerWeek;
    @ViewById
    LinearLayout linerQuarter;
    @ViewById
    LinearLayout linerWeekGold;
    /**
     * The four linerQuarterStock containers hold one panel per quarter, indexes 0 to 3; a quarter
     * case in onClick leaves exactly one of them visible.
     */
    @ViewById
    LinearLayout linerQuarterStock;
    @ViewById
    LinearLayout linerQuarterStock2;
    @ViewById
    LinearLayout linerQuarterStock3;
    @ViewById
    LinearLayout linerQuarterStock4;
    /**
     * Wraps the week/quarter tab row; setPermission hides it when neither permission is granted.
     */
    @ViewById
    LinearLayout lin;
    @ViewById
    TextView goSampleStock;
    @ViewById
    TextView tvWeekStock;
    @ViewById
    TextView tvQuarterStock;
    @ViewById
    TextView tvLookMore;
    /**
     * The four quarter tabs line up with indexes 0 to 3 of list and of the quarter panels.
     */
    @ViewById
    TextView tvQuarterOne;
    @ViewById
    TextView tvQuarterTwo;
    @ViewById
    TextView tvQuarterThree;
    @ViewById
    TextView tvQuarterFour;
    @ViewById
    TextView tvUpDateTime;
    @ViewById
    LookChinaLineView lookChinaLineView;
    @ViewById
    View lineGold;
    /**
     * Divider strips: the one under the selected tab turns transparent and the other gray.
     */
    @ViewById
    View lineWeek;
    @ViewById
    View lineQuarter;
    @ViewById
    TitleBarV3 titleBar;



    /**
     * Enabled flag per quarter, indexes 0 to 3 matching tvQuarterOne to tvQuarterFour; null until
     * setQuarterGoldStock runs, and while null resetAllTvQuarters does nothing.
     */
    List<Boolean> list;

    public LookChinaMainView(Context context) {
        this(context, null);
    }

    public LookChinaMainView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LookChinaMainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Quarter tabs start unclickable until setQuarterGoldStock supplies their data.
     */
    @AfterViews
    void initView() {
        tvQuarterOne.setClickable(false);
        tvQuarterTwo.setClickable(false);
        tvQuarterThree.setClickable(false);
        tvQuarterFour.setClickable(false);
    }

    /**
     * Handles taps and also programmatic selection, since setPermission and setQuarterGoldStock
     * pass a tab view in to pick the initial tab. The navigation cases cast the context to
     * Activity, so the view must be created with an Activity context.
     */
    @Click({R.id.tvWeekStock, R.id.tvQuarterStock, R.id.tvLookMore,
            R.id.tvQuarterOne, R.id.tvQuarterTwo, R.id.tvQuarterThree, R.id.tvQuarterFour
            ,R.id.goSampleStock,R.id.tvWriteTeam})
    void onClick(View mView) {
        switch (mView.getId()) {
            case R.id.goSampleStock:
                ActivityUtil.goSampleStockActivity((Activity) getContext());
                break;
            // Week tab: show the week panel, hide the quarter panel, give the week tab blue text
            // on white and grey out the quarter tab.
            case R.id.tvWeekStock:
                lineQuarter.setBackgroundColor(getResources().getColor(R.color.gray_E2E2E2));
                lineWeek.setBackgroundColor(getResources().getColor(R.color.transparent));
                linerQuarter.setVisibility(View.GONE);
                linerWeek.setVisibility(View.VISIBLE);
                tvWeekStock.setTextColor(getResources().getColor(R.color.text_1280D5));
                tvQuarterStock.setTextColor(getResources().getColor(R.color.black_333333));
                tvQuarterStock.setBackgroundColor(getResources().getColor(R.color.black_F5F5F9));
                tvWeekStock.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            // Same as the week case with the roles of the two tabs swapped.
            case R.id.tvQuarterStock:
                lineQuarter.setBackgroundColor(getResources().getColor(R.color.transparent));
                lineWeek.setBackgroundColor(getResources().getColor(R.color.gray_E2E2E2));
                linerWeek.setVisibility(View.GONE);
                linerQuarter.setVisibility(View.VISIBLE);
                tvQuarterStock.setTextColor(getResources().getColor(R.color.text_1280D5));
                tvWeekStock.setTextColor(getResources().getColor(R.color.black_333333));
                tvQuarterStock.setBackgroundColor(getResources().getColor(R.color.white));
                tvWeekStock.setBackgroundColor(getResources().getColor(R.color.black_F5F5F9));
                break;
            case R.id.tvLookMore:
                ActivityUtil.goWeekGoldStockActivity((Activity) getContext());
                break;
            // Each quarter case first restyles all four tabs from list, then shows its own panel
            // and puts the blue border on its own tab; in the reverse order the reset would wipe
            // out that highlight.
            case R.id.tvQuarterOne:
                resetAllTvQuarters();
                linerQuarterStock.setVisibility(View.VISIBLE);
                linerQuarterStock2.setVisibility(View.GONE);
                linerQuarterStock3.setVisibility(View.GONE);
                linerQuarterStock4.setVisibility(View.GONE);
                tvQuarterOne.setTextColor(getResources().getColor(R.color.text_1280D5));
                tvQuarterOne.setBackgroundResource(R.drawable.text_view_border_007ed8);
                break;
            case R.id.tvQuarterTwo:
                resetAllTvQuarters();
                linerQuarterStock.setVisibility(View.GONE);
                linerQuarterStock2.setVisibility(View.VISIBLE);
                linerQuarterStock3.setVisibility(View.GONE);
                linerQuarterStock4.setVisibility(View.GONE);
                tvQuarterTwo.setTextColor(getResources().getColor(R.color.text_1280D5));
                tvQuarterTwo.setBackgroundResource(R.drawable.text_view_border_007ed8);
                break;
            case R.id.tvQuarterThree:
                resetAllTvQuarters();
                linerQuarterStock.setVisibility(View.GONE);
                linerQuarterStock2.setVisibility(View.GONE);
                linerQuarterStock3.setVisibility(View.VISIBLE);
                linerQuarterStock4.setVisibility(View.GONE);
                tvQuarterThree.setTextColor(getResources().getColor(R.color.text_1280D5));
                tvQuarterThree.setBackgroundResource(R.drawable.text_view_border_007ed8);
                break;
            case R.id.tvQuarterFour:
                resetAllTvQuarters();
                linerQuarterStock.setVisibility(View.GONE);
                linerQuarterStock2.setVisibility(View.GONE);
                linerQuarterStock3.setVisibility(View.GONE);
                linerQuarterStock4.setVisibility(View.VISIBLE);
                tvQuarterFour.setTextColor(getResources().getColor(R.color.text_1280D5));
                tvQuarterFour.setBackgroundResource(R.drawable.text_view_border_007ed8);
                break;
            case R.id.tvWriteTeam:
                ActivityUtil.goZBTDWebActivity((Activity) getContext());
                break;
        }
    }

    /**
     * Returns every quarter tab to its idle look from list: enabled entries get dark text, a light
     * border and become clickable, disabled ones get pale text and become unclickable. Example:
     * list [true, false, true, true] leaves tvQuarterTwo unclickable and the other three
     * clickable. Indexes past 3 match no tab and are skipped.
     */
    private void resetAllTvQuarters() {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                TextView tvQuarter = null;
                if (i == 0) {
                    tvQuarter = tvQuarterOne;
                } else if (i == 1) {
                    tvQuarter = tvQuarterTwo;
                } else if (i == 2) {
                    tvQuarter = tvQuarterThree;
                } else if (i == 3) {
                    tvQuarter = tvQuarterFour;
                }
                if (tvQuarter != null) {
                    // Entries must be non-null, because unboxing a null Boolean throws
                    // NullPointerException.
                    boolean clickable = list.get(i);
                    if (clickable) {
                        tvQuarter.setTextColor(getResources().getColor(R.color.black_666666));
                        tvQuarter.setClickable(true);
                        tvQuarter.setBackgroundResource(R.drawable.text_view_border_f4f4f4);
                    } else {
                        tvQuarter.setTextColor(getResources().getColor(R.color.black_CDCDCD));
                        tvQuarter.setClickable(false);
                        tvQuarter.setBackgroundResource(R.drawable.text_view_border_e2e2e2);
                    }
                }
            }
        }
    }



    public void onResume() {

    }

    public void onPause() {

    }

    /**
     * A null body is ignored and the previous time and chart stay in place; otherwise the update
     * date is shown after a fixed label and the same body goes to the chart view.
     */
    public void setData(LookChinaLineEntity.BodyBean entity) {
        if (entity != null) {
            tvUpDateTime.setText("更新时间:" + entity.getUpdateDate());
            lookChinaLineView.setData(entity);
        }
    }

    /**
     * Chooses which tabs appear and selects one by routing through onClick: with both permissions
     * the week tab is selected, and with one permission its tab is selected and the other hidden.
     * With neither, the tab row and lineGold are hidden; a null entity changes nothing.
     */
    public void setPermission(StockPermissionEntity entity) {
        if (entity != null) {
            if (entity.isQuarterStock() || entity.isWeekStock()) {
                if (entity.isQuarterStock() && entity.isWeekStock()) {
                    lin.setVisibility(VISIBLE);
                    tvWeekStock.setVisibility(VISIBLE);
                    tvQuarterStock.setVisibility(VISIBLE);
                    onClick(tvWeekStock);
                } else if (entity.isQuarterStock()) {
                    lin.setVisibility(VISIBLE);
                    tvQuarterStock.setVisibility(VISIBLE);
                    tvWeekStock.setVisibility(GONE);
                    onClick(tvQuarterStock);
                } else if (entity.isWeekStock()) {
                    lin.setVisibility(VISIBLE);
                    tvWeekStock.setVisibility(VISIBLE);
                    tvQuarterStock.setVisibility(GONE);
                    onClick(tvWeekStock);
                }
            } else {
                lin.setVisibility(GONE);
                lineGold.setVisibility(GONE);
            }



        }
    }
    /**
     * Rebuilds the four quarter panels and the enabled flags, then selects the current quarter.
     * getQuarter_status() must have at least four entries, and when getStocks() is non-empty it
     * must hold at least four lists, since indexes 0 to 3 are read without size checks and fewer
     * throw IndexOutOfBoundsException.
     */
    public void setQuarterGoldStock(QuarterGoldStockListEntity entity) {
        if (entity != null) {
            // All four are enabled here; resetAllTvQuarters, reached through onClick at the end,
            // then disables each one whose flag is false.
            tvQuarterOne.setClickable(true);
            tvQuarterTwo.setClickable(true);
            tvQuarterThree.setClickable(true);
            tvQuarterFour.setClickable(true);
            list = new ArrayList<>();
            list.add(entity.getQuarter_status().get(0));
            list.add(entity.getQuarter_status().get(1));
            list.add(entity.getQuarter_status().get(2));
            list.add(entity.getQuarter_status().get(3));

            // Clearing before refilling keeps repeated calls from stacking duplicate rows.
            linerQuarterStock.removeAllViews();
            linerQuarterStock2.removeAllViews();
            linerQuarterStock3.removeAllViews();
            linerQuarterStock4.removeAllViews();
            if (entity.getStocks() != null && entity.getStocks().size() != 0) {
                // This local list shadows the field: it holds the first quarter's stock rows, not
                // the enabled flags.
                List<QuarterGoldStockListEntity.StocksBean> list = entity.getStocks().get(0);
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        linerQuarterStock.addView(QuarterGoldStockItemView_.build(getContext()).setData(list.get(i)));
                        if (i == list.size() - 1) {
                            QuarterGoldStockItemView_.build(getContext()).setLineVisible(false);
                        }
                    }
                }
                List<QuarterGoldStockListEntity.StocksBean> list2 = entity.getStocks().get(1);
                if (list2 != null && list2.size() > 0) {
                    for (int i = 0; i < list2.size(); i++) {
                        linerQuarterStock2.addView(QuarterGoldStockItemView_.build(getContext()).setData(list2.get(i)));
                        if (i == list2.size() - 1) {
                            QuarterGoldStockItemView_.build(getContext()).setLineVisible(false);
                        }
                    }
                }
                List<QuarterGoldStockListEntity.StocksBean> list3 = entity.getStocks().get(2);
                if (list3 != null && list3.size() > 0) {
                    for (int i = 0; i < list3.size(); i++) {
                        linerQuarterStock3.addView(QuarterGoldStockItemView_.build(getContext()).setData(list3.get(i)));
                        if (i == list3.size() - 1) {
                            QuarterGoldStockItemView_.build(getContext()).setLineVisible(false);
                        }
                    }
                }
                List<QuarterGoldStockListEntity.StocksBean> list4 = entity.getStocks().get(3);
                if (list4 != null && list4.size() > 0) {
                    for (int i = 0; i < list4.size(); i++) {
                        linerQuarterStock4.addView(QuarterGoldStockItemView_.build(getContext()).setData(list4.get(i)));
                        if (i == list4.size() - 1) {
                            QuarterGoldStockItemView_.build(getContext()).setLineVisible(false);
                        }
                    }
                }


            }

            // All panels are hidden first, so if current_quarter is outside 0 to 3 and no case
            // runs, none is shown and the tab styles are not reset. Example: current_quarter 2
            // calls onClick(tvQuarterThree), which resets the tabs, shows linerQuarterStock3 and
            // highlights the third tab. A direct call ignores clickable, so the current quarter is
            // shown even when its flag is false.
            linerQuarterStock.setVisibility(GONE);
            linerQuarterStock2.setVisibility(GONE);
            linerQuarterStock3.setVisibility(GONE);
            linerQuarterStock4.setVisibility(GONE);
            int defaultVisibleIndex = entity.getCurrent_quarter();
            switch (defaultVisibleIndex) {
                case 0:
                    onClick(tvQuarterOne);
                    break;
                case 1:
                    onClick(tvQuarterTwo);
                    break;
                case 2:
                    onClick(tvQuarterThree);
                    break;
                case 3:
                    onClick(tvQuarterFour);
                    break;
            }
        }
    }

    /**
     * Rebuilds the week article list, capped at six rows. Example: 9 articles add items 0 to 5 and
     * show tvLookMore; 4 articles add all four, hide the bottom line of the last one and hide
     * tvLookMore. A null or empty article list leaves the container empty and tvLookMore as it
     * was.
     */
    public void setWeekGoldStock(WeekGoldStockListEntity entity) {
        if (entity != null) {
            linerWeekGold.removeAllViews();
            if (entity.getArticles() != null && entity.getArticles().size() != 0) {
                if (entity.getArticles().size() > 6) {
                    // subList(0, 6).size() is 6 in this branch, so the loop reads only the first
                    // six articles.
                    for (int i = 0; i < entity.getArticles().subList(0, 6).size(); i++) {
                        WeekGoldStockItemView itemView = WeekGoldStockItemView_.build(getContext());
                        itemView.setData(entity.getArticles().get(i));
                        linerWeekGold.addView(itemView);
                    }
                    tvLookMore.setVisibility(VISIBLE);
                } else {
                    for (int i = 0; i < entity.getArticles().size(); i++) {
                        WeekGoldStockItemView itemView = WeekGoldStockItemView_.build(getContext());
                        itemView.setData(entity.getArticles().get(i));
                        if (i == entity.getArticles().size() - 1) {
                            itemView.setLineVisible(false);
                        }
                        linerWeekGold.addView(itemView);
                    }
                    tvLookMore.setVisibility(GONE);
                }
            }
        }
    }
}
