/*
 * Shows the first subscription step, a web page inside a scroll view whose Agree button stays
 * disabled until the end of the content has been in view. A scroll listener handles long content
 * and a layout listener handles content that already fits; either one enables the button and hides
 * the tip. Pressing Agree asks the parent interface to move to step 1.
 */
package com.belderix.fragment.subscription;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.belderix.R;
import com.belderix.view.ObservableScrollView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_subsription_step_one)
public class SubscriptionStepOneFragment extends BaseSubscriptionFragment {
    @ViewById
    WebView webView;
    @ViewById
    Button btAgree;
    @ViewById
    ObservableScrollView scrollView;
    @ViewById
    LinearLayout llTip;

    @AfterViews
    void initViews() {
        initWebView();
        webView.loadUrl("http://webview.company.example/fengxian/fengxian");
        // Starts locked; no code here disables it again once either listener has enabled it.
        btAgree.setEnabled(false);
        scrollView.setScrollViewListener((scrollView, x, y, oldx, oldy) -> {
            // We take the last son in the scrollview
            View view = scrollView.getChildAt(scrollView.getChildCount() - 1);
            // Example: child bottom 2000, view height 800, scrollY 1200 gives 0 and unlocks;
            // scrollY 1100 gives 100 and stays locked.
            int distance = (view.getBottom() - (scrollView.getHeight() + scrollView
                    .getScrollY()));
            // if diff is zero, then the bottom has been reached
            if (distance == 0) {
                btAgree.setEnabled(true);
                llTip.setVisibility(View.GONE);
            }
        });
        // A page that fits on the screen sends no scroll event: its end is in view once it is laid
        // out.
        scrollView.getChildAt(scrollView.getChildCount() - 1).addOnLayoutChangeListener(
                (view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // bottom > top skips the zero-height layout before content arrives.
            if (bottom > top && bottom <= scrollView.getHeight()) {
                btAgree.setEnabled(true);
                llTip.setVisibility(View.GONE);
            }
        });
    }

    private void initWebView() {
        if (webView != null) {
            //支持js
            webView.getSettings().setJavaScriptEnabled(true);
            //自适应屏幕
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }
    }

    @Click
    void btAgree() {
        // Without an attached parent interface the click does nothing.
        if (iSubscriptionFragment != null) {
            iSubscriptionFragment.selectFragment(1, true);
        }
    }


}
