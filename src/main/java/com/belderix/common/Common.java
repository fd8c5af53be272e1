/*
 * Holds app-wide static state and builds product page addresses from Hosts.HTML_HOST.
 */
package com.belderix.common;

import com.belderix.module.RiskTipEntity;
import com.belderix.net.Hosts;

/**
 * App-wide state shared between screens.
 */
public class Common {
    /**
     * The user's risk-tip answer, fetched once by SingleControl.getRiskTip and reused by every
     * product screen until the process ends.
     */
    public static RiskTipEntity riskTip;

    /**
     * Address of the product introduction page for a product id.
     */
    public static String getProductUrl(long pid) {
        // The id is appended in decimal, e.g. 42 gives HTML_HOST + "product/detail?pid=42".
        return Hosts.HTML_HOST + "product/detail?pid=" + pid;
    }
}
