/*
 * Shows a paged, pull-to-refresh list of stock picks for one pid over a 1, 3 or 6 month period,
 * chosen by three period buttons, with a tab strip that orders rows either by creation time on the
 * server or by updown value locally. Each period has its own page counter (page, page2, page3),
 * picked by type, which loadData and the click handlers send to mControl.getPreferredStock with
 * date, pid and a created_at order. onNetSuccess1, 2 and 3 each read the response stored in mModel
 * under "list", update their own counter, append the rows and highlight their period button. While
 * the updown tab is active they re-sort the whole list. Clicking a period button resets all
 * counters and sort state, so the list restarts from page 1, newest first.
 */
package com.belderix.activity;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.belderix.R;
import com.belderix.activity.base.BasePullToRefreshNHFActivity;
import com.belderix.base.control.SingleControl;
import com.belderix.module.PreferredStockEntity;
import com.belderix.utils.ClickFiter;
import com.belderix.utils.NumberUtil;
import com.belderix.utils.UiShowUtil;
import com.belderix.view.PreferredStockItemView_;
import com.belderix.view.PreferredStockTabView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 优选金股
 */
public class PreferredStockActivity extends BasePullToRefreshNHFActivity<PreferredStockEntity.DataBean, SingleControl> implements View.OnClickListener, PreferredStockTabView.OnTabClickListener {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_preferred_stock;
    }

    /**
     * Tab strip for sorting; its callback onClick(v, position, sortType) reports position 0 for
     * the time tab and 1 for the updown tab.
     */
    PreferredStockTabView ybgTabView;
    /**
     * Period buttons; the one whose response arrived last gets color_1480D5 and the selected
     * background, the other two get black_666666 and the normal background.
     */
    TextView textFirstMonth;
    TextView textThirdMonth;
    TextView textSixMonth;

    /**
     * Tab last clicked: -1 for none (also after a period button), 0 for the time tab, 1 for the
     * updown tab.
     */
    private int currentPosition = -1;
    /**
     * Sort type reported with that tab click; for the updown tab 1 sorts ascending and 0
     * descending, and any other value leaves the order unchanged.
     */
    private int currentSortType = -1;
    /**
     * Order of the pages already loaded: the time tab's sort type, -1 until it is clicked.
     */
    private int timeSortType = -1;
    /**
     * Period in months sent with each request; onClick(View) keeps it paired with type ("1" with
     * 1, "3" with 2, "6" with 3).
     */
    String date = "1";
    /**
     * Scratch list: each onNetSuccess handler clears it and fills it with only the newly received
     * rows before handing them to the adapter.
     */
    private List<PreferredStockEntity.DataBean> entityList = new ArrayList<>();
    /**
     * Read from the "pid" intent extra in initViews; 0 when the extra is missing.
     */
    private long pid;
    // 1: first month, 2: third month, 3: sixth month
    int type = 1;

    /**
     * Page counters for types 1, 2 and 3. loadData sends the one matching type, and the
     * onNetSuccess handlers overwrite them with the page carried in the response. A value of 1
     * makes the handler clear the list before appending.
     */
    private int page = 1;
    private int page2 = 1;
    private int page3 = 1;


    @Override
    protected void initViews() {
        hideEmptyView();
        titleBar.showTitle("优选金股");
        titleBar.showLeft("", R.drawable.back_icon_wihte);
        pid = getIntent().getLongExtra("pid", 0);
        // First request goes out for type 1, page 1, newest first, because every field still holds
        // its initial value.
        loadData();
        ybgTabView = (PreferredStockTabView) findViewById(R.id.ybgTabView);
        textFirstMonth = (TextView) findViewById(R.id.textFirstMonth);
        textThirdMonth = (TextView) findViewById(R.id.textThirdMonth);
        textSixMonth = (TextView) findViewById(R.id.textSixMonth);

        // The tab strip's clicks go to onClick(View, int, int) and the three period buttons go to
        // onClick(View).
        ybgTabView.initTabDrawable();
        ybgTabView.setOnTabClickListener(this);
        textFirstMonth.setOnClickListener(this);
        textThirdMonth.setOnClickListener(this);
        textSixMonth.setOnClickListener(this);
    }


    @Override
    protected View getItemView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when the list supplies one, so PreferredStockItemView_ is built
        // only for new rows; the cast relies on every row being that view type.
        if (convertView == null) {
            convertView = PreferredStockItemView_.build(this);
        }
        ((PreferredStockItemView_) convertView).setData(list.get(position));
        return convertView;
    }

    @Override
    protected void loadData() {
        // The dialog is dismissed by an onNetSuccess handler only when the response carries a data
        // list.
        UiShowUtil.showDialog(this, true);
        if (type == 1) {
            // The order follows the time tab's sort type, so later pages match the ones loaded:
            // -1 (nothing chosen yet) or 0 request newest first, 1 oldest first.
            if (timeSortType == 0 || timeSortType == -1)
                mControl.getPreferredStock(date, pid, page, "created_at desc", type);
            else
                mControl.getPreferredStock(date, pid, page, "created_at asc", type);
        } else if (type == 2) {
            // Type 2 (three months) pages through page2 with the same order rule.
            if (timeSortType == 0 || timeSortType == -1)
                mControl.getPreferredStock(date, pid, page2, "created_at desc", type);
            else
                mControl.getPreferredStock(date, pid, page2, "created_at asc", type);
        } else {
            // Any other type, which onClick(View) sets only to 3, uses page3.
            if (timeSortType == 0 || timeSortType == -1)
                mControl.getPreferredStock(date, pid, page3, "created_at desc", type);
            else
                mControl.getPreferredStock(date, pid, page3, "created_at asc", type);
        }
    }

    /**
     * With page still 1 the list is reset; otherwise the new rows are appended after the existing
     * ones. The handler stops the refresh indicator, takes page from the response, adds its rows,
     * highlights textFirstMonth and dismisses the dialog.
     */
    public void onNetSuccess1() {
        if (page == 1) {
            list.clear();
        }
        entityList.clear();
        onRefreshComplete();
        // The divider is reapplied on every response as a 1 pixel light gray line.
        mListView.setDivider(new ColorDrawable(0xFFE8E8E8));
        mListView.setDividerHeight(1);
        PreferredStockEntity mArticleListEntity = (PreferredStockEntity) mModel.get("list");
        if (mArticleListEntity!=null)
        {
            // The response's page number replaces the local counter, so the next loadData for type
            // 1 asks for whatever page the server returned.
            page = mArticleListEntity.getPage();
            List<PreferredStockEntity.DataBean> mentityList = mArticleListEntity.getData();
            if (mentityList != null) {
                entityList.addAll(mentityList);
                adapter.addData(entityList);
                textFirstMonth.setTextColor(getResources().getColor(R.color.color_1480D5));
                textThirdMonth.setTextColor(getResources().getColor(R.color.black_666666));
                textSixMonth.setTextColor(getResources().getColor(R.color.black_666666));
                textFirstMonth.setBackground(getResources().getDrawable(R.drawable.preferred_stock_button_bg));
                textSixMonth.setBackground(getResources().getDrawable(R.drawable.preferred_stock_button_bg_normal));
                textThirdMonth.setBackground(getResources().getDrawable(R.drawable.preferred_stock_button_bg_normal));
                UiShowUtil.cancelDialog();
            }

            // Leaves only pull-up enabled, so further pages load from the end of the list.
            setPullToRefreshMode(PullToRefreshBase.Mode.PULL_FROM_END);
        }
        // While the updown tab is active, the merged list is re-sorted so appended rows take their
        // place in the chosen order instead of trailing at the end.
        if (currentPosition == 1) {
            Collections.sort(list, (lhs, rhs) -> {
                int result = 0;
                // Sort type 1 puts smaller parsed updown values first. For lhs 3.0 and rhs -1.0,
                // rhs is neither greater nor equal, so the result is 1 and rhs moves ahead. Sort
                // type 0 flips the signs to put the largest first. Any other type returns 0, and
                // the stable Collections.sort keeps the current order.
                if (currentSortType == 1) {
                    result = NumberUtil.StringWithPercentToDouble(rhs.getUpdown())
                            > NumberUtil.StringWithPercentToDouble(lhs.getUpdown()) ? -1 :
                            NumberUtil.StringWithPercentToDouble(rhs.getUpdown())
                                    == NumberUtil.StringWithPercentToDouble(lhs.getUpdown()) ? 0 : 1;
                } else if (currentSortType == 0) {
                    result = NumberUtil.StringWithPercentToDouble(rhs.getUpdown())
                            > NumberUtil.StringWithPercentToDouble(lhs.getUpdown()) ? 1 :
                            NumberUtil.StringWithPercentToDouble(rhs.getUpdown())
                                    == NumberUtil.StringWithPercentToDouble(lhs.getUpdown()) ? 0 : -1;
                }
                return result;
            });
            // setData hands the re-sorted list back to the adapter so the rows are redrawn in
            // their new order.
            adapter.setData(list);
        }
    }

    /**
     * Same flow as onNetSuccess1 but for type 2: page2 drives the reset and takes the response's
     * page, and textThirdMonth is highlighted.
     */
    public void onNetSuccess2() {
        if (page2 == 1) {
            list.clear();
        }
        entityList.clear();
        onRefreshComplete();
        mListView.setDivider(new ColorDrawable(0xFFE8E8E8));
        mListView.setDividerHeight(1);
        PreferredStockEntity mArticleListEntity = (PreferredStockEntity) mModel.get("list");
        if (mArticleListEntity!=null)
        {
            page2 = mArticleListEntity.getPage();
            List<PreferredStockEntity.DataBean> mentityList = mArticleListEntity.getData();
            if (mentityList != null) {
                entityList.addAll(mentityList);
                adapter.addData(entityList);
                textThirdMonth.setTextColor(getResources().getColor(R.color.color_1480D5));
                textFirstMonth.setTextColor(getResources().getColor(R.color.black_666666));
                textSixMonth.setTextColor(getResources().getColor(R.color.black_666666));
                textThirdMonth.setBackground(getResources().getDrawable(R.drawable.preferred_stock_button_bg));
                textSixMonth.setBackground(getResources().getDrawable(R.drawable.preferred_stock_button_bg_normal));
                textFirstMonth.setBackground(getResources().getDrawable(R.drawable.preferred_stock_button_bg_normal));
                UiShowUtil.cancelDialog();
            }

            setPullToRefreshMode(PullToRefreshBase.Mode.PULL_FROM_END);
        }
        if (currentPosition == 1) {
            Collections.sort(list, (lhs, rhs) -> {
                int result = 0;
                if (currentSortType == 1) {
                    result = NumberUtil.StringWithPercentToDouble(rhs.getUpdown())
                            > NumberUtil.StringWithPercentToDouble(lhs.getUpdown()) ? -1 :
                            NumberUtil.StringWithPercentToDouble(rhs.getUpdown())
                                    == NumberUtil.StringWithPercentToDouble(lhs.getUpdown()) ? 0 : 1;
                } else if (currentSortType == 0) {
                    result = NumberUtil.StringWithPercentToDouble(rhs.getUpdown())
                            > NumberUtil.StringWithPercentToDouble(lhs.getUpdown()) ? 1 :
                            NumberUtil.StringWithPercentToDouble(rhs.getUpdown())
                                    == NumberUtil.StringWithPercentToDouble(lhs.getUpdown()) ? 0 : -1;
                }
                return result;
            });
            adapter.setData(list);
        }
    }

    /**
     * Same flow for type 3: page3 drives the reset and takes the response's page, and textSixMonth
     * is highlighted.
     */
    public void onNetSuccess3() {
        if (page3 == 1) {
            list.clear();
        }
        entityList.clear();
        onRefreshComplete();
        mListView.setDivider(new ColorDrawable(0xFFE8E8E8));
        mListView.setDividerHeight(1);
        PreferredStockEntity mArticleListEntity = (PreferredStockEntity) mModel.get("list");
        if (mArticleListEntity!=null)
        {
            page3 = mArticleListEntity.getPage();
            List<PreferredStockEntity.DataBean> mentityList = mArticleListEntity.getData();
            if (mentityList != null) {
                entityList.addAll(mentityList);
                adapter.addData(entityList);
                textSixMonth.setTextColor(getResources().getColor(R.color.color_1480D5));
                textFirstMonth.setTextColor(getResources().getColor(R.color.black_666666));
                textThirdMonth.setTextColor(getResources().getColor(R.color.black_666666));
                textSixMonth.setBackground(getResources().getDrawable(R.drawable.preferred_stock_button_bg));
                textThirdMonth.setBackground(getResources().getDrawable(R.drawable.preferred_stock_button_bg_normal));
                textFirstMonth.setBackground(getResources().getDrawable(R.drawable.preferred_stock_button_bg_normal));
                UiShowUtil.cancelDialog();
            }
            // As in the other handlers, the pull mode is set whenever the response entity exists,
            // even if it carried no data list.
            setPullToRefreshMode(PullToRefreshBase.Mode.PULL_FROM_END);
        }

        if (currentPosition == 1) {
            Collections.sort(list, (lhs, rhs) -> {
                int result = 0;
                if (currentSortType == 1) {
                    result = NumberUtil.StringWithPercentToDouble(rhs.getUpdown())
                            > NumberUtil.StringWithPercentToDouble(lhs.getUpdown()) ? -1 :
                            NumberUtil.StringWithPercentToDouble(rhs.getUpdown())
                                    == NumberUtil.StringWithPercentToDouble(lhs.getUpdown()) ? 0 : 1;
                } else if (currentSortType == 0) {
                    result = NumberUtil.StringWithPercentToDouble(rhs.getUpdown())
                            > NumberUtil.StringWithPercentToDouble(lhs.getUpdown()) ? 1 :
                            NumberUtil.StringWithPercentToDouble(rhs.getUpdown())
                                    == NumberUtil.StringWithPercentToDouble(lhs.getUpdown()) ? 0 : -1;
                }
                return result;
            });
            adapter.setData(list);
        }
    }

    /**
     * Pull-to-refresh reloads only when no tab or the time tab is active; with the updown tab
     * active the indicator just stops, and the locally sorted list stays as it is.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        nextid = "";
        if (currentPosition == 0 || currentPosition == -1) {
            // Every period restarts from its first page on a reload.
            page = 1;
            page2 = 1;
            page3 = 1;
            // The list is emptied and the adapter notified before the request, so old rows vanish
            // while loading; loadData keeps the time tab's order through timeSortType.
            list.clear();
            adapter.notifyDataSetChanged();
            loadData();
        } else
            onRefreshComplete();
    }

    /**
     * Tab strip callback: it records the tab and sort type, then either requests again from the
     * server (position 0) or re-sorts the loaded rows in place (position 1).
     */
    @Override
    public void onClick(View v, int position, int sortType) {
        currentPosition = position;
        currentSortType = sortType;
        switch (position) {
            case 0:
                // Saved so that loadData keeps requesting later pages in this order.
                timeSortType = sortType;
                // All counters go back to 1, so whichever onNetSuccess handler answers clears the
                // list before adding the reordered first page.
                page = 1;
                page2 = 1;
                page3 = 1;
                switch (sortType) {
                    // Sort type 0 asks for newest first and 1 for oldest first; any other value
                    // updates state but sends no request.
                    case 0:
                        UiShowUtil.showDialog(this, true);
                        mControl.getPreferredStock(date, pid, page, "created_at desc", type);
                        break;
                    case 1:
                        UiShowUtil.showDialog(this, true);
                        mControl.getPreferredStock(date, pid, page, "created_at asc", type);
                        break;
                }
                break;
            case 1:
                // The updown tab sorts only the rows already loaded and sends no request; the
                // comparator uses the sortType argument, which matches the currentSortType just
                // set.
                Collections.sort(list, (lhs, rhs) -> {
                    int result = 0;
                    if (sortType == 1) {
                        result = NumberUtil.StringWithPercentToDouble(rhs.getUpdown())
                                > NumberUtil.StringWithPercentToDouble(lhs.getUpdown()) ? -1 :
                                NumberUtil.StringWithPercentToDouble(rhs.getUpdown())
                                        == NumberUtil.StringWithPercentToDouble(lhs.getUpdown()) ? 0 : 1;
                    } else if (sortType == 0) {
                        result = NumberUtil.StringWithPercentToDouble(rhs.getUpdown())
                                > NumberUtil.StringWithPercentToDouble(lhs.getUpdown()) ? 1 :
                                NumberUtil.StringWithPercentToDouble(rhs.getUpdown())
                                        == NumberUtil.StringWithPercentToDouble(lhs.getUpdown()) ? 0 : -1;
                    }
                    return result;
                });
                adapter.setData(list);
                break;
        }
    }

    /**
     * Period button handler: it clears every counter, the tab drawables and all sort state, then,
     * unless ClickFiter.subFilter() rejects the click, switches date and type and requests page 1.
     * The reset runs before the filter check, so it also applies to a rejected click.
     */
    @Override
    public void onClick(View v) {
        page = 1;
        page2 = 1;
        page3 = 1;
        ybgTabView.resetTabDrawable();
        currentPosition = -1;
        currentSortType = -1;
        timeSortType = -1;
        if (!ClickFiter.subFilter()) {
            switch (v.getId()) {
                case R.id.textFirstMonth:
                    date = "1";
                    type = 1;
                    UiShowUtil.showDialog(this, true);
                    // Requested newest first, which matches loadData's default now that
                    // timeSortType is -1.
                    mControl.getPreferredStock(date, pid, page, "created_at desc", type);
                    break;
                case R.id.textThirdMonth:
                    date = "3";
                    type = 2;
                    UiShowUtil.showDialog(this, true);
                    mControl.getPreferredStock(date, pid, page2, "created_at desc", type);
                    break;
                case R.id.textSixMonth:
                    date = "6";
                    type = 3;
                    UiShowUtil.showDialog(this, true);
                    mControl.getPreferredStock(date, pid, page3, "created_at desc", type);
                    break;
            }
        }
    }

}
