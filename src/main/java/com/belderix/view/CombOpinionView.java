/*
 * Stacks four text lines for an Opinion: the title, a two-line summary, author with time and a
 * collected mark, and the counts. setData keeps the opinion so getData can return it later, and
 * setVisibili hides only the counts line.
 */
package com.belderix.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.module.Opinion;
import com.belderix.utils.DateUtils;
import com.belderix.utils.StringUtils;

/**
 * Opinion row: title, summary, author and time, and a line of read, comment and like counts.
 */
public class CombOpinionView extends LinearLayout {

    private final TextView titleText, summaryText, authorText, countText;
    private Opinion data;

    public CombOpinionView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (15 * density);
        setPadding(padding, padding, padding, padding);
        setOrientation(VERTICAL);
        titleText = text(16, 0xff333333);
        summaryText = text(14, 0xff666666);
        summaryText.setMaxLines(2);
        authorText = text(12, 0xff999999);
        countText = text(12, 0xff999999);
    }

    private TextView text(int size, int color) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(size);
        textView.setTextColor(color);
        // Each line gets 4dp of bottom padding and is appended in call order, which sets the order
        // from top to bottom.
        textView.setPadding(0, 0, 0, (int) (4 * getResources().getDisplayMetrics().density));
        addView(textView);
        return textView;
    }

    /**
     * @param isCollection true in the user's collection, where every row is marked as collected;
     *                     elsewhere the mark follows the opinion's collected flag
     */
    public void setData(Opinion data, boolean isCollection) {
        this.data = data;
        titleText.setText(StringUtils.toSafeString(data.title));
        // The summary falls back to the full content when the summary is null or empty, and is
        // clipped to two lines.
        summaryText.setText(StringUtils.toSafeString(StringUtils.isNotEmpty(data.summary) ? data.summary : data.content));
        String author = data.user == null ? "" : StringUtils.toSafeString(data.user.name);
        // A positive createTime is formatted; otherwise the raw time string is shown as given.
        String time = data.createTime > 0 ? DateUtils.getDateStr(data.createTime, "MM-dd HH:mm") : StringUtils.toSafeString(data.time);
        // The collected mark appears when isCollection is true or collected equals 1; any other
        // flag value counts as not collected.
        authorText.setText(author + "  " + time + (isCollection || data.collected == 1 ? "  已收藏" : ""));
        countText.setText("阅读 " + data.viewNum + "   评论 " + data.commentNum + "   赞 " + data.likeNum);
    }

    /**
     * Shows or hides the counts line.
     */
    public void setVisibili(boolean visible) {
        countText.setVisibility(visible ? VISIBLE : GONE);
    }

    public Opinion getData() {
        return data;
    }
}
