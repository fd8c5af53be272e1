/*
 * Shows a vertical list of text items in a popup window under an anchor view and highlights one
 * checked position. addItems can be called more than once, because each item takes its position
 * from its place in the list. A click records that position, recolours the items, closes the popup
 * and then tells the listener.
 */
package com.belderix.cc;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Drop-down list of the player (speed, definition). The checked item is drawn in the highlight
 * colour; choosing an item checks it, closes the menu and reports its position.
 */
public class PopMenu {

    private final Activity activity;
    private final PopupWindow popupWindow;
    private final LinearLayout listView;
    private int checkedPosition;
    private OnItemClickListener onItemClickListener;

    public PopMenu(Activity activity, int checkedPosition, int width) {
        this.activity = activity;
        this.checkedPosition = checkedPosition;
        listView = new LinearLayout(activity);
        listView.setOrientation(LinearLayout.VERTICAL);
        listView.setBackgroundColor(0xcc000000);
        // The final true makes the popup focusable; with the background drawable and the
        // outside-touch flag set below, touches outside close it.
        popupWindow = new PopupWindow(listView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
    }

    public void addItems(String[] items) {
        float density = activity.getResources().getDisplayMetrics().density;
        for (String item : items) {
            final TextView itemView = new TextView(activity);
            itemView.setText(item);
            itemView.setTextSize(14);
            itemView.setGravity(Gravity.CENTER);
            // The tag is the child count before adding, so positions continue across calls: adding
            // three items and then two gives tags 0 to 4.
            itemView.setTag(listView.getChildCount());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkedPosition = (Integer) v.getTag();
                    refreshChecked();
                    // The listener runs after dismissal, so it sees the menu already closed and
                    // the new item highlighted.
                    dismiss();
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(checkedPosition);
                    }
                }
            });
            // Row height is 40 density-independent pixels converted to pixels, e.g. 80 px at
            // density 2.0; the cast truncates any fraction.
            listView.addView(itemView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (40 * density)));
        }
        // Applies the constructor's checkedPosition to the new rows; a position with no row leaves
        // every item white.
        refreshChecked();
    }

    private void refreshChecked() {
        for (int i = 0; i < listView.getChildCount(); i++) {
            ((TextView) listView.getChildAt(i)).setTextColor(i == checkedPosition ? 0xff089fe6 : Color.WHITE);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void showAsDropDown(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }

    public void dismiss() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
