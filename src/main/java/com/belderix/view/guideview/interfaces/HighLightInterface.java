/*
 * Groups the three guide callbacks HighLight accepts: a tap on the overlay, its removal, and its
 * display, the last of which receives the overlay view that was just added.
 */
package com.belderix.view.guideview.interfaces;

import com.belderix.view.guideview.view.HightLightView;

/**
 * Callbacks of a highlight guide.
 */
public interface HighLightInterface {

    interface OnClickCallback {
        void onClick();
    }

    interface OnRemoveCallback {
        void onRemove();
    }

    interface OnShowCallback {
        void onShow(HightLightView hightLightView);
    }
}
