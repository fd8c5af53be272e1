/*
 * Stand-in for the unserved com.gw.banner library: makes and fills the item view of a banner
 * for each datum.
 */
package com.gw.banner.loader;

import android.content.Context;
import android.view.View;

public interface ViewLoaderInterface<T, V extends View> {
    void fillData(Context context, V view, T data, int position);

    V createView(Context context);
}
