/*
 * Declares the read-only HTTP calls of the app as a Retrofit interface, so Retrofit builds the
 * implementation and each method maps to one GET request. The request's query string is built from
 * the @Query parameters. The method's Observable is what delivers the parsed body. Some bodies
 * come back as plain entities. Others are wrapped in Response4TwoLevel or Response4ThreeLevel, so
 * callers must unwrap according to the declared type. Paths starting with "v4/" or "stock/" have
 * no leading slash, so they are resolved relative to the base URL the Retrofit instance was built
 * with.
 */
package com.belderix.net.logic;

import com.belderix.module.BuyPermissionEntity;
import com.belderix.module.ChanceRadarEntity;
import com.belderix.module.CheckUserTelEntity;
import com.belderix.module.CourseListEntity;
import com.belderix.module.FutureChanceEntity;
import com.belderix.module.HotEventEntity;
import com.belderix.module.HotEventPageEntity;
import com.belderix.module.IndustryRankingEntity;
import com.belderix.module.InvestorsLessonMoreEntity;
import com.belderix.module.InvestorsLessonsEntity;
import com.belderix.module.LectureListEntity;
import com.belderix.module.LiveCourseEntity;
import com.belderix.module.MacroFinIndexEntity;
import com.belderix.module.OpenAccountEntity;
import com.belderix.module.OrderItemEntity;
import com.belderix.module.SpecialStocksEntity;
import com.belderix.module.StockPermissionEntity;
import com.belderix.module.TPEntity;
import com.belderix.module.Top7IndustryEntity;
import com.belderix.module.TopicDetailEntity;
import com.belderix.module.TopicListEntity;
import com.belderix.module.PelvaDorAccountEntity;
import com.belderix.module.VideoSeenEntity;
import com.belderix.module.VideoStatusEntity;
import com.belderix.module.v3.WeekGoldStockListEntity;
import com.belderix.net.module.AJsonObject;
import com.belderix.net.module.AResponse;
import com.belderix.net.module.Response4ThreeLevel;
import com.belderix.net.module.Response4TwoLevel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiGetService {
    /**
     * 检测用户手机号
     */
    @GET("v4/stock_accounts/check_user")
    Observable<CheckUserTelEntity> getCheckUserTel();

    /**
     * 获取开户图片
     */
    @GET("v4/stock_accounts")
    Observable<OpenAccountEntity> getOpenAccountList();

    /**
     * 获取用户订单列表
     */
    @GET("v4/education_order/index")
    Observable<Response4TwoLevel<List<OrderItemEntity>>> getOrderList();

    /**
     * 获取订单详情
     */
    @GET("v4/education_order/show")
    Observable<OrderItemEntity> getOrderDetail(@Query(value = "code") String orderCode);

    /**
     * 获取课程列表
     */
    @GET("v4/education_courses")
    Observable<CourseListEntity> getCourseList(@Query(value = "catalog") String catalog,
                                               @Query(value = "id") String id,
                                               @Query(value = "next_id") String next_id,
                                               @Query(value = "per") int per);


    /**
     * 获取用户观看/未观看视频历史
     */
    @GET("v4/education_trace/index")
    Observable<VideoSeenEntity> getVideoSeenHistory(@Query(value = "is_finish") boolean is_finish,
                                                    @Query(value = "next_id") String next_id);

    /**
     * 获取今日财富数据
     */
    @GET("v4/entry_data/stock_market_analysis")
    Observable<AJsonObject> getTodayStockMarketAnalysis();

    /**
     * 获取十年宏观景气指数
     */
    @GET("stock/stockMarket/macro/tenyears/boom")
    Observable<Response4ThreeLevel<List<MacroFinIndexEntity>>> getMacroFinIndex();

    /**
     * 获取十年行业增长排行
     */
    @GET("stock/stockMarket/macro/tenyears/growth/list")
    Observable<Response4ThreeLevel<ArrayList<IndustryRankingEntity>>> getGrowthRanking();

    /**
     * 获取财富新机遇
     */
    @GET("stock/stockMarket/industry/opportunity/five")
    Observable<Response4ThreeLevel<List<ChanceRadarEntity>>> getChanceRadar();

    /**
     * 获取是否有权限购买股票
     */
    @GET("v4/gold_stocks/has_permission")
    Observable<StockPermissionEntity> getStockPermission();


    /**
     * 获取历史热点事件
     */
    @GET("stock/stockMarket/hotNews/more/list")
    Observable<Response4TwoLevel<HotEventPageEntity>> getAllHotEventList(@Query(value = "endPid") String endPid,
                                                                         @Query(value = "startPid") String startPid);

    /**
     * 校验用户购买权限
     */
    @GET("v4/common_setting/user_permission")
    Observable<BuyPermissionEntity> getCheckIsBuy();

    /**
     * 获取投顾课堂专题视频
     */
    @GET("v4/schools/welcome")
    Observable<InvestorsLessonsEntity> getInvestorsLessonData();

    /**
     * 获取投顾课堂更多视频列表
     */
    @GET("v3/schools/list")
    Observable<InvestorsLessonMoreEntity> getInvestorsLessonMore(@Query(value = "catalog") String catalog,
                                                                 @Query(value = "limit") int limit,
                                                                 @Query(value = "page") String page);

    /***
     * 获取热点事件列表
     */
    @GET("stock/stockMarket/hotNews/six/list")
    Observable<Response4TwoLevel<List<HotEventEntity>>> getHotEventList();


    /**
     * 获取未来机会数据
     */
    @GET("v4/future_chance/home")
    Observable<Response4TwoLevel<List<FutureChanceEntity>>> getFutureChanceList();

    /**
     * 获取直播账号信息
     */
    @GET("v4/education_courses/pelvador_account")
    Observable<Response4TwoLevel<PelvaDorAccountEntity>> getPelvaDorAccountInfo();

    /**
     * 检查课程是否有权限
     */
    @GET("v4/education_courses/state")
    Observable<VideoStatusEntity> getVideoStatus(@Query(value = "course_id") String courseId);

    /**
     * 课程预约
     */
    @GET("v4/education/subscribe")
    Observable<AResponse> goSubscribeCourse(@Query(value = "course_id") String courseId);

    /**
     * 获取每周金股列表
     */
    @GET("v4/gold_articles/week_gold_stock")
    Observable<Response4TwoLevel<WeekGoldStockListEntity>> getWeekGoldStockList();


    /**
     * 获取授课平台主页
     */
    @GET("v4/education/home")
    Observable<TPEntity> getTeachPlatformHome();

    /**
     * 获取授课平台专题列表
     */
    @GET("v4/education/topics")
    Observable<TopicListEntity> getTopicList(@Query(value = "id") String id,
                                             @Query(value = "next_id") String next_id,
                                             @Query(value = "per") int per);

    /**
     * 获取授课平台课程列表
     */
    @GET("v4/education/channels")
    Observable<Response4TwoLevel<List<TPEntity.TPItemEntity>>> getChannelList(@Query(value = "id") String id,
                                                                              @Query(value = "next_id") String next_id,
                                                                              @Query(value = "per") int per);

    /**
     * 获取搜索推荐课程
     */
    @GET("v4/education_courses/search")
    Observable<Response4TwoLevel<List<TPEntity.TPItemEntity>>> getSearchCourses(@Query(value = "keyword") String keyword);

    /**
     * 获取专题详情
     */
    @GET("v4/education/topic_info")
    Observable<Response4TwoLevel<TopicDetailEntity>> getTopicDetail(@Query(value = "id") String topic_id);

    /**
     * 获取重大利好和股市大屏页所有数据
     */
    @GET("stock/stockMarket/product/transactionHistory/new")
    Observable<Response4TwoLevel<SpecialStocksEntity>> getStockTransactionHistory();

    /**
     * 获取pid行业的top7行业
     */
    @GET("stock/stockMarket/product/newTop7Industry")
    Observable<Top7IndustryEntity> getRiseTop7Industry(@Query(value = "pid") long pid);

    /**
     * 获取所有课程直播日期
     */
    @GET("v4/education_courses/dates")
    Observable<LiveCourseEntity> getLiveCourseDateList();

    /**
     * 获取对应日期的直播课程
     */
    @GET("v4/education_courses/date_courses")
    Observable<CourseListEntity> getLiveCourseList(@Query(value = "date") String date,
                                                                               @Query(value = "next_id") String next_id);

    /**
     * 获取讲师列表数据
     */
    @GET("v4/education/lecturers")
    Observable<LectureListEntity> getLectureList(@Query(value = "next_id") String next_id,
                                                 @Query(value = "per") int per);


}
