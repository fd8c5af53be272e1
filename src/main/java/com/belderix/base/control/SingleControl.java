/*
 * Turns screen requests into network calls and hands the results back through a shared model. Each
 * public method passes its arguments to the inherited api object as alternating name/value pairs.
 * It stores the parsed reply in the inherited mModel under an integer or string key, then calls
 * sendMessage with a name that tells the listener which result is ready. Methods marked
 * @AsyncMethod only package their arguments for the aspect; the real work happens in a private
 * ...Body method reached through a static ..._aroundBodyN bridge. The unmarked methods
 * (getZXGDataDetail, getSubscriptionGuideData, the three pay methods, getKlineKDJ, getKlineMACD
 * and getUserLevel) do their work on whichever thread calls them. Failures go to dealException,
 * which turns exception types into a network-error message or a toast.
 */
package com.belderix.base.control;

import android.content.Context;
import android.os.NetworkOnMainThreadException;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gw.aoplibrary.AsyncAspect;
import com.gw.aoplibrary.annotation.AsyncMethod;
import com.orhanobut.logger.Logger;
import com.belderix.MainApplication;
import com.belderix.base.exception.CommonNetworkDisableException;
import com.belderix.base.exception.CommonOtherException;
import com.belderix.base.netapi.util.NetWorkUtil;
import com.belderix.base.proxy.MessageProxy;
import com.belderix.common.Common;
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
import com.belderix.module.ServiceEntity;
import com.belderix.module.SimpleCaseEntity;
import com.belderix.module.StockBaseEntity;
import com.belderix.module.StockEntity;
import com.belderix.module.StockPoolAgencyEntity;
import com.belderix.module.StockPoolBasicEntity;
import com.belderix.module.StockPoolDetailEntity;
import com.belderix.module.StockPoolFinEntity;
import com.belderix.module.StockPoolTrendEntity;
import com.belderix.module.StockPoolUpHoldEntity;
import com.belderix.module.TotalMarketValueEntity;
import com.belderix.module.TouguJsonObject;
import com.belderix.module.ZXGDetailInfo;
import com.belderix.module.subscription.PayResultEntity;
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
import com.belderix.utils.StringUtils;
import com.belderix.utils.UserUtils;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONException;

/**
 * Keeps no request state of its own apart from IS_CACHED; every result lives in mModel until the
 * next put under the same key. Many methods reuse keys such as slot 1, "list" or "data", so a
 * listener should read a key right after the matching message arrives. Adding an async request
 * means keeping five pieces in step: a StaticPart field, its entry in initJoinPoints, the public
 * wrapper, a static _aroundBody bridge whose number is one below its closure's, and the private
 * Body that does the work.
 */
public class SingleControl extends BaseControl {
    /*
     * Woven by hand the way AspectJ weaves @AsyncMethod (compare view/CpiView): each such method
     * builds its join point and hands SingleControl$AjcClosureN to AsyncAspect, which runs
     * <method>_aroundBodyN, and through it the original body in <method>Body, on a worker thread.
     */
    private static JoinPoint.StaticPart getZXGNewsListJoinPoint;
    private static JoinPoint.StaticPart getSubscriptionV3JoinPoint;
    private static JoinPoint.StaticPart getRetroactiveV3JoinPoint;
    private static JoinPoint.StaticPart getAttentionListJoinPoint;
    private static JoinPoint.StaticPart getProductListJoinPoint;
    private static JoinPoint.StaticPart getQuickMsgJoinPoint;
    private static JoinPoint.StaticPart getIndustryLeadingJoinPoint;
    private static JoinPoint.StaticPart getPreferredStockJoinPoint;
    private static JoinPoint.StaticPart getArticleJoinPoint;
    private static JoinPoint.StaticPart getArticleListJoinPoint;
    private static JoinPoint.StaticPart getYanjiuyuanListJoinPoint;
    private static JoinPoint.StaticPart getMainPageHeaderInfoJoinPoint;
    private static JoinPoint.StaticPart getDeepInterpretationInfoJoinPoint;
    private static JoinPoint.StaticPart getWeekGoldStockListJoinPoint;
    private static JoinPoint.StaticPart getInvestorsLessonMoreJoinPoint;
    private static JoinPoint.StaticPart getQuarterGoldStockListJoinPoint;
    private static JoinPoint.StaticPart getCustomServiceOldJoinPoint;
    private static JoinPoint.StaticPart getCustomServiceNewJoinPoint;
    private static JoinPoint.StaticPart postCustomServiceJoinPoint;
    private static JoinPoint.StaticPart getCheckSignedJoinPoint;
    private static JoinPoint.StaticPart getMLineJoinPoint;
    private static JoinPoint.StaticPart getFiveMLineJoinPoint;
    /**
     * getKLine is overloaded, so its two static parts take the numbers of their bridges, 44 and
     * 46, to keep the five-argument and six-argument signatures apart.
     */
    private static JoinPoint.StaticPart getKLineJoinPoint44;
    private static JoinPoint.StaticPart getKLineJoinPoint46;
    private static JoinPoint.StaticPart getIndustyStockListJoinPoint;
    private static JoinPoint.StaticPart getPlateStockListJoinPoint;
    private static JoinPoint.StaticPart getStockRankingListJoinPoint;
    private static JoinPoint.StaticPart getStockBaseInfoJoinPoint;
    private static JoinPoint.StaticPart getStockListJoinPoint;
    private static JoinPoint.StaticPart addStockJoinPoint;
    private static JoinPoint.StaticPart syncStockJoinPoint;
    private static JoinPoint.StaticPart checkStockJoinPoint;
    private static JoinPoint.StaticPart removeStockJoinPoint;
    private static JoinPoint.StaticPart getJFEvaJoinPoint;
    private static JoinPoint.StaticPart getFinanceCalendarJoinPoint;
    private static JoinPoint.StaticPart getStockPoolDetailJoinPoint;
    private static JoinPoint.StaticPart getStockPoolBasicJoinPoint;
    private static JoinPoint.StaticPart getStockPoolUpHoldJoinPoint;
    private static JoinPoint.StaticPart getStockPoolTrendSafetyJoinPoint;
    private static JoinPoint.StaticPart getStockPoolFinancialJoinPoint;
    private static JoinPoint.StaticPart getStockPoolAgencyJoinPoint;
    private static JoinPoint.StaticPart getStockPoolPositionsJoinPoint;
    private static JoinPoint.StaticPart getStockPoolBoardInfoJoinPoint;
    private static JoinPoint.StaticPart getStockPoolBoardInfoFormZXGJoinPoint;
    private static JoinPoint.StaticPart getStockPoolArticlesJoinPoint;
    private static JoinPoint.StaticPart getStockMarketSimpleCaseJoinPoint;
    private static JoinPoint.StaticPart getTotalMarketValueJoinPoint;
    private static JoinPoint.StaticPart getFinancialValueJoinPoint;
    private static JoinPoint.StaticPart getIndustryFinancialValueJoinPoint;
    private static JoinPoint.StaticPart getStockMarketFinanceJoinPoint;
    private static JoinPoint.StaticPart getStockMarketHolderJoinPoint;
    private static JoinPoint.StaticPart getSimpleCaseIndexJoinPoint;
    private static JoinPoint.StaticPart getSimpleCaseDividendJoinPoint;
    private static JoinPoint.StaticPart getStockMarketEpsJoinPoint;
    private static JoinPoint.StaticPart getStockMarketHeatJoinPoint;
    private static JoinPoint.StaticPart getStockMarketFinanceAnalysisJoinPoint;
    private static JoinPoint.StaticPart getProductDataIndustryJoinPoint;
    private static JoinPoint.StaticPart getProductDataStockJoinPoint;
    private static JoinPoint.StaticPart getProductAIStockJoinPoint;
    private static JoinPoint.StaticPart getProductInvestFocusHistoryJoinPoint;
    private static JoinPoint.StaticPart getProductEventsShowJoinPoint;
    private static JoinPoint.StaticPart getProductFeedsJoinPoint;
    private static JoinPoint.StaticPart getSampleStockListJoinPoint;
    private static JoinPoint.StaticPart getProductIndustryJoinPoint;
    private static JoinPoint.StaticPart getProductIndustry1JoinPoint;
    private static JoinPoint.StaticPart getProductLineChartDataJoinPoint;
    private static JoinPoint.StaticPart getRiskTipJoinPoint;
    private static JoinPoint.StaticPart getSubNewAndOldJoinPoint;
    private static JoinPoint.StaticPart getTradeTypeJoinPoint;
    private static JoinPoint.StaticPart getLimitUpIndustryJoinPoint;
    private static JoinPoint.StaticPart getIndustryHotJoinPoint;
    private static JoinPoint.StaticPart getIndustryContinuousJoinPoint;
    private static JoinPoint.StaticPart getIndustryFirstTimeJoinPoint;
    private static JoinPoint.StaticPart getLimitUpHotCompareJoinPoint;
    private static JoinPoint.StaticPart getLimitUpIndustryStockListJoinPoint;
    private static JoinPoint.StaticPart getUserLevelInBackgroundJoinPoint;
    private static JoinPoint.StaticPart getMyServiceJoinPoint;
    private static JoinPoint.StaticPart hasEvaluationJoinPoint;
    private static JoinPoint.StaticPart getOverallListJoinPoint;
    private static JoinPoint.StaticPart getMacroDetailJoinPoint;
    private static JoinPoint.StaticPart getIndustryCompareDataJoinPoint;
    private static JoinPoint.StaticPart getAllQuarterTenYearsGrowthJoinPoint;
    private static JoinPoint.StaticPart getM1M2JoinPoint;
    private static JoinPoint.StaticPart getLookChinaLineJoinPoint;
    private static JoinPoint.StaticPart getCPIJoinPoint;
    private static JoinPoint.StaticPart getProductInfoJoinPoint;
    private static JoinPoint.StaticPart getProductFeedsHomeJoinPoint;
    private static JoinPoint.StaticPart getProductHomeJoinPoint;
    private static JoinPoint.StaticPart getProductTopIndustryJoinPoint;
    private static JoinPoint.StaticPart getUpPlateJoinPoint;
    private static JoinPoint.StaticPart getProductEventJoinPoint;
    private static JoinPoint.StaticPart getHomeOverallInfoJoinPoint;
    private static JoinPoint.StaticPart getGrowthRankingJoinPoint;
    private static JoinPoint.StaticPart getProductDataDriverJoinPoint;
    private static JoinPoint.StaticPart getProductAIJoinPoint;
    private static JoinPoint.StaticPart getProductAdvAiJoinPoint;
    private static JoinPoint.StaticPart getProductVideoListJoinPoint;
    private static JoinPoint.StaticPart getBindCodeJoinPoint;
    static {
        // Runs once when the class loads, after the StaticPart fields above are declared, so the
        // wrappers find their static parts set before any instance can call them.
        initJoinPoints();
    }

