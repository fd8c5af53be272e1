/*
 * Builds a product's opportunity page. It holds notice and hot-stock marquees, an intraday line
 * chart, month and industry bar charts, rising plates, events with their stocks, a macro summary
 * and a top-ten profit ranking. initViews issues the controller requests and hands the controller
 * and pid to the line chart before starting its refresh. Each public getX method later reads its
 * own result from mModel, by numeric key 1 to 6 or by name ("mline", "riskTip", "OverallInfo",
 * "growthRankingList"), and fills its views. Nothing is requested when pid is -1. The notice
 * marquee and the chart share the isFeedsHomeSuccess flag, and the ranking list in data is shared
 * by the ranking view and two click handlers.
 */
package com.belderix.fragment.v3.product;

import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.activity.v3.ProductActivity;
import com.belderix.base.control.SingleControl;
import com.belderix.common.Common;
import com.belderix.fragment.BaseFragment;
import com.belderix.module.ChanceEntity;
import com.belderix.module.IndustryRankingEntity;
import com.belderix.module.InvestFocusEntity;
import com.belderix.module.ProductChartEntity;
import com.belderix.module.ProductEventEntity;
import com.belderix.module.ProductInfo;
import com.belderix.module.ProductNoticeEntity;
import com.belderix.module.ProductPlateBean;
import com.belderix.module.ProductStockBean;
import com.belderix.module.RiskTipEntity;
import com.belderix.module.v3.MinData;
import com.belderix.prodcut.FirstTitleView;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.DateUtils;
import com.belderix.utils.ScreenUtil;
import com.belderix.utils.SpUtil;
import com.belderix.utils.StringUtils;
import com.belderix.view.BorderTextView;
import com.belderix.view.EventItemView;
import com.belderix.view.EventItemView_;
import com.belderix.view.MarketAnalysisView;
import com.belderix.view.ProductCompareView;
import com.belderix.view.ProductLineChart;
import com.belderix.view.ProductScrollBarView;
import com.belderix.view.ProfitRankingTenView;
import com.belderix.view.RiskTipEntryView;
import com.belderix.view.TabIndicatorViewV2;
import com.belderix.view.marquee.MarqueeFactory;
import com.belderix.view.marquee.MarqueeView;
import com.belderix.view.marquee.ProductHotStockMF;
import com.belderix.view.marquee.ProductNoticeMF;
import com.belderix.view.v3.product.DataSmallCellView;
import com.belderix.view.v3.product.DataSmallCellView_;
import com.belderix.view.v3.product.ProductPlateView;
import com.belderix.view.v3.product.ProductPlateView_;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.product_fragment_chance)
public class ChanceFragment extends BaseFragment<SingleControl> {
    @ViewById
    ProductLineChart productLineChart;
    @ViewById
    ProductScrollBarView productScrollBarView1;
    @ViewById
    ProductScrollBarView productScrollBarView2;
    @ViewById
    LinearLayout risePlateContainer;
    @ViewById
    LinearLayout autoLlContainer;
    @ViewById
    TextView limitUpTitle;
    @ViewById(R.id.profitTitle)
    TextView profitTitle;
    @ViewById(R.id.showMoreIndustry)
    BorderTextView showMoreIndustry;

    @ViewById
    TextView chartTitle1;
    @ViewById
    TextView chartTitle2;
    @ViewById
    TextView chartTitle3;
    @ViewById
    TextView title3;
    @ViewById
    FirstTitleView title4;

    @ViewById(R.id.goOverallData)
    BorderTextView goOverallData;

    @ViewById
    RiskTipEntryView riskTipView;

    @ViewById(R.id.overallTitle)
    FirstTitleView overallTitle;
    @ViewById(R.id.overallDesc)
    TextView overallDesc;

    @ViewById
    LinearLayout selfLlContainer;
    @ViewById
    LinearLayout eventContainer;
    @ViewById
    LinearLayout eventStock;
    @ViewById
    LinearLayout industryStock;
    @ViewById
    MarketAnalysisView marketAnalysisView;
    /**
     * Switches the hot-list title and its click target between limit-up statistics and the
     * product's invest-hot list.
     */
    @FragmentArg
    boolean isShowLimitUp;
    // 热词
    @ViewById
    MarqueeView hotStockMarqueeView;
    // 讯息
    @ViewById
    MarqueeView noticeMarqueeView;
    //标题栏
    @ViewById
    LinearLayout industryTab;
    @ViewById
    LinearLayout profitTab;
    @ViewById
    RelativeLayout compareTab;
    @ViewById
    TabIndicatorViewV2 indicatorView;
    @ViewById
    TextView industryItemMock2;
    @ViewById
    TextView industryItemMock3;
    // 指数对比view
    @ViewById
    ProductCompareView compareView;
    @ViewById
    ScrollView scrollView;

