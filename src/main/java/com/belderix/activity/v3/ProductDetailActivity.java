/*
 * Shows one article, chosen by the "id" and "type" intent extras, in a WebView with an author
 * header, a praise counter and a follow or subscribe button. Setup reads the extras, sets the
 * title by type and asks the control for the article. The article is requested again on every
 * resume after the first and after any returning activity. onNetSuccess takes the article from the
 * model, fills the header and button by the article's own type, and loads its URL. Praise, follow
 * and unfollow update mArticle and the views in their success callbacks, and a custom chrome
 * client shows full-screen video in landscape.
 */
package com.belderix.activity.v3;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.activity.BaseActivity;
import com.belderix.base.control.SingleControl;
import com.belderix.module.v3.ArticleEntity;
import com.belderix.net.Http;
import com.belderix.utils.ActivityUtil;
import com.belderix.utils.ImageLoader;
import com.belderix.utils.MobClickUtil;
import com.belderix.utils.ShareUtil;
import com.belderix.utils.SignTipDialogRecordUtil;
import com.belderix.utils.UiShowUtil;
import com.belderix.utils.UserUtils;
import com.belderix.utils.dialog.SignTipDialog;
import com.belderix.view.CircleImageView;
import com.belderix.view.v3.TitleBarV3;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.product_detail_activity)
public class ProductDetailActivity extends BaseActivity<SingleControl> {
    /**
     * Type codes compared both with the "type" extra and with the type the loaded article reports;
     * the two are checked separately, so they can lead to different branches.
     */
    public static final int ARTICLE_TYPE_PRODUCT_DETAIL = 0;    //	产品介绍
    public static final int ARTICLE_TYPE_ADVISER = 1;    //	投顾观点
    public static final int ARTICLE_TYPE_FLASH = 2;    //  产品快讯
    public static final int ARTICLE_TYPE_RESEARCH = 3;    //	投研观点
    public static final int ARTICLE_TYPE_REFERENCE = 4;    //	投研内参
    public static final int ARTICLE_TYPE_AUDIO = 5;    //	嘉宾访谈
    public static final int ARTICLE_TYPE_CONFERENCE_CALL = 6;    //	电话会议
    public static final int ARTICLE_TYPE_FIELD_RESEARCH = 7;    //	实地调研

    @ViewById
    RelativeLayout relative;

    @ViewById
    WebView contentWebView;

    @ViewById
    LinearLayout llBottom;

    @ViewById
    Button redBtn;

    @ViewById
    CircleImageView avatar;

    @ViewById
    TextView name;

    @ViewById
    TextView praise;

    @ViewById
    TitleBarV3 titleBar;

    /**
     * Both come from the intent extras; type stays -1 when the extra is absent, which matches no
     * case and leaves the title unset.
     */
    String articleId;
    int type;
    /**
     * Null until the article is read in onNetSuccess; click handlers check it first, and the
     * follow helpers are reached only through the check in onRedBtnClick.
     */
    ArticleEntity mArticle;

    /**
     * False on the first onResume so the article already requested in initViews is not requested
     * twice; true afterwards, so every later resume refetches it.
     */
    private boolean isReEntry;
    /**
     * Only together with login and the flash type does this decide whether signing status is
     * checked after load.
     */
    private boolean isFromLive = false;

    @AfterViews
    void initViews() {
        titleBar.setBackgroundColor(Color.WHITE);
        // Index 0 closes the screen and index 2 toggles the text size; any other index does
        // nothing.
        titleBar.setTitleBarClickListener((int index) -> {
            if (index == 0) {
                finish();
            } else if (index == 2) {

                // Toggles between 100 and 125 percent: any zoom other than exactly 100 goes back
                // to 100, and the right icon is swapped to match the size now shown.
                if (contentWebView.getSettings().getTextZoom() == 100) {
                    contentWebView.getSettings().setTextZoom(125);
                    titleBar.showRight("", R.drawable.text_size_adjust_large);
                } else {
                    contentWebView.getSettings().setTextZoom(100);
                    titleBar.showRight("", R.drawable.text_size_adjust_normal);
                }

            }

        });
        Intent intent = getIntent();
        articleId = intent.getStringExtra("id");
        type = intent.getIntExtra("type", -1);
        isFromLive = intent.getBooleanExtra("isFromLive", false);
        switch (type) {
            case ARTICLE_TYPE_PRODUCT_DETAIL:
                titleBar.showTitle("产品介绍");
                break;
            case ARTICLE_TYPE_ADVISER:
                titleBar.showTitle("详情");
                break;
            case ARTICLE_TYPE_FLASH:
                titleBar.showTitle("产品快讯");
                break;
            case ARTICLE_TYPE_RESEARCH:
                titleBar.showTitle("详情");
                break;
            case ARTICLE_TYPE_REFERENCE:
                break;
            case ARTICLE_TYPE_AUDIO:
                titleBar.showTitle("详情");
                break;
            case ARTICLE_TYPE_CONFERENCE_CALL:
                titleBar.showTitle("电话会议");
                break;
            case ARTICLE_TYPE_FIELD_RESEARCH:
                titleBar.showTitle("实地调研");
                break;
        }
        mControl.getArticle(articleId, type);
        // JavaScript is enabled here, while DOM storage and script-opened windows are set in
        // onNetSuccess just before the page is loaded.
        contentWebView.getSettings().setJavaScriptEnabled(true);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (isReEntry) {
            mControl.getArticle(articleId, type);
        } else {
            isReEntry = true;
        }
    }

