/*
 * Shows, for one industry passed in through the fragment arguments, a paged list of listed
 * companies under four tabs: total market value, circulating market value, and two per-period
 * financial measures. Tab clicks store the current type, reset paging and call mControl; the
 * public get* methods then read the reply from mModel.get(1) and merge it into the bottom list.
 * The two market-value adapters share one row list, and the industry adapter uses a second one.
 * Each list ends with a footer row that holds the tab's description text and a more-or-last
 * marker; new rows are always inserted above that footer.
 */
package com.belderix.fragment.v425;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.adapter.v425.IndustryFinancialAdapter;
import com.belderix.adapter.v425.LtszValueAdapter;
import com.belderix.adapter.v425.MarketValueAdapter;
import com.belderix.adapter.v425.ReportAdapter;
import com.belderix.base.control.SingleControl;
import com.belderix.fragment.BaseFragment;
import com.belderix.module.TotalMarketValueEntity;
import com.belderix.module.v425.FinancialEntity;
import com.belderix.module.v425.IndustryFinancialEntity;
import com.belderix.module.v425.ReportEntity;
import com.belderix.utils.ClickFiter;
import com.belderix.utils.UiShowUtil;
import com.belderix.view.AlertUtil;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * Acts as the load-more listener for all three bottom adapters and as the item-click listener for
 * the horizontal report-period strip. That strip is shown only on the two financial tabs.
 */
@EFragment(R.layout.fragment_company_size)
public class CompanySizeFragment extends BaseFragment<SingleControl> implements View.OnClickListener, IndustryFinancialAdapter.OnLoadMoreClickListener, LtszValueAdapter.OnLoadMoreClickListener, MarketValueAdapter.OnLoadMoreClickListener, ReportAdapter.OnItemClickListener {
    /**
     * Text for the dialog opened by the intro icon, listing the disclosure windows of the periodic
     * reports.
     */
    private final String MONEY_SUPPLY_INTRODUCE = "上市公司一季报、中报、三季报、年报披露时间如下：\n" +
            "一季报：每年4月1日—4月30日\n" +
            "中报 ：每年7月1日—8月30日\n" +
            "三季报： 每年10月1日—10月31日\n" +
            "年报 ：每年1月1日—4月30日\n" +
            "因每家公司披露时间不同，本数据在上述期间内会持续更新。";

    @ViewById
    RecyclerView rvBottom;
    @ViewById
    RecyclerView rvMiddle;
    @ViewById
    ImageView moneyIconIntro;
    @ViewById
    TextView tvIndustryName;
    @ViewById
    TextView tvHasData;
    @ViewById
    TextView tv01;
    @ViewById
    TextView tv02;
    @ViewById
    TextView tv03;
    @ViewById
    TextView tv04;
    /**
     * Request type of the active tab: "zsz", "ltsz", "yysrttm" or "jlrttm". addMoreData and
     * onItemClicked branch on it.
     */
    private String type = "";
    private MarketValueAdapter marketValueAdapter;
    private LtszValueAdapter ltszValueAdapter;
    private IndustryFinancialAdapter industryValueAdapter;
    /**
     * Backs both marketValueAdapter and ltszValueAdapter, so clearing it empties whichever of the
     * two is attached.
     */
    private List<TotalMarketValueEntity.ZbdaydataBean> marketValues;
    private List<IndustryFinancialEntity.ZbseasondataBean> industryValues;
    private String code;
    /**
     * Page to request next, copied from each reply; -1 from the server marks the last page.
     */
    private int nextPage = 0;
    /**
     * Report periods built in getFinancialValue. validIdx is the selected one and is used to read
     * year and month for every industry request.
     */
    private ArrayList<ReportEntity> reports;
    private int validIdx;
    /**
     * URL-encoded industry name sent with every request. It stays null if encoding throws.
     */
    private String encode;
    private BigDecimal minValue, maxValue;
    private String name;
    /**
     * Description placed in the footer row of the bottom list. Each tab click replaces it, so only
     * rows built after a switch carry the new text.
     */
    private String descContent = "  总市值是指在某特定时间内总股本数乘以当时股价得出的股票总价值。沪市所有股票的市值就是沪市总市值。深市所有股票的市值就是深市总市值。总市值用来表示个股权重大小或大盘的规模大小，对股票买卖没有什么直接作用。但是最近走强的却大多是市值大的个股，由于市值越大在指数中占的比例越高，庄家往往通过控制这些高市值的股票达到控制大盘的目的。这时候对股票买卖好像又有作用。";