    @ViewById
    RelativeLayout hotList;

    @ViewById
    ProfitRankingTenView profitRankingTenView;

    /**
     * The full growth ranking, which may hold more than ten entries. It stays null until
     * getGrowthRanking runs, so the ranking click handlers do nothing before then.
     */
    private ArrayList<IndustryRankingEntity> data;
    @FragmentArg
    ProductInfo productInfo; //产品信息
    @FragmentArg
    long pid; //产品id

    /**
     * Turns the dp sizes below into pixels; it is only set when pid is not -1.
     */
    private float density;

    /**
     * The accumulated intraday series: the first response is kept as is and later ones are merged
     * into it.
     */
    MinData minData;
    /**
     * Set once the notice marquee has data, so chart refreshes know they may restart its flipping.
     */
    private boolean isFeedsHomeSuccess = false;

    @AfterViews
    void initViews() {
        // With pid -1 nothing is requested and every view keeps its layout defaults.
        if (pid != -1) {
            density = ScreenUtil.getScreenDensity();
            productScrollBarView2.isTypeOne = true;
            //获取信息丶热词
            mControl.getProductFeedsHome(pid);
            //mline
            productLineChart.setSingleControlAndPid(mControl, pid);
            productLineChart.startRefresh();
            mControl.getProductHome(pid);
            mControl.getProductTopIndustry(pid);
            mControl.getUpPlate(pid);
            mControl.getProductEvent(pid);
            mControl.getHomeOverallInfo();
            mControl.getGrowthRanking();
            indicatorView.setTextSize(12);
            indicatorView.setTabTextColors(0xFF089FE6, 0xFFFFFFFF);
            indicatorView.setType(1);
            indicatorView.setTitles(Arrays.asList("指数对比", "周期解码", "平均涨幅对比"));
            // Tab positions follow the title order: 0 shows industryTab, 1 profitTab, 2
            // compareTab. Exactly one panel is visible after any selection, and only tab 1 is
            // reported to analytics.
            indicatorView.setOnTabSelectedListener(new TabIndicatorViewV2.OnTabSelectedListener() {
                @Override
                public void onTabSelected(int position) {
                    industryTab.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                    profitTab.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
                    compareTab.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
                    if (position == 1) {
                        MobclickAgent.onEvent(mActivity,"product_oppor_zqjm");

                    }
                }

                @Override
                public void onTabReselected(int position) {
                }
            });
            if (Common.riskTip == null) {
                mControl.getRiskTip();
            } else {
                riskTipView.setData(Common.riskTip);
            }

            // Without limit-up statistics the title is emptied but keeps a black arrow; hotList
            // routes the tap the same way.
            limitUpTitle.setText(isShowLimitUp ? "涨停统计" : "");
            if (isShowLimitUp) {
                limitUpTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_right_blue, 0);
            } else {
                limitUpTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_right_black, 0);
            }
            // The stroke is density truncated to int and the radius is 25 dp: at density 2.75 the
            // stroke is 2 px and the radius is 68.75 px.
            goOverallData.setStroke((int) density, 0xFF089FE6).setCornerRadius(25 * density).applyBackground();

            initOverallIcon();

            profitTitle.setText("近十年" + DateUtils.getCurrentQuarter() + "季度(单季)营业利润环比增长率表现前10");

            showMoreIndustry.setCornerRadius(25 * density).setStroke((int) density, 0xFF089FE6).applyBackground();


