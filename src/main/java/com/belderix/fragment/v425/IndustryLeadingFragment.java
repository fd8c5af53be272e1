/*
 * Shows the leading stocks of one industry in a pull-to-refresh list, plus a preferred-subdivision
 * list in a RecyclerView, with a radio group switching between the two layouts. The industry name
 * and code come from the fragment arguments: the name drives the paged leading-stock request, and
 * the code filters the subdivision entries. Requests go through mControl. Its success callbacks
 * (onNetSuccess, getStockListSuccess, getRiskTip, addStockSuccess) read results from mModel and
 * update the shared lists and adapters. Column clicks on the tab view either re-sort the loaded
 * stocks in memory or clear them and reload from the server.
 */
package com.belderix.fragment.v425;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.belderix.R;
import com.belderix.base.control.SingleControl;
import com.belderix.common.Common;
import com.belderix.fragment.base.BasePullToRefreshNHFFragment;
import com.belderix.module.AddStockEntity;
import com.belderix.module.RiskTipEntity;
import com.belderix.module.StockEntity;
import com.belderix.module.SubdivisionTapEntity;
import com.belderix.module.v425.UserEntity;
import com.belderix.net.logic.WebServiceManager;
import com.belderix.net.observer.WebObserver;
import com.belderix.net.rxhelper.RxFlatMapFunction;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.ClickFiter;
import com.belderix.utils.NumberUtil;
import com.belderix.utils.ScreenUtil;
import com.belderix.utils.UiShowUtil;
import com.belderix.utils.recyclerview.adapter.HeaderAndFooterAdapter;
import com.belderix.view.RecycleViewDivider;
import com.belderix.view.RiskTipEntryView;
import com.belderix.view.RiskTipEntryView_;
import com.belderix.view.SubTapItemView;
import com.belderix.view.SubTapItemView_;
import com.belderix.view.YBGTabView;
import com.belderix.activity.zixuangu.ZXGDetailActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 行业分类下 龙头股页面
 */
