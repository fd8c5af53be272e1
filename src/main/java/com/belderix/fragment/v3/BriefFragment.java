/*
 * Shows a stock's brief profile. After views are bound, initViews opens a progress dialog, labels
 * the section headers and asks the control for data on code. getStockMarketSimpleCase later reads
 * the SimpleCaseEntity held in the base model and fills six sections: key indicators, sectors,
 * major holdings, dividends, industry comparison and institutional ratings. Each section is hidden
 * when its data is null or has the wrong size. Most sections inflate one row per data item into a
 * LinearLayout, while the indicators use a two-column RecyclerView and the comparison is redrawn
 * by addToCompareContainer on every tab change.
 */
package com.belderix.fragment.v3;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.base.control.SingleControl;
import com.belderix.fragment.BaseFragment;
import com.belderix.module.SimpleCaseEntity;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.ScreenUtil;
import com.belderix.utils.StringUtils;
import com.belderix.utils.UiShowUtil;
import com.belderix.utils.Util;
import com.belderix.utils.recyclerview.ViewHolder;
import com.belderix.utils.recyclerview.adapter.ARecyclerViewAdapter;
import com.belderix.view.TabIndicatorViewV2;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.brief_fragment)
public class BriefFragment extends BaseFragment<SingleControl> {

    /**
     * code is sent with the data request and passed to both detail screens; stockName is matched
     * against each comparison row's name to pick the row that gets the highlight colour and the
     * summary text.
     */
    @FragmentArg
    String stockName, code;

    @ViewById
    RelativeLayout indexTitle, planeTitle, positionTitle, divideMoneyTitle, compareTitle, rankingTitle;

    @ViewById
    LinearLayout indexModule, planeModule, planeContainer, planeOtherContainer, planeOther
            , positionModule, positionContainer, gradeParent, rankingModule, rankingContainer
            , compareModule, compareContainer, divideContainer, divideMoneyContainer;

    @ViewById
    RecyclerView recyclerView;

    /**
     * Labels are paired with the index values purely by position, which is why the indicator
     * section is shown only when exactly eight values arrive.
     */
    private List<String> indexContainerTitles = Arrays.asList("总股本", "流通A股", "每股收益", "每股净资产", "营业收入", "营收同比", "净利润", "净利润同比");

    @ViewById
    TextView position1, position2, position3;

    @ViewById
    TextView rankingDesc, rankingSell, rankingMid, rankingAdd, rankingReduction, rankingBuy;

    @ViewById
    TabIndicatorViewV2 compareIndicator;
    @ViewById
    TextView compareDesc;

    private LayoutInflater inflater;

    /**
     * Minimum share of the full bar width given to any positive value, so tiny values still show a
     * visible bar; the remaining 98.75% is scaled by value over the maximum.
     */
    private float percent = 0.0125f;

