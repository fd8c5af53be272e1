/*
 * Shows an industry's listed companies and their P/E values in a paged list, with the industry
 * name coming from the fragment's arguments. After the views are bound, the first page is
 * requested through mControl. getTotalMarketValue() then reads the reply from mModel, updates the
 * header and the adapter's maximum values, and inserts each page's rows ahead of a single trailing
 * footer item. Tapping "load more" asks for the page number returned by the last reply, and the
 * same handler appends the new rows.
 */
package com.belderix.fragment.v425;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.adapter.v425.PettmValueAdapter;
import com.belderix.base.control.SingleControl;
import com.belderix.fragment.BaseFragment;
import com.belderix.module.TotalMarketValueEntity;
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
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 上市公司市盈率
 */

@EFragment(R.layout.fragment_corporate_valuation)
public class CorporateValuationFragment extends BaseFragment<SingleControl> implements View.OnClickListener, PettmValueAdapter.OnLoadMoreClickListener {

    private PettmValueAdapter marketValueAdapter;
    private String code;

    /**
     * Backing list shared with the adapter. Once the first reply is handled, its last element is
     * always the footer row and all earlier elements are data rows of type 0.
     */
    private List<TotalMarketValueEntity.ZbdaydataBean> marketValues;

    private BigDecimal fabsMaxPettm;
    private BigDecimal zMaxPettm;
    private String name;
    private ArrayList<ReportEntity> reports;

    private String encode;

    @ViewById
    ImageView moneyIconIntro;
    @ViewById
    TextView tvIndustryName;
    @ViewById
    TextView tv01;
    private final String MONEY_SUPPLY_INTRODUCE = "上市公司一季报、中报、三季报、年报披露时间如下：\n一季报：每年4月1日——4月30日\n中报 ：每年7月1日——8月30日\n三季报： 每年10月1日——10月31日\n年报 ：每年1月1日——4月30日\n因每家公司披露时间不同，本数据在上述期间内会持续更新。";
    private String descContent="  市盈率是常用的估值指标，由股价除以年度每股盈余（EPS）得出，市盈率高的股票，其价格与价值的背离程度就越高。也就是说市盈率越低，其股票越具有投资价值。";


    @ViewById
    RecyclerView rvMiddle;
    @ViewById
    RecyclerView rvBottom;
    /**
     * Page to request next. Each reply overwrites it, and a value of -1 means no further pages.
     */
    private int nextPage = 0;

    @AfterViews
    void initViews() {
        nextPage = 0;
        code = getArguments().getString("code");
        name = getArguments().getString("name");
        moneyIconIntro.setOnClickListener(this);
        tv01.setTextColor(getResources().getColor(R.color.text_1280D5));
        tv01.setBackgroundResource(R.drawable.text_view_border_007ed8);
        UiShowUtil.showDialog(getContext(), true);
        // If encoding throws, encode keeps its previous value, which is null on the first call,
        // and the request still goes out.
        try {
            encode = URLEncoder.encode(name, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        mControl.getTotalMarketValue(0, encode, 2, "pettm",nextPage);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // marketValues is created here, so a reply handled before this point skips the list update
        // through the null check below.
        rvBottom.setLayoutManager(new LinearLayoutManager(getActivity()));
        closeDefaultAnimator(rvBottom);
        marketValues = new ArrayList<>();
        marketValueAdapter = new PettmValueAdapter(getActivity());
        marketValueAdapter.setOnLoadMoreClickListener(this);
        rvBottom.setAdapter(marketValueAdapter);
    }

    //关闭recyclerview刷新动画
    public void closeDefaultAnimator(RecyclerView recyclerView) {
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    public void getTotalMarketValue() {
        UiShowUtil.cancelDialog();
        // The reply is read from slot 1 of mModel and is expected to be a TotalMarketValueEntity.
        TotalMarketValueEntity mTotalMarketValueEntity = (TotalMarketValueEntity) mModel.get(1);
        List<TotalMarketValueEntity.ZbdaydataBean> zbdaydata = mTotalMarketValueEntity.getZbdaydata();
        nextPage=mTotalMarketValueEntity.getNextPage();
        tvIndustryName.setText(name + "共" + mTotalMarketValueEntity.getCompnum() + "家上市公司");
        fabsMaxPettm = mTotalMarketValueEntity.getFABSMaxPettm();
        zMaxPettm = mTotalMarketValueEntity.getZMaxPettm();
        if(marketValues !=null) {
            // The adapter gets the list reference once per reply, so later additions to
            // marketValues show up through the notify calls below.
            marketValueAdapter.setData(marketValues, fabsMaxPettm, zMaxPettm);
            // 1: more pages available, 2: no more data
            int type=mTotalMarketValueEntity.getNextPage()!=-1?1:2;
            // On the first page, the footer is created with the description text and inserted at
            // index 0. On later pages, the existing footer only has its type switched between
            // "more" and "no more".
            if(marketValues.size()==0){
                TotalMarketValueEntity.ZbdaydataBean zbdaydataBean=new TotalMarketValueEntity.ZbdaydataBean();
                zbdaydataBean.setItemType(type);
                zbdaydataBean.setSecurityName(descContent);
                marketValues.add(zbdaydataBean);
                marketValueAdapter.notifyItemInserted(0);
            }else {
                TotalMarketValueEntity.ZbdaydataBean zbdaydataBean=marketValues.get(marketValues.size()-1);
                zbdaydataBean.setItemType(type);
                marketValueAdapter.notifyItemChanged(marketValues.size()-1);
            }
            for (int i = 0; i < zbdaydata.size(); i++) {
                TotalMarketValueEntity.ZbdaydataBean zbdaydataBean = zbdaydata.get(i);
                zbdaydataBean.setItemType(0);
            }
            // Rows are inserted just before the footer. For example, a first page of 20 rows gives
            // pos 0 and leaves the footer at index 20. A second page of 20 rows then gives pos 20,
            // so the rows fill indices 20 to 39 and the footer moves to index 40.
            int pos=marketValues.size()>=1?marketValues.size()-1:0;
            marketValues.addAll(pos, zbdaydata);
            marketValueAdapter.notifyItemRangeInserted(pos,zbdaydata.size());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.moneyIconIntro:
                AlertUtil.showOkDialog(mActivity, MONEY_SUPPLY_INTRODUCE);
                break;
        }
    }

    @Override
    public void onLoadMoreClicked() {
        // More data is requested only when ClickFiter.filter() returns false.
        if (!ClickFiter.filter()) {
            addMoreData();
        }
    }
    private void addMoreData() {
        // Sends the same request as the first load, but with the page number stored from the last
        // reply.
        mControl.getTotalMarketValue(0,encode,2,"pettm",nextPage);
    }
}
