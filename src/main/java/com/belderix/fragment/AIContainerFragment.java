/*
 * Hosts an AI fragment and a WebView under a three-tab bar, with only one of them visible at a
 * time. Tab 0 shows the fragment container, and tabs 1 and 2 show the WebView loading aiUrl1 or
 * aiUrl2. initViews adds the child fragment first and then builds the tabs and their listener. It
 * sets up the WebView before rewriting both URLs through WebUrlUtil.buildWebUrlParams, then loads
 * the rewritten aiUrl1.
 */
package com.belderix.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.belderix.R;
import com.belderix.fragment.v3.product.AIFragment_;
import com.belderix.prodcut.AIAdvFragment_;
import com.belderix.utils.WebUrlUtil;
import com.belderix.utils.h5.H5WebViewClient;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_ai_container)
public class AIContainerFragment
        extends BaseFragment {

    /**
     * The child fragment picked by isAdv and added through BaseFragment.addFragment under the tag
     * "aiFragment".
     */
    Fragment aiFragment;
    @ViewById
    FrameLayout container;
    @ViewById
    TabLayout tabLayout;
    /**
     * The URL for tab 1, replaced in initViews by its buildWebUrlParams result.
     */
    @FragmentArg
    String aiUrl1;
    /**
     * The URL for tab 2, rewritten the same way as aiUrl1.
     */
    @FragmentArg
    String aiUrl2;
    @FragmentArg
    long pid;
    @FragmentArg
    boolean isAdv;
    @ViewById
    WebView mWebView;

    @AfterViews
    void initViews() {
        //Ai本身
        if (isAdv) {
            // Both fragment variants receive the same "pid" argument; only isAdv decides which
            // class is built.
            aiFragment = AIAdvFragment_.builder().arg("pid", pid).build();
        } else {
            aiFragment = AIFragment_.builder().arg("pid", pid).build();
        }
        addFragment(aiFragment, "aiFragment");

        //tablayout
        tabLayout.addTab(tabLayout.newTab().setText("股票池"));
        tabLayout.addTab(tabLayout.newTab().setText("夺宝奇兵"));
        tabLayout.addTab(tabLayout.newTab().setText("主力雷达"));
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 shows the native fragment, and any other position shows the WebView.
                int position = tab.getPosition();
                if (position == 0) {
                    container.setVisibility(View.VISIBLE);
                    mWebView.setVisibility(View.GONE);
                } else {
                    mWebView.setVisibility(View.VISIBLE);
                    container.setVisibility(View.GONE);
                    // The fields are read when the tab is selected, which is after initViews has
                    // rewritten them, so the URLs with the added parameters are loaded. Selecting
                    // position 1 loads aiUrl1 and position 2 loads aiUrl2, and the page reloads on
                    // each selection.
                    mWebView.loadUrl(position == 1 ? aiUrl1 : aiUrl2);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // The WebView is configured before its first loadUrl, so JavaScript and the
        // H5WebViewClient already apply to the first page.
        initWebView();
        aiUrl1 = WebUrlUtil.buildWebUrlParams(aiUrl1);
        aiUrl2 = WebUrlUtil.buildWebUrlParams(aiUrl2);
        // Preloads tab 1's page while tab 0 is the first tab; selecting tab 1 later loads the same
        // URL again.
        mWebView.loadUrl(aiUrl1);
    }

    private void initWebView() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new H5WebViewClient(mActivity));
        mWebView.setWebChromeClient(new WebChromeClient());
    }
}
