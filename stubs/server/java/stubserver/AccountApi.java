// Stand-in for the app's backend server (its own server can't be had); see StubServer.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static stubserver.StubServer.AUTH_ANY;
import static stubserver.StubServer.AUTH_TOKEN;
import static stubserver.StubServer.AUTH_USER;
import static stubserver.Store.arr;
import static stubserver.Store.obj;

/**
 * Stand-in for the app's backend server: tokens, login, registration and password reset by SMS
 * code (written to the log), risk level, permissions, the subscription workflow and orders.
 * Orders and payment calls always leave the order unpaid; only Store.markPurchase marks a purchase.
 */
final class AccountApi {

    private AccountApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        JSONObject d = st.data("account");
        s.on("v1/api0/user/tourist_token", AUTH_ANY, r -> obj("token", st.issueToken("")));
        s.on("v1/api0/user/login", AUTH_ANY, r -> {
            JSONObject u = st.users.get(r.need("phone"));
            if (u == null || !Store.sha256(password(r)).equals(u.getString("pwd"))) {
                throw new StubServer.ApiError(400, "手机号或密码错误");
            }
            return obj("token", st.issueToken(u.getString("phone")), "roleType", u.get("roleType"), "registType", u.get("registType"),
                    "evaluated", u.getBooleanValue("evaluated"), "evaluate_url", d.get("evaluateUrl"), "wxOnly", false);
        });
        s.on("v1/api0/user/register/sms", AUTH_ANY, r -> sms(st, r, 0));
        s.on("v1/api0/user/register/verify", AUTH_ANY, r -> verify(st, r, 0));
        s.on("v1/api0/user/register/password", AUTH_ANY, r -> {
            JSONObject sess = session(st, r, 0, true);
            String phone = sess.getString("phone"), pwd = password(r);
            synchronized (st) {
                if (st.users.containsKey(phone)) {
                    throw new StubServer.ApiError(400, "该手机号已注册");
                }
                st.users.put(phone, obj("phone", phone, "pwd", Store.sha256(pwd), "name", "用户" + phone.substring(phone.length() - 4),
                        "avatar", "{base}static/user.png", "roleType", 1, "registType", 1, "evaluated", false, "level", 0,
                        "bought", new JSONArray(), "signed", new JSONArray(), "follows", new JSONArray()));
                st.sms.remove(r.s("token"));
            }
            Store.log("registered " + phone);
            return obj("token", st.issueToken(""));
        });
        s.on("v1/api0/user/forgot/sms", AUTH_ANY, r -> sms(st, r, 1));
        s.on("v1/api0/user/forgot/verify", AUTH_ANY, r -> verify(st, r, 1));
        s.on("v1/api0/user/forgot/reset", AUTH_ANY, r -> {
            JSONObject sess = session(st, r, 1, true);
            String pwd = password(r);
            synchronized (st) {
                st.users.get(sess.getString("phone")).put("pwd", Store.sha256(pwd));
                st.sms.remove(r.s("token"));
            }
            return obj();
        });
        s.on("v1/api1/user/push_id", AUTH_TOKEN, r -> {
            if (r.user != null) {
                r.user.put("regId", r.s("regId"));
            }
            return obj();
        });
        s.on("v3/account/my_level", AUTH_TOKEN, r -> {
            int level = r.user == null ? 0 : r.user.getIntValue("level");
            String name = d.getJSONArray("levels").getString(level);
            return obj("level", level, "result_s", name, "result_l", level == 0 ? "您尚未完成风险测评" : "您的风险承受能力为：" + name,
                    "user_type", r.user == null ? "游客" : "普通用户");
        });
        s.on("v4/account/my_service", AUTH_USER, r -> {
            for (JSONObject p : st.list("products", "products")) {
                JSONObject b = st.purchase(r.user, p.getLongValue("pid"));
                if (b != null) {
                    long left = (Store.ms(b.getString("end")) - System.currentTimeMillis()) / 86400000L;
                    return obj("code", 200, "productName", p.get("name"), "price", p.get("price"), "servicingImage", p.get("servicingImage"),
                            "serviceUnit", "元/月", "serviceCycle", b.getString("start") + "至" + b.getString("end"), "serviceState", "服务中",
                            "hasProduct", true, "freeDays", 0, "serviceLeft", left + "天", "contractUrl", "{base}h5/contract/" + p.get("pid"),
                            "riskTipUrl", "{base}fengxian/fengxian");
                }
            }
            return obj("code", 200, "hasProduct", false, "freeDays", 0, "price", 0);
        });
        s.on("v1/users/check_signed", AUTH_USER, r -> obj("signed", r.user.getJSONArray("signed").toJavaList(Long.class).contains(r.l("id", -1))));
        s.on("v3/base_info", AUTH_ANY, r -> d.get("baseInfo"));
        s.on("v3/device/android_version", AUTH_ANY, r -> d.get("update"));
        s.on("v4/stock_accounts", AUTH_ANY, r -> obj("list", d.get("stockAccounts")));
        s.on("v4/stock_accounts/check_user", AUTH_TOKEN, r -> {
            String tel = "400-000-0001";
            for (JSONObject p : st.list("products", "products")) {
                tel = st.bought(r.user, p.getLongValue("pid")) ? p.getString("telService") : tel;
            }
            return obj("tel", tel, "is_buy_product", st.boughtWith(r.user, "lookChina"));
        });
        s.on("v4/common_setting/user_permission", AUTH_TOKEN, r -> obj("is_buy_product", st.boughtWith(r.user, "lookChina")));
        s.on("v4/gold_stocks/has_permission", AUTH_TOKEN, r -> {
            boolean ok = st.boughtWith(r.user, "lookChina");
            return obj("isWeekStock", ok, "isQuarterStock", ok);
        });

