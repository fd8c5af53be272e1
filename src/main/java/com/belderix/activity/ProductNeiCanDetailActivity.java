/*
 * Shows a web page, given by the url extra, in a WebView after first adding the query parameters
 * from RequestParamsUtil to that URL. The title bar either closes the screen or switches the page
 * text zoom between 100 and 125 percent, and the intent flags decide whether the history and share
 * rows are shown. Back steps through the WebView's own history before it closes the screen.
 * Full-screen video from the page is placed in the relat container by the inner chrome client,
 * which asks for landscape. onConfigurationChanged then sets the window's full-screen flags to
 * match the orientation.
 */
package com.belderix.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belderix.R;
import com.belderix.base.netapi.util.RequestParamsUtil;
import com.belderix.module.ShareEntity;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.ShareUtil;
import com.belderix.utils.StringUtils;
import com.belderix.utils.h5.H5WebViewClient;
import com.belderix.view.v3.TitleBarV3;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.product_neican_detail)
public class ProductNeiCanDetailActivity extends BaseActivity {

    @Extra
    String url;
    @Extra
    boolean isShowHistory;
    @Extra
    long pid;
    @Extra
    long cid;
    @Extra
    boolean isShowShare;
    @Extra
    ShareEntity share;

    @ViewById
    WebView webView;
    @ViewById
    LinearLayout linShare;
    @ViewById
    LinearLayout history;
    @ViewById
    TitleBarV3 titleBar;
    @ViewById
    RelativeLayout relat;
    @ViewById
    View view;

    @AfterViews
    void initViews() {
        // A missing url becomes empty so that contains() cannot throw; the loaded URL is then just
        // the parameter string.
        if (url == null) url = "";
        if (url.contains("?")) {
            // The first character of the parameter string is replaced with '&' so that it joins
            // the existing query; for example, parameters "?a=1" added to "x?b=2" give
            // "x?b=2&a=1".
            url += new StringBuffer(RequestParamsUtil.buildUrlParams()).replace(0, 1, "&").toString();
        } else {
            url += RequestParamsUtil.buildUrlParams();
        }
        titleBar.showTitle("内参详情");
        // Position 0 closes the screen and position 2 toggles the zoom; any other position is
        // ignored.
        titleBar.setTitleBarClickListener(position -> {
            if (position == 0) {
                finish();
            } else if (position == 2) {
                // A zoom of exactly 100 goes to 125, and any other value goes back to 100, so two
                // taps return to normal; the right icon is swapped to match the new size.
                if (webView.getSettings().getTextZoom() == 100) {
                    webView.getSettings().setTextZoom(125);
                    titleBar.showRight("", R.drawable.text_size_adjust_large_white);
                } else {
                    webView.getSettings().setTextZoom(100);
                    titleBar.showRight("", R.drawable.text_size_adjust_normal_white);
                }
            }
        });
        if (!isShowHistory) {
            history.setVisibility(View.GONE);
        }
        if (isShowShare) {
            linShare.setVisibility(View.GONE);
        } else {
            linShare.setVisibility(View.VISIBLE);
        }
        initWebView();
        webView.loadUrl(StringUtils.returnStr(url));
    }

    @Click
    void share() {
        // Without a share extra, tapping share does nothing.
        if (share != null)
            ShareUtil.getInstance().openShare(this, share);
    }

    @Click
    void history() {
        // pid and cid are passed on as given; the history screen closes itself if either of them
        // arrives as -1.
        ActivityUtil.goProductNeiCanHistoryActivity(this, pid, cid);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 检查屏幕方向
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:// 竖屏
                // 取消全屏设置
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // 设置非全屏
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_LANDSCAPE: // 横屏
                // 取消非全屏设置
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                // 设置全屏
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            default:
                break;
        }
    }

    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        // setMixedContentMode exists only from API 21, which the LOLLIPOP check ensures;
        // compatibility mode lets an https page load some http content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Built-in zoom controls are enabled here, and onDestroy waits for their timeout before it
        // destroys the view.
        webSettings.setBuiltInZoomControls(true);
        webView.setWebChromeClient(new MyWebChromeClient());
        webView.setWebViewClient(new H5WebViewClient(this));
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page history and only closes the screen when there is no earlier
        // page.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is hidden at once, but destroy() is postponed by the zoom-controls
            // timeout.
            webView.setVisibility(View.GONE);
            long timeout = ViewConfiguration.getZoomControlsTimeout();
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    webView.destroy();
                }
            }, timeout);
        }
        super.onDestroy();
        ShareUtil.release(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are forwarded to ShareUtil so that the share flow started by share()
        // gets its result.
        ShareUtil.onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * Keeps at most one custom (full-screen) view from the page, together with the callback used
     * to dismiss it.
     */
    private class MyWebChromeClient extends WebChromeClient {
        private CustomViewCallback mCustomViewCallback;
        private View mCustomView;

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            // A second request while a view is already showing is refused at once by telling its
            // callback the view is hidden.
            if (mCustomView != null) {
                callback.onCustomViewHidden();
            } else {
                mCustomView = view;
                relat.addView(mCustomView);
                mCustomViewCallback = callback;
                webView.setVisibility(View.GONE);
                // Landscape is requested while the custom view shows; if onConfigurationChanged
                // receives the change, it also switches the window to full screen.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            }
        }

        @Override
        public void onHideCustomView() {
            webView.setVisibility(View.VISIBLE);
            // This only acts when a custom view is showing: it removes the view, tells the page it
            // is hidden and asks for portrait again.
            if (mCustomView != null) {
                mCustomView.setVisibility(View.GONE);
                relat.removeView(mCustomView);
                mCustomViewCallback.onCustomViewHidden();
                mCustomView = null;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                super.onHideCustomView();
            }
        }
    }
}
