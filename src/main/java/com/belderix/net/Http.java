/*
 * Sends every call through request(), which builds a form POST and brings back the parsed envelope
 * or a failure on the main thread. post() turns that into one Callback run: it checks for code 200
 * and reads the body by the callback's type argument. batch() runs several Tasks at once and
 * counts them down to a single BatchedCallback report. The factory methods only choose a path and
 * name-value pairs; the void ones send at once, while the Task ones send nothing until passed to
 * batch(). A Callback made as an anonymous subclass keeps its type argument for parse(), but a
 * plain new Callback<T>() does not.
 */
package com.belderix.net;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.belderix.MainApplication;
import com.belderix.base.netapi.network.OkHttpClientManager;
import com.belderix.base.netapi.util.NetWorkUtil;
import com.belderix.module.ListModule;
import com.belderix.module.MessageList;
import com.belderix.module.PlacedOrder;
import com.belderix.module.Question;
import com.belderix.module.QuestionSettingBody;
import com.belderix.module.StockMarket;
import com.belderix.module.User;
import com.belderix.utils.CodeMessagePool;
import com.belderix.utils.ToastUtil;
import com.belderix.utils.UiShowUtil;
import com.belderix.utils.UserUtils;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The account and community calls on Hosts.API_HOST: form POSTs answered with {code, msg, body}.
 * Each call runs in the background and reports on the main thread to its Callback, which gets the
 * body read as its type argument (Boolean means "succeeded"). Batched calls run side by side and
 * report once, with the answers of the successful ones by key.
 */
public class Http {
    /**
     * The main looper's Handler. Every Receiver method is posted through it, so callbacks and
     * batch() state only ever run on the main thread, even when there is no network.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Result of a call. A failure code from the server runs onError, onFailure, onServerError and
     * onBusinessError in turn, the last of which hands it to CodeMessagePool; a network failure
     * runs onNetworkError, onNetError, onVolleyError, onError and onFailure, the last of which
     * shows a toast. Overriding one step without calling super stops the rest. Success and both
     * failure paths close the shared loading dialog unless overridden.
     */
    public static class Callback<T> {
        public void onSuccess(T obj) {
            UiShowUtil.hideLoading();
        }

        /**
         * The two chains have separate entry points: post() calls onError(int, String) for a
         * failure code and onNetworkError for anything else, parse failures included.
         */
        public void onError(int code, String msg) {
            onFailure(code, msg);
        }

        public void onFailure(int code, String msg) {
            onServerError(code, msg);
        }

        public void onServerError(int code, String msg) {
            onBusinessError(code, msg);
        }

        /**
         * End of the failure-code chain. CodeMessagePool.handleCode is given the code and the
         * server's msg, which may be null.
         */
        public void onBusinessError(int code, String msg) {
            UiShowUtil.hideLoading();
            CodeMessagePool.handleCode(code, msg);
        }

        public void onNetworkError(VolleyError error) {
            onNetError(error);
        }

        public void onNetError(VolleyError error) {
            onVolleyError(error);
        }

        public void onVolleyError(VolleyError error) {
            onError(error);
        }

        public void onError(VolleyError error) {
            onFailure(error);
        }

        /**
         * End of the network-failure chain. It hides the loading dialog and shows the same toast
         * whatever the cause, parse errors and bad HTTP status included.
         */
        public void onFailure(VolleyError error) {
            UiShowUtil.hideLoading();
            ToastUtil.showToastShort("网络异常,请再次刷新");
        }

        /**
         * Reads the envelope's body as this callback's type argument.
         */
        @SuppressWarnings("unchecked")
        T parse(JSONObject envelope) {
            // Falls back to Object.class when no type argument is found, as for a plain new
            // Callback<T>() or an anonymous raw Callback. The body is then read with no target
            // type.
            Type type = Object.class;
            // Walks up from the runtime class and stops at the first class whose generic
            // superclass is Callback<X>. For new Callback<List<User>>() {} that is the anonymous
            // class itself, and X is List<User>. A subclass of such a subclass takes one more
            // step.
            for (Class<?> c = getClass(); c != null && c != Callback.class; c = c.getSuperclass()) {
                Type superType = c.getGenericSuperclass();
                if (superType instanceof ParameterizedType && ((ParameterizedType) superType).getRawType() == Callback.class) {
                    Type argument = ((ParameterizedType) superType).getActualTypeArguments()[0];
                    // A type variable or wildcard in place of X leaves Object.class, since it
                    // names no concrete type.
                    if (argument instanceof Class || argument instanceof ParameterizedType) type = argument;
                    break;
                }
            }
            // Boolean callbacks get TRUE on any 200 answer without the body being read, so a body
            // of false still reports success.
            if (type == Boolean.class) return (T) Boolean.TRUE;
            Object body = envelope.get("body");
            // Round-trips the body through JSON text so fastjson can bind it to the full generic
            // type; a missing or null body gives null to onSuccess.
            return body == null ? null : (T) JSON.parseObject(JSON.toJSONString(body), type);
        }
    }

