/*
 * Declares the app's POST calls as a Retrofit interface. Every method is form-encoded, so its
 * @Field parameters become the request body rather than the URL. Each returned Observable yields
 * the parsed body, either as a direct entity, as AResponse or AJsonObject, or inside the
 * Response4TwoLevel or Response4ThreeLevel wrappers. Two calls use different classes both named
 * StockEntity: the v4 one for recommended stocks and a fully qualified one for the search calls,
 * so the right one must be kept when editing imports.
 */
package com.belderix.net.logic;

import com.belderix.module.HotIndustryEntity;
import com.belderix.module.IndustryCompareEntity;
import com.belderix.module.IndustryInformationEntity;
import com.belderix.module.InvestorsLessonCategoryEntity;
import com.belderix.module.InvestorsLessonVideoEntity;
import com.belderix.module.MinuteTrendEntity;
import com.belderix.module.NeiCanHistoryEntity;
import com.belderix.module.NewIndustryEntity;
import com.belderix.module.ProductChartEntity;
import com.belderix.module.ProductDataEntity;
import com.belderix.module.ProductFlashEntity;
import com.belderix.module.ProductInfoV4;
import com.belderix.module.ProductNeiCanEntity;
import com.belderix.module.StockImportantAnnouncement;
import com.belderix.module.StockPoolItemEntity;
import com.belderix.module.StockThemeInfoEntity;
import com.belderix.module.SubdivisionTapEntity;
import com.belderix.module.ThemeItemEntity;
import com.belderix.module.ThinkTankEntity;
import com.belderix.module.Top7IndustryEntity;
import com.belderix.module.v4.StockEntity;
import com.belderix.module.v4.StockIsShowEntity;
import com.belderix.net.module.AJsonObject;
import com.belderix.net.module.AResponse;
import com.belderix.net.module.Response4ThreeLevel;
import com.belderix.net.module.Response4TwoLevel;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiPostService {

    /**
     * 判断android版本是否需要更新
     */
    @FormUrlEncoded
    @POST("/v3/device/android_version")
    Observable<AJsonObject> checkUpdate(@Field(value = "noParams") String noParams);

    /***
     * 获取产品及公司信息
     */
    @FormUrlEncoded
    @POST("v4/product/info/v446")
    Observable<ProductInfoV4> getProductInfo(@Field(value = "id") long pid);


    /**
     * 获取行业投顾作品
     */
    @FormUrlEncoded
    @POST("v4/stock_pool/recommended_stocks")
    Observable<Response4TwoLevel<List<StockEntity>>> getRecommendedStocks(@Field(value = "id") long pid);


    /**
     * 判断是否显示行业投顾作品
     */
    @FormUrlEncoded
    @POST("v4/stock_pool/recommended_stocks/is_more_history")
    Observable<StockIsShowEntity> getRecommendedStockIsShow(@Field(value = "id") long pid);



    /**
     * 获取产品团队信息
     */
    @FormUrlEncoded
    @POST("v4/product_message/studio")
    Observable<ThinkTankEntity> getThinkTankEntityInfo(@Field(value = "pid") long pid,
                                                       @Field(value = "date") String date);

    /**
     * 获取最新7行业数据
     */
    @FormUrlEncoded
    @POST("stock/stockMarket/product/getNew7Industry")
    Observable<NewIndustryEntity> getNew7Industry(@Field(value = "noParams") String noParams);

    /**
     * 获取pid对应产品的top7行业
     *
     * @param pid 传0获取全行业数据
     */
    @FormUrlEncoded
    @POST("stock/stockMarket/product/newTop7Industry")
    Observable<Response4TwoLevel<Top7IndustryEntity>> getRiseTop7Industry(@Field(value = "pid") long pid);

    /**
     * 获取产品数据
     */
    @FormUrlEncoded
    @POST("v4/entry_data")
    Observable<ProductDataEntity> getProductData(@Field(value = "product_id") long productId);

    /**
     * 获取十年数据分析
     */
    @FormUrlEncoded
    @POST("v3/product/home")
    Observable<Response4TwoLevel<ProductChartEntity>> getTenYearsDataAnalysis(@Field(value = "pid") long pid);

    /**
     * 获取股市大屏main的新闻数据
     */
    @FormUrlEncoded
    @POST("v3/product_messages")
    Observable<ProductFlashEntity> getProductFlashList(@Field(value = "next_id") String id);

    /**
     * 获取邀请码手机号信息
     */
    @FormUrlEncoded
    @POST("v3/schools/get_captcha")
    Observable<AResponse> getCaptcha(@Field(value = "phone") String phone);

    /**
     * 验证邀请码是否有效
     */
    @FormUrlEncoded
    @POST("v3/schools/check_captcha")
    Observable<AResponse> verifyCaptcha(@Field(value = "phone") String phone,
                                        @Field(value = "captcha") String captcha);

    /**
     * 资源收藏
     */
    @FormUrlEncoded
    @POST("v3/schools/collect_resource")
    Observable<AResponse> collectPhoneResource(@Field(value = "phone") String phone,
                                               @Field(value = "id") long id);

    /**
     * 获取投顾课堂,的分类明细
     *
     * @param categoryId 0或者1或者2 广播0,图说1，干货2
     */
    @FormUrlEncoded
    @POST("v3/schools/video_category")
    Observable<InvestorsLessonCategoryEntity> getInvestorLessonCategoryDetail(@Field(value = "id") long
                                                                                      categoryId);

    /**
     * 投顾课堂,视频
     */
    @FormUrlEncoded
    @POST("v3/schools/show")
    Observable<InvestorsLessonVideoEntity> getInvestorLessonVideoDetail(@Field(value = "id") long
                                                                                videoId);


    /**
     * 发现股市大屏,红色模块股池数据
     */
    @FormUrlEncoded
    @POST("stock/stockMarket/dcpool/singletypestocks")
    Observable<Response4TwoLevel<List<StockPoolItemEntity>>> getIndustryStockPoolData(@Field(value = "pid") long
                                                                                              pid,
                                                                                      @Field(value = "leveCode") String
                                                                                              leveCode);

    /**
     * 获取主营业务
     *
     * @param symbol 股票代码
     */
    @FormUrlEncoded
    @POST("stock/stockMarket/subject/list")
    Observable<Response4TwoLevel<StockThemeInfoEntity>> getStockThemeInfo(@Field(value = "symbol") String symbol);

    /**
     * 股市大屏,获取相关板块
     */
    @FormUrlEncoded
    @POST("stock/stockMarket/culeus/subject/detail")
    Observable<Response4TwoLevel<List<ThemeItemEntity>>> getThemeDetail(@Field(value = "symbol") String symbol);

    /**
     * 分时
     */
    @FormUrlEncoded
    @POST("stock/stockMarket/indexAndTrend")
    Observable<Response4TwoLevel<MinuteTrendEntity>> getStockMinuteTrend(@Field(value = "code") String code,
                                                                         @Field(value = "accrued") int
                                                                                 accrued);


    /**
     * 股市大屏获取直接买卖榜 其他类型代码
     * 1：概念，2：行业，3：，5：地域,6：关联个股',7:直接买卖，8：诚意专区，9：重大利好'
     */
    @FormUrlEncoded
    @POST("stock/stockMarket/dcpool/typedstocks")
    Observable<Response4TwoLevel<List<StockPoolItemEntity>>> getTypeStockPoolData(@Field(value = "pid") long pid,
                                                                                  @Field(value = "pooltype") long
                                                                                          pooltype);


    /**
     * 获取搜索股票
     *
     * @param pid         行业产品id传pid，大盘传0
     * @param codeOrName 需要搜索的股票
     */
    @FormUrlEncoded
    @POST("/v1/api1/portfolio/stock/search")
    Observable<Response4TwoLevel<List<com.belderix.module.StockEntity>>> goSearchStock(@Field(value = "pid") long
                                                                                              pid,
                                                                                      @Field(value = "codeOrName") String codeOrName);


    /**
     * 获取自选股搜索股票
     *
     * @param codeOrName 需要搜索的股票
     */
    @FormUrlEncoded
    @POST("/v1/api0/user/stock/search")
    Observable<Response4TwoLevel<List<com.belderix.module.StockEntity>>> goSearchStockWithMe(@Field(value = "isFilter") String isFilter,
                                                                                             @Field(value = "codeOrName") String codeOrName);


    /**
     * 获取行业涨跌幅对比数据
     */
    @FormUrlEncoded
    @POST("stock/stockMarket/product/newTop7Industry/index")
    Observable<Response4ThreeLevel<IndustryCompareEntity>> getChangeRateCompareData(@Field(value = "pid") long pid);


    /**
     * 根据pid 行业ID 获取 行业年涨跌简介
     **/
    @FormUrlEncoded
    @POST("v4/analysis_article/industry")
    Observable<AJsonObject> getChangeRateCompareIntro(@Field(value = "id") long pid);

    /**
     * 获取股市大屏,下的子页面,热点行业信息
     */
    @FormUrlEncoded
    @POST("v4/analysis_article/analysis_list")
    Observable<HotIndustryEntity> getHotIndustryInfo(@Field(value = "aid") String aid,
                                                     @Field(value = "type") int type);

    /**
     * 行业资讯
     */
    @FormUrlEncoded
    @POST("v4/industries/industry_news")
    Observable<IndustryInformationEntity> getIndustryInformation(@Field(value = "industryCode") String code);

    /**
     * 获取重要公告
     */
    @FormUrlEncoded
    @POST("v4/stock_pool/stock_detail")
    Observable<Response4TwoLevel<StockImportantAnnouncement>> getStockImportantAnnouncement(@Field(value = "id") String
                                                                                                    stockId);


    /**
     * 获取细分行业个股
     */
    @FormUrlEncoded
    @POST("v4/industries/industry_stocks")
    Observable<SubdivisionTapEntity> getSubdivisionTap(@Field(value = "industry_code") String industryCode);


    /**
     * 投顾答疑模块
     *
     * @param pid 产品id
     */
    @FormUrlEncoded
    @POST("/v4/new_opinions/columns")
    Observable<ProductNeiCanEntity> getProductNeiCanTopicList(@Field(value = "pid") long pid);

    /**
     * 获取分时安全位
     */
    @FormUrlEncoded
    @POST("stock/stockMarket/trendSafety")
    Observable<Response4TwoLevel<AJsonObject>> getStockMarketTrendSafety(@Field(value = "code") String code);


    /**
     * 获取投顾答疑历史记录
     */
    @FormUrlEncoded
    @POST("/v4/new_opinions/review_history")
    Observable<NeiCanHistoryEntity> getProductNeiCanTopicHistoryList(@Field(value = "pid") long pid,
                                                                     @Field(value = "cid") long cid,
                                                                     @Field(value = "next_id") String id);


    /**
     * 删除观看历史记录
     * @param trace_ids 记录id
     */
    @FormUrlEncoded
    @POST("v4/education_trace/delete")
    Observable<AResponse> deleteVideoSeenHistory(@Field(value = "trace_ids") String trace_ids);
}
