/*
 * Shows a list of stocks for the code extra. Once views are bound, it closes itself when code is
 * empty, or otherwise titles the screen from the "name" extra, configures StockListView and
 * requests the first page. getStockList reads the "list" model entry into the view.
 */
package com.belderix.activity.v3;

import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.activity.BaseActivity;
import com.belderix.base.control.SingleControl;
import com.belderix.module.v3.StockListEntity;
import com.belderix.view.StockListView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_stock_list)
public class StockListActivity extends BaseActivity<SingleControl> {

    @Extra
    String code;
    @Extra
    int type;
    @ViewById
    TextView title;
    @ViewById
    StockListView stockListView;

    /**
     * Shared with stockListView and bound to the thread that constructs the activity.
     */
    Handler mHandler=new Handler();

    @AfterViews
    void initView() {
        // A null or empty code finishes the screen before any request is made.
        if (TextUtils.isEmpty(code)) finish();
        else {
            title.setText(getIntent().getStringExtra("name"));
            stockListView.setSingleControl(mControl,type);
            stockListView.setCode(code);
            stockListView.setHandler(mHandler);
            mControl.getPlateStockList(code, 0, 20, 0, type);
        }
    }

    @Click
    void back(){
        finish();
    }

    public void getStockList() {
        StockListEntity entity = (StockListEntity) mModel.get("list");
        stockListView.setData(entity);
    }

    @Override protected void onStop() {
        super.onStop();
        // Drops pending refresh posts so they stop after the screen stops; this relies on
        // getRefreshRunnable returning the same instance that was posted.
        mHandler.removeCallbacks(stockListView.getRefreshRunnable());
    }
}
