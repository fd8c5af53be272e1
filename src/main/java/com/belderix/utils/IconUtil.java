/*
 * Maps a role type code to the drawable resource id of its badge icon.
 */
package com.belderix.utils;

import com.belderix.R;

public class IconUtil {
    public static int getIconByRoleType(int roleType) {
        int icon = 0;
        // Codes 1 to 4 each pick an icon; any other code gives 0, which is never a valid resource
        // id, so callers should treat it as no icon.
        switch (roleType) {
            case 1://投顾
                icon = R.drawable.tougu_icon;
                break;
            case 2://产品介绍
                icon = R.drawable.product_icon;
                break;
            case 3://官方
                icon = R.drawable.official_icon;
                break;
            case 4://学院
                icon = R.drawable.academe_icon;
                break;
            default:
                icon = 0;
                break;
        }
        return icon;
    }
}
