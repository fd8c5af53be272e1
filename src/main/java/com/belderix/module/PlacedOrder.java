package com.belderix.module;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 下订单实体类
 */
public class PlacedOrder extends TouguJsonObject {
    /**
     * Order as returned by the server. amount and balanceCny are floats; use getAmount and
     * getBalanceCny for display so they always show two decimals.
     */
    public long uid;//会员 id
    public String cid;//工资计划ID
    public String originBusinessType;//下单的类型(业务类型)
    public String purchaseSn;//流水
    public float amount;//订单金额=投顾币 支付1:1转化的金额（人民币）
    public int amountVta;//订单金额VTA
    public List<Integer> payTypes;//1余额支付 2线下恩加实 3微信支付 4 支付宝支付 5 银联支付
    public float balanceCny;//账户可用余额(RMB)
    public String originBusinessSn;//业务方自己的id
    public int balanceVta;//当前VTA
    public String createTime;//创建时间
    public String updateTime;//更新时间
    /**
     * Formats with "#0.00", which keeps at least one integer digit: 0.5f gives "0.50" and 12.345f
     * gives about "12.35".
     */
    public String getAmount() {
        DecimalFormat fnum = new DecimalFormat("#0.00");
        return fnum.format(amount);
    }

    /**
     * Same two-decimal format as getAmount, for example 100f gives "100.00".
     */
    public String getBalanceCny() {
        DecimalFormat fnum = new DecimalFormat("#0.00");
        return fnum.format(balanceCny);
    }
    //下单返回的状态
    public String status;//订单状态 1待付款 2已完成 3已过期 4已取消

}
