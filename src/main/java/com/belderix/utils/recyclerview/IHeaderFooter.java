/*
 * Adapter contract adding header and footer views to IAdapterFunc's count and position queries.
 */
package com.belderix.utils.recyclerview;

import android.view.View;

/**
 * 添加头尾部View
 */
public interface IHeaderFooter extends IAdapterFunc{
    void addHeaderView(View view);
    void addFooterView(View view);
}
