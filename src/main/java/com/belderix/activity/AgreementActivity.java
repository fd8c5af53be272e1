/*
 * Shows one of two bundled HTML agreement pages in a WebView. After views are bound,
 * loadAgreementPage reads the "roleType" extra, configures the WebView's settings, and loads the
 * matching asset URL.
 */
package com.belderix.activity;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.belderix.R;
import com.belderix.net.Http;
import com.belderix.utils.FileUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_agreement)
public class AgreementActivity extends BaseActivity {

	@ViewById
	WebView webView;

	private int roleType;

	private void configureWebView(){
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setAppCachePath(FileUtils.getCacheDir(AgreementActivity.this).getAbsolutePath());
		settings.setAppCacheEnabled(true);
		// When a network is available, pages load normally. Otherwise cached copies are preferred
		// over the network.
		if(Http.isNetworkAvailable()){
			settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		} else {
			settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
		settings.setSupportZoom(false);
		settings.setBuiltInZoomControls(false);
	}

	@AfterViews void loadAgreementPage(){
		// A missing extra yields 0, the same as an explicit 0.
		roleType = getIntent().getIntExtra("roleType", 0);
		configureWebView();
		// roleType 0 selects the user agreement; any other value, such as 1 or -1, selects the
		// other page.
		String url = roleType == 0 ? "file:///android_asset/agreement_html/agreement_user.html" : "file:///android_asset/agreement_html/agreement_tougu.html";
		webView.loadUrl(url);
	}

}
