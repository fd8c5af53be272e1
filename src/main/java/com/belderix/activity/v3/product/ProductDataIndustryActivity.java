/*
 * Lists the stocks of one industry in a product's data stock pool, one DataSmallCellView per
 * stock, with a risk tip view as the list footer. initView sets the titles, requests the industry
 * data by pid and id, and adds the footer. onNetSuccessed reads mModel "data" and either shows
 * emptyView or builds an adapter over its stocks. Each cell gets pid and isBlue along with its own
 * stock.
 */
package com.belderix.activity.v3.product;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.belderix.R;
import com.belderix.activity.BaseActivity;
import com.belderix.base.adapter.BaseListViewAdapter;
import com.belderix.base.control.SingleControl;
import com.belderix.common.Common;
import com.belderix.module.ProductStockBean;
import com.belderix.module.RiskTipEntity;
import com.belderix.module.v3.product.ProductDataIndustryModule;
import com.belderix.prodcut.FirstTitleView;
import com.belderix.view.RiskTipEntryView;
import com.belderix.view.RiskTipEntryView_;
import com.belderix.view.TitleBar;
import com.belderix.view.v3.product.DataSmallCellView;
import com.belderix.view.v3.product.DataSmallCellView_;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_product_data_industy)
public class ProductDataIndustryActivity extends BaseActivity<SingleControl> {
    @ViewById
    TitleBar belderix_titleBar;
    @ViewById
    ListView container;
    @ViewById
    FirstTitleView secondTitle;
    @ViewById
    ImageView emptyView;
    @Extra
    boolean isBlue;//蓝盘
    @Extra
    long pid;
    @Extra
    String productName;
    @Extra
    String title;
    @Extra
    String id;
    RiskTipEntryView riskTipView;

    private ProductDataIndustryModule mData;
    private List<ProductStockBean> mList;
    private BaseListViewAdapter<ProductStockBean> adapter;

    @AfterViews
    void initView() {
        belderix_titleBar.showTitle(productName);
        secondTitle.setTitle(title + "（数据股票池）");
        mControl.getProductDataIndustry(pid, id);
        container.setDivider(null);
        // The risk tip view is built in code, not found in the layout. It is added as a footer
        // before setAdapter runs in onNetSuccessed, which older Android versions require for
        // footers.
        riskTipView=RiskTipEntryView_.build(this);
        container.addFooterView(riskTipView);
        // A risk tip already held in Common.riskTip fills the footer at once; otherwise one is
        // requested and getRiskTip fills it.
        if (Common.riskTip == null) {
            mControl.getRiskTip();
        } else {
            riskTipView.setData(Common.riskTip);
        }
    }

    public void onNetSuccessed() {
        mData = (ProductDataIndustryModule) mModel.get("data");
        mList = mData.getStocks();
        // A null or empty stock list shows emptyView and returns before any adapter is created.
        if (mList == null || mList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        adapter = new BaseListViewAdapter<ProductStockBean>(this, mList) {
            @Override
            public View bindView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    // A cell is built through the generated DataSmallCellView_ only when there is
                    // none to reuse; setData then binds each cell, new or reused, to the stock at
                    // its position.
                    convertView = DataSmallCellView_.build(ProductDataIndustryActivity.this);
                }
                ((DataSmallCellView) convertView).setData(pid, isBlue, mList.get(position));
                return convertView;
            }
        };
        container.setAdapter(adapter);
        adapter.notifyDataSetInvalidated();
    }

    /**
     * Fills the footer with the risk tip stored in mModel under "riskTip"; a null entry leaves it
     * unchanged.
     */
    public void getRiskTip() {
        RiskTipEntity riskTipEntity = ((RiskTipEntity) mModel.get("riskTip"));
        if (riskTipEntity != null) {
            riskTipView.setData(riskTipEntity);
        }
    }
}
