/*
 * Static helpers that hold the bodies of IAdapterData's default methods. Each short overload
 * forwards to the matching notify-taking method with notify set to true. The insertTopData
 * variants insert at position 0, and removeItem turns an item into an index before calling
 * removeData.
 */
package com.belderix.utils.recyclerview;

import java.util.List;

public abstract class IAdapterData$$CC {


    public static boolean fillData(IAdapterData impl, List data) {
        return impl.fillData(data, true);
    }

    public static boolean appendData(IAdapterData impl, Object item) {
        return impl.appendData(item, true);
    }

    public static boolean appendData(IAdapterData impl, List dataList) {
        return impl.appendData(dataList, true);
    }

    public static void insertData(IAdapterData impl, int position, Object item) {
        impl.insertData(position, item, true);
    }

    public static boolean insertData(IAdapterData impl, int position, List dataList) {
        return impl.insertData(position, dataList, true);
    }

    public static void insertTopData(IAdapterData impl, Object item) {
        impl.insertTopData(item, true);
    }

    public static void insertTopData(IAdapterData impl, Object item, boolean notify) {
        impl.insertData(0, item, notify);
    }

    public static void insertTopData(IAdapterData impl, List dataList) {
        impl.insertTopData(dataList, true);
    }

    public static void insertTopData(IAdapterData impl, List dataList, boolean notify) {
        impl.insertData(0, dataList, notify);
    }

    public static Object removeData(IAdapterData impl, int position) {
        return impl.removeData(position, true);
    }

    public static Object removeItem(IAdapterData impl, Object item) {
        return impl.removeItem(item, true);
    }

    public static Object removeItem(IAdapterData impl, Object item, boolean notify) {
        // indexOf matches with equals and returns the first hit, so removing a from [a, b, a]
        // removes index 0.
        int position = impl.getData().indexOf(item);
        // An item not in the list yields null without calling removeData or notifying.
        return position < 0 ? null : impl.removeData(position, notify);
    }

    public static void clear(IAdapterData impl) {
        impl.clear(true);
    }
}
