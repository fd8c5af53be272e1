/*
 * Hosts a web page in a WebView with JavaScript and DOM storage turned on, and routes every link
 * the page follows. A link with the rule prefix ends the screen with a result, pay links get
 * special handling, and the rest go to the protocol router or load in place. Back steps through
 * the page's history before leaving the screen.
 */
package com.belderix.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belderix.R;
import com.belderix.net.Hosts;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.StringUtils;
import com.belderix.utils.WebUrlUtil;
import com.belderix.view.v3.TitleBarV3;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * Web page of "url" under the title "text" (banners, course purchase pages, the risk evaluation).
 * When the page goes to a link starting with "rule" the screen ends with RESULT_RULE; other links
 * in the app's scheme open their screens.
 */
@EActivity(R.layout.activity_web)
public class WebActivity extends BaseActivity {

    /** Result for the caller that started the page with a rule, e.g. belderix://testResult. */
    public static final int RESULT_RULE = 201;

    @ViewById
    TitleBarV3 titleBar;
    @ViewById
    WebView webView;
    /**
     * The subclass fills these from the intent before initViews runs; each may be null.
     */
    @Extra
    String url;
    @Extra
    String text;
    @Extra
    String rule;

    @AfterViews
    void initViews() {
        titleBar.showTitle(StringUtils.returnStr(text));
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                // Returning false lets the WebView load the link itself.
                if (link == null) {
                    return false;
                }
                // This check comes before every other case, so a rule prefix wins even over pay
                // links; a null or empty rule never matches.
                if (StringUtils.isNotEmpty(rule) && link.startsWith(rule)) {
                    setResult(RESULT_RULE);
                    finish();
                    return true;
                }
                // WeChat H5 pay needs the Referer the pay account is registered for.
                if (link.startsWith("https://wx.tenpay.com")) {
                    Map<String, String> extraHeaders = new HashMap<String, String>();
                    extraHeaders.put("Referer", Hosts.WX_PAY_REFERER);
                    // Loading the link here with the header and returning true stops the WebView
                    // from also loading it without the header.
                    view.loadUrl(link, extraHeaders);
                    return true;
                } else if (link.startsWith("weixin://")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                    } catch (ActivityNotFoundException e) {
                        // No app on this device handles the link; stay on the page.
                    }
                    return true;
                }
                // The router's answer decides: true keeps the WebView from loading the link, and
                // false lets it load in the page.
                return ActivityUtil.goActivityByProtocol(WebActivity.this, link, null);
            }
        });
        // With no url the page stays blank; the title is set either way.
        if (url != null) {
            webView.loadUrl(WebUrlUtil.buildWebUrlParams(url));
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
