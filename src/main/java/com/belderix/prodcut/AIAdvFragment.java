/*
 * Fragment that shows one product's AI content. When its views are set up, it opens a loading
 * dialog and asks its control for that product's data by pid. It also asks for the risk tip unless
 * Common.riskTip already holds one. getProductAdvAi then reads the result from mModel under key 1,
 * loads its content URL into a WebView and shows the first video. It fills two stock grids through
 * the host ProductActivity's adapter and hides each grid's section when its list is empty.
 * getRiskTip reads the "riskTip" model entry into the risk tip view.
 */
package com.belderix.prodcut;

import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.belderix.R;
import com.belderix.activity.v3.ProductActivity;
import com.belderix.base.control.SingleControl;
import com.belderix.common.Common;
import com.belderix.fragment.BaseFragment;
import com.belderix.module.AdvAiEntity;
import com.belderix.module.RiskTipEntity;
import com.belderix.module.v3.product.ProductAIModule;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.UiShowUtil;
import com.belderix.view.RiskTipEntryView;
import com.belderix.view.VideoItemView;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.adv_ai_fragment)
public class AIAdvFragment extends BaseFragment<SingleControl> {

    /**
     * Product id used by the data request and the video list link; it is 0 when no argument was
     * supplied.
     */
    @FragmentArg
    long pid;

    @ViewById
    WebView webView;

    @ViewById
    VideoItemView videoView;

    @ViewById
    GridView selectStockGridView;

    @ViewById
    GridView aiStockGridView;
    @ViewById
    LinearLayout aiStockContainer;
    @ViewById
    LinearLayout chanceStockPool;

    @ViewById
    RiskTipEntryView riskTipView;

    /**
     * Last loaded result, null until getProductAdvAi finds data; getName relies on this.
     */
    AdvAiEntity entity;

    @AfterViews
    void initViews() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Any SSL certificate error cancels the load instead of proceeding, so a page with a bad
        // certificate stays blank.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
        webView.setEnabled(false);
        webView.setOnClickListener(null);
        webView.setOnTouchListener(null);
        webSettings.setSupportZoom(false);
        // The dialog opened here is closed in getProductAdvAi, so it stays up until that method
        // runs.
        UiShowUtil.showDialog(mActivity, true);
        mControl.getProductAdvAi(pid);
        // Reuses the shared cached tip when present; otherwise it requests the tip, and getRiskTip
        // fills the view later.
        if (Common.riskTip == null) {
            mControl.getRiskTip();
        } else {
            riskTipView.setData(Common.riskTip);
        }
    }

    public void getProductAdvAi() {
        UiShowUtil.cancelDialog();
        // The dialog is dismissed first so it closes even when no entity is stored; a null entity
        // leaves every view as it was.
        entity = (AdvAiEntity) mModel.get(1);
        if (entity != null) {
            webView.loadUrl(entity.getContent_url());
            // Only the first video is shown; a null or empty list leaves videoView untouched.
            if (entity.getVideo() != null && entity.getVideo().size() > 0) {
                videoView.setData(entity.getVideo().get(0));
            }
            // The cast requires the hosting activity to be a ProductActivity; any other host
            // throws ClassCastException here.
            ProductActivity activity = (ProductActivity) mActivity;
            List<ProductAIModule.StocksBean> selectList = entity.getSelect_stocks();
            if (selectList == null || selectList.size() == 0) {
                chanceStockPool.setVisibility(View.GONE);
            } else {
                chanceStockPool.setVisibility(View.VISIBLE);
                selectStockGridView.setAdapter(activity.getAdapter(selectList));
            }
            List<ProductAIModule.StocksBean> stocksBeanList = entity.getAi_stocks();
            if (stocksBeanList == null || stocksBeanList.size() == 0) {
                aiStockContainer.setVisibility(View.GONE);
            } else {
                aiStockContainer.setVisibility(View.VISIBLE);
                aiStockGridView.setAdapter(activity.getAdapter(stocksBeanList));
            }
        }
    }

    public String getName() {
        // Returns an empty string both before data arrives and when the entity has no name.
        return entity != null && entity.getName() != null ? entity.getName() : "";
    }

    @Click
    void videoList() {
        ActivityUtil.goVideoListActivity(mActivity, pid);
    }


    public void getRiskTip() {
        RiskTipEntity riskTip = (RiskTipEntity) mModel.get("riskTip");
        if (riskTip != null) {
            riskTipView.setData(riskTip);
        }
    }
}
