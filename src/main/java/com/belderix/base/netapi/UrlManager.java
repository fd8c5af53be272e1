/*
 * Builds the request address for each backend endpoint by appending a fixed relative path to one
 * shared host prefix. Every getter, including goToPay and the other verb-named ones, only returns
 * a string and sends nothing. The host is read from the api.host system property when the class is
 * first initialised, so all instances share it and no call order is needed. Paths fall into
 * versioned groups (v1, v3, v4) and unversioned groups under stock/stockMarket and stock/analysis.
 * Only getArticle chooses its path from an argument.
 */
package com.belderix.base.netapi;

import android.content.Context;

public class UrlManager {

	/**
	 * Evaluated once at class initialisation, so setting api.host afterwards has no effect, and
	 * nothing in the class reassigns it. No path below starts with a slash, so the value must end
	 * with one: a host of h/ makes getStockList return h/v3/my_portfolio, while h alone would give
	 * hv3/my_portfolio.
	 */
	private static String HOST = System.getProperty("api.host", "https://api.example/");

	public UrlManager(Context mContext) {
		super();
	}
	public String getZXGDataDetail() {
		return HOST + "v1/api0/stock/data/detail";
	}
	public String getZXGNewsList() {
		return HOST + "v3/stock_news";
	}
	public String getSubscriptionGuideData(){
		return HOST + "v1/api0/advservice/list";
	}

	/**
	 * Despite the V3 in their names, this getter and getRetroactiveV3 return v1 paths; the version
	 * comes only from the literal.
	 */
	public String getSubscriptionV3() {
		return HOST + "v1/api0/sign/agreement";
	}

	public String getRetroactiveV3() {
		return HOST + "v1/api1/business/retroactive";
	}

	/**
	 * Both payment getters, this one and goToOtherPay, use the v1/api1/business prefix, which
	 * getRetroactiveV3 also uses.
	 */
	public String goToPay()
	{
		return HOST + "v1/api1/business/placedOrder";
	}

	public String goToOtherPay()
	{
		return HOST + "v1/api1/business/paymentApply";
	}

	public String  getShareContent()
	{
		return HOST + "v1/api0/share/anywhere";
	}

	// 首页广告图

	public String getMainPictures() { return HOST + "v1/api0/imagead/index"; }

	/**
	 * Shares the v3/entries prefix with getHomeIcon, which appends home_icon instead of home.
	 */
	public String getMainJfOpinionList() { return HOST + "v3/entries/home"; }

	// 获取直播列表
	public String getLiveList() {
		return HOST + "v3/api0/feedlive/list";
	}
	//关注观点
	public String getAttentionList() {
		return HOST + "v3/api1/opinion/attention";
	}
	//已购观点
	public  String getBoughtList()
	{
		return HOST + "v3/api1/opinion/bought";
	}
	// 首页金服列表
	public String getProductList() {
		return HOST + "v3/api0/product/list";
	}

	public String getIndustryLeading() {
		return HOST + "v4/industries/sub_industry_stocks";
	}

	/**
	 * getSubdivisionTap returns this exact path too, so changing the string here leaves that
	 * getter at the old address.
	 */
	public String getPreferredStock() {
		return HOST + "v4/stock_pool/recommended_stocks/history";
	}

	public String getSubdivisionTap() {
		return HOST + "v4/stock_pool/recommended_stocks/history";
	}

	// 快播
	public String getQuickMsg() {
		return HOST + "v4/news_flash2";
	}

	public String getYanJiuYuanList() {
		return HOST + "v3/api0/institutes/list";
	}

	// 样本股
	public String getSampleStockList() {
		// The trailing v2 belongs to the path literal and is independent of the v4 prefix.
		return HOST + "v4/sample_stocks/v2";
	}

	// 周度黄金股页面
	public String getWeekGoldStockList() {
		return HOST + "v4/gold_articles/week_gold_stock";
	}

	// 投资者课
	public String getInvestorsLessonMore() {
		return HOST + "v3/schools/list";
	}

	// 季度黄金股列表
	public String getQuarterGoldStockList() {
		return HOST + "v4/gold_stocks";
	}

	// 深度解读
	public String getDeepInterpretationInfo() {
		return HOST + "v4/gold_articles/deep_interpretation";
	}