            // position indexes the full data list. The view shows its first ten entries in the
            // same order, so positions match, and the analytics event carries the code and
            // industry as one map entry.
            profitRankingTenView.setOnItemClickListener(position -> {
                if (data != null && mActivity instanceof ProductActivity) {
                    Map<String, String> map = new HashMap<>();
                    map.put(data.get(position).getCode(), data.get(position).getIndustry());
                    MobclickAgent.onEvent(mActivity, "industry_single", map);
                    ((ProductActivity) mActivity).goIndustrySelfCompareActivity(data.get(position).getCode(), data.get(position).getIndustry(), pid);
                }
            });
        }
    }


    @SuppressWarnings({"Duplicates", "unchecked"})
    public void getProductFeedsHome() {
        ProductNoticeEntity entity = (ProductNoticeEntity) mModel.get(5);
        // Stops when the feed list is missing or empty, which leaves isFeedsHomeSuccess false.
        if (entity == null || entity.getFeeds() == null || entity.getFeeds().size() <= 0) {
            return;
        }
        ProductNoticeMF factory = new ProductNoticeMF(mActivity);
        factory.setOnItemClickListener(new MarqueeFactory.OnItemClickListener<TextView, ProductNoticeEntity.FeedsBean>() {
            @Override
            public void onItemClickListener(MarqueeFactory.ViewHolder<TextView, ProductNoticeEntity.FeedsBean> holder) {
                // Marks the item read and redraws it grey, keeping only the bracketed type blue.
                // The span ends at type.length() + 2, so a four-character type colours characters
                // 0 to 5: both brackets and the type.
                holder.data.setRead(true);
                String type = StringUtils.getNotEmptyString(holder.data.getTypeName());
                String txt = "【" + type + "】" + holder.data.getTitle();
                final SpannableString ss = new SpannableString(txt);
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#089FE6")), 0, type.length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.mView.setText(ss);
                holder.mView.setTextColor(0xFF999999);
                // Types 2 and 3 open the AI stock screen with the item's code, name and id; any
                // other type opens its URL in the news detail screen.
                if (holder.data.getType() == 2 || holder.data.getType() == 3) {
                    ActivityUtil.goProductAIStockActivity(mActivity, holder.data.getCode(), holder.data.getName(), holder.data.getId() + "", "", "", "", holder.data.getType());
                } else {
                    ActivityUtil.goNewsDetailV2(mActivity, "详情", holder.data.getUrl());
                }
            }
        });
        factory.setData(entity.getFeeds());
        noticeMarqueeView.setInterval(4500);
        noticeMarqueeView.setMarqueeFactory(factory);
        noticeMarqueeView.startFlipping();
        // Lets getProductLineChartData restart the flipping if the marquee has stopped.
        isFeedsHomeSuccess = true;
    }

    @SuppressWarnings({"Duplicates", "unchecked"})
    public void getProductLineChartData() {
        if (isFeedsHomeSuccess) {
            if (!noticeMarqueeView.isFlipping()) {
                noticeMarqueeView.startFlipping();
            }
        }
        MinData data = (MinData) mModel.get("mline");
        // An empty response leaves the chart and the hot-stock marquee as they were.
        if (data == null || data.getMinData() == null || data.getMinData().size() == 0) {
            return;
        }
        // The first response becomes the base. Each later one drops the last stored point and
        // appends the new batch, so 10 stored points plus a batch of 3 give 9 + 3 = 12. The stored
        // list belongs to the first response object and is changed in place.
        if (minData == null) {
            minData = data;
        } else {
            minData.getMinData().remove(minData.getMinData().size() - 1);
            minData.getMinData().addAll(data.getMinData());
        }

        //设置曲线数据
        List<List<Double>> lineData = minData.getMinData();
        List<Float> lines = new ArrayList<>();
        for (int i = 0; i < lineData.size(); i++) {
            // Only the first value of each point is plotted.
            lines.add(lineData.get(i).get(0).floatValue());
        }
        productLineChart.setLineData(lines);
        // 热词滚动尚未启动
        if (!hotStockMarqueeView.isFlipping()) {
            // Reads the result stored under key 6; until it is present the marquee is left for a
            // later chart refresh.
            InvestFocusEntity entity = (InvestFocusEntity) mModel.get(6);
            if (entity == null) {
                return;
            }
            // Once the marquee is flipping, this block is skipped, so point data and hot stocks
            // are set only the first time key 6 is present.
            productLineChart.setPointData(entity.getIndexList());
            final ProductHotStockMF factory = new ProductHotStockMF(mActivity);
            factory.setData(entity.getTransaction());
            hotStockMarqueeView.setMarqueeFactory(factory);
            hotStockMarqueeView.startFlipping();

        }

    }

    @SuppressWarnings({"Duplicates", "unchecked"})
    public void getProductHome() {
        // Like the other section methods, a null result returns early and leaves the previous
        // content in place.
        ProductChartEntity entity = (ProductChartEntity) mModel.get(3);
        if (entity == null) {
            return;
        }
        entity.getDate();
        String month = entity.getMonth();
        // The month from the response is inserted into both titles.
        chartTitle1.setText("过去十年沪深300指数平均涨幅与历年" + month + "月份的涨幅对比");
        title3.setText("过去十年" + month + "月份上涨概率最好的行业");
        productScrollBarView1.setData(entity.getValues(), entity.getYears(), true);
        marketAnalysisView.setData(entity.getRemarks());
    }

    public void getProductTopIndustry() {
        ProductChartEntity entity = (ProductChartEntity) mModel.get(4);
        if (entity == null) {
            return;
        }
        productScrollBarView2.setData(entity.getInduValue(), entity.getInduName(), true);
        // Without index data the comparison view keeps its previous content.
        if (entity.getIndex() != null) {
            compareView.setData(1, entity.getIndex().getIndustryValue(), entity.getIndex().getIndexValue(), entity.getIndex().getDateValue(), "风口领航指数", "沪深300指数");
        }
    }

    @SuppressWarnings({"Duplicates", "unchecked"})
    public void getUpPlate() {
        // Both containers are cleared before the null check, so a missing result empties the
        // section and repeated calls never duplicate cards.
        risePlateContainer.removeAllViews();
        autoLlContainer.removeAllViews();
        ChanceEntity entity = (ChanceEntity) mModel.get(1);
        if (entity == null) {
            return;
        }
        final List<ProductPlateBean> plates = entity.getIndustry();
        final List<ProductStockBean> stocks = entity.getIndustryStock();
        if (plates != null && plates.size() > 0) {
            for (int i = 0; i < plates.size(); i++) {
                ProductPlateView item = ProductPlateView_.build(getContext());
                // productInfo is dereferenced for every plate and for the stock check below, so it
                // must be set whenever a result exists.
                item.setData(productInfo.isIndustryEntry(), pid, plates.get(i), productInfo.isSubIndustry(), productInfo.getName());
                // Cards are 135 x 155 dp. The first gets a 15 dp left margin, the last a 15 dp
                // right margin and the middle ones 9 dp on both sides, so a lone plate gets only
                // the left margin. At density 2 a card is 270 x 310 px.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (135 * density), (int) (155 * density));
                if (i == 0) {
                    lp.setMargins((int) (15 * density), 0, 0, 0);
                } else if (i == plates.size() - 1) {
                    lp.setMargins(0, 0, (int) (15 * density), 0);
                } else {
                    lp.setMargins((int) (9 * density), 0, (int) (9 * density), 0);
                }
                item.setLayoutParams(lp);
                risePlateContainer.addView(item);
            }
        }
        // The stock list appears only when the product has an industry selected; this method makes
        // it visible but never hides it.
        if (productInfo.isIndustrySelected()) {
            industryStock.setVisibility(View.VISIBLE);
            if (stocks != null && stocks.size() > 0) {
                for (int i = 0; i < stocks.size(); i++) {
                    DataSmallCellView cellView = DataSmallCellView_.build(mActivity);
                    cellView.setData(pid, stocks.get(i));
                    autoLlContainer.addView(cellView);
                }
            }
        }
    }

    public void getProductEvent() {
        ProductEventEntity entity = (ProductEventEntity) mModel.get(2);
        selfLlContainer.removeAllViews();
        eventContainer.removeAllViews();
        if (entity == null) {
            return;
        }
        final List<ProductEventEntity.EventBean> events = entity.getEvent();
        if (events != null && events.size() > 0) {
            for (int i = 0; i < events.size(); i++) {
                EventItemView item = EventItemView_.build(getContext());
                item.setData(pid, events.get(i), productInfo.isEventEntry());
                item.setProductName(productInfo.getName());
                // Event cards are 261 x 180 dp, each with a 15 dp left margin; the last also gets
                // 15 dp on the right to close the row.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (261 * density), (int) (180 * density));
                if (i == events.size() - 1) {
                    lp.setMargins((int) (density * 15), 0, (int) (density * 15), 0);
                } else {
                    lp.setMargins((int) (density * 15), 0, 0, 0);
                }
                item.setLayoutParams(lp);
                eventContainer.addView(item);
            }
        }
        // Event stocks appear only when an event is selected, and the visibility is not reset
        // here.
        if (productInfo.isEventSelected()) {
            eventStock.setVisibility(View.VISIBLE);
            final List<ProductStockBean> stocks = entity.getStock();
            if (entity != null && stocks != null && stocks.size() > 0) {
                for (int i = 0; i < stocks.size(); i++) {
                    DataSmallCellView cellView = DataSmallCellView_.build(mActivity);
                    cellView.setData(pid, false, stocks.get(i));
                    selfLlContainer.addView(cellView);
                }
            }
        }
    }

    @SuppressWarnings({"Duplicates", "unchecked"})
    @Click
    void moreNotice() {
        ActivityUtil.goNoticeListActivity(mActivity, pid);
    }

    @SuppressWarnings({"Duplicates", "unchecked"})
    @Click
    void hotList() {
        if (isShowLimitUp) {
            ActivityUtil.goUpDownAnalysisActivity(mActivity);
        } else {
            ActivityUtil.goInvestHotActivity(mActivity, pid);
        }
    }

    @SuppressWarnings({"Duplicates", "unchecked"})
    @Click({R.id.industryItem1, R.id.eventItem1, R.id.industryItem2, R.id.eventItem2, R.id.industryItem3, R.id.eventItem3, R.id.industryItem4, R.id.eventItem4})
    void scroll(View mView) {
        // eventItem2 to eventItem4 all jump to the title4 heading, and industryItem2 and
        // industryItem3 jump to their mock anchors. industryItem4 lands ten times getDensity()
        // below the top of industryStock. industryItem1 and eventItem1 match no case and do not
        // scroll.
        switch (mView.getId()) {
            case R.id.eventItem2:
            case R.id.eventItem3:
            case R.id.eventItem4:
                scrollView.scrollTo(0, title4.getTop());
                break;
            case R.id.industryItem2:
                scrollView.scrollTo(0, industryItemMock2.getTop());
                break;
            case R.id.industryItem3:
                scrollView.scrollTo(0, industryItemMock3.getTop());
                break;
            case R.id.industryItem4:
                scrollView.scrollTo(0, (int) (this.industryStock.getTop() + 10.f *getDensity()));
                break;
        }
    }

    public void getRiskTip() {
        RiskTipEntity riskTip = (RiskTipEntity) mModel.get("riskTip");
        if (riskTip != null) {
            riskTipView.setData(riskTip);
        }
    }

    /**
     * The first call finds 0, stores the current time as a first-seen timestamp and shows the new
     * badge. Later calls show it only while DateUtils.isOverallFunctionNew accepts that stored
     * time, which is never updated here.
     */
    private void initOverallIcon() {
        //获取宏观分析小红点是否已经显示
        long time = SpUtil.getLong(mActivity, "overall_new", 0);
        if (time == 0) {
            SpUtil.saveLong(mActivity, "overall_new", System.currentTimeMillis());
            overallTitle.setTitleRightSecondIcon(R.drawable.new_functoin_icon);
            industryItemMock3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.industry_icon, 0, R.drawable.new_functoin_icon, 0);
        } else {
            if (DateUtils.isOverallFunctionNew(time)) {
                overallTitle.setTitleRightSecondIcon(R.drawable.new_functoin_icon);
                industryItemMock3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.industry_icon, 0, R.drawable.new_functoin_icon, 0);
            } else {
                industryItemMock3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.industry_icon, 0, 0, 0);
            }

        }
    }

    @SuppressWarnings({"Duplicates", "unchecked"})
    public void getHomeOverallInfo() {
        // The "OverallInfo" value is cast to String and rendered as HTML.
        overallDesc.setText(Html.fromHtml((String) mModel.get("OverallInfo")));
    }

    @Click
    void showMoreIndustry() {
        MobclickAgent.onEvent(mActivity, "industry_more");
        // Passes the full ranking, not just the top ten; nothing opens before the ranking has
        // loaded or outside a ProductActivity.
        if (mActivity instanceof ProductActivity && data != null) {
            ((ProductActivity) mActivity).goIndustryProfitRankingActivity(data, pid);
        }
    }

    @Click
    void goOverallData() {
        MobclickAgent.onEvent(mActivity, "macro_read_detail");
        if (mActivity instanceof ProductActivity) {
            ((ProductActivity) mActivity).goMacroDetailActivity();
        }
    }

    @SuppressWarnings("unchecked")
    public void getGrowthRanking() {
        // Copies the list so the view gets at most the first ten entries while data keeps them
        // all: 15 entries give a ten-entry view and fifteen entries for showMoreIndustry. With ten
        // or fewer, both refer to the same list.
        data = new ArrayList(mModel.getList("growthRankingList"));
        ArrayList<IndustryRankingEntity> dataList;
        if (data.size() > 10) {
            dataList = new ArrayList(data.subList(0, 10));
        } else {
            dataList = data;
        }
        profitRankingTenView.setData(dataList);
    }

    @Click(R.id.goOverallDataHistory)
    void goMacroHistoryList(){
        MobclickAgent.onEvent(mActivity,"macro_history_list");
        ActivityUtil.goOverallAnalysisActivity(getActivity());
    }

}
