package com.belderix.utils.recyclerview;

import java.util.List;

/**
 * Data operations for an adapter; each overload without notify delegates with notify set to true.
 */
public interface IAdapterData<T> {

    boolean fillData(List<T> data);

    boolean fillData(List<T> data, boolean notify);

    boolean appendData(T item);

    boolean appendData(T item, boolean notify);

    boolean appendData(List<T> dataList);

    boolean appendData(List<T> dataList, boolean notify);

    /**
     * insertData with one item returns nothing, unlike the list form, which reports success.
     */
    void insertData(int position, T item);

    void insertData(int position, T item, boolean notify);

    boolean insertData(int position, List<T> dataList);

    boolean insertData(int position, List<T> dataList, boolean notify);

    void insertTopData(T item);

    void insertTopData(T item, boolean notify);

    void insertTopData(List<T> dataList);

    void insertTopData(List<T> dataList, boolean notify);

    /**
     * Removes by index and returns the removed element.
     */
    T removeData(int positon);

    T removeData(int positon, boolean notify);

    /**
     * Removes the first equal element and returns it, or null when it is absent.
     */
    T removeItem(T item);

    T removeItem(T item, boolean notify);

    void clear();

    void clear(boolean notify);

    List<T> getData();
}