	public String getInstitutesList() {
		return HOST + "v3/api0/institutes/feedLive";
	}

	// 获取投资参考列表
	public String getReferenceList() {
		return HOST + "v3/api0/reference/list";
	}

	// 获取论坛列表
	public String getOruFmList() {
		return HOST + "v3/api0/forum/list";
	}

	// 金服文章地址
	public String getArticle(int productId) {
		// Every branch of the switch overwrites this empty start value, so the method never
		// returns an empty string.
		String url = "";
		// Ids 6 and 7 select product/function/detail; 4, 5 and every other id, including 0 and
		// negatives, fall to opinions/show. For example, getArticle(6) gives HOST plus
		// v3/api0/product/function/detail and getArticle(9) gives HOST plus v3/opinions/show.
		switch (productId) {
			case 4:
			case 5:
				url = HOST + "v3/opinions/show";
				break;
			case 6:
			case 7:
				url = HOST + "v3/api0/product/function/detail";
				break;
			default:
				url = HOST + "v3/opinions/show";
				break;
		}
		return url;
	}

	public String getCustomServiceOld() {
		return HOST + "v1/service_messages";
	}

	public String getCustomServiceNew() {
		return HOST + "v1/service_messages/get_new";
	}

	public String postCustomService() {
		return HOST + "v1/service_messages/send";
	}

	public String getCheckSigned() {
		return HOST + "v1/users/check_signed";
	}

	public String getStockList() {
		return HOST + "v3/my_portfolio";
	}

	public String addStock() {
		return HOST + "v3/my_portfolio/add";
	}

	public String syncStock() {
		return HOST + "v3/my_portfolio/sync";
	}

	public String removeStock() {
		return HOST + "v3/my_portfolio/remove";
	}

	public String checkStock() {
		return HOST + "v3/my_portfolio/check";
	}

	/**
	 * This and the following stock/stockMarket paths carry no version segment, unlike the v1, v3
	 * and v4 groups above.
	 */
	public String getIndustyStockList() {
		return HOST + "stock/stockMarket/plate/ranking";
	}

	public String getPlateStockList() {
		return HOST + "stock/stockMarket/plateStock/ranking";
	}

	public String getStockRankingList() {
		return HOST + "stock/stockMarket/ranking";
	}

	/**
	 * 获取K线(股票)的各种数据
	 */
	public String getStockBaseInfo() {
		return HOST + "stock/stockMarket/baseInfo";
	}

	public String getMLine() {
		return HOST + "stock/stockMarket/minuteTrend";
	}

	public String getFiveMLine() {
		// Keeps its _V2 suffix inside the literal, unlike getMLine and getKLine.
		return HOST + "stock/stockMarket/fiveDayTrend_V2";
	}

	public String getKLine() {
		return HOST + "stock/stockMarket/kline";
	}

	public String getJFEva() {
		return HOST + "stock/stockMarket/comment";
	}

	/**
	 * 财经日历
	 * @return
	 */
	public String getFinanceCalendar(){
		return HOST + "v3/finance_calendar";
	}

	/**
	 * 财经日历 获取历史数据
	 * @return
	 */
	public String getFinanceCalendarHistory()
	{
		return  HOST + "v3/finance_calendar/history";
	}

	/**
	 * The stockPool getters use two prefixes: Detail, Basic, UpHold and Articles sit under
	 * v3/stock_pool, while TrendSafety, Financial, Agency, Positions and BoardInfo sit under the
	 * unversioned stock/stockMarket.
	 */
	public String getStockPoolDetail()
	{
		return  HOST + "v3/stock_pool/detail";
	}

	public String getStockPoolBasic()
	{
		return  HOST + "v3/stock_pool/basic";
	}

	public String getStockPoolUpHold()
	{
		return  HOST + "v3/stock_pool/up_hold";
	}

	public String getStockPoolTrendSafety()
	{
		return  HOST + "stock/stockMarket/trendSafety";
	}

	public String getStockPoolFinancial()
	{
		return  HOST + "stock/stockMarket/financial";
	}

	public String getStockPoolAgency()
	{
		return  HOST + "stock/stockMarket/agency";
	}

