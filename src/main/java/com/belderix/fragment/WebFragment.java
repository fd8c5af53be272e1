/*
 * Loads one address, taken from the arguments, into a WebView with JavaScript turned on. Every
 * link the page navigates to is first offered to ActivityUtil.goActivityByProtocol, and when that
 * returns true the WebView does not load it. Subclasses can supply another layout through
 * getLayoutId.
 */
package com.belderix.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belderix.R;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.WebUrlUtil;

/**
 * Shows the web page at the "url" argument; links in the app's own scheme open their screens.
 */
public class WebFragment extends Fragment {
    protected WebView webView;

    public static WebFragment newInstance(String url) {
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The layout, holding a WebView with the id webView.
     */
    public int getLayoutId() {
        return R.layout.fragment_web;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);
        webView = (WebView) rootView.findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The returned value decides the load: true means the link was handled elsewhere
                // and is not loaded, false lets the WebView load it.
                return ActivityUtil.goActivityByProtocol(getActivity(), url, null);
            }
        });
        String url = getArguments() != null ? getArguments().getString("url") : null;
        // The address is passed through WebUrlUtil.buildWebUrlParams before loading; with no url
        // argument the view stays blank.
        if (url != null) webView.loadUrl(WebUrlUtil.buildWebUrlParams(url));
        return rootView;
    }
}
