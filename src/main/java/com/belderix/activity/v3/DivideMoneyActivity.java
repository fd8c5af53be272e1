/*
 * Shows dividend and financing records for a stock code as a paged list, with more rows fetched by
 * tapping a footer. initViews reads the code, builds the footer and requests the first page.
 * getSimpleCaseDividend reads each page from mModel, stores the next-page flag that the following
 * loadData sends, and appends the rows. Once the flag is "-1" it hides the footer. Each row is a
 * list of strings whose first two entries are shown as the time and the plan.
 */
package com.belderix.activity.v3;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.activity.base.BasePullToRefreshNHFActivity;
import com.belderix.base.control.SingleControl;
import com.belderix.module.MyJsonObject;
import com.belderix.utils.ScreenUtil;
import com.belderix.utils.ToastUtil;
import com.belderix.utils.UiShowUtil;

import java.util.List;

public class DivideMoneyActivity extends BasePullToRefreshNHFActivity<List<String>, SingleControl> {
    private String code;
    private LayoutInflater inflater;
    private TextView footer;

    @Override
    protected int getLayoutId() {
        return R.layout.divide_mondy_activity;
    }

    @Override
    protected void initViews() {
        inflater = LayoutInflater.from(this);
        code = getIntent().getStringExtra("code");
        UiShowUtil.showDialog(this,true);
        loadData();
        titleBar.showTitle("分红融资");
        mListView.setSelector(new ColorDrawable(0xffffffff));
        footer = new TextView(this);
        // The height is 45 dp converted to pixels by the screen density; at density 3.0 that gives
        // 135 px.
        footer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) (45 * ScreenUtil.getScreenDensity())));
        footer.setText("加载更多");
        footer.setTextColor(0xff089fe6);
        footer.setTextSize(16);
        footer.setGravity(Gravity.CENTER);
        mListView.addFooterView(footer);
        hideEmptyView();
        // Each tap shows the dialog and asks for the page named by the current nextPageFlag.
        footer.setOnClickListener(view -> {
            UiShowUtil.showDialog(DivideMoneyActivity.this,true);
            loadData();
        });

    }

    public void getSimpleCaseDividend() {
        UiShowUtil.cancelDialog();
        MyJsonObject mJsonObject = (MyJsonObject) mModel.get(1);
        nextPageFlag=mJsonObject.getString("nextPageFlag");
        // The array is appended as is; getItemView later reads entries 0 and 1 of each element, so
        // every element must hold at least two strings.
        adapter.addData((List) mJsonObject.getJSONArray("datas"));
        // "-1" marks the last page: the footer is hidden, so it can trigger no further request.
        if ("-1".equals(nextPageFlag)){
            footer.setVisibility(View.GONE);
            ToastUtil.showToastShort(this,"已无更多数据");
        }
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        if (convertView ==null) {
            convertView = inflater.inflate(R.layout.divide_money_item, null, false);
        }
        ((TextView)convertView.findViewById(R.id.time)).setText(list.get(position).get(0));
        ((TextView)convertView.findViewById(R.id.plan)).setText(list.get(position).get(1));
        return convertView;
    }

    @Override
    protected void loadData() {
        mControl.getSimpleCaseDividend(code,nextPageFlag);
    }

    /**
     * Only the dialog is dismissed; the footer stays, so a tap retries the same page.
     */
    public void onNetWorkError() {
        UiShowUtil.cancelDialog();
    }


}
