/*
 * Turns in-app requests into screen launches: each public method builds an explicit Intent for one
 * screen, puts the caller's values under fixed extra keys, and starts it from the given Activity
 * or Context. goActivityByProtocol is the central router. It parses a "belderix" scheme link,
 * picks a branch by the link's host and query parameters, and hands off to the matching go...
 * helper, sometimes after a login check or a network request. goActionActivity does the same for
 * message JSON keyed by messageType, and goWatchVideoActivity chains a status request and a
 * PelvadorSDK login before opening the player. The helpers share no state of their own; the common
 * input is the login state from UserUtils.isLogin(), which many branches read just before
 * launching. Screens started for a result use request codes such as 500, 405, 13 and 12, which the
 * caller's onActivityResult has to match.
 */
package com.belderix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.alibaba.fastjson.JSONObject;
import com.belderix.MainApplication;
import com.belderix.activity.AttentionListActivity;
import com.belderix.activity.CollectInfoActivity_;
import com.belderix.activity.CollectInfoCompleteActivity_;
import com.belderix.activity.CourseListActivity_;
import com.belderix.activity.CourseTabListActivity_;
import com.belderix.activity.EventChanceActivity_;
import com.belderix.activity.ForgotPasswordActivity_;
import com.belderix.activity.GoldTeacherListActivity;
import com.belderix.activity.GuideActivity;
import com.belderix.activity.HotEventListActivity;
import com.belderix.activity.HotIndustryDetailActivity_;
import com.belderix.activity.IndustryAnalysisActivity_;
import com.belderix.activity.IndustryDataAnalysisActivity_;
import com.belderix.activity.IndustryListActivity_;
import com.belderix.activity.IndustryProfitRankingActivity_;
import com.belderix.activity.IndustrySelfCompare4QuarterActivity_;
import com.belderix.activity.IndustrySelfCompareActivity_;
import com.belderix.activity.IndustryStockPoolActivity_;
import com.belderix.activity.InvestHotActivity;
import com.belderix.activity.InvestorsLessonActivity_;
import com.belderix.activity.InvestorsLessonListActivity_;
import com.belderix.activity.InvestorsLessonMoreActivity;
import com.belderix.activity.InvestorsLessonVideoActivity_;
import com.belderix.activity.LargeLimitUpDistributeActivity_;
import com.belderix.activity.LargeLimitUpHotCompareActivity_;
import com.belderix.activity.LargeLimitUpPercentActivity_;
import com.belderix.activity.LimitUpIndustryStockListActivity;
import com.belderix.activity.LiveCourseActivity_;
import com.belderix.activity.LoginActivity_;
import com.belderix.activity.LookChinaActivity;
import com.belderix.activity.MacroDetailActivity_;
import com.belderix.activity.MainActivity_;
import com.belderix.activity.MarketUnLockActivity_;
import com.belderix.activity.MyGuandianActivity_;
import com.belderix.activity.MyOrderActivity;
import com.belderix.activity.MyTouguActivity_;
import com.belderix.activity.NoticeListActivity;
import com.belderix.activity.OpenAccountListActivity;
import com.belderix.activity.OrderDetailActivity_;
import com.belderix.activity.OverallAnalysisActivity;
import com.belderix.activity.PayActivity_;
import com.belderix.activity.PreferredStockActivity;
import com.belderix.activity.ProductFlashListActivity;
import com.belderix.activity.ProductIndustryActivity_;
import com.belderix.activity.ProductNeiCanDetailActivity_;
import com.belderix.activity.ProductNeiCanHistoryActivity;
import com.belderix.activity.ProductServiceActivity_;
import com.belderix.activity.ProductStockDetailActivity_;
import com.belderix.activity.RecommendStockActivity_;
import com.belderix.activity.RecommendTopicListActivity;
import com.belderix.activity.RegisterActivity_;
import com.belderix.activity.SampleStockActivity;
import com.belderix.activity.SetUpActivity_;
import com.belderix.activity.SpecialStocksActivity;
import com.belderix.activity.SpecialWebActivity;
import com.belderix.activity.SplashActivity_;
import com.belderix.activity.TeachPaySuccessActivity_;
import com.belderix.activity.TeachPlatformActivity_;
import com.belderix.activity.ThemeDetailActivity_;
import com.belderix.activity.ThinkTankStudioActivity_;
import com.belderix.activity.TopicChannelActivity_;
import com.belderix.activity.TopicDetailActivity_;
import com.belderix.activity.UpDownAnalysisActivity_;
import com.belderix.activity.VideoInfoActivity_;
import com.belderix.activity.VideoSeenHistoryActivity_;
import com.belderix.activity.WebActivity_;
import com.belderix.activity.WeekGoldStockActivity;
import com.belderix.activity.subscription.SubScriptionGuideActivity_;
import com.belderix.activity.subscription.SubScriptionWorkFlowActivityV3_;
import com.belderix.activity.subscription.SubScriptionWorkFlowActivity_;
import com.belderix.activity.v3.ConsistencyExpectActivity;
import com.belderix.activity.v3.CustomServiceActivity_;
import com.belderix.activity.v3.DivideMoneyActivity;
import com.belderix.activity.v3.FinanceCalendarActivity;
import com.belderix.activity.v3.IndexActivity;
import com.belderix.activity.v3.KCStockLineActivity_;
import com.belderix.activity.v3.PoolAnalysisListActivity;
import com.belderix.activity.v3.ProductDetailActivity_;
import com.belderix.activity.v3.ProductsListActivity_;
import com.belderix.activity.v3.SmartStockActivity_;
import com.belderix.activity.v3.StockLineActivity_;
import com.belderix.activity.v3.StockListActivity_;
import com.belderix.activity.v3.StockPoolDetailActivity_;
import com.belderix.activity.v3.YanJiuYuanActivity;
import com.belderix.activity.v3.product.ProductAIStockActivity_;
import com.belderix.activity.v3.product.ProductDataIndustryActivity_;
import com.belderix.activity.v3.product.ProductDataStockActivity_;
import com.belderix.activity.zixuangu.KCZXGDetailActivity_;
import com.belderix.activity.zixuangu.NewsDetailActivityV2_;
import com.belderix.activity.zixuangu.NewsDetailActivityV3_;
import com.belderix.activity.zixuangu.ZXGDetailActivity_;
import com.belderix.activity.zixuangu.ZXGEditActivity_;
import com.belderix.module.BuyPermissionEntity;
import com.belderix.module.IndustryRankingEntity;
import com.belderix.module.LimitUpItemEntity;
import com.belderix.module.ShareEntity;
import com.belderix.module.StockEntity;
import com.belderix.module.TPEntity;
import com.belderix.module.Top7IndustryEntity;
import com.belderix.module.User;
import com.belderix.module.VideoInfo;
import com.belderix.module.VideoPlayType;
import com.belderix.module.VideoStatusEntity;
import com.belderix.module.subscription.TouGuEntity;
import com.belderix.net.logic.WebServiceManager;
import com.belderix.net.observer.WebObserver;
import com.belderix.net.rxhelper.RxFlatMapFunction;
import com.belderix.view.AlertUtil;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;
import com.pelvador.business.PelvadorSDK;
import com.pelvador.business.data.UserInfo;
import com.pelvador.business.data.source.UserInfoDataSource;
import com.pelvador.uilibs.Param;
import com.pelvador.uilibs.watch.WatchActivity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import com.belderix.activity.AnswerActivity_;
import com.belderix.activity.AskTouguActivity_;
import com.belderix.activity.CombinationFilterActivity_;
import com.belderix.activity.HistoryNetValueActivity_;
import com.belderix.activity.MessageListActivity_;
import com.belderix.activity.MyWendaActivity_;
import com.belderix.activity.MyZuheActivity_;
import com.belderix.activity.NewsDetailActivity_;
import com.belderix.activity.OptionalStockActivity_;
import com.belderix.activity.PayContentActivity_;
import com.belderix.activity.QADetailActivity_;
import com.belderix.activity.UserPageInfoActivity_;
import com.belderix.activity.UserPagesActivity_;
import com.belderix.activity.VideoListActivity;
import com.belderix.activity.WenDaSetUpActivity_;
import com.belderix.activity.ZuheFilterResultActivity_;
import com.belderix.activity.zixuangu.SearchGuPiaoActivityV2_;
import com.belderix.activity.zixuangu.ZXGDetailActivity;

/**
 * Stateless holder of static launch helpers; every method reads only its arguments and the login
 * state. The extra key strings are the contract with the target screens, and several screens are
 * reached by more than one overload with different key sets, so a key renamed in one overload must
 * be renamed in its siblings too.
 */
public class ActivityUtil {

