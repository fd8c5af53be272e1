/*
 * A singleton reporter that sends analytics events over HTTP. init stores the host, region code
 * and version, and takes device details once: maker plus model, OS version, network type and IMEI.
 * Until init runs, these fields are null. Each onCollection overload adds those details to the
 * caller's JSON and Base64-encodes it. onReport then places the result as the token parameter in
 * hostFormat and sends an asynchronous GET whose result is discarded.
 */
package com.pelvador.datareport;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.pelvador.datareport.Utils.OkHttpUtils;
import com.pelvador.datareport.Utils.SystemTool;

import java.io.IOException;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class DataReport {

    public static final String TAG = DataReport.class.getName();
    /**
     * 数据采集接口路径
     */
    public static final String hostFormat = "%s?k=%s&id=%s&s=%s&bu=%s&token=%s";
    public static final String PAAS = "1";//数据中心
    public static final String SAAS = "0";//中台

    public static final String COLLECTION_EVENT_PUNLISH = "*publish";//推流数据上报事件
    public static final String COLLECTION_EVENT_WATCHLIVE = "*watchlive";//观看直播数据上报事件
    public static final String COLLECTION_EVENT_WATCHPLAYBACK = "*watchplayback";//观看回放数据上报事件
    public static final String COLLECTION_EVENT_INIT = "*init";//sdk初始化上报事件

    private String host;
    private String bu;
    private String appId;


    private static DataReport mInstance;
    private String mPhone;
    private String mVersion;
    private String os;
    private String cn;
    private String imei;
    private String third_party_user_id;
    private String session_id;

    /**
     * Creates the instance lazily on the first call; later calls return that same object.
     */
    public static DataReport getInstance() {
        if (mInstance == null) {
            mInstance = new DataReport();
        }

        return mInstance;
    }

    private Context context;
    /**
     * Read by init and by every report, so showLog must be called before init to log the init
     * line.
     */
    private boolean isShow =false;

    /**
     * @param context
     * @param host    数据采集接口域名
     * @param version 版本号
     * @param bu      数据所属区域 0代表中台  1代表数据中心
     */
    public void init(Context context, String host, String version, String bu) {
        init(context, host, version, bu, "", "");
    }

    /**
     *
     * @param isShow 是否显示日志
     */
    public void showLog(boolean isShow) {
        this.isShow = isShow;
    }

    /**
     * @param context
     * @param host                   数据采集接口域名
     * @param version                版本号
     * @param bu                     数据所属区域 0代表中台  1代表数据中心
     * @param appId                  数据中心使用 其他的时候传""
     * @param third_party_user_id    数据中心使用
     */
    public void
    init(Context context, String host, String version, String bu, String appId, String third_party_user_id) {
        this.context = context;
        this.host = host;
        this.bu = bu;
        this.appId = appId;
        this.third_party_user_id = third_party_user_id;
        // bu must be non-null or equals throws. A missing appId with PAAS only logs an error; init
        // still continues.
        if (bu.equals(PAAS) && TextUtils.isEmpty(appId)) {
            Log.e(TAG, " appid = null !!!!!!!");
        }
        if (TextUtils.isEmpty(third_party_user_id)) {//如果参数传空，则获取imei号
            this.third_party_user_id = SystemTool.getIMEI(context);//第三方id，是您对应的用户ID
        }
        mPhone = android.os.Build.MANUFACTURER + android.os.Build.MODEL;
        mVersion = version;
        os = "android" + " " + SystemTool.getSystemVersion();
        cn = SystemTool.getNetworkType(context);
        imei = SystemTool.getIMEI(context);
        // The network type and IMEI are taken once here, so later reports reuse these values even
        // if the network changes.
        if (isShow)
            Log.e(TAG, "version = " + version + " mPhone = " + mPhone + " host = " + host + " os = " + os + " cn = " + cn + " imei = " + imei);
    }

    /**
     * @param k          事件类型
     * @param session_id     直播或者回放的随机数，可传null,也可自己传,一场直播内唯一(选填)
     * @param token  接口参数数据
     */
    private void onReport(String k, String session_id, String token) {
        Random random = new Random();
        // The literal string "null" counts as missing too. The fallback is a random value from 0
        // to 9999998 with the current millis appended, e.g. 4821 and 1234567890123 give
        // "48211234567890123".
        if (TextUtils.isEmpty(session_id) || session_id.equals("null")) {
            session_id = "" + random.nextInt(9999999) + System.currentTimeMillis();
        }
        // id is "Android" plus millis, so it changes per request.
        String url = String.format(hostFormat, this.host, k, "Android" + System.currentTimeMillis(), session_id, bu, token);
        if (isShow)
            Log.e(TAG, " host = " + url);
        final Request request = new Request.Builder().url(url).get().build();
        Call call = OkHttpUtils.getOkHttpClient().newCall(request);
        // enqueue returns at once, so callers never block or see the outcome; network failures are
        // ignored.
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Closing the body releases the connection even though the response content is
                // never read.
                response.body().close();
            }
        });
    }


    /**
     * @param k                  事件类型
     * @param success                ，执行事件时是否成功 true true:表示成功，false表示失败
     * @param collectionParam 接口参数数据
     */
    public void onCollection(String k, boolean success, JSONObject collectionParam) {
        try {
            // Passing null makes onReport generate a fresh session id for this single event. On a
            // JSONException nothing is sent.
            onReport(k, null, createInnerDataJson(success, collectionParam));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * @param k                  事件类型
     * @param collectionParam 接口参数数据
     */
    public void onCollection(String k, JSONObject collectionParam) {
        try {
            // This overload always reports the event as successful.
            onReport(k, null, createInnerDataJson(true, collectionParam));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param k                  事件类型
     * @param success               执行事件时是否成功 true true:表示成功，false表示失败
     * @param collectionParam 接口参数数据
     */
    public void onCollection(String k, String session_id, boolean success, JSONObject collectionParam) {
        try {
            // Lets the caller reuse one session_id across the events of a live stream or playback.
            onReport(k, session_id, createInnerDataJson(success, collectionParam));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Writes into the caller's JSONObject directly, so the passed object keeps the added keys
     * afterwards. A null argument gets a new empty object.
     */
    private String createInnerDataJson(boolean success, JSONObject collectionParam) throws JSONException {
        if (collectionParam == null) {
            collectionParam = new JSONObject();
        }
        collectionParam.put("cv", mVersion);
        collectionParam.put("dt", mPhone);
        collectionParam.put("os", os);
        collectionParam.put("cn", cn);
        collectionParam.put("imei", imei);
        // On success no err key is added, so its absence means success.
        if (!success) collectionParam.put("err", "err");
        String collectionStr = collectionParam.toString();
        if (isShow)
            Log.e(TAG, "collectionStr = " + collectionStr);
        // NO_WRAP keeps the Base64 output on one line, so it fits in a single query parameter.
        return new String(Base64.encode(collectionStr.getBytes(), Base64.NO_WRAP));
    }

}
