/*
 * Uploads files in sequence: asyncMultiUpload starts the chain at index 0, and each OkHttp
 * callback reports its file to the listener and then starts the next index. The only state passed
 * from step to step is the token, dir, listener and path array. An empty path list makes no
 * request and no listener call.
 */
package com.belderix.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belderix.base.netapi.network.OkHttpClientManager;
import com.belderix.net.Hosts;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads files to the app server (POST v1/api1/upload, multipart fields token, dir and file),
 * one request per file. The answer is the usual {code, msg, body} with body the stored file's URL
 * (or a list whose first element is it). Files go one at a time, so their answers never cross.
 */
public class UploaderUtil {
    private static final UploaderUtil INSTANCE = new UploaderUtil();
    /**
     * Every file is sent with this generic image type, whatever its extension.
     */
    private static final MediaType IMAGE = MediaType.parse("image/*");

    public static UploaderUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Uploads the paths one after another in the background; listener.onUpdateFinish is called
     * once per file, in order and never two at a time, from a background thread, with the file's
     * position among paths and either its URL or the cause of the failure.
     */
    public void asyncMultiUpload(String token, String dir, final FileUpdateListener listener, String... paths) {
        upload(token, dir, listener, paths, 0);
    }

    private void upload(final String token, final String dir, final FileUpdateListener listener, final String[] paths, final int pos) {
        if (pos >= paths.length) {
            return;
        }
        File file = new File(paths[pos]);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", token)
                .addFormDataPart("dir", dir)
                .addFormDataPart("file", file.getName(), RequestBody.create(IMAGE, file))
                .build();
        Request request = new Request.Builder().url(Hosts.API_HOST + "v1/api1/upload").post(body).build();
        // enqueue returns at once, and OkHttp runs the callback on its own background thread.
        OkHttpClientManager.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure still counts as a finished file, and the chain moves on; the message
                // may be null when the exception carries none.
                listener.onUpdateFinish(false, e.getMessage(), pos);
                // The next upload starts only after the listener returns, which keeps the calls in
                // path order and never concurrent.
                upload(token, dir, listener, paths, pos + 1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String url = null;
                // Fallback cause, replaced by the server's msg when the body parses, or by the
                // exception's message when reading or parsing fails.
                String cause = "HTTP " + response.code();
                try {
                    JSONObject json = JSON.parseObject(response.body().string());
                    cause = json.getString("msg");
                    // Only code 200 looks for a URL; any other code keeps url null and reports
                    // msg.
                    if (json.getIntValue("code") == 200) {
                        Object payload = json.get("body");
                        // A JSONArray body takes its first element; getString(0) on an empty array
                        // throws and lands in the catch.
                        url = payload instanceof JSONArray ? ((JSONArray) payload).getString(0) : (payload == null ? null : payload.toString());
                    }
                } catch (RuntimeException | IOException e) {
                    cause = e.getMessage();
                } finally {
                    // Closing in finally releases the connection whether or not parsing succeeded.
                    response.close();
                }
                // Success means a non-empty URL: code 200 with body "" is reported as a failure
                // carrying msg.
                listener.onUpdateFinish(StringUtils.isNotEmpty(url), StringUtils.isNotEmpty(url) ? url : cause, pos);
                upload(token, dir, listener, paths, pos + 1);
            }
        });
    }

    public interface FileUpdateListener {
        /** specificCause is the file's URL on success, else why it failed. */
        void onUpdateFinish(boolean successed, String specificCause, int pos);
    }
}
