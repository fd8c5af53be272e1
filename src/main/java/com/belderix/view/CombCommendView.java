/*
 * Builds a comment row in code. An avatar sits on the left, beside a weighted column that holds a
 * header of name and time, the comment text and a grey reply box. setData fills these views from a
 * Comment, using a default avatar and empty strings when data is missing, and hides the reply box
 * unless the comment names the replied-to user and has reply text.
 */
package com.belderix.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.Comment;
import com.belderix.utils.DateUtils;
import com.belderix.utils.ImageLoader;
import com.belderix.utils.StringUtils;

/**
 * Comment row of a news page: the author's avatar and name, the time, the comment and, for a
 * reply, the comment it answers.
 */
public class CombCommendView extends LinearLayout {

    private final CircleImageView avatar;
    private final TextView nameText, timeText, contentText, replyText;

    public CombCommendView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (15 * density);
        setPadding(padding, padding, padding, padding);
        setOrientation(HORIZONTAL);
        avatar = new CircleImageView(context);
        // A 36dp square avatar, converted to pixels with the density.
        addView(avatar, new LayoutParams((int) (36 * density), (int) (36 * density)));
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(VERTICAL);
        column.setPadding((int) (10 * density), 0, 0, 0);
        // Zero width with weight 1 lets the column take all the space left after the avatar.
        addView(column, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        LinearLayout head = new LinearLayout(context);
        column.addView(head);
        nameText = text(head, 13, 0xff666666);
        // The weight makes the name take the header's spare width, which pushes the time to the
        // right end.
        nameText.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        timeText = text(head, 12, 0xff999999);
        timeText.setGravity(Gravity.RIGHT);
        contentText = text(column, 15, 0xff333333);
        replyText = text(column, 13, 0xff666666);
        replyText.setBackgroundColor(0xfff5f5f5);
        replyText.setPadding((int) (8 * density), (int) (6 * density), (int) (8 * density), (int) (6 * density));
    }

    /**
     * Creates a TextView with its size in sp and the given colour and appends it to parent, so the
     * order of calls sets the order of the rows.
     */
    private TextView text(LinearLayout parent, int size, int color) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(size);
        textView.setTextColor(color);
        parent.addView(textView);
        return textView;
    }

    public void setData(Comment comment) {
        // An avatar URL that is null or empty shows the bundled default image instead of loading.
        if (comment.user != null && StringUtils.isNotEmpty(comment.user.userImg)) {
            ImageLoader.getInstance().displayImage(comment.user.userImg, avatar);
        } else {
            avatar.setImageResource(R.drawable.default_header);
        }
        nameText.setText(comment.user == null ? "" : StringUtils.toSafeString(comment.user.name));
        // A createTime of zero or less shows no time at all.
        timeText.setText(comment.createTime > 0 ? DateUtils.getDateStr(comment.createTime, "MM-dd HH:mm") : "");
        contentText.setText(StringUtils.toSafeString(comment.content));
        // Both a reply user and reply content are needed. If either is missing, the GONE branch
        // hides the box, so a reply from earlier data never stays visible when the view is filled
        // again.
        if (comment.replyUser != null && StringUtils.isNotEmpty(comment.replyContent)) {
            replyText.setText("@" + StringUtils.toSafeString(comment.replyUser.name) + "：" + comment.replyContent);
            replyText.setVisibility(VISIBLE);
        } else {
            replyText.setVisibility(GONE);
        }
    }
}
