/*
 * Callback pair reporting granted permissions with an all-granted flag, and denied ones.
 */
package com.belderix.utils.permissions;

import java.util.List;

public interface OnPermission {

    void hasPermission(List<String> granted, boolean isAll);

    void noPermission(List<String> denied, boolean quick);
}
