package com.belderix.base.control;

import android.content.Context;
import android.os.NetworkOnMainThreadException;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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
import com.belderix.utils.StringUtils;
import com.belderix.utils.UserUtils;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.List;

import org.json.JSONException;

public class SingleControl extends BaseControl {
    /**
     * Passing this key with true lets the api layer answer from cache, as used for first pages and
     * home-screen data.
     */
    private final String IS_CACHED = "isCached";

    public SingleControl(MessageProxy mMethodCallBack) {
        super(mMethodCallBack);
    }

    /**
     *Code: 获取自选股数据内容详情
     */

    public void getZXGDataDetail(String code) {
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

        try {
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

        try {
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
        try {
            // The result is discarded and no success message is sent. Callers only hear about
            // failures, through dealException.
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
            String stringJson = api.goToPay("expireId", expireId, "cuid", cuid, "type", type,
                    "protocolPath1", protocolPath1, "protocolPath2", protocolPath2, "userName", userName,
                    "userPhone", userPhone, "userIdcard", userIdcard, "productId", productId);
            // The server returns the literal "YUE_PAYED" when the balance covered the whole
            // payment. Any other non-empty body is a prepay order parsed as PayResultEntity. An
            // empty body produces no message at all.
            if ("YUE_PAYED".equals(stringJson)) {//yue支付成功
                sendToastMessage("余额支付完成");
                sendMessage("yuEPaySuccess");
            } else {
                // An empty response is silently ignored, and the caller gets neither a success nor
                // an error callback.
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
            String stringJson = api.goToOtherPay("payType", payType, "purchaseSn", purchaseSn);
            if (StringUtils.isNotEmpty(stringJson)) {
                JSONObject jsonObject = JSONObject.parseObject(stringJson);
                // The Alipay link is published only when it is present and non-empty. Otherwise
                // the caller receives no message.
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
            // Unlike the Alipay path, the whole parsed object is stored under key 3 without
            // checking any field. A body of JSON null would store null.
            if (StringUtils.isNotEmpty(stringJson)) {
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
        LiveV3Entites entities = null;
        try {
            // A timed refresh only polls for items newer than prevPageFlag, and only while the
            // network is connected. When offline, entities stays null and null is still published
            // under key 2 with "getRefreshSuccess".
            if (isTimeRefresh) {//定时刷新
                if(NetWorkUtil.getInstance(MainApplication.getInstance()).isNetConnected()){
                    entities = api.getAttentionList("type", type, "prevPageFlag", prevPageFlag, "topFlag", topFlag);
                }
            } else {//下拉刷新、上拉加载更多
                // An empty nextPageFlag means a first-page load, which is allowed to be served
                // from cache through IS_CACHED. Later pages always go to the network.
                if(TextUtils.isEmpty(nextPageFlag))
                    entities = api.getAttentionList("type", type, "nextPageFlag", nextPageFlag, "topFlag", topFlag,IS_CACHED,true);
                else
                    entities = api.getAttentionList("type", type, "nextPageFlag", nextPageFlag, "topFlag", topFlag);
            }

            // Timed refreshes and user-driven loads use different model keys and messages, so a
            // background poll does not overwrite the list the user is paging through.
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
        try {
            List<ProductInfo> infos = api.getProductList(IS_CACHED,true);
            // Runs synchronously before the list is published. A failure inside getUserLevel is
            // handled there and does not stop the "onNetSuccess" message.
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
        try {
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
        try {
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
    public void getPreferredStock(String month,long id, int nextPageFlag , String order,int type) {
        try {
            PreferredStockEntity entities = api.getPreferredStock("month",month,"id",id, "page", nextPageFlag, "order", order);
            mModel.put("list", entities);
            // The same data under "list" is announced with a message chosen by type, so the caller
            // can tell which of its three lists to refill. A type outside 1–3 stores the data but
            // sends nothing.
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
    public void getArticle(String id,int type) {
        try {
            ArticleEntity article;
            // Types 6 and 7 use the same endpoint with detailType 2 and 3 respectively. All other
            // types send only the id.
            if(type == 6){
                article = api.getArticle(type, "id", id,"detailType", 2);
            }else if(type == 7){
                article = api.getArticle(type, "id", id,"detailType",3);
            } else {
                {
                    article = api.getArticle(type, "id", id);
                }
            }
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
        try {
            ArticleListEntity article;
            // Only types 3, 4 and 5 have a list endpoint. Any other type returns without
            // publishing data and without sending a message.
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
        try {
            List<YanjiuyuanIconInfo> info = api.getYanJiuYuanList();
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
        // The three header requests are independent. Each one has its own try block, so one
        // failure does not block the others, and "getMainPageHeaderInfo" is always sent. Parts
        // that failed are simply missing from mModel, or still hold values left over from an
        // earlier call.
        try {
            String pictures = api.getMainPictures(IS_CACHED,true);
            // Empty or null picture JSON leaves key 1 untouched instead of storing an empty list.
            if(!TextUtils.isEmpty(pictures)){
                List<JSONObject> data = TouguJsonObject.parseList(pictures, JSONObject.class);
                mModel.put(1, data);
            }
        } catch (Exception e) {
            dealException(e);
        }

        try {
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
        sendMessage("getMainPageHeaderInfo");
    }

    /**
     *  Code: 获取主页宽客大牛数据 */
    @AsyncMethod
    public void getDeepInterpretationInfo(String next_id) {
        try {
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
        try {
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
        try {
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
        try {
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
        try {
            CustomServiceEntity entity;
            // With no timestamp, the latest page of "per" messages is requested. A timestamp asks
            // for messages relative to created_at. Both branches store under the same key.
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
        try {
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
        try {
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
        try {
            // {"signed": true}标识签到，{"signed": false}标识未签到
            org.json.JSONObject entity = api.getCheckSigned("id", id);

            // The response has the shape {"signed": true|false}. The value is stored as returned,
            // and a missing key makes org.json throw JSONException.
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
    public void getMLine(String code,  int num) {
        try {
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
        try {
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
    public void getKLine(String code, int type, int bottomType, boolean isRefesh,
                         boolean isXdry) {
        // Delegates with a fixed count of "60" bars.
        getKLine(code, type, bottomType,isRefesh,"60", isXdry);
    }


    /**
     * 获取k线的数据
     * 0： 日K
     * 1： 周K
     * 2： 月K
     */
    @AsyncMethod
    public void getKLine(String code, int type, int bottomType, boolean isRefesh, String num,
                         boolean isXdry) {
        try {
            DayData entity;
            List<KDJEntity> listKdj = null;
            List<MACDEntity> listMacd = null;
            int xdry = 0;
            // The server expects xdry as 0 or 1 rather than a boolean.
            if(isXdry){
                xdry = 1;
            }
            // On refresh, only the indicator that is currently shown at the bottom is reloaded: 1
            // means KDJ, 2 means MACD, and any other value means neither. The indicator that is
            // not requested stays null and is stored as null. A full load fetches both.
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
                // The four requests run one after another. If any of them throws, nothing is
                // stored for this period, because the model writes come after all fetches.
                entity = api.getKLine("code", code, "type", type, "isRefresh", isRefesh,"num", num, "xdry",  xdry);
                //KDJ指标
                listKdj = getKlineKDJ(code, type, isRefesh ,num, xdry);
                //MACD指标
                listMacd = getKlineMACD(code, type, isRefesh ,num, xdry);
            }

            // The period type picks the key prefix and the message: 0 is day, 1 is week, 2 is
            // month. Any other type fetches the data but discards it without notifying anyone.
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
        return api.getKlineKDJ("code", code, "type", type,"isRefresh", isRefesh, "num", num, "xdry", xdry);
    }

    /**
     * 获取K线的MACD指标
     */
    public List<MACDEntity> getKlineMACD(String code, int type, boolean isRefesh, String num, int xdry) throws CommonNetworkDisableException, CommonOtherException, JSONException, IOException {
        return api.getKlineMACD("code", code, "type", type, "isRefresh",isRefesh, "num", num, "xdry", xdry);
    }

    /**
     * 获取股票列表
     */
    @AsyncMethod
    public void getIndustyStockList(int start, int count, int upOrDown) {
        try {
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
        try {
            // Any type other than 1 is sent as 0.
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
        try {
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
        try {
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
        try {
            JsonParserObject jsonParserObject = api.getStockList();
            // Only the "stocks" array of the response is used. A missing array fails inside
            // parseList and reaches dealException.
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
        try {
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
        try {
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
        try {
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
        try {
            // No success message. The caller is only told about failures.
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
        try {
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
    public void getFinanceCalendar(int type,String next_id){
        try {
            FinanceCalendarEntity entity;
            // Type 0 loads upcoming calendar entries. Any other value loads the history list.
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
    public void getStockPoolDetail(String id){
        try {
            StockPoolDetailEntity entity = api.getStockPoolDetail("id",id);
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
    public void getStockPoolBasic(String id){
        try {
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
    public void getStockPoolUpHold(String id, boolean is_refresh){
        try {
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
    public void getStockPoolTrendSafety(String code){
        try {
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
    public void getStockPoolFinancial(String code){
        try {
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
    public void getStockPoolAgency(String code){
        try {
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
    public void getStockPoolPositions(String code){
        try {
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
    public void getStockPoolBoardInfo(String code){
        try {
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
    public void getStockPoolBoardInfoFormZXG(String code){
        // Same request and model key 7 as getStockPoolBoardInfo. Only the message name differs, so
        // the self-selected stock screen can tell its own response apart.
        try {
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
    public void getStockPoolArticles(int type,String id,String next_id){
        try {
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
    public void getStockMarketSimpleCase(String code){
        try {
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
    public void getTotalMarketValue(int tag,String industryName,int indusLevel,String indicatorcode,int nextPage){
        try {
            TotalMarketValueEntity entity = api.getTotalMarketValue("industryName",industryName,"indusLevel",indusLevel,"indicatorcode",indicatorcode,"nextPage",nextPage);
            mModel.put(1, entity);
            // Both market-value variants use the same request. Only tag decides whether the
            // listener hears the total (0) or the circulating-value message.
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
    public void getFinancialValue(){
        try {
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
    public void getIndustryFinancialValue(String industryName,int level ,String indicatorcode,String year,String month,int nextPage){
        try {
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
    public void getStockMarketFinance(String code){
        try {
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
    public void getStockMarketHolder(String code){
        try {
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
    public void getSimpleCaseIndex(String code){
        try {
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
    public void getSimpleCaseDividend(String code,String nextPageFlag){
        try {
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
    public void getStockMarketEps(String code){
        try {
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
    public void getStockMarketHeat(String code,String num){
        try {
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
    public void getStockMarketFinanceAnalysis(String code){
        try {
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
    public void getProductDataIndustry(long pid, String id){
        try {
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
    public void getProductDataStock(long pid, String code){
        try {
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
    public void getProductAIStock(String id,int type){
        try {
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
    public void getProductInvestFocusHistory(long pid, String next_page){
        try {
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
    public void getProductEventsShow(long pid, long id){
        try {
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
    public void getProductFeeds(long pid, String next_id){
        try {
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
    public void getSampleStockList(String next_id){
        try {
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
    public void getProductIndustry(long pid, String industryCode){
        try {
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
    public void getProductIndustry1(String industryCode){
        try {
            Industry1Entity entity = api.getProduct1Industry("industryCode",industryCode);
            mModel.put(1, entity);
            // Sends the same message as getProductIndustry with a different entity type in key 1.
            // The receiver has to know which call it made.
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
        Logger.i("getProductLineChartData");
        try {
            // The chart and the invest-focus data are published together. If either request fails,
            // neither is stored.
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
        try {
            // riskTip is fetched once per process and reused afterwards. Only the user-level
            // fields are refreshed on later calls, through getUserLevel.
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
        try {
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
        try {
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
        try {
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
        try {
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
        try {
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
        try {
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
        try {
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
    public void getLimitUpIndustryStockList(int type,String code,String nextPageFlag) {
        try {
            // An empty page flag is sent as "0", meaning the first page, and the page size is
            // fixed at 10.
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
        getUserLevel();
    }

    /**
     * 获取用户风险类型
     */
    public void getUserLevel() {
        // Must be called after Common.riskTip has been set. The setters dereference it without a
        // null check, and the resulting NullPointerException falls into dealException, which sends
        // no message for it. getRiskTip fills riskTip first and then calls this. getProductList
        // and getUserLevelInBackground call it without that guarantee.
        try {
            // When the user is not logged in, no request is made and riskTip keeps its previous
            // user fields.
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
        try {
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
        try {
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
        try {
            OverallListEntity jsonObject  = api.getOverallList("next_id",next_id);
            // A null response still sends "getOverallList", and "list" keeps whatever it held
            // before.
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
        try {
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
        try {
            // Both series must succeed before either is stored. A failure in the second request
            // drops the first one too.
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
        try {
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
        try {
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
        try {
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
        try {
            MyJsonObject jsonObject  = api.getCPI();
            mModel.put("CPI", jsonObject);
            sendMessage("getCPI");
        } catch (Exception e) {
            dealException(e);
        }
    }

    /**
     * Maps a failure to one UI signal. Branch order matters: the network-disabled and unknown-host
     * cases become the "onNetWorkError" message, and they are tested before the generic
     * IOException branch, so an UnknownHostException never reaches the "please refresh" toast. Any
     * exception type not listed here, for example a NullPointerException or a RuntimeException, is
     * only printed. No message is sent for it, so a screen that waits for a success or error
     * callback gets nothing.
     */
    private void dealException(Exception e) {
        e.printStackTrace();
        if (e instanceof CommonNetworkDisableException || e instanceof UnknownHostException) {
            sendMessage("onNetWorkError");
        } else if (e instanceof CommonOtherException) {
            sendToastMessage(e.getMessage());
        } else if (e instanceof JSONException) {
            sendToastMessage("JSONException");
        } else if (e instanceof com.alibaba.fastjson.JSONException) {
            sendToastMessage("JSONException");
        } else if (e instanceof IOException) {
            sendToastMessage("网络异常,请再次刷新");
        }
        else if (e instanceof NetworkOnMainThreadException) {
            sendToastMessage("NetworkOnMainThreadException");
        }
    }

}
