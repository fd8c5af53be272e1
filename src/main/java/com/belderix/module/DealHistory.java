package com.belderix.module;

/**
 * One position change by an adviser. The type code (0 to 6) picks the kind of change; prices and
 * percentages are display strings.
 */
public class DealHistory extends TouguJsonObject {

    public long id;
    public String stockName;//股票名字
    public String userImgPath;//用户头像路径
    public int count;//建议当前操作数量
    public String price;//交易价格
    public String totalPrice;//交易总金额
    public String turnVolume;//成交量
    public String dealDate;//交易日期
    public String time;//交易时间
    public String afterPercent;//调仓之后的仓位
    public String beforePercent;//调仓之前的仓位
    public int type;//调仓类型 0=其他   1=买入   2=卖出   3=增仓   4=减仓  5=清仓  6=换仓
    public String remark;//投顾的理由，给投顾调仓的时候发表的理由



}
