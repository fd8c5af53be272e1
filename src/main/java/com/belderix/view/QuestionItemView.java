/*
 * Shows one Question as two lines: the content, cut to three lines, and a grey summary built in
 * bind. The bound question is kept so a click handler can get it back through getData.
 */
package com.belderix.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.module.Question;
import com.belderix.utils.DateUtils;
import com.belderix.utils.StringUtils;

/**
 * Question row: the question, who asked and when, the answer count and any bonus.
 */
public class QuestionItemView extends LinearLayout {

    private final TextView contentText, infoText;
    private Question data;

    public QuestionItemView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (15 * density);
        setPadding(padding, padding, padding, padding);
        setOrientation(VERTICAL);
        contentText = new TextView(context);
        contentText.setTextSize(15);
        contentText.setTextColor(0xff333333);
        contentText.setMaxLines(3);
        addView(contentText);
        infoText = new TextView(context);
        infoText.setTextSize(12);
        infoText.setTextColor(0xff999999);
        infoText.setPadding(0, (int) (6 * density), 0, 0);
        addView(infoText);
    }

    /**
     * Each optional part is added only when present and ends in two spaces. Example: no user,
     * createTime 0, answerNum 3 and bonusPrice 20 give "3个回答  悬赏20".
     */
    public void bind(Question question) {
        this.data = question;
        contentText.setText(StringUtils.toSafeString(question.content));
        StringBuilder info = new StringBuilder();
        if (question.user != null) {
            info.append(StringUtils.toSafeString(question.user.name)).append("  ");
        }
        if (question.createTime > 0) {
            info.append(DateUtils.getDateStr(question.createTime, "MM-dd HH:mm")).append("  ");
        }
        // The answer count is always shown, also when it is 0.
        info.append(question.answerNum).append("个回答");
        if (question.bonusPrice > 0) {
            info.append("  悬赏").append(question.bonusPrice);
        }
        infoText.setText(info);
    }

    /**
     * Null until bind has been called.
     */
    public Question getData() {
        return data;
    }
}
