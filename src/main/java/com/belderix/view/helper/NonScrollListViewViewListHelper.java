/*
 * Sizes a ListView to the full height of all its adapter's items, so that the list never needs to
 * scroll on its own (the class comment names the ScrollView case). getListViewSize builds every
 * item view, measures each through getWidthAndHeight, adds the divider gaps and writes the sum
 * into the list's layout params.
 */
package com.belderix.view.helper;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * listview不能嵌套在scrollview的解决办法
 */
public class NonScrollListViewViewListHelper {

    /**
     * Does nothing when no adapter is set. Each item view is built fresh with no convertView, so
     * the work grows with the item count.
     */
    public static void getListViewSize(ListView mListView) {
        // 获取父ListView的属性
        ListAdapter mListAdapter = mListView.getAdapter();
        if (mListAdapter != null) {
            int totalHeight = 0;
            for (int i = 0; i < mListAdapter.getCount(); i++) {
                View mView = mListAdapter.getView(i, null, mListView);

                // 获取item的属性
                int itemHeight = getWidthAndHeight(mView).get("Height");
                totalHeight += itemHeight;

                Log.w("HEIGHT" + i, String.valueOf(itemHeight));
            }

            ViewGroup.LayoutParams params = mListView.getLayoutParams();

            // 设置父ListView的属性
            params.height = totalHeight + (mListView.getDividerHeight() * (mListAdapter.getCount() - 1));
            mListView.setLayoutParams(params);

            mListView.requestLayout();

            Logger.i("Total height of listItem:" + String.valueOf(totalHeight));
        }
    }

    public static Map<String, Integer> getWidthAndHeight(View mView) {
        // UNSPECIFIED puts no limit on width or height, so the view reports its own preferred size
        // rather than a size fitted to the list.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mView.measure(w, h);

        // getListViewSize reads the result back by the exact key "Height".
        Map<String, Integer> map = new HashMap<>();
        map.put("Width", mView.getMeasuredWidth());
        map.put("Height", mView.getMeasuredHeight());
        return map;
    }
}
