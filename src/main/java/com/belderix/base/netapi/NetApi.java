/*
 * Wraps the app's server calls in one synchronous method each. Every method asks UrlManager for an
 * endpoint URL and has the shared HttpApi build a POST request that carries the caller's varargs
 * unchanged. It then runs that request through one of five HttpApi execution methods and returns
 * the result: a typed object or list parsed by TitleObjectParser, a String, or a JSONObject. The
 * two fields are created once in the constructor and reused by every call, so all requests from
 * one NetApi go through the same HttpApiWithSession. Nothing is caught here, so the four checked
 * exceptions each method declares reach the caller. The only branching is in getAttentionList,
 * which picks its endpoint from the second argument.
 */
package com.belderix.base.netapi;

import android.content.Context;

import com.belderix.base.exception.CommonNetworkDisableException;
import com.belderix.base.exception.CommonOtherException;
import com.belderix.base.netapi.network.HttpApi;
import com.belderix.base.netapi.network.HttpApiWithSession;
import com.belderix.base.netapi.parser.TitleObjectParser;
import com.belderix.module.AddStockEntity;
import com.belderix.module.AnalysisArticleEntity;
import com.belderix.module.CustomServiceEntity;
import com.belderix.module.FinanceAnalysisEntity;
import com.belderix.module.FinanceCalendarEntity;
import com.belderix.module.FinanceEntity;
import com.belderix.module.HolderEntity;
import com.belderix.module.HomeIconEntity;
import com.belderix.module.IndustryEntity;
import com.belderix.module.IndustryTenYearsGrowthEntity;
import com.belderix.module.InvestFocusEntity;
import com.belderix.module.InvestHotEntity;
import com.belderix.module.InvestorsLessonMoreEntity;
import com.belderix.module.KDJEntity;
import com.belderix.module.LimitUpItemEntity;
import com.belderix.module.LimitUpStockListEntity;
import com.belderix.module.MACDEntity;
import com.belderix.module.MacroDetailEntity;
import com.belderix.module.MarketHeatEntity;
import com.belderix.module.MyJsonArray;
import com.belderix.module.MyJsonObject;
import com.belderix.module.NewsEntity;
import com.belderix.module.OverallListEntity;
import com.belderix.module.PlaneItemEntity;
import com.belderix.module.PreferredStockEntity;
import com.belderix.module.ProductEventShowEntity;
import com.belderix.module.ProductNoticeEntity;
import com.belderix.module.QuickMsgEntity;
import com.belderix.module.RiskTipEntity;
import com.belderix.module.ServiceEntity;
import com.belderix.module.ShareEntity;
import com.belderix.module.SimpleCaseEntity;
import com.belderix.module.StockBaseEntity;
import com.belderix.module.StockPoolAgencyEntity;
import com.belderix.module.StockPoolBasicEntity;
import com.belderix.module.StockPoolDetailEntity;
import com.belderix.module.StockPoolFinEntity;
import com.belderix.module.StockPoolTrendEntity;
import com.belderix.module.StockPoolUpHoldEntity;
import com.belderix.module.TotalMarketValueEntity;
import com.belderix.module.ZXGDetailInfo;
import com.belderix.module.subscription.TouGuEntity;
import com.belderix.module.v3.ArticleEntity;
import com.belderix.module.v3.ArticleListEntity;
import com.belderix.module.v3.DayData;
import com.belderix.module.v3.HomeOpinionEntity;
import com.belderix.module.v3.JFEvaEntity;
import com.belderix.module.v3.JsonParserObject;
import com.belderix.module.v3.LiveV3Entites;
import com.belderix.module.v3.MinData;
import com.belderix.module.v3.ProductInfo;
import com.belderix.module.v3.QuarterGoldStockListEntity;
import com.belderix.module.v3.SampleStockInfo;
import com.belderix.module.v3.StockListEntity;
import com.belderix.module.v3.WeekGoldStockListEntity;
import com.belderix.module.v3.YanjiuyuanIconInfo;
import com.belderix.module.v3.product.ProductAIStockModule;
import com.belderix.module.v3.product.ProductDataIndustryModule;
import com.belderix.module.v3.product.ProductDataStockModule;
import com.belderix.module.v4.DeepInterpretationEntityBean;
import com.belderix.module.v4.LookChinaLineEntity;
import com.belderix.module.v425.FinancialEntity;
import com.belderix.module.v425.Industry1Entity;
import com.belderix.module.v425.IndustryFinancialEntity;
import com.belderix.module.v425.UserEntity;
import com.belderix.module.AdvAiEntity;
import com.belderix.module.ChanceEntity;
import com.belderix.module.IndustryRankingEntity;
import com.belderix.module.ProductChartEntity;
import com.belderix.module.ProductEventEntity;
import com.belderix.module.v3.product.ProductAIModule;
import com.belderix.module.v3.product.ProductDataDriverModule;

import java.io.IOException;
import java.util.List;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no per-request state beyond its two collaborators, so calls can be made in any order and
 * none depends on another having run first. No method here synchronizes, so whether one instance
 * may serve several threads at once is left to HttpApiWithSession and UrlManager.
 */
