/*
 * Builds one conversation row in code and fills it from a MessageList through setData. The
 * constructor creates the views once, and setData only changes their text, image and visibility. A
 * recycled row can therefore be rebound any number of times.
 */
package com.belderix.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.MessageList;
import com.belderix.utils.DateUtils;
import com.belderix.utils.ImageLoader;
import com.belderix.utils.StringUtils;

/**
 * Conversation row of the message centre: icon, name, the last message with its time, and the
 * unread count in a red badge.
 */
public class MessageMainView extends LinearLayout {

    private final CircleImageView icon;
    private final TextView nameText, messageText, timeText, unreadText;

    public MessageMainView(Context context) {
        super(context);
        // Sizes here are in dp, multiplied by density into pixels; the text sizes go through
        // TextView.setTextSize, which takes sp.
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (15 * density);
        setPadding(padding, padding, padding, padding);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        icon = new CircleImageView(context);
        addView(icon, new LayoutParams((int) (44 * density), (int) (44 * density)));
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(VERTICAL);
        column.setPadding((int) (10 * density), 0, (int) (10 * density), 0);
        // Width 0 with weight 1 lets the name and message column take all the space left between
        // the icon and the time column.
        addView(column, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        nameText = text(column, 15, 0xff333333);
        messageText = text(column, 13, 0xff999999);
        // A single line keeps a long last message from making the row taller.
        messageText.setSingleLine(true);
        LinearLayout right = new LinearLayout(context);
        right.setOrientation(VERTICAL);
        right.setGravity(Gravity.RIGHT);
        addView(right);
        timeText = text(right, 12, 0xff999999);
        unreadText = text(right, 11, 0xffffffff);
        unreadText.setBackgroundColor(0xfffb3636);
        unreadText.setPadding((int) (5 * density), 0, (int) (5 * density), 0);
    }

    /**
     * Adds a TextView with the given sp size and colour to the parent and returns it, so the
     * caller can keep the reference.
     */
    private TextView text(LinearLayout parent, int size, int color) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(size);
        textView.setTextColor(color);
        parent.addView(textView);
        return textView;
    }

    public void setData(MessageList data) {
        // Without an image URL the default header drawable is set, so a reused row never keeps the
        // previous conversation's picture.
        if (StringUtils.isNotEmpty(data.imgUrl)) {
            ImageLoader.getInstance().displayImage(data.imgUrl, icon);
        } else {
            icon.setImageResource(R.drawable.default_header);
        }
        nameText.setText(StringUtils.toSafeString(data.name));
        // A null lastMessage, a null body or a postTime of 0 or less leaves the message or the
        // time blank instead of failing.
        boolean hasMessage = data.lastMessage != null;
        messageText.setText(hasMessage && data.lastMessage.body != null ? StringUtils.toSafeString(data.lastMessage.body.content) : "");
        timeText.setText(hasMessage && data.lastMessage.postTime > 0 ? DateUtils.getDateStr(data.lastMessage.postTime, "MM-dd HH:mm") : "");
        // Example: 150 unread shows "99+" and 7 shows "7"; a count of 0 or less hides the badge.
        unreadText.setText(data.unReadNum > 99 ? "99+" : String.valueOf(data.unReadNum));
        unreadText.setVisibility(data.unReadNum > 0 ? VISIBLE : GONE);
    }
}
