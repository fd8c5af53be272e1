/*
 * Opens a web page in a screen with a back button and a title that starts invisible. The title
 * fades in as the page scrolls down, reaching full opacity at 150dp. The title comes from the
 * intent's "text" extra, with a fixed fallback when that extra is missing or empty.
 */
package com.belderix.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.activity.zixuangu.AWebActivity;

public class SpecialWebActivity extends AWebActivity {

    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        titleView = (TextView) findViewById(R.id.titleView);
        // Alpha 0 hides the title until the page has been scrolled.
        titleView.setAlpha(0);
        findViewById(R.id.backView).setOnClickListener((v) -> finish());
        String title = getIntent().getStringExtra("text");
        titleView.setText(TextUtils.isEmpty(title) ? "详情" : title);
        // The fade distance is 150dp in pixels, so density 2 gives 300.
        final int height = (int) (150 * getResources().getDisplayMetrics().density);
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                // Only applies on API 21 and above, where WebView's compatibility mode lets some
                // insecure subresources load inside secure pages.
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
        }
        // Fade the title in while the page scrolls through the first 150dp
        webView.setOnScrollChangedListener((l, t, oldl, oldt) -> {
            // Clamps the scroll offset to the fade distance, and a zero result is used to hide the
            // title again at the top.
            int y = webView.getScrollY() > height ? height : webView.getScrollY();
            if (y == 0) {
                titleView.setAlpha(0);
            } else {
                // Opacity is the scroll offset divided by the fade distance, so scrolling 150 px
                // with a 300 px distance gives alpha 0.5.
                float scale = 1.0f * webView.getScrollY() / height;
                titleView.setAlpha(scale);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_special;
    }
}
