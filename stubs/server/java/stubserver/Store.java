// Stand-in for the app's backend server (its own server can't be had); see StubServer.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's backend server: its store. Read-only data comes from the JSON files in the
 * data directory; users, tokens, SMS sessions, watchlists, follows, likes, messages, orders and the
 * rest live in memory for the life of the server. markPurchase is the only way to mark a purchase.
 */
public class Store {

    private static final SecureRandom RND = new SecureRandom();

    String base = "http://127.0.0.1/";
    private final Path dir;
    private final Map<String, JSONObject> files = new HashMap<>();
    final Map<String, JSONObject> users = new HashMap<>();
    /** token -> phone of its user, or "" for a tourist token */
    final Map<String, String> tokens = new HashMap<>();
    /** SMS session token -> {phone, code, type, verified} */
    final Map<String, JSONObject> sms = new HashMap<>();
    final Map<String, List<String>> watch = new HashMap<>();
    final Map<String, Set<Long>> follows = new HashMap<>();
    final Map<Long, Set<String>> likes = new HashMap<>();
    final Map<String, List<JSONObject>> messages = new HashMap<>();
    final Map<String, List<JSONObject>> traces = new HashMap<>();
    final Map<String, Set<String>> subscribed = new HashMap<>();
    final Map<String, String> captchas = new HashMap<>();
    final List<JSONObject> leads = new ArrayList<>();
    final List<JSONObject> orders = new ArrayList<>();
    final Map<String, byte[]> uploads = new HashMap<>();

    public Store(Path dir) {
        this.dir = dir;
        for (Object o : data("account").getJSONArray("users")) {
            JSONObject u = (JSONObject) o;
            users.put(u.getString("phone"), u);
            watch.put(u.getString("phone"), new ArrayList<>(u.getJSONArray("watch").toJavaList(String.class)));
        }
    }

    static void log(String s) {
        System.out.println("[stubserver] " + s);
    }

