/*
 * Generic data-editing contract for an adapter. Every abstract method takes a notify flag, and
 * each default overload without the flag calls IAdapterData$$CC, which passes notify as true.
 * Implementers supply eight methods; insertTopData and removeItem are built entirely from them,
 * inserting at position 0 or looking up an index through getData.
 */
package com.belderix.utils.recyclerview;

import java.util.List;

public interface IAdapterData<T> {

    default boolean fillData(List<T> data) { return IAdapterData$$CC.fillData(this, data); }

    boolean fillData(List<T> data, boolean notify);

    default boolean appendData(T item) { return IAdapterData$$CC.appendData(this, item); }

    boolean appendData(T item, boolean notify);

    default boolean appendData(List<T> dataList) { return IAdapterData$$CC.appendData(this, dataList); }

    boolean appendData(List<T> dataList, boolean notify);

    default void insertData(int position, T item) { IAdapterData$$CC.insertData(this, position, item); }

    void insertData(int position, T item, boolean notify);

    default boolean insertData(int position, List<T> dataList) { return IAdapterData$$CC.insertData(this, position, dataList); }

    boolean insertData(int position, List<T> dataList, boolean notify);

    default void insertTopData(T item) { IAdapterData$$CC.insertTopData(this, item); }

    default void insertTopData(T item, boolean notify) { IAdapterData$$CC.insertTopData(this, item, notify); }

    default void insertTopData(List<T> dataList) { IAdapterData$$CC.insertTopData(this, dataList); }

    default void insertTopData(List<T> dataList, boolean notify) { IAdapterData$$CC.insertTopData(this, dataList, notify); }

    /**
     * The helper returns Object, so the result is cast back to T unchecked.
     */
    default T removeData(int position) { return (T) IAdapterData$$CC.removeData(this, position); }

    T removeData(int position, boolean notify);

    default T removeItem(T item) { return (T) IAdapterData$$CC.removeItem(this, item); }

    /**
     * This relies on getData returning the same list, in the same order, that removeData indexes.
     */
    default T removeItem(T item, boolean notify) { return (T) IAdapterData$$CC.removeItem(this, item, notify); }

    default void clear() { IAdapterData$$CC.clear(this); }

    void clear(boolean notify);

    List<T> getData();
}