public class NetApi {
    /**
     * Supplies every endpoint URL used below. It is assigned only in the constructor, from the
     * Context given there, so all URLs for one instance come from this single UrlManager.
     */
    private UrlManager urlManager;
    /**
     * Declared as HttpApi but always holds the HttpApiWithSession made in the constructor. Every
     * method builds and executes its request through this one object, so anything it keeps between
     * calls is shared by all of them.
     */
    private HttpApi mHttpApi;

    /**
     * The Context goes straight into UrlManager and is not stored here. A second NetApi gets its
     * own HttpApiWithSession and UrlManager, which share nothing with the first as far as this
     * class is concerned.
     */
    public NetApi(Context mContext) {
        mHttpApi = new HttpApiWithSession();
        urlManager = new UrlManager(mContext);
    }

    /**
     * Shows the flow almost every method follows: a UrlManager getter picks the URL,
     * createHttpPost packs the varargs unchanged into a POST, and doHttpRequestObject hands the
     * response to the parser and returns its result as-is. The varargs are not checked here, so
     * even a call with no arguments still sends a request.
     */
    public ZXGDetailInfo getZXGDataDetail(Object... keyAndParamsWithoutToke)
            throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException {
        Request request = mHttpApi.createHttpPost(urlManager.getZXGDataDetail(), keyAndParamsWithoutToke);
        // Uses the two-argument parser constructor, passing a string before the class.
        // getZXGNewsList below uses the one-argument form, so the two ZXG calls are parsed under
        // different parser settings.
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>("",ZXGDetailInfo.class));
    }

    /**
     * Follows the same build-and-execute path as getZXGDataDetail but builds its parser from the
     * class alone. It yields a NewsEntity straight from doHttpRequestObject.
     */
    public NewsEntity getZXGNewsList(Object... keyAndParamsWithoutToke)
            throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException {
        Request request = mHttpApi.createHttpPost(urlManager.getZXGNewsList(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(NewsEntity.class));
    }

    /**
     * getSubscriptionGuideData and getSubscriptionV3 differ only in the UrlManager getter. Both
     * parse into TouGuEntity with an identical two-argument parser, so callers get the same type
     * from either endpoint.
     */
    public TouGuEntity getSubscriptionGuideData(Object... keyAndParamsWithoutToke)
            throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException {
        Request request = mHttpApi.createHttpPost(urlManager.getSubscriptionGuideData(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>("",TouGuEntity.class));
    }

    public TouGuEntity getSubscriptionV3(Object... keyAndParamsWithoutToke)
            throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException {
        Request request = mHttpApi.createHttpPost(urlManager.getSubscriptionV3(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>("",TouGuEntity.class));
    }

    /**
     * Returns the String from doHttpRequestWrapString with no parsing here, so reading its content
     * is the caller's job. getRetroactiveV3, goToPay, goToOtherPay, syncStock, removeStock and
     * checkStock all use this same string path.
     */
    public String getRetroactiveV3(Object... keyAndParamsWithoutToke)
            throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException {
        Request request = mHttpApi.createHttpPost(urlManager.getRetroactiveV3(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestWrapString(request);
    }

    /**
     * goToPay and goToOtherPay share the string path and differ only in their URL. Nothing is
     * added to the request here, so every field the endpoint needs must already be in the varargs
     * the caller passes.
     */
    public String goToPay(Object... keyAndParamsWithoutToke)
            throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException {
        Request request = mHttpApi.createHttpPost(urlManager.goToPay(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestWrapString(request);
    }

    public String goToOtherPay(Object... keyAndParamsWithoutToke)
            throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException {
        Request request = mHttpApi.createHttpPost(urlManager.goToOtherPay(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestWrapString(request);
    }

    /**
     * Parses into ShareEntity with the one-argument parser constructor; nothing else in the
     * request or result is changed on the way through.
     */
    public ShareEntity getShareContent(Object... keyAndParamsWithoutToke)
            throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException {
        Request request = mHttpApi.createHttpPost(urlManager.getShareContent(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(ShareEntity.class));
    }

    /**
     * Calls doHttpRequestObjectString with an empty key string and returns its String directly.
     * getHomeOverallInfo and getBindCode use the same method with named keys, so this call differs
     * from them only in the key and the URL.
     */
    public String getMainPictures(Object... keyAndParamsWithoutToke)
            throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException {
        Request request = mHttpApi.createHttpPost(urlManager.getMainPictures(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObjectString(request, "");
    }

    /**
     * Maps the JF opinion endpoint to HomeOpinionEntity through the usual single-argument parser.
     */
    public HomeOpinionEntity getMainJfOpinionList(Object... keyAndParamsWithoutToke)
            throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException {
        Request request = mHttpApi.createHttpPost(urlManager.getMainJfOpinionList(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(HomeOpinionEntity.class));
    }

    /**
     * Serves three endpoints from one method. The second vararg selects the URL, and the whole
     * array, including that selector, is then forwarded unchanged as the request parameters. The
     * caller must therefore supply at least two arguments.
     */
    public LiveV3Entites getAttentionList(Object... keyAndParamsWithoutToke) throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException {
        // Starts as null and is set by at most one branch. The same element is converted with
        // toString once per test, up to three times.
        Request request = null;
        // The comparison is by toString, so an Integer 1 and a String "1" both select
        // getAttentionList, while "01" or " 1" match none. For example, arguments (key, 2) give
        // "2", fail this test and take the getBoughtList branch. An array shorter than two
        // elements throws ArrayIndexOutOfBoundsException here, and a null at index 1 throws
        // NullPointerException, before any request is built.
        if ("1".equals(keyAndParamsWithoutToke[1].toString())) {
            request = mHttpApi.createHttpPost(urlManager.getAttentionList(), keyAndParamsWithoutToke);
        } else if ("2".equals(keyAndParamsWithoutToke[1].toString())) {
            request = mHttpApi.createHttpPost(urlManager.getBoughtList(), keyAndParamsWithoutToke);
        } else if ("0".equals(keyAndParamsWithoutToke[1].toString())) {
            request = mHttpApi.createHttpPost(urlManager.getLiveList(), keyAndParamsWithoutToke);
        }
        // All three branches end in this one parser, so the attention, bought and live endpoints
        // are all read into LiveV3Entites.
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(LiveV3Entites.class));
    }

    /**
     * Returns a List through doHttpRequestList. The parser is built as a raw type, so the compiler
     * does not tie the list's element type to ProductInfo.class, and the class literal must match
     * the declared element type by hand. Here ProductInfo is the imported v3 type, not
     * com.belderix.module.ProductInfo, which getProductInfo returns.
     */
    public List<ProductInfo> getProductList(Object... keyAndParamsWithoutToke) throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException {
        Request request = mHttpApi.createHttpPost(urlManager.getProductList(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestList(request, new TitleObjectParser(ProductInfo.class));
    }

    /**
     * Parses into the v425 UserEntity. The declared return type, not the method name, is what
     * tells callers the shape of the result.
     */
    public UserEntity getIndustryLeading(Object... keyAndParamsWithoutToke) throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException {
        Request request = mHttpApi.createHttpPost(urlManager.getIndustryLeading(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(UserEntity.class));
    }

    /**
     * Preferred stocks come back as a single PreferredStockEntity object, not a list, through the
     * single-argument parser.
     */
    public PreferredStockEntity getPreferredStock(Object... keyAndParamsWithoutToke)
            throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException {
        Request request = mHttpApi.createHttpPost(urlManager.getPreferredStock(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(PreferredStockEntity.class));
    }

    /**
     * Quick messages are parsed into one QuickMsgEntity, with no extra handling around the
     * request.
     */
    public QuickMsgEntity getQuickMsg(Object... keyAndParamsWithoutToke)
            throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException {
        Request request = mHttpApi.createHttpPost(urlManager.getQuickMsg(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(QuickMsgEntity.class));
    }

    /**
     * Another raw-typed list parser. YanjiuyuanIconInfo.class must stay in step with the
     * List<YanjiuyuanIconInfo> return type, because the compiler does not check the pair.
     */
    public List<YanjiuyuanIconInfo> getYanJiuYuanList(Object... keyAndParamsWithoutToke) throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException {
        Request request = mHttpApi.createHttpPost(urlManager.getYanJiuYuanList(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestList(request, new TitleObjectParser(YanjiuyuanIconInfo.class));
    }

    /**
     * Returns one SampleStockInfo object rather than a list, even though the URL getter is named
     * for a list.
     */
    public SampleStockInfo getSampleStockList(Object... keyAndParamsWithoutToke) throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException {
        Request request = mHttpApi.createHttpPost(urlManager.getSampleStockList(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(SampleStockInfo.class));
    }

    /**
     * The weekly and quarterly gold-stock calls each have their own entity type,
     * WeekGoldStockListEntity and QuarterGoldStockListEntity. Their results are not
     * interchangeable, even though the two methods are otherwise identical.
     */
    public WeekGoldStockListEntity getWeekGoldStockList(Object... keyAndParamsWithoutToke) throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException {
        Request request = mHttpApi.createHttpPost(urlManager.getWeekGoldStockList(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(WeekGoldStockListEntity.class));
    }

    /**
     * Maps the investors-lesson endpoint to InvestorsLessonMoreEntity with no added parameters.
     */
    public InvestorsLessonMoreEntity getInvestorsLessonMore(Object... keyAndParamsWithoutToke)
            throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException {
        Request request = mHttpApi.createHttpPost(urlManager.getInvestorsLessonMore(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(InvestorsLessonMoreEntity.class));
    }

    public QuarterGoldStockListEntity getQuarterGoldStockList(Object... keyAndParamsWithoutToke) throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException {
        Request request = mHttpApi.createHttpPost(urlManager.getQuarterGoldStockList(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(QuarterGoldStockListEntity.class));
    }

    /**
     * Deep interpretation data is parsed into the v4 DeepInterpretationEntityBean, one object per
     * call.
     */
    public DeepInterpretationEntityBean getDeepInterpretationInfo(Object... keyAndParamsWithoutToke) throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException {
        Request request = mHttpApi.createHttpPost(urlManager.getDeepInterpretationInfo(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(DeepInterpretationEntityBean.class));
    }

    /**
     * getInstitutesList, getReferenceList and getOruFmList differ only in URL and all return
     * ArticleListEntity, so one piece of caller code can handle the result of any of them.
     */
    public ArticleListEntity getInstitutesList(Object... keyAndParamsWithoutToke) throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException {
        Request request = mHttpApi.createHttpPost(urlManager.getInstitutesList(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(ArticleListEntity.class));
    }

    public ArticleListEntity getReferenceList(Object... keyAndParamsWithoutToke) throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException {
        Request request = mHttpApi.createHttpPost(urlManager.getReferenceList(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(ArticleListEntity.class));
    }

    public ArticleListEntity getOruFmList(Object... keyAndParamsWithoutToke) throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException {
        Request request = mHttpApi.createHttpPost(urlManager.getOruFmList(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(ArticleListEntity.class));
    }

    /**
     * type is not sent as a parameter. It only goes to urlManager.getArticle to choose the URL,
     * while the varargs form the request. A server that also needs the type must receive it
     * through the varargs.
     */
    public ArticleEntity getArticle(int type, Object... keyAndParamsWithoutToke) throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException {
        Request request = mHttpApi.createHttpPost(urlManager.getArticle(type), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(ArticleEntity.class));
    }

    /**
     * getCustomServiceOld and getCustomServiceNew hit different URLs but both return
     * CustomServiceEntity, so callers switching between them keep the same result handling.
     */
    public CustomServiceEntity getCustomServiceOld(Object... keyAndParamsWithoutToke) throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException {
        Request request = mHttpApi.createHttpPost(urlManager.getCustomServiceOld(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(CustomServiceEntity.class));
    }

    public CustomServiceEntity getCustomServiceNew(Object... keyAndParamsWithoutToke) throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException {
        Request request = mHttpApi.createHttpPost(urlManager.getCustomServiceNew(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(CustomServiceEntity.class));
    }

    /**
     * Parses into the nested PubMessagesBean instead of CustomServiceEntity, so the response to a
     * post is read as a single message bean, not the type the two get calls above return.
     */
    public CustomServiceEntity.PubMessagesBean postCustomService(Object... keyAndParamsWithoutToke) throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException {
        Request request = mHttpApi.createHttpPost(urlManager.postCustomService(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(CustomServiceEntity.PubMessagesBean.class));
    }

    /**
     * The only method returning an org.json JSONObject, through doHttpRequestWrapJson. Callers
     * read fields themselves, and their own org.json lookups can throw JSONException in addition
     * to the one declared here.
     */
    public JSONObject getCheckSigned(Object... keyAndParamsWithoutToke) throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException {
        Request request = mHttpApi.createHttpPost(urlManager.getCheckSigned(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestWrapJson(request);
    }

    /**
     * getIndustyStockList, getPlateStockList and getStockRankingList differ only in URL and all
     * parse into StockListEntity.
     */
    public StockListEntity getIndustyStockList(Object... keyAndParamsWithoutToke) throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException {
        Request request = mHttpApi.createHttpPost(urlManager.getIndustyStockList(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(StockListEntity.class));
    }

    public StockListEntity getPlateStockList(Object... keyAndParamsWithoutToke) throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException {
        Request request = mHttpApi.createHttpPost(urlManager.getPlateStockList(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(StockListEntity.class));
    }

    public StockListEntity getStockRankingList(Object... keyAndParamsWithoutToke) throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException {
        Request request = mHttpApi.createHttpPost(urlManager.getStockRankingList(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(StockListEntity.class));
    }

    /**
     * Basic stock information arrives as one StockBaseEntity built by the single-argument parser.
     */
    public StockBaseEntity getStockBaseInfo(Object... keyAndParamsWithoutToke) throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException {
        Request request = mHttpApi.createHttpPost(urlManager.getStockBaseInfo(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(StockBaseEntity.class));
    }

    /**
     * Returns the v3 JsonParserObject rather than a stock-specific entity, so any field extraction
     * beyond what that type does happens in the caller.
     */
    public JsonParserObject getStockList(Object... keyAndParamsWithoutToke) throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException {
        Request request = mHttpApi.createHttpPost(urlManager.getStockList(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(JsonParserObject.class));
    }

    /**
     * getMLine and getFiveMLine both parse into MinData and differ only in URL. getKLine below
     * returns DayData instead.
     */
    public MinData getMLine(Object... keyAndParamsWithoutToke) throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException {
        Request request = mHttpApi.createHttpPost(urlManager.getMLine(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(MinData.class));
    }

    public MinData getFiveMLine(Object... keyAndParamsWithoutToke) throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException {
        Request request = mHttpApi.createHttpPost(urlManager.getFiveMLine(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(MinData.class));
    }

    public DayData getKLine(Object... keyAndParamsWithoutToke) throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException {
        Request request = mHttpApi.createHttpPost(urlManager.getKLine(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(DayData.class));
    }

    /**
     * addStock returns a parsed AddStockEntity, while syncStock, removeStock and checkStock return
     * raw strings. Only the add result arrives typed; the other three are read by the caller.
     */
    public AddStockEntity addStock(Object... keyAndParamsWithoutToke) throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException {
        Request request = mHttpApi.createHttpPost(urlManager.addStock(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(AddStockEntity.class));
    }

    public String syncStock(Object... keyAndParamsWithoutToke) throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException {
        Request request = mHttpApi.createHttpPost(urlManager.syncStock(), keyAndParamsWithoutToke);
        // The result is returned as soon as doHttpRequestWrapString completes; the blank line that
        // follows has no effect.
        return mHttpApi.doHttpRequestWrapString(request);

    }
    public String removeStock(Object... keyAndParamsWithoutToke) throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException {
        Request request = mHttpApi.createHttpPost(urlManager.removeStock(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestWrapString(request);
    }

    public String checkStock(Object... keyAndParamsWithoutToke) throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.checkStock(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestWrapString(request);
    }

    /**
     * JF evaluation data is parsed into JFEvaEntity through the usual single-argument parser.
     */
    public JFEvaEntity getJFEva(Object... keyAndParamsWithoutToke) throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException {
        Request request = mHttpApi.createHttpPost(urlManager.getJFEva(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(JFEvaEntity.class));
    }

    /**
     * getFinanceCalendar and getFinanceCalendarHistory both return FinanceCalendarEntity, so
     * current and past calendar data share one result type.
     */
    public FinanceCalendarEntity getFinanceCalendar(Object... keyAndParamsWithoutToke)throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.getFinanceCalendar(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(FinanceCalendarEntity.class));
    }

    public FinanceCalendarEntity getFinanceCalendarHistory(Object... keyAndParamsWithoutToke)throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.getFinanceCalendarHistory(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(FinanceCalendarEntity.class));
    }

    /**
     * Each stock-pool call from here to getStockPoolArticles maps one URL to one entity, with no
     * shared state between them and no required calling order.
     */
    public StockPoolDetailEntity getStockPoolDetail(Object... keyAndParamsWithoutToke)throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.getStockPoolDetail(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(StockPoolDetailEntity.class));
    }

    public StockPoolBasicEntity getStockPoolBasic(Object... keyAndParamsWithoutToke)throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.getStockPoolBasic(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(StockPoolBasicEntity.class));
    }

    public StockPoolUpHoldEntity getStockPoolUpHold(Object... keyAndParamsWithoutToke)throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.getStockPoolUpHold(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(StockPoolUpHoldEntity.class));
    }

    /**
     * The trend call parses into StockPoolTrendEntity. Like its neighbours, it adds nothing to the
     * caller's varargs.
     */
    public StockPoolTrendEntity getStockPoolTrendSafety(Object... keyAndParamsWithoutToke)throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.getStockPoolTrendSafety(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(StockPoolTrendEntity.class));
    }

    public StockPoolFinEntity getStockPoolFinancial(Object... keyAndParamsWithoutToke)throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.getStockPoolFinancial(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(StockPoolFinEntity.class));
    }

    public StockPoolAgencyEntity getStockPoolAgency(Object... keyAndParamsWithoutToke)throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.getStockPoolAgency(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(StockPoolAgencyEntity.class));
    }

    /**
     * Positions reuse StockPoolAgencyEntity, the same type getStockPoolAgency returns, so both
     * calls are parsed the same way.
     */
    public StockPoolAgencyEntity getStockPoolPositions(Object... keyAndParamsWithoutToke)throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.getStockPoolPositions(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(StockPoolAgencyEntity.class));
    }

    /**
     * Board info is a raw-typed list parse into PlaneItemEntity. The class literal and the List
     * element type must be kept in step by hand.
     */
    public List<PlaneItemEntity> getStockPoolBoardInfo(Object... keyAndParamsWithoutToke) throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.getStockPoolBoardInfo(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestList(request, new TitleObjectParser(PlaneItemEntity.class));
    }

    /**
     * Stock-pool articles are parsed into AnalysisArticleEntity as one object, not a list.
     */
    public AnalysisArticleEntity getStockPoolArticles(Object... keyAndParamsWithoutToke)throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.getStockPoolArticles(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(AnalysisArticleEntity.class));
    }

    /**
     * Simple-case market data comes back as SimpleCaseEntity; the related index and dividend calls
     * below use the MyJson wrappers instead.
     */
    public SimpleCaseEntity getStockMarketSimpleCase(Object... keyAndParamsWithoutToke)throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.getStockMarketSimpleCase(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(SimpleCaseEntity.class));
    }

    /**
     * Total market value is parsed into TotalMarketValueEntity with no extra parameters added.
     */
    public TotalMarketValueEntity getTotalMarketValue(Object... keyAndParamsWithoutToke)throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.getTotalMarketValue(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(TotalMarketValueEntity.class));
    }

    /**
     * getFinancialValue returns the v425 FinancialEntity, and getIndustryFinancialValue returns
     * IndustryFinancialEntity from the same package. They are separate types for separate URLs.
     */
    public FinancialEntity getFinancialValue(Object... keyAndParamsWithoutToke)throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.getFinancialValue(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(FinancialEntity.class));
    }

    public IndustryFinancialEntity getIndustryFinancialValue(Object... keyAndParamsWithoutToke)throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.getIndustryFinancialValue(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(IndustryFinancialEntity.class));
    }

    /**
     * Holder data and the finance call below map to HolderEntity and FinanceEntity, each through
     * its own URL getter.
     */
    public HolderEntity getStockMarketHolder(Object... keyAndParamsWithoutToke)throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.getStockMarketHolder(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(HolderEntity.class));
    }

    public FinanceEntity getStockMarketFinance(Object... keyAndParamsWithoutToke)throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.getStockMarketFinance(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(FinanceEntity.class));
    }

    /**
     * Parses into MyJsonArray, as getStockMarketEps does, while getSimpleCaseDividend and several
     * others use MyJsonObject. Switching a call between the two means changing both the return
     * type and the class literal.
     */
    public MyJsonArray getSimpleCaseIndex(Object... keyAndParamsWithoutToke)throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.getSimpleCaseIndex(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(MyJsonArray.class));
    }

    /**
     * The dividend call uses MyJsonObject; the parser is given that class directly, so the result
     * type follows the class literal.
     */
    public MyJsonObject getSimpleCaseDividend(Object... keyAndParamsWithoutToke)throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.getSimpleCaseDividend(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(MyJsonObject.class));
    }

    public MyJsonArray getStockMarketEps(Object... keyAndParamsWithoutToke)throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.getStockMarketEps(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(MyJsonArray.class));
    }

    /**
     * Market heat data is parsed into MarketHeatEntity as a single object.
     */
    public MarketHeatEntity getStockMarketHeat(Object... keyAndParamsWithoutToke)throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.getStockMarketHeat(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(MarketHeatEntity.class));
    }

    /**
     * Finance analysis for a stock is read into FinanceAnalysisEntity, separate from the
     * FinanceEntity that getStockMarketFinance returns.
     */
    public FinanceAnalysisEntity getStockMarketFinanceAnalysis(Object... keyAndParamsWithoutToke)throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.getStockMarketFinanceAnalysis(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(FinanceAnalysisEntity.class));
    }

    /**
     * Home-screen icon data is parsed into HomeIconEntity with the single-argument parser.
     */
    public HomeIconEntity getHomeIcon(Object... keyAndParamsWithoutToke)throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.getHomeIcon(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(HomeIconEntity.class));
    }

    /**
     * getProductDataIndustry and getProductDataHighLevelIndustry differ only in URL and both
     * return ProductDataIndustryModule.
     */
    public ProductDataIndustryModule getProductDataIndustry(Object... keyAndParamsWithoutToke)throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.getProductDataIndustry(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(ProductDataIndustryModule.class));
    }

    public ProductDataIndustryModule getProductDataHighLevelIndustry(Object... keyAndParamsWithoutToke)throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.getProductDataHighLevelIndustry(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(ProductDataIndustryModule.class));
    }

    /**
     * Product stock data and the AI stock call below each parse into their own v3 product module
     * type.
     */
    public ProductDataStockModule getProductDataStock(Object... keyAndParamsWithoutToke)throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.getProductDataStock(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(ProductDataStockModule.class));
    }

    public ProductAIStockModule getProductAIStock(Object... keyAndParamsWithoutToke)throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.getProductAIStock(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(ProductAIStockModule.class));
    }

    /**
     * Product events are parsed into ProductEventShowEntity, a different type from the
     * ProductEventEntity that getProductEvent returns further down.
     */
    public ProductEventShowEntity getProductEventsShow(Object... keyAndParamsWithoutToke)throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.getProductEventsShow(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(ProductEventShowEntity.class));
    }

    /**
     * getProductInvestFocus returns InvestFocusEntity, but its history call returns
     * InvestHotEntity. The two results are not interchangeable, despite the shared method-name
     * prefix.
     */
    public InvestFocusEntity getProductInvestFocus(Object... keyAndParamsWithoutToke)throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.getProductInvestFocus(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(InvestFocusEntity.class));
    }

    public InvestHotEntity getProductInvestFocusHistory(Object... keyAndParamsWithoutToke)throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.getProductInvestFocusHistory(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(InvestHotEntity.class));
    }

    /**
     * Product feeds are parsed into ProductNoticeEntity, one object per call.
     */
    public ProductNoticeEntity getProductFeeds(Object... keyAndParamsWithoutToke)throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.getProductFeeds(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(ProductNoticeEntity.class));
    }

    /**
     * getProductIndustry returns IndustryEntity while getProduct1Industry returns the v425
     * Industry1Entity, each from its own URL.
     */
    public IndustryEntity getProductIndustry(Object... keyAndParamsWithoutToke)throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.getProductIndustry(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(IndustryEntity.class));
    }

    public Industry1Entity getProduct1Industry(Object... keyAndParamsWithoutToke)throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.getProduct1Industry(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(Industry1Entity.class));
    }

    /**
     * getKlineKDJ and getKlineMACD use raw-typed list parsers, so each class literal must match
     * its List element type without help from the compiler.
     */
    public List<KDJEntity> getKlineKDJ(Object... keyAndParamsWithoutToke)throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.getKlineKDJ(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestList(request, new TitleObjectParser(KDJEntity.class));
    }

    public List<MACDEntity> getKlineMACD(Object... keyAndParamsWithoutToke)throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.getKlineMACD(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestList(request, new TitleObjectParser(MACDEntity.class));
    }

    /**
     * Risk tip data is parsed into RiskTipEntity through the usual single-argument parser.
     */
    public RiskTipEntity getRiskTip(Object... keyAndParamsWithoutToke)throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.getRiskTip(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(RiskTipEntity.class));
    }

    /**
     * getSubNewAndOld and getTradeType both return MyJsonObject and differ only in URL.
     */
    public MyJsonObject getSubNewAndOld(Object... keyAndParamsWithoutToke)throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.getSubNewAndOld(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(MyJsonObject.class));
    }

    public MyJsonObject getTradeType(Object... keyAndParamsWithoutToke)throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.getTradeType(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(MyJsonObject.class));
    }

    /**
     * getLimitUpIndustry, getIndustryHot, getIndustryContinuous, getIndustryFirstTime and
     * getLimitUpHotCompare all parse lists of LimitUpItemEntity with raw-typed parsers, differing
     * only in URL.
     */
    public List<LimitUpItemEntity> getLimitUpIndustry(Object... keyAndParamsWithoutToke)throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.getLimitUpIndustry(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestList(request, new TitleObjectParser(LimitUpItemEntity.class));
    }

    public List<LimitUpItemEntity> getIndustryHot(Object... keyAndParamsWithoutToke)throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.getIndustryHot(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestList(request, new TitleObjectParser(LimitUpItemEntity.class));
    }

    public List<LimitUpItemEntity> getIndustryContinuous(Object... keyAndParamsWithoutToke)throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.getIndustryContinuous(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestList(request, new TitleObjectParser(LimitUpItemEntity.class));
    }

    public List<LimitUpItemEntity> getIndustryFirstTime(Object... keyAndParamsWithoutToke)throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.getIndustryFirstTime(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestList(request, new TitleObjectParser(LimitUpItemEntity.class));
    }

    /**
     * Unlike the limit-up list calls around it, this one returns a single LimitUpStockListEntity
     * object through doHttpRequestObject.
     */
    public LimitUpStockListEntity getLimitUpIndustryStockList(Object... keyAndParamsWithoutToke)throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.getLimitUpIndustryStockList(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(LimitUpStockListEntity.class));
    }

    public List<LimitUpItemEntity> getLimitUpHotCompare(Object... keyAndParamsWithoutToke)throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.getLimitUpHotCompare(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestList(request, new TitleObjectParser(LimitUpItemEntity.class));
    }

    /**
     * The user-level and evaluation checks return MyJsonObject, so callers read the fields they
     * need from that wrapper themselves.
     */
    public MyJsonObject getUserLevel(Object... keyAndParamsWithoutToke)throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.getUserLevel(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(MyJsonObject.class));
    }

    /**
     * Service data for the current request parameters is parsed into ServiceEntity.
     */
    public ServiceEntity getMyService(Object... keyAndParamsWithoutToke)throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.getMyService(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(ServiceEntity.class));
    }

    public MyJsonObject hasEvaluation(Object... keyAndParamsWithoutToke)throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.hasEvaluation(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(MyJsonObject.class));
    }

    /**
     * The overall list and the macro detail below each parse into their own entity type,
     * OverallListEntity and MacroDetailEntity.
     */
    public OverallListEntity getOverallList(Object... keyAndParamsWithoutToke)throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.getOverallList(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(OverallListEntity.class));
    }

    public MacroDetailEntity getMacroDetail(Object... keyAndParamsWithoutToke)throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.getMacroDetail(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(MacroDetailEntity.class));
    }

    /**
     * Three list calls pass the string "source" to the parser before the class; every other list
     * call uses the one-argument form. The literal is repeated in getAllQuarterTenYearsGrowth and
     * getIndustryTenYearsGains, so each copy must be edited on its own.
     */
    public List<IndustryTenYearsGrowthEntity> getQuarterTenYearsGrowth(Object... keyAndParamsWithoutToke)throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.getQuarterTenYearsGrowth(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestList(request, new TitleObjectParser("source", IndustryTenYearsGrowthEntity.class));
    }

    public List<IndustryTenYearsGrowthEntity> getAllQuarterTenYearsGrowth(Object... keyAndParamsWithoutToke)throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.getAllQuarterTenYearsGrowth(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestList(request, new TitleObjectParser("source", IndustryTenYearsGrowthEntity.class));
    }

    public List<IndustryTenYearsGrowthEntity> getIndustryTenYearsGains(Object... keyAndParamsWithoutToke)throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.getIndustryTenYearsGains(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestList(request, new TitleObjectParser("source", IndustryTenYearsGrowthEntity.class));
    }

    /**
     * getM1M2 and getCPI both return MyJsonObject, leaving field extraction to the caller.
     */
    public MyJsonObject getM1M2(Object... keyAndParamsWithoutToke)throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.getM1M2(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(MyJsonObject.class));
    }

    /**
     * The v4 LookChinaLineEntity is the declared result, parsed with the single-argument
     * constructor.
     */
    public LookChinaLineEntity getLookChinaLine(Object... keyAndParamsWithoutToke)throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.getLookChinaLine(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(LookChinaLineEntity.class));
    }
    public MyJsonObject getCPI(Object... keyAndParamsWithoutToke)throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.getCPI(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(MyJsonObject.class));
    }
    // ---- the older product page (v3), its video list and phone binding ----

    public com.belderix.module.ProductInfo getProductInfo(Object... keyAndParamsWithoutToke)throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        // Returns com.belderix.module.ProductInfo, written out in full because the imported name
        // ProductInfo already refers to the v3 type used by getProductList.
        Request request = mHttpApi.createHttpPost(urlManager.getProductInfo(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(com.belderix.module.ProductInfo.class));
    }

    /**
     * getProductHome and getProductTopIndustry both parse into ProductChartEntity and differ only
     * in URL.
     */
    public ProductChartEntity getProductHome(Object... keyAndParamsWithoutToke)throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.getProductHome(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(ProductChartEntity.class));
    }

    public ProductChartEntity getProductTopIndustry(Object... keyAndParamsWithoutToke)throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.getProductTopIndustry(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(ProductChartEntity.class));
    }

    /**
     * Parses into ChanceEntity; the return type, not the method name, shows what the caller
     * receives.
     */
    public ChanceEntity getUpPlate(Object... keyAndParamsWithoutToke)throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.getUpPlate(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(ChanceEntity.class));
    }

    /**
     * Parses into ProductEventEntity, which is distinct from ProductEventShowEntity returned by
     * getProductEventsShow.
     */
    public ProductEventEntity getProductEvent(Object... keyAndParamsWithoutToke)throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.getProductEvent(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(ProductEventEntity.class));
    }

    /**
     * Passes the key "content" to doHttpRequestObjectString and returns that String without
     * parsing it further.
     */
    public String getHomeOverallInfo(Object... keyAndParamsWithoutToke)throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.getHomeOverallInfo(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObjectString(request, "content");
    }

    /**
     * Unlike the other list calls, it builds the parser with the diamond, so the compiler infers
     * the parser's type argument instead of treating it as raw.
     */
    public List<IndustryRankingEntity> getGrowthRanking(Object... keyAndParamsWithoutToke)throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.getGrowthRanking(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestList(request, new TitleObjectParser<>(IndustryRankingEntity.class));
    }

    /**
     * The data-driver and AI modules below each parse into their own v3 product module type
     * through doHttpRequestObject.
     */
    public ProductDataDriverModule getProductDataDriver(Object... keyAndParamsWithoutToke)throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.getProductDataDriver(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(ProductDataDriverModule.class));
    }

    public ProductAIModule getProductAI(Object... keyAndParamsWithoutToke)throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.getProductAI(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(ProductAIModule.class));
    }

    /**
     * getProductAdvAi returns the whole AdvAiEntity, while getProductVideoList returns a list of
     * its nested VideoBean type from a separate URL.
     */
    public AdvAiEntity getProductAdvAi(Object... keyAndParamsWithoutToke)throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.getProductAdvAi(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObject(request, new TitleObjectParser<>(AdvAiEntity.class));
    }

    /**
     * Uses a diamond parser on the nested AdvAiEntity.VideoBean class, so the list's element type
     * is inferred rather than left raw.
     */
    public List<AdvAiEntity.VideoBean> getProductVideoList(Object... keyAndParamsWithoutToke)throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.getProductVideoList(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestList(request, new TitleObjectParser<>(AdvAiEntity.VideoBean.class));
    }

    /**
     * Passes the key "code" to doHttpRequestObjectString and returns the resulting String directly
     * to the caller.
     */
    public String getBindCode(Object... keyAndParamsWithoutToke)throws CommonNetworkDisableException, JSONException, IOException, CommonOtherException{
        Request request = mHttpApi.createHttpPost(urlManager.getBindCode(), keyAndParamsWithoutToke);
        return mHttpApi.doHttpRequestObjectString(request, "code");
    }
}
