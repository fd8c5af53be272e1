/*
 * Shows a list of stocks with a tab header that sorts it by current price or by change rate, plus
 * an add-stock footer. setData stores the incoming list and works on a shallow copy so the
 * original order can be restored. It then creates or refreshes the adapter and reapplies the last
 * chosen sort. Tab clicks arrive in onClick with a column position and a sort type; row clicks
 * open a detail screen, and the adapter's profit click toggles the third column between two
 * display modes. initViews, which runs once the child views are bound, must have run before
 * setData is called.
 */
package com.belderix.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.belderix.R;
import com.belderix.activity.zixuangu.SearchGuPiaoActivityV2_;
import com.belderix.adapter.ZXGMainAdapter;
import com.belderix.module.StockEntity;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.NumberUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.stock_sort_view)
public class StockSortView extends LinearLayout implements AdapterView.OnItemClickListener, ZXGMainAdapter.OnItemProfitRiseClickListener, ZXGTabView.OnTabClickListener {

    @ViewById
    ZXGTabView zxgTabView;
    @ViewById
    ListView listView;

    /**
     * Footer row that opens stock search; it sits after the adapter rows, so its list position
     * equals the adapter count.
     */
    private View footerView;
    /**
     * Mirrors the adapter's display mode for the change column and is flipped on each
     * profit-column click.
     */
    private boolean isStockRise = true;
    private ArrayList<StockEntity> dataList;
    /**
     * Shallow copy of dataList that the sorts reorder in place, so dataList keeps the order
     * received in setData.
     */
    private ArrayList<StockEntity> cloneDataList;
    private ZXGMainAdapter adapter;

    private Activity mActivity;

    /**
     * Last tab position and sort type passed to onClick, both -1 until a tab is clicked. setData
     * replays them so that a refreshed list keeps its sort.
     */
    private int currentPosition = -1;
    private int currentSortType = -1;

    public StockSortView(Context context) {
        this(context, null);
    }

    public StockSortView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StockSortView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @AfterViews
    void initViews() {
        // The cast requires the view to sit in an Activity context; the footer uses that activity
        // to start a screen for a result.
        mActivity = (Activity) getContext();

        footerView = LayoutInflater.from(getContext()).inflate(R.layout.stock_list_footer, null, false);
        footerView.setOnClickListener(v -> {
            MobclickAgent.onEvent(getContext(), "stock_add");
            // Request code 23 identifies this result in the activity's onActivityResult; the
            // extras pass pid 0 and type 1.
            mActivity.startActivityForResult(new Intent(mActivity, SearchGuPiaoActivityV2_.class).putExtra("pid", 0L).putExtra("type", 1), 23);
        });
        zxgTabView.initTabDrawable();
        zxgTabView.setOnTabClickListener(this);

        listView.addFooterView(footerView);
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        listView.setDivider(new ColorDrawable(Color.parseColor("#E8E8E8")));
        listView.setDividerHeight(1);
        listView.setOnItemClickListener(this);

        dataList = new ArrayList<StockEntity>();

    }

    public void setData(ArrayList<StockEntity> StockEntitys) {
        // A null or empty list is ignored, so the view keeps showing the previous data.
        if (StockEntitys == null || StockEntitys.size() == 0) {
            return;
        }
        dataList = StockEntitys;

        copyData();

        if (adapter == null) {
            adapter = new ZXGMainAdapter(getContext(), cloneDataList);
            adapter.setOnItemProfitRiseClickListener(this);
            adapter.setIsStockRise(isStockRise);
            listView.setAdapter(adapter);
        } else {
            adapter.setData(cloneDataList);
            adapter.setIsStockRise(isStockRise);
            adapter.notifyDataSetChanged();
        }

        // Replays the last sort on the new copy. With the initial -1 position, the switch goes to
        // its default branch and the order stays as received.
        onClick(null, currentPosition, currentSortType);
    }

    private void copyData() {
        // ArrayList.clone copies the list but not the StockEntity objects, so both lists share the
        // same entities.
        cloneDataList = (ArrayList<StockEntity>) dataList.clone();
    }

