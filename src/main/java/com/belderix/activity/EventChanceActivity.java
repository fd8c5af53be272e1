/*
 * Shows one product event. initViews shows a loading dialog, sets up a WebView with JavaScript and
 * no zoom, and asks mControl for the event by pid and id. getProductEventsShow then closes that
 * dialog and fills the cover, texts, web content and, for selected events, a list of stock rows. A
 * scroll listener switches the title bar from a transparent background to the themed colour and
 * ties its alpha to the scroll offset. The loaded entity is kept in a field because the stock-list
 * click needs its name, level code and product name, and the click does nothing before the entity
 * has loaded.
 */
package com.belderix.activity;

import android.graphics.Color;
import android.net.http.SslError;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.base.control.SingleControl;
import com.belderix.module.ProductEventShowEntity;
import com.belderix.module.ProductStockBean;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.ImageLoader;
import com.belderix.utils.ScreenUtil;
import com.belderix.utils.StringUtils;
import com.belderix.utils.UiShowUtil;
import com.belderix.view.ObservableScrollView;
import com.belderix.view.v3.TitleBarV3;
import com.belderix.view.v3.product.DataSmallCellView;
import com.belderix.view.v3.product.DataSmallCellView_;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.event_chance_activity)
public class EventChanceActivity extends BaseActivity<SingleControl> {

    @Extra
    long pid;
    @Extra
    long id;
    @ViewById
    ObservableScrollView scrollView;
    @ViewById
    ImageView cover;
    @ViewById
    TextView time;
    @ViewById
    TextView title;
    @ViewById
    TextView summary;
    @ViewById
    WebView webView;
    @ViewById
    TitleBarV3 titleBar;
    @ViewById
    LinearLayout llStock;

    @ViewById
    LinearLayout stockContainer;

    private ProductEventShowEntity entity;

    /**
     * The fade distance in pixels is 219 dp scaled by screen density, for example 438 px at
     * density 2. It is computed once, when the activity object is constructed.
     */
    private int height = (int) (219 * ScreenUtil.getScreenDensity());

    @AfterViews
    void initViews() {
        UiShowUtil.showDialog(this, true);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                // Cancelling the handler stops the page load on any certificate error instead of
                // proceeding.
                handler.cancel();
            }

        });
        webView.setWebChromeClient(new WebChromeClient());
        webView.setEnabled(false);
        webView.setOnClickListener(null);
        webView.setOnTouchListener(null);
        webSettings.setSupportZoom(false);
        // getProductEventsShow below reads the result from mModel and dismisses the dialog shown
        // above.
        mControl.getProductEventsShow(pid, id);
        titleBar.setAlpha(1f);
        titleBar.setBackgroundResource(R.color.transparent);
        scrollView.setScrollViewListener((changedView, x, y, oldx, oldy) -> {
            // The offset is capped at height only to pick the state. At the very top the bar has
            // full alpha over a transparent background. Any scroll switches to the solid colour
            // with alpha scrollY / height, so 219 px of 438 gives 0.5.
            int scrollY = 0;
            if (scrollView.getScrollY() > height) {
                scrollY = height;
            } else {
                scrollY = scrollView.getScrollY();
            }
            if (scrollY == 0) {
                titleBar.setAlpha(1f);
                titleBar.setBackgroundResource(R.color.transparent);
            } else {
                titleBar.setBackgroundResource(R.color.titlebar_color_v3);
                titleBar.setAlpha((scrollView.getScrollY() * 1.0f) / height);
            }
        });
    }

    public void getProductEventsShow() {
        UiShowUtil.cancelDialog();
        // Clearing the container first keeps a repeated load from stacking duplicate stock rows.
        stockContainer.removeAllViews();
        // The cast assumes slot 1 of mModel holds a ProductEventShowEntity.
        entity = (ProductEventShowEntity) mModel.get(1);
        titleBar.showTitle(entity.getName());
        // The cover is loaded only when StringUtils judges its address to start with http;
        // otherwise the ImageView is left as it is.
        if (StringUtils.startWithHttp(entity.getCover())) {
            ImageLoader.getInstance().showImage(entity.getCover(), cover);
        }
        time.setText(entity.getTime());
        title.setText(entity.getTitle());
        summary.setText(entity.getSummary());
        // The content field is passed to loadUrl, so it is treated as an address and not as inline
        // HTML.
        webView.loadUrl(entity.getContent());
        // The stock section is shown only for selected events; otherwise llStock keeps whatever
        // visibility the layout gives it.
        if (entity.isEventSelected()) {
            llStock.setVisibility(View.VISIBLE);
            List<ProductStockBean> stocks = entity.getStocks();
            if (entity == null || stocks == null || stocks.size() <= 0) {
                // A missing or empty stock list gets one centred grey placeholder row, 65 dp high
                // with a 3 dp bottom margin.
                TextView tv = new TextView(this);
                tv.setText("暂无数据");
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tv.setTextColor(Color.parseColor("#999999"));
                tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                tv.setBackgroundColor(Color.WHITE);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (65 * ScreenUtil.getScreenDensity()));
                lp.setMargins(0, 0, 0, (int) (3 * ScreenUtil.getScreenDensity()));
                tv.setLayoutParams(lp);
                stockContainer.addView(tv);
            } else {
                // One DataSmallCellView is added per stock, in list order, each bound with this
                // activity's pid and false as its second argument.
                for (int i = 0; i < stocks.size(); i++) {
                    DataSmallCellView cellView = DataSmallCellView_.build(this);
                    cellView.setData(pid, false, stocks.get(i));
                    stockContainer.addView(cellView);
                }
            }
        }
    }

    @Click
    void stockList() {
        // The navigation needs the loaded event's name and level code, so the click does nothing
        // until the event has arrived.
        if (entity != null) {
            ActivityUtil.gotoStockList(this, pid, entity.getName(), entity.getLeveCode(), true, entity.getProductName());
        }
    }
}
