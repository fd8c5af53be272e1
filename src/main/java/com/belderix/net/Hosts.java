/*
 * Holds base URLs as interface constants, fixed once when the interface is initialised.
 */
package com.belderix.net;

public interface Hosts {

    /**
     * HTML_HOST and API_HOST both read the api.host system property, so setting it replaces both;
     * each default is used only when the property is unset.
     */
    String HTML_HOST = System.getProperty("api.host", "http://webview.finapp.example/");
    // 应用后台
    String API_HOST = System.getProperty("api.host", "https://apps.finapp.example/");

    String API_SELL = "http://wv.finapp.example/china";

    String TG_TEAM = "http://wv.finapp.example/product/data/tgTeam";

    //资讯
    String API_News = 	"http://webview.finapp.example/gold_articles";

    // WX PAY REQUEST REFERER
    String WX_PAY_REFERER = "http://wx.finapp.example";
}
