/*
 * Bundles a QuestionSetting with two string lists of fees and a canModify flag, where 1 allows
 * changes.
 */
package com.belderix.module;

import java.util.List;

public class QuestionSettingBody extends TouguJsonObject {
    public QuestionSetting setting;
    public List<String> advisoryFees;
    public List<String> viewAnswerFees;
    public int canModify;//1为可以修改
}
