/*
 * Shows a stock pool in one of three modes picked by the `type` extra, with a drop-down title list
 * that narrows which stocks are shown. In industry mode, the industry titles and the stock rows
 * come from separate requests, and each title tap requests rows again by industry code. In agent
 * and event modes, one request for `pid` returns every item; items are grouped by type name in
 * `treeMap`, and a de-duplicated copy goes to `dataList`, so a title tap only swaps in a stored
 * list. `position` is shared by the title rows, which highlight it, and by the click handler,
 * which sets it. Tapping the center title toggles the overlay, and `finish` closes the overlay
 * before leaving the screen.
 */
package com.belderix.activity;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.base.adapter.BaseListViewAdapter;
import com.belderix.module.NewIndustryEntity;
import com.belderix.module.StockPoolItemEntity;
import com.belderix.module.SubdivisionTapEntity;
import com.belderix.net.logic.WebServiceManager;
import com.belderix.net.observer.WebObserver;
import com.belderix.net.rxhelper.RxFlatMapFunction;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.ScreenUtil;
import com.belderix.utils.UiShowUtil;
import com.belderix.utils.recyclerview.ViewHolder;
import com.belderix.utils.recyclerview.adapter.ARecyclerViewAdapter;
import com.belderix.utils.recyclerview.decoration.ASimpleItemDecoration;
import com.belderix.view.StockPoolItemView;
import com.belderix.view.StockPoolItemView_;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_industry_stock_pool)
public class IndustryStockPoolActivity extends BaseActivity {

    /**
     * Overlay container for the title ListView; `showTitleList` shows and hides it, and tapping it
     * directly closes it.
     */
    @ViewById
    RelativeLayout industryList;
    @ViewById
    TextView centerTitle, emptyData, leftTitle;
    @ViewById
    ListView mListView;
    @ViewById
    RecyclerView recyclerView;
    /**
     * Selects the mode; any value other than the three constants below makes `initViews` finish at
     * once.
     */
    @Extra
    int type;
    /**
     * Sent with `type` only in the agent/event request; industry mode never reads it.
     */
    @Extra
    long pid;
    public final static int TYPE_INDUSTRY = 1;
    public final static int TYPE_AGENT = 2;
    public final static int TYPE_EVENT = 3;
    private String title;
    private List<SubdivisionTapEntity.DataBean> data;
    private List<StockPoolItemEntity> stocksList;
    private ARecyclerViewAdapter<StockPoolItemEntity> adapter;
    /**
     * Index of the selected row in `titleAdapter`; row 0 is always the "all" entry seeded in
     * `initViews`.
     */
    private int position = 0;
    /**
     * Items from the agent/event request, one per stock code, shown when the "all" row is chosen.
     */
    private final List<StockPoolItemEntity> dataList = new ArrayList<>();
    /**
     * Groups agent/event items by type name; titles follow `titleList`'s first-seen order, not
     * this map's sorted key order.
     */
    private final TreeMap<String, List<StockPoolItemEntity>> treeMap = new TreeMap<>();
    /**
     * Holds the "all" title, then each type name in the order it was first seen; it is copied into
     * `tList` when the request completes.
     */
    private final List<String> titleList = new ArrayList<>();
    /**
     * Backing rows for `titleAdapter`; element 0 is the "all" entry and fetched titles are
     * appended after it.
     */
    private final List<NewIndustryEntity.BodyBean> tList = new ArrayList<>();
    private BaseListViewAdapter<NewIndustryEntity.BodyBean> titleAdapter;

    /**
     * Cached in each title row's tag so recycled rows skip `findViewById`.
     */
    public static class AViewHolder {
        public TextView tv;
    }

    @AfterViews
    void initViews() {
        switch (type) {
            case TYPE_INDUSTRY:
                title = "全部行业";
                break;
            case TYPE_AGENT:
                title = "全部机构";
                break;
            case TYPE_EVENT:
                title = "全部事件";
                break;
            default:
                // Returning here skips every request and adapter setup for an unknown mode.
                finish();
                return;
        }
        centerTitle.setText(title);


        // Seeds the "all" entry first so that title index 0 always means "show everything", in
        // whichever list the mode later feeds to `titleAdapter`.
        if (type != TYPE_INDUSTRY) {
            titleList.add(title);
        } else {
            tList.add(new NewIndustryEntity.BodyBean(title));
        }

        UiShowUtil.showDialog(this, true);
        // `initData` must run first because it creates `adapter`, which the title click handler
        // requires to be non-null; its network callbacks in turn call `titleAdapter`, which
        // `initTitles` assigns in this same call.
        initData();
        initTitles();
    }