        s.on("v1/api0/advservice/list", AUTH_USER, r -> offer(st, r));
        s.on("v1/api0/sign/agreement", AUTH_USER, r -> offer(st, r));
        s.on("v1/api1/business/retroactive", AUTH_USER, r -> {
            JSONObject p = byAdvisor(st, r.l("cuid", -1));
            plan(p, r.l("expireId", -1));
            synchronized (st) {
                if (!r.user.getJSONArray("signed").toJavaList(Long.class).contains(r.l("cuid", -1))) {
                    r.user.getJSONArray("signed").add(r.l("cuid", -1));
                }
                r.user.put("agreement" + r.s("cuid"), obj("protocolPath1", r.s("protocolPath1"), "protocolPath2", r.s("protocolPath2"),
                        "userName", r.s("userName"), "userPhone", r.s("userPhone"), "userIdcard", r.s("userIdcard")));
            }
            return obj();
        });
        s.on("v1/api1/business/placedOrder", AUTH_USER, r -> {
            JSONObject p = byAdvisor(st, r.l("cuid", -1));
            JSONObject plan = plan(p, r.l("expireId", -1));
            long now = System.currentTimeMillis();
            JSONObject o = obj("status", 0, "message", "待支付", "purchaseSn", "P" + now + Store.newId().substring(0, 4),
                    "originBusinessSn", "B" + now, "originBusinessType", r.i("type", 7), "uid", 1, "userName", r.s("userName"),
                    "userPhone", r.s("userPhone"), "userIdcard", r.s("userIdcard"), "protocolPath", r.s("protocolPath1"),
                    "protocolPath2", r.s("protocolPath2"), "cid", p.get("uid"), "currency", 1, "amount", plan.getDoubleValue("price"),
                    "amountVta", 0, "balanceVta", 0, "balanceCny", 0, "payTypes", arr(3, 4), "createTime", now, "updateTime", now);
            synchronized (st) {
                JSONObject stored = Store.copy(o);
                stored.put("phone", r.owner());
                stored.put("pid", p.get("pid"));
                st.orders.add(stored);
            }
            Store.log("order " + o.getString("purchaseSn") + " placed by " + r.owner() + ", unpaid");
            return o;
        });
        s.on("v1/api1/business/paymentApply", AUTH_USER, r -> {
            String sn = r.need("purchaseSn");
            JSONObject order = null;
            synchronized (st) {
                for (JSONObject o : st.orders) {
                    order = sn.equals(o.getString("purchaseSn")) && r.owner().equals(o.getString("phone")) ? o : order;
                }
            }
            if (order == null) {
                throw new StubServer.ApiError(404, "订单不存在");
            }
            Store.log("payment attempt for " + sn + " with type " + r.s("payType") + "; the order stays unpaid");
            // With payType 4 this returns an Alipay order string whose app_id and sign are the
            // fixed text "stub". Alipay's SDK cannot open a payment from it, as it could from an
            // order string a real server signs with its merchant key.
            if (r.i("payType", 0) == 4) {
                return obj("alipayLink", "app_id=stub&out_trade_no=" + sn + "&total_amount=" + order.get("amount") + "&sign=stub");
            }
            // Any other payType gets WeChat Pay fields that are fixed "stub" values plus a made-up
            // prepayid. The WeChat SDK cannot pay with these, as it can with a prepay order
            // created through WeChat and signed by a real server.
            return obj("appid", "stub", "partnerid", "stub", "prepayid", "stub" + sn, "package_info", "Sign=WXPay",
                    "nonceStr", Store.newId(), "timeStamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "stub");
        });
        s.on("v4/education_order/index", AUTH_USER, r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject o : st.list("courses", "orders")) {
                if (o.getString("phone").equals(r.owner())) {
                    l.add(order(o));
                }
            }
            return l;
        });
        s.on("v4/education_order/show", AUTH_USER, r -> {
            for (JSONObject o : st.list("courses", "orders")) {
                if (o.getString("phone").equals(r.owner()) && o.getString("orderId").equals(r.s("code"))) {
                    return order(o);
                }
            }
            throw new StubServer.ApiError(404, "订单不存在");
        });
        s.on("v1/api1/upload", AUTH_USER, r -> {
            JSONArray urls = new JSONArray();
            for (byte[] file : WebPages.files(r.contentType, r.body)) {
                String name = "uploads/" + Store.newId() + ".png";
                st.uploads.put(name, file);
                urls.add(st.base + "static/" + name);
            }
            return urls;
        });
    }

    /** The app's Base64Util wraps the password in three random digits on each side before encoding. */
    private static String password(StubServer.Req r) {
        try {
            String s = new String(Base64.getMimeDecoder().decode(r.need("password")), StandardCharsets.UTF_8);
            if (s.length() < 6) {
                throw new IllegalArgumentException(s);
            }
            return s.substring(3, s.length() - 3);
        } catch (IllegalArgumentException e) {
            throw new StubServer.ApiError(400, "密码格式错误");
        }
    }

    /** Sends an SMS code: first by phone, or again for the session in token; type 0 register, 1 reset. */
    private static Object sms(Store st, StubServer.Req r, int type) {
        String phone, session = "";
        if (!r.s("token").isEmpty() && r.s("phone").isEmpty()) {
            phone = session(st, r, type, false).getString("phone");
            session = r.s("token");
        } else {
            phone = r.need("phone");
            if (!phone.matches("1\\d{10}")) {
                throw new StubServer.ApiError(400, "请输入正确的手机号");
            }
            if (type == 0 && st.users.containsKey(phone)) {
                throw new StubServer.ApiError(400, "该手机号已注册");
            }
            if (type == 1 && !st.users.containsKey(phone)) {
                throw new StubServer.ApiError(400, "该手机号未注册");
            }
        }
        return obj("token", st.sendSms(phone, type, session));
    }

    private static Object verify(Store st, StubServer.Req r, int type) {
        JSONObject sess = session(st, r, type, false);
        if (!sess.getString("code").equals(r.need("code"))) {
            throw new StubServer.ApiError(400, "验证码错误");
        }
        sess.put("verified", true);
        return obj();
    }

    private static JSONObject session(Store st, StubServer.Req r, int type, boolean verified) {
        JSONObject sess = st.sms.get(r.need("token"));
        if (sess == null || sess.getIntValue("type") != type) {
            throw new StubServer.ApiError(400, "验证码已失效，请重新获取");
        }
        if (verified && !sess.getBooleanValue("verified")) {
            throw new StubServer.ApiError(400, "请先验证手机号");
        }
        return sess;
    }

    private static JSONObject byAdvisor(Store st, long cuid) {
        return st.find("products", "products", "uid", cuid);
    }

    private static JSONObject plan(JSONObject product, long expireId) {
        for (Object o : product.getJSONObject("plans").values()) {
            if (((JSONObject) o).getLongValue("id") == expireId) {
                return (JSONObject) o;
            }
        }
        throw new StubServer.ApiError(400, "请选择服务期限");
    }

    /** The advisor's offer (price plans, agreement images) with the user's risk-test state. */
    private static Object offer(Store st, StubServer.Req r) {
        JSONObject p = byAdvisor(st, r.l("cuid", -1));
        JSONObject au = ContentApi.author(st, p.getLongValue("uid"));
        JSONObject first = (JSONObject) p.getJSONObject("plans").values().iterator().next();
        JSONObject out = Store.copy(st.data("products").getJSONObject("agreement"));
        JSONObject signed = r.user.getJSONObject("agreement" + p.getString("uid"));
        out.put("signedProtocolImg1", signed == null ? "" : signed.get("protocolPath1"));
        out.put("signedProtocolImg2", signed == null ? "" : signed.get("protocolPath2"));
        out.putAll(obj("ConsultantUser", obj("uid", au.get("cuid"), "name", au.get("name"), "userImg", au.get("avatar")),
                "Server", obj("serverName", p.get("name"), "serverDesc", p.get("serverDesc"), "productId", p.get("pid"), "uid", p.get("uid"),
                        "amount", first.get("price"), "expireId", first.get("id"), "duration", first.get("duration")),
                "Expire", p.get("plans"), "showPrice", true,
                "UserSecuritySet", obj("showTest", !r.user.getBooleanValue("evaluated"), "testUrl", "{base}h5/evaluate",
                        "mobile", r.user.get("phone"), "name", r.user.get("name"))));
        return out;
    }

    private static JSONObject order(JSONObject o) {
        long created = Store.t(o);
        return obj("orderId", o.get("orderId"), "productName", o.get("productName"), "productCode", o.get("productCode"),
                "totalFee", o.get("totalFee"), "createTime", created, "statusNow", o.get("statusNow"), "hasRefund", o.get("hasRefund"),
                "timeEnd", Store.rel(o.getString("timeEnd")), "topic", o.get("topic"), "channel", o.get("channel"), "course", o.get("course"),
                "agentDepName", o.get("agentDepName"), "topics", o.get("topics"), "channels", o.get("channels"), "tel", o.get("tel"),
                "auditPayedTime", Store.rel(o.getString("paid")), "auditSignedTime", Store.rel(o.getString("signed")),
                "refundFinishTime", o.containsKey("refunded") ? Store.rel(o.getString("refunded")) : 0);
    }
}
