/*
 * A WebViewClient that routes link clicks through the app's protocol handling, keeping only a weak
 * reference so the client does not hold the activity in memory.
 */
package com.belderix.utils.h5;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belderix.utils.ActivityUtil;
import com.belderix.utils.MobClickUtil;

import java.lang.ref.WeakReference;

public class H5WebViewClient extends WebViewClient {
    private WeakReference<Activity> mActivityRef;

    public H5WebViewClient(Activity mActivity) {
        mActivityRef = new WeakReference(mActivity);
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean handled;
        Activity mActivity = mActivityRef.get();
        // A collected or finishing activity falls back to the default WebView handling.
        if (mActivity == null || mActivity.isFinishing()) {
            handled = super.shouldOverrideUrlLoading(view, url);
        } else {
            MobClickUtil.onEventByProtocol(mActivity, url);
            // The event is logged first, then ActivityUtil's result decides whether the WebView
            // loads the URL itself.
            handled = ActivityUtil.goActivityByProtocol(mActivity, url, 1L);
        }
        return handled;
    }
}