	public String getStockPoolPositions()
	{
		return  HOST + "stock/stockMarket/positions";
	}

	public String getStockPoolBoardInfo()
	{
		return  HOST + "stock/stockMarket/BoardInfo";
	}

	public String getStockPoolArticles()
	{
		return  HOST + "v3/stock_pool/articles";
	}

	public String getStockMarketFinance()
	{
		return  HOST + "stock/stockMarket/finance";
	}

	public String getStockMarketSimpleCase()
	{
		return  HOST + "stock/stockMarket/simpleCase";
	}

	/**
	 * These three dcindustry getters differ only in their last segment: dayindicator, rangeseason
	 * and seasonindicator.
	 */
	public String getTotalMarketValue()
	{
		return  HOST + "stock/stockMarket/dcindustry/dayindicator";
	}

	public String getFinancialValue()
	{
		return  HOST + "stock/stockMarket/dcindustry/rangeseason";
	}

	public String getIndustryFinancialValue()
	{
		return  HOST + "stock/stockMarket/dcindustry/seasonindicator";
	}

	public String getStockMarketHolder()
	{
		return  HOST + "stock/stockMarket/holder";
	}

	public String getSimpleCaseIndex()
	{
		return  HOST + "stock/stockMarket/simpleCaseIndex";
	}

	public String getSimpleCaseDividend()
	{
		return  HOST + "stock/stockMarket/simpleCaseDividend";
	}

	public String getStockMarketEps()
	{
		return  HOST + "stock/stockMarket/eps";
	}

	/**
	 * The two analysis getters use the stock/analysis prefix rather than stock/stockMarket,
	 * despite the StockMarket in their names.
	 */
	public String getStockMarketHeat()
	{
		return  HOST + "stock/analysis/industry/heat";
	}

	public String getStockMarketFinanceAnalysis()
	{
		return  HOST + "stock/analysis/financeAnalysis";
	}

	/**
	 * 金融屏首页ICON
	 * @return
	 */
	public String getHomeIcon()
	{
		return HOST + "v3/entries/home_icon";
	}
	public String getProductDataIndustry(){
		return HOST + "v3/product/data_driven_industry";
	}
	/**
	 * Unlike its v3/product neighbours, this getter returns a stock/stockMarket/macro path.
	 */
	public String getProductDataHighLevelIndustry(){
		return HOST + "stock/stockMarket/macro/drivenHomeAndHighLevel";
	}
	public String getProductDataStock(){
		return HOST + "v3/product/rating_digest";
	}
	public String getProductAIStock(){
		return HOST + "v3/stock_pool/ai_stock";
	}
	public String getProductEventsShow(){
		return HOST + "v3/product_events/show";
	}
	public String getProductInvestFocus(){
		return HOST + "v3/product/invest_focus";
	}

	public String getProductInvestFocusHistory(){return HOST + "v3/product/invest_focus_history";}

	public String getProductFeeds(){
		return HOST + "v3/product_feeds/list";
	}
	public String getProductIndustry(){
		return HOST + "v3/product/industry";
	}

	/**
	 * Not an alias of getProductIndustry: this getter returns the unversioned industry_v2 path
	 * under stock/stockMarket/product, while that one returns v3/product/industry.
	 */
	public String getProduct1Industry() {
		return HOST + "stock/stockMarket/product/industry_v2";
	}

	/**
	 * 获取K线KDJ数据
	 */
	public String getKlineKDJ() {
		return HOST + "stock/stockMarket/pattern/kdj";
	}
	public String  getKlineMACD(){return HOST + "stock/stockMarket/pattern/macd";}
	/**
	 * 风险提示
	 * @return
	 */
	public String getRiskTip()
	{
		return HOST + "v3/base_info";
	}
	/**
	 * The limitUp getters split by segment: subNewAndOld and tradeType sit under limitUp/stock,
	 * the industry getters under limitUp/industry, and the stock list under limitUp/stocks.
	 */
	public String getSubNewAndOld(){return HOST + "stock/stockMarket/limitUp/stock/subNewAndOld";}
	/**
	 * 获取涨停,连板标识
	 */
	public String getTradeType(){return HOST + "stock/stockMarket/limitUp/stock/tradeType";}
	public String getLimitUpIndustry()
	{
		return HOST + "stock/stockMarket/limitUp/industry";
	}

