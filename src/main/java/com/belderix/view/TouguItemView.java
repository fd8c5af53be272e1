/*
 * Builds an adviser row entirely in code, without a layout. The row holds a fixed-width rank
 * column, a 44dp round avatar, a weighted name-and-fans column that takes the remaining width, and
 * the profit at the end. setData fills these views from one Consultant and can be called again
 * when the row is reused.
 */
package com.belderix.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belderix.R;
import com.belderix.module.Consultant;
import com.belderix.utils.ImageLoader;
import com.belderix.utils.StringUtils;
import com.belderix.utils.ViewUtils;

/**
 * Adviser row: rank (when not negative), avatar, name with fans count, and the profit in the
 * colour of its sign.
 */
public class TouguItemView extends LinearLayout {

    private final TextView rankText, nameText, fansText, profitText;
    private final CircleImageView avatar;

    public TouguItemView(Context context) {
        super(context);
        // Sizes are in dp and are turned into pixels by the screen density; for example, at
        // density 3 the 12dp padding is 36 px and the avatar is 132 px square.
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (12 * density);
        setPadding(0, padding, 0, padding);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        rankText = new TextView(context);
        // setTextSize takes sp here, so these sizes follow the user's font scale.
        rankText.setTextSize(15);
        rankText.setTextColor(0xff333333);
        // The minimum width keeps shown ranks aligned across rows whether they have one digit or
        // two.
        rankText.setMinWidth((int) (28 * density));
        addView(rankText);
        avatar = new CircleImageView(context);
        addView(avatar, new LayoutParams((int) (44 * density), (int) (44 * density)));
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(VERTICAL);
        column.setPadding((int) (10 * density), 0, 0, 0);
        // Width 0 with weight 1 gives this column all the space left after rank, avatar and
        // profit, which pushes profit to the right edge.
        addView(column, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        nameText = new TextView(context);
        nameText.setTextSize(15);
        nameText.setTextColor(0xff333333);
        column.addView(nameText);
        fansText = new TextView(context);
        fansText.setTextSize(12);
        fansText.setTextColor(0xff999999);
        column.addView(fansText);
        profitText = new TextView(context);
        profitText.setTextSize(16);
        addView(profitText);
    }

    /**
     * @param rank position in a ranking; negative shows no rank
     */
    public void setData(Consultant data, int rank) {
        // A negative rank both clears and hides the rank, so a reused row never shows a stale
        // number; 0 is still shown.
        rankText.setText(rank < 0 ? "" : String.valueOf(rank));
        rankText.setVisibility(rank < 0 ? GONE : VISIBLE);
        // Without an image URL the default picture is set directly, which also replaces any avatar
        // left over from the row's earlier data.
        if (StringUtils.isNotEmpty(data.userImg)) {
            ImageLoader.getInstance().displayImage(data.userImg, avatar);
        } else {
            avatar.setImageResource(R.drawable.default_header);
        }
        nameText.setText(StringUtils.toSafeString(data.name));
        fansText.setText("粉丝 " + data.fansNum);
        profitText.setText(StringUtils.toSafeString(data.profitSum));
        profitText.setTextColor(ViewUtils.getProfitColor(getContext(), data.profitSum));
    }
}