    /**
     * Does nothing before the article loads or once it is praised. The praised flag is set before
     * the request, so repeated taps send only one request; the red icon and the count, shown as
     * the loaded count plus one, change only on success.
     */
    public void onPraiseClick(View view) {
        if (mArticle == null || mArticle.isMyThumbsUp()) {
            return;
        }
        mArticle.setMyThumbsUp(true);
        // The article id is parsed as a long here, so a missing or non-numeric id throws before
        // any request is sent.
        Http.opinionPraise(0, Long.parseLong(articleId), new Http.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean obj) {
                super.onSuccess(obj);
                praise.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.praise_icon_red), null, null, null);
                praise.setText(String.valueOf(mArticle.getThumpsUp() + 1));
                UiShowUtil.toast(ProductDetailActivity.this, "点赞成功");
            }
        });

    }

    /**
     * Guests are sent to login. For logged-in users the action depends on the loaded article's
     * type: a product detail opens the subscription guide passing 500, opinion types follow when
     * buttonType is 0 or unfollow when it is 1, and any other type or button value does nothing.
     */
    public void onRedBtnClick(View view) {
        if (UserUtils.isLogin()) {
            if (mArticle != null) {
                switch (mArticle.getType()) {
                    case ARTICLE_TYPE_PRODUCT_DETAIL:
                        ActivityUtil.goSubscriptionGuide(this, mArticle.getCuid(), 500);
                        break;
                    case ARTICLE_TYPE_ADVISER:
                    case ARTICLE_TYPE_RESEARCH:
                    case ARTICLE_TYPE_REFERENCE:
                    case ARTICLE_TYPE_AUDIO:
                        if (mArticle.getButtonType() == 0) {
                            goAttention();
                        } else if (mArticle.getButtonType() == 1) {
                            cancelAttention();
                        }
                        break;
                    case ARTICLE_TYPE_FLASH:
                        break;
                }
            }
        } else {
            ActivityUtil.goLogin(this);
        }

    }

    /**
     * On success buttonType goes back to 0 so the next tap follows again, and the follow label and
     * its background are restored.
     */
    private void cancelAttention() {
        Http.attentionCancel(mArticle.getCuid(), new Http.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean obj) {
                super.onSuccess(obj);
                UiShowUtil.toast(ProductDetailActivity.this, "取消关注");
                mArticle.setButtonType(0);
                redBtn.setText("关注");
                redBtn.setBackgroundResource(R.drawable.my_att_pay_bg);
            }
        });
    }

    /**
     * On success buttonType becomes 1 so the next tap unfollows; the current label gets the
     * followed prefix and the muted background.
     */
    private void goAttention() {
        Http.attentionToUser(mArticle.getCuid(), new Http.Callback<Boolean>() {
            @Override
            public void onSuccess(Boolean obj) {
                super.onSuccess(obj);
                UiShowUtil.toast(ProductDetailActivity.this, "关注成功");
                mArticle.setButtonType(1);
                redBtn.setText("已" + redBtn.getText());
                redBtn.setBackgroundResource(R.drawable.order_no_btn_bg);
            }
        });
    }

    /**
     * Only research, reference and audio articles react, and all three open the same page with the
     * research type code; avatar passes the article's own type instead.
     */
    @Click
    public void name() {
        if (mArticle != null) {
            switch (mArticle.getType()) {
                case ARTICLE_TYPE_PRODUCT_DETAIL:
                    break;
                case ARTICLE_TYPE_ADVISER:
                    break;
                case ARTICLE_TYPE_FLASH:
                    break;
                case ARTICLE_TYPE_RESEARCH:
                case ARTICLE_TYPE_REFERENCE:
                case ARTICLE_TYPE_AUDIO:
                    ActivityUtil.goConsistencyExpectActivity(this, ARTICLE_TYPE_RESEARCH, mArticle.getName(), mArticle.getCuid() + "");
                    break;
            }
        }
    }

    /**
     * Product, flash, conference-call and field-research articles send guests to login, and
     * logged-in users to the subscription guide when buttonType is 0 or to the product page
     * otherwise; adviser articles do nothing.
     */
    @Click
    public void avatar(View view) {
        if (mArticle != null) {
            switch (mArticle.getType()) {
                case ARTICLE_TYPE_PRODUCT_DETAIL:
                case ARTICLE_TYPE_FLASH:
                case ARTICLE_TYPE_CONFERENCE_CALL:
                case ARTICLE_TYPE_FIELD_RESEARCH:
                    if (UserUtils.isLogin()) {
                        if (mArticle.getButtonType() == 0) {
                            ActivityUtil.goSubscriptionGuide(this, mArticle.getCuid(), 500);
                        } else {
                            ActivityUtil.goProductActivity(this, mArticle.getCuid());
                        }
                    } else {
                        ActivityUtil.goLogin(this);
                    }
                    break;
                case ARTICLE_TYPE_ADVISER:
                    break;
                case ARTICLE_TYPE_RESEARCH:
                case ARTICLE_TYPE_REFERENCE:
                case ARTICLE_TYPE_AUDIO:
                    ActivityUtil.goConsistencyExpectActivity(this, mArticle.getType(), mArticle.getName(), mArticle.getCuid() + "");
                    break;
            }
        }
    }

    /**
     * Shows full-screen video from the page: the custom view is added to the root layout, the
     * WebView is hidden and the screen turns landscape; hiding undoes each step and returns to
     * portrait.
     */
    private class MyWebChromeClient extends WebChromeClient {

        private View mCustomView;
        private WebChromeClient.CustomViewCallback mCustomViewCallback;


        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            super.onShowCustomView(view, callback);

            // Only one custom view is held at a time; a second request is closed at once through
            // its own callback.
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }
            mCustomView = view;
            relative.addView(mCustomView);
            mCustomViewCallback = callback;
            contentWebView.setVisibility(View.GONE);
            // 横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }


        @Override
        public void onHideCustomView() {
            contentWebView.setVisibility(View.VISIBLE);
            // Guarded so that a hide without a matching show only makes the WebView visible again.
            if (mCustomView != null) {  // 退出时执行
                mCustomView.setVisibility(View.GONE);

                relative.removeView(mCustomView);
                mCustomViewCallback.onCustomViewHidden();
                mCustomView = null;

                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);   //  竖屏
                super.onHideCustomView();
            }
        }

    }

    /**
     * Works with the orientation requests in the chrome client: landscape drops the forced
     * non-fullscreen flag and adds fullscreen, portrait does the reverse, so only one of the two
     * flags is set at a time.
     */
    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        switch (config.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:  //横屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;

        }
    }

    /**
     * Reads the article from the model under "article" and uses it without a null check. Signing
     * status is checked only for logged-in users on a flash page opened from live. The header,
     * button and praise views are filled, then web settings, the page load and both clients are
     * set.
     */
    public void onNetSuccess() {
        mArticle = (ArticleEntity) mModel.get("article");

        if (UserUtils.isLogin() && type == ARTICLE_TYPE_FLASH && isFromLive) {
            mControl.getCheckSigned(mArticle.getCuid() + "");
        }

        name.setText(mArticle.getName());
        ImageLoader.getInstance().showImage(mArticle.getAvatar(), avatar);

        switch (type) {
            case ARTICLE_TYPE_PRODUCT_DETAIL:
                break;
            case ARTICLE_TYPE_ADVISER:
                break;
            case ARTICLE_TYPE_FLASH:
                break;
            case ARTICLE_TYPE_RESEARCH:
            case ARTICLE_TYPE_REFERENCE:
            case ARTICLE_TYPE_AUDIO:
                break;
        }

        // Branches on the article's own type, not the extra: product detail hides the bottom bar
        // and shows subscribe or subscribed, opinion types show follow or followed, and the
        // button's parent is made visible in both cases. A buttonType other than 0 or 1 keeps the
        // layout's label and background.
        switch (mArticle.getType()) {
            case ARTICLE_TYPE_PRODUCT_DETAIL:
                llBottom.setVisibility(View.GONE);
                if (mArticle.getButtonType() == 0) {
                    redBtn.setText("订阅");
                } else if (mArticle.getButtonType() == 1) {
                    redBtn.setText("已订阅");
                    redBtn.setBackgroundResource(R.drawable.order_no_btn_bg);
                }
                ((ViewGroup) redBtn.getParent()).setVisibility(View.VISIBLE);
                break;
            case ARTICLE_TYPE_ADVISER:
            case ARTICLE_TYPE_RESEARCH:
            case ARTICLE_TYPE_REFERENCE:
            case ARTICLE_TYPE_AUDIO:
                if (mArticle.getButtonType() == 0) {
                    redBtn.setText("关注");
                } else if (mArticle.getButtonType() == 1) {
                    redBtn.setText("已关注");
                    redBtn.setBackgroundResource(R.drawable.order_no_btn_bg);
                }
                ((ViewGroup) redBtn.getParent()).setVisibility(View.VISIBLE);
                break;
            case ARTICLE_TYPE_FLASH:
            case ARTICLE_TYPE_CONFERENCE_CALL:
            case ARTICLE_TYPE_FIELD_RESEARCH:
                // the bottom bar is hidden only when opened as a conference call or field research page
                if (type == ARTICLE_TYPE_CONFERENCE_CALL || type == ARTICLE_TYPE_FIELD_RESEARCH) {
                    llBottom.setVisibility(View.GONE);
                }
                break;
        }
        // These only turn the icon red and only show a count above zero; a zero count keeps the
        // layout's text.
        if (mArticle.isMyThumbsUp()) {
            praise.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.praise_icon_red), null, null, null);
        }
        if (mArticle.getThumpsUp() > 0) {
            praise.setText(String.valueOf(mArticle.getThumpsUp()));
        }
        contentWebView.getSettings().setDomStorageEnabled(true);
        contentWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);  //  是否允许js弹框
        contentWebView.loadUrl(mArticle.getArticleUrl());

        contentWebView.setWebChromeClient(new MyWebChromeClient());

        contentWebView.setWebViewClient(new WebViewClient() {
            // Every navigation is logged and then handed to the protocol router, whose boolean is
            // returned, so a true result keeps the WebView from loading the URL itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {   //  处理web协议跳转
                MobClickUtil.onEventByProtocol(ProductDetailActivity.this, url);
                // Any URL starting with the order scheme is replaced by one carrying only this
                // article's cuid, so its own query is dropped.
                if (!TextUtils.isEmpty(url) && url.startsWith("belderix://order")) {
                    url = "belderix://order?cuid=" + mArticle.getCuid();
                }
                return ActivityUtil.goActivityByProtocol(ProductDetailActivity.this, url, 1L);
            }
        });

    }

    /**
     * Reads the signed flag from the model under key 6 and lets the record helper decide, per
     * article id, whether to show the tip; confirming opens the subscription workflow passing 18
     * and closes the dialog.
     */
    public void onSignedResult() {
        boolean isSigned = (boolean) mModel.get(6);
        if (SignTipDialogRecordUtil.isShowTip(isSigned, String.valueOf(articleId))) {
            SignTipDialog dialog = SignTipDialog.newInstance();
            dialog.setOnDialogListener(() -> {
                if (mArticle != null) {
                    ActivityUtil.goSubscriptionWorkFlowV3(ProductDetailActivity.this, mArticle.getCuid(), 18);
                    dialog.dismiss();
                }
            });
            dialog.show(getSupportFragmentManager(), "SignTipDialog");
        }
    }

    /**
     * Refetches the article after any returning activity, whatever the request or result code,
     * then passes the result on to the share helper.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mControl.getArticle(articleId, type);
        ShareUtil.onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * Blanks the page on every pause, which also ends any playing media; the real page comes back
     * only when onNetSuccess runs again after the refetch on resume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        contentWebView.loadUrl("about:blank");
    }

    /**
     * Ignored until the article has loaded, since the share data comes from it.
     */
    @Click
    void share() {
        if (mArticle != null) {
            ShareUtil.getInstance().openShare(this, mArticle.getShare());
        }
    }

    /**
     * Releases the share helper's resources tied to this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ShareUtil.release(this);
    }
}
