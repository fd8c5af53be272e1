/*
 * Shows the web page given by the url extra in a WebView, with a title bar and optional bottom
 * action bars chosen by the type, id and isLookChina extras. initViews runs after the views are
 * injected. It sets up the title bar, builds urlParams from url, installs the WebView clients and
 * only then loads the page. The WebViewClient sends a few link prefixes to the dialer or another
 * app and passes every other link, with riskTestId appended, to ActivityUtil protocol handling.
 * The isNetError field is set in onReceivedError and read and cleared in onPageFinished, which
 * choose between the error view and the page. The bottom buttons open an app-launch dialog or a
 * download page, start a VIP check, or start a phone lookup; the lookups run on worker threads and
 * post their dialogs to the UI thread.
 */
package com.belderix.activity.zixuangu;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gw.swipeback.SwipeBackLayout;
import com.belderix.MainApplication;
import com.belderix.R;
import com.belderix.activity.BaseActivity;
import com.belderix.module.BuyPermissionEntity;
import com.belderix.module.CheckUserTelEntity;
import com.belderix.net.logic.ApiGetService;
import com.belderix.net.logic.WebServiceManager;
import com.belderix.net.observer.WebObserver;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.DialogUtils;
import com.belderix.utils.MobClickUtil;
import com.belderix.utils.ShareUtil;
import com.belderix.utils.StringUtils;
import com.belderix.utils.TelUtil;
import com.belderix.utils.UserUtils;
import com.belderix.utils.WebUrlUtil;
import com.belderix.view.v3.TitleBarV3;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 详情
 */
@EActivity(R.layout.news_detail_v2)
public class NewsDetailActivityV2 extends BaseActivity implements View.OnClickListener {


    @ViewById
    WebView webView;
    @ViewById
    LinearLayout webViewLoading;
    @ViewById
    LinearLayout webViewNetError;
    @ViewById
    LinearLayout linerStartBuy;
    @ViewById
    LinearLayout linerTryNow;
    @ViewById
    TextView tvStartAccount, tvTryNow, tvNowAccount;
    @ViewById
    TitleBarV3 titleBar;
    @Extra
    String url;
    @Extra
    String title;
    @Extra
    int type;//页面类型，控制标题栏的显示
    @Extra
    String tel;
    @Extra
    int id;//开户的产品id
    @Extra
    boolean isLookChina, isShowTitle;// isLookChina 是否显示底部的试用入口
    @Extra
    String software_name;// 下载软件的名称
    /**
     * Static, so it is shared by every instance. isWeixinAvilible writes it and the open button of
     * the launch dialog reads it.
     */
    private static String packageName;
    /**
     * Static. It holds the app list from the most recent isWeixinAvilible scan.
     */
    private static List<ApplicationInfo> installedApps;
    @Extra
    String downUrl;
    /**
     * The url extra after WebUrlUtil.buildWebUrlParams; it is what initViews actually loads.
     */
    private String urlParams;
    //GET请求的service
    private final ApiGetService apiGetService = WebServiceManager.getInstance().getApiGetService();

