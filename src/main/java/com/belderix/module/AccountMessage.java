package com.belderix.module;

/**
 * 账户信息
 *
 */
public class AccountMessage extends TouguJsonObject {
    /**
     * Account snapshot filled from JSON; money fields are Strings, so display them as given rather
     * than doing arithmetic on them. Times are in milliseconds.
     */
    public long uid;// 用户id
    public long currencyAccountId;// 投顾币账户id（对应第三方支付账户）
    public int currency;// 币种
    public String invested;// 已投资计划总额
    public String receivableIncome;// 预期收益总额
    public String freeze;// 冻结的资金
    public String canWithdrawals;// 可提取现金
    public String historyWithdrawals;// 历史累计提取投资收益
    public String balance;// 账户可用余额(investmentBalance,可用投资本金余额)
    public long createTime;// 创建时间(毫秒)
    public long updateTime;// 更新时间(毫秒)
    public int userRole;// 用户类型 1.会员 2.投顾


}
