/*
 * Shows a stock's main financial indicators as three tabbed tables, one for each name in titles. A
 * single request at startup fills jsonArray with three tables. getSimpleCaseIndex shows the first
 * table, and each tab tap swaps the adapter to the table at the tapped index. Switching tabs sends
 * no request, and loadData does nothing.
 */
package com.belderix.activity.v3;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.activity.base.BasePullToRefreshNHFActivity;
import com.belderix.base.control.SingleControl;
import com.belderix.utils.UiShowUtil;
import com.belderix.view.TabIndicatorView;

import java.util.List;

public class IndexActivity extends BasePullToRefreshNHFActivity<List<String>, SingleControl> {
    private String code;
    /**
     * Holds one table per title, in the same order; each table is a list of rows of at least three
     * strings, shown as time, profit and rate.
     */
    List<List<List<String>>> jsonArray;
    private TabIndicatorView tabIndicatorView;
    private LayoutInflater inflater;
    /**
     * Sets the tab order: tab index i selects both titles[i] and jsonArray.get(i).
     */
    private String[] titles = {"净利润", "每股收益", "营业收入"};
    private TextView secondCenterTitle;
    private List<List<String>> mList;

    @Override
    protected int getLayoutId() {
        return R.layout.index_layout;
    }

    @Override
    protected void initViews() {
        inflater = LayoutInflater.from(this);
        code = getIntent().getStringExtra("code");
        titleBar.showTitle("主要指标");
        tabIndicatorView = (TabIndicatorView) findViewById(R.id.mIndicatorView);
        int themeColor = getResources().getColor(R.color.theme_color);
        tabIndicatorView.setIndicatorColor(themeColor);
        tabIndicatorView.setSelectedTxtColor(themeColor);
        tabIndicatorView.setUnSelectedBgColor(0xff000000);
        tabIndicatorView.setSelectedBgColor(0xffffffff);
        tabIndicatorView.setUnSelectedBgColor(0xffffffff);
        tabIndicatorView.setData(titles);
        secondCenterTitle = (TextView) findViewById(R.id.secondCenterTitle);

        secondCenterTitle.setText(titles[0]);
        mListView.setSelector(new ColorDrawable(0xffffffff));
        hideEmptyView();
        // A tab tapped before the data arrives changes only the heading. The size check makes sure
        // jsonArray.get(index) has a table for each of the three tabs.
        tabIndicatorView.setOnTabIndicatorItemListener(index -> {
            secondCenterTitle.setText(titles[index]);
            if (jsonArray != null && jsonArray.size() == 3) {
                mList = jsonArray.get(index);
                // setData replaces the rows rather than appending them, so each tab shows only its
                // own table.
                adapter.setData(mList);
            }
        });

        UiShowUtil.showDialog(this, true);
        mControl.getSimpleCaseIndex(code);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.index_item_view, null, false);
        }
        ((TextView) convertView.findViewById(R.id.time)).setText(list.get(position).get(0));
        ((TextView) convertView.findViewById(R.id.profit)).setText(list.get(position).get(1));
        ((TextView) convertView.findViewById(R.id.rate)).setText(list.get(position).get(2));
        return convertView;
    }

    /**
     * Left empty because all data comes from the single request made in initViews.
     */
    @Override
    protected void loadData() {

    }

    public void getSimpleCaseIndex() {
        UiShowUtil.cancelDialog();
        jsonArray = (List<List<List<String>>>) mModel.getList(1);
        // A response that does not hold exactly three tables leaves the list empty, and tab taps
        // then change only the heading.
        if (jsonArray != null && jsonArray.size() == 3) {
            mList = jsonArray.get(0);
            adapter.setData(mList);
        }
    }

    public void onNetWorkError() {
        UiShowUtil.cancelDialog();
    }
}
