/*
 * A popup grid of numbers, anchored at the bottom, that reports the picked number to a callback.
 * show fills an int array from max, anchors the popup at the bottom of the anchor view's window,
 * and sets a fresh adapter that renders each value with the unit appended. A tap hands
 * array[position] to the callback and closes the popup. The class extends Dialog, but what appears
 * is the PopupWindow, and dismiss closes only that popup.
 */
package com.belderix.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belderix.R;

public class AlertNumberItems extends Dialog {
    private Activity activity;
    private GridView gridView;
    private int max;
    private String unit;
    private int[] array;
    private PopupWindow numberPop;
    private AlertItemsClick itemsClick;
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The bounds check keeps an out-of-range position from indexing the array; the popup
            // closes whether or not a callback ran.
            if (itemsClick != null && array != null && position >= 0 && position < array.length) {
                itemsClick.onClick(array[position]);
            }
            dismiss();
        }
    };

    public interface AlertItemsClick {
        void onClick(int num);
    }

    private class ItemsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return array.length;
        }

        @Override
        public Object getItem(int i) {
            return array[i];
        }

        @Override
        public long getItemId(int i) {
            // The number itself serves as the row id, e.g. 7 for the cell showing 7.
            return array[i];
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            TextView textView;
            if (view == null || !(view instanceof TextView)) {
                textView = new TextView(activity);
                textView.setBackgroundResource(R.drawable.list_item_selector_bg);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(activity.getResources().getColor(R.color.black_323232));
                // Converts 10 dp to pixels, e.g. 20 px at density 2.0, applied above and below the
                // text.
                int padding = (int) (10 * activity.getResources().getDisplayMetrics().density);
                textView.setPadding(0, padding, 0, padding);
                textView.setLayoutParams(new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT,
                        AbsListView.LayoutParams.MATCH_PARENT));
            } else {
                textView = (TextView) view;
            }
            textView.setText(array[i] + unit);
            return textView;
        }


    }

    public AlertNumberItems(Activity a) {
        super(a);
        // A null activity is rejected because the cell views and resources below are built from
        // it.
        if (a == null) throw new IllegalStateException("重要参数不能为空!");
        this.activity = a;
        View contentView = View.inflate(a, R.layout.alert_number_pop, null);
        gridView = (GridView) contentView.findViewById(R.id.alert_items_gridview);
        gridView.setOnItemClickListener(onItemClickListener);
        numberPop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        numberPop.setAnimationStyle(R.style.alert_items_anim);
        numberPop.setBackgroundDrawable(new BitmapDrawable());
        numberPop.setOutsideTouchable(true);
        numberPop.setFocusable(false);
        numberPop.setTouchable(true);
        numberPop.update();
    }

    public void show(View view, int max, String unit, boolean isDesc, AlertItemsClick click) {
        // Closing first means a call while the popup is open replaces it instead of being skipped
        // by the isShowing check.
        dismiss();
        if (numberPop != null && !numberPop.isShowing()) {
            this.max = max;
            this.unit = unit;
            // max sets the cell count: 0 gives an empty grid, and a negative value throws
            // NegativeArraySizeException.
            array = new int[max];
            //isDesc 时按从大到小排
            for (int i = 0; i < max; i++) {
                // For max 3 the cells are 3, 2, 1 when isDesc is true and 1, 2, 3 otherwise.
                array[i] = isDesc ? max - i : i + 1;
            }
            itemsClick = click;
            numberPop.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            gridView.setAdapter(new ItemsAdapter());
        }
    }

    @Override
    public void dismiss() {
        if (numberPop != null && numberPop.isShowing()) {
            numberPop.dismiss();
        }
    }
}