    /** The parsed data file dir/name.json (kept in file order). */
    synchronized JSONObject data(String name) {
        JSONObject o = files.get(name);
        if (o == null) {
            try {
                String s = new String(Files.readAllBytes(dir.resolve(name + ".json")), StandardCharsets.UTF_8);
                o = JSON.parseObject(s, Feature.OrderedField);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            files.put(name, o);
        }
        return o;
    }

    /** Copies of the objects in data file name, array key. */
    List<JSONObject> list(String name, String key) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : data(name).getJSONArray(key)) {
            out.add(copy((JSONObject) o));
        }
        return out;
    }

    /** A copy of the object in name/key whose field equals value (compared as text), or an error. */
    JSONObject find(String name, String key, String field, Object value) {
        for (JSONObject o : list(name, key)) {
            if (String.valueOf(o.get(field)).equals(String.valueOf(value))) {
                return o;
            }
        }
        throw new StubServer.ApiError(404, "未找到 " + value);
    }

    static JSONObject copy(JSONObject o) {
        return JSON.parseObject(o.toJSONString(), Feature.OrderedField);
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    static String day(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
    }

    static long ms(String day) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(day.length() == 10 ? day + " 00:00" : day).getTime();
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException(day);
        }
    }

    static String sha256(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String newId() {
        return Long.toHexString(RND.nextLong() & Long.MAX_VALUE);
    }

    synchronized String issueToken(String phone) {
        String t = (phone.isEmpty() ? "t" : "u") + newId();
        tokens.put(t, phone);
        return t;
    }

    /** Maps the request's token to its user and enforces the route's level (StubServer.AUTH_*). */
    synchronized void auth(StubServer.Req r, int level) {
        String owner = r.token == null ? null : tokens.get(r.token);
        if (owner != null && !owner.isEmpty()) {
            r.user = users.get(owner);
        }
        if (level == StubServer.AUTH_ANY) {
            return;
        }
        if (r.token == null || r.token.isEmpty()) {
            throw new StubServer.ApiError(403, "请先登录");
        }
        if (owner == null) {
            throw level == StubServer.AUTH_USER ? new StubServer.ApiError(510, "登录已过期，请重新登录")
                    : new StubServer.ApiError(509, "令牌已失效");
        }
        if (level == StubServer.AUTH_USER && r.user == null) {
            throw new StubServer.ApiError(403, "请先登录");
        }
    }

    /** Starts an SMS session for phone and writes its code to the log. */
    synchronized String sendSms(String phone, int type, String session) {
        String code = String.format("%06d", RND.nextInt(1000000));
        String t = session.isEmpty() ? "s" + newId() : session;
        sms.put(t, obj("phone", phone, "code", code, "type", type, "verified", false));
        log("SMS to " + phone + ": verification code " + code);
        return t;
    }

    /** The last SMS code sent to phone, or null (for tests, which can't read the phone). */
    public synchronized String smsCode(String phone) {
        String code = null;
        for (JSONObject s : sms.values()) {
            if (s.getString("phone").equals(phone)) {
                code = s.getString("code");
            }
        }
        return code;
    }

    /** Marks pid as bought by the user with this phone for a year from today (for tests only). */
    public synchronized void markPurchase(String phone, long pid) {
        JSONObject u = users.get(phone);
        if (u == null) {
            throw new IllegalArgumentException("no user " + phone);
        }
        long now = System.currentTimeMillis();
        u.getJSONArray("bought").add(obj("pid", pid, "start", day(now), "end", day(now + 365L * 86400000L)));
        if (!u.getJSONArray("signed").contains(pid)) {
            u.getJSONArray("signed").add(pid);
        }
    }

    /** The purchase of pid by user that is in force today, or null. */
    synchronized JSONObject purchase(JSONObject user, long pid) {
        if (user == null) {
            return null;
        }
        String today = day(System.currentTimeMillis());
        for (Object o : user.getJSONArray("bought")) {
            JSONObject b = (JSONObject) o;
            if (b.getLongValue("pid") == pid && b.getString("start").compareTo(today) <= 0
                    && b.getString("end").compareTo(today) >= 0) {
                return b;
            }
        }
        return null;
    }

    boolean bought(JSONObject user, long pid) {
        return purchase(user, pid) != null;
    }

    /** Has the user bought any product that carries flag (e.g. "lookChina"). */
    boolean boughtWith(JSONObject user, String flag) {
        for (JSONObject p : list("products", "products")) {
            if (p.getBooleanValue(flag) && bought(user, p.getLongValue("pid"))) {
                return true;
            }
        }
        return false;
    }

    synchronized List<String> watchlist(String owner) {
        List<String> w = watch.get(owner);
        if (w == null) {
            w = new ArrayList<>(data("stocks").getJSONArray("defaultWatch").toJavaList(String.class));
            watch.put(owner, w);
        }
        return w;
    }

    synchronized Set<Long> follows(JSONObject user) {
        Set<Long> f = follows.get(user.getString("phone"));
        if (f == null) {
            f = new LinkedHashSet<>(user.getJSONArray("follows").toJavaList(Long.class));
            follows.put(user.getString("phone"), f);
        }
        return f;
    }

    synchronized Set<String> likes(long id) {
        return likes.computeIfAbsent(id, k -> Collections.synchronizedSet(new LinkedHashSet<>()));
    }

    synchronized List<JSONObject> messages(String phone) {
        return messages.computeIfAbsent(phone, k -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject m : list("content", "serviceMessages")) {
                l.add(m);
            }
            return l;
        });
    }

    synchronized List<JSONObject> traces(String phone) {
        return traces.computeIfAbsent(phone, k -> list("courses", "traces"));
    }

    synchronized Set<String> subscribed(String phone) {
        return subscribed.computeIfAbsent(phone, k -> new LinkedHashSet<>());
    }

    /** Epoch ms of "D HH:mm": D days from today (negative = past) at that time. */
    static long rel(String s) {
        String[] p = s.trim().split("[ :]");
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(p[0]));
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(p[1]));
        c.set(Calendar.MINUTE, Integer.parseInt(p[2]));
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** Epoch ms of a data item's relative time "t". */
    static long t(JSONObject o) {
        return rel(o.getString("t"));
    }

    /** Sorts newest first by "t". */
    static List<JSONObject> newest(List<JSONObject> l) {
        l.sort((a, b) -> Long.compare(t(b), t(a)));
        return l;
    }

    /** The n items after the one whose key equals cursor; from the start when cursor is "" or "0". */
    static List<JSONObject> after(List<JSONObject> l, String key, String cursor, int n) {
        int from = 0;
        if (!cursor.isEmpty() && !cursor.equals("0")) {
            from = l.size();
            for (int i = 0; i < l.size(); i++) {
                if (String.valueOf(l.get(i).get(key)).equals(cursor)) {
                    from = i + 1;
                }
            }
        }
        return new ArrayList<>(l.subList(from, Math.min(l.size(), from + n)));
    }

    /** The next cursor: key of the page's last item, or the cursor sent when the page is empty. */
    static String cursor(List<JSONObject> page, String key, String sent) {
        return page.isEmpty() ? sent : String.valueOf(page.get(page.size() - 1).get(key));
    }

    /** Page number page (from 1) of size items. */
    static <T> List<T> page(List<T> l, int page, int size) {
        int from = Math.min(l.size(), Math.max(0, page - 1) * size);
        return new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
    }

    static JSONArray arr(Object... items) {
        JSONArray a = new JSONArray();
        Collections.addAll(a, items);
        return a;
    }
}
