package com.belderix.utils.recyclerview;

/**
 * Adapter 功能性方法扩展
 */
public interface IAdapterFunc {

    /**
     * Whether the adapter holds no data items.
     */
    boolean isEmpty();

    /**
     * 获取Item数量
     */
    int getRealItemCount();

    /**
     * 判断是否头部View
     *
     * @param position 位置
     * @return 是否头部
     */
    boolean isHeaderView(int position);

    /**
     * 判断是否底部View
     *
     * @param position 位置
     * @return 是否底部
     */
    boolean isFooterView(int position);

    /**
     * Count of header views that come before the data items.
     */
    int getHeaderViewsCount();

    /**
     * Count of footer views that come after the data items.
     */
    int getFooterViewsCount();
}