public class IndustryLeadingFragment extends BasePullToRefreshNHFFragment<UserEntity.StocksBean, SingleControl>
        implements RadioGroup.OnCheckedChangeListener, YBGTabView.OnTabClickListener {
    /**
     * Column and sort type of the last accepted tab click; -1 means none has been chosen yet.
     */
    private int currentPosition = -1;
    private int currentSortType = -1;
    /**
     * Card width and height derived in initViews from the screen width.
     */
    private int width;
    private int height;
    private float density;
    private YBGTabView ybgTabView;
    private RadioButton tvPreferredTap, tvSubdivisionTap;
    private RadioGroup rbIndustryLaeding;
    private LinearLayout layoutPreferredTap, layoutSubdivisionTap;
    private RecyclerView recyclerview;
    /**
     * data holds every subdivision entry from the last non-empty response; stocksList holds only
     * those whose level-two industry code equals code.
     */
    private List<SubdivisionTapEntity.DataBean> data;
    private List<SubdivisionTapEntity.DataBean> stocksList;
    private RiskTipEntryView riskTipView;
    /**
     * True until the first leading-stock response, which replaces list with a fresh one; later
     * responses append their pages to that list.
     */
    private boolean isFirstLoadData = true;
    /**
     * code filters the subdivision entries; name is sent as the industry to the leading-stock
     * request.
     */
    private String code;
    private String name;
    /**
     * The user's stock list, used to mark subdivision entries as already added; it stays empty
     * until getStockListSuccess runs.
     */
    ArrayList<StockEntity> dataList = new ArrayList();
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_industry_leading;
    }

    @Override
    protected void initViews(View mView) {
        code = getArguments().getString("code");
        name = getArguments().getString("name");

        emptyView.setVisibility(View.GONE);
        tvPreferredTap = (RadioButton) mView.findViewById(R.id.tvPreferredTap);
        tvSubdivisionTap = (RadioButton) mView.findViewById(R.id.tvSubdivisionTap);
        rbIndustryLaeding = (RadioGroup) mView.findViewById(R.id.rb_industry_laeding);
        layoutPreferredTap = (LinearLayout) mView.findViewById(R.id.layoutPreferredTap);
        layoutSubdivisionTap = (LinearLayout) mView.findViewById(R.id.layoutSubdivisionTap);
        recyclerview = (RecyclerView) mView.findViewById(R.id.recyclerview);

        // The risk tip view is built in code and added as the adapter's footer, so it follows the
        // last subdivision item. It is filled from the cached Common.riskTip or later by
        // getRiskTip.
        riskTipView = RiskTipEntryView_.build(mActivity);
        riskTipView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        subdivisionTapAdapter.addFooterView(riskTipView);

        recyclerview.addItemDecoration(new RecycleViewDivider(getContext(), LinearLayoutManager.VERTICAL,
                30, 0, 0, getResources().getColor(R.color.white)));


        mListView.setPadding((int) (15 * density), 0, (int) (15 * density), 0);
        mListView.setClipToPadding(false);
        mListView.setVerticalScrollBarEnabled(false);
        // Lets the user pull from either end of the list; onNetSuccess sets the same mode again
        // after each response.
        setPullToRefreshMode(PullToRefreshBase.Mode.BOTH);
        width = (int) (ScreenUtil.getScreenWidth() - 30 * density);
        // Height keeps a 330:254 width-to-height ratio, so a width of 660 gives a height of 508.
        height = (int) ((width * 1.0f * 254) / 330);
        ybgTabView = (YBGTabView) mView.findViewById(R.id.ybgTabView);
        ybgTabView.initTabDrawable();
        ybgTabView.setOnTabClickListener(this);
        rbIndustryLaeding.setOnCheckedChangeListener(this);
        // loadData runs before the item click listener and the initial onClick are set up, so the
        // requests are already in flight by then.
        loadData();

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks are ignored while no stocks are loaded.
                if (list == null || list.size() <= 0) {
                    return;
                }
                // The adapter-view position is one ahead of the list index here, so position 1
                // opens the first stock; only entries with a non-empty code open the detail
                // screen.
                String stockCode = list.get(position - 1).getCode();
                String stockName = list.get(position - 1).getName();
                if (!TextUtils.isEmpty(stockCode)) {
                    ActivityUtil.goZXGDetailActivity(getActivity(), ZXGDetailActivity.TYPE_ZXG, stockCode, stockName);
                }
            }
        });
        // Replays the stored column and sort type, which are both still -1 here, so even past the
        // early returns no switch case in onClick matches.
        onClick(null, currentPosition, currentSortType);
    }

    /**
     * Runs after a leading-stock page arrives. It closes the dialog, reads the page from mModel
     * under "list", keeps its page flag for the next loadData request and appends its stocks, so
     * consecutive pages accumulate in one list.
     */
    public void onNetSuccess() {
        UiShowUtil.cancelDialog();
        if (isFirstLoadData) {
            list = new ArrayList<>();
        }
        if (isFirstLoadData) {
            isFirstLoadData = false;
        }
        UserEntity entity = (UserEntity) mModel.get("list");
        nextPageFlag = entity.getPage();
        list.addAll(entity.getStocks());
        adapter.notifyDataSetChanged();
        onRefreshComplete();
        setPullToRefreshMode(PullToRefreshBase.Mode.BOTH);

    }

    @Override
    protected View getItemView(final int position, View mView, ViewGroup group) {
        final UserEntity.StocksBean stocksBeans = list.get(position);
        ViewHolder holder;
        // Rebinds recycled row views through the ViewHolder stored as the view's tag, inflating a
        // layout only when no view is passed in.
        if (mView == null) {
            mView = LayoutInflater.from(mActivity).inflate(
                    R.layout.fragment_industry_leading_item, null);
            holder = new ViewHolder();
            holder.tvStockName = (TextView) mView.findViewById(R.id.tvStockName);
            holder.tvStockCode = (TextView) mView.findViewById(R.id.tvStockCode);
            holder.tvStockNowPrice = (TextView) mView.findViewById(R.id.tvStockNowPrice);
            holder.tvStockIncrease = (TextView) mView.findViewById(R.id.tvStockIncrease);
            holder.tvStockCount = (TextView) mView.findViewById(R.id.tvStockCount);
            holder.tvDragonDetail = (TextView) mView.findViewById(R.id.tvDragonDetail);
            mView.setTag(holder);
        } else {
            holder = (ViewHolder) mView.getTag();
        }
        holder.tvStockName.setText(stocksBeans.getName());
        holder.tvStockCode.setText(stocksBeans.getCode());
        holder.tvStockNowPrice.setText(stocksBeans.getCur());
        holder.tvStockCount.setText(stocksBeans.getLtszstr());
        // The change-rate text picks colour and format. Text with a minus sign is green, shown as
        // given plus "%". Text containing 停牌 is grey with no suffix. Anything else is red with a
        // "+" prefix, so "1.25" shows as "+1.25%" and "-0.80" as "-0.80%". Text holding both a
        // minus sign and 停牌 takes the green branch.
        if (stocksBeans.getChangeRate().contains("-")) {
            holder.tvStockIncrease.setTextColor(getResources().getColor(R.color.green_06AE59));
            holder.tvStockIncrease.setText(stocksBeans.getChangeRate() + "%");
        } else if (stocksBeans.getChangeRate().contains("停牌")) {
            holder.tvStockIncrease.setTextColor(getResources().getColor(R.color.black_999999));
            holder.tvStockIncrease.setText(stocksBeans.getChangeRate());
        } else {
            holder.tvStockIncrease.setTextColor(getResources().getColor(R.color.reds_FF3824));
            holder.tvStockIncrease.setText("+" + stocksBeans.getChangeRate() + "%");
        }
        holder.tvDragonDetail.setText(stocksBeans.getDragon());
        return mView;
    }

    @Override
    protected void loadData() {
        // The risk tip is requested only when Common.riskTip holds no cached copy; getRiskTip
        // fills the footer when that request returns.
        if (Common.riskTip == null) {
            mControl.getRiskTip();
        } else {
            riskTipView.setData(Common.riskTip);
        }
        // Each success handler cancels this dialog, so the first response to arrive closes it.
        UiShowUtil.showDialog(mActivity, true);
        // Requests a page of 10 leading stocks for the industry name, continuing from the page
        // flag kept by the last onNetSuccess.
        mControl.getIndustryLeading(name, 2, nextPageFlag, 10, "changeRate", false);

        // The adapter and layout manager are set again on every loadData call.
        recyclerview.setAdapter(subdivisionTapAdapter);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));

        // Subdivision entries and the user's stock list are requested side by side; the added
        // marks use whatever dataList holds when the subdivision response is handled.
        preferredTapData();
        mControl.getStockList();
    }

    /**
     * Closes the dialog and keeps the user's stock list, read from mModel at index 1, for the
     * added marks.
     */
    public void getStockListSuccess() {
        UiShowUtil.cancelDialog();
        dataList = (ArrayList<StockEntity>) mModel.getList(1);
    }

    /**
     * Fetches all subdivision entries, keeps those of this industry for the adapter and marks the
     * ones already in the user's stock list.
     */
    private void preferredTapData() {
        WebServiceManager.getInstance().getApiPostService().getSubdivisionTap("")
                .compose(bindToLifecycle())
                .compose(RxFlatMapFunction.<SubdivisionTapEntity>handleWebDataLevelOne())
                .subscribe(new WebObserver<SubdivisionTapEntity>(mActivity) {
                    @Override
                    public void onSuccess(SubdivisionTapEntity entity) {
                        UiShowUtil.cancelDialog();
                        // A null or empty response leaves the previous list and the tab visibility
                        // unchanged.
                        if (entity != null) {
                            if (entity.getData().size() > 0) {
                                data = entity.getData();
                                stocksList = new ArrayList<>();
                                for (int i = 0; i < data.size(); i++) {
                                    // The level-two code is compared by its text form, so an entry
                                    // with code 42 matches only when code is "42".
                                    if(String.valueOf(data.get(i).getIndustry_level2_code()).equals(code)) {
                                        stocksList.add(data.get(i));
                                    }
                                }
                                // The adapter receives the same objects that the loop below marks,
                                // so the marks show on the next bind.
                                subdivisionTapAdapter.fillData(stocksList);

                                // An entry is marked added when any stock in dataList shares its
                                // code; two entries and five saved stocks take ten comparisons.
                                for(int i=0;i<stocksList.size(); i++){
                                    for(int j=0;j<dataList.size();j++){
                                        if (dataList.get(j).getCode().equals(stocksList.get(i).getCodeX())) {
                                            stocksList.get(i).setAdded(1);
                                        }
                                    }
                                }

                                // The preferred radio button is hidden when no entry belongs to
                                // this industry.
                                if (stocksList != null && stocksList.size() > 0) {
                                    tvPreferredTap.setVisibility(View.VISIBLE);
                                } else {
                                    tvPreferredTap.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                });
    }

     public void getRiskTip() {
        // Runs when the risk tip request returns; a null result leaves the footer as it was.
        RiskTipEntity riskTip = (RiskTipEntity) mModel.get("riskTip");
        if (riskTip != null) {
            riskTipView.setData(riskTip);
        }
    }


    @Override
    public void onClick(View v, int position, int sortType) {
        if (ClickFiter.filter()) {
            return;
        }
        if (list == null || list.size() == 0) {
            return;
        }
        this.currentPosition = position;
        this.currentSortType = sortType;
        switch (position) {
            case 1:
                switch (sortType) {
                    case 2:
                        // Clearing and redrawing first means onNetSuccess appends the reloaded
                        // page to an empty list rather than after the old rows; the request uses
                        // an empty page flag instead of nextPageFlag.
                        list.clear();
                        adapter.notifyDataSetChanged();
                        mControl.getIndustryLeading(name, 2, "", 10, "changeRate", false);
                        break;
                    default:
                        // Type 0 returns 1 when rhs is larger and keeps -1 when lhs is larger,
                        // giving descending order, so prices "8" and "10.5" end up as "10.5", "8".
                        // Any other type returns 0, and because Collections.sort is stable, the
                        // order stays as it was.
                        Collections.sort(list, (lhs, rhs) -> {
                            int num = -1;
                            if (sortType == 1) {
                                // A negative result when rhs is larger places lhs first, giving
                                // ascending price order. A price that is not numeric text
                                // counts as 0.
                                num = NumberUtil.StringWithPercentToDouble(rhs.getCur()) > NumberUtil.StringWithPercentToDouble(lhs.getCur()) ? num : NumberUtil.StringWithPercentToDouble(rhs.getCur()) == NumberUtil.StringWithPercentToDouble(lhs.getCur()) ? 0 : 1;
                            } else if (sortType == 0) {
                                if (NumberUtil.StringWithPercentToDouble(rhs.getCur()) > NumberUtil.StringWithPercentToDouble(lhs.getCur())) {
                                    num = 1;
                                } else if (NumberUtil.StringWithPercentToDouble(rhs.getCur()) == NumberUtil.StringWithPercentToDouble(lhs.getCur())) {
                                    num = 0;
                                }
                            } else {
                                num = 0;
                            }
                            return num;
                        });
                        // Hands the re-sorted list back to the adapter so the rows are redrawn in
                        // the new order.
                        adapter.setData(list);
                        break;
                }
                break;
            case 2:
                switch (sortType) {
                    case 2:
                        list.clear();
                        adapter.notifyDataSetChanged();
                        mControl.getIndustryLeading(name, 2, "", 10, "changeRate", false);
                        break;
                    default:
                        Collections.sort(list, (lhs, rhs) -> {
                            int num = -1;
                            if (sortType == 1) {
                                // Same three-way comparison on the change rate: type 1 puts "-1.2"
                                // before "3.4", and type 0 puts it after.
                                num = NumberUtil.StringWithPercentToDouble(rhs.getChangeRate()) > NumberUtil.StringWithPercentToDouble(lhs.getChangeRate()) ? num : NumberUtil.StringWithPercentToDouble(rhs.getChangeRate()) == NumberUtil.StringWithPercentToDouble(lhs.getChangeRate()) ? 0 : 1;
                            } else if (sortType == 0) {
                                if (NumberUtil.StringWithPercentToDouble(rhs.getChangeRate()) > NumberUtil.StringWithPercentToDouble(lhs.getChangeRate())) {
                                    num = 1;
                                } else if (NumberUtil.StringWithPercentToDouble(rhs.getChangeRate()) == NumberUtil.StringWithPercentToDouble(lhs.getChangeRate())) {
                                    num = 0;
                                }
                            } else {
                                num = 0;
                            }
                            return num;
                        });
                        adapter.setData(list);
                        break;
                }
                break;
            case 3:
                switch (sortType) {
                    case 2:
                        list.clear();
                        adapter.notifyDataSetChanged();
                        mControl.getIndustryLeading(name, 2, "", 10, "changeRate", false);
                        break;
                    default:
                        Collections.sort(list, (lhs, rhs) -> {
                            int num = -1;
                            if (sortType == 1) {
                                // Same comparison on getLtsz: type 1 is ascending and type 0 is
                                // descending.
                                num = NumberUtil.StringWithPercentToDouble(rhs.getLtsz()) > NumberUtil.StringWithPercentToDouble(lhs.getLtsz()) ? num : NumberUtil.StringWithPercentToDouble(rhs.getLtsz()) == NumberUtil.StringWithPercentToDouble(lhs.getLtsz()) ? 0 : 1;
                            } else if (sortType == 0) {
                                if (NumberUtil.StringWithPercentToDouble(rhs.getLtsz()) > NumberUtil.StringWithPercentToDouble(lhs.getLtsz())) {
                                    num = 1;
                                } else if (NumberUtil.StringWithPercentToDouble(rhs.getLtsz()) == NumberUtil.StringWithPercentToDouble(lhs.getLtsz())) {
                                    num = 0;
                                }
                            } else {
                                num = 0;
                            }
                            return num;
                        });
                        adapter.setData(list);
                        break;
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The preferred tab fetches the subdivision entries again each time it is checked and
        // shows its layout; the subdivision tab only swaps visibility.
        switch (checkedId) {
            case R.id.tvPreferredTap:
                preferredTapData();
                layoutSubdivisionTap.setVisibility(View.GONE);
                layoutPreferredTap.setVisibility(View.VISIBLE);
                break;
            case R.id.tvSubdivisionTap:
                layoutSubdivisionTap.setVisibility(View.VISIBLE);
                layoutPreferredTap.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * RecyclerView adapter for the subdivision entries. Each item view gets its entry, the shared
     * onClickListener and the entry's added flag, so every add or remove click goes through one
     * listener.
     */
    private HeaderAndFooterAdapter<SubdivisionTapEntity.DataBean> subdivisionTapAdapter = new HeaderAndFooterAdapter<SubdivisionTapEntity.DataBean>(mActivity) {
        @Override
        protected View createItemView(ViewGroup parent, int viewType) {
            return SubTapItemView_.build(parent.getContext());
        }

        @Override
        protected void onBindView(com.belderix.utils.recyclerview.ViewHolder<SubdivisionTapEntity.DataBean> holder, final int position) {
            ((SubTapItemView) holder.getItemView()).setData(holder.getData(),onClickListener,holder.getData().getAdded());
        }
    };
    /**
     * Entry of the last add or remove click; addStockSuccess marks whichever entry was clicked
     * most recently.
     */
    private SubdivisionTapEntity.DataBean stockEntity;
    /**
     * Acts only on clicks on the cancelOptional view whose tag is a subdivision entry. An added
     * entry is removed and unmarked locally right away, without waiting for a reply. An unmarked
     * entry is only requested to be added; its mark is set later in addStockSuccess.
     */
    private View.OnClickListener onClickListener = (v)-> {
        if (v.getId() == R.id.cancelOptional) {
            if (v.getTag() == null || !(v.getTag() instanceof SubdivisionTapEntity.DataBean)) {
                return;
            }
            stockEntity = (SubdivisionTapEntity.DataBean) v.getTag();
            if (stockEntity.getAdded() != 0) {
                mControl.removeStock(stockEntity.getCodeX());
                stockEntity.setAdded(0);
                if (subdivisionTapAdapter != null) {
                    subdivisionTapAdapter.notifyDataSetChanged();
                }
            } else {
                mControl.addStock(stockEntity.getCodeX());
            }
        }
    };
    /**
     * Row holder for the leading-stock list, created once per inflated row and kept as that row's
     * tag.
     */
    class ViewHolder {
        TextView tvStockName, tvStockCode, tvStockNowPrice, tvStockIncrease, tvStockCount, tvDragonDetail;
    }


    /**
     * Runs after an add-stock request. A result code of 0 marks the last clicked entry as added,
     * and the list is redrawn either way.
     */
    public void addStockSuccess() {
        AddStockEntity result = (AddStockEntity) mModel.get("code");
        if (result.getCode() == 0) {
            stockEntity.setAdded(1);
        }
        if (subdivisionTapAdapter != null) {
            subdivisionTapAdapter.notifyDataSetChanged();
        }
    }
}
