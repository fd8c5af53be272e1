/*
 * Response bean for macro-economic detail with four nested sections: a rated interpretation with a
 * title and content, a CPI note, four macro-economic commentary texts and a money-supply note.
 * Every value except the star level is free text kept as received. Each section is its own static
 * class, so the underscored keys map onto matching field names at every level.
 */
package com.belderix.module;

import com.belderix.base.netapi.entity.ParserEntity;

public class MacroDetailEntity implements ParserEntity {

    /**
     * interpretation : {"title":"CPI同比数据解读","star_level":5,"content":"2月CPI指数为1.0%，远远低于市场预期。低于2016年同期1.8%"}
     * cpi : {"data_reason":"本文内容客观整理自微信公众号\u201c债券精灵\u201d"}
     * macro_economic : {"macro_warning":"基于\u201c国信金太阳经济指数\u201d模型分析，2月前者由正转负，表明前期宏观经济过热。\n进入了收缩通道，2月后者为负，表明经济运行有收缩。","macro_consistent":" 2017年2月同步，需结合其他指标进一步判断。指标综合点价格回升。\n水平中性，HSCI指数关注模型指数依然较低，仍处于历史","macro_first":" 经济状况。2014年1月在极度低水平（该指数分位数大约在20%）已经走高近9个百分点。2017年2月持续回升。目前，HSCI指数处于50%附近，经济处于潜在收缩。","macro_lag":"  \"对称行经济运行近期经济下行（处于潜在收缩）情可判断为运行。"}
     * money_supply : {"data_reason":"2月新增M1为-1475亿元，降幅超历史同期1月。按照数据发布日历，本月新增M1、M2、社融、贷款等均将在3\n月数据披露。\;同时根据人民银行公开市场操作安排，\;进入3月份，不仅有2217亿元逆回购将到期，\;3月份还有2222亿元国库现金定存到期，\;两者均需由公开市场操作予以对冲。叠加基数效应，预计3月份新增M1将逆季节占季节水平，\;2月新增M2为6968亿\n元，较2016年同期少增超8000亿元。\n季节性走弱，预计3月份新增M2环比将下滑至2000亿元以下，逼近历史次低\n值，而年3月新增M2大幅下滑，\;基于基数效应和M1稳步下行，新增信贷也难以复制历史同期高增长格局。 "}
     */

    private Interpretation interpretation;
    /**
     * Cpi and MoneySupply share one shape, a single data_reason string, but they are separate
     * types read from different keys.
     */
    private Cpi cpi;
    /**
     * Each section stays null when its key is missing, so check it before reading nested text.
     */
    private MacroEconomic macro_economic;
    private MoneySupply money_supply;

    public Interpretation getInterpretation() {
        return interpretation;
    }

    public void setInterpretation(Interpretation interpretation) {
        this.interpretation = interpretation;
    }

    public Cpi getCpi() {
        return cpi;
    }

    public void setCpi(Cpi cpi) {
        this.cpi = cpi;
    }

    public MacroEconomic getMacro_economic() {
        return macro_economic;
    }

    public void setMacro_economic(MacroEconomic macro_economic) {
        this.macro_economic = macro_economic;
    }

    public MoneySupply getMoney_supply() {
        return money_supply;
    }

    public void setMoney_supply(MoneySupply money_supply) {
        this.money_supply = money_supply;
    }

    /**
     * Headline block: a title, a star_level integer and content text.
     */
    public static class Interpretation {
        /**
         * title : CPI同比数据解读
         * star_level : 5
         * content : 2月CPI指数为1.0%，远远低于市场预期。低于2016年同期1.8%
         */

        private String title;
        /**
         * An absent key reads 0; the sample uses 5, and no range is enforced here.
         */
        private int star_level;
        /**
         * Free text that mixes figures and prose; nothing here extracts numbers from it.
         */
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getStar_level() {
            return star_level;
        }

        public void setStar_level(int star_level) {
            this.star_level = star_level;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    public static class Cpi {
        /**
         * data_reason : 本文内容客观整理自微信公众号“债券精灵”
         */

        private String data_reason;

        /**
         * Returns the raw note, or null when the key is absent.
         */
        public String getData_reason() {
            return data_reason;
        }

        public void setData_reason(String data_reason) {
            this.data_reason = data_reason;
        }
    }

    /**
     * The sample texts contain embedded newlines and leading spaces. These are kept, so a view
     * shows them unless they are trimmed.
     */
    public static class MacroEconomic {
        /**
         * macro_warning : 基于“国信金太阳经济指数”模型分析，2月前者由正转负，表明前期宏观经济过热。
         进入了收缩通道，2月后者为负，表明经济运行有收缩。
         * macro_consistent :  2017年2月同步，需结合其他指标进一步判断。指标综合点价格回升。
         水平中性，HSCI指数关注模型指数依然较低，仍处于历史
         * macro_first :  经济状况。2014年1月在极度低水平（该指数分位数大约在20%）已经走高近9个百分点。2017年2月持续回升。目前，HSCI指数处于50%附近，经济处于潜在收缩。
         * macro_lag :   "对称行经济运行近期经济下行（处于潜在收缩）情可判断为运行。
         */

        private String macro_warning;
        private String macro_consistent;
        private String macro_first;
        private String macro_lag;

        public String getMacro_warning() {
            return macro_warning;
        }

        public void setMacro_warning(String macro_warning) {
            this.macro_warning = macro_warning;
        }

        public String getMacro_consistent() {
            return macro_consistent;
        }

        public void setMacro_consistent(String macro_consistent) {
            this.macro_consistent = macro_consistent;
        }

        public String getMacro_first() {
            return macro_first;
        }

        public void setMacro_first(String macro_first) {
            this.macro_first = macro_first;
        }

        public String getMacro_lag() {
            return macro_lag;
        }

        public void setMacro_lag(String macro_lag) {
            this.macro_lag = macro_lag;
        }
    }

    /**
     * A long narrative that spans several lines in the sample; it is stored whole, not split on
     * any separator.
     */
    public static class MoneySupply {
        /**
         * data_reason : 2月新增M1为-1475亿元，降幅超历史同期1月。按照数据发布日历，本月新增M1、M2、社融、贷款等均将在3
         月数据披露。;同时根据人民银行公开市场操作安排，;进入3月份，不仅有2217亿元逆回购将到期，;3月份还有2222亿元国库现金定存到期，;两者均需由公开市场操作予以对冲。叠加基数效应，预计3月份新增M1将逆季节占季节水平，;2月新增M2为6968亿
         元，较2016年同期少增超8000亿元。
         季节性走弱，预计3月份新增M2环比将下滑至2000亿元以下，逼近历史次低
         值，而年3月新增M2大幅下滑，;基于基数效应和M1稳步下行，新增信贷也难以复制历史同期高增长格局。
         */

        private String data_reason;

        public String getData_reason() {
            return data_reason;
        }

        public void setData_reason(String data_reason) {
            this.data_reason = data_reason;
        }
    }
}
