/*
 * Holds two integer prices, two ids and two long timestamps for one setting; no logic.
 */
package com.belderix.module;

public class QuestionSetting extends TouguJsonObject {

    public long uid;
    public long sid;//id
    public int questionPrice;
    public int answerPrice;
    public long createTime;
    public long lastTime;//上一次设置时间


}
