/*
 * Provides a shared web screen: a subclass supplies only its layout, and onCreate loads the
 * Intent's URL into that layout's web view and routes link clicks through ActivityUtil.
 * ScrollWebView forwards scroll changes to one optional listener.
 */
package com.belderix.activity.zixuangu;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belderix.R;
import com.belderix.activity.BaseActivity;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.WebUrlUtil;

/**
 * Base of the plain web screens: shows the "url" extra in the ScrollWebView with the id webView of
 * the subclass's layout; links in the app's scheme open their screens.
 */
public abstract class AWebActivity extends BaseActivity {

    protected ScrollWebView webView;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // The layout must contain a ScrollWebView with this id; otherwise the cast fails or the
        // next line throws NullPointerException.
        webView = (ScrollWebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the URL itself, and false lets it
                // load in place.
                return ActivityUtil.goActivityByProtocol(AWebActivity.this, url, null);
            }
        });
        String url = getIntent().getStringExtra("url");
        // Without a url extra, nothing is loaded.
        if (url != null) {
            webView.loadUrl(WebUrlUtil.buildWebUrlParams(url));
        }
    }

    /**
     * A WebView that tells a listener when its content scrolls.
     */
    public static class ScrollWebView extends WebView {

        public interface OnScrollChangedListener {
            void onScrollChanged(int l, int t, int oldl, int oldt);
        }

        private OnScrollChangedListener onScrollChangedListener;

        public ScrollWebView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
            this.onScrollChangedListener = onScrollChangedListener;
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            // Only one listener is held; setting another replaces it, and null turns forwarding
            // off.
            if (onScrollChangedListener != null) {
                onScrollChangedListener.onScrollChanged(l, t, oldl, oldt);
            }
        }
    }
}