    private void initTitles() {
        final int themeColor = ContextCompat.getColor(this, R.color.theme_color);
        titleAdapter = new BaseListViewAdapter<NewIndustryEntity.BodyBean>(this) {

            @Override
            public View bindView(int mPosition, View convertView, ViewGroup parent) {
                AViewHolder holder;
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.pop_industry_list, null);
                    // Fixes each title row at 43 dp, converted to pixels with the screen density.
                    convertView.setLayoutParams(new AbsListView.LayoutParams(
                            AbsListView.LayoutParams.MATCH_PARENT, (int) (43 * ScreenUtil.getScreenDensity())));
                    holder = new AViewHolder();
                    holder.tv = (TextView) convertView.findViewById(R.id.tv);
                    convertView.setTag(holder);
                } else
                    holder = (AViewHolder) convertView.getTag();

                holder.tv.setText(mList.get(mPosition).getIndustryName());
                // Only the row at the shared `position` is drawn in the theme color; every other
                // row is black.
                if (position == mPosition) {
                    holder.tv.setTextColor(themeColor);
                } else {
                    holder.tv.setTextColor(0xff000000);
                }

                return convertView;
            }
        };
        mListView.setDivider(new ColorDrawable(0xffebebeb));
        mListView.setDividerHeight(1);
        mListView.setAdapter(titleAdapter);


        // Records the tapped row, swaps the stock rows for the chosen title, retitles the screen
        // and closes the overlay; taps are ignored until `adapter` exists.
        mListView.setOnItemClickListener((parent, view, mPosition, id) -> {
            position = mPosition;
            if (adapter != null) {
                if (type != TYPE_INDUSTRY) {
                    if (mPosition == 0) {
                        adapter.fillData(dataList);
                        emptyData.setVisibility(View.GONE);
                    } else {
                        // Example: with titles ["全部机构", "A", "B"], tapping row 2 looks up
                        // `treeMap.get("B")` and fills the list with that group.
                        if (treeMap.get(titleAdapter.getData(position).getIndustryName()) != null) {
                            emptyData.setVisibility(View.GONE);
                            adapter.fillData(treeMap.get(titleAdapter.getData(position).getIndustryName()));
                        } else {

                            emptyData.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Industry mode keeps nothing locally, so every tap issues a new request for
                    // the row's industry code.
                    preferredTapData(titleAdapter.getData(position).getIndustryCode());
                }
                centerTitle.setText(titleAdapter.getData(position).getIndustryName());
                showTitleList(false);
            }
        });
    }

    private void initData() {
        adapter = new ARecyclerViewAdapter<StockPoolItemEntity>(this) {

            @Override
            protected View createItemView(ViewGroup parent, int viewType) {
                // Every stock row is a generated `StockPoolItemView`, bound to its item in
                // `onBindView`.
                return StockPoolItemView_.build(IndustryStockPoolActivity.this);
            }

            @Override
            protected void onBindView(ViewHolder<StockPoolItemEntity> holder, int position) {
                ((StockPoolItemView) holder.getItemView()).setData(mList.get(position));
            }
        };
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // `(int) (density + 0.5f)` rounds the density to the nearest whole number; for example,
        // 2.75 gives 3.
        recyclerView.addItemDecoration(new ASimpleItemDecoration(new ColorDrawable(0xffeeeeee), 0,
                (int) (getDM().density + 0.5f), false, false));
        recyclerView.setAdapter(adapter);
        if (type != TYPE_INDUSTRY) {
            // Local to this request; it records the codes already seen, so the filter can tell
            // first occurrences apart.
            final List<String> codeList = new ArrayList<>();
            WebServiceManager.getInstance().getApiPostService().getTypeStockPoolData(pid, type).compose(bindToLifecycle())
                    .compose(RxFlatMapFunction.<List<StockPoolItemEntity>>handleWebDataLevelTwo())
                    .flatMap(stockPoolItemEntities -> {
                        return Observable.fromIterable(stockPoolItemEntities);
                    }).filter((Predicate<StockPoolItemEntity>) stockPoolItemEntity -> {
                // group every item by its type name; pass each stock code only once
                String key = stockPoolItemEntity.getTypeName();
                if (treeMap.containsKey(key)) {
                    treeMap.get(key).add(stockPoolItemEntity);
                } else {
                    if (type != TYPE_INDUSTRY) {
                        titleList.add(key);
                    }
                    List<StockPoolItemEntity> list = new ArrayList<>();
                    list.add(stockPoolItemEntity);
                    treeMap.put(key, list);
                }

                // A code listed under several type names stays in every group, but only its first
                // copy reaches `dataList`; for example, code X under "A" and "B" appears in both
                // groups but once in "all".
                boolean isNewCode;
                if (codeList.contains(stockPoolItemEntity.getCode())) {
                    isNewCode = false;
                } else {
                    codeList.add(stockPoolItemEntity.getCode());
                    dataList.add(stockPoolItemEntity);
                    isNewCode = true;
                }
                return isNewCode;

            }).subscribe(new WebObserver<StockPoolItemEntity>(this) {
                @Override
                public void onSuccess(StockPoolItemEntity stockPoolItemEntity) {

                }

                @Override
                public void onComplete() {
                    // Runs once the whole stream has finished, so `dataList` and `titleList` are
                    // complete before they are shown; `onSuccess` does nothing per item.
                    super.onComplete();
                    UiShowUtil.cancelDialog();
                    adapter.fillData(dataList);
                    if (type != TYPE_INDUSTRY) {
                        for (String bean : titleList) {
                            tList.add(new NewIndustryEntity.BodyBean(bean));
                        }
                        titleAdapter.setData(tList);
                    }

                }
            });
        } else {
            // Industry mode fetches the industry titles, then requests the initial rows without
            // waiting for them.
            WebServiceManager.getInstance().getApiPostService().getNew7Industry("").compose(bindToLifecycle())
                    .compose(RxFlatMapFunction.<NewIndustryEntity>handleWebDataLevelOne())
                    .subscribe(new WebObserver<NewIndustryEntity>(this) {
                        @Override
                        public void onSuccess(NewIndustryEntity industryEntity) {
                            UiShowUtil.cancelDialog();
                            if (industryEntity != null && industryEntity.getBody().size() > 0) {
                                for (NewIndustryEntity.BodyBean bean : industryEntity.getBody()) {
                                    // Copies only the code and name of each industry, appending
                                    // them after the "all" entry.
                                    tList.add(new NewIndustryEntity.BodyBean(bean.getIndustryCode(), bean.getIndustryName()));
                                }
                                titleAdapter.setData(tList);
                            }
                        }
                    });
            // The first row load uses an empty industry code, the same argument passed for the
            // industry list above.
            preferredTapData("");
        }
    }

    /**
     * Loads the subdivision stocks for one industry code and converts each result into a
     * `StockPoolItemEntity` for the shared adapter.
     */
    private void preferredTapData(String industryCode) {
        WebServiceManager.getInstance().getApiPostService().getSubdivisionTap(industryCode).compose(bindToLifecycle())
                .compose(RxFlatMapFunction.<SubdivisionTapEntity>handleWebDataLevelOne())
                .subscribe(new WebObserver<SubdivisionTapEntity>(this) {
                    @Override
                    public void onSuccess(SubdivisionTapEntity tapEntity) {
                        UiShowUtil.cancelDialog();
                        // An empty result shows the hint and clears the previous rows.
                        if (tapEntity != null && tapEntity.getData().size() > 0) {
                            emptyData.setVisibility(View.GONE);
                            data = tapEntity.getData();
                            stocksList = new ArrayList<>();
                            UiShowUtil.cancelDialog();
                            for (SubdivisionTapEntity.DataBean item : data) {
                                StockPoolItemEntity itemEntity = new StockPoolItemEntity();
                                itemEntity.setName(item.getName());
                                itemEntity.setCode(item.getCodeX());
                                // Price and amount rate are turned into strings by concatenating
                                // them with an empty string.
                                itemEntity.setLatestprice(item.getLatestprice() + "");
                                itemEntity.setGrowthRate(item.getGrowthRate());
                                itemEntity.setAmountRate(item.getAmountRate() + "");
                                itemEntity.setIndustryCode(item.getIndustry_level2_code());
                                stocksList.add(itemEntity);
                            }
                            adapter.fillData(stocksList);
                        } else {
                            adapter.fillData(new ArrayList<StockPoolItemEntity>());
                            emptyData.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * One handler for all header taps; `leftTitle` goes through the overridden `finish`, so an
     * open overlay is closed first.
     */
    @Click({R.id.centerTitle, R.id.goZBTDWebActivity, R.id.industryList, R.id.leftTitle})
    void onClick(View mView) {
        switch (mView.getId()) {
            case R.id.goZBTDWebActivity:
                ActivityUtil.goZBTDWebActivity(this);
                break;
            case R.id.leftTitle:
                finish();
                break;
            case R.id.centerTitle:
                // Toggles the overlay: it opens if hidden and closes otherwise.
                showTitleList(industryList.getVisibility() != View.VISIBLE);
                break;
            case R.id.industryList:
                showTitleList(false);
                break;
        }
    }

    /**
     * 显示标题列表
     */
    public void showTitleList(boolean isShow) {
        // The arrow drawable on the title follows the overlay state, and showing the overlay
        // invalidates the list so the highlight matches the current `position`.
        industryList.setVisibility(isShow ? View.VISIBLE : View.GONE);
        centerTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, isShow ? R.drawable.industry_hold : R.drawable.industry_unhold, 0);
        if (isShow)
            titleAdapter.notifyDataSetInvalidated();
    }

    @Override
    public void finish() {
        // A first call only closes an open overlay; the activity finishes on a later call made
        // while the overlay is hidden.
        if (industryList.getVisibility() == View.VISIBLE) {
            showTitleList(false);
        } else
            super.finish();
    }
}