    /**
     * @return 是否跳转成功
     */
    public static boolean goActivityByProtocol(Activity mActivity, String protocol, Long pid) {
        MobClickUtil.onEventByProtocol(mActivity, protocol);
        // The MobClickUtil call comes before this check, so empty and unhandled protocols are
        // still passed to it; only after that does an empty or null protocol return false.
        if (TextUtils.isEmpty(protocol)) {
            return false;
        }
        // Uri.parse does not validate. A string whose scheme is anything other than "belderix",
        // for example a plain http address, skips the switch and reaches the final return false.
        Uri uri = Uri.parse(protocol);
        if (uri != null && "belderix".equals(uri.getScheme())) {
            String host = uri.getHost();

                // Each handled case opens at most one screen and then breaks to the shared return
                // true. Only "default" and the login short-circuit inside "url" return from inside
                // the switch.
                switch (host) {
                    case "back":
                        // Only closes the current screen; nothing new is started, and the link
                        // still counts as handled.
                        mActivity.finish();
                        break;
                    case "stock": {
                        // A "stock" link without code opens nothing but is still reported as
                        // handled; the name may be null and is passed through as it is.
                        String code = uri.getQueryParameter("code");
                        String name = uri.getQueryParameter("name");
                        if (!TextUtils.isEmpty(code)) {
                            goZXGDetailActivity(mActivity, ZXGDetailActivity.TYPE_ZXG, code, name);
                        }
                        break;
                    }
                    case "kc_stock": {
                        // Same parameters as "stock", but it opens the KC detail screen with the
                        // literal type 1 instead of TYPE_ZXG.
                        String code = uri.getQueryParameter("code");
                        String name = uri.getQueryParameter("name");
                        if (!TextUtils.isEmpty(code)) {
                            goZXGKCDetailActivity(mActivity, 1, code, name);
                        }
                        break;
                    }
                    case "login": {
                        String isFinished = uri.getQueryParameter("finish");
                        // finish() only schedules this Activity to close, so the login screen is
                        // still started from it. With finish=true the calling screen is gone once
                        // login is dismissed, and with any other value it stays underneath.
                        if ("true".equals(isFinished)) {
                            mActivity.finish();
                        }
                        goLogin(mActivity);
                        break;
                    }
                    case "share": {
                        // The four query values are passed as read; a parameter missing from the
                        // link reaches openShare as null.
                        ShareUtil.getInstance().openShare(mActivity, uri.getQueryParameter("title"), uri.getQueryParameter("desc"), uri.getQueryParameter("url"), uri.getQueryParameter("img"));
                        break;
                    }
                    case "testResult": {
                        // The current screen is closed first, then the riskTestId is used as the
                        // product id, which opens the main screen on tab 1 and child tab 1. A
                        // missing or non-numeric riskTestId makes Long.parseLong throw after
                        // finish() has already been called.
                        mActivity.finish();
                        goProductActivity(mActivity, Long.parseLong(uri.getQueryParameter("riskTestId")));
                        break;
                    }
                    case "url": {
                        String needLogin = uri.getQueryParameter("login");
                        // When login=true and no user is logged in, the login screen opens instead
                        // of the page. The method returns true, and the requested page is not
                        // opened after login.
                        if ("true".equals(needLogin) && !UserUtils.isLogin()) {
                            goLogin(mActivity);
                            return true;
                        }
                        String url = uri.getQueryParameter("url");
                        String title = uri.getQueryParameter("title");
                        boolean isHideRightIcon = Boolean.parseBoolean(uri.getQueryParameter("isHideRightIcon"));
                        // A missing or empty title becomes "", so the target screens always
                        // receive a non-null title.
                        if (TextUtils.isEmpty(title)) {
                            title = "";
                        }
                        String type = uri.getQueryParameter("type");
                        // Without a type the link is accepted and returns true, but no page opens;
                        // a type other than 0, 1 or 2 also opens nothing.
                        if (TextUtils.isEmpty(type)) break;
                        switch (type) {
                            case "0": {
                                // Passes the raw query from where the url value starts, so
                                // parameters that parsing split off the address stay on it.
                                // Example: the query "type=0&url=page?a=1&b=2" gives the url value
                                // "page?a=1", and the substring keeps "page?a=1&b=2". The page
                                // opens in NewsDetailActivityV2_ with the right icon and title
                                // hidden, id -4 and isLookChina true.
                                goNewsDetailV3(mActivity, title, uri.getQuery().substring(uri.getQuery().indexOf(url)), false, false, -4, true);
                                break;
                            }
                            case "2":
                                // Type 2 marks the address as a video page and, having no break,
                                // falls through into the type 1 branch that opens the web screen.
                                // Example: "page" becomes "page?" and then "page?&pagetype=video";
                                // "page?x=1" becomes "page?x=1&pagetype=video"; an address that
                                // already contains the marker is left unchanged.
                                if (!(url.contains("?"))) {
                                    url = url + "?";
                                }
                                if (!(url.contains("pagetype=video"))) {
                                    url = url + "&pagetype=video";
                                }
                            case "1":
                                goWebActivity(mActivity, url, title);
                                break;
                        }
                        break;
                    }
                    case "order":
                        String cuidStr = uri.getQueryParameter("cuid");
                        long cuid =0;
                        try {
                            cuid = Long.parseLong(cuidStr);
                        }catch (Exception e){
                            // an unparsable cuid falls back to 0
                        }
                        // Request code 500 lets the caller recognise the guide's result. When
                        // nobody is logged in, goSubscriptionGuide opens login instead, so a
                        // fallback cuid of 0 never reaches the guide without a user.
                        goSubscriptionGuide(mActivity, cuid,500);
                        break;
                    case "buy":
                        // Unlike "order", the cuid here is parsed with no fallback, so a missing
                        // or non-numeric value throws NumberFormatException out of this method.
                        // The login check here duplicates the one inside goSubscriptionGuide.
                        if (UserUtils.isLogin()) {
                            goSubscriptionGuide(mActivity, Long.parseLong(uri.getQueryParameter("cuid")), 500);
                        } else {
                            goLogin(mActivity);
                        }
                        break;
                    case "dial":
                        // The mobile value is passed as read and is null when the link has none.
                        TelUtil.goActionDial(mActivity, uri.getQueryParameter("mobile"));
                        break;
                    case "innerNews": {
                        // The only branch that uses the pid argument. The cid comes from the link,
                        // the share entity is null, and both the history and share options are
                        // switched on.
                        goProductNeiCanDetailActivity(mActivity, uri.getQueryParameter("url"), pid, Long.parseLong(uri.getQueryParameter("cid")), null, true, true);
                        break;
                    }
                    case "productEvents": {
                        // Here pid and id both come from the link, not from the method's pid
                        // argument; a missing or non-numeric value throws from Long.parseLong.
                        goEventChanceActivity(mActivity, Long.parseLong(uri.getQueryParameter("pid")), Long.parseLong(uri.getQueryParameter("id")));
                        break;
                    }
                    case "product":
                        goProductsListActivity(mActivity);
                        break;
                    case "finance_calendar":
                        // The finance calendar always opens with type 0 from a link.
                        goFinanceCalendarActivity(mActivity, 0);
                        break;
                    case "academies": {
                        String typeStr = uri.getQueryParameter("type");
                        // Without type the academies list opens. With type, the value is parsed as
                        // an int (a non-numeric value throws), and title and jlid go to the
                        // consistency-expect screen, with jlid passed as its string id.
                        if (TextUtils.isEmpty(typeStr)) {
                            goYanJiuYuanActivity(mActivity);
                        } else {
                            goConsistencyExpectActivity(mActivity, Integer.parseInt(typeStr), uri.getQueryParameter("title"), uri.getQueryParameter("jlid"));
                        }
                        break;
                    }
                    case "intellect_stock":
                        goSmartStockActivity(mActivity);
                        break;
                    case "feed_detail":
                        // Both id and type are required; a missing or non-numeric value throws
                        // before any screen opens.
                        long id = Long.parseLong(uri.getQueryParameter("id"));
                        int type = Integer.parseInt(uri.getQueryParameter("type"));
                        goProductDetailActivity(mActivity, id, type);
                        break;
                    case "self_stock":
                        // "self_stock" and "hu_shen" both open main tab 2 and differ only in the
                        // child tab, 0 or 1, matching the goMain javadoc; pid is -1 because no
                        // product applies.
                        goMain(mActivity, 2, 0, -1);
                        break;
                    case "hu_shen":
                        goMain(mActivity, 2, 1, -1);
                        break;
                    case "openAccount":
                        goOpenAccountListActivity(mActivity);
                        break;
                    case "investors_lesson":
                        String tel = uri.getQueryParameter("tel");
                        // A missing tel becomes "", so the lesson screen gets an empty string
                        // rather than null.
                        if (tel == null) {
                            tel = "";
                        }
                        goInvestorsLessonActivity(mActivity, tel);
                        break;
                    case "industry": {
                        // The request is built on the UI thread and bound to the Activity
                        // lifecycle through bindToLifecycle, so its result is dropped if the
                        // screen is destroyed first. The cast means this link works only from an
                        // RxFragmentActivity. The branch returns true at once, before any response
                        // arrives.
                        mActivity.runOnUiThread(() -> {
                            WebServiceManager.getInstance().getApiPostService()
                                    .getRiseTop7Industry(Long.parseLong(uri.getQueryParameter("pid")))

                                    .compose(((RxFragmentActivity) mActivity).bindToLifecycle())
                                    .compose(RxFlatMapFunction.handleWebDataLevelTwo())
                                    .subscribe(new WebObserver<Top7IndustryEntity>(mActivity) {
                                        @Override
                                        public void onSuccess(Top7IndustryEntity entity){
                                            // A null response opens nothing. Otherwise the
                                            // first-level industry screen opens at position 1,
                                            // with the link's pid and the whole response attached
                                            // as its data.
                                            if (null != entity) {
                                                ActivityUtil.goProductFirstIndustryActivity(mActivity, Long.parseLong(uri.getQueryParameter("pid")), entity.getInduSecode().get(0), entity.getInduName().get(1), 1, entity);
                                            }
                                        }

                                    });

                        });
                        break;
                    }
                    case "placeholder":
                        // Shows the tip as a short toast; nothing is opened.
                        ToastUtil.showToastShort(uri.getQueryParameter("tip"));
                        break;
                    case "stockPool": {
                        // Both pid and type come from the link; a missing or non-numeric value
                        // throws.
                        goIndustryStockPoolActivity(mActivity, Long.parseLong(uri.getQueryParameter("pid")), Integer.parseInt(uri.getQueryParameter("type")));
                        break;
                    }
                    case "specialStocks":
                        goSpecialStocksActivity(mActivity);
                        break;
                    case "teachPlatform":
                        goTeachPlatformActivity(mActivity);
                        break;
                    case "teachVideo":
                        // Both times are 0, so a course that has not started yet shows the
                        // date-only text in goWatchVideoActivity's not-started dialog.
                        goWatchVideoActivity(mActivity, uri.getQueryParameter("id"), 0, 0);
                        break;
                    case "dialog":
                        // Hands three query values to the strategy dialog; no screen is started.
                        DialogUtils.getInstance().dialogStrategy(uri.getQueryParameter("sync_avg_date"), uri.getQueryParameter("desc"), uri.getQueryParameter("name"));
                        break;
                    case "hotEvent":
                        goHotEventListActivity(mActivity);
                        break;
                    case "tgTeam":
                        goZBTDWebActivity(mActivity);
                        break;
                    case "lookChina": {

                        // Logged-in users get a purchase check first; everyone else goes straight
                        // to the promotional page.
                        if (UserUtils.isLogin()) {
                            // The loading dialog is posted to the UI thread because this code may
                            // run off it.
                            mActivity.runOnUiThread(() -> { UiShowUtil.showDialog(mActivity,true);});
                            // The purchase request is subscribed from a new thread, and
                            // bindToLifecycle still ties it to the Activity. The outcome is
                            // decided only in onSuccess, and the branch has already returned true
                            // by then.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    WebServiceManager.getInstance().getApiGetService().getCheckIsBuy()
                                            .compose(((RxFragmentActivity) mActivity).bindToLifecycle())
                                            .subscribe(new WebObserver<BuyPermissionEntity>(mActivity) {
                                                @Override
                                                public void onSuccess(BuyPermissionEntity entity){
                                                    // A null response opens nothing. A buyer gets
                                                    // LookChinaActivity; anyone else gets the
                                                    // promotional page in NewsDetailActivityV2_ with
                                                    // type -20 and id -2.
                                                    if (entity!=null){

                                                        boolean buyproduct = entity.isIs_buy_product();
                                                        if (buyproduct){
                                                            goLookChinaActivity(mActivity);
                                                        }else {
                                                            goNewsDetailV3(mActivity, -20,"看好中国","http://wv.advisor-app.example/china",
                                                                    false,false,-2,true);
                                                        }

                                                    }

                                                }
                                            });
                                }
                            }).start();
                        } else {
                            // Same promotional page, type and id as the not-bought case, so a
                            // guest and a non-buyer see the same page.
                            goNewsDetailV3(mActivity,-20,"看好中国","http://wv.advisor-app.example/china",false,false,-2,true);
                        }
                        break;
                    }
                    default:
                        // Unknown hosts return false; this is the only way a "belderix" link with
                        // a host yields false.
                        return false;

                }
                return true;
        }
        // Reached when Uri.parse gives null or the scheme is not "belderix".
        return false;
    }

    public static void goMain(Activity mActivity) {
        // Opens the main screen with no extras, so it keeps whatever tabs it chooses by default;
        // the four-argument overload selects tabs.
        mActivity.startActivity(new Intent(mActivity, MainActivity_.class));
    }

    /**
     * @param mainChildTabType 0为自选股，1为沪深热点
     */
    public static void goMain(Activity mActivity, int mainTabPosition, int mainChildTabType, long pid) {
        // isNeedRemoveAllFragments is always false from here. The protocol router passes pid -1
        // when no product applies; goProductActivity passes (1, 1, pid).
        mActivity.startActivity(new Intent(mActivity, MainActivity_.class).putExtra("isNeedRemoveAllFragments", false).putExtra("mainTabPosition", mainTabPosition).putExtra("mainChildTabType", mainChildTabType).putExtra("pid", pid));
    }

    /**
     * 跳转到产品列表
     */
    public static void goProductActivity(Activity activity, long pid) {
        // Main screen on tab 1, child tab 1, for the given pid. The pid is not checked; the
        // testResult link passes a risk-test id here.
        goMain(activity, 1, 1, pid);
    }

    public static void goGuide(Activity activity) {
        activity.startActivity(new Intent(activity, GuideActivity.class));
    }

    public static void goLoginV2(Context context) {
        // Works from any Context. A non-Activity Context needs FLAG_ACTIVITY_NEW_TASK to start an
        // Activity, while goLogin starts login in the caller's own task.
        Intent intent = new Intent(context, LoginActivity_.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void goLogin(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity_.class));
    }

    public static void goLogin(Activity activity, boolean isBack) {
        // The isBack flag is forwarded unchanged for the login screen to read.
        activity.startActivity(new Intent(activity, LoginActivity_.class).putExtra("isBack", isBack));
    }

    public static void goSetUp(Activity activity, User loginUser) {
        // The User goes in as an extra, so User has to be Serializable or Parcelable for this to
        // compile. goAccountSettings opens the same screen without it.
        activity.startActivity(new Intent(activity, SetUpActivity_.class).putExtra("loginUser", loginUser));
    }

    public static void goMyGuandian(Activity activity) {
        activity.startActivity(new Intent(activity, MyGuandianActivity_.class));
    }

    /**
     * An opinion is an adviser's article, shown like the opinions that messages of type 401 open.
     */
    public static void goOpinionDetail(Activity activity, long id) {
        // Goes through goProductDetailActivity, so the id travels as a decimal string like every
        // other product detail launch.
        goProductDetailActivity(activity, id, ProductDetailActivity_.ARTICLE_TYPE_ADVISER);
    }

    public static void goMyTougu(Activity activity) {
        activity.startActivity(new Intent(activity, MyTouguActivity_.class));
    }

    public static void goWebActivity(Activity activity, String url, String title) {
        // The title travels under "text", not "title"; goWebViewActivity uses the same keys plus
        // "rule".
        activity.startActivity(new Intent(activity, WebActivity_.class).putExtra("url", url).putExtra("text", title));
    }

    /**
     * 更具消息内容去处理对应事件
     */
    public static void goActionActivity(Activity activity, JSONObject json, boolean isMessageList) {
        // Null JSON or a missing messageType returns without doing anything, and unknown types are
        // ignored. 100 opens main only when ActivityStackControlUtil reports no main screen, so an
        // existing one is not stacked twice. 401 and 403 open the same product detail screen and
        // differ only in the key that holds the id, opinionId or detailId.
        if (json == null || json.getInteger("messageType") == null) return;
        switch (json.getIntValue("messageType")) {
            case 100:
                if (!ActivityStackControlUtil.hasMainActivity())
                    goMain(activity);
                break;
            case 101:
                goWebActivity(activity, json.getString("weburl"), json.getString("text"));
                break;
            case 401:
                goProductDetailActivity(activity, json.getLongValue("opinionId"), json.getIntValue("type"));
                break;
            case 403:
                goProductDetailActivity(activity, json.getLongValue("detailId"), json.getIntValue("type"));
                break;
            default:
                break;
        }
    }

    public static void goSubscriptionGuide(Activity activity, long cuid,int result) {
        // The result argument is the request code for startActivityForResult; the router passes
        // 500 and the live helpers pass 405. Without a logged-in user, login opens instead and no
        // result comes back.
        if (UserUtils.isLogin()) {
            activity.startActivityForResult(new Intent(activity, SubScriptionGuideActivity_.class).putExtra("cuid", cuid), result);
        } else {
            goLogin(activity);
        }
    }

    public static void goSubscriptionWorkFlow(Activity activity, TouGuEntity entity, String payType, long payMoney,long expireId) {
        // Always uses request code 13; the caller's onActivityResult has to check for 13 to see
        // the workflow's result.
        activity.startActivityForResult(new Intent(activity, SubScriptionWorkFlowActivity_.class).putExtra("TouGuEntity", entity).putExtra("payType", payType).putExtra("payMoney", payMoney).putExtra("expireId",expireId), 13);
    }

    public static void goSubscriptionWorkFlowV3(Activity activity, long uid,int resultCode) {
        // The resultCode argument is used as the request code of startActivityForResult.
        activity.startActivityForResult(new Intent(activity, SubScriptionWorkFlowActivityV3_.class).putExtra("uid", uid),resultCode);
    }

    public static void goNewsDetailV2(Activity activity, String title, String url,long id) {
        // The id goes under "productId".
        activity.startActivity(new Intent(activity, NewsDetailActivityV2_.class).putExtra("title", title).putExtra("url", url).putExtra("productId",id));
    }

    public static void goNewsDetailV2(Activity activity, String title, String softwareName, String url, String downUrl, String uri, long id, int type, boolean isShowTitle,boolean isShowRightIcon) {
        // Ten-argument form; the id again goes under "productId", and every string is passed as
        // given, including nulls.
        activity.startActivity(new Intent(activity, NewsDetailActivityV2_.class).putExtra("title", title).putExtra("software_name", softwareName).putExtra("url", url).putExtra("downUrl", downUrl).putExtra("uri", uri).putExtra("type", type).putExtra("isShowTitle", isShowTitle).putExtra("productId",id).putExtra("isShowRightIcon",isShowRightIcon));
    }

    public static void goSpecialWebDetail(Activity activity, String title, String url) {
        // SpecialWebActivity receives the title under "text".
        activity.startActivity(new Intent(activity, SpecialWebActivity.class).putExtra("text", title).putExtra("url", url));
    }

    public static void goNewsDetailV2(Context context, String title, String url) {
        Intent intent = new Intent(context, NewsDetailActivityV2_.class);
        // A non-Activity Context gets NEW_TASK plus CLEAR_TOP. Every launch from here shows the
        // right icon and uses type -4; goVideoInfoActivity relies on this overload.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent.putExtra("title", title).putExtra("isShowRightIcon", true).putExtra("url", url).putExtra("type", -4));
    }

    public static void goNewsDetailV3(Activity activity, String title, int id, String url, boolean isShowTitle, boolean isShowRightIcon) {
        // The only "V3" helper that really opens NewsDetailActivityV3_. The title goes under
        // "text", the id is an int, and isShowTitle comes before isShowRightIcon in the arguments.
        activity.startActivity(new Intent(activity, NewsDetailActivityV3_.class).putExtra("text", title).putExtra("id", id).putExtra("url", url).putExtra("isShowRightIcon", isShowRightIcon).putExtra("isShowTitle", isShowTitle));
    }

    public static void goNewsDetailV3(Activity activity, String title, String url, boolean isShowRightIcon, boolean isShowTitle, int id, boolean isLookChina) {
        // Opens NewsDetailActivityV2_ with the title under "title". The boolean order is
        // isShowRightIcon then isShowTitle, the reverse of the six-argument overload, so swapped
        // arguments compile silently.
        activity.startActivity(new Intent(activity, NewsDetailActivityV2_.class).putExtra("title", title).putExtra("isShowTitle", isShowTitle).putExtra("url", url).putExtra("isShowRightIcon", isShowRightIcon).putExtra("id", id).putExtra("isLookChina", isLookChina));
    }

    public static void goNewsDetailV3(Activity activity, int type, String title, String url, boolean isShowRightIcon, boolean isShowTitle, int id, boolean isLookChina) {
        // Same as the overload above plus a leading type. The lookChina branch and
        // goZBTDWebActivity use it with type -20.
        activity.startActivity(new Intent(activity, NewsDetailActivityV2_.class).putExtra("type", type).putExtra("title", title).putExtra("isShowTitle", isShowTitle).putExtra("url", url).putExtra("isShowRightIcon", isShowRightIcon).putExtra("id", id).putExtra("isLookChina", isLookChina));
    }

    public static void goNewsDetailV2(Activity activity, int type, String title, String url, String tel) {
        // Adds a tel extra to the V2 news screen together with type, title and url.
        activity.startActivity(new Intent(activity, NewsDetailActivityV2_.class).putExtra("type", type).putExtra("title", title).putExtra("url", url).putExtra("tel", tel));
    }

    public static void goZXGDetailActivity(Activity activity, int type, String code, String stockName) {
        // Type comes first; the protocol router passes ZXGDetailActivity.TYPE_ZXG here.
        activity.startActivity(new Intent(activity, ZXGDetailActivity_.class).putExtra("type", type).putExtra("code", code).putExtra("stockName", stockName));
    }

    public static void goZXGKCDetailActivity(Activity activity, int type, String code, String stockName) {
        // Same keys as goZXGDetailActivity, but for the KC detail screen; the router passes type
        // 1.
        activity.startActivity(new Intent(activity, KCZXGDetailActivity_.class).putExtra("type", type).putExtra("code", code).putExtra("stockName", stockName));
    }

    public static void goProductsListActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ProductsListActivity_.class));
    }

    public static void goYanJiuYuanActivity(Activity activity) {
        activity.startActivity(new Intent(activity, YanJiuYuanActivity.class));
    }

    public static void goFinanceCalendarActivity(Activity activity, int type) {
        // The protocol router always passes type 0.
        activity.startActivity(new Intent(activity, FinanceCalendarActivity.class).putExtra("type", type));
    }

    public static void goConsistencyExpectActivity(Activity activity, int type, String title, String id) {
        // The title goes under "text" and the string id under "id"; the router fills it from the
        // academies link's jlid.
        activity.startActivity(new Intent(activity, ConsistencyExpectActivity.class).putExtra("type", type).putExtra("text", title).putExtra("id", id));
    }

    public static void goProductDetailActivityForJpush(Context mContext, long id, int type) {
        Intent intent = new Intent(mContext, ProductDetailActivity_.class);
        // Always adds NEW_TASK, so it can start from a non-Activity Context. The id is converted
        // with String.valueOf, the same encoding the other product detail overloads use.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id", String.valueOf(id));
        intent.putExtra("type", type);
        mContext.startActivity(intent);
    }

    public static void goProductDetailActivity(Activity activity, long id, int type, boolean isFromLive) {
        // The long id is sent as a String, for example 42 becomes "42", with isFromLive added.
        // goLiveActivityByEvent's 401 path lands here.
        Intent intent = new Intent(activity, ProductDetailActivity_.class);
        intent.putExtra("id", String.valueOf(id));
        intent.putExtra("type", type);
        intent.putExtra("isFromLive", isFromLive);
        activity.startActivity(intent);
    }
    public static void goProductDetailActivity(Activity activity, long id, int type) {
        // Same as above without isFromLive, so the detail screen gets no value under that key.
        Intent intent = new Intent(activity, ProductDetailActivity_.class);
        intent.putExtra("id", String.valueOf(id));
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }

    public static void goCustomServiceActivity(Activity activity, String tel) {
        // Only the tel extra is passed.
        Intent intent = new Intent(activity, CustomServiceActivity_.class).putExtra("tel", tel);
        activity.startActivity(intent);
    }

    public static void goSplashActivity(Context context) {
        // Always adds NEW_TASK, so any Context works.
        Intent intent = new Intent(context, SplashActivity_.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void goLiveActivityByEvent(Activity activity, int eventType, long id, boolean isBuy, int type) {
        // The literal 0 is an int and widens to the long uid overload, not the boolean one. Note
        // the renaming: eventType becomes the full overload's type, and this method's type becomes
        // its productType.
        goLiveActivityByEvent(activity, eventType, id, isBuy, type, 0);
    }
    public static void goLiveActivityByEvent(Activity activity, int eventType, long id, boolean isBuy, int type, boolean isFromLive) {
        // Passes uid -1 together with the given isFromLive.
        goLiveActivityByEvent(activity, eventType, id, isBuy, type, -1l, isFromLive);
    }

    public static void goLiveActivityByEvent(Activity activity, int eventType, long id, boolean isBuy, int type, long uid) {
        // isFromLive defaults to false.
        goLiveActivityByEvent(activity, eventType, id, isBuy, type, uid, false);
    }

    /**
     * @param type         401 打开详情，405 按购买状态跳转
     * @param uid          type 为 405 时使用
     */
    public static void goLiveActivityByEvent(Activity activity, int type, long id, boolean isBuy, int productType, long uid, boolean isFromLive) {
        // Only types 401 and 405 act; other values do nothing. id, productType and isFromLive are
        // used only by 401, and uid only by 405. For 405 a logged-in buyer gets the product tab
        // for uid, a logged-in non-buyer gets the subscription guide with request code 405, and a
        // guest gets login.
        switch (type) {
            case 401:
                goProductDetailActivity(activity, id, productType, isFromLive);
                break;
            case 405:
                if (UserUtils.isLogin()) {
                    if (isBuy) {
                        ActivityUtil.goProductActivity(activity, uid);
                    } else {
                        ActivityUtil.goSubscriptionGuide(activity, uid,405);
                    }
                } else {
                    goLogin(activity);
                }
                break;
        }
    }

    public static void goLiveActivityByRoleType(Activity activity, int roleType, long uid, boolean isBuy) {
        // Same login and purchase flow as event 405, chosen by roleType instead; only role 2 does
        // anything.
        switch (roleType) {
            case 2:
                if (UserUtils.isLogin()) {
                    if (isBuy) {
                        ActivityUtil.goProductActivity(activity, uid);
                    } else {
                        ActivityUtil.goSubscriptionGuide(activity, uid,405);
                    }
                } else {
                    goLogin(activity);
                }
                break;
        }
    }

    public static void goSmartStockActivity(Activity context) {
        // No extras; the smart-stock screen starts with its defaults.
        Intent intent = new Intent(context, SmartStockActivity_.class);
        context.startActivity(intent);
    }
    public static void goZXGEditActivity(Activity context,ArrayList<StockEntity> list){
        Intent intent=new Intent(context,ZXGEditActivity_.class);
        // ArrayList.clone gives a shallow copy holding the same StockEntity objects. A null list
        // adds no "mList" extra at all.
        if (list!=null){
            intent.putExtra("mList", (ArrayList)list.clone());
        }
        context.startActivity(intent);
    }
    public static void goStockListActivity(Activity context, String name, String code, String changeRate,int type){
        // All values except type are strings, so changeRate is sent as text, not as a number.
        Intent intent = new Intent(context, StockListActivity_.class).putExtra("name",name);
        intent.putExtra("code",code);
        intent.putExtra("changeRate",changeRate);
        intent.putExtra("type",type);
        context.startActivity(intent);

    }
    public static void goStockLineActivity(Activity context, int currentChart, String code, int activityType, boolean isRight, int kLineBottomType, int requestCode){
        // kLineBottomType goes under the shorter key "kBottomType"; the result comes back with the
        // caller's requestCode.
        Intent intent = new Intent(context,StockLineActivity_.class).putExtra("currentChart",currentChart);
        intent.putExtra("code",code);
        intent.putExtra("activityType",activityType);
        intent.putExtra("isRight",isRight);
        intent.putExtra("kBottomType",kLineBottomType);
        context.startActivityForResult(intent,requestCode);
    }
    public static void goKCStockLineActivity(Activity context, int currentChart, String code, int activityType, boolean isRight, int kLineBottomType, int requestCode){
        // Same keys and result handling as goStockLineActivity, but for the KC chart screen.
        Intent intent = new Intent(context,KCStockLineActivity_.class).putExtra("currentChart",currentChart);
        intent.putExtra("code",code);
        intent.putExtra("activityType",activityType);
        intent.putExtra("isRight",isRight);
        intent.putExtra("kBottomType",kLineBottomType);
        context.startActivityForResult(intent,requestCode);
    }

    public static void goWebViewActivity(Activity context,String title,String url,String rule){
        // The title goes under "text", and the result always uses request code 12.
        Intent intent = new Intent(context, WebActivity_.class).putExtra("text", title)
                .putExtra("url", url)
                .putExtra("rule",rule);

        context.startActivityForResult(intent,12);
    }
    public static void goStockPoolDetailActivity(Activity mActivity,String id,String code,String name,String inReason,String inTime,int operateType){
        // Every value except operateType is sent as a string, including the id and inTime.
        mActivity.startActivity(new Intent(mActivity,StockPoolDetailActivity_.class).putExtra("id",id).putExtra("code",code).putExtra("name",name).putExtra("inReason",inReason).putExtra("inTime",inTime).putExtra("operateType",operateType));
    }

    public static void goPoolAnalysisListActivity(Activity mActivity,int type ,String id){
        // The type is an int and the id a string.
        mActivity.startActivity(new Intent(mActivity,PoolAnalysisListActivity.class).putExtra("type",type).putExtra("id",id));
    }
    public static void goIndexActivity(Activity mActivity,String code){
        mActivity.startActivity(new Intent(mActivity,IndexActivity.class).putExtra("code",code));
    }
    public static void goDivideMoneyActivity(Activity mActivity,String code){
        mActivity.startActivity(new Intent(mActivity,DivideMoneyActivity.class).putExtra("code",code));
    }

    public static void goIndustryListActivity(Activity mActivity){
        mActivity.startActivity(new Intent(mActivity, IndustryListActivity_.class));
    }

    public static void goProductDataStockActivity(Activity mActivity, String title, long pid, String code){
        // The title goes under "title" and the pid as a long.
        mActivity.startActivity(new Intent(mActivity,ProductDataStockActivity_.class).putExtra("pid",pid).putExtra("code",code).putExtra("title",title));
    }

    public static void goProductAIStockActivity(Activity mActivity, String code, String title, String id, String cur, String last, String updown, int operateType){
        // All values except operateType are strings, including cur, last and updown.
        mActivity.startActivity(new Intent(mActivity,ProductAIStockActivity_.class)
                .putExtra("id",id).putExtra("title",title).putExtra("cur",cur)
                .putExtra("last",last).putExtra("updown",updown).putExtra("code",code)
                .putExtra("operateType",operateType));
    }
    public static void goEventChanceActivity(Activity mActivity, long pid, long id){
        // Both ids are longs; the protocol router fills them from its productEvents link.
        mActivity.startActivity(new Intent(mActivity, EventChanceActivity_.class).putExtra("pid",pid).putExtra("id",id));
    }
    public static void goNoticeListActivity(Activity mActivity, long pid){
        mActivity.startActivity(new Intent(mActivity,NoticeListActivity.class).putExtra("pid",pid));
    }

    public static void goInvestHotActivity(Activity mActivity, long pid){
        mActivity.startActivity(new Intent(mActivity, InvestHotActivity.class).putExtra("pid",pid));
    }
    public static void goProductFirstIndustryActivity(Activity mActivity, long pid, String industryCode, String productName,int position ,Top7IndustryEntity top7Industry){
        // Type 0 marks the first-level industry view. The position goes under "pos" and the whole
        // Top7 entity under "data"; the router's industry branch calls this with position 1.
        mActivity.startActivity(new Intent(mActivity, ProductIndustryActivity_.class).putExtra("type", 0).putExtra("pid", pid).putExtra("industryCode", industryCode).putExtra("productName",productName).putExtra("pos",position).putExtra("data",top7Industry));
    }
    public static void goProductFirstIndustryActivity(Activity mActivity, long pid, String industryCode, boolean isShowSubIndustry, String productName,Top7IndustryEntity top7Industry,int position){
        // Same extras as the overload above, plus isShowSubIndustry, with the entity and position
        // in a different argument order.
        mActivity.startActivity(new Intent(mActivity,ProductIndustryActivity_.class).putExtra("type",0).putExtra("pid",pid).putExtra("industryCode",industryCode).putExtra("isShowSubIndustry",isShowSubIndustry).putExtra("productName",productName).putExtra("data",top7Industry).putExtra("pos",position));
    }

    public static void goProductFirstIndustryActivity(Activity mActivity, long pid, String industryCode, boolean isShowSubIndustry, String productName){
        // Omits "data" and "pos", so the screen gets neither the entity nor a position.
        mActivity.startActivity(new Intent(mActivity,ProductIndustryActivity_.class).putExtra("type",0).putExtra("pid",pid).putExtra("industryCode",industryCode).putExtra("isShowSubIndustry",isShowSubIndustry).putExtra("productName",productName));
    }

    public static void goProductSecondIndustryActivity(Activity mActivity, long pid, String industryCode, ArrayList<HashMap<String,String>> childIndustry, int position, String productName){
        // Type 1 is the second level. The position goes under "position", not "pos", and the child
        // industries go as a list of string maps.
        mActivity.startActivity(new Intent(mActivity,ProductIndustryActivity_.class).putExtra("type",1).putExtra("pid",pid).putExtra("industryCode",industryCode).putExtra("childIndustry",childIndustry).putExtra("position",position).putExtra("productName",productName));
    }

    public static void gotoStockList(Activity mActivity,long pid,String title,String id,boolean isBlue,String productName){
        // Opens ProductDataIndustryActivity_ with pid, id, title, isBlue and productName.
        mActivity.startActivity(new Intent(mActivity, ProductDataIndustryActivity_.class).putExtra("pid",pid).putExtra("id",id).putExtra("title",title).putExtra("isBlue",isBlue).putExtra("productName",productName));
    }

    public static void goUpDownAnalysisActivity(Activity mActivity){
        mActivity.startActivity(new Intent(mActivity,UpDownAnalysisActivity_.class));
    }
    public static void goLargeLimitUpDistributeActivity(Activity mActivity, int type, String title, ArrayList<LimitUpItemEntity> list){
        // The title goes under "text" and the limit-up items under "list".
        mActivity.startActivity(new Intent(mActivity,LargeLimitUpDistributeActivity_.class).putExtra("text",title).putExtra("type",type).putExtra("list",list));
    }

    public static void goLargeLimitUpPercentActivity(Activity mActivity, int type, String title, ArrayList<LimitUpItemEntity> list){
        // Same keys as the distribute screen, on the percent screen.
        mActivity.startActivity(new Intent(mActivity,LargeLimitUpPercentActivity_.class).putExtra("type",type).putExtra("text",title).putExtra("list",list));
    }

    public static void goLimitUpIndustryStockListActivity(Activity mActivity, String title, int type, String code){
        // The title goes under "text".
        mActivity.startActivity(new Intent(mActivity,LimitUpIndustryStockListActivity.class).putExtra("text",title).putExtra("type",type).putExtra("code",code));
    }
    public static void goLargeLimitUpHotCompareActivity(Activity mActivity, ArrayList<LimitUpItemEntity> list){
        // Only the item list is passed.
        mActivity.startActivity(new Intent(mActivity, LargeLimitUpHotCompareActivity_.class).putExtra("list",list));
    }

    public static void goProductServiceActivity(Activity mActivity){
        mActivity.startActivity(new Intent(mActivity, ProductServiceActivity_.class));
    }

    public static void goAttentionListActivity(Activity mActivity){
        mActivity.startActivity(new Intent(mActivity, AttentionListActivity.class));
    }

    public static void goOverallAnalysisActivity(Activity mActivity){
        mActivity.startActivity(new Intent(mActivity, OverallAnalysisActivity.class));
    }

    public static void goIndustryProfitRankingActivity(Activity mActivity, ArrayList<IndustryRankingEntity> data, long pid){
        // Only data and pid; the title form is the overload with title, secondTitle and icon.
        mActivity.startActivity(new Intent(mActivity, IndustryProfitRankingActivity_.class).putExtra("data",data).putExtra("pid",pid));
    }

    public static void goMacroDetailActivity(Activity mActivity){
        mActivity.startActivity(new Intent(mActivity, MacroDetailActivity_.class));
    }

    public static void goIndustrySelfCompareActivity(Activity mActivity, String code, String name, long pid){
        // The short form passes only code, name and pid.
        mActivity.startActivity(new Intent(mActivity, IndustrySelfCompareActivity_.class).putExtra("code",code).putExtra("name",name).putExtra("pid",pid));
    }

    public static void goIndustrySelfCompare4QuarterActivity(Activity mActivity, String code, String name){
        mActivity.startActivity(new Intent(mActivity, IndustrySelfCompare4QuarterActivity_.class).putExtra("code",code).putExtra("name",name));
    }

    public static void goForgotPasswordActivity(Activity mActivity){
        mActivity.startActivity(new Intent(mActivity,ForgotPasswordActivity_.class));
    }

    public static void goRegisterActivity(Activity mActivity){
        mActivity.startActivity(new Intent(mActivity,RegisterActivity_.class));
    }

    public static void goProductNeiCanDetailActivity(Context mContext, String url, long pid, long cid, ShareEntity shareEntity, boolean isShowHistory){
        Intent intent = new Intent(mContext, ProductNeiCanDetailActivity_.class).putExtra("url", url).putExtra("pid", pid).putExtra("cid", cid).putExtra("share", shareEntity).putExtra("isShowHistory",isShowHistory);
        // A non-Activity Context gets NEW_TASK. shareEntity may be null, as the innerNews link
        // passes.
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    public static void goProductNeiCanDetailActivity(Context mContext, String url, long pid, long cid, ShareEntity shareEntity, boolean isShowHistory, boolean isShowShare){
        Intent intent = new Intent(mContext, ProductNeiCanDetailActivity_.class).putExtra("url", url).putExtra("pid", pid).putExtra("cid", cid).putExtra("share", shareEntity).putExtra("isShowHistory",isShowHistory).putExtra("isShowShare",isShowShare);
        // Same as the overload above, plus isShowShare; the router calls this one with both flags
        // true.
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }
    public static void goProductNeiCanHistoryActivity(Activity mActivity,long pid,long cid){
        // pid and cid go as longs.
        mActivity.startActivity(new Intent(mActivity,ProductNeiCanHistoryActivity.class).putExtra("pid",pid).putExtra("cid",cid));
    }
    public static void goProductFlashListActivity(Activity mActivity){
        mActivity.startActivity(new Intent(mActivity,ProductFlashListActivity.class));
    }

    public static void goInvestorsLessonActivity(Activity mActivity, String touSuTel){
        // The tel argument travels under the key "tel".
        mActivity.startActivity(new Intent(mActivity, InvestorsLessonActivity_.class).putExtra("tel",touSuTel));
    }

    public static void goInvestorsLessonListActivity(Activity mActivity, long id, String touSuTel){
        // The id and tel go to the lesson list.
        mActivity.startActivity(new Intent(mActivity, InvestorsLessonListActivity_.class).putExtra("id",id).putExtra("tel",touSuTel));
    }

    public static void goInvestorsLessonVideoActivity(Activity mActivity, long id, String touSuTel){
        // Same id and tel keys as the lesson list, for the video screen.
        mActivity.startActivity(new Intent(mActivity, InvestorsLessonVideoActivity_.class).putExtra("id",id).putExtra("tel",touSuTel));
    }
    public static void goCollectInfoActivity(Activity mActivity, long id, String touSuTel){
        // Same id and tel keys for the collect-info screen.
        mActivity.startActivity(new Intent(mActivity, CollectInfoActivity_.class).putExtra("id",id).putExtra("tel",touSuTel));
    }

    public static void goCollectInfoCompleteActivity(Activity mActivity, String touSuTel){
        // Only tel reaches the completion screen.
        mActivity.startActivity(new Intent(mActivity, CollectInfoCompleteActivity_.class).putExtra("tel",touSuTel));
    }

    public static void goProductStockDetailActivity(Context mContext, String sid, String stockCode, String stockName){
        Intent intent = new Intent(mContext, ProductStockDetailActivity_.class).putExtra("sid",sid).putExtra("stockCode",stockCode).putExtra("stockName",stockName);
        // A non-Activity Context gets NEW_TASK; sid, code and name are all strings.
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }
    public static void goIndustryAnalysisActivity(Context mContext){
        // Opens IndustryDataAnalysisActivity_ with no extras, the same screen the (name, code)
        // overload fills.
        Intent intent = new Intent(mContext, IndustryDataAnalysisActivity_.class);
        mContext.startActivity(intent);
    }

    public static void goRecommendStockActivity(Activity mActivity, long id, boolean isShowOrganStockPool){
        // id plus the isShowOrganStockPool flag.
        mActivity.startActivity(new Intent(mActivity, RecommendStockActivity_.class).putExtra("id",id).putExtra("isShowOrganStockPool",isShowOrganStockPool));
    }

    public static void goMarketUnLockActivity(Activity mActivity, long id){
        // Only the id is passed.
        mActivity.startActivity(new Intent(mActivity, MarketUnLockActivity_.class).putExtra("id",id));
    }

    public static void goIndustryAnalysisActivity(Activity mActivity, long id, boolean isShowLimitUp){
        // Opens IndustryAnalysisActivity_; the id argument travels under "pid".
        mActivity.startActivity(new Intent(mActivity,IndustryAnalysisActivity_.class).putExtra("pid",id).putExtra("isShowLimitUp",isShowLimitUp));
    }
    public static void goIndustryAnalysisActivity(Activity mActivity, String name, String code){
        // Same screen as the Context overload, this time with name and code.
        mActivity.startActivity(new Intent(mActivity,IndustryDataAnalysisActivity_.class).putExtra("name",name).putExtra("code",code));
    }
    public static void goIndustryStockPoolActivity(Activity mActivity, long pid, int type){
        // The protocol router's stockPool link fills pid and type.
        mActivity.startActivity(new Intent(mActivity,IndustryStockPoolActivity_.class).putExtra("pid",pid).putExtra("type",type));
    }
    public static void goPreferredStockActivity(Activity mActivity, long pid){
        // Only pid.
        mActivity.startActivity(new Intent(mActivity,PreferredStockActivity.class).putExtra("pid",pid));
    }
    public static void goHotIndustryDetailActivity(Activity mActivity, long id, int type, String industryCode){
        // Only id, type and industryCode.
        mActivity.startActivity(new Intent(mActivity,HotIndustryDetailActivity_.class).putExtra("id",id).putExtra("type",type).putExtra("industryCode",industryCode));
    }
    public static void goThinkTankStudioActivity(Activity mActivity,long pid, VideoInfo videoInfo){
        // The VideoInfo goes as an extra together with pid.
        mActivity.startActivity(new Intent(mActivity,ThinkTankStudioActivity_.class).putExtra("pid",pid).putExtra("videoInfo",videoInfo));
    }
    public static void goThemeDetailActivity(Activity mActivity,String stockName, String stockCode){
        // Only stockName and stockCode.
        mActivity.startActivity(new Intent(mActivity, ThemeDetailActivity_.class).putExtra("stockName",stockName).putExtra("stockCode",stockCode));
    }

    public static void goSpecialStocksActivity(Activity mActivity){
        mActivity.startActivity(new Intent(mActivity, SpecialStocksActivity.class));
    }
    public static void goVideoInfoActivity(Context context, VideoInfo videoInfo) {
        // A null videoInfo does nothing. Without a ccid the wurl opens in the V2 news screen
        // titled "视频详情", or nothing opens when wurl is empty too. With a ccid, VideoInfoActivity_
        // opens with ccId, title under "text", desc and date.
        if (videoInfo != null) {
            if (TextUtils.isEmpty(videoInfo.getCcid())) {//没有ccid
                if (!TextUtils.isEmpty(videoInfo.getWurl())) {//有wurl
                    goNewsDetailV2(context, "视频详情", videoInfo.getWurl());
                }
            } else {

                Intent intent = new Intent(context, VideoInfoActivity_.class);
                // Same non-Activity rule as goNewsDetailV2: NEW_TASK plus CLEAR_TOP.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                intent.putExtra("ccId", videoInfo.getCcid());
                intent.putExtra("text", videoInfo.getTitle());
                intent.putExtra("desc", videoInfo.getDesc());
                intent.putExtra("date", videoInfo.getDate());
                context.startActivity(intent);
            }
        }
    }

    public static void goHotEventListActivity(Activity mActivity){
        mActivity.startActivity(new Intent(mActivity, HotEventListActivity.class));
    }
    public static void goZBTDWebActivity(Activity mActivity){

        // The team page opens in NewsDetailActivityV2_ with type -20, id -3, the title shown and
        // the right icon hidden.
        goNewsDetailV3(mActivity, -20, "执笔投顾团队", "http://wv.advisor-app.example/product/data/tgTeam", false, true, -3, true);
    }
    public static void goTeachPlatformActivity(Activity mActivity){
        // No extras.
        mActivity.startActivity(new Intent(mActivity,TeachPlatformActivity_.class));
    }

    public static void goLookChinaActivity(Activity mActivity) {
        // Reached from the lookChina link only after the purchase check succeeds.
        mActivity.startActivity(new Intent(mActivity,LookChinaActivity.class));
    }

    public static void goWeekGoldStockActivity(Activity mActivity) {
        mActivity.startActivity(new Intent(mActivity,WeekGoldStockActivity.class));
    }

    public static void goSampleStockActivity(Activity mActivity) {
        mActivity.startActivity(new Intent(mActivity,SampleStockActivity.class));
    }

    public static void goGoldTeacherListActivity(Activity mActivity){
        mActivity.startActivity(new Intent(mActivity,GoldTeacherListActivity.class));
    }

    public static void goVideoSeenHistoryActivity(Activity mActivity){
        mActivity.startActivity(new Intent(mActivity, VideoSeenHistoryActivity_.class));
    }

    public static void goRecommendTopicListActivity(Activity mActivity){
        mActivity.startActivity(new Intent(mActivity, RecommendTopicListActivity.class));
    }

    public static void goOpenAccountListActivity(Activity mActivity){
        // Target of the openAccount link.
        mActivity.startActivity(new Intent(mActivity, OpenAccountListActivity.class));
    }

    public static void goCourseTabListActivity(Activity mActivity, ArrayList<TPEntity.TPItemEntity> dataList, int position){
        // The tab data goes under "dataList" together with the starting position.
        mActivity.startActivity(new Intent(mActivity, CourseTabListActivity_.class).putExtra("dataList",dataList).putExtra("position",position));
    }

    public static void goCourseListActivity(Activity mActivity, String type, String id){
        // Short form without avatar, name and intro.
        mActivity.startActivity(new Intent(mActivity, CourseListActivity_.class).putExtra("type",type).putExtra("id",id));
    }

    public static void goCourseListActivity(Activity mActivity, String type, String id, String avatar_url, String name, String intro){
        // Adds avatar_url, name and intro for the header.
        mActivity.startActivity(new Intent(mActivity, CourseListActivity_.class).putExtra("type",type).putExtra("id",id).putExtra("avatar_url",avatar_url).putExtra("name",name).putExtra("intro",intro));
    }

    public static void goPayActivity(Activity mActivity){
        // No order extra here, unlike startPay.
        mActivity.startActivity(new Intent(mActivity, PayActivity_.class));
    }

    public static void goTeachPaySuccessActivity(Activity mActivity){
        mActivity.startActivity(new Intent(mActivity, TeachPaySuccessActivity_.class));
    }

    public static void goTopicChannelActivity(Activity mActivity, ArrayList<TPEntity.TPItemEntity> dataList, int position){
        // Same dataList and position keys as the course tab screen.
        mActivity.startActivity(new Intent(mActivity, TopicChannelActivity_.class).putExtra("dataList",dataList).putExtra("position",position));
    }

    public static void goLiveCourseActivity(Activity mActivity){
        mActivity.startActivity(new Intent(mActivity, LiveCourseActivity_.class));
    }

    /**
     * The loading dialog is shown first. The course status is then requested, bound to the
     * Activity lifecycle, which needs an RxFragmentActivity caller. liveTime and endTime are used
     * only to format the not-started dialog.
     */
    public static void goWatchVideoActivity(Activity mActivity, String courseId, long liveTime, long endTime){
        mActivity.runOnUiThread(()->{UiShowUtil.showDialog(mActivity,true);});
        // handleWebDataLevelOne unwraps the response before it reaches onSuccess; the industry
        // link uses the LevelTwo variant instead.
        Observable<VideoStatusEntity> statusObservable=WebServiceManager.getInstance().getApiGetService()
                .getVideoStatus(courseId)
                .compose(((RxFragmentActivity)mActivity).bindToLifecycle())
                .compose(RxFlatMapFunction.handleWebDataLevelOne());
        statusObservable.subscribe(new WebObserver<VideoStatusEntity>(mActivity) {
            @Override
            public void onSuccess(VideoStatusEntity entity) {
                // The dialog is closed at the start of onSuccess, before any branch runs.
                mActivity.runOnUiThread(()->{UiShowUtil.cancelDialog();});
                // For free courses the status text is compared with the TYPE_LIVING and
                // TYPE_PLAY_BACK names. Live opens the player with type 1, playback with type 2,
                // and any other text is treated as not started yet.
                if (entity.isFree()){//免费课程，直接观看
                    if (VideoPlayType.TYPE_LIVING.toString().equals(entity.isStatusText())){//直播
                        goWatchVideo(mActivity,entity.getVid(),entity.getPass(),entity.getWatchId(),1);
                    }else if (VideoPlayType.TYPE_PLAY_BACK.toString().equals(entity.isStatusText())){//回播
                        goWatchVideo(mActivity,entity.getVid(),entity.getPass(),entity.getWatchId(),2);
                    }else {//开播前
                        // Example: with endTime 0, s is liveTime in "y-M-d" form. Otherwise s is
                        // the start as "M月d日 HH:mm" followed by "-" and the end as "HH:mm". The
                        // dialog shows the fixed title and label texts with s.
                        String liveStartTime = DateUtils.getDateStr(liveTime, "M月d日 HH:mm");
                        String liveEndTime = DateUtils.getDateStr(endTime, "HH:mm");
                        String noliveTime = DateUtils.getDateStr(liveTime,"y-M-d");
                        SpannableString ss = new SpannableString("当前直播尚未开始"+liveStartTime+"-"+liveEndTime);
                        ss.setSpan(new ForegroundColorSpan(0xFFFF3B30), liveStartTime.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        String s;
                        if (endTime==0){
                            s=noliveTime;
                        }else {
                            s=liveStartTime+"-"+liveEndTime;
                        }
                        AlertUtil.showLiveDialog(mActivity,"当前直播尚未开始","正式直播时间为",s);
                    }
                }else {
                    // Paid courses need a logged-in user with watch permission; they then follow
                    // the same three-way status choice as free ones.
                    if (UserUtils.isLogin()) {//登录
                        if (entity.isWatchable()){//有可观看的权限
                            if (VideoPlayType.TYPE_LIVING.toString().equals(entity.isStatusText())){//直播
                                goWatchVideo(mActivity,entity.getVid(),entity.getPass(),entity.getWatchId(),1);
                            }else if (VideoPlayType.TYPE_PLAY_BACK.toString().equals(entity.isStatusText())){//回播
                                goWatchVideo(mActivity,entity.getVid(),entity.getPass(),entity.getWatchId(),2);
                            }else {//开播前
                                String liveStartTime = DateUtils.getDateStr(liveTime, "M月d日 HH:mm");
                                String liveEndTime = DateUtils.getDateStr(endTime, "HH:mm");
                                String noliveTime = DateUtils.getDateStr(liveTime,"y-M-d");
                                SpannableString ss = new SpannableString("当前直播尚未开始"+liveStartTime+"-"+liveEndTime);
                                ss.setSpan(new ForegroundColorSpan(0xFFFF3B30), liveStartTime.length(), ss.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                String s;
                                if (endTime==0){
                                    s=noliveTime;
                                }else {
                                    s=liveStartTime+"-"+liveEndTime;
                                }
                                AlertUtil.showLiveDialog(mActivity,"当前直播尚未开始","正式直播时间为",s);
                            }
                        }else {//没有观看的权限
                            // Without permission the entity's url opens in the web screen with an
                            // empty title.
                            goWebActivity(mActivity,entity.getUrl(),"");
                        }
                    }else {//未登录
                        // Guests get the same url page as users without permission, whatever the
                        // status.
                        goWebActivity(mActivity,entity.getUrl(),"");
                    }
                }
            }
        });

    }
    private static void goWatchVideo(Activity mActivity, String userName, String pwd, String watchId, int type) {
        // Logs in to PelvadorSDK using the entity's vid as user name and pass as password, and
        // launches only on success.
        PelvadorSDK.login(userName, pwd, new UserInfoDataSource.UserInfoCallback() {

            @Override
            public void onSuccess(UserInfo userInfo) {
                // A fresh Param comes from the application each time, and only watchId is
                // overwritten; type 1 or 2 tells the player live or playback.
                Param param = MainApplication.getInstance().createVideoParam();
                param.watchId = watchId;
                Intent intent = new Intent(mActivity, WatchActivity.class);
                intent.putExtra("param", param);
                intent.putExtra("type",type);
                mActivity.startActivity(intent);
            }

            @Override
            public void onError(int errorCode, String reason) {
                // On failure only a toast of code and reason appears. Example: code 3 with reason
                // "x" shows "3,x".
                ToastUtil.showToastShort(errorCode + "," + reason);
            }
        });
    }
    public static void goTopicDetailActivity(Activity mActivity,String id){
        // The id is a string.
        mActivity.startActivity(new Intent(mActivity, TopicDetailActivity_.class).putExtra("id",id));
    }
    public static void goMyOrderActivity(Activity mActivity){
        mActivity.startActivity(new Intent(mActivity, MyOrderActivity.class));
    }

    public static void goOrderDetailActivity(Activity mActivity,String code){
        // The order code goes under "code".
        mActivity.startActivity(new Intent(mActivity, OrderDetailActivity_.class).putExtra("code",code));
    }
    public static void goInvestorsLessonMoreActivity(Activity mActivity,String title,String catalog){
        // The title goes under "text", next to catalog.
        mActivity.startActivity(new Intent(mActivity, InvestorsLessonMoreActivity.class).putExtra("text",title).putExtra("catalog",catalog));
    }
    public static void goZXGDetailActivityByRecommend(Activity activity, int type, String code, String
        stockName,int pos){
        // Same as goZXGDetailActivity, plus a "pos" extra.
        activity.startActivity(new Intent(activity, ZXGDetailActivity_.class).putExtra("type", type).putExtra("code", code).putExtra("stockName", stockName).putExtra("pos",pos));
    }

    public static void goIndustryProfitRankingActivity(Activity mActivity, String title, String secondTitle, int secondTitleIcon, ArrayList<IndustryRankingEntity> data, long pid){
        // Extended form: title, secondTitle and icon id join data and pid.
        mActivity.startActivity(new Intent(mActivity, IndustryProfitRankingActivity_.class).putExtra("title",title).putExtra("secondTitle",secondTitle).putExtra("secondTitleIcon",secondTitleIcon).putExtra("data",data).putExtra("pid",pid));
    }

    public static void goMacroDetailActivity(Activity mActivity, String title, String secondTitle, int secondTitleIcon){
        // Title form of goMacroDetailActivity; the plain overload passes no extras.
        mActivity.startActivity(new Intent(mActivity, MacroDetailActivity_.class).putExtra("title",title).putExtra("secondTitle",secondTitle).putExtra("secondTitleIcon",secondTitleIcon));
    }

    public static void goIndustrySelfCompareActivity(Activity mActivity, String title, String secondTitle, int secondTitleIcon, String code, String name, long pid){
        // Title form; code, name and pid as in the short overload.
        mActivity.startActivity(new Intent(mActivity, IndustrySelfCompareActivity_.class).putExtra("title",title).putExtra("secondTitle",secondTitle).putExtra("secondTitleIcon",secondTitleIcon).putExtra("code",code).putExtra("name",name).putExtra("pid",pid));
    }

    public static void goVideoListActivity(Activity mActivity, long pid){
        // Only pid.
        mActivity.startActivity(new Intent(mActivity, VideoListActivity.class).putExtra("pid",pid));
    }

    // ---- the older community, portfolio, Q&A and wallet screens ----


    /**
     * Banner, topic and message options carry the same JSON as goActionActivity reads.
     */



    public static void startMessageDetail(Activity activity, String title, long id) {
        // Title and id go to the message list.
        activity.startActivity(new Intent(activity, MessageListActivity_.class).putExtra("title", title).putExtra("id", id));
    }

    /**
     * An adviser's page: profile, portfolios, opinions and answers.
     */
    public static void goToTouguPage(Activity activity, long uid) {
        // The uid is sent as a long.
        activity.startActivity(new Intent(activity, UserPagesActivity_.class).putExtra("uid", uid));
    }

    public static void startUserInfo(Activity activity, Long uid) {
        // The Long is unboxed, so uid must not be null, or a NullPointerException is thrown before
        // any screen starts.
        activity.startActivity(new Intent(activity, UserPageInfoActivity_.class).putExtra("uid", uid.longValue()));
    }

    /**
     * Asks the given adviser a question (0: any adviser).
     */
    public static void startFindUser(Activity activity, Long uid) {
        // Same unboxing rule: a null uid throws NullPointerException.
        activity.startActivity(new Intent(activity, AskTouguActivity_.class).putExtra("uid", uid.longValue()));
    }


    public static void startMyPortfolio(Activity activity) {
        activity.startActivity(new Intent(activity, MyZuheActivity_.class));
    }

    public static void startMyOptional(Activity activity) {
        activity.startActivity(new Intent(activity, OptionalStockActivity_.class));
    }

    public static void startMyQa(Activity activity) {
        activity.startActivity(new Intent(activity, MyWendaActivity_.class));
    }

    public static void goWendaManage(Activity activity) {
        activity.startActivity(new Intent(activity, WenDaSetUpActivity_.class));
    }

    public static void startQuestionDetail(Activity activity, long qid) {
        // Only qid.
        activity.startActivity(new Intent(activity, QADetailActivity_.class).putExtra("qid", qid));
    }


    public static void startAnswerQuestion(Activity activity, long qid, int type, int requestCode) {
        // qid and type, with the caller's requestCode for the result.
        activity.startActivityForResult(new Intent(activity, AnswerActivity_.class).putExtra("qid", qid).putExtra("type", type), requestCode);
    }

    /**
     * The placed order goes to the payment page, which, like every payment here, ends unpaid.
     */
    public static void startPay(Activity activity, String order, int requestCode) {
        // The order string goes under "order", and the result comes back under the caller's
        // requestCode.
        activity.startActivityForResult(new Intent(activity, PayActivity_.class).putExtra("order", order), requestCode);
    }


    public static void openNewsDetail(Activity activity, long id) {
        // Opens NewsDetailActivity_, not the V2 or V3 screens, with a long id.
        activity.startActivity(new Intent(activity, NewsDetailActivity_.class).putExtra("id", id));
    }

    /**
     * The activity's own page is its link.
     */
    public static void goHuodongDetail(Activity activity, String huodong) {
        // huodong must be the text of a JSON object. Its linkUrl and title go to the web screen as
        // url and title, and missing keys arrive as null.
        JSONObject json = JSONObject.parseObject(huodong);
        goWebActivity(activity, json.getString("linkUrl"), json.getString("title"));
    }

    /**
     * The opinion editor is not in the tree; its paid-content page is the part that remains.
     */
    public static void openGuandianEditor(Activity activity) {
        // No extras; goRecommend opens the same screen with id and type for a result.
        activity.startActivity(new Intent(activity, PayContentActivity_.class));
    }

    /**
     * Recommending an item is writing an opinion on it, in the same editor.
     */
    public static void goRecommend(Activity activity, long id, int type, int requestCode) {
        // Same screen as openGuandianEditor, with id and type, started for a result with the
        // caller's code.
        activity.startActivityForResult(new Intent(activity, PayContentActivity_.class).putExtra("id", id).putExtra("type", type), requestCode);
    }

    /**
     * Searching opens the app's one search screen, which finds stocks.
     */
    public static void openSearch(Activity activity, int scope) {
        // Starts the stock search with no extras, unlike toAddStock, which passes pid and type.
        activity.startActivity(new Intent(activity, SearchGuPiaoActivityV2_.class));
    }

    public static void toAddStock(Activity activity, long pid, int type, int requestCode) {
        // pid and type go to the stock search, and the result uses the caller's requestCode;
        // goCreateZuhe passes pid 0 and type 1.
        activity.startActivityForResult(new Intent(activity, SearchGuPiaoActivityV2_.class).putExtra("pid", pid).putExtra("type", type), requestCode);
    }

    public static void goAccountSettings(Activity activity, int requestCode) {
        // Unlike goSetUp, no loginUser extra is sent, and the screen is started for a result.
        activity.startActivityForResult(new Intent(activity, SetUpActivity_.class), requestCode);
    }

    /**
     * A portfolio opens on its net-value history, the one portfolio page in the tree.
     */
    public static void goPortfolioDetail(Activity activity, Long id) {
        // The Long is unboxed, so a null id throws NullPointerException.
        activity.startActivity(new Intent(activity, HistoryNetValueActivity_.class).putExtra("id", id.longValue()));
    }





    /**
     * Building a portfolio starts from picking stocks, on the stock search that adds to the
     * watchlist.
     */
    public static void goCreateZuhe(Activity activity, int requestCode) {
        // Always pid 0 and type 1, with the caller's requestCode.
        toAddStock(activity, 0, 1, requestCode);
    }


    public static void openZuheFilter(Activity activity) {
        // No extras; applyCombinationFilter opens the result screen with a type.
        activity.startActivity(new Intent(activity, CombinationFilterActivity_.class));
    }

    public static void applyCombinationFilter(Activity activity, int type) {
        // The filter type goes under "type".
        activity.startActivity(new Intent(activity, ZuheFilterResultActivity_.class).putExtra("type", type));
    }
}