    /**
     * Parses a price for sorting, returning negative infinity instead of throwing when
     * Double.parseDouble rejects the text with NumberFormatException.
     */
    private static double parsePrice(String price) {
        try {
            return Double.parseDouble(price);
        } catch (NumberFormatException e) {
            return Double.NEGATIVE_INFINITY;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MobclickAgent.onEvent(getContext(), "stock_item");
        /*点击股票进入股票详情页面*/
        if (position < adapter.getCount()) {
            // Codes starting with 688 open the separate KC detail screen. The type argument is 1
            // when the entity type is 1 and 0 for any other value.
            if (adapter.getData(position).getCode().startsWith("688")) {
                ActivityUtil.goZXGKCDetailActivity((Activity) getContext(), adapter.getData(position).getType() == 1 ? 1 : 0, adapter.getData(position).getCode(), adapter.getData(position).getName());
            } else {
                ActivityUtil.goZXGDetailActivity((Activity) getContext(), adapter.getData(position).getType() == 1 ? 1 : 0, adapter.getData(position).getCode(), adapter.getData(position).getName());
            }
        }
    }

    @Override
    public void onItemProfitRiseClick() {
        // The header text is set for the mode being switched to, and the adapter gets the negated
        // flag before the field itself is flipped.
        if (isStockRise) {
            zxgTabView.setText(2, "涨跌额");
        } else {
            zxgTabView.setText(2, "涨跌幅");
        }
        adapter.setIsStockRise(!isStockRise);
        adapter.notifyDataSetChanged();
        isStockRise = !isStockRise;
    }

    @Override
    public void onClick(View v, int position, int sortType) {
        // Before the first non-empty setData there is nothing to sort, and the position and sort
        // type are not recorded.
        if (cloneDataList == null || cloneDataList.size() == 0) {
            return;
        }
        currentPosition = position;
        currentSortType = sortType;
        // Position 1 is the price column and position 2 the change-rate column; any other position
        // leaves the order unchanged.
        switch (position) {
            case 1:
                switch (sortType) {
                    case 0:
                        // Sort type 0 drops the sorted order by copying dataList again, which
                        // restores the order setData received.
                        copyData();
                        adapter.setData(cloneDataList);
                        break;
                    default:
                        Collections.sort(cloneDataList, (lhs, rhs) -> {
                            int result = 0;
                            // Sort type 1 is descending: when rhs is larger the comparator returns
                            // 1 and places lhs after it, so prices 3, 10, 7 become 10, 7, 3. Sort
                            // type 2 inverts each result to give ascending order.
                            if (sortType == 1) {
                                // A price string that is not numeric, for example a suspended
                                // stock, sorts as the lowest price.
                                if (parsePrice(rhs.getCur()) > parsePrice(lhs.getCur())) {
                                    result = 1;
                                } else if (parsePrice(rhs.getCur()) == parsePrice(lhs.getCur())) {
                                    result = 0;
                                } else {
                                    result = -1;
                                }
                            } else if (sortType == 2) {
                                if (parsePrice(rhs.getCur()) > parsePrice(lhs.getCur())) {
                                    result = -1;
                                } else if (parsePrice(rhs.getCur()) == parsePrice(lhs.getCur())) {
                                    result = 0;
                                } else {
                                    result = 1;
                                }
                            }
                            return result;
                        });
                        adapter.setData(cloneDataList);
                        break;
                }
                break;
            case 2:
                switch (sortType) {
                    case 0:
                        copyData();
                        adapter.setData(cloneDataList);
                        break;
                    default:
                        Collections.sort(cloneDataList, (lhs, rhs) -> {
                            int result = 0;
                            if (sortType == 1) {
                                // Compares the values returned by
                                // NumberUtil.StringWithPercentToDouble, with the same descending
                                // and ascending rules as the price sort.
                                if (NumberUtil.StringWithPercentToDouble(rhs.getChangeRate()) > NumberUtil.StringWithPercentToDouble(lhs.getChangeRate())) {
                                    result = 1;
                                } else if (NumberUtil.StringWithPercentToDouble(rhs.getChangeRate()) == NumberUtil.StringWithPercentToDouble(lhs.getChangeRate())) {
                                    result = 0;
                                } else {
                                    result = -1;
                                }
                            } else if (sortType == 2) {
                                if (NumberUtil.StringWithPercentToDouble(rhs.getChangeRate()) > NumberUtil.StringWithPercentToDouble(lhs.getChangeRate())) {
                                    result = -1;
                                } else if (NumberUtil.StringWithPercentToDouble(rhs.getChangeRate()) == NumberUtil.StringWithPercentToDouble(lhs.getChangeRate())) {
                                    result = 0;
                                } else {
                                    result = 1;
                                }
                            }
                            return result;
                        });
                        adapter.setData(cloneDataList);
                        break;
                }
                break;
            default:
                break;
        }
    }
}
