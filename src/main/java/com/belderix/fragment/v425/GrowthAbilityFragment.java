/*
 * Shows growth indicators for one industry: a horizontal strip of report periods and a paged list
 * of industry entries for the selected indicator type. initViews reads the name argument,
 * URL-encodes it and asks mControl for the period data. getFinancialValue turns the response in
 * mModel slot 1 into ReportEntity rows, selects validIdx and requests page nextPage for that
 * period. getIndustryMarketValue adds each returned page to marketValues ahead of one trailing
 * description/load-more item. Tab, period and load-more clicks share type, nextPage, validIdx,
 * reports and encode, and each one starts a new request.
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
import com.belderix.adapter.v425.CashFlowAdapter;
import com.belderix.adapter.v425.ReportAdapter;
import com.belderix.base.control.SingleControl;
import com.belderix.fragment.BaseFragment;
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

@EFragment(R.layout.fragment_growthability)
public class GrowthAbilityFragment extends BaseFragment<SingleControl> implements View.OnClickListener, CashFlowAdapter.OnLoadMoreClickListener, ReportAdapter.OnItemClickListener {

    @ViewById
    RecyclerView rvMiddle;
    @ViewById
    RecyclerView rvBottom;
    @ViewById
    TextView tvIndustryName,tvHasData;
    @ViewById
    ImageView moneyIconIntro;
    @ViewById
    TextView tv01,tv02;
    private CashFlowAdapter marketValueAdapter;
    private List<IndustryFinancialEntity.ZbseasondataBean> marketValues;
    private String code;
    private int validIdx;
    private ArrayList<ReportEntity> reports;
    /**
     * Text given as the name of the trailing item at the end of the list; the two tabs swap it.
     */
    private String descContent="  营业收入同比增长率是企业在一定期间内取得的营业收入与其上年同期营业收入的增长的百分比，以反映企业在此期间内营业收入的增长或下降等情况。指标越大，说明公司营业收入的增长越大。";
    /**
     * Absolute values of the response's min and max, passed to the adapter together with the rows.
     */
    private BigDecimal minValue, maxValue;
    private String name;
    /**
     * UTF-8 URL-encoded name, sent as the first argument of every industry request.
     */
    private String encode;

    /**
     * Text of the OK dialog opened from moneyIconIntro.
     */
    private  final String MONEY_SUPPLY_INTRODUCE="上市公司一季报、中报、三季报、年报披露时间如下：\n" +
            "一季报：每年4月1日——4月30日\n" +
            "中报 ：每年7月1日——8月30日\n" +
            "三季报： 每年10月1日——10月31日\n" +
            "年报 ：每年1月1日——4月30日\n" +
            "因每家公司披露时间不同，本数据在上述期间内会持续更新。";

    /**
     * Builds the bottom list once: a vertical layout, no item animations and one adapter reused by
     * both tabs. marketValues is created here, and the null check in getIndustryMarketValue
     * depends on it.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rvBottom.setLayoutManager(new LinearLayoutManager(getActivity()));
        closeDefaultAnimator(rvBottom);
        marketValues = new ArrayList<>();
        marketValueAdapter = new CashFlowAdapter(getActivity());
        marketValueAdapter.setOnLoadMoreClickListener(this);

        rvBottom.setAdapter(marketValueAdapter);
    }

    @AfterViews
    void initViews() {
        // Starts on the "tystz" indicator, which matches tv01 being styled as selected just below.
        type = "tystz";
        nextPage = 0;
        code = getArguments().getString("code");
        name = getArguments().getString("name");
        tv01.setTextColor(getResources().getColor(R.color.text_1280D5));
        tv01.setBackgroundResource(R.drawable.text_view_border_007ed8);
        // The loading dialog is closed at the start of both response handlers.
        UiShowUtil.showDialog(getContext(), true);
        try {
            encode = URLEncoder.encode(name, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        mControl.getFinancialValue();
        startAnim();
    }

    private void startAnim() {
        // Slides the period strip in from one of its own widths to the right, reaching its place
        // after 1500 ms.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        translateAnimation.setDuration(1500);
        rvMiddle.startAnimation(translateAnimation);
    }

    private String type = "";

    public void getFinancialValue() {
        UiShowUtil.cancelDialog();
        // validIdx comes from the response and must be a valid index into its data, because
        // reports.get(validIdx) is read below.
        FinancialEntity financialEntity = (FinancialEntity) mModel.get(1);
        validIdx = financialEntity.getValidIdx();
        List<FinancialEntity.DataBean> dataBeanList = financialEntity.getData();
        reports = new ArrayList<>();
        for (int i = 0; i < dataBeanList.size(); i++) {
            ReportEntity entity = new ReportEntity();
            entity.year = dataBeanList.get(i).getYear();
            entity.month = dataBeanList.get(i).getMonth();
            // status_choosen is 1 for the selected period and 2 for the others; status_normal is 0
            // when the period has enough data and -1 when it does not.
            if (i == validIdx) {
                entity.status_choosen = 1;
            } else {
                entity.status_choosen = 2;
            }
            if (dataBeanList.get(i).isEnoughData())
                entity.status_normal = 0;
            else
                entity.status_normal = -1;
            reports.add(entity);
        }
        closeDefaultAnimator(rvMiddle);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Each period cell is a sixth of the screen width minus two dp_15 margins. For example,
        // with a 1080 px screen and dp_15 of 45 px: 1080 - 90 = 990, and 990 / 6 = 165 px, so six
        // cells fit.
        int width = dm.widthPixels - getContext().getResources().getDimensionPixelSize(R.dimen.dp_15) * 2;
        ReportAdapter reportAdapter = new ReportAdapter(reports, width / 6, getActivity());
        reportAdapter.setOnItemClickListener(this);
        rvMiddle.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvMiddle.setAdapter(reportAdapter);
        rvMiddle.scrollToPosition(validIdx);
        // Requests the industry page for the selected period using the current type and nextPage.
        mControl.getIndustryFinancialValue(encode, 2, type, reports.get(validIdx).year, reports.get(validIdx).month, nextPage);
    }

    private int nextPage=0;

    public void getIndustryMarketValue() {
        UiShowUtil.cancelDialog();
        IndustryFinancialEntity industryFinancialEntity = (IndustryFinancialEntity) mModel.get(1);
        // A null response or null list shows the no-data text and leaves marketValues unchanged.
        if(industryFinancialEntity==null|| industryFinancialEntity.getZbseasondata()==null){
            tvHasData.setVisibility(View.VISIBLE);
            rvBottom.setVisibility(View.GONE);
        }else {
            tvHasData.setVisibility(View.GONE);
            rvBottom.setVisibility(View.VISIBLE);
            List<IndustryFinancialEntity.ZbseasondataBean> lists = industryFinancialEntity.getZbseasondata();
            nextPage = industryFinancialEntity.getNextPage();
            minValue = industryFinancialEntity.getMinVal().abs();
            maxValue = industryFinancialEntity.getMaxVal().abs();
            tvIndustryName.setText(name + "共" + industryFinancialEntity.getCompnum() + "家上市公司");
            if (marketValues != null) {
                marketValueAdapter.setData(marketValues, minValue, maxValue);
                // loadType is 1 when the response reports another page and 2 when nextPage is -1,
                // meaning the last page.
                int loadType = 0;
                if (industryFinancialEntity.getNextPage() != -1) {
                    loadType = 1;
                } else {
                    loadType = 2;
                }
                // On the first page, adds the trailing item carrying descContent. On later pages,
                // it updates the type of the trailing item that already exists.
                if (marketValues.size() == 0) {
                    IndustryFinancialEntity.ZbseasondataBean entity = new IndustryFinancialEntity.ZbseasondataBean();
                    entity.itemType = loadType;
                    entity.setName(descContent);
                    marketValues.add(entity);
                    marketValueAdapter.notifyItemInserted(0);
                } else {
                    IndustryFinancialEntity.ZbseasondataBean preItem = marketValues.get((marketValues.size() - 1));
                    preItem.itemType = loadType;
                    marketValueAdapter.notifyItemChanged(marketValues.size() - 1);
                }
                // 新加载的条目作为普通条目显示
                for (int i = 0; i < lists.size(); i++) {
                    IndustryFinancialEntity.ZbseasondataBean bean = lists.get(i);
                    bean.setItemType(0);
                }

                // 插入到末尾的说明/加载更多条目之前
                int position = marketValues.size() >= 1 ? marketValues.size() - 1 : 0;
                marketValues.addAll(position, lists);
                marketValueAdapter.notifyItemRangeInserted(position, lists.size());
            }
        }

    }

    /**
     * Sets add and remove to 120 ms and move and change to 250 ms, and turns change animations
     * back on. The cast requires a SimpleItemAnimator.
     */
    public void openDefaultAnimator(RecyclerView recyclerView) {
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        itemAnimator.setAddDuration(120);
        itemAnimator.setChangeDuration(250);
        itemAnimator.setMoveDuration(250);
        itemAnimator.setRemoveDuration(120);
        ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(true);
    }

    /**
     * Sets every duration to zero and turns off change animations, so inserted and updated rows
     * show at once.
     */
    public void closeDefaultAnimator(RecyclerView recyclerView) {
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        itemAnimator.setAddDuration(0);
        itemAnimator.setChangeDuration(0);
        itemAnimator.setMoveDuration(0);
        itemAnimator.setRemoveDuration(0);
        ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
    }

    @Click({R.id.moneyIconIntro, R.id.tv02, R.id.tv01})
    @Override
    public void onClick(View view) {
        // When the filter returns true, the click is ignored.
        if (ClickFiter.filter()) {
            return;
        }
        switch (view.getId()) {
            case R.id.moneyIconIntro:
                AlertUtil.showOkDialog(mActivity,MONEY_SUPPLY_INTRODUCE);
                break;
            // Indicator tab: resets descContent, paging and rows, restyles both tabs, and then
            // loads the period strip again. That reload ends with a page 0 request.
            case R.id.tv01:
                descContent="  营业收入同比增长率是企业在一定期间内取得的营业收入与其上年同期营业收入的增长的百分比，以反映企业在此期间内营业收入的增长或下降等情况。指标越大，说明公司营业收入的增长越大。";
                nextPage = 0;
                marketValues.clear();
                tv01.setTextColor(getResources().getColor(R.color.text_1280D5));
                tv01.setBackgroundResource(R.drawable.text_view_border_007ed8);
                tv02.setTextColor(getResources().getColor(R.color.black_666666));
                tv02.setBackgroundResource(R.drawable.text_view_border_f5f5f9);

                type = "tystz";
                // Setting the adapter again makes the list drop its views and rebind from the
                // cleared marketValues, which clear() alone does not notify.
                rvBottom.setAdapter(marketValueAdapter);
                mControl.getFinancialValue();
                break;
            case R.id.tv02:
                // Second indicator tab: does the same reset as tv01, but with the "jlrtbzcl" type
                // and its own description.
                descContent="  净利润增长率代表企业当期净利润比上期净利润的增长幅度，指标值越大代表企业盈利能力越强。";
                nextPage = 0;
                marketValues.clear();
                type = "jlrtbzcl";
                tv01.setTextColor(getResources().getColor(R.color.black_666666));
                tv01.setBackgroundResource(R.drawable.text_view_border_f5f5f9);
                tv02.setTextColor(getResources().getColor(R.color.text_1280D5));
                tv02.setBackgroundResource(R.drawable.text_view_border_007ed8);
                rvBottom.setAdapter(marketValueAdapter);
                mControl.getFinancialValue();
                break;
            default:
                break;
        }
    }

    /**
     * Period click: remembers the index, empties the list and asks for page 0 of that period.
     * nextPage is set again when the response arrives.
     */
    @Override
    public void onItemClicked(View view, int position) {
        validIdx = position;
        marketValues.clear();
        marketValueAdapter.notifyDataSetChanged();
        // Any type other than "tystz" is sent as "jlrtbzcl".
        if (type.equals("tystz")) {
            mControl.getIndustryFinancialValue(encode, 2, "tystz", reports.get(position).year, reports.get(position).month, 0);
        } else {
            mControl.getIndustryFinancialValue(encode, 2, "jlrtbzcl", reports.get(position).year, reports.get(position).month, 0);
        }

    }

    @Override
    public void onLoadMoreClicked() {
        if (ClickFiter.filter()) {
            return;
        }
        addMoreData(type);
    }

    /**
     * Sends the request for the page stored in nextPage, for the period at validIdx, so the
     * response is added after the existing rows.
     */
    private void addMoreData(String type) {
        if (type.equals("tystz")) {
            mControl.getIndustryFinancialValue(encode, 2, "tystz", reports.get(validIdx).year, reports.get(validIdx).month, nextPage);
        } else {
            mControl.getIndustryFinancialValue(encode, 2, "jlrtbzcl", reports.get(validIdx).year, reports.get(validIdx).month, nextPage);
        }

    }


}