    /**
     * Values compared against the type extra in initViews. Any other value gets the default title
     * bar, whose right icon depends on isShowRightIcon.
     */
    public static final int TYPE_PRODUCT_DETAIL = 1;//产品详情
    public static final int TYPE_OPEN_ACCOUNT = -10;//立即开户
    public static final int TYPE_ZBTG_TEAM = -20;//指标团队
    /**
     * 专属客服电话
     */
    private String check_user_tel;
    /**
     * The result of the last CheckIsBuy request; false until a request succeeds.
     */
    private boolean is_buy_product;
    @Extra
    Long productId;// 风险测试的id
    @Extra
    boolean isShowRightIcon;// 标题栏是否显示右侧字号图标

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_detail_v2);
        // Lets the window draw behind a translucent navigation bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    /**
     * 加载基础的View
     */
    @AfterViews
    void initViews() {
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                // setMixedContentMode only exists from API 21. Compatibility mode lets a secure
                // page load some insecure subresources.
                WebSettings webSettings = webView.getSettings();
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
        }
        // TYPE_PRODUCT_DETAIL shows a menu icon on the right, which the click listener below maps
        // to dialing tel. TYPE_OPEN_ACCOUNT hides the title bar entirely.
        if (type == TYPE_PRODUCT_DETAIL) {
            titleBar.showRight("", R.drawable.main_menu_white);
            titleBar.setVisibility(View.VISIBLE);
            titleBar.showTitle("详情");
        } else if (type == TYPE_OPEN_ACCOUNT) {
            titleBar.setVisibility(View.GONE);
        } else if (type == TYPE_ZBTG_TEAM) {
            titleBar.setVisibility(View.VISIBLE);
            titleBar.showTitle(title);
            titleBar.setTitleTextColor(getResources().getColor(R.color.white));
            titleBar.showRight(0);
        } else {
            if (!isShowRightIcon) {
                titleBar.showRight(0);
            } else {
                titleBar.showRight("", R.drawable.text_size_adjust_normal_white);
            }
            titleBar.showTitle("详情");
            titleBar.setVisibility(View.VISIBLE);
            titleBar.setTitleTextColor(getResources().getColor(R.color.white));
        }
        // The open-account bar appears only for TYPE_OPEN_ACCOUNT and otherwise keeps its layout
        // visibility.
        if (type == TYPE_OPEN_ACCOUNT) {
            linerStartBuy.setVisibility(View.VISIBLE);
        }

        // The try-now bar needs both isLookChina and id == -2; every other combination hides it.
        if (isLookChina && id == -2) {
            linerTryNow.setVisibility(View.VISIBLE);
        } else {
            linerTryNow.setVisibility(View.GONE);
        }
        // Must run before loadUrl below, which loads urlParams rather than url.
        urlParams = WebUrlUtil.buildWebUrlParams(url);

        // The clients and JavaScript settings have to be in place before the first loadUrl, or the
        // first page would load without them.
        initWebView();

        titleBar.setTitleBarClickListener(new TitleBarV3.TitleBarClickListener() {
            @Override
            public void onBarClick(int position) {
                // Position 0 is the back control and 2 is the right icon; any other position is
                // ignored.
                if (position == 0) {
                    finish();
                } else if (position == 2) {
                    if (type == TYPE_PRODUCT_DETAIL) {//拨打电话
                        com.belderix.utils.TelUtil.goActionDial(NewsDetailActivityV2.this, tel);
                    } else {//切换大小
                        // Toggles between 100% and 125%. Any zoom other than 100 goes back to 100,
                        // so 125 becomes 100 with the normal icon and 100 becomes 125 with the
                        // large icon.
                        if (webView.getSettings().getTextZoom() == 100) {
                            webView.getSettings().setTextZoom(125);
                            titleBar.showRight("", R.drawable.text_size_adjust_large_white);
                        } else {
                            webView.getSettings().setTextZoom(100);
                            titleBar.showRight("", R.drawable.text_size_adjust_normal_white);
                        }
                    }

                }
            }
        });

        // From here on, page events reach the clients installed in initWebView.
        webView.loadUrl(StringUtils.returnStr(urlParams));
        //点击事件监听
        tvStartAccount.setOnClickListener(this);
        tvTryNow.setOnClickListener(this);
        tvNowAccount.setOnClickListener(this);
        // 侧滑设置
        SwipeBackLayout swipeBackLayout = new SwipeBackLayout(this);
        swipeBackLayout.a(this);

    }

    /**
     * 拨打电话
     */
    public void getTel() {
        // The request is subscribed from a new thread and its callback is not assumed to be on the
        // UI thread, so the dialog is posted with runOnUiThread.
        new Thread(new Runnable() {

            @Override
            public void run() {
                apiGetService.getCheckUserTel()
                        .compose(bindToLifecycle())
                        .subscribe(new WebObserver<CheckUserTelEntity>(NewsDetailActivityV2.this) {
                            @Override
                            public void onSuccess(final CheckUserTelEntity telEntity) {
                                // A null entity shows nothing. The number is kept in
                                // check_user_tel and dialed only if the user confirms the dialog.
                                if (telEntity != null) {
                                    check_user_tel = telEntity.getTel();
                                    runOnUiThread(() -> DialogUtils.getInstance().dialogCheckIsUserTel(NewsDetailActivityV2.this, new DialogUtils.DialogCallBack() {
                                        @Override
                                        public void onSureClick() {
                                            super.onSureClick();
                                            com.belderix.utils.TelUtil.goActionDial(NewsDetailActivityV2.this, check_user_tel);
                                        }
                                    }, "我们已收到您的申请，请联系您的专属客服。"));
                                }
                            }
                        });

            }
        }).start();
    }

    /**
     * 检查是否为VIP
     */
    public void CheckIsBuy() {
        // A purchase opens the target screen directly. Otherwise the VIP dialog is posted to the
        // UI thread. A null entity does nothing.
        new Thread(new Runnable() {
            @Override
            public void run() {
                apiGetService.getCheckIsBuy()
                        .compose(bindToLifecycle())
                        .subscribe(new WebObserver<BuyPermissionEntity>(NewsDetailActivityV2.this) {
                            @Override
                            public void onSuccess(final BuyPermissionEntity buyPermissionEntity) {
                                if (buyPermissionEntity != null) {
                                    is_buy_product = buyPermissionEntity.isIs_buy_product();
                                    if (is_buy_product) {// 打开页面
                                        ActivityUtil.goLookChinaActivity(NewsDetailActivityV2.this);
                                    } else {
                                        runOnUiThread(() -> DialogUtils.getInstance().dialogCheckIsVip(NewsDetailActivityV2.this));
                                    }
                                }
                            }
                        });
            }
        }).start();
    }

    /**
     * 初始化WebView
     */
    private void initWebView() {
        // Enables JavaScript, zoom with built-in controls, and DOM storage for the loaded pages.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The prefixes are checked in order and the first match wins. For the first
                // prefix, the URL is reloaded with a Referer header added and false is returned,
                // which lets the WebView also continue the navigation.
                if (url != null) {
                    if (url.startsWith("https://wx.tenpay.com")) {
                        Map<String, String> extraHeaders = new HashMap<String, String>();
                        extraHeaders.put("Referer", "http://wv.referer.example");
                        view.loadUrl(url, extraHeaders);
                        return false;
                    } else if (url.startsWith("weixin://")) {
                        // Opens the custom-scheme link in an external app. Returning true keeps
                        // the WebView from trying to load a scheme it cannot display.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // No app on this device handles the link; stay on the page.
                        }
                        return true;
                    } else if (url.startsWith("tel:")) {
                        // Everything after the first colon is the number, so "tel:12345" dials
                        // "12345".
                        com.belderix.utils.TelUtil.goActionDial(NewsDetailActivityV2.this, url.substring(url.indexOf(":") + 1));
                        return true;
                    }
                }
                // Any other link is logged as an event and then handed to protocol routing.
                MobClickUtil.onEventByProtocol(NewsDetailActivityV2.this, url);
                String spliter = "&";
                if (!url.contains("?")) {
                    spliter = "?";
                }
                url += spliter +"riskTestId="+productId;
                // true means the protocol handler took the link and the WebView stays on the
                // current page; false lets the WebView load it.
                return ActivityUtil.goActivityByProtocol(NewsDetailActivityV2.this, url, 1L);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                closeLoading();
                // The flag is set here and read and cleared in onPageFinished, which decides between
                // the error view and the page.
                isNetError = true;
            }


            /***
             *  证书校验失败时取消加载
             * @param webView
             * @param sslErrorHandler
             * @param sslError
             */
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                sslErrorHandler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Clearing the flag after the check means each load starts without an error from
                // the previous one.
                closeLoading();
                if (isNetError) {
                    showNetError();
                } else {
                    hideNetError();
                }
                isNetError = false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Hides the loading view once progress passes 50, often before onPageFinished.
                // Repeated calls only set GONE again, so they have no further effect.
                if (newProgress > 50)
                    closeLoading();
            }
        });


    }


    /**
     * 页面加载是否出错
     */
    boolean isNetError = false;

    /**
     * Called from onReceivedError, onPageFinished and onProgressChanged.
     */
    public void closeLoading() {
        if (webView != null) {
            webViewLoading.setVisibility(View.GONE);
        }
    }

    public void showNetError() {
        if (webViewNetError != null) {
            webViewNetError.setVisibility(View.VISIBLE);
        }
    }

    public void hideNetError() {
        if (webViewNetError != null) {
            webViewNetError.setVisibility(View.GONE);
        }
    }

    /**
     * Both branches finish the screen, so Back never steps through the WebView history.
     */
    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            finish();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is detached from its parent and emptied before it is destroyed.
            final ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
            webView.setVisibility(View.GONE);
            final long timeout = ViewConfiguration.getZoomControlsTimeout();
            webView.postDelayed(() -> webView.destroy(), timeout);
        }
        super.onDestroy();
        // Runs after super.onDestroy to release the share resources tied to this activity.
        ShareUtil.release(this);
    }

    /**
     * Every close path, including Back and the title bar back control, goes through here and
     * empties the window's content before finishing.
     */
    @Override
    public void finish() {
        ViewGroup view = (ViewGroup) getWindow().getDecorView();
        view.removeAllViews();
        super.finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to ShareUtil, which handles results coming back from share flows.
        ShareUtil.onActivityResult(NewsDetailActivityV2.this, requestCode, resultCode, data);

    }

    /**
     * 检查名为 software_name 的应用是否已安装
     *
     * @param context 上下文
     * @return true 表示已安装
     */
    public boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        // Flag 0 asks for no extra metadata; the labels are loaded one by one below.
        installedApps = packageManager.getInstalledApplications(0);// 获取所有已安装程序的包信息
        if (installedApps != null) {
            for (int i = 0; i < installedApps.size(); i++) {
                // The label must equal software_name exactly. A null or empty software_name never
                // matches, so the whole list is scanned and false is returned.
                String app_name = installedApps.get(i).loadLabel(packageManager).toString();
                // packageName is assigned before the name check, so when the method returns true it
                // holds the package of the matching app. After a false return it holds the last
                // package scanned.
                packageName = installedApps.get(i).packageName;// 获得应用程序的包名
                if (!TextUtils.isEmpty(software_name)) {
                    if (app_name.equals(software_name)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvStartAccount://打开或下载应用
                // An installed app gets a confirm dialog that launches it. Otherwise the download
                // page opens with downUrl.
                if (isWeixinAvilible(this)) {
                    // The dialog uses the application's current activity as its context. It is
                    // shown first so that its window exists, then its content is swapped for the
                    // dialog_checkisvip layout over transparent backgrounds.
                    AlertDialog dialog = new AlertDialog.Builder(MainApplication.getInstance().getCurrentActivity()).create();
                    dialog.show();
                    Window window = dialog.getWindow();
                    View decorView = window.getDecorView();
                    decorView.setBackgroundColor(Color.TRANSPARENT);
                    decorView.findViewById(android.R.id.content).setBackgroundColor(Color.TRANSPARENT);
                    window.setContentView(R.layout.dialog_checkisvip);
                    View closeView = decorView.findViewById(R.id.dialog_news_close);
                    Button dialog_news_read = (Button) decorView.findViewById(R.id.dialog_news_read);
                    // Reuses the VIP dialog layout with an open button and text that names
                    // software_name.
                    dialog_news_read.setText("打开");
                    TextView dialog_news_content = (TextView) decorView.findViewById(R.id.dialog_news_content);
                    dialog_news_content.setText("是否打开  " + software_name + "  应用");
                    closeView.setOnClickListener(view -> dialog.dismiss());
                    dialog_news_read.setOnClickListener(view -> {
                        // Relies on packageName from the latest isWeixinAvilible call, which ran
                        // just before this dialog was built.
                        startActivity(getPackageManager().getLaunchIntentForPackage(packageName));
                        dialog.dismiss();
                    });
                } else {
                    ActivityUtil.goNewsDetailV3(this, "立即下载", id, downUrl, false, false);
                }
                break;
            case R.id.tvTryNow://板块盯盘 立即试用
                // A logged-out user goes to login first; a logged-in user gets the purchase check.
                if (UserUtils.isLogin()) {
                    CheckIsBuy();
                } else {
                    ActivityUtil.goLogin(NewsDetailActivityV2.this, true);
                }
                break;
            case R.id.tvNowAccount://立即开户
                // A logged-in user gets the exclusive-service phone lookup; a logged-out user gets
                // the open-account page built from uri.
                if (UserUtils.isLogin()) {
                    getTel();
                } else {
                    ActivityUtil.goNewsDetailV3(this, "立即开户", id, uri, true, false);
                }
                break;
        }
    }

    /**
     * Read only by the logged-out open-account branch of onClick.
     */
    @Extra
    String uri;
}