    /**
     * Result of a batch: the envelopes of the calls that succeeded, by their keys, when at least
     * one did (onSuccess, onBatchSuccess, onBatchResult in turn); otherwise the network failure or
     * the first failure code.
     */
    public static class BatchedCallback {
        public void onSuccess(Map<Object, JSONObject> result) {
            onBatchSuccess(result);
        }

        public void onBatchSuccess(Map<Object, JSONObject> result) {
            onBatchResult(result);
        }

        public void onBatchResult(Map<Object, JSONObject> result) {
            UiShowUtil.hideLoading();
        }

        public void onError(int code, String msg) {
            onFailure(code, msg);
        }

        /**
         * Gets the first recorded failure code only when no call of the batch succeeded and none
         * failed on the network.
         */
        public void onFailure(int code, String msg) {
            UiShowUtil.hideLoading();
            CodeMessagePool.handleCode(code, msg);
        }

        /**
         * Reached when no call succeeded and at least one failed on the network; it is passed the
         * last network failure to arrive.
         */
        public void onNetworkError(VolleyError error) {
            UiShowUtil.hideLoading();
            ToastUtil.showToastShort("网络异常,请再次刷新");
        }
    }

    /**
     * One call of a batch, made by the factory methods below and run by batch().
     */
    public static class Task {
        /**
         * Fixed at creation. The key is an Object, and the factories pass an int key that
         * autoboxes to Integer, so results.get(1) finds a task made with key 1.
         */
        private final String path;
        /**
         * Alternating names and values, as in ("uid", 5L); request() pairs them in that order.
         */
        private final Object[] params;
        private final BatchedCallback callback;
        private final Object key;

        private Task(String path, BatchedCallback callback, Object key, Object... params) {
            this.path = path;
            this.params = params;
            this.callback = callback;
            this.key = key;
        }
    }

    /**
     * Answer sink shared by post() and batch(). Exactly one of its two methods runs per request,
     * always on the main thread.
     */
    private interface Receiver {
        void onEnvelope(JSONObject envelope);

        void onNetworkError(VolleyError error);
    }

    /**
     * Checked by request() before each call; when this is false no request is made and a
     * NoConnectionError is reported instead.
     */
    public static boolean isNetworkAvailable() {
        return NetWorkUtil.getInstance(MainApplication.getInstance()).isNetConnected();
    }

    // ---- account ----