    /**
     * Runs once the injected views are bound. It selects the first tab visually and requests page
     * 0 of total market value. The reply is only merged into the list if marketValues, created in
     * onActivityCreated, already exists.
     */
    @AfterViews
    void initViews() {
        nextPage = 0;
        type = "zsz";
        code = getArguments().getString("code");
        name = getArguments().getString("name");
        tv01.setTextColor(getResources().getColor(R.color.text_1280D5));
        tv01.setBackgroundResource(R.drawable.text_view_border_007ed8);
        UiShowUtil.showDialog(getContext(), true);
        try {
            encode = URLEncoder.encode(name, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The leading 0 selects the total-value form of the request; the circulating tab passes 1
        // with type "ltsz".
        mControl.getTotalMarketValue(0, encode, 2, "zsz", nextPage);
    }

    /**
     * Slides the period strip in from the right: it starts one full own width to the right and
     * ends at its laid-out position over 1500 ms.
     */
    private void startAnim() {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(1500);
        rvMiddle.startAnimation(animation);
    }

    /**
     * Builds the bottom list and all three adapters. Market value is attached first, matching the
     * tab that initViews selects.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rvBottom.setLayoutManager(new LinearLayoutManager(getActivity()));
        // With zero durations and change animations off, the footer update and row insertions in
        // the get* methods appear at once instead of cross-fading.
        closeDefaultAnimator(rvBottom);
        marketValues = new ArrayList<>();
        industryValues = new ArrayList<>();
        marketValueAdapter = new MarketValueAdapter(marketValues, getActivity());
        ltszValueAdapter = new LtszValueAdapter(marketValues, getActivity());
        industryValueAdapter = new IndustryFinancialAdapter(getActivity());
        marketValueAdapter.setOnLoadMoreClickListener(this);
        industryValueAdapter.setOnLoadMoreClickListener(this);
        ltszValueAdapter.setOnLoadMoreClickListener(this);
        rvBottom.setAdapter(marketValueAdapter);
    }

    /**
     * Handles the report-period reply for either financial tab. It turns each period into a
     * ReportEntity for the strip, lays out the strip, and then requests page nextPage of industry
     * data for the period at validIdx. If data is empty, reports.get(validIdx) throws.
     */
    public void getFinancialValue() {
        UiShowUtil.cancelDialog();
        FinancialEntity entity = (FinancialEntity) mModel.get(1);
        validIdx = entity.getValidIdx();
        List<FinancialEntity.DataBean> data = entity.getData();
        reports = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            ReportEntity e = new ReportEntity();
            e.year = data.get(i).getYear();
            e.month = data.get(i).getMonth();
            // status_choosen is 1 for the server-chosen period and 2 for the rest; status_normal
            // is 0 when the period has enough data and -1 otherwise.
            if (i == validIdx) {
                e.status_choosen = 1;
            } else {
                e.status_choosen = 2;
            }
            if (data.get(i).isEnoughData()) {
                e.status_normal = 0;
            } else {
                e.status_normal = -1;
            }
            reports.add(e);
        }
        closeDefaultAnimator(rvMiddle);
        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // Fits six cells between the two side margins. For example, a 1080 px screen with a 45 px
        // margin gives (1080 - 90) / 6 = 165 px per cell.
        int width = (outMetrics.widthPixels - getContext().getResources().getDimensionPixelSize(R.dimen.dp_15) * 2) / 6;
        ReportAdapter reportAdapter = new ReportAdapter(reports, width, getActivity());
        reportAdapter.setOnItemClickListener(this);
        rvMiddle.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvMiddle.setAdapter(reportAdapter);
        // Brings the selected period into view, since it may sit past the first six cells.
        rvMiddle.scrollToPosition(validIdx);
        mControl.getIndustryFinancialValue(encode, 2, type, reports.get(validIdx).year, reports.get(validIdx).month, nextPage);
    }

    /**
     * Merges one page of industry financial rows. It updates paging, the company count and the
     * value range, keeps the footer as the last row, and inserts the new rows just above it.
     */
    public void getIndustryMarketValue() {
        UiShowUtil.cancelDialog();
        IndustryFinancialEntity entity = (IndustryFinancialEntity) mModel.get(1);
        if (null != entity && null != entity.getZbseasondata()) {
            tvHasData.setVisibility(View.GONE);
            rvBottom.setVisibility(View.VISIBLE);
            List<IndustryFinancialEntity.ZbseasondataBean> list = entity.getZbseasondata();
            nextPage = entity.getNextPage();
            // Both bounds are passed as absolute values, so a minimum of -5 reaches the adapter as
            // 5.
            minValue = entity.getMinVal().abs();
            maxValue = entity.getMaxVal().abs();
            tvIndustryName.setText(name + "共" + entity.getCompnum() + "家上市公司");
            if (null != industryValues) {
                // Hands the same list object to the adapter on every page, so the adapter and this
                // fragment always see the same rows.
                industryValueAdapter.setData(industryValues, minValue, maxValue);
                // 1: more pages available, 2: last page reached
                int itemType = entity.getNextPage() != -1 ? 1 : 2;
                // First page after a clear: the footer is created alone at index 0 before any data
                // rows exist.
                if (industryValues.size() == 0) {
                    IndustryFinancialEntity.ZbseasondataBean bean = new IndustryFinancialEntity.ZbseasondataBean();
                    bean.itemType = itemType;
                    bean.setName(descContent);
                    industryValues.add(bean);
                    industryValueAdapter.notifyItemInserted(0);
                } else {
                    // On later pages the existing footer only gets its marker updated, changing
                    // from more to last when nextPage comes back as -1.
                    IndustryFinancialEntity.ZbseasondataBean bean = industryValues.get(industryValues.size() - 1);
                    bean.itemType = itemType;
                    industryValueAdapter.notifyItemChanged(industryValues.size() - 1);
                }
                for (IndustryFinancialEntity.ZbseasondataBean bean : list)
                    bean.setItemType(0);
                // For example, after the first page the list is [footer], so start is 0 and 20
                // rows go to indexes 0 to 19, pushing the footer to 20. On the next page start is
                // 20.
                int start = industryValues.size() >= 1 ? industryValues.size() - 1 : 0;
                industryValues.addAll(start, list);
                industryValueAdapter.notifyItemRangeInserted(start, list.size());
            }
        } else {
            tvHasData.setVisibility(View.VISIBLE);
            rvBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Same merge as getIndustryMarketValue, but for total market value into marketValues through
     * marketValueAdapter, with the same footer handling and insert-before-footer rule.
     */
    public void getTotalMarketValue() {
        UiShowUtil.cancelDialog();
        TotalMarketValueEntity entity = (TotalMarketValueEntity) mModel.get(1);
        if (null != entity && null != entity.getZbdaydata()) {
            tvHasData.setVisibility(View.GONE);
            rvBottom.setVisibility(View.VISIBLE);
            List<TotalMarketValueEntity.ZbdaydataBean> list = entity.getZbdaydata();
            nextPage = entity.getNextPage();
            tvIndustryName.setText(name + "共" + entity.getCompnum() + "家上市公司");
            if (null != marketValues) {
                marketValueAdapter.setData(marketValues);
                int itemType = entity.getNextPage() != -1 ? 1 : 2;
                if (marketValues.size() == 0) {
                    TotalMarketValueEntity.ZbdaydataBean bean = new TotalMarketValueEntity.ZbdaydataBean();
                    bean.itemType = itemType;
                    bean.setSecurityName(descContent);
                    marketValues.add(bean);
                    marketValueAdapter.notifyItemInserted(0);
                } else {
                    TotalMarketValueEntity.ZbdaydataBean bean = marketValues.get(marketValues.size() - 1);
                    bean.itemType = itemType;
                    marketValueAdapter.notifyItemChanged(marketValues.size() - 1);
                }
                for (TotalMarketValueEntity.ZbdaydataBean bean : list)
                    bean.setItemType(0);
                int start = marketValues.size() >= 1 ? marketValues.size() - 1 : 0;
                marketValues.addAll(start, list);
                marketValueAdapter.notifyItemRangeInserted(start, list.size());
            }
        } else {
            tvHasData.setVisibility(View.VISIBLE);
            rvBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Identical to getTotalMarketValue except that ltszValueAdapter is notified. Both adapters
     * share marketValues.
     */
    public void getLtszMarketValue() {
        UiShowUtil.cancelDialog();
        TotalMarketValueEntity entity = (TotalMarketValueEntity) mModel.get(1);
        if (null != entity && null != entity.getZbdaydata()) {
            tvHasData.setVisibility(View.GONE);
            rvBottom.setVisibility(View.VISIBLE);
            List<TotalMarketValueEntity.ZbdaydataBean> list = entity.getZbdaydata();
            nextPage = entity.getNextPage();
            tvIndustryName.setText(name + "共" + entity.getCompnum() + "家上市公司");
            if (null != marketValues) {
                ltszValueAdapter.setData(marketValues);
                int itemType = entity.getNextPage() != -1 ? 1 : 2;
                if (marketValues.size() == 0) {
                    TotalMarketValueEntity.ZbdaydataBean bean = new TotalMarketValueEntity.ZbdaydataBean();
                    bean.itemType = itemType;
                    bean.setSecurityName(descContent);
                    marketValues.add(bean);
                    ltszValueAdapter.notifyItemInserted(0);
                } else {
                    TotalMarketValueEntity.ZbdaydataBean bean = marketValues.get(marketValues.size() - 1);
                    bean.itemType = itemType;
                    ltszValueAdapter.notifyItemChanged(marketValues.size() - 1);
                }
                for (TotalMarketValueEntity.ZbdaydataBean bean : list)
                    bean.setItemType(0);
                int start = marketValues.size() >= 1 ? marketValues.size() - 1 : 0;
                marketValues.addAll(start, list);
                ltszValueAdapter.notifyItemRangeInserted(start, list.size());
            }
        } else {
            tvHasData.setVisibility(View.VISIBLE);
            rvBottom.setVisibility(View.GONE);
        }
    }

    //打开默认动画
    public void openDefaultAnimator(RecyclerView recyclerView) {
        // Durations are in milliseconds. The cast needs the view's item animator to be a
        // SimpleItemAnimator, as RecyclerView's default animator is.
        recyclerView.getItemAnimator().setAddDuration(120);
        recyclerView.getItemAnimator().setChangeDuration(250);
        recyclerView.getItemAnimator().setMoveDuration(250);
        recyclerView.getItemAnimator().setRemoveDuration(120);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(true);
    }

    //关闭默认动画
    public void closeDefaultAnimator(RecyclerView recyclerView) {
        // Zero for every kind, paired with disabling change animations below.
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    @Click(value = {R.id.moneyIconIntro, R.id.tv01, R.id.tv02, R.id.tv03, R.id.tv04})
    public void onClick(View v) {
        // Handles the click only when ClickFiter.filter() returns false. The same guard applies to
        // load-more clicks.
        if (!ClickFiter.filter()) {
            // Every accepted tab click resets paging and empties both lists before the switch; a
            // click on the intro icon leaves the loaded rows and paging as they are.
            if (v.getId() != R.id.moneyIconIntro) {
                nextPage = 0;
                marketValues.clear();
                industryValues.clear();
            }
            switch (v.getId()) {
                case R.id.moneyIconIntro:
                    // Only shows the disclosure-window dialog; it sends no request.
                    AlertUtil.showOkDialog(mActivity, MONEY_SUPPLY_INTRODUCE);
                    break;
                case R.id.tv01:
                    // Stops any slide still running on the strip before it is hidden.
                    rvMiddle.clearAnimation();
                    descContent = "  总市值是指在某特定时间内总股本数乘以当时股价得出的股票总价值。沪市所有股票的市值就是沪市总市值。深市所有股票的市值就是深市总市值。总市值用来表示个股权重大小或大盘的规模大小，对股票买卖没有什么直接作用。但是最近走强的却大多是市值大的个股，由于市值越大在指数中占的比例越高，庄家往往通过控制这些高市值的股票达到控制大盘的目的。这时候对股票买卖好像又有作用。";
                    tv01.setTextColor(getResources().getColor(R.color.text_1280D5));
                    tv01.setBackgroundResource(R.drawable.text_view_border_007ed8);
                    tv02.setTextColor(getResources().getColor(R.color.black_666666));
                    tv02.setBackgroundResource(R.drawable.text_view_border_f5f5f9);
                    tv03.setTextColor(getResources().getColor(R.color.black_666666));
                    tv03.setBackgroundResource(R.drawable.text_view_border_f5f5f9);
                    tv04.setTextColor(getResources().getColor(R.color.black_666666));
                    tv04.setBackgroundResource(R.drawable.text_view_border_f5f5f9);
                    type = "zsz";
                    rvMiddle.setVisibility(View.GONE);
                    // Reattaching the adapter to the emptied shared list lets the reply build the
                    // footer again at index 0.
                    rvBottom.setAdapter(marketValueAdapter);
                    mControl.getTotalMarketValue(0, encode, 2, type, nextPage);
                    break;
                case R.id.tv02:
                    rvMiddle.clearAnimation();
                    descContent = "  流通市值指在某特定时间内当时可交易的流通股股数乘以当时股价得出的流通股票总价值。当上市公司股份全流通时，流通市值等于总市值；当上市公司股份有非流通股市，流通市值小于总市值；一般来说，流通市值大，利于大盘稳定，股价波动小，不易炒作，适合中长线操作；流通市值小，对大盘没有太大影响，股价波动达，易于炒作，适合短线操作";
                    tv01.setTextColor(getResources().getColor(R.color.black_666666));
                    tv01.setBackgroundResource(R.drawable.text_view_border_f5f5f9);
                    tv02.setTextColor(getResources().getColor(R.color.text_1280D5));
                    tv02.setBackgroundResource(R.drawable.text_view_border_007ed8);
                    tv03.setTextColor(getResources().getColor(R.color.black_666666));
                    tv03.setBackgroundResource(R.drawable.text_view_border_f5f5f9);
                    tv04.setTextColor(getResources().getColor(R.color.black_666666));
                    tv04.setBackgroundResource(R.drawable.text_view_border_f5f5f9);
                    type = "ltsz";
                    rvMiddle.setVisibility(View.GONE);
                    rvBottom.setAdapter(ltszValueAdapter);
                    // nextPage was just reset to 0, so this always fetches the first
                    // circulating-value page.
                    mControl.getTotalMarketValue(1, encode, 2, type, nextPage);
                    break;
                case R.id.tv03:
                    descContent = "  营业收入指企业在从事销售商品，提供劳务和让渡资产使用权等日常经营业务过程中所形成的经济利益的总流入。分为主营业务收入和其他业务收入。主营业务收入是指企业经常性的、主要业务所产生的收入，持续性强，是核心收入，一般越大越好。其他业务收入一般属于单独，持续性不强，在收人中所占比重较小。";
                    // Only this financial tab runs the slide-in. The other financial tab shows the
                    // strip without it.
                    startAnim();
                    tv01.setTextColor(getResources().getColor(R.color.black_666666));
                    tv01.setBackgroundResource(R.drawable.text_view_border_f5f5f9);
                    tv02.setTextColor(getResources().getColor(R.color.black_666666));
                    tv02.setBackgroundResource(R.drawable.text_view_border_f5f5f9);
                    tv03.setTextColor(getResources().getColor(R.color.text_1280D5));
                    tv03.setBackgroundResource(R.drawable.text_view_border_007ed8);
                    tv04.setTextColor(getResources().getColor(R.color.black_666666));
                    tv04.setBackgroundResource(R.drawable.text_view_border_f5f5f9);
                    rvMiddle.setVisibility(View.VISIBLE);
                    type = "yysrttm";
                    rvBottom.setAdapter(industryValueAdapter);
                    // Fetches the report periods first. The industry rows for this type follow
                    // from getFinancialValue once the periods are known.
                    mControl.getFinancialValue();
                    break;
                case R.id.tv04:
                    // Shares the strip and industry adapter with the previous tab; only type and
                    // descContent differ in what is requested.
                    type = "jlrttm";
                    descContent = "  净利润是指企业当期利润总额减去所得税后的金额，即企业的税后利润。一般分为单季度的净利润以及本年度期初到截止日期的净利润。对于上市公司一般查看归属母公司的净利润。净利润是一个企业经营的最终成果，净利润多，企业的经营效益就好；净利润少，企业的经营效益就差，它是衡量一个企业经营效益的主要指标";
                    tv01.setTextColor(getResources().getColor(R.color.black_666666));
                    tv01.setBackgroundResource(R.drawable.text_view_border_f5f5f9);
                    tv02.setTextColor(getResources().getColor(R.color.black_666666));
                    tv02.setBackgroundResource(R.drawable.text_view_border_f5f5f9);
                    tv03.setTextColor(getResources().getColor(R.color.black_666666));
                    tv03.setBackgroundResource(R.drawable.text_view_border_f5f5f9);
                    tv04.setTextColor(getResources().getColor(R.color.text_1280D5));
                    tv04.setBackgroundResource(R.drawable.text_view_border_007ed8);
                    rvMiddle.setVisibility(View.VISIBLE);
                    rvBottom.setAdapter(industryValueAdapter);
                    mControl.getFinancialValue();
                    break;
            }
        }
    }

    @Override
    public void onItemClicked(View v, int position) {
        // Stores the tapped period, so later load-more requests ask for that period's year and
        // month.
        validIdx = position;
        // Empties the list before the request, so the reply rebuilds the footer at index 0.
        industryValues.clear();
        industryValueAdapter.notifyDataSetChanged();
        if (type.equals("yysrttm")) {
            // Always asks for page 0 here rather than the stored nextPage, which still refers to
            // the previous period until the reply replaces it.
            mControl.getIndustryFinancialValue(encode, 2, type, reports.get(position).year, reports.get(position).month, 0);
        } else if (type.equals("jlrttm")) {
            mControl.getIndustryFinancialValue(encode, 2, type, reports.get(position).year, reports.get(position).month, 0);
        }
    }

    @Override
    public void onLoadMoreClicked() {
        // Debounced like tab clicks, so a fast double tap on the footer does not request the same
        // page twice.
        if (!ClickFiter.filter()) {
            addMoreData(type);
        }
    }

    /**
     * Requests the next page for the given type with the stored nextPage. The financial types also
     * need reports and validIdx from getFinancialValue.
     */
    private void addMoreData(String type) {
        if (type.equals("yysrttm")) {
            mControl.getIndustryFinancialValue(encode, 2, "yysrttm", reports.get(validIdx).year, reports.get(validIdx).month, nextPage);
        } else if (type.equals("jlrttm")) {
            mControl.getIndustryFinancialValue(encode, 2, "jlrttm", reports.get(validIdx).year, reports.get(validIdx).month, nextPage);
        } else if (type.equals("zsz")) {
            mControl.getTotalMarketValue(0, encode, 2, "zsz", nextPage);
        } else {
            mControl.getTotalMarketValue(1, encode, 2, "ltsz", nextPage);
        }
    }
}
