/*
 * Shows a web page in a WebView under an optional title bar. The subclass binds titleBar and
 * webView and injects url, text and isShowTitle, then calls initViews, which configures the
 * WebView and loads the page.
 */
package com.belderix.activity.zixuangu;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belderix.R;
import com.belderix.activity.BaseActivity;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.StringUtils;
import com.belderix.utils.WebUrlUtil;
import com.belderix.view.v3.TitleBarV3;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * The download and open-account pages that NewsDetailActivityV2 links to: "url" under the title
 * "text", the title bar shown only with isShowTitle. A file the page offers for download is handed
 * to the system.
 */
@EActivity(R.layout.activity_web)
public class NewsDetailActivityV3 extends BaseActivity {

    @ViewById
    TitleBarV3 titleBar;
    @ViewById
    WebView webView;
    @Extra
    String url;
    @Extra
    String text;
    @Extra
    boolean isShowTitle;

    /**
     * Runs only after view binding, so both views are set here. Without an isShowTitle extra the
     * flag stays false and the bar is hidden.
     */
    @AfterViews
    void initViews() {
        titleBar.setVisibility(isShowTitle ? View.VISIBLE : View.GONE);
        titleBar.showTitle(StringUtils.returnStr(text));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Each navigation goes to goActivityByProtocol. If it returns true the WebView skips
        // loading the link; if it returns false the WebView loads it.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                return ActivityUtil.goActivityByProtocol(NewsDetailActivityV3.this, link, null);
            }
        });
        // The WebView saves nothing itself. The link is handed to whichever app handles
        // ACTION_VIEW for it.
        webView.setDownloadListener((link, userAgent, contentDisposition, mimetype, contentLength) ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link))));
        // Without a url extra nothing loads.
        if (url != null) {
            webView.loadUrl(WebUrlUtil.buildWebUrlParams(url));
        }
    }
}