    /**
     * Fetches a tourist token and keeps it for the requests made before sign-in.
     */
    public static void getTouristsToken() {
        // The body is read as a JSONObject, and a missing body gives null, so nothing is saved.
        // The override skips super.onSuccess, so the shared loading dialog is not hidden here;
        // failures still go through the default chain.
        post("v1/api0/user/tourist_token", new Callback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject obj) {
                if (obj != null) UserUtils.saveTouristToken(obj.getString("token"));
            }
        });
    }

    public static void login(String phone, String password, Callback<JSONObject> callback) {
        post("v1/api0/user/login", callback, "phone", phone, "password", password);
    }

    public static void register(String phone, String token, String inviteCode, int type, Callback<JSONObject> callback) {
        // type is an int and is sent as its decimal text, since request() applies String.valueOf
        // to every value. A null inviteCode is left out of the form.
        post("v1/api0/user/register/sms", callback, "phone", phone, "token", token, "inviteCode", inviteCode, "type", type);
    }

    public static void registerVerifySms(String code, String token, int type, Callback<JSONObject> callback) {
        post("v1/api0/user/register/verify", callback, "code", code, "token", token, "type", type);
    }

    public static void setUserPassword(String password, String token, String inviteCode, int type, String regId, Callback callback) {
        // Takes a raw Callback. The body type comes from whatever the passed callback's own class
        // declares, since parse() reads it from the instance.
        post("v1/api0/user/register/password", callback, "password", password, "token", token, "inviteCode", inviteCode, "type", type, "regId", regId);
    }

    public static void forgotReqSms(String phone, String token, int type, Callback<JSONObject> callback) {
        post("v1/api0/user/forgot/sms", callback, "phone", phone, "token", token, "type", type);
    }

    public static void forgotVerifySms(String code, String token, int type, Callback<JSONObject> callback) {
        post("v1/api0/user/forgot/verify", callback, "code", code, "token", token, "type", type);
    }

    public static void forgotResetPwd(String password, String token, Callback<JSONObject> callback) {
        post("v1/api0/user/forgot/reset", callback, "password", password, "token", token);
    }

    public static void updateRegId(String regId, Callback<Boolean> callback) {
        post("v1/api1/user/push_id", callback, "regId", regId);
    }

    public static void getInviteInfo(Callback<JSONObject> callback) {
        post("v1/api1/user/invite", callback);
    }

    public static void signIn(Callback<JSONObject> callback) {
        post("v1/api1/user/sign_in", callback);
    }

    public static void getAccountInfo(Callback<JSONObject> callback) {
        post("v1/api1/account/info", callback);
    }

    public static void requestWithdrawal(Callback<Boolean> callback) {
        post("v1/api1/account/withdraw", callback);
    }

    public static void getRechargeConfig(Callback<JSONObject> callback) {
        post("v1/api1/recharge/config", callback);
    }

    public static void placeRechargeOrder(int payType, String amount, Callback<JSONObject> callback) {
        post("v1/api1/recharge/order", callback, "payType", payType, "amount", amount);
    }

    public static void placeOrder(int type, long id, Callback<PlacedOrder> callback) {
        // The body is bound to PlacedOrder. If binding throws, the caller sees onNetworkError with
        // a ParseError rather than onError.
        post("v1/api1/business/placeOrder", callback, "type", type, "id", id);
    }

    // ---- advisers, opinions, questions ----

    public static void attentionToUser(long uid, Callback<Boolean> callback) {
        post("v1/api1/attention/add", callback, "uid", uid);
    }

    public static void follow(long uid, Callback<Boolean> callback) {
        // Same request as attentionToUser under another name.
        attentionToUser(uid, callback);
    }

    public static void attentionCancel(long uid, Callback<Boolean> callback) {
        post("v1/api1/attention/cancel", callback, "uid", uid);
    }

    public static void myConsultantList(long nextPageFlag, Callback<ListModule> callback) {
        post("v1/api1/attention/list", callback, "nextPageFlag", nextPageFlag);
    }

    public static void applyTougu(String certificate, Callback<Boolean> callback) {
        post("v1/api1/consultant/apply", callback, "certificate", certificate);
    }

    public static Task getConsultantInfo(long uid, BatchedCallback callback, int key) {
        // Task factories like this one send nothing; the call is made only when the Task is passed
        // to batch(), executeBatch() or sendBatch().
        return new Task("v1/api0/consultant/info", callback, key, "uid", uid);
    }

    public static void opinionPraise(int type, long id, Callback<Boolean> callback) {
        post("v1/api1/opinion/praise", callback, "type", type, "id", id);
    }

    public static Task getOpinionList(long uid, BatchedCallback callback, int key) {
        return new Task("v1/api0/opinion/list", callback, key, "uid", uid);
    }

    /**
     * Same path as the batched getOpinionList above, but with paging and type fields; the two are
     * told apart only by their parameter lists.
     */
    public static void getOpinionList(long uid, long nextPageFlag, int type, Callback<ListModule> callback) {
        post("v1/api0/opinion/list", callback, "uid", uid, "nextPageFlag", nextPageFlag, "type", type);
    }

    public static void getOpinionPage(long nextPageFlag, Callback<ListModule> callback) {
        post("v1/api0/opinion/page", callback, "nextPageFlag", nextPageFlag);
    }

    public static void getOpinionsByType(long nextPageFlag, int type, Callback<ListModule> callback) {
        post("v1/api0/opinion/by_type", callback, "nextPageFlag", nextPageFlag, "type", type);
    }

    public static void getCollectionList(String keyword, long nextPageFlag, Callback<ListModule> callback) {
        post("v1/api1/collection/list", callback, "keyword", keyword, "nextPageFlag", nextPageFlag);
    }

    public static void removeCollection(long id, Callback<Boolean> callback) {
        post("v1/api1/collection/remove", callback, "id", id);
    }

    public static void askQuestion(String content, long targetUid, String money, Callback<Question> callback) {
        post("v1/api1/question/ask", callback, "content", content, "targetUid", targetUid, "money", money);
    }

    public static void getAdvisorList(long expertUid, Callback<List<User>> callback) {
        // List<User> reaches parse() as a ParameterizedType, so each element is bound to User
        // rather than left as a JSONObject.
        post("v1/api0/question/advisors", callback, "expertUid", expertUid);
    }

    public static void answerQuestion(long questionId, String content, Callback<Boolean> callback) {
        post("v1/api1/question/answer", callback, "questionId", questionId, "content", content);
    }

    public static void getAnswerList(long questionId, long nextPageFlag, Callback<ListModule> callback) {
        post("v1/api0/question/answers", callback, "questionId", questionId, "nextPageFlag", nextPageFlag);
    }

    public static Task answerListRequest(long questionId, long nextPageFlag, BatchedCallback callback, int key) {
        return new Task("v1/api0/question/answers", callback, key, "questionId", questionId, "nextPageFlag", nextPageFlag);
    }

    public static Task questionDetailRequest(long questionId, BatchedCallback callback, int key) {
        return new Task("v1/api0/question/detail", callback, key, "questionId", questionId);
    }

    public static void setBestAnswer(long questionId, long answerId, Callback<Boolean> callback) {
        post("v1/api1/question/best_answer", callback, "questionId", questionId, "answerId", answerId);
    }

    public static Task getQuestions(BatchedCallback callback, int key) {
        // Asks for uid 0 and nextPageFlag 0. Both are sent as the text 0, since only null values
        // are left out of the form.
        return requestQuestions(0, 0, callback, key);
    }

    public static Task requestQuestions(long uid, long nextPageFlag, BatchedCallback callback, int key) {
        return new Task("v1/api0/question/list", callback, key, "uid", uid, "nextPageFlag", nextPageFlag);
    }

    public static void getQuestionSetting(Callback<QuestionSettingBody> callback) {
        post("v1/api1/question/setting", callback);
    }

    public static void updateQuestionSetting(String questionPrice, String answerPrice, Callback<Boolean> callback) {
        post("v1/api1/question/setting/update", callback, "questionPrice", questionPrice, "answerPrice", answerPrice);
    }

    // ---- messages, news, activities ----

    public static void getMessageList(Callback<List<MessageList>> callback) {
        post("v1/api1/message/groups", callback);
    }

    public static void getMessageList(long itemId, long nextPageFlag, Callback<ListModule> callback) {
        post("v1/api1/message/list", callback, "itemId", itemId, "nextPageFlag", nextPageFlag);
    }

    public static void getNewsList(long lastId, Callback<ListModule> callback) {
        post("v1/api0/news/list", callback, "lastId", lastId);
    }

    public static Task getNewsDetail(long id, BatchedCallback callback, int key) {
        return new Task("v1/api0/news/detail", callback, key, "id", id);
    }

    public static void getNewsComments(long id, long nextPageFlag, Callback<ListModule> callback) {
        post("v1/api0/news/comments", callback, "id", id, "nextPageFlag", nextPageFlag);
    }

    public static Task getNewsCommentsBatched(long id, long nextPageFlag, BatchedCallback callback, int key) {
        return new Task("v1/api0/news/comments", callback, key, "id", id, "nextPageFlag", nextPageFlag);
    }

    public static void getHuodongList(long nextPageFlag, Callback<ListModule> callback) {
        post("v1/api0/activity/list", callback, "nextPageFlag", nextPageFlag);
    }

    public static void getFilteredHuodongList(long nextPageFlag, Callback<ListModule> callback) {
        post("v1/api1/activity/mine", callback, "nextPageFlag", nextPageFlag);
    }

    public static void applyHuodong(long id, Callback<Integer> callback) {
        post("v1/api1/activity/apply", callback, "id", id);
    }

    public static Task getCarousel(BatchedCallback callback, int key) {
        // No form fields, so the POST carries an empty form body.
        return new Task("v1/api0/home/carousel", callback, key);
    }

    public static Task getTodayTopic(BatchedCallback callback, int key) {
        return new Task("v1/api0/home/today_topic", callback, key);
    }

    public static Task getTopicOpinions(BatchedCallback callback, int key) {
        return new Task("v1/api0/home/topic_opinions", callback, key);
    }

    // ---- stocks and portfolios ----

    public static void getStockMarkets(Callback<List<StockMarket>> callback) {
        post("v1/api0/stock/indexes", callback);
    }

    public static void getProductStockPoolStockMarket(String codes, Callback<JSONObject> callback) {
        post("v1/api0/stock/market", callback, "codes", codes);
    }

    public static void getOptionalStocks(long nextPageFlag, Callback<ListModule> callback) {
        post("v1/api1/optional/list", callback, "nextPageFlag", nextPageFlag);
    }

    public static void addOptionalStock(String code, Callback<Boolean> callback) {
        post("v1/api1/optional/add", callback, "code", code);
    }

    public static void deleteOptionalStock(String code, Callback<Boolean> callback) {
        post("v1/api1/optional/delete", callback, "code", code);
    }

    /**
     * Three methods share portfolio/list with different fields: start and size here, uid only
     * below, and nextPageFlag and type in getFilteredPortfolios.
     */
    public static Task getPortfolios(long uid, int start, int size, BatchedCallback callback, int key) {
        return new Task("v1/api0/portfolio/list", callback, key, "uid", uid, "start", start, "size", size);
    }

    public static Task requestPortfolios(long uid, BatchedCallback callback, int key) {
        return new Task("v1/api0/portfolio/list", callback, key, "uid", uid);
    }

    public static void getFilteredPortfolios(long nextPageFlag, int type, Callback<ListModule> callback) {
        post("v1/api0/portfolio/list", callback, "nextPageFlag", nextPageFlag, "type", type);
    }

    public static Task requestProfitLine(long uid, BatchedCallback callback, int key) {
        return new Task("v1/api0/portfolio/profit_line", callback, key, "uid", uid);
    }

    public static void stopPortfolio(long id, Callback<Boolean> callback) {
        post("v1/api1/portfolio/stop", callback, "id", id);
    }

    // ---- older screens' lists and forms ----

    public static void getAdviserRanking(long nextPageFlag, int type, Callback<ListModule> callback) {
        post("v1/api0/consultant/ranking", callback, "nextPageFlag", nextPageFlag, "type", type);
    }

    public static void getQuestionList(int type, long nextPageFlag, Callback<ListModule> callback) {
        post("v1/api0/question/list", callback, "type", type, "nextPageFlag", nextPageFlag);
    }

    public static void getMyPortfolios(int type, long nextPageFlag, Callback<ListModule> callback) {
        post("v1/api1/portfolio/mine", callback, "type", type, "nextPageFlag", nextPageFlag);
    }

    public static void getSubscribedPortfolios(int type, long nextPageFlag, Callback<ListModule> callback) {
        post("v1/api1/portfolio/subscribed", callback, "type", type, "nextPageFlag", nextPageFlag);
    }

    public static void getNetValueHistory(long id, long nextPageFlag, Callback<ListModule> callback) {
        post("v1/api0/portfolio/net_values", callback, "id", id, "nextPageFlag", nextPageFlag);
    }

    public static void buyStock(long id, String code, int count, Callback<Boolean> callback) {
        post("v1/api1/portfolio/buy", callback, "id", id, "code", code, "count", count);
    }

    public static void modifyName(String name, Callback<Boolean> callback) {
        post("v1/api1/user/modify_name", callback, "name", name);
    }

    // ---- batches ----

    public static void batch(final Task... tasks) {
        // An empty batch returns at once and reports nothing.
        if (tasks.length == 0) return;
        // Only the first task's callback is used; the callbacks of the other tasks are ignored, so
        // the whole batch reports once to tasks[0].callback.
        final BatchedCallback callback = tasks[0].callback;
        // Keyed by Task.key. When two tasks have equal keys, only the envelope that arrives last
        // is kept.
        final Map<Object, JSONObject> results = new HashMap<>();
        // Only touched on the main thread: [0] calls still running, [1] first failure code.
        final int[] state = {tasks.length, 0};
        // The message that goes with the first failure code, and the last network error seen.
        final String[] failureMsg = new String[1];
        final VolleyError[] networkError = new VolleyError[1];
        for (final Task task : tasks) {
            request(task.path, task.params, new Receiver() {
                @Override
                public void onEnvelope(JSONObject envelope) {
                    int code = envelope.getIntValue("code");
                    if (code == 200) {
                        // Stores the whole envelope, not the body, so the callback reads body
                        // itself.
                        results.put(task.key, envelope);
                    } else if (state[1] == 0) {
                        state[1] = code;
                        failureMsg[0] = envelope.getString("msg");
                    }
                    finish();
                }

                @Override
                public void onNetworkError(VolleyError error) {
                    networkError[0] = error;
                    finish();
                }

                private void finish() {
                    // Decrements the running count and reports only when it reaches 0, so with 3
                    // tasks whichever answer comes third triggers the one report. A null callback
                    // still lets every request run but reports nothing.
                    if (--state[0] > 0 || callback == null) return;
                    // Any success wins: if one of 3 calls succeeds and 2 fail, onSuccess gets a
                    // map with one entry and the failures are not reported.
                    if (!results.isEmpty()) {
                        callback.onSuccess(results);
                    } else if (networkError[0] != null) {
                        callback.onNetworkError(networkError[0]);
                    } else {
                        callback.onError(state[1], failureMsg[0]);
                    }
                }
            });
        }
    }

    /**
     * executeBatch and sendBatch only forward to batch(), with the same single report.
     */
    public static void executeBatch(Task... tasks) {
        batch(tasks);
    }

    public static void sendBatch(Task... tasks) {
        batch(tasks);
    }

    // ---- transport ----

    private static <T> void post(String path, final Callback<T> callback, Object... params) {
        request(path, params, new Receiver() {
            @Override
            public void onEnvelope(JSONObject envelope) {
                // A null callback still sends the request; only the answer is dropped.
                if (callback == null) return;
                int code = envelope.getIntValue("code");
                // Any code other than 200 goes to onError(int, String) with the envelope's msg,
                // which may be null, and the body is not read.
                if (code != 200) {
                    callback.onError(code, envelope.getString("msg"));
                    return;
                }
                T result;
                // parse() runs on the main thread. A RuntimeException from binding the body is
                // reported as a ParseError through the network-failure chain, so by default the
                // user sees the network toast.
                try {
                    result = callback.parse(envelope);
                } catch (RuntimeException e) {
                    callback.onNetworkError(new ParseError(e));
                    return;
                }
                // onSuccess runs outside the try, so an exception from the caller's own onSuccess
                // is not caught as a parse failure.
                callback.onSuccess(result);
            }

            @Override
            public void onNetworkError(VolleyError error) {
                if (callback != null) callback.onNetworkError(error);
            }
        });
    }

    /**
     * Posts the form (null values left out) on the shared OkHttp client, which adds the token, and
     * reports the answer's envelope or the failure on the main thread.
     */
    private static void request(String path, Object[] params, final Receiver receiver) {
        // Checked before any form is built. The failure is still posted rather than called
        // directly, so the callback never runs inside the caller's own call.
        if (!isNetworkAvailable()) {
            MAIN.post(() -> receiver.onNetworkError(new NoConnectionError()));
            return;
        }
        FormBody.Builder form = new FormBody.Builder();
        // Reads params as name-value pairs, dropping a trailing name with no value and any pair
        // whose value is null. For ("uid", 5, "flag", null) the form holds only uid=5.
        for (int i = 0; i + 1 < params.length; i += 2) {
            if (params[i + 1] != null) form.add(String.valueOf(params[i]), String.valueOf(params[i + 1]));
        }
        // The path is joined to Hosts.API_HOST with no separator added.
        Request request = new Request.Builder().url(Hosts.API_HOST + path).post(form.build()).build();
        // enqueue runs the call on OkHttp's own threads; both handlers below hand their result to
        // MAIN instead of calling the receiver there.
        OkHttpClientManager.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection-level failures become a NoConnectionError carrying the IOException.
                MAIN.post(() -> receiver.onNetworkError(new NoConnectionError(e)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // An HTTP status outside 200 to 299 is turned into an IOException, so it is
                    // reported like an unreadable answer, as a ParseError.
                    if (!response.isSuccessful()) throw new IOException("statusCode:" + response.code());
                    // string() reads the whole body. The envelope is parsed here, off the main
                    // thread, and only the parsed object is posted.
                    JSONObject envelope = JSON.parseObject(response.body().string());
                    // A body that parses to nothing gives null, which is caught here rather than
                    // passed on.
                    if (envelope == null) throw new IOException("empty answer");
                    MAIN.post(() -> receiver.onEnvelope(envelope));
                } catch (Exception e) {
                    MAIN.post(() -> receiver.onNetworkError(new ParseError(e)));
                } finally {
                    // Closes the response on every path, including after an exception.
                    response.close();
                }
            }
        });
    }
}