	public String getIndustryHot()
	{
		return HOST + "stock/stockMarket/limitUp/industry/hot";
	}

	public String getIndustryContinuous()
	{
		return HOST + "stock/stockMarket/limitUp/industry/continuous";
	}

	public String getIndustryFirstTime()
	{
		return HOST + "stock/stockMarket/limitUp/industry/firstTime";
	}

	/**
	 * 获取涨停行业对应的股票列表信息
	 * @return
	 */
	public String getLimitUpIndustryStockList()
	{
		return HOST + "stock/stockMarket/limitUp/stocks";
	}

	/**
	 * 获取当前用户服务等级
	 * @return
	 */
	public String getUserLevel()
	{
		return HOST + "v3/account/my_level";
	}

	/**
	 * 连板对比
	 * @return
	 */
	public String getLimitUpHotCompare()
	{
		return HOST + "stock/stockMarket/limitUp/industry/limitUpType";
	}

	/**
	 * 我的服务列表
	 * @return
	 */
	public String getMyService()
	{
		// Uses the v4 account prefix, while getUserLevel and hasEvaluation use v3/account.
		return HOST + "v4/account/my_service";
	}


	//是否评估
	public String  hasEvaluation()
	{
		return HOST + "v3/account/has_evaluation";
	}
	/**
	 * getOverallList and getHomeOverallInfo extend getMacroDetail's path with /interpretations and
	 * /home, so a change to that base segment must be made in all three literals.
	 */
	public String getOverallList() {
		return HOST + "v3/macro_interpretations/interpretations";
	}

	public String getMacroDetail() {
		return HOST + "v3/macro_interpretations";
	}

	// 季度10年涨幅
	public String getQuarterTenYearsGrowth() {
		// The growth detail and detail/all getters and getGrowthRanking's list share
		// stock/stockMarket/macro/tenyears/growth; gains, M1M2 and cpi are siblings under
		// tenyears.
		return HOST + "stock/stockMarket/macro/tenyears/growth/detail";
	}
	//季度涨幅
	public  String getAllQuarterTenYearsGrowth()
	{
		return  HOST + "stock/stockMarket/macro/tenyears/growth/detail/all";
	}
	// 季度10年涨跌
	public String getIndustryTenYearsGains() {
		return HOST + "stock/stockMarket/macro/tenyears/gains/detail";
	}

	// 货币供应
	public String getM1M2() {
		return HOST + "stock/stockMarket/macro/tenyears/M1M2";
	}

	/**
	 * Sits under stock/stockMarket/index, not in the macro/tenyears group around it.
	 */
	public String getLookChinaLine() {
		return HOST + "stock/stockMarket/index/lookChina";
	}

	// CPI
	public String getCPI() {
		return HOST + "stock/stockMarket/macro/tenyears/cpi";
	}

	// 旧版产品页(v3)、视频列表、绑定手机
	public String getProductInfo() {
		return HOST + "v3/api0/product/info";
	}

	public String getProductHome() {
		return HOST + "v3/product/home";
	}

	public String getProductTopIndustry() {
		return HOST + "v3/product/top_industry";
	}

	public String getUpPlate() {
		return HOST + "v3/product/up_plate";
	}

	public String getProductEvent() {
		return HOST + "v3/product_events/list";
	}

	public String getHomeOverallInfo() {
		return HOST + "v3/macro_interpretations/home";
	}

	public String getGrowthRanking() {
		return HOST + "stock/stockMarket/macro/tenyears/growth/list";
	}

	public String getProductDataDriver() {
		return HOST + "v3/product/data_driven";
	}

	public String getProductAI() {
		return HOST + "v3/product/ai_stocks";
	}

	public String getProductAdvAi() {
		return HOST + "v3/product/adv_ai";
	}

	public String getProductVideoList() {
		return HOST + "v3/product/videos";
	}

	/**
	 * Returns a v1/api1 user path, the same version and segment as the payment getters; as
	 * elsewhere, only the address is built here.
	 */
	public String getBindCode() {
		return HOST + "v1/api1/user/bind_phone/sms";
	}

}