    @AfterViews
    void initViews() {
        // Cached because getStockMarketSimpleCase and addToCompareContainer inflate their rows
        // with it later.
        inflater = LayoutInflater.from(getContext());
        // The dialog stays up until either getStockMarketSimpleCase or onNetWorkError closes it.
        UiShowUtil.showDialog(this.getContext(), true);
        mControl.getStockMarketSimpleCase(code);
        // The indicator header is not labelled here because its subtitle is the report date that
        // only arrives with the data; the dividend header is the only one given its arrow up front
        // because it is clickable.
        setItemTitle(planeTitle, "所属板块", "", false);
        setItemTitle(positionTitle, "主力持仓", "", false);
        setItemTitle(divideMoneyTitle, "分红融资", "", true);
        setItemTitle(compareTitle, "行业对比", "", false);
        setItemTitle(rankingTitle, "机构评级", "", false);

        recyclerView.setHasFixedSize(true);
        // Two columns, so the eight indicator items lay out as four rows of label and value.
        recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), 2));

        // The tab order fixes the comparison indices: addToCompareContainer treats tabs 0 and 1 as
        // per-share amounts and tabs 2 and 3 as whole numbers parsed with Long.parseLong.
        compareIndicator.setType(2);
        compareIndicator.setTextSize(15);
        compareIndicator.setRadius(13);
        compareIndicator.setTitles(Arrays.asList("每股收益", "每股净资产", "净利润", "营业收入"));
    }

    /**
     * Expects a header layout containing views with ids title, secondTitle and more; the arrow
     * view is removed from layout entirely, not just hidden, when isShowArrow is false.
     */
    private void setItemTitle(View mView, String title, String secondTitle, boolean isShowArrow) {
        ((TextView) mView.findViewById(R.id.title)).setText(title);
        ((TextView) mView.findViewById(R.id.secondTitle)).setText(secondTitle);
        mView.findViewById(R.id.more).setVisibility(isShowArrow ? View.VISIBLE : View.GONE);
    }

    /**
     * Closes the dialog first, then reads entry 1 of the base-class model. When that is null
     * nothing is changed and every section keeps its layout default visibility.
     */
    public void getStockMarketSimpleCase() {
        UiShowUtil.cancelDialog();
        SimpleCaseEntity entity = (SimpleCaseEntity) mModel.get(1);
        if (entity != null) {
            //指标项
            if (entity.getIndex().getValues() != null && entity.getIndex().getValues().size() == 8) {
                // Also resets the header, now with the report date as subtitle and the arrow shown
                // because this header opens the indicator screen.
                indexModule.setVisibility(View.VISIBLE);
                setItemTitle(indexTitle, "主要指标", StringUtils.returnStr(entity.getIndex().getDate()), true);
                // Binds by position: item n gets label n from indexContainerTitles and value n
                // from the entity, both lists having length eight here.
                ARecyclerViewAdapter mAdapter = new ARecyclerViewAdapter(this.getContext(), indexContainerTitles) {
                    @Override
                    protected View createItemView(ViewGroup parent, int viewType) {
                        return _createItemView(parent, R.layout.index_item);
                    }

                    @Override
                    protected void onBindView(ViewHolder holder, int position) {
                        ((TextView) holder.getView(R.id.title)).setText(indexContainerTitles.get(position));
                        ((TextView) holder.getView(R.id.content)).setText(entity.getIndex().getValues().get(position));
                    }
                };
                recyclerView.setAdapter(mAdapter);
            } else {
                indexModule.setVisibility(View.GONE);
            }
            //所属板块项

            if (entity.getPlates() != null && entity.getPlates().size() > 0) {
                planeModule.setVisibility(View.VISIBLE);
                for (int i = 0; i < entity.getPlates().size(); i++) {
                    // Inflated with a null parent, so the layout's own root size is dropped; the
                    // explicit match-parent width and 31dp height replace it.
                    View mView = inflater.inflate(R.layout.plane_item, null, false);
                    mView.setLayoutParams(new LinearLayout.LayoutParams(-1, (int) (31 * ScreenUtil.getScreenDensity())));
                    ((TextView) mView.findViewById(R.id.planeName)).setText(entity.getPlates().get(i).getName());
                    ((TextView) mView.findViewById(R.id.planeChangeRate)).setText(entity.getPlates().get(i).getRatio());
                    ((TextView) mView.findViewById(R.id.stockName)).setText(entity.getPlates().get(i).getStockName());
                    ((TextView) mView.findViewById(R.id.stockChangeRate)).setText(entity.getPlates().get(i).getStockRatio());
                    // Colour follows the text prefix: "-1.20" counts as falling, "0.00" or even
                    // "0.004" counts as flat, and anything else, e.g. "2.10", counts as rising and
                    // is rewritten as "+2.10".
                    if (entity.getPlates().get(i).getRatio().startsWith("-")) {
                        ((TextView) mView.findViewById(R.id.planeChangeRate)).setTextColor(getResources().getColor(R.color.rise_down));
                    } else if (entity.getPlates().get(i).getRatio().startsWith("0.00")) {
                        ((TextView) mView.findViewById(R.id.planeChangeRate)).setTextColor(getResources().getColor(R.color.rise_stop));
                    } else {
                        ((TextView) mView.findViewById(R.id.planeChangeRate)).setTextColor(getResources().getColor(R.color.rise_up));
                        ((TextView) mView.findViewById(R.id.planeChangeRate)).setText("+" + entity.getPlates().get(i).getRatio());
                    }
                    if (entity.getPlates().get(i).getStockRatio().startsWith("-")) {
                        ((TextView) mView.findViewById(R.id.stockChangeRate)).setTextColor(getResources().getColor(R.color.rise_down));
                    } else if (entity.getPlates().get(i).getStockRatio().startsWith("0.00")) {
                        ((TextView) mView.findViewById(R.id.stockChangeRate)).setTextColor(getResources().getColor(R.color.rise_stop));
                    } else {
                        ((TextView) mView.findViewById(R.id.stockChangeRate)).setTextColor(getResources().getColor(R.color.rise_up));
                        ((TextView) mView.findViewById(R.id.stockChangeRate)).setText("+" + entity.getPlates().get(i).getStockRatio());
                    }
                    // Rows are appended without clearing the container first, so each call adds
                    // its rows after any already there.
                    planeContainer.addView(mView);
                }
                // The extra sector list is read only inside the sector branch, so it is never
                // shown when the main sector list is empty.
                if (entity.getOthers() != null && entity.getOthers().size() != 0) {
                    LinearLayout otherLayout = null;
                    planeOther.setVisibility(View.VISIBLE);
                    for (int i = 0; i < entity.getOthers().size(); i++) {
                        View mView = inflater.inflate(R.layout.plane_other_item, null, false);
                        ((TextView) mView.findViewById(R.id.name)).setText(entity.getOthers().get(i).getName());
                        ((TextView) mView.findViewById(R.id.changeRate)).setText(entity.getOthers().get(i).getRatio());
                        if (entity.getOthers().get(i).getRatio().startsWith("-")) {
                            ((TextView) mView.findViewById(R.id.changeRate)).setTextColor(getResources().getColor(R.color.rise_down));
                        } else if (entity.getOthers().get(i).getRatio().startsWith("0.00")) {
                            ((TextView) mView.findViewById(R.id.changeRate)).setTextColor(getResources().getColor(R.color.rise_stop));
                        } else {
                            ((TextView) mView.findViewById(R.id.changeRate)).setTextColor(getResources().getColor(R.color.rise_up));
                            ((TextView) mView.findViewById(R.id.changeRate)).setText("+" + entity.getOthers().get(i).getRatio());
                        }
                        // Packs items two per horizontal row: items 0, 2, 4 start a new row, and
                        // items 1, 3, 5 join it with a 25dp left gap and close it. With five items
                        // the last row holds a single item.
                        if (otherLayout == null) {
                            otherLayout = new LinearLayout(this.getContext());
                            otherLayout.setOrientation(LinearLayout.HORIZONTAL);
                            planeOtherContainer.addView(otherLayout);
                            otherLayout.addView(mView);
                        } else {
                            otherLayout.addView(mView);
                            mView.setPadding((int) (25 * ScreenUtil.getScreenDensity()), 0, 0, 0);
                            otherLayout = null;
                        }
                    }
                } else {
                    planeOther.setVisibility(View.GONE);
                }
            } else {
                planeModule.setVisibility(View.GONE);
            }
            //主力持仓项
            if (entity.getHold() != null && entity.getHold().size() == 4) {
                positionModule.setVisibility(View.VISIBLE);
                // Fixed row labels matched to hold rows by index; each hold row must carry at
                // least two entries, shown in the two value columns.
                String[] positionTitles = {"报告期", "机构数量（家）", "累计持股（股）", "持仓比例（%）"};
                int color = getResources().getColor(R.color.color_brief_title_bg);
                for (int i = 0; i < positionTitles.length; i++) {
                    LinearLayout mView = (LinearLayout) inflater.inflate(R.layout.position_item, null, false);
                    ((TextView) mView.findViewById(R.id.position1)).setText(positionTitles[i]);
                    ((TextView) mView.findViewById(R.id.position2)).setText(entity.getHold().get(i).get(0));
                    ((TextView) mView.findViewById(R.id.position3)).setText(entity.getHold().get(i).get(1));
                    mView.setLayoutParams(new LinearLayout.LayoutParams(-1, (int) (31 * ScreenUtil.getScreenDensity())));
                    // Only the first row, the report-period row, gets the title background colour.
                    if (i == 0) {
                        mView.setBackgroundColor(color);
                    }
                    positionContainer.addView(mView);
                }
            } else {
                positionModule.setVisibility(View.GONE);
            }

            //分红融资项
            if (entity.getDividend() != null && entity.getDividend().size() != 0) {
                // Visibility is toggled on divideContainer while the rows themselves go into
                // divideMoneyContainer inside it.
                divideContainer.setVisibility(View.VISIBLE);
                for (int i = 0; i < entity.getDividend().size(); i++) {
                    View mView = inflater.inflate(R.layout.index_item, null, false);
                    // Match-parent width and wrap-content height, so multi-line dividend text can
                    // grow the row.
                    mView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                    ((TextView) mView.findViewById(R.id.title)).setText(entity.getDividend().get(i).get(0));
                    ((TextView) mView.findViewById(R.id.content)).setText(entity.getDividend().get(i).get(1));
                    divideMoneyContainer.addView(mView);
                }
            } else {
                divideContainer.setVisibility(View.GONE);
            }

            //行业对比
            if (entity.getCompare() != null && entity.getCompare().size() == 4) {
                compareModule.setVisibility(View.VISIBLE);
                // Each tab selection rebuilds the comparison list for that index; reselecting the
                // current tab does nothing.
                compareIndicator.setOnTabSelectedListener(new TabIndicatorViewV2.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(int position) {
                        addToCompareContainer(position, entity);
                    }

                    @Override
                    public void onTabReselected(int position) {

                    }
                });
                // Draws the first tab at once so the section is filled before the user taps
                // anything.
                addToCompareContainer(0, entity);
            } else {
                compareModule.setVisibility(View.GONE);
            }
            //机构评级
            if (entity.getGrade() != null && entity.getGrade().getGrade() != 0) {
                // A grade of 0 hides the whole rating section; any other value shows the title,
                // but only 1 to 5 enlarges an entry.
                rankingModule.setVisibility(View.VISIBLE);
                rankingDesc.setText(StringUtils.returnStr(entity.getGrade().getTitle()));
                if (entity.getGrade().getGrade() >= 1 && entity.getGrade().getGrade() <= 5) {
                    // Children are indexed in reverse of the grade: grade 5 picks child 0 and
                    // grade 1 picks child 4. The chosen entry grows to 38dp high with 18sp text.
                    TextView tv = (TextView) gradeParent.getChildAt(5 - entity.getGrade().getGrade());
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv.getLayoutParams();
                    lp.height = (int) (38 * ScreenUtil.getScreenDensity());
                    tv.setLayoutParams(lp);
                    tv.setTextSize(18);
                }
                if (entity.getGrade().getCompanys() != null && entity.getGrade().getCompanys().size() != 0) {
                    for (int i = 0; i < entity.getGrade().getCompanys().size(); i++) {
                        // Rows with fewer than three columns are skipped rather than partly
                        // filled.
                        if (entity.getGrade().getCompanys().get(i).size() >= 3) {
                            LinearLayout mView = (LinearLayout) inflater.inflate(R.layout.ranking_item, null, false);
                            ((TextView) mView.findViewById(R.id.ranking1)).setText(entity.getGrade().getCompanys().get(i).get(0));
                            ((TextView) mView.findViewById(R.id.ranking2)).setText(entity.getGrade().getCompanys().get(i).get(1));
                            ((TextView) mView.findViewById(R.id.ranking3)).setText(entity.getGrade().getCompanys().get(i).get(2));
                            mView.setLayoutParams(new LinearLayout.LayoutParams(-1, (int) (37 * ScreenUtil.getScreenDensity())));
                            // A divider goes above every row, and one more after the loop closes
                            // the list, so n rows get n + 1 dividers.
                            rankingContainer.addView(getLineView());
                            rankingContainer.addView(mView);
                        }
                    }
                    rankingContainer.addView(getLineView());
                }
            } else {
                rankingModule.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rebuilds the comparison list for one tab. It adds an industry-average row first and then one
     * row per stock, each with a bar whose width is proportional to its value.
     */
    private void addToCompareContainer(int position, SimpleCaseEntity entity) {
        // Cleared first so switching tabs replaces the rows instead of stacking them.
        compareContainer.removeAllViews();
        LinearLayout mAvgView = (LinearLayout) inflater.inflate(R.layout.compare_item, null, false);
        ((TextView) mAvgView.findViewById(R.id.stockName)).setText("行业平均");

        // Tabs 0 and 1 show the raw text with weight 2. Tabs 2 and 3 pass the value through
        // Util.translate_long_thousand and use weight 3, widening the value column.
        if (position < 2) {
            ((TextView) mAvgView.findViewById(R.id.stockProfit)).setText(entity.getCompare().get(position).getAverage() + "元");
            ((LinearLayout.LayoutParams) mAvgView.findViewById(R.id.stockProfit).getLayoutParams()).weight = 2;
        } else {
            ((TextView) mAvgView.findViewById(R.id.stockProfit)).setText(Util.translate_long_thousand(Long.parseLong(entity.getCompare().get(position).getAverage())) + "元");
            ((LinearLayout.LayoutParams) mAvgView.findViewById(R.id.stockProfit).getLayoutParams()).weight = 3;
        }
        LinearLayout.LayoutParams avgLp = new LinearLayout.LayoutParams(-1, -2);
        mAvgView.findViewById(R.id.percent).setBackgroundColor(0xFF4B94EB);
        float avg = Float.parseFloat(entity.getCompare().get(position).getAverage());
        // The bar scale takes the larger of the average and the third field of the first stock
        // row; every bar is divided by this value.
        float max = Float.parseFloat(entity.getCompare().get(position).getStocks().get(0).get(2));
        max = Math.max(avg, max);
        float maxWidth = 166 * ScreenUtil.getScreenDensity();//进度条最大值
        //进度条宽度
        int width = 0;
        if (max > 0) {
            // Example at density 2: maxWidth is 332px, so avg 1.5 with max 3 gives 0.0125*332 +
            // 0.5*0.9875*332 = 4.15 + 163.925, truncated to 168px. When max is not positive the
            // bar stays at width 0.
            width = (int) (percent * maxWidth + (avg / max) * (1 - percent) * maxWidth);
        }
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(width, -1);
        mAvgView.findViewById(R.id.percent).setLayoutParams(lp1);
        avgLp.setMargins(0, (int) (23 * ScreenUtil.getScreenDensity()), 0, 0);
        // The average row gets a 23dp top margin; later stock rows get 12dp.
        compareContainer.addView(mAvgView, avgLp);
        for (int i = 0; i < entity.getCompare().get(position).getStocks().size(); i++) {
            // Each stock row is read as name, rank and value, in that order.
            List<String> mList = entity.getCompare().get(position).getStocks().get(i);
            LinearLayout mView = (LinearLayout) inflater.inflate(R.layout.compare_item, null, false);
            ((TextView) mView.findViewById(R.id.count)).setText(mList.get(1));
            ((TextView) mView.findViewById(R.id.stockName)).setText(mList.get(0));
            if (position < 2) {
                ((TextView) mView.findViewById(R.id.stockProfit)).setText(mList.get(2) + "元");
                ((LinearLayout.LayoutParams) mView.findViewById(R.id.stockProfit).getLayoutParams()).weight = 2;
            } else {
                ((TextView) mView.findViewById(R.id.stockProfit)).setText(Util.translate_long_thousand(Long.parseLong(mList.get(2))) + "元");
                ((LinearLayout.LayoutParams) mView.findViewById(R.id.stockProfit).getLayoutParams()).weight = 3;
            }

            //进度条宽度
            if (Float.parseFloat(mList.get(2)) <= 0) {
                // A zero or negative value gets no bar at all, not the minimum share.
                width = 0;
            } else {
                width = (int) (percent * maxWidth + ((Float.parseFloat(mList.get(2))) / max) * (1 - percent) * maxWidth);
            }
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(width, -1);
            mView.findViewById(R.id.percent).setLayoutParams(lp2);
            // Only the row whose name equals stockName is coloured differently and rewrites the
            // summary text; if no row matches, compareDesc keeps its previous text.
            if (stockName.equals(mList.get(0))) {
                mView.findViewById(R.id.percent).setBackgroundColor(0xFFEA7D25);
                ((TextView) mView.findViewById(R.id.stockName)).setTextColor(0xFFEA7D25);
                // Chosen by float comparison of this stock's value against the industry average;
                // an empty rank is shown as "-" in the summary.
                String desc;
                if (Float.parseFloat(mList.get(2)) > Float.parseFloat(entity.getCompare().get(position).getAverage())) {
                    desc = "高于";
                } else if (Float.parseFloat(mList.get(2)) < Float.parseFloat(entity.getCompare().get(position).getAverage())) {
                    desc = "低于";
                } else {
                    desc = "等于";
                }
                compareDesc.setText("对比综述：" + stockName + desc + "行业平均" + "  " + "行业排名第" + (TextUtils.isEmpty(mList.get(1)) ? "-" : mList.get(1)) + "名");
            } else {
                mView.findViewById(R.id.percent).setBackgroundColor(0xFF4B94EB);
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -2);
            lp.setMargins(0, (int) (12 * ScreenUtil.getScreenDensity()), 0, 0);
            compareContainer.addView(mView, lp);
        }
    }

    @NonNull
    private View getLineView() {
        View lineView = new View(getContext());
        // One density unit high, i.e. a 1dp divider, truncated to whole pixels.
        lineView.setLayoutParams(new RelativeLayout.LayoutParams(-1, (int) ScreenUtil.getScreenDensity()));
        lineView.setBackgroundColor(0xffeeeeee);
        return lineView;
    }

    @Override
    public void onNetWorkError() {
        // Without this the dialog opened in initViews would stay on screen after a failed request.
        UiShowUtil.cancelDialog();
    }

    @Click({R.id.divideMoneyTitle, R.id.indexTitle})
    void onClick(View mView) {
        // Each header logs its own analytics event before opening the detail screen for the same
        // code.
        switch (mView.getId()) {
            case R.id.indexTitle:
                MobclickAgent.onEvent(getActivity(), "f10_brief_index");
                ActivityUtil.goIndexActivity(getActivity(), code);
                break;
            case R.id.divideMoneyTitle:
                MobclickAgent.onEvent(getActivity(), "f10_brief_fenhong");
                ActivityUtil.goDivideMoneyActivity(getActivity(), code);
                break;
        }
    }
}