    /**
     * Builds one StaticPart per async method through the AspectJ Factory. Each makeMethodSig call
     * gives the modifiers "1", which is java.lang.reflect.Modifier.PUBLIC, then the method name,
     * the declaring class, colon-separated parameter types and names, an empty exception list and
     * a void return. These strings must match the real parameter list. A method that gains, loses
     * or reorders a parameter needs its entry changed here too, or its join point will describe a
     * signature that no longer exists.
     */
    private static void initJoinPoints() {
        // The Factory binds every StaticPart it makes to this class and source name; it is used
        // only inside this method and is not kept afterwards.
        Factory factory = new Factory("SingleControl.java", SingleControl.class);
        getZXGNewsListJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getZXGNewsList", "com.belderix.base.control.SingleControl", "java.lang.String:int:java.lang.String", "code:type:next_id", "", "void"), 121);
        getSubscriptionV3JoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getSubscriptionV3", "com.belderix.base.control.SingleControl", "long", "cuid", "", "void"), 151);
        getRetroactiveV3JoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getRetroactiveV3", "com.belderix.base.control.SingleControl", "long:long:java.lang.String:java.lang.String:java.lang.String:java.lang.String:java.lang.String:long", "expireId:cuid:protocolPath1:protocolPath2:userName:userPhone:userIdcard:productId", "", "void"), 166);
        getAttentionListJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getAttentionList", "com.belderix.base.control.SingleControl", "java.lang.String:boolean:java.lang.String:java.lang.String:java.lang.String", "type:isTimeRefresh:prevPageFlag:nextPageFlag:topFlag", "", "void"), 253);
        getProductListJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getProductList", "com.belderix.base.control.SingleControl", "", "", "", "void"), 291);
        getQuickMsgJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getQuickMsg", "com.belderix.base.control.SingleControl", "java.lang.String:java.lang.String", "next_id:date", "", "void"), 309);
        getIndustryLeadingJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getIndustryLeading", "com.belderix.base.control.SingleControl", "java.lang.String:int:java.lang.String:int:java.lang.String:boolean", "industry_name:industry_level:page:per_page:order_by:is_asc", "", "void"), 323);
        getPreferredStockJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getPreferredStock", "com.belderix.base.control.SingleControl", "java.lang.String:long:int:java.lang.String:int", "month:id:nextPageFlag:order:type", "", "void"), 337);
        getArticleJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getArticle", "com.belderix.base.control.SingleControl", "java.lang.String:int", "id:type", "", "void"), 360);
        getArticleListJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getArticleList", "com.belderix.base.control.SingleControl", "java.lang.String:java.lang.String:int", "id:nextPageFlag:type", "", "void"), 385);
        getYanjiuyuanListJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getYanjiuyuanList", "com.belderix.base.control.SingleControl", "android.content.Context", "context", "", "void"), 413);
        getMainPageHeaderInfoJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getMainPageHeaderInfo", "com.belderix.base.control.SingleControl", "", "", "", "void"), 426);
        getDeepInterpretationInfoJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getDeepInterpretationInfo", "com.belderix.base.control.SingleControl", "java.lang.String", "next_id", "", "void"), 461);
        getWeekGoldStockListJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getWeekGoldStockList", "com.belderix.base.control.SingleControl", "java.lang.String", "next_id", "", "void"), 473);
        getInvestorsLessonMoreJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getInvestorsLessonMore", "com.belderix.base.control.SingleControl", "java.lang.String:int:java.lang.String", "catalog:limit:page", "", "void"), 486);
        getQuarterGoldStockListJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getQuarterGoldStockList", "com.belderix.base.control.SingleControl", "", "", "", "void"), 500);
        getCustomServiceOldJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getCustomServiceOld", "com.belderix.base.control.SingleControl", "java.lang.String:int", "time:per", "", "void"), 514);
        getCustomServiceNewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getCustomServiceNew", "com.belderix.base.control.SingleControl", "java.lang.String", "time", "", "void"), 534);
        postCustomServiceJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "postCustomService", "com.belderix.base.control.SingleControl", "java.lang.String", "content", "", "void"), 546);
        getCheckSignedJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getCheckSigned", "com.belderix.base.control.SingleControl", "java.lang.String", "id", "", "void"), 560);
        getMLineJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getMLine", "com.belderix.base.control.SingleControl", "java.lang.String:int", "code:num", "", "void"), 578);
        getFiveMLineJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getFiveMLine", "com.belderix.base.control.SingleControl", "java.lang.String", "code", "", "void"), 592);
        // The two getKLine entries differ only in the String num parameter placed before isXdry,
        // and that extra type in the signature string is what tells the two overloads apart.
        getKLineJoinPoint44 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getKLine", "com.belderix.base.control.SingleControl", "java.lang.String:int:int:boolean:boolean", "code:type:bottomType:isRefesh:isXdry", "", "void"), 610);
        getKLineJoinPoint46 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getKLine", "com.belderix.base.control.SingleControl", "java.lang.String:int:int:boolean:java.lang.String:boolean", "code:type:bottomType:isRefesh:num:isXdry", "", "void"), 624);
        getIndustyStockListJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getIndustyStockList", "com.belderix.base.control.SingleControl", "int:int:int", "start:count:upOrDown", "", "void"), 706);
        getPlateStockListJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getPlateStockList", "com.belderix.base.control.SingleControl", "java.lang.String:int:int:int:int", "code:start:count:upOrDown:type", "", "void"), 720);
        getStockRankingListJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getStockRankingList", "com.belderix.base.control.SingleControl", "java.lang.String:int:int:int", "code:start:count:upOrDown", "", "void"), 735);
        getStockBaseInfoJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getStockBaseInfo", "com.belderix.base.control.SingleControl", "java.lang.String", "code", "", "void"), 750);
        getStockListJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getStockList", "com.belderix.base.control.SingleControl", "", "", "", "void"), 764);
        addStockJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "addStock", "com.belderix.base.control.SingleControl", "java.lang.String", "codes", "", "void"), 781);
        syncStockJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "syncStock", "com.belderix.base.control.SingleControl", "java.lang.String", "codes", "", "void"), 796);
        checkStockJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "checkStock", "com.belderix.base.control.SingleControl", "java.lang.String", "code", "", "void"), 809);
        removeStockJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "removeStock", "com.belderix.base.control.SingleControl", "java.lang.String", "codes", "", "void"), 824);
        getJFEvaJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getJFEva", "com.belderix.base.control.SingleControl", "java.lang.String", "code", "", "void"), 837);
        getFinanceCalendarJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getFinanceCalendar", "com.belderix.base.control.SingleControl", "int:java.lang.String", "type:next_id", "", "void"), 853);
        getStockPoolDetailJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getStockPoolDetail", "com.belderix.base.control.SingleControl", "java.lang.String", "id", "", "void"), 874);
        getStockPoolBasicJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getStockPoolBasic", "com.belderix.base.control.SingleControl", "java.lang.String", "id", "", "void"), 888);
        getStockPoolUpHoldJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getStockPoolUpHold", "com.belderix.base.control.SingleControl", "java.lang.String:boolean", "id:is_refresh", "", "void"), 902);
        getStockPoolTrendSafetyJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getStockPoolTrendSafety", "com.belderix.base.control.SingleControl", "java.lang.String", "code", "", "void"), 916);
        getStockPoolFinancialJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getStockPoolFinancial", "com.belderix.base.control.SingleControl", "java.lang.String", "code", "", "void"), 930);
        getStockPoolAgencyJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getStockPoolAgency", "com.belderix.base.control.SingleControl", "java.lang.String", "code", "", "void"), 944);
        getStockPoolPositionsJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getStockPoolPositions", "com.belderix.base.control.SingleControl", "java.lang.String", "code", "", "void"), 958);
        getStockPoolBoardInfoJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getStockPoolBoardInfo", "com.belderix.base.control.SingleControl", "java.lang.String", "code", "", "void"), 972);
        getStockPoolBoardInfoFormZXGJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getStockPoolBoardInfoFormZXG", "com.belderix.base.control.SingleControl", "java.lang.String", "code", "", "void"), 986);
        getStockPoolArticlesJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getStockPoolArticles", "com.belderix.base.control.SingleControl", "int:java.lang.String:java.lang.String", "type:id:next_id", "", "void"), 1002);
        getStockMarketSimpleCaseJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getStockMarketSimpleCase", "com.belderix.base.control.SingleControl", "java.lang.String", "code", "", "void"), 1016);
        getTotalMarketValueJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getTotalMarketValue", "com.belderix.base.control.SingleControl", "int:java.lang.String:int:java.lang.String:int", "tag:industryName:indusLevel:indicatorcode:nextPage", "", "void"), 1030);
        getFinancialValueJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getFinancialValue", "com.belderix.base.control.SingleControl", "", "", "", "void"), 1050);
        getIndustryFinancialValueJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getIndustryFinancialValue", "com.belderix.base.control.SingleControl", "java.lang.String:int:java.lang.String:java.lang.String:java.lang.String:int", "industryName:level:indicatorcode:year:month:nextPage", "", "void"), 1064);
        getStockMarketFinanceJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getStockMarketFinance", "com.belderix.base.control.SingleControl", "java.lang.String", "code", "", "void"), 1079);
        getStockMarketHolderJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getStockMarketHolder", "com.belderix.base.control.SingleControl", "java.lang.String", "code", "", "void"), 1093);
        getSimpleCaseIndexJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getSimpleCaseIndex", "com.belderix.base.control.SingleControl", "java.lang.String", "code", "", "void"), 1107);
        getSimpleCaseDividendJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getSimpleCaseDividend", "com.belderix.base.control.SingleControl", "java.lang.String:java.lang.String", "code:nextPageFlag", "", "void"), 1121);
        getStockMarketEpsJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getStockMarketEps", "com.belderix.base.control.SingleControl", "java.lang.String", "code", "", "void"), 1135);
        getStockMarketHeatJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getStockMarketHeat", "com.belderix.base.control.SingleControl", "java.lang.String:java.lang.String", "code:num", "", "void"), 1149);
        getStockMarketFinanceAnalysisJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getStockMarketFinanceAnalysis", "com.belderix.base.control.SingleControl", "java.lang.String", "code", "", "void"), 1163);
        getProductDataIndustryJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getProductDataIndustry", "com.belderix.base.control.SingleControl", "long:java.lang.String", "pid:id", "", "void"), 1177);
        getProductDataStockJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getProductDataStock", "com.belderix.base.control.SingleControl", "long:java.lang.String", "pid:code", "", "void"), 1191);
        getProductAIStockJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getProductAIStock", "com.belderix.base.control.SingleControl", "java.lang.String:int", "id:type", "", "void"), 1205);
        getProductInvestFocusHistoryJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getProductInvestFocusHistory", "com.belderix.base.control.SingleControl", "long:java.lang.String", "pid:next_page", "", "void"), 1218);
        getProductEventsShowJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getProductEventsShow", "com.belderix.base.control.SingleControl", "long:long", "pid:id", "", "void"), 1232);
        getProductFeedsJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getProductFeeds", "com.belderix.base.control.SingleControl", "long:java.lang.String", "pid:next_id", "", "void"), 1246);
        getSampleStockListJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getSampleStockList", "com.belderix.base.control.SingleControl", "java.lang.String", "next_id", "", "void"), 1260);
        getProductIndustryJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getProductIndustry", "com.belderix.base.control.SingleControl", "long:java.lang.String", "pid:industryCode", "", "void"), 1275);
        getProductIndustry1JoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getProductIndustry1", "com.belderix.base.control.SingleControl", "java.lang.String", "industryCode", "", "void"), 1289);
        getProductLineChartDataJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getProductLineChartData", "com.belderix.base.control.SingleControl", "long:java.lang.String:int", "pid:code:num", "", "void"), 1305);
        getRiskTipJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getRiskTip", "com.belderix.base.control.SingleControl", "", "", "", "void"), 1324);
        getSubNewAndOldJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getSubNewAndOld", "com.belderix.base.control.SingleControl", "", "", "", "void"), 1343);
        getTradeTypeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getTradeType", "com.belderix.base.control.SingleControl", "", "", "", "void"), 1358);
        getLimitUpIndustryJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getLimitUpIndustry", "com.belderix.base.control.SingleControl", "", "", "", "void"), 1372);
        getIndustryHotJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getIndustryHot", "com.belderix.base.control.SingleControl", "", "", "", "void"), 1386);
        getIndustryContinuousJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getIndustryContinuous", "com.belderix.base.control.SingleControl", "", "", "", "void"), 1401);
        getIndustryFirstTimeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getIndustryFirstTime", "com.belderix.base.control.SingleControl", "", "", "", "void"), 1415);
        getLimitUpHotCompareJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getLimitUpHotCompare", "com.belderix.base.control.SingleControl", "", "", "", "void"), 1429);
        getLimitUpIndustryStockListJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getLimitUpIndustryStockList", "com.belderix.base.control.SingleControl", "int:java.lang.String:java.lang.String", "type:code:nextPageFlag", "", "void"), 1443);
        getUserLevelInBackgroundJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getUserLevelInBackground", "com.belderix.base.control.SingleControl", "", "", "", "void"), 1459);
        getMyServiceJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getMyService", "com.belderix.base.control.SingleControl", "", "", "", "void"), 1492);
        hasEvaluationJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "hasEvaluation", "com.belderix.base.control.SingleControl", "", "", "", "void"), 1506);
        getOverallListJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getOverallList", "com.belderix.base.control.SingleControl", "java.lang.String", "next_id", "", "void"), 1518);
        getMacroDetailJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getMacroDetail", "com.belderix.base.control.SingleControl", "", "", "", "void"), 1533);
        getIndustryCompareDataJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getIndustryCompareData", "com.belderix.base.control.SingleControl", "java.lang.String", "code", "", "void"), 1545);
        getAllQuarterTenYearsGrowthJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getAllQuarterTenYearsGrowth", "com.belderix.base.control.SingleControl", "java.lang.String", "code", "", "void"), 1561);
        getM1M2JoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getM1M2", "com.belderix.base.control.SingleControl", "", "", "", "void"), 1573);
        getLookChinaLineJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getLookChinaLine", "com.belderix.base.control.SingleControl", "", "", "", "void"), 1585);
        getCPIJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getCPI", "com.belderix.base.control.SingleControl", "", "", "", "void"), 1598);
        // getProductInfo and the product methods after it declare their single id or pid as long
        // or String; the type string here has to follow that declaration exactly.
        getProductInfoJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getProductInfo", "com.belderix.base.control.SingleControl", "long", "id", "", "void"), 2863);
        getProductFeedsHomeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getProductFeedsHome", "com.belderix.base.control.SingleControl", "long", "pid", "", "void"), 2888);
        getProductHomeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getProductHome", "com.belderix.base.control.SingleControl", "long", "pid", "", "void"), 2913);
        getProductTopIndustryJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getProductTopIndustry", "com.belderix.base.control.SingleControl", "long", "pid", "", "void"), 2938);
        getUpPlateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getUpPlate", "com.belderix.base.control.SingleControl", "long", "pid", "", "void"), 2963);
        getProductEventJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getProductEvent", "com.belderix.base.control.SingleControl", "long", "pid", "", "void"), 2988);
        getHomeOverallInfoJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getHomeOverallInfo", "com.belderix.base.control.SingleControl", "", "", "", "void"), 3013);
        getGrowthRankingJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getGrowthRanking", "com.belderix.base.control.SingleControl", "", "", "", "void"), 3038);
        getProductDataDriverJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getProductDataDriver", "com.belderix.base.control.SingleControl", "java.lang.String", "pid", "", "void"), 3063);
        getProductAIJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getProductAI", "com.belderix.base.control.SingleControl", "java.lang.String", "pid", "", "void"), 3088);
        getProductAdvAiJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getProductAdvAi", "com.belderix.base.control.SingleControl", "long", "pid", "", "void"), 3113);
        getProductVideoListJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getProductVideoList", "com.belderix.base.control.SingleControl", "long", "pid", "", "void"), 3138);
        getBindCodeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getBindCode", "com.belderix.base.control.SingleControl", "java.lang.String", "phone", "", "void"), 3163);
    }

    /**
     * Key of the extra name/value pair that some requests append with the value true: the product
     * list, the three home header fetches and the first page of the attention list. What the api
     * does with the "isCached" pair is decided outside this class.
     */
    private final String IS_CACHED = "isCached";

    /**
     * The MessageProxy is only passed on to BaseControl; nothing in this class reads it directly.
     */
    public SingleControl(MessageProxy mMethodCallBack) {
        super(mMethodCallBack);
    }

    /**
     *Code: 获取自选股数据内容详情
     */

    public void getZXGDataDetail(String code) {
        // Runs on the calling thread, unlike the annotated methods. The detail goes into slot 1,
        // and getZXGDetailInfoSuccess is sent only after the api call returns without throwing.
        try {
            ZXGDetailInfo entities = api.getZXGDataDetail("code", code);
            mModel.put(1, entities);
            sendMessage("getZXGDetailInfoSuccess");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     *Code: 自选股数据内容主页
     */

    @AsyncMethod
    public void getZXGNewsList(String code, int type, String next_id) {
        // Captures the three arguments in a JoinPoint for the aspect. The second array is laid out
        // as this, the arguments in declaration order, then the join point, which is the same
        // order as the parameters of getZXGNewsList_aroundBody0.
        JoinPoint point = Factory.makeJP(getZXGNewsListJoinPoint, this, this, new Object[]{code, type, next_id});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, code, type, next_id, point};
        // AjcClosure1 pairs with aroundBody0. Throughout this class closure numbers are odd and
        // each bridge carries the number one below, so a new method must take the next free pair,
        // as getBindCode does with 195 and 194.
        aspect.a(new SingleControl$AjcClosure1(os).linkClosureAndJoinPoint(69648));
    }

    /**
     * Static bridge that receives the instance explicitly as control; the JoinPoint parameter is
     * carried along but not read here.
     */
    static final void getZXGNewsList_aroundBody0(SingleControl control, String code, int type, String next_id, JoinPoint point) {
        control.getZXGNewsListBody(code, type, next_id);
    }

    private void getZXGNewsListBody(String code, int type, String next_id) {

        try {
            // Sends code, type and next_id as pairs, with type as an int. The reply shares slot 1
            // with many other calls in this class, so the listener should read it as soon as
            // getZXGNewsListSuccess arrives.
            NewsEntity entities = api.getZXGNewsList("code", code, "type",  type, "next_id", next_id);
            mModel.put(1, entities);
            sendMessage("getZXGNewsListSuccess");
        } catch (Exception e) {
            dealException(e);
        }
    }


    /**
     *Code: 付费产品引导页-产品列表信息
     */
    public void getSubscriptionGuideData(long cuid) {

        try {
            // Synchronous sibling of getSubscriptionV3: the same cuid parameter and TouGuEntity
            // result type in slot 1, but a different api method and the message
            // getSubscriptionGuideDataSuccess.
            TouGuEntity entities = api.getSubscriptionGuideData("cuid", cuid);
            mModel.put(1, entities);
            sendMessage("getSubscriptionGuideDataSuccess");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     *Code: 付费产品引导页-产品列表信息
     */
    @AsyncMethod
    public void getSubscriptionV3(long cuid) {
        // The long cuid is boxed into both Object arrays; getSubscriptionV3_aroundBody2 declares
        // it as long again.
        JoinPoint point = Factory.makeJP(getSubscriptionV3JoinPoint, this, this, new Object[]{cuid});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, cuid, point};
        aspect.a(new SingleControl$AjcClosure3(os).linkClosureAndJoinPoint(69648));
    }

    static final void getSubscriptionV3_aroundBody2(SingleControl control, long cuid, JoinPoint point) {
        control.getSubscriptionV3Body(cuid);
    }

    private void getSubscriptionV3Body(long cuid) {

        try {
            // The message is getSubscriptionSuccess, without the V3 suffix, so listeners must
            // match that exact string.
            TouGuEntity entities = api.getSubscriptionV3("cuid", cuid);
            mModel.put(1, entities);
            sendMessage("getSubscriptionSuccess");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     *Code: 追溯信息提交
     */
    @AsyncMethod
    public void getRetroactiveV3(long expireId, long cuid, String protocolPath1, String protocolPath2, String userName, String userPhone, String userIdcard, long productId) {
        // Eight arguments travel in the same order through the JoinPoint array, the closure array
        // and getRetroactiveV3_aroundBody4. Six of them are Strings that sit side by side, so
        // swapping two of them would still compile but would send the values under the wrong
        // names.
        JoinPoint point = Factory.makeJP(getRetroactiveV3JoinPoint, this, this, new Object[]{expireId, cuid, protocolPath1, protocolPath2, userName, userPhone, userIdcard, productId});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, expireId, cuid, protocolPath1, protocolPath2, userName, userPhone, userIdcard, productId, point};
        aspect.a(new SingleControl$AjcClosure5(os).linkClosureAndJoinPoint(69648));
    }

    static final void getRetroactiveV3_aroundBody4(SingleControl control, long expireId, long cuid, String protocolPath1, String protocolPath2, String userName, String userPhone, String userIdcard, long productId, JoinPoint point) {
        control.getRetroactiveV3Body(expireId, cuid, protocolPath1, protocolPath2, userName, userPhone, userIdcard, productId);
    }

    private void getRetroactiveV3Body(long expireId, long cuid, String protocolPath1, String protocolPath2, String userName, String userPhone, String userIdcard, long productId) {
        try {
            // Sends all eight values as pairs named after the parameters. The reply is ignored and
            // no message follows a successful call, so the caller hears back only through
            // dealException when something fails.
            api.getRetroactiveV3("expireId", expireId, "cuid", cuid, "protocolPath1", protocolPath1,
                    "protocolPath2", protocolPath2, "userName", userName, "userPhone", userPhone,
                    "userIdcard", userIdcard, "productId", productId);
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     * code： 前去购买
     * */
    public void goToPay(long expireId, long cuid,int type, String protocolPath1, String protocolPath2, String userName, String userPhone, String userIdcard, long productId) {
        try {
            // Runs on the calling thread. The raw reply string decides the outcome, and its first
            // test is an exact comparison with the constant YUE_PAYED, made before any parsing.
            String stringJson = api.goToPay("expireId", expireId, "cuid", cuid, "type", type,
                    "protocolPath1", protocolPath1, "protocolPath2", protocolPath2, "userName", userName,
                    "userPhone", userPhone, "userIdcard", userIdcard, "productId", productId);
            // A reply equal to YUE_PAYED ends the purchase here: a toast plus yuEPaySuccess, and
            // nothing is stored in mModel.
            if ("YUE_PAYED".equals(stringJson)) {//yue支付成功
                sendToastMessage("余额支付完成");
                sendMessage("yuEPaySuccess");
            } else {
                // Any other non-empty reply is parsed with fastjson into a PayResultEntity for
                // slot 1, followed by prePaySuccess. An empty reply sends no message at all.
                // Malformed JSON raises fastjson's JSONException, which dealException shows as a
                // toast.
                if (StringUtils.isNotEmpty(stringJson)) {
                    PayResultEntity model = JSON.parseObject(stringJson, PayResultEntity.class);
                    mModel.put(1, model);
                    sendMessage("prePaySuccess");
                }
            }
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     * code： 前去购买（使用支付宝进行支付）
     * */
    public void goToPayZhiFuBao(int payType, String purchaseSn) {
        try {
            // Uses the same goToOtherPay request as goToPayWeiXin; the two methods differ only in
            // what they take from the reply and where they store it.
            String stringJson = api.goToOtherPay("payType", payType, "purchaseSn", purchaseSn);
            if (StringUtils.isNotEmpty(stringJson)) {
                JSONObject jsonObject = JSONObject.parseObject(stringJson);
                // The reply must parse to an object whose alipayLink is non-empty. Only that
                // field, not the whole object, is stored, in slot 2. If the link is missing no
                // message is sent, so the caller gets no callback.
                if (jsonObject != null && StringUtils.isNotEmpty(jsonObject.get("alipayLink"))) {
                    mModel.put(2, jsonObject.get("alipayLink"));
                    sendMessage("payZhiFuBaoSuccess");
                }
            }
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     * code： 前去购买（使用微信进行支付）
     * */
    public void goToPayWeiXin(int payType, String purchaseSn) {
        try {
            String stringJson = api.goToOtherPay("payType", payType, "purchaseSn", purchaseSn);
            if (StringUtils.isNotEmpty(stringJson)) {
                // Unlike the Alipay path, the whole parsed object goes into slot 3 without any
                // field being checked, and payWeiXinSuccess follows for any non-empty reply.
                JSONObject jsonObject = JSONObject.parseObject(stringJson);
                mModel.put(3, jsonObject);
                sendMessage("payWeiXinSuccess");
            }
        } catch (Exception e) {
            dealException(e);
        }
    }


    /**
     *  Code：获取关注列表
     *  isTimeRefresh是否定时刷新
     *  prevPageFlag上一页标记
     *  nextPageFlag下一页标记
     *  topFlag顶部翻页标记
     */
    @AsyncMethod
    public void getAttentionList(String type, boolean isTimeRefresh, String prevPageFlag, String nextPageFlag, String topFlag) {
        // The boolean isTimeRefresh is boxed into both arrays with the four Strings;
        // getAttentionList_aroundBody6 takes it back as boolean in the same position.
        JoinPoint point = Factory.makeJP(getAttentionListJoinPoint, this, this, new Object[]{type, isTimeRefresh, prevPageFlag, nextPageFlag, topFlag});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, type, isTimeRefresh, prevPageFlag, nextPageFlag, topFlag, point};
        aspect.a(new SingleControl$AjcClosure7(os).linkClosureAndJoinPoint(69648));
    }

    static final void getAttentionList_aroundBody6(SingleControl control, String type, boolean isTimeRefresh, String prevPageFlag, String nextPageFlag, String topFlag, JoinPoint point) {
        control.getAttentionListBody(type, isTimeRefresh, prevPageFlag, nextPageFlag, topFlag);
    }

    private void getAttentionListBody(String type, boolean isTimeRefresh, String prevPageFlag, String nextPageFlag, String topFlag) {
        // Starts as null, so a timed refresh made while offline still reaches the store and
        // message below, this time carrying null.
        LiveV3Entites entities = null;
        try {
            // A timed refresh sends prevPageFlag and topFlag and checks connectivity through
            // NetWorkUtil first, so a timer that fires while offline makes no request.
            if (isTimeRefresh) {//定时刷新
                if(NetWorkUtil.getInstance(MainApplication.getInstance()).isNetConnected()){
                    entities = api.getAttentionList("type", type, "prevPageFlag", prevPageFlag, "topFlag", topFlag);
                }
            } else {//下拉刷新、上拉加载更多
                // A manual refresh or load-more ignores prevPageFlag. An empty or null
                // nextPageFlag marks the first page and adds the isCached pair; a later page, say
                // nextPageFlag "20", is requested without it.
                if(TextUtils.isEmpty(nextPageFlag))
                    entities = api.getAttentionList("type", type, "nextPageFlag", nextPageFlag, "topFlag", topFlag,IS_CACHED,true);
                else
                    entities = api.getAttentionList("type", type, "nextPageFlag", nextPageFlag, "topFlag", topFlag);
            }

            // The two modes use separate slots and messages: slot 2 with getRefreshSuccess for a
            // timed refresh, slot 1 with getAttentionListSuccess otherwise. A timer reply
            // therefore does not overwrite the page the user loaded.
            if(isTimeRefresh){
                mModel.put(2, entities);
                sendMessage("getRefreshSuccess");
            }else {
                mModel.put(1, entities);
                sendMessage("getAttentionListSuccess");
            }
        } catch (Exception e) {
            dealException(e);
        }

    }

    /**
     *  Code: 获取首页 产品列表
     */
    @AsyncMethod
    public void getProductList() {
        JoinPoint point = Factory.makeJP(getProductListJoinPoint, this, this);
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, point};
        aspect.a(new SingleControl$AjcClosure9(os).linkClosureAndJoinPoint(69648));
    }

    static final void getProductList_aroundBody8(SingleControl control, JoinPoint point) {
        control.getProductListBody();
    }

    private void getProductListBody() {
        try {
            // The list is requested with the isCached pair. getUserLevel then runs in the same
            // body before the message, so the user fields it writes into Common.riskTip are
            // already set when onNetSuccess is handled. getUserLevel catches its own failures, so
            // those do not stop the list from being delivered.
            List<ProductInfo> infos = api.getProductList(IS_CACHED,true);
            getUserLevel();
            mModel.put("list", infos);
            sendMessage("onNetSuccess");
        } catch (Exception e) {
            dealException(e);
        }
    }


    /**
     *  Code: 全市场快讯列表
     */
    @AsyncMethod
    public void getQuickMsg(String next_id, String date) {
        JoinPoint point = Factory.makeJP(getQuickMsgJoinPoint, this, this, new Object[]{next_id, date});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, next_id, date, point};
        aspect.a(new SingleControl$AjcClosure11(os).linkClosureAndJoinPoint(69648));
    }

    static final void getQuickMsg_aroundBody10(SingleControl control, String next_id, String date, JoinPoint point) {
        control.getQuickMsgBody(next_id, date);
    }

    private void getQuickMsgBody(String next_id, String date) {
        try {
            // Both strings are sent as given. The result goes to slot 1 under the generic message
            // onSuccess.
            QuickMsgEntity entities = api.getQuickMsg("next_id", next_id, "date", date);
            mModel.put(1, entities);
            sendMessage("onSuccess");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     *  Code: 获取行业的头部龙头共计股票列表
     */
    @AsyncMethod
    public void getIndustryLeading(String industry_name, int industry_level, String page, int per_page, String order_by, boolean is_asc) {
        JoinPoint point = Factory.makeJP(getIndustryLeadingJoinPoint, this, this, new Object[]{industry_name, industry_level, page, per_page, order_by, is_asc});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, industry_name, industry_level, page, per_page, order_by, is_asc, point};
        aspect.a(new SingleControl$AjcClosure13(os).linkClosureAndJoinPoint(69648));
    }

    static final void getIndustryLeading_aroundBody12(SingleControl control, String industry_name, int industry_level, String page, int per_page, String order_by, boolean is_asc, JoinPoint point) {
        control.getIndustryLeadingBody(industry_name, industry_level, page, per_page, order_by, is_asc);
    }

    private void getIndustryLeadingBody(String industry_name, int industry_level, String page, int per_page, String order_by, boolean is_asc) {
        try {
            // Six values go out as pairs, with page as a String and per_page and is_asc as
            // primitives. The UserEntity reply goes under "list", a key also written by
            // getProductList, getPreferredStock, the three stock list methods and getOverallList.
            UserEntity entities = api.getIndustryLeading("industry_name",industry_name, "industry_level",industry_level,"page", page, "per_page", per_page,"order_by", order_by,"is_asc", is_asc);
            mModel.put("list", entities);
            sendMessage("onNetSuccess");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     Code: 获取更多的每月必选牛股
     */
    @AsyncMethod
    public void getPreferredStock(String month, long id, int nextPageFlag, String order, int type) {
        JoinPoint point = Factory.makeJP(getPreferredStockJoinPoint, this, this, new Object[]{month, id, nextPageFlag, order, type});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, month, id, nextPageFlag, order, type, point};
        aspect.a(new SingleControl$AjcClosure15(os).linkClosureAndJoinPoint(69648));
    }

    /**
     * Bridge for getPreferredStock; note that type travels all the way here even though the api
     * never receives it.
     */
    static final void getPreferredStock_aroundBody14(SingleControl control, String month, long id, int nextPageFlag, String order, int type, JoinPoint point) {
        control.getPreferredStockBody(month, id, nextPageFlag, order, type);
    }

    private void getPreferredStockBody(String month, long id, int nextPageFlag, String order, int type) {
        try {
            // nextPageFlag is sent under the name page. type is never sent; it only chooses which
            // message follows.
            PreferredStockEntity entities = api.getPreferredStock("month",month,"id",id, "page", nextPageFlag, "order", order);
            mModel.put("list", entities);
            // type 1, 2 or 3 picks onNetSuccess1, onNetSuccess2 or onNetSuccess3. Any other value
            // still stores the reply under "list" but sends no message, so the caller would never
            // hear back.
            if (type==1){
                sendMessage("onNetSuccess1");
            } else if (type==2){
                sendMessage("onNetSuccess2");
            } else if (type==3){
                sendMessage("onNetSuccess3");
            }
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     *  Code: 获取文章数据
     */
    @AsyncMethod
    public void getArticle(String id, int type) {
        JoinPoint point = Factory.makeJP(getArticleJoinPoint, this, this, new Object[]{id, type});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, id, type, point};
        aspect.a(new SingleControl$AjcClosure17(os).linkClosureAndJoinPoint(69648));
    }

    static final void getArticle_aroundBody16(SingleControl control, String id, int type, JoinPoint point) {
        control.getArticleBody(id, type);
    }

    /**
     * type is given to the api as a leading argument, ahead of the pairs. Types 6 and 7 add a
     * detailType pair of 2 and 3 respectively; every other type sends only the id.
     */
    private void getArticleBody(String id, int type) {
        try {
            ArticleEntity article;
            if(type == 6){
                article = api.getArticle(type, "id", id,"detailType", 2);
            }else if(type == 7){
                article = api.getArticle(type, "id", id,"detailType",3);
            } else {
                {
                    article = api.getArticle(type, "id", id);
                }
            }
            // Whichever branch ran, the result goes under "article" with onNetSuccess, a key also
            // written by getArticleListBody.
            mModel.put("article", article);
            sendMessage("onNetSuccess");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     *  Code: 获取文章数据列表
     */
    @AsyncMethod
    public void getArticleList(String id, String nextPageFlag, int type) {
        JoinPoint point = Factory.makeJP(getArticleListJoinPoint, this, this, new Object[]{id, nextPageFlag, type});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, id, nextPageFlag, type, point};
        aspect.a(new SingleControl$AjcClosure19(os).linkClosureAndJoinPoint(69648));
    }

    static final void getArticleList_aroundBody18(SingleControl control, String id, String nextPageFlag, int type, JoinPoint point) {
        control.getArticleListBody(id, nextPageFlag, type);
    }

    /**
     * type picks the endpoint: 3, 4 and 5 each call a different list method with id sent as
     * currentUid and nextPageFlag as sortVal.
     */
    private void getArticleListBody(String id, String nextPageFlag, int type) {
        try {
            ArticleListEntity article;
            switch (type) {
                case 3://机构
                    article = api.getInstitutesList("currentUid", id, "sortVal", nextPageFlag);
                    break;
                case 4://参考
                    article = api.getReferenceList("currentUid", id, "sortVal", nextPageFlag);
                    break;
                case 5://牛散
                    article = api.getOruFmList("currentUid", id, "sortVal", nextPageFlag);
                    break;
                // Any other type returns before anything is stored, and no message is sent, not
                // even an error.
                default:
                    return;
            }
            mModel.put("article", article);
            sendMessage("onNetSuccess");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     *  Code: 获取研究员名录数据列表 */
    @AsyncMethod
    public void getYanjiuyuanList(Context context) {
        // The Context is captured in both arrays and reaches getYanjiuyuanListBody, which never
        // uses it; the api call there takes no arguments.
        JoinPoint point = Factory.makeJP(getYanjiuyuanListJoinPoint, this, this, new Object[]{context});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, context, point};
        aspect.a(new SingleControl$AjcClosure21(os).linkClosureAndJoinPoint(69648));
    }

    static final void getYanjiuyuanList_aroundBody20(SingleControl control, Context context, JoinPoint point) {
        control.getYanjiuyuanListBody(context);
    }

    private void getYanjiuyuanListBody(Context context) {
        try {
            List<YanjiuyuanIconInfo> info = api.getYanJiuYuanList();
            // The list is stored under yanjiuyuan with onNetSuccess.
            mModel.put("yanjiuyuan", info);
            sendMessage("onNetSuccess");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     *  Code: 获取主页头部数据列表 */
    @AsyncMethod
    public void getMainPageHeaderInfo() {
        JoinPoint point = Factory.makeJP(getMainPageHeaderInfoJoinPoint, this, this);
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, point};
        aspect.a(new SingleControl$AjcClosure23(os).linkClosureAndJoinPoint(69648));
    }

    static final void getMainPageHeaderInfo_aroundBody22(SingleControl control, JoinPoint point) {
        control.getMainPageHeaderInfoBody();
    }

    private void getMainPageHeaderInfoBody() {
        // Three independent fetches, each in its own try. A failing one reports through
        // dealException while the others still fill their keys, and getMainPageHeaderInfo is sent
        // at the end regardless.
        try {
            String pictures = api.getMainPictures(IS_CACHED,true);
            // The picture list arrives as a raw string. An empty reply leaves slot 1 unwritten
            // instead of storing an empty list.
            if(!TextUtils.isEmpty(pictures)){
                List<JSONObject> data = TouguJsonObject.parseList(pictures, JSONObject.class);
                mModel.put(1, data);
            }
        } catch (Exception e) {
            dealException(e);
        }

        try {
            // Home icons go under homeIcon and the opinion list into slot 2; all three requests
            // carry the isCached pair.
            HomeIconEntity entity = api.getHomeIcon(IS_CACHED,true);
            mModel.put("homeIcon", entity);
        } catch (Exception e) {
            dealException(e);
        }

        try {
            HomeOpinionEntity entity = api.getMainJfOpinionList(IS_CACHED,true);
            mModel.put(2, entity);
        } catch (Exception e) {
            dealException(e);
        }
        // Sent even when all three fetches failed, so the listener must cope with keys that were
        // not written in this run.
        sendMessage("getMainPageHeaderInfo");
    }

    /**
     *  Code: 获取主页宽客大牛数据 */
    @AsyncMethod
    public void getDeepInterpretationInfo(String next_id) {
        JoinPoint point = Factory.makeJP(getDeepInterpretationInfoJoinPoint, this, this, new Object[]{next_id});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, next_id, point};
        aspect.a(new SingleControl$AjcClosure25(os).linkClosureAndJoinPoint(69648));
    }

    static final void getDeepInterpretationInfo_aroundBody24(SingleControl control, String next_id, JoinPoint point) {
        control.getDeepInterpretationInfoBody(next_id);
    }

    private void getDeepInterpretationInfoBody(String next_id) {
        try {
            // next_id goes out under the name nextid, without the underscore, and the result goes
            // under deepinterpretation.
            DeepInterpretationEntityBean entityBean = api.getDeepInterpretationInfo("nextid", next_id);
            mModel.put("deepinterpretation", entityBean);
            sendMessage("onNetSuccess");
        } catch (Exception e) {
            dealException(e);
        }
    }
    /**
     *  Code: 获取主页周黄金选股数据 */
    @AsyncMethod
    public void getWeekGoldStockList(String next_id) {
        JoinPoint point = Factory.makeJP(getWeekGoldStockListJoinPoint, this, this, new Object[]{next_id});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, next_id, point};
        aspect.a(new SingleControl$AjcClosure27(os).linkClosureAndJoinPoint(69648));
    }

    static final void getWeekGoldStockList_aroundBody26(SingleControl control, String next_id, JoinPoint point) {
        control.getWeekGoldStockListBody(next_id);
    }

    private void getWeekGoldStockListBody(String next_id) {
        try {
            // Also sends the cursor as nextid; the reply is kept under weekgoldstock with
            // onNetSuccess.
            WeekGoldStockListEntity entityBean = api.getWeekGoldStockList("nextid", next_id);
            mModel.put("weekgoldstock", entityBean);
            sendMessage("onNetSuccess");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     *  Code: 获取投资者课程更多内容 */
    @AsyncMethod
    public void getInvestorsLessonMore(String catalog, int limit, String page) {
        JoinPoint point = Factory.makeJP(getInvestorsLessonMoreJoinPoint, this, this, new Object[]{catalog, limit, page});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, catalog, limit, page, point};
        aspect.a(new SingleControl$AjcClosure29(os).linkClosureAndJoinPoint(69648));
    }

    static final void getInvestorsLessonMore_aroundBody28(SingleControl control, String catalog, int limit, String page, JoinPoint point) {
        control.getInvestorsLessonMoreBody(catalog, limit, page);
    }

    private void getInvestorsLessonMoreBody(String catalog, int limit, String page) {
        try {
            // catalog, limit and page are sent as given, page as a String; the result is kept
            // under InvestorsLessonMore.
            InvestorsLessonMoreEntity investorsLessonMoreEntityBean = api.getInvestorsLessonMore("catalog", catalog, "limit", limit, "page", page);
            mModel.put("InvestorsLessonMore", investorsLessonMoreEntityBean);
            sendMessage("onNetSuccess");
        } catch (Exception e) {
            dealException(e);
        }
    }


    /**
     *  Code: 首页 每季金选股精选横幅 */
    @AsyncMethod
    public void getQuarterGoldStockList() {
        JoinPoint point = Factory.makeJP(getQuarterGoldStockListJoinPoint, this, this);
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, point};
        aspect.a(new SingleControl$AjcClosure31(os).linkClosureAndJoinPoint(69648));
    }

    static final void getQuarterGoldStockList_aroundBody30(SingleControl control, JoinPoint point) {
        control.getQuarterGoldStockListBody();
    }

    private void getQuarterGoldStockListBody() {
        try {
            // Takes no arguments, and unlike most list calls it announces onDataSuccess.
            QuarterGoldStockListEntity quarterGoldStockListEntityBean = api.getQuarterGoldStockList();
            mModel.put("quartergoldstock", quarterGoldStockListEntityBean);
            sendMessage("onDataSuccess");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     * Code: 获取客服消息列表
     **/
    @AsyncMethod
    public void getCustomServiceOld(String time, int per) {
        JoinPoint point = Factory.makeJP(getCustomServiceOldJoinPoint, this, this, new Object[]{time, per});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, time, per, point};
        aspect.a(new SingleControl$AjcClosure33(os).linkClosureAndJoinPoint(69648));
    }

    static final void getCustomServiceOld_aroundBody32(SingleControl control, String time, int per, JoinPoint point) {
        control.getCustomServiceOldBody(time, per);
    }

    private void getCustomServiceOldBody(String time, int per) {
        try {
            CustomServiceEntity entity;
            // Without a time, only the per pair is sent; with a time, a created_at pair is added.
            // Both branches store under customserviceold and send onLoadPrevSuccess.
            if(TextUtils.isEmpty(time)) {
                entity = api.getCustomServiceOld( "per", per);
                mModel.put("customserviceold", entity);
            } else {
                entity = api.getCustomServiceOld( "created_at", time, "per", per);
                mModel.put("customserviceold", entity);
            }
            sendMessage("onLoadPrevSuccess");
        } catch (Exception e) {
            dealException(e);
        }
    }

    //获取最新客服消息列表
    @AsyncMethod
    public void getCustomServiceNew(String time) {
        JoinPoint point = Factory.makeJP(getCustomServiceNewJoinPoint, this, this, new Object[]{time});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, time, point};
        aspect.a(new SingleControl$AjcClosure35(os).linkClosureAndJoinPoint(69648));
    }

    static final void getCustomServiceNew_aroundBody34(SingleControl control, String time, JoinPoint point) {
        control.getCustomServiceNewBody(time);
    }

    private void getCustomServiceNewBody(String time) {
        try {
            // created_at is sent even when time is null or empty, whereas getCustomServiceOldBody
            // drops it in that case.
            CustomServiceEntity entity = api.getCustomServiceNew("created_at", time);
            mModel.put("customservicenew", entity);
            sendMessage("onLoadNewSuccess");
        } catch (Exception e) {
            dealException(e);
        }
    }

    //提交新的消息
    @AsyncMethod
    public void postCustomService(String content) {
        JoinPoint point = Factory.makeJP(postCustomServiceJoinPoint, this, this, new Object[]{content});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, content, point};
        aspect.a(new SingleControl$AjcClosure37(os).linkClosureAndJoinPoint(69648));
    }

    static final void postCustomService_aroundBody36(SingleControl control, String content, JoinPoint point) {
        control.postCustomServiceBody(content);
    }

    private void postCustomServiceBody(String content) {
        try {
            // The reply is a single PubMessagesBean rather than a list, stored under
            // pubmessagebean for onPostNewSuccess.
            CustomServiceEntity.PubMessagesBean entity = api.postCustomService("content", content);
            mModel.put("pubmessagebean", entity);
            sendMessage("onPostNewSuccess");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     * 是否签到
     */
    @AsyncMethod
    public void getCheckSigned(String id) {
        JoinPoint point = Factory.makeJP(getCheckSignedJoinPoint, this, this, new Object[]{id});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, id, point};
        aspect.a(new SingleControl$AjcClosure39(os).linkClosureAndJoinPoint(69648));
    }

    static final void getCheckSigned_aroundBody38(SingleControl control, String id, JoinPoint point) {
        control.getCheckSignedBody(id);
    }

    private void getCheckSignedBody(String id) {
        try {
            // {"signed": true}标识签到，{"signed": false}标识未签到
            org.json.JSONObject entity = api.getCheckSigned("id", id);

            // Stores the raw value of "signed" in slot 6 without casting, so the listener gets
            // whatever type the JSON holds. org.json's get throws JSONException when the key is
            // absent, and dealException turns that into a toast.
            mModel.put(6, entity.get("signed"));
            sendMessage("onSignedResult");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     * 获取分时图的数据
     */
    @AsyncMethod
    public void getMLine(String code, int num) {
        JoinPoint point = Factory.makeJP(getMLineJoinPoint, this, this, new Object[]{code, num});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, code, num, point};
        aspect.a(new SingleControl$AjcClosure41(os).linkClosureAndJoinPoint(69648));
    }

    static final void getMLine_aroundBody40(SingleControl control, String code, int num, JoinPoint point) {
        control.getMLineBody(code, num);
    }

    private void getMLineBody(String code, int num) {
        try {
            // num is sent as accrued. getProductLineChartDataBody makes the same request, writing
            // the same mline key.
            MinData entity = api.getMLine("code", code, "accrued", num);
            mModel.put("mline", entity);
            sendMessage("getMline");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     * 获取五日分时图的数据
     */
    @AsyncMethod
    public void getFiveMLine(String code) {
        JoinPoint point = Factory.makeJP(getFiveMLineJoinPoint, this, this, new Object[]{code});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, code, point};
        aspect.a(new SingleControl$AjcClosure43(os).linkClosureAndJoinPoint(69648));
    }

    static final void getFiveMLine_aroundBody42(SingleControl control, String code, JoinPoint point) {
        control.getFiveMLineBody(code);
    }

    private void getFiveMLineBody(String code) {
        try {
            // Five-day data has its own key, fivemline, so it can sit beside a single-day mline
            // result.
            MinData entity = api.getFiveMLine("code", code);
            mModel.put("fivemline", entity);
            sendMessage("getFiveMline");
        } catch (Exception e) {
            dealException(e);
        }
    }


    /**
     * 获取k线的数据（默认取60条）
     * 0： 日K
     * 1： 周K
     * 2： 月K
     */
    @AsyncMethod
    public void getKLine(String code, int type, int bottomType, boolean isRefesh, boolean isXdry) {
        // Only the public entry point; its Body sets num and re-enters through the six-argument
        // overload.
        JoinPoint point = Factory.makeJP(getKLineJoinPoint44, this, this, new Object[]{code, type, bottomType, isRefesh, isXdry});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, code, type, bottomType, isRefesh, isXdry, point};
        aspect.a(new SingleControl$AjcClosure45(os).linkClosureAndJoinPoint(69648));
    }

    static final void getKLine_aroundBody44(SingleControl control, String code, int type, int bottomType, boolean isRefesh, boolean isXdry, JoinPoint point) {
        control.getKLineBody(code, type, bottomType, isRefesh, isXdry);
    }

    private void getKLineBody(String code, int type, int bottomType, boolean isRefesh, boolean isXdry) {
        // Fills in "60" as the count and calls the public six-argument overload, so the request
        // builds a second join point and closure instead of going straight to a Body. For example,
        // getKLine(code, 1, 2, true, false) ends in the six-argument Body with num "60".
        getKLine(code, type, bottomType,isRefesh,"60", isXdry);
    }


    /**
     * 获取k线的数据
     * 0： 日K
     * 1： 周K
     * 2： 月K
     */
    @AsyncMethod
    public void getKLine(String code, int type, int bottomType, boolean isRefesh, String num, boolean isXdry) {
        JoinPoint point = Factory.makeJP(getKLineJoinPoint46, this, this, new Object[]{code, type, bottomType, isRefesh, num, isXdry});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, code, type, bottomType, isRefesh, num, isXdry, point};
        aspect.a(new SingleControl$AjcClosure47(os).linkClosureAndJoinPoint(69648));
    }

    /**
     * Bridge for the six-argument getKLine; the order of num before isXdry matches
     * getKLineJoinPoint46.
     */
    static final void getKLine_aroundBody46(SingleControl control, String code, int type, int bottomType, boolean isRefesh, String num, boolean isXdry, JoinPoint point) {
        control.getKLineBody(code, type, bottomType, isRefesh, num, isXdry);
    }

    private void getKLineBody(String code, int type, int bottomType, boolean isRefesh, String num, boolean isXdry) {
        try {
            DayData entity;
            List<KDJEntity> listKdj = null;
            List<MACDEntity> listMacd = null;
            // isXdry becomes 0 or 1 because the api and both indicator helpers take it as an int.
            int xdry = 0;
            if(isXdry){
                xdry = 1;
            }
            // On refresh only the indicator chosen by bottomType is fetched: 1 fetches KDJ, 2
            // fetches MACD, and any other value fetches neither. The list that is not fetched
            // stays null and is stored as null. A first load fetches both indicators.
            if (isRefesh) {
                entity = api.getKLine("code", code, "type", type, "isRefresh", isRefesh, "num", num, "xdry",  xdry);
                switch (bottomType) {
                    case 1:
                        listKdj = getKlineKDJ(code, type, isRefesh ,num, xdry);
                        break;
                    case 2:
                        listMacd = getKlineMACD(code, type, isRefesh ,num, xdry);
                        break;
                }

            } else {
                entity = api.getKLine("code", code, "type", type, "isRefresh", isRefesh,"num", num, "xdry",  xdry);
                //KDJ指标
                listKdj = getKlineKDJ(code, type, isRefesh ,num, xdry);
                //MACD指标
                listMacd = getKlineMACD(code, type, isRefesh ,num, xdry);
            }

            // type picks the key prefix and the message: 0 day, 1 week, 2 month. For example, type
            // 0, bottomType 1 and isRefesh true store day, dayKdj from the KDJ call and dayMacd as
            // null, then send getDayKline. Any other type still makes the requests but stores and
            // sends nothing.
            switch (type) {
                case 0:
                    mModel.put("day", entity);
                    mModel.put("dayKdj", listKdj);
                    mModel.put("dayMacd", listMacd);
                    sendMessage("getDayKline");
                    break;
                case 1:
                    mModel.put("week", entity);
                    mModel.put("weekKdj", listKdj);
                    mModel.put("weekMacd", listMacd);
                    sendMessage("getWeekKline");
                    break;
                case 2:
                    mModel.put("month", entity);
                    mModel.put("monthKdj", listKdj);
                    mModel.put("monthMacd", listMacd);
                    sendMessage("getMonthKline");
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     * 获取K线的KDJ指标
     */
    public List<KDJEntity> getKlineKDJ(String code, int type, boolean isRefesh, String num, int xdry) throws CommonNetworkDisableException, CommonOtherException, JSONException, IOException {
        // Public and synchronous. It throws instead of calling dealException, so the caller
        // decides how to report errors; getKLineBody calls it inside its own try.
        return api.getKlineKDJ("code", code, "type", type,"isRefresh", isRefesh, "num", num, "xdry", xdry);
    }

    /**
     * 获取K线的MACD指标
     */
    public List<MACDEntity> getKlineMACD(String code, int type, boolean isRefesh, String num, int xdry) throws CommonNetworkDisableException, CommonOtherException, JSONException, IOException {
        // Same argument order and error handling as getKlineKDJ; only the api method and element
        // type differ.
        return api.getKlineMACD("code", code, "type", type, "isRefresh",isRefesh, "num", num, "xdry", xdry);
    }

    /**
     * 获取股票列表
     */
    @AsyncMethod
    public void getIndustyStockList(int start, int count, int upOrDown) {
        JoinPoint point = Factory.makeJP(getIndustyStockListJoinPoint, this, this, new Object[]{start, count, upOrDown});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, start, count, upOrDown, point};
        aspect.a(new SingleControl$AjcClosure49(os).linkClosureAndJoinPoint(69648));
    }

    static final void getIndustyStockList_aroundBody48(SingleControl control, int start, int count, int upOrDown, JoinPoint point) {
        control.getIndustyStockListBody(start, count, upOrDown);
    }

    private void getIndustyStockListBody(int start, int count, int upOrDown) {
        try {
            // All three ints are sent as given. The reply goes under "list" with getStockList, the
            // same key and message that getPlateStockListBody uses.
            StockListEntity entity = api.getIndustyStockList("start", start, "count", count, "upOrDown",upOrDown);
            mModel.put("list", entity);
            sendMessage("getStockList");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     * 获取板块列表
     */
    @AsyncMethod
    public void getPlateStockList(String code, int start, int count, int upOrDown, int type) {
        JoinPoint point = Factory.makeJP(getPlateStockListJoinPoint, this, this, new Object[]{code, start, count, upOrDown, type});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, code, start, count, upOrDown, type, point};
        aspect.a(new SingleControl$AjcClosure51(os).linkClosureAndJoinPoint(69648));
    }

    static final void getPlateStockList_aroundBody50(SingleControl control, String code, int start, int count, int upOrDown, int type, JoinPoint point) {
        control.getPlateStockListBody(code, start, count, upOrDown, type);
    }

    private void getPlateStockListBody(String code, int start, int count, int upOrDown, int type) {
        try {
            // Any type other than 1 is sent as 0, so type 2 and type 0 ask for the same data. The
            // reply shares "list" and getStockList with getIndustyStockListBody.
            StockListEntity entity = api.getPlateStockList("code", code, "start", start, "count", count, "upOrDown", upOrDown,"type",type == 1 ? type : 0);
            mModel.put("list", entity);
            sendMessage("getStockList");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     * 获取股票排行列表
     */
    @AsyncMethod
    public void getStockRankingList(String code, int start, int count, int upOrDown) {
        JoinPoint point = Factory.makeJP(getStockRankingListJoinPoint, this, this, new Object[]{code, start, count, upOrDown});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, code, start, count, upOrDown, point};
        aspect.a(new SingleControl$AjcClosure53(os).linkClosureAndJoinPoint(69648));
    }

    static final void getStockRankingList_aroundBody52(SingleControl control, String code, int start, int count, int upOrDown, JoinPoint point) {
        control.getStockRankingListBody(code, start, count, upOrDown);
    }

    private void getStockRankingListBody(String code, int start, int count, int upOrDown) {
        try {
            // Same pairs as the plate list without type, but announced with getStockRankingList,
            // so a listener can tell it apart from the other two stock lists.
            StockListEntity entity = api.getStockRankingList("code", code, "start", start, "count", count, "upOrDown", upOrDown);
            mModel.put("list", entity);
            sendMessage("getStockRankingList");
        } catch (Exception e) {
            dealException(e);
        }
    }


    /**
     * 获取个股基本信息
     */
    @AsyncMethod
    public void getStockBaseInfo(String code) {
        JoinPoint point = Factory.makeJP(getStockBaseInfoJoinPoint, this, this, new Object[]{code});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, code, point};
        aspect.a(new SingleControl$AjcClosure55(os).linkClosureAndJoinPoint(69648));
    }

    static final void getStockBaseInfo_aroundBody54(SingleControl control, String code, JoinPoint point) {
        control.getStockBaseInfoBody(code);
    }

    private void getStockBaseInfoBody(String code) {
        try {
            // Stored under baseInfo; getBaseInfo follows.
            StockBaseEntity entity = api.getStockBaseInfo("code", code);
            mModel.put("baseInfo", entity);
            sendMessage("getBaseInfo");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     * 获取自选股列表
     */
    @AsyncMethod
    public void getStockList() {
        JoinPoint point = Factory.makeJP(getStockListJoinPoint, this, this);
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, point};
        aspect.a(new SingleControl$AjcClosure57(os).linkClosureAndJoinPoint(69648));
    }

    static final void getStockList_aroundBody56(SingleControl control, JoinPoint point) {
        control.getStockListBody();
    }

    private void getStockListBody() {
        try {
            // The api returns a wrapper, and only its stocks array is turned into StockEntity
            // objects for slot 1; other fields of the reply are not kept.
            JsonParserObject jsonParserObject = api.getStockList();
            List<StockEntity> list = TouguJsonObject.parseList(jsonParserObject.getJSONArray("stocks"), StockEntity.class);
            mModel.put(1, list);
            sendMessage("getStockListSuccess");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     * 添加自选股
     */
    @AsyncMethod
    public void addStock(String codes) {
        JoinPoint point = Factory.makeJP(addStockJoinPoint, this, this, new Object[]{codes});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, codes, point};
        aspect.a(new SingleControl$AjcClosure59(os).linkClosureAndJoinPoint(69648));
    }

    static final void addStock_aroundBody58(SingleControl control, String codes, JoinPoint point) {
        control.addStockBody(codes);
    }

    private void addStockBody(String codes) {
        try {
            // The AddStockEntity reply goes under "code", the same key getBindCodeBody uses for a
            // String, so a reader has to know which request the value came from.
            AddStockEntity entity = api.addStock("codes", codes);
            mModel.put("code", entity);
            sendMessage("addStockSuccess");
        } catch (Exception e) {
            dealException(e);
        }
    }


    /**
     * 同步自选股
     */
    @AsyncMethod
    public void syncStock(String codes) {
        JoinPoint point = Factory.makeJP(syncStockJoinPoint, this, this, new Object[]{codes});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, codes, point};
        aspect.a(new SingleControl$AjcClosure61(os).linkClosureAndJoinPoint(69648));
    }

    static final void syncStock_aroundBody60(SingleControl control, String codes, JoinPoint point) {
        control.syncStockBody(codes);
    }

    private void syncStockBody(String codes) {
        try {
            // The reply is discarded. syncStockSuccess only confirms that the call returned
            // without throwing.
            api.syncStock("codes", codes);
            sendMessage("syncStockSuccess");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     * 查询自选股
     */
    @AsyncMethod
    public void checkStock(String code) {
        JoinPoint point = Factory.makeJP(checkStockJoinPoint, this, this, new Object[]{code});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, code, point};
        aspect.a(new SingleControl$AjcClosure63(os).linkClosureAndJoinPoint(69648));
    }

    static final void checkStock_aroundBody62(SingleControl control, String code, JoinPoint point) {
        control.checkStockBody(code);
    }

    private void checkStockBody(String code) {
        try {
            // The raw reply string is stored under check with checkOptionalStock; this class does
            // not interpret it.
            String result = api.checkStock("code", code);
            mModel.put("check", result);
            sendMessage("checkOptionalStock");
        } catch (Exception e) {
            dealException(e);
        }
    }


    /**
     * 删除自选股
     */
    @AsyncMethod
    public void removeStock(String codes) {
        JoinPoint point = Factory.makeJP(removeStockJoinPoint, this, this, new Object[]{codes});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, codes, point};
        aspect.a(new SingleControl$AjcClosure65(os).linkClosureAndJoinPoint(69648));
    }

    static final void removeStock_aroundBody64(SingleControl control, String codes, JoinPoint point) {
        control.removeStockBody(codes);
    }

    private void removeStockBody(String codes) {
        try {
            // No message follows a successful removal. The only callback this method can produce
            // comes from dealException when the call fails.
            api.removeStock("codes", codes);
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     *  获取股票评分
     */
    @AsyncMethod
    public void getJFEva(String code) {
        JoinPoint point = Factory.makeJP(getJFEvaJoinPoint, this, this, new Object[]{code});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, code, point};
        aspect.a(new SingleControl$AjcClosure67(os).linkClosureAndJoinPoint(69648));
    }

    static final void getJFEva_aroundBody66(SingleControl control, String code, JoinPoint point) {
        control.getJFEvaBody(code);
    }

    private void getJFEvaBody(String code) {
        try {
            // The score goes into slot 1 with getJFEvaSuccess.
            JFEvaEntity entity = api.getJFEva("code", code);
            mModel.put(1, entity);
            sendMessage("getJFEvaSuccess");
        } catch (Exception e) {
            dealException(e);
        }
    }

    // 财经日历

    /**
     * 获取财经日历
     * **/
    @AsyncMethod
    public void getFinanceCalendar(int type, String next_id) {
        JoinPoint point = Factory.makeJP(getFinanceCalendarJoinPoint, this, this, new Object[]{type, next_id});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, type, next_id, point};
        aspect.a(new SingleControl$AjcClosure69(os).linkClosureAndJoinPoint(69648));
    }

    static final void getFinanceCalendar_aroundBody68(SingleControl control, int type, String next_id, JoinPoint point) {
        control.getFinanceCalendarBody(type, next_id);
    }

    private void getFinanceCalendarBody(int type, String next_id) {
        try {
            FinanceCalendarEntity entity;
            // type 0 calls getFinanceCalendar and any other value getFinanceCalendarHistory. Both
            // fill slot 1 and send getFinanceCalendar, so the listener must remember which type it
            // asked for.
            if(type == 0){
                entity = api.getFinanceCalendar("next_id", next_id);
            } else {
                entity = api.getFinanceCalendarHistory("next_id", next_id);
            }
            mModel.put(1, entity);
            sendMessage("getFinanceCalendar");
        } catch (Exception e) {
            dealException(e);
        }
    }


    /**
     * 获取股票池详情数据
     * **/
    @AsyncMethod
    public void getStockPoolDetail(String id) {
        JoinPoint point = Factory.makeJP(getStockPoolDetailJoinPoint, this, this, new Object[]{id});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, id, point};
        aspect.a(new SingleControl$AjcClosure71(os).linkClosureAndJoinPoint(69648));
    }

    static final void getStockPoolDetail_aroundBody70(SingleControl control, String id, JoinPoint point) {
        control.getStockPoolDetailBody(id);
    }

    private void getStockPoolDetailBody(String id) {
        try {
            StockPoolDetailEntity entity = api.getStockPoolDetail("id",id);
            // The stock pool requests use one integer slot per section: 0 detail, 1 basic, 2
            // up-hold, 3 trend, 4 financial, 5 agency, 6 positions and 7 board info. Each is
            // announced by a message named after its method.
            mModel.put(0, entity);
            sendMessage("getStockPoolDetail");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     * 获取基本面数据（牛人的评价）
     * **/
    @AsyncMethod
    public void getStockPoolBasic(String id) {
        JoinPoint point = Factory.makeJP(getStockPoolBasicJoinPoint, this, this, new Object[]{id});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, id, point};
        aspect.a(new SingleControl$AjcClosure73(os).linkClosureAndJoinPoint(69648));
    }

    static final void getStockPoolBasic_aroundBody72(SingleControl control, String id, JoinPoint point) {
        control.getStockPoolBasicBody(id);
    }

    private void getStockPoolBasicBody(String id) {
        try {
            // Slot 1 is also written by getStockPoolArticlesBody and many other methods, so it can
            // be relied on only right after getStockPoolBasic arrives.
            StockPoolBasicEntity entity = api.getStockPoolBasic("id",id);
            mModel.put(1, entity);
            sendMessage("getStockPoolBasic");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     * 获取主力持股数据
     * **/
    @AsyncMethod
    public void getStockPoolUpHold(String id, boolean is_refresh) {
        JoinPoint point = Factory.makeJP(getStockPoolUpHoldJoinPoint, this, this, new Object[]{id, is_refresh});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, id, is_refresh, point};
        aspect.a(new SingleControl$AjcClosure75(os).linkClosureAndJoinPoint(69648));
    }

    static final void getStockPoolUpHold_aroundBody74(SingleControl control, String id, boolean is_refresh, JoinPoint point) {
        control.getStockPoolUpHoldBody(id, is_refresh);
    }

    private void getStockPoolUpHoldBody(String id, boolean is_refresh) {
        try {
            // id goes out as stock_pool_stock_id, and is_refresh is sent as a boolean pair.
            StockPoolUpHoldEntity entity = api.getStockPoolUpHold("stock_pool_stock_id",id, "is_refresh", is_refresh);
            mModel.put(2, entity);
            sendMessage("getStockPoolUpHold");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     * 获取趋势安全数据
     * **/
    @AsyncMethod
    public void getStockPoolTrendSafety(String code) {
        JoinPoint point = Factory.makeJP(getStockPoolTrendSafetyJoinPoint, this, this, new Object[]{code});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, code, point};
        aspect.a(new SingleControl$AjcClosure77(os).linkClosureAndJoinPoint(69648));
    }

    static final void getStockPoolTrendSafety_aroundBody76(SingleControl control, String code, JoinPoint point) {
        control.getStockPoolTrendSafetyBody(code);
    }

    private void getStockPoolTrendSafetyBody(String code) {
        try {
            // Keyed by stock code rather than pool id, like the financial, agency, positions and
            // board requests that follow.
            StockPoolTrendEntity entity = api.getStockPoolTrendSafety("code",code);
            mModel.put(3, entity);
            sendMessage("getStockPoolTrendSafety");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     * 获取业绩预报数据
     * **/
    @AsyncMethod
    public void getStockPoolFinancial(String code) {
        JoinPoint point = Factory.makeJP(getStockPoolFinancialJoinPoint, this, this, new Object[]{code});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, code, point};
        aspect.a(new SingleControl$AjcClosure79(os).linkClosureAndJoinPoint(69648));
    }

    static final void getStockPoolFinancial_aroundBody78(SingleControl control, String code, JoinPoint point) {
        control.getStockPoolFinancialBody(code);
    }

    private void getStockPoolFinancialBody(String code) {
        try {
            // Financial data takes slot 4, between trend and agency.
            StockPoolFinEntity entity = api.getStockPoolFinancial("code",code);
            mModel.put(4, entity);
            sendMessage("getStockPoolFinancial");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     * 获取行业机构数据
     * **/
    @AsyncMethod
    public void getStockPoolAgency(String code) {
        JoinPoint point = Factory.makeJP(getStockPoolAgencyJoinPoint, this, this, new Object[]{code});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, code, point};
        aspect.a(new SingleControl$AjcClosure81(os).linkClosureAndJoinPoint(69648));
    }

    static final void getStockPoolAgency_aroundBody80(SingleControl control, String code, JoinPoint point) {
        control.getStockPoolAgencyBody(code);
    }

    private void getStockPoolAgencyBody(String code) {
        try {
            // Agency data takes slot 5.
            StockPoolAgencyEntity entity = api.getStockPoolAgency("code",code);
            mModel.put(5, entity);
            sendMessage("getStockPoolAgency");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     * 获取持仓成本分布数据
     * **/
    @AsyncMethod
    public void getStockPoolPositions(String code) {
        JoinPoint point = Factory.makeJP(getStockPoolPositionsJoinPoint, this, this, new Object[]{code});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, code, point};
        aspect.a(new SingleControl$AjcClosure83(os).linkClosureAndJoinPoint(69648));
    }

    static final void getStockPoolPositions_aroundBody82(SingleControl control, String code, JoinPoint point) {
        control.getStockPoolPositionsBody(code);
    }

    private void getStockPoolPositionsBody(String code) {
        try {
            // The api returns a StockPoolAgencyEntity here too, so slots 5 and 6 hold the same
            // type with different contents.
            StockPoolAgencyEntity entity = api.getStockPoolPositions("code",code);
            mModel.put(6, entity);
            sendMessage("getStockPoolPositions");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     * 个股板块信息
     * **/
    @AsyncMethod
    public void getStockPoolBoardInfo(String code) {
        JoinPoint point = Factory.makeJP(getStockPoolBoardInfoJoinPoint, this, this, new Object[]{code});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, code, point};
        aspect.a(new SingleControl$AjcClosure85(os).linkClosureAndJoinPoint(69648));
    }

    static final void getStockPoolBoardInfo_aroundBody84(SingleControl control, String code, JoinPoint point) {
        control.getStockPoolBoardInfoBody(code);
    }

    private void getStockPoolBoardInfoBody(String code) {
        try {
            // Board info is a plain list stored in slot 7.
            List<PlaneItemEntity> entity = api.getStockPoolBoardInfo("code",code);
            mModel.put(7, entity);
            sendMessage("getStockPoolBoardInfo");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     * 个股板块信息
     * **/
    @AsyncMethod
    public void getStockPoolBoardInfoFormZXG(String code) {
        JoinPoint point = Factory.makeJP(getStockPoolBoardInfoFormZXGJoinPoint, this, this, new Object[]{code});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, code, point};
        aspect.a(new SingleControl$AjcClosure87(os).linkClosureAndJoinPoint(69648));
    }

    static final void getStockPoolBoardInfoFormZXG_aroundBody86(SingleControl control, String code, JoinPoint point) {
        control.getStockPoolBoardInfoFormZXGBody(code);
    }

    private void getStockPoolBoardInfoFormZXGBody(String code) {
        try {
            // Same api call and slot 7 as getStockPoolBoardInfoBody; only the message,
            // getStockPoolBoardInfoFromZXG, differs, and that is how a listener tells the two
            // apart.
            List<PlaneItemEntity> entity = api.getStockPoolBoardInfo("code",code);
            mModel.put(7, entity);
            sendMessage("getStockPoolBoardInfoFromZXG");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     * 获取每日复盘文章
     * **/
    @AsyncMethod
    public void getStockPoolArticles(int type, String id, String next_id) {
        JoinPoint point = Factory.makeJP(getStockPoolArticlesJoinPoint, this, this, new Object[]{type, id, next_id});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, type, id, next_id, point};
        aspect.a(new SingleControl$AjcClosure89(os).linkClosureAndJoinPoint(69648));
    }

    static final void getStockPoolArticles_aroundBody88(SingleControl control, int type, String id, String next_id, JoinPoint point) {
        control.getStockPoolArticlesBody(type, id, next_id);
    }

    private void getStockPoolArticlesBody(int type, String id, String next_id) {
        try {
            // type, id and next_id are all sent as given; the result shares slot 1 with
            // getStockPoolBasic.
            AnalysisArticleEntity entity = api.getStockPoolArticles("type",type,"id",id,"next_id",next_id);
            mModel.put(1, entity);
            sendMessage("getStockPoolArticles");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     * 个股详情公司简况
     */
    @AsyncMethod
    public void getStockMarketSimpleCase(String code) {
        JoinPoint point = Factory.makeJP(getStockMarketSimpleCaseJoinPoint, this, this, new Object[]{code});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, code, point};
        aspect.a(new SingleControl$AjcClosure91(os).linkClosureAndJoinPoint(69648));
    }

    static final void getStockMarketSimpleCase_aroundBody90(SingleControl control, String code, JoinPoint point) {
        control.getStockMarketSimpleCaseBody(code);
    }

    private void getStockMarketSimpleCaseBody(String code) {
        try {
            // Company summary in slot 1 with getStockMarketSimpleCase.
            SimpleCaseEntity entity = api.getStockMarketSimpleCase("code",code);
            mModel.put(1, entity);
            sendMessage("getStockMarketSimpleCase");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     * 获取总市值（tag为0）或流通市值
     */
    @AsyncMethod
    public void getTotalMarketValue(int tag, String industryName, int indusLevel, String indicatorcode, int nextPage) {
        JoinPoint point = Factory.makeJP(getTotalMarketValueJoinPoint, this, this, new Object[]{tag, industryName, indusLevel, indicatorcode, nextPage});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, tag, industryName, indusLevel, indicatorcode, nextPage, point};
        aspect.a(new SingleControl$AjcClosure93(os).linkClosureAndJoinPoint(69648));
    }

    static final void getTotalMarketValue_aroundBody92(SingleControl control, int tag, String industryName, int indusLevel, String indicatorcode, int nextPage, JoinPoint point) {
        control.getTotalMarketValueBody(tag, industryName, indusLevel, indicatorcode, nextPage);
    }

    private void getTotalMarketValueBody(int tag, String industryName, int indusLevel, String indicatorcode, int nextPage) {
        try {
            // tag is not sent; it only picks the message. tag 0 sends getTotalMarketValue, and any
            // other value sends getLtszMarketValue for the same request.
            TotalMarketValueEntity entity = api.getTotalMarketValue("industryName",industryName,"indusLevel",indusLevel,"indicatorcode",indicatorcode,"nextPage",nextPage);
            mModel.put(1, entity);
            if (tag == 0) {
                sendMessage("getTotalMarketValue");
            } else {
                sendMessage("getLtszMarketValue");
            }
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     * 上市公司财务
     */
    @AsyncMethod
    public void getFinancialValue() {
        JoinPoint point = Factory.makeJP(getFinancialValueJoinPoint, this, this);
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, point};
        aspect.a(new SingleControl$AjcClosure95(os).linkClosureAndJoinPoint(69648));
    }

    static final void getFinancialValue_aroundBody94(SingleControl control, JoinPoint point) {
        control.getFinancialValueBody();
    }

    private void getFinancialValueBody() {
        try {
            // Takes no arguments; the result goes to slot 1 with getFinancialValue.
            FinancialEntity entity = api.getFinancialValue();
            mModel.put(1, entity);
            sendMessage("getFinancialValue");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     * 行业财务查询
     */
    @AsyncMethod
    public void getIndustryFinancialValue(String industryName, int level, String indicatorcode, String year, String month, int nextPage) {
        JoinPoint point = Factory.makeJP(getIndustryFinancialValueJoinPoint, this, this, new Object[]{industryName, level, indicatorcode, year, month, nextPage});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, industryName, level, indicatorcode, year, month, nextPage, point};
        aspect.a(new SingleControl$AjcClosure97(os).linkClosureAndJoinPoint(69648));
    }

    static final void getIndustryFinancialValue_aroundBody96(SingleControl control, String industryName, int level, String indicatorcode, String year, String month, int nextPage, JoinPoint point) {
        control.getIndustryFinancialValueBody(industryName, level, indicatorcode, year, month, nextPage);
    }

    private void getIndustryFinancialValueBody(String industryName, int level, String indicatorcode, String year, String month, int nextPage) {
        try {
            // level is sent as indusLevel, the name getTotalMarketValueBody also uses. year and
            // month are Strings, and the message is getIndustryMarketValue.
            IndustryFinancialEntity entity = api.getIndustryFinancialValue("industryName",industryName,"indusLevel",level,"indicatorcode",indicatorcode,
                    "year",year,"month",month,"nextPage",nextPage);
            mModel.put(1, entity);
            sendMessage("getIndustryMarketValue");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     * 个股详情公司财务板块
     */
    @AsyncMethod
    public void getStockMarketFinance(String code) {
        JoinPoint point = Factory.makeJP(getStockMarketFinanceJoinPoint, this, this, new Object[]{code});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, code, point};
        aspect.a(new SingleControl$AjcClosure99(os).linkClosureAndJoinPoint(69648));
    }

    static final void getStockMarketFinance_aroundBody98(SingleControl control, String code, JoinPoint point) {
        control.getStockMarketFinanceBody(code);
    }

    private void getStockMarketFinanceBody(String code) {
        try {
            // Company finance goes to slot 1 with getStockMarketFinance.
            FinanceEntity entity = api.getStockMarketFinance("code",code);
            mModel.put(1, entity);
            sendMessage("getStockMarketFinance");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     * 个股详情公司股本结构
     */
    @AsyncMethod
    public void getStockMarketHolder(String code) {
        JoinPoint point = Factory.makeJP(getStockMarketHolderJoinPoint, this, this, new Object[]{code});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, code, point};
        aspect.a(new SingleControl$AjcClosure101(os).linkClosureAndJoinPoint(69648));
    }

    static final void getStockMarketHolder_aroundBody100(SingleControl control, String code, JoinPoint point) {
        control.getStockMarketHolderBody(code);
    }

    private void getStockMarketHolderBody(String code) {
        try {
            // Share structure goes to slot 1 with getStockMarketHolder.
            HolderEntity entity = api.getStockMarketHolder("code",code);
            mModel.put(1, entity);
            sendMessage("getStockMarketHolder");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     * 个股详情公司财务指标
     */
    @AsyncMethod
    public void getSimpleCaseIndex(String code) {
        JoinPoint point = Factory.makeJP(getSimpleCaseIndexJoinPoint, this, this, new Object[]{code});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, code, point};
        aspect.a(new SingleControl$AjcClosure103(os).linkClosureAndJoinPoint(69648));
    }

    static final void getSimpleCaseIndex_aroundBody102(SingleControl control, String code, JoinPoint point) {
        control.getSimpleCaseIndexBody(code);
    }

    private void getSimpleCaseIndexBody(String code) {
        try {
            // The api returns a MyJsonArray, which is stored as is in slot 1.
            MyJsonArray entity = api.getSimpleCaseIndex("code",code);
            mModel.put(1, entity);
            sendMessage("getSimpleCaseIndex");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     * 个股详情公司股息分配
     */
    @AsyncMethod
    public void getSimpleCaseDividend(String code, String nextPageFlag) {
        JoinPoint point = Factory.makeJP(getSimpleCaseDividendJoinPoint, this, this, new Object[]{code, nextPageFlag});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, code, nextPageFlag, point};
        aspect.a(new SingleControl$AjcClosure105(os).linkClosureAndJoinPoint(69648));
    }

    static final void getSimpleCaseDividend_aroundBody104(SingleControl control, String code, String nextPageFlag, JoinPoint point) {
        control.getSimpleCaseDividendBody(code, nextPageFlag);
    }

    private void getSimpleCaseDividendBody(String code, String nextPageFlag) {
        try {
            // nextPageFlag is sent as given for paging; the result is again in slot 1.
            MyJsonObject entity = api.getSimpleCaseDividend("code",code,"nextPageFlag",nextPageFlag);
            mModel.put(1, entity);
            sendMessage("getSimpleCaseDividend");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /***
     * 个股详情公司行业评级
     */
    @AsyncMethod
    public void getStockMarketEps(String code) {
        JoinPoint point = Factory.makeJP(getStockMarketEpsJoinPoint, this, this, new Object[]{code});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, code, point};
        aspect.a(new SingleControl$AjcClosure107(os).linkClosureAndJoinPoint(69648));
    }

    static final void getStockMarketEps_aroundBody106(SingleControl control, String code, JoinPoint point) {
        control.getStockMarketEpsBody(code);
    }

    private void getStockMarketEpsBody(String code) {
        try {
            // Uses slot 2 rather than 1, a slot it shares with getStockMarketFinanceAnalysisBody.
            MyJsonArray entity = api.getStockMarketEps("code",code);
            mModel.put(2, entity);
            sendMessage("getStockMarketEps");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /***
     * 个股详情公司经营评估/个股热度/投资亮点/投资风险
     */
    @AsyncMethod
    public void getStockMarketHeat(String code, String num) {
        JoinPoint point = Factory.makeJP(getStockMarketHeatJoinPoint, this, this, new Object[]{code, num});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, code, num, point};
        aspect.a(new SingleControl$AjcClosure109(os).linkClosureAndJoinPoint(69648));
    }

    static final void getStockMarketHeat_aroundBody108(SingleControl control, String code, String num, JoinPoint point) {
        control.getStockMarketHeatBody(code, num);
    }

    private void getStockMarketHeatBody(String code, String num) {
        try {
            // num is a String here and is sent as is; the reply goes to slot 1.
            MarketHeatEntity entity = api.getStockMarketHeat("code",code,"num",num);
            mModel.put(1, entity);
            sendMessage("getStockMarketHeat");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /***
     * 个股详情行业评级
     */
    @AsyncMethod
    public void getStockMarketFinanceAnalysis(String code) {
        JoinPoint point = Factory.makeJP(getStockMarketFinanceAnalysisJoinPoint, this, this, new Object[]{code});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, code, point};
        aspect.a(new SingleControl$AjcClosure111(os).linkClosureAndJoinPoint(69648));
    }

    static final void getStockMarketFinanceAnalysis_aroundBody110(SingleControl control, String code, JoinPoint point) {
        control.getStockMarketFinanceAnalysisBody(code);
    }

    private void getStockMarketFinanceAnalysisBody(String code) {
        try {
            // Slot 2, shared with getStockMarketEpsBody, so only the message name says which one
            // arrived.
            FinanceAnalysisEntity entity = api.getStockMarketFinanceAnalysis("code",code);
            mModel.put(2, entity);
            sendMessage("getStockMarketFinanceAnalysis");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     * 获取产品-大数据-行业数据
     */
    @AsyncMethod
    public void getProductDataIndustry(long pid, String id) {
        JoinPoint point = Factory.makeJP(getProductDataIndustryJoinPoint, this, this, new Object[]{pid, id});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, pid, id, point};
        aspect.a(new SingleControl$AjcClosure113(os).linkClosureAndJoinPoint(69648));
    }

    static final void getProductDataIndustry_aroundBody112(SingleControl control, long pid, String id, JoinPoint point) {
        control.getProductDataIndustryBody(pid, id);
    }

    private void getProductDataIndustryBody(long pid, String id) {
        try {
            // id is sent as leveCode. The result goes under "data" with onNetSuccessed, the pair
            // used by all the product module calls.
            ProductDataIndustryModule entity = api.getProductDataIndustry("pid",pid,"leveCode",id);
            mModel.put("data", entity);
            sendMessage("onNetSuccessed");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     * 获取产品-大数据-股票数据
     */
    @AsyncMethod
    public void getProductDataStock(long pid, String code) {
        JoinPoint point = Factory.makeJP(getProductDataStockJoinPoint, this, this, new Object[]{pid, code});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, pid, code, point};
        aspect.a(new SingleControl$AjcClosure115(os).linkClosureAndJoinPoint(69648));
    }

    static final void getProductDataStock_aroundBody114(SingleControl control, long pid, String code, JoinPoint point) {
        control.getProductDataStockBody(pid, code);
    }

    private void getProductDataStockBody(long pid, String code) {
        try {
            // code goes out as stock_code; the result again goes under "data".
            ProductDataStockModule entity = api.getProductDataStock("pid",pid,"stock_code",code);
            mModel.put("data", entity);
            sendMessage("onNetSuccessed");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     * 获取产品-AI选股
     */
    @AsyncMethod
    public void getProductAIStock(String id, int type) {
        JoinPoint point = Factory.makeJP(getProductAIStockJoinPoint, this, this, new Object[]{id, type});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, id, type, point};
        aspect.a(new SingleControl$AjcClosure117(os).linkClosureAndJoinPoint(69648));
    }

    static final void getProductAIStock_aroundBody116(SingleControl control, String id, int type, JoinPoint point) {
        control.getProductAIStockBody(id, type);
    }

    private void getProductAIStockBody(String id, int type) {
        try {
            // id and type are both sent; the result shares "data" and onNetSuccessed with the
            // other product modules.
            ProductAIStockModule entity = api.getProductAIStock("id",id,"type",type);
            mModel.put("data", entity);
            sendMessage("onNetSuccessed");
        } catch (Exception e) {
            dealException(e);
        }
    }
    /**
     * 获取产品-AI选股-历史
     */
    @AsyncMethod
    public void getProductInvestFocusHistory(long pid, String next_page) {
        JoinPoint point = Factory.makeJP(getProductInvestFocusHistoryJoinPoint, this, this, new Object[]{pid, next_page});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, pid, next_page, point};
        aspect.a(new SingleControl$AjcClosure119(os).linkClosureAndJoinPoint(69648));
    }

    static final void getProductInvestFocusHistory_aroundBody118(SingleControl control, long pid, String next_page, JoinPoint point) {
        control.getProductInvestFocusHistoryBody(pid, next_page);
    }

    private void getProductInvestFocusHistoryBody(long pid, String next_page) {
        try {
            // next_page is sent under the name next_id.
            InvestHotEntity entity = api.getProductInvestFocusHistory("pid",pid,"next_id",next_page);
            mModel.put(1, entity);
            sendMessage("getProductInvestFocusHistory");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     * 获取产品-事件-入口
     */
    @AsyncMethod
    public void getProductEventsShow(long pid, long id) {
        JoinPoint point = Factory.makeJP(getProductEventsShowJoinPoint, this, this, new Object[]{pid, id});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, pid, id, point};
        aspect.a(new SingleControl$AjcClosure121(os).linkClosureAndJoinPoint(69648));
    }

    static final void getProductEventsShow_aroundBody120(SingleControl control, long pid, long id, JoinPoint point) {
        control.getProductEventsShowBody(pid, id);
    }

    private void getProductEventsShowBody(long pid, long id) {
        try {
            // Both longs are sent; the result goes to slot 1 with getProductEventsShow.
            ProductEventShowEntity entity = api.getProductEventsShow("pid",pid,"id",id);
            mModel.put(1, entity);
            sendMessage("getProductEventsShow");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     * 获取产品-通知
     */
    @AsyncMethod
    public void getProductFeeds(long pid, String next_id) {
        JoinPoint point = Factory.makeJP(getProductFeedsJoinPoint, this, this, new Object[]{pid, next_id});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, pid, next_id, point};
        aspect.a(new SingleControl$AjcClosure123(os).linkClosureAndJoinPoint(69648));
    }

    static final void getProductFeeds_aroundBody122(SingleControl control, long pid, String next_id, JoinPoint point) {
        control.getProductFeedsBody(pid, next_id);
    }

    private void getProductFeedsBody(long pid, String next_id) {
        try {
            // Pages with next_id into slot 1; getProductFeedsHomeBody calls the same api without a
            // cursor.
            ProductNoticeEntity entity = api.getProductFeeds("pid",pid,"next_id",next_id);
            mModel.put(1, entity);
            sendMessage("getProductFeeds");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     * 智能诊股-入口
     */
    @AsyncMethod
    public void getSampleStockList(String next_id) {
        JoinPoint point = Factory.makeJP(getSampleStockListJoinPoint, this, this, new Object[]{next_id});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, next_id, point};
        aspect.a(new SingleControl$AjcClosure125(os).linkClosureAndJoinPoint(69648));
    }

    static final void getSampleStockList_aroundBody124(SingleControl control, String next_id, JoinPoint point) {
        control.getSampleStockListBody(next_id);
    }

    private void getSampleStockListBody(String next_id) {
        try {
            // next_id is sent under the name page.
            SampleStockInfo info = api.getSampleStockList("page", next_id);
            mModel.put(1, info);
            sendMessage("onNetSuccess");
        } catch (Exception e) {
            dealException(e);
        }
    }


    /**
     * 事件点评：行业评级
     */
    @AsyncMethod
    public void getProductIndustry(long pid, String industryCode) {
        JoinPoint point = Factory.makeJP(getProductIndustryJoinPoint, this, this, new Object[]{pid, industryCode});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, pid, industryCode, point};
        aspect.a(new SingleControl$AjcClosure127(os).linkClosureAndJoinPoint(69648));
    }

    static final void getProductIndustry_aroundBody126(SingleControl control, long pid, String industryCode, JoinPoint point) {
        control.getProductIndustryBody(pid, industryCode);
    }

    private void getProductIndustryBody(long pid, String industryCode) {
        try {
            // Industry rating for one pid and industryCode, stored in slot 1.
            IndustryEntity entity = api.getProductIndustry("pid",pid,"industryCode",industryCode);
            mModel.put(1, entity);
            sendMessage("getProductIndustry");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     * 事件点评：行业评级-个股评级
     */
    @AsyncMethod
    public void getProductIndustry1(String industryCode) {
        JoinPoint point = Factory.makeJP(getProductIndustry1JoinPoint, this, this, new Object[]{industryCode});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, industryCode, point};
        aspect.a(new SingleControl$AjcClosure129(os).linkClosureAndJoinPoint(69648));
    }

    static final void getProductIndustry1_aroundBody128(SingleControl control, String industryCode, JoinPoint point) {
        control.getProductIndustry1Body(industryCode);
    }

    private void getProductIndustry1Body(String industryCode) {
        try {
            // Calls getProduct1Industry without a pid and reuses slot 1 and the getProductIndustry
            // message, so a listener cannot tell this reply from getProductIndustryBody's by name
            // alone.
            Industry1Entity entity = api.getProduct1Industry("industryCode",industryCode);
            mModel.put(1, entity);
            sendMessage("getProductIndustry");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     * 获取分时图要显示的数据
     */
    @AsyncMethod
    public void getProductLineChartData(long pid, String code, int num) {
        JoinPoint point = Factory.makeJP(getProductLineChartDataJoinPoint, this, this, new Object[]{pid, code, num});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, pid, code, num, point};
        aspect.a(new SingleControl$AjcClosure131(os).linkClosureAndJoinPoint(69648));
    }

    static final void getProductLineChartData_aroundBody130(SingleControl control, long pid, String code, int num, JoinPoint point) {
        control.getProductLineChartDataBody(pid, code, num);
    }

    private void getProductLineChartDataBody(long pid, String code, int num) {
        // Logs the method name through Logger before the two requests.
        Logger.i("getProductLineChartData");
        try {
            // Two requests in sequence: minute data under mline and invest-focus data in slot 6.
            // If the second throws, the first result is not stored either, and no message is sent.
            MinData entity = api.getMLine("code", code, "accrued", num);
            InvestFocusEntity data = api.getProductInvestFocus("pid", pid);
            mModel.put(6, data);
            mModel.put("mline", entity);
            sendMessage("getProductLineChartData");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     * 获取风险提示
     */
    @AsyncMethod
    public void getRiskTip() {
        JoinPoint point = Factory.makeJP(getRiskTipJoinPoint, this, this);
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, point};
        aspect.a(new SingleControl$AjcClosure133(os).linkClosureAndJoinPoint(69648));
    }

    static final void getRiskTip_aroundBody132(SingleControl control, JoinPoint point) {
        control.getRiskTipBody();
    }

    private void getRiskTipBody() {
        try {
            // Common.riskTip is a static cache: it is fetched only while null, so later calls
            // reuse the first reply unless something else clears it. getUserLevel then refreshes
            // the user fields on it each time.
            if(Common.riskTip == null){
                Common.riskTip = api.getRiskTip();
            }
            getUserLevel();
            mModel.put("riskTip", Common.riskTip);
            sendMessage("getRiskTip");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     * 获取新老用户
     */
    @AsyncMethod
    public void getSubNewAndOld() {
        JoinPoint point = Factory.makeJP(getSubNewAndOldJoinPoint, this, this);
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, point};
        aspect.a(new SingleControl$AjcClosure135(os).linkClosureAndJoinPoint(69648));
    }

    static final void getSubNewAndOld_aroundBody134(SingleControl control, JoinPoint point) {
        control.getSubNewAndOldBody();
    }

    private void getSubNewAndOldBody() {
        try {
            // The raw MyJsonObject is kept under SubNewOldEntity; no fields are read here.
            MyJsonObject jsonObject  = api.getSubNewAndOld();
            mModel.put("SubNewOldEntity", jsonObject);
            sendMessage("getSubNewAndOldSuccess");
        } catch (Exception e) {
            dealException(e);
        }
    }


    /**
     * 获取用户风险类型
     */
    @AsyncMethod
    public void getTradeType() {
        JoinPoint point = Factory.makeJP(getTradeTypeJoinPoint, this, this);
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, point};
        aspect.a(new SingleControl$AjcClosure137(os).linkClosureAndJoinPoint(69648));
    }

    static final void getTradeType_aroundBody136(SingleControl control, JoinPoint point) {
        control.getTradeTypeBody();
    }

    private void getTradeTypeBody() {
        try {
            // Also raw, under TradeType, with getTradeTypeSuccess.
            MyJsonObject jsonObject  = api.getTradeType();
            mModel.put("TradeType", jsonObject);
            sendMessage("getTradeTypeSuccess");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     * 获取影响分析行业
     */
    @AsyncMethod
    public void getLimitUpIndustry() {
        JoinPoint point = Factory.makeJP(getLimitUpIndustryJoinPoint, this, this);
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, point};
        aspect.a(new SingleControl$AjcClosure139(os).linkClosureAndJoinPoint(69648));
    }

    static final void getLimitUpIndustry_aroundBody138(SingleControl control, JoinPoint point) {
        control.getLimitUpIndustryBody();
    }

    private void getLimitUpIndustryBody() {
        try {
            // Each of the five limit-up and industry lists has its own key and message, so they
            // can be requested together without overwriting one another.
            List<LimitUpItemEntity> jsonObject  = api.getLimitUpIndustry();
            mModel.put("LimitUpList", jsonObject);
            sendMessage("getLimitUpIndustry");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     * 获取影响分析行业
     */
    @AsyncMethod
    public void getIndustryHot() {
        JoinPoint point = Factory.makeJP(getIndustryHotJoinPoint, this, this);
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, point};
        aspect.a(new SingleControl$AjcClosure141(os).linkClosureAndJoinPoint(69648));
    }

    static final void getIndustryHot_aroundBody140(SingleControl control, JoinPoint point) {
        control.getIndustryHotBody();
    }

    private void getIndustryHotBody() {
        try {
            // Key IndustryHotList with getIndustryHot.
            List<LimitUpItemEntity> jsonObject  = api.getIndustryHot();
            mModel.put("IndustryHotList", jsonObject);
            sendMessage("getIndustryHot");
        } catch (Exception e) {
            dealException(e);
        }
    }


    /**
     * 获取影响分析行业
     */
    @AsyncMethod
    public void getIndustryContinuous() {
        JoinPoint point = Factory.makeJP(getIndustryContinuousJoinPoint, this, this);
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, point};
        aspect.a(new SingleControl$AjcClosure143(os).linkClosureAndJoinPoint(69648));
    }

    static final void getIndustryContinuous_aroundBody142(SingleControl control, JoinPoint point) {
        control.getIndustryContinuousBody();
    }

    private void getIndustryContinuousBody() {
        try {
            // Key IndustryContinuousList with getIndustryContinuous.
            List<LimitUpItemEntity> jsonObject  = api.getIndustryContinuous();
            mModel.put("IndustryContinuousList", jsonObject);
            sendMessage("getIndustryContinuous");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     * 获取涨停行业龙头股
     */
    @AsyncMethod
    public void getIndustryFirstTime() {
        JoinPoint point = Factory.makeJP(getIndustryFirstTimeJoinPoint, this, this);
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, point};
        aspect.a(new SingleControl$AjcClosure145(os).linkClosureAndJoinPoint(69648));
    }

    static final void getIndustryFirstTime_aroundBody144(SingleControl control, JoinPoint point) {
        control.getIndustryFirstTimeBody();
    }

    private void getIndustryFirstTimeBody() {
        try {
            // Key IndustryFirstTimeList with getIndustryFirstTime.
            List<LimitUpItemEntity> jsonObject  = api.getIndustryFirstTime();
            mModel.put("IndustryFirstTimeList", jsonObject);
            sendMessage("getIndustryFirstTime");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     * 获取涨停行业龙头股
     */
    @AsyncMethod
    public void getLimitUpHotCompare() {
        JoinPoint point = Factory.makeJP(getLimitUpHotCompareJoinPoint, this, this);
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, point};
        aspect.a(new SingleControl$AjcClosure147(os).linkClosureAndJoinPoint(69648));
    }

    static final void getLimitUpHotCompare_aroundBody146(SingleControl control, JoinPoint point) {
        control.getLimitUpHotCompareBody();
    }

    private void getLimitUpHotCompareBody() {
        try {
            // Key LimitUpHotCompareList with getLimitUpHotCompare.
            List<LimitUpItemEntity> jsonObject  = api.getLimitUpHotCompare();
            mModel.put("LimitUpHotCompareList", jsonObject);
            sendMessage("getLimitUpHotCompare");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     * 获取涨停行业股票列表
     */
    @AsyncMethod
    public void getLimitUpIndustryStockList(int type, String code, String nextPageFlag) {
        JoinPoint point = Factory.makeJP(getLimitUpIndustryStockListJoinPoint, this, this, new Object[]{type, code, nextPageFlag});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, type, code, nextPageFlag, point};
        aspect.a(new SingleControl$AjcClosure149(os).linkClosureAndJoinPoint(69648));
    }

    static final void getLimitUpIndustryStockList_aroundBody148(SingleControl control, int type, String code, String nextPageFlag, JoinPoint point) {
        control.getLimitUpIndustryStockListBody(type, code, nextPageFlag);
    }

    private void getLimitUpIndustryStockListBody(int type, String code, String nextPageFlag) {
        try {
            // An empty or null nextPageFlag is sent as "0", and size is fixed at 10, so every page
            // asks for ten rows. type and code are sent as given.
            LimitUpStockListEntity jsonObject  = api.getLimitUpIndustryStockList("type",type, "code",code,"nextPageFlag", TextUtils.isEmpty(nextPageFlag)?"0":nextPageFlag,"size",10);
            mModel.put("StockList", jsonObject);
            sendMessage("getLimitUpIndustryStockList");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     * 在后台获取用户风险类型
     */
    @AsyncMethod
    public void getUserLevelInBackground() {
        JoinPoint point = Factory.makeJP(getUserLevelInBackgroundJoinPoint, this, this);
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, point};
        aspect.a(new SingleControl$AjcClosure151(os).linkClosureAndJoinPoint(69648));
    }

    static final void getUserLevelInBackground_aroundBody150(SingleControl control, JoinPoint point) {
        control.getUserLevelInBackgroundBody();
    }

    private void getUserLevelInBackgroundBody() {
        // Only routes getUserLevel through the async path. getUserLevel catches its own errors, so
        // nothing escapes this Body.
        getUserLevel();
    }

    /**
     * 获取用户风险类型
     */
    public void getUserLevel() {
        // Public and synchronous; getProductListBody and getRiskTipBody also call it. It does
        // nothing for a logged-out user or a null reply, and it sends no message. Otherwise it
        // copies level, result_l, result_s and user_type into Common.riskTip, so that object must
        // already exist; getRiskTipBody makes sure of this by fetching it first.
        try {
            if(UserUtils.isLogin()){
                MyJsonObject jsonObject  = api.getUserLevel();
                if(jsonObject != null){
                    Common.riskTip.setUserRiskType(jsonObject.getIntValue("level"));
                    Common.riskTip.setUserRiskTypeDesc(jsonObject.getString("result_l"));
                    Common.riskTip.setUserRiskTypeSecondTitle(jsonObject.getString("result_s"));
                    Common.riskTip.setMainMeUserType(jsonObject.getString("user_type"));
                }
            }
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     * 我购买产品列表
     */
    @AsyncMethod
    public void getMyService() {
        JoinPoint point = Factory.makeJP(getMyServiceJoinPoint, this, this);
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, point};
        aspect.a(new SingleControl$AjcClosure153(os).linkClosureAndJoinPoint(69648));
    }

    static final void getMyService_aroundBody152(SingleControl control, JoinPoint point) {
        control.getMyServiceBody();
    }

    private void getMyServiceBody() {
        try {
            // Purchased services go to slot 1 with onNetSuccess.
            ServiceEntity entity  = api.getMyService();
            mModel.put(1, entity);
            sendMessage("onNetSuccess");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     * 判断是否评估过/true：评估过，跳转到首页，false：没有评估，跳转到评估
     */
    @AsyncMethod
    public void hasEvaluation() {
        JoinPoint point = Factory.makeJP(hasEvaluationJoinPoint, this, this);
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, point};
        aspect.a(new SingleControl$AjcClosure155(os).linkClosureAndJoinPoint(69648));
    }

    static final void hasEvaluation_aroundBody154(SingleControl control, JoinPoint point) {
        control.hasEvaluationBody();
    }

    private void hasEvaluationBody() {
        try {
            // The raw reply is kept under hasEvaluation; deciding where to go next is left to the
            // listener.
            MyJsonObject jsonObject  = api.hasEvaluation();
            mModel.put("hasEvaluation", jsonObject);
            sendMessage("hasEvaluation");
        } catch (Exception e) {
            dealException(e);
        }
    }

    // 大盘分析
    @AsyncMethod
    public void getOverallList(String next_id) {
        JoinPoint point = Factory.makeJP(getOverallListJoinPoint, this, this, new Object[]{next_id});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, next_id, point};
        aspect.a(new SingleControl$AjcClosure157(os).linkClosureAndJoinPoint(69648));
    }

    static final void getOverallList_aroundBody156(SingleControl control, String next_id, JoinPoint point) {
        control.getOverallListBody(next_id);
    }

    private void getOverallListBody(String next_id) {
        try {
            // Only the reply's infos are stored, under "list". A null reply skips the store, but
            // getOverallList is still sent.
            OverallListEntity jsonObject  = api.getOverallList("next_id",next_id);
            if(jsonObject != null)
                mModel.put("list", jsonObject.getInfos());
            sendMessage("getOverallList");
        } catch (Exception e) {
            dealException(e);
        }
    }

    // 宏观详细数据
    @AsyncMethod
    public void getMacroDetail() {
        JoinPoint point = Factory.makeJP(getMacroDetailJoinPoint, this, this);
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, point};
        aspect.a(new SingleControl$AjcClosure159(os).linkClosureAndJoinPoint(69648));
    }

    static final void getMacroDetail_aroundBody158(SingleControl control, JoinPoint point) {
        control.getMacroDetailBody();
    }

    private void getMacroDetailBody() {
        try {
            // Macro detail goes under "data" with getMacroDetail.
            MacroDetailEntity entity  = api.getMacroDetail();
            mModel.put("data", entity);
            sendMessage("getMacroDetail");
        } catch (Exception e) {
            dealException(e);
        }
    }

    // 同业对比，行业平均数数据
    @AsyncMethod
    public void getIndustryCompareData(String code) {
        JoinPoint point = Factory.makeJP(getIndustryCompareDataJoinPoint, this, this, new Object[]{code});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, code, point};
        aspect.a(new SingleControl$AjcClosure161(os).linkClosureAndJoinPoint(69648));
    }

    static final void getIndustryCompareData_aroundBody160(SingleControl control, String code, JoinPoint point) {
        control.getIndustryCompareDataBody(code);
    }

    private void getIndustryCompareDataBody(String code) {
        try {
            // Two requests: quarterly growth under Growth and ten-year gains under Gains. Both
            // must succeed; if the second fails, neither key is written and getDataSuccess is not
            // sent.
            List<IndustryTenYearsGrowthEntity> growthEntities  = api.getQuarterTenYearsGrowth("code", code);
            List<IndustryTenYearsGrowthEntity> gainsEntities  = api.getIndustryTenYearsGains("code", code);// 获取利润
            mModel.put("Growth", growthEntities);
            mModel.put("Gains", gainsEntities);
            sendMessage("getDataSuccess");
        } catch (Exception e) {
            dealException(e);
        }
    }

    // 同业对比，十年净资产收益率、毛利率、销售净利率数据
    @AsyncMethod
    public void getAllQuarterTenYearsGrowth(String code) {
        JoinPoint point = Factory.makeJP(getAllQuarterTenYearsGrowthJoinPoint, this, this, new Object[]{code});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, code, point};
        aspect.a(new SingleControl$AjcClosure163(os).linkClosureAndJoinPoint(69648));
    }

    static final void getAllQuarterTenYearsGrowth_aroundBody162(SingleControl control, String code, JoinPoint point) {
        control.getAllQuarterTenYearsGrowthBody(code);
    }

    private void getAllQuarterTenYearsGrowthBody(String code) {
        try {
            // Writes only Growth and sends the same getDataSuccess as getIndustryCompareDataBody,
            // so a listener that uses both must remember which one it called.
            List<IndustryTenYearsGrowthEntity> growthEntities  = api.getAllQuarterTenYearsGrowth("code", code);
            mModel.put("Growth", growthEntities);
            sendMessage("getDataSuccess");
        } catch (Exception e) {
            dealException(e);
        }
    }

    // 货币供应量
    @AsyncMethod
    public void getM1M2() {
        JoinPoint point = Factory.makeJP(getM1M2JoinPoint, this, this);
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, point};
        aspect.a(new SingleControl$AjcClosure165(os).linkClosureAndJoinPoint(69648));
    }

    static final void getM1M2_aroundBody164(SingleControl control, JoinPoint point) {
        control.getM1M2Body();
    }

    private void getM1M2Body() {
        try {
            // Raw object under M1M2.
            MyJsonObject jsonObject  = api.getM1M2();
            mModel.put("M1M2", jsonObject);
            sendMessage("getM1M2");
        } catch (Exception e) {
            dealException(e);
        }
    }

    // Look至中国股市界面
    @AsyncMethod
    public void getLookChinaLine() {
        JoinPoint point = Factory.makeJP(getLookChinaLineJoinPoint, this, this);
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, point};
        aspect.a(new SingleControl$AjcClosure167(os).linkClosureAndJoinPoint(69648));
    }

    static final void getLookChinaLine_aroundBody166(SingleControl control, JoinPoint point) {
        control.getLookChinaLineBody();
    }

    private void getLookChinaLineBody() {
        try {
            // Result under LookChinaLine.
            LookChinaLineEntity jsonObject  = api.getLookChinaLine();
            mModel.put("LookChinaLine", jsonObject);
            sendMessage("getLookChinaLine");
        } catch (Exception e) {
            dealException(e);
        }
    }


    // CPI数据
    @AsyncMethod
    public void getCPI() {
        JoinPoint point = Factory.makeJP(getCPIJoinPoint, this, this);
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, point};
        aspect.a(new SingleControl$AjcClosure169(os).linkClosureAndJoinPoint(69648));
    }

    static final void getCPI_aroundBody168(SingleControl control, JoinPoint point) {
        control.getCPIBody();
    }

    private void getCPIBody() {
        try {
            // Raw object under CPI.
            MyJsonObject jsonObject  = api.getCPI();
            mModel.put("CPI", jsonObject);
            sendMessage("getCPI");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     * 旧版产品页的产品信息
     */
    @AsyncMethod
    public void getProductInfo(long id) {
        JoinPoint point = Factory.makeJP(getProductInfoJoinPoint, this, this, new Object[]{id});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, id, point};
        aspect.a(new SingleControl$AjcClosure171(os).linkClosureAndJoinPoint(69648));
    }

    static final void getProductInfo_aroundBody170(SingleControl control, long id, JoinPoint point) {
        control.getProductInfoBody(id);
    }

    private void getProductInfoBody(long id) {
        try {
            // Uses the ProductInfo class from the module package, not the v3 ProductInfo imported
            // above; the full name avoids the clash.
            com.belderix.module.ProductInfo entity = api.getProductInfo("id", id);
            mModel.put(1, entity);
            sendMessage("getProductInfo");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     * 旧版产品页的公告滚动条
     */
    @AsyncMethod
    public void getProductFeedsHome(long pid) {
        JoinPoint point = Factory.makeJP(getProductFeedsHomeJoinPoint, this, this, new Object[]{pid});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, pid, point};
        aspect.a(new SingleControl$AjcClosure173(os).linkClosureAndJoinPoint(69648));
    }

    static final void getProductFeedsHome_aroundBody172(SingleControl control, long pid, JoinPoint point) {
        control.getProductFeedsHomeBody(pid);
    }

    private void getProductFeedsHomeBody(long pid) {
        try {
            // Same getProductFeeds api as getProductFeedsBody, but with no next_id and in slot 5,
            // so the banner and the paged feed list do not overwrite each other.
            ProductNoticeEntity entity = api.getProductFeeds("pid", pid);
            mModel.put(5, entity);
            sendMessage("getProductFeedsHome");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     * 旧版产品页的指数十年分析
     */
    @AsyncMethod
    public void getProductHome(long pid) {
        JoinPoint point = Factory.makeJP(getProductHomeJoinPoint, this, this, new Object[]{pid});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, pid, point};
        aspect.a(new SingleControl$AjcClosure175(os).linkClosureAndJoinPoint(69648));
    }

    static final void getProductHome_aroundBody174(SingleControl control, long pid, JoinPoint point) {
        control.getProductHomeBody(pid);
    }

    private void getProductHomeBody(long pid) {
        try {
            // The product page requests spread over slots: 1 up plates, 2 events, 3 index chart, 4
            // industry chart and 5 feeds banner.
            ProductChartEntity entity = api.getProductHome("pid", pid);
            mModel.put(3, entity);
            sendMessage("getProductHome");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     * 旧版产品页的行业十年分析
     */
    @AsyncMethod
    public void getProductTopIndustry(long pid) {
        JoinPoint point = Factory.makeJP(getProductTopIndustryJoinPoint, this, this, new Object[]{pid});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, pid, point};
        aspect.a(new SingleControl$AjcClosure177(os).linkClosureAndJoinPoint(69648));
    }

    static final void getProductTopIndustry_aroundBody176(SingleControl control, long pid, JoinPoint point) {
        control.getProductTopIndustryBody(pid);
    }

    private void getProductTopIndustryBody(long pid) {
        try {
            // Industry chart in slot 4, the same ProductChartEntity type as the index chart in
            // slot 3.
            ProductChartEntity entity = api.getProductTopIndustry("pid", pid);
            mModel.put(4, entity);
            sendMessage("getProductTopIndustry");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     * 旧版产品页的上涨板块
     */
    @AsyncMethod
    public void getUpPlate(long pid) {
        JoinPoint point = Factory.makeJP(getUpPlateJoinPoint, this, this, new Object[]{pid});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, pid, point};
        aspect.a(new SingleControl$AjcClosure179(os).linkClosureAndJoinPoint(69648));
    }

    static final void getUpPlate_aroundBody178(SingleControl control, long pid, JoinPoint point) {
        control.getUpPlateBody(pid);
    }

    private void getUpPlateBody(long pid) {
        try {
            // Up plates in slot 1.
            ChanceEntity entity = api.getUpPlate("pid", pid);
            mModel.put(1, entity);
            sendMessage("getUpPlate");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     * 旧版产品页的事件
     */
    @AsyncMethod
    public void getProductEvent(long pid) {
        JoinPoint point = Factory.makeJP(getProductEventJoinPoint, this, this, new Object[]{pid});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, pid, point};
        aspect.a(new SingleControl$AjcClosure181(os).linkClosureAndJoinPoint(69648));
    }

    static final void getProductEvent_aroundBody180(SingleControl control, long pid, JoinPoint point) {
        control.getProductEventBody(pid);
    }

    private void getProductEventBody(long pid) {
        try {
            // Events in slot 2.
            ProductEventEntity entity = api.getProductEvent("pid", pid);
            mModel.put(2, entity);
            sendMessage("getProductEvent");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     * 旧版产品页的宏观解读
     */
    @AsyncMethod
    public void getHomeOverallInfo() {
        JoinPoint point = Factory.makeJP(getHomeOverallInfoJoinPoint, this, this);
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, point};
        aspect.a(new SingleControl$AjcClosure183(os).linkClosureAndJoinPoint(69648));
    }

    static final void getHomeOverallInfo_aroundBody182(SingleControl control, JoinPoint point) {
        control.getHomeOverallInfoBody();
    }

    private void getHomeOverallInfoBody() {
        try {
            // Plain string under OverallInfo.
            String content = api.getHomeOverallInfo();
            mModel.put("OverallInfo", content);
            sendMessage("getHomeOverallInfo");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     * 旧版产品页的十年增长排行
     */
    @AsyncMethod
    public void getGrowthRanking() {
        JoinPoint point = Factory.makeJP(getGrowthRankingJoinPoint, this, this);
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, point};
        aspect.a(new SingleControl$AjcClosure185(os).linkClosureAndJoinPoint(69648));
    }

    static final void getGrowthRanking_aroundBody184(SingleControl control, JoinPoint point) {
        control.getGrowthRankingBody();
    }

    private void getGrowthRankingBody() {
        try {
            // Ranking list under growthRankingList.
            List<IndustryRankingEntity> list = api.getGrowthRanking();
            mModel.put("growthRankingList", list);
            sendMessage("getGrowthRanking");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     * 旧版产品页的数据驱动
     */
    @AsyncMethod
    public void getProductDataDriver(String pid) {
        JoinPoint point = Factory.makeJP(getProductDataDriverJoinPoint, this, this, new Object[]{pid});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, pid, point};
        aspect.a(new SingleControl$AjcClosure187(os).linkClosureAndJoinPoint(69648));
    }

    static final void getProductDataDriver_aroundBody186(SingleControl control, String pid, JoinPoint point) {
        control.getProductDataDriverBody(pid);
    }

    private void getProductDataDriverBody(String pid) {
        try {
            // pid is a String here, unlike most product calls, which take a long; the result goes
            // under "data".
            ProductDataDriverModule entity = api.getProductDataDriver("pid", pid);
            mModel.put("data", entity);
            sendMessage("onNetSuccessed");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     * 旧版产品页的AI选股
     */
    @AsyncMethod
    public void getProductAI(String pid) {
        JoinPoint point = Factory.makeJP(getProductAIJoinPoint, this, this, new Object[]{pid});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, pid, point};
        aspect.a(new SingleControl$AjcClosure189(os).linkClosureAndJoinPoint(69648));
    }

    static final void getProductAI_aroundBody188(SingleControl control, String pid, JoinPoint point) {
        control.getProductAIBody(pid);
    }

    private void getProductAIBody(String pid) {
        try {
            // Also a String pid; the result shares "data" and onNetSuccessed.
            ProductAIModule entity = api.getProductAI("pid", pid);
            mModel.put("data", entity);
            sendMessage("onNetSuccessed");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     * 旧版产品页的高级AI
     */
    @AsyncMethod
    public void getProductAdvAi(long pid) {
        JoinPoint point = Factory.makeJP(getProductAdvAiJoinPoint, this, this, new Object[]{pid});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, pid, point};
        aspect.a(new SingleControl$AjcClosure191(os).linkClosureAndJoinPoint(69648));
    }

    static final void getProductAdvAi_aroundBody190(SingleControl control, long pid, JoinPoint point) {
        control.getProductAdvAiBody(pid);
    }

    private void getProductAdvAiBody(long pid) {
        try {
            // Slot 1 with getProductAdvAi.
            AdvAiEntity entity = api.getProductAdvAi("pid", pid);
            mModel.put(1, entity);
            sendMessage("getProductAdvAi");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     * 产品的会员音视频列表
     */
    @AsyncMethod
    public void getProductVideoList(long pid) {
        JoinPoint point = Factory.makeJP(getProductVideoListJoinPoint, this, this, new Object[]{pid});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, pid, point};
        aspect.a(new SingleControl$AjcClosure193(os).linkClosureAndJoinPoint(69648));
    }

    static final void getProductVideoList_aroundBody192(SingleControl control, long pid, JoinPoint point) {
        control.getProductVideoListBody(pid);
    }

    private void getProductVideoListBody(long pid) {
        try {
            // The video beans come as a list in slot 1 with getProductVideoList.
            List<AdvAiEntity.VideoBean> list = api.getProductVideoList("pid", pid);
            mModel.put(1, list);
            sendMessage("getProductVideoList");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     * 绑定手机的验证码
     */
    @AsyncMethod
    public void getBindCode(String phone) {
        JoinPoint point = Factory.makeJP(getBindCodeJoinPoint, this, this, new Object[]{phone});
        AsyncAspect aspect = AsyncAspect.b();
        Object[] os = {this, phone, point};
        aspect.a(new SingleControl$AjcClosure195(os).linkClosureAndJoinPoint(69648));
    }

    static final void getBindCode_aroundBody194(SingleControl control, String phone, JoinPoint point) {
        control.getBindCodeBody(phone);
    }

    private void getBindCodeBody(String phone) {
        try {
            // The reply string goes under "code", the key addStockBody also uses for its entity.
            String code = api.getBindCode("phone", phone);
            mModel.put("code", code);
            sendMessage("getBindCode");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     * Tests the exception types in order, and the first match wins. UnknownHostException is an
     * IOException, so it is tested before the IOException branch; otherwise a failed lookup would
     * show the generic toast instead of onNetWorkError. CommonOtherException shows its own message
     * text. An exception that matches no branch, such as a NullPointerException, is only printed.
     */
    private void dealException(Exception e) {
        e.printStackTrace();
        if (e instanceof CommonNetworkDisableException || e instanceof UnknownHostException) {
            sendMessage("onNetWorkError");
        } else if (e instanceof CommonOtherException) {
            sendToastMessage(e.getMessage());
        } else if (e instanceof JSONException) {
            // Both JSON libraries' exceptions give the same toast. fastjson's is unchecked and is
            // not an IOException, so it needs its own test.
            sendToastMessage("JSONException");
        } else if (e instanceof com.alibaba.fastjson.JSONException) {
            sendToastMessage("JSONException");
        } else if (e instanceof IOException) {
            sendToastMessage("网络异常,请再次刷新");
        }
        else if (e instanceof NetworkOnMainThreadException) {
            // Matters for the synchronous methods, which run on whatever thread calls them;
            // Android raises this exception for network I/O on the main thread.
            sendToastMessage("NetworkOnMainThreadException");
        }
    }

}
