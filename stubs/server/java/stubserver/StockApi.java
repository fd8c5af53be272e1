// Stand-in for the app's backend server (its own server can't be had); see StubServer.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static stubserver.StubServer.AUTH_ANY;
import static stubserver.StubServer.AUTH_TOKEN;
import static stubserver.StubServer.AUTH_USER;
import static stubserver.Store.arr;
import static stubserver.Store.obj;

/**
 * Stand-in for the app's backend server: watchlist, search, quotes, intraday and K-line series,
 * rankings and the single-stock analysis pages. Quotes come from stocks.json; the series are
 * worked out from each stock's previous close and last price, the same on every call.
 */
final class StockApi {

    private static final int MINUTES = 241;

    private StockApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        s.on("v3/my_portfolio", AUTH_TOKEN, r -> {
            JSONArray a = new JSONArray();
            for (String c : st.watchlist(r.owner())) {
                a.add(item(st, c));
            }
            return obj("stocks", a);
        });
        s.on("v3/my_portfolio/add", AUTH_TOKEN, r -> {
            List<String> w = st.watchlist(r.owner());
            for (String c : r.need("codes").split(",")) {
                stock(st, c);
                synchronized (st) {
                    if (!w.contains(c)) {
                        w.add(c);
                    }
                }
            }
            return obj("code", 0);
        });
        s.on("v3/my_portfolio/sync", AUTH_TOKEN, r -> {
            List<String> w = st.watchlist(r.owner());
            synchronized (st) {
                w.clear();
                for (String c : r.s("codes").split(",")) {
                    if (!c.isEmpty() && !w.contains(c)) {
                        w.add(c);
                    }
                }
            }
            return "ok";
        });
        s.on("v3/my_portfolio/remove", AUTH_TOKEN, r -> {
            List<String> w = st.watchlist(r.owner());
            synchronized (st) {
                for (String c : r.need("codes").split(",")) {
                    w.remove(c);
                }
            }
            return "ok";
        });
        s.on("v3/my_portfolio/check", AUTH_TOKEN, r -> obj("added", st.watchlist(r.owner()).contains(r.need("code"))));
        s.on("v1/api1/portfolio/stock/search", AUTH_USER, r -> search(st, r, r.l("pid", 0)));
        s.on("v1/api0/user/stock/search", AUTH_TOKEN, r -> search(st, r, 0));

        s.on("v1/api0/stock/data/detail", AUTH_ANY, r -> {
            JSONObject q = quote(st, r.need("code"));
            double cur = q.getDoubleValue("cur");
            return obj("status", 1, "openPrice", q.get("open"), "prevPrice", q.get("last"), "nowPrice", cur,
                    "riseRatio", q.get("changeRate"), "risePrice", q.get("change"), "vol", q.getLongValue("volume") / 100,
                    "amount", q.get("amount"), "maxPrice", q.get("high"), "minPrice", q.get("low"), "code", q.get("code"),
                    "name", q.get("name"), "date", Store.day(System.currentTimeMillis()),
                    "zqylwPrice", r2(cur * 1.08), "dqylwPrice", r2(cur * 1.04), "dqzcwPrice", r2(cur * 0.96),
                    "zqzcwPrice", r2(cur * 0.92), "evaluateContent", q.getString("name") + "短期震荡，关注支撑位。");
        });
        s.on("stock/stockMarket/baseInfo", AUTH_ANY, r -> {
            JSONObject q = quote(st, r.need("code"));
            JSONObject base = obj();
            for (String k : new String[]{"open", "high", "low", "last", "volume", "amount", "turnover", "peRatio",
                    "totalValue", "cirValue", "up", "down", "even"}) {
                base.put(k, q.get(k));
            }
            return obj("code", q.get("code"), "name", q.get("name"), "cur", q.get("cur"), "change", q.get("change"),
                    "changeRate", q.get("changeRate"), "time", q.get("time"), "suspend", "", "judge", "震荡",
                    "SR", r2(q.getDoubleValue("cur") * 0.96) + "*" + r2(q.getDoubleValue("cur") * 1.04), "baseData", base);
        });
        s.on("stock/stockMarket/minuteTrend", AUTH_ANY, r -> {
            JSONObject q = quote(st, r.need("code"));
            List<Object> m = minutes(stock(st, r.s("code")), 0);
            int from = Math.max(0, Math.min(m.size(), r.i("accrued", 0) - 1));
            q.put("minData", new JSONArray(new ArrayList<>(m.subList(from, m.size()))));
            q.put("trading", trading(q.getDoubleValue("cur")));
            return q;
        });
        s.on("stock/stockMarket/fiveDayTrend_V2", AUTH_ANY, r -> {
            JSONObject q = quote(st, r.need("code"));
            JSONArray all = new JSONArray();
            for (int d = 4; d >= 0; d--) {
                all.addAll(minutes(stock(st, r.s("code")), d));
            }
            q.put("minData", all);
            q.put("trading", trading(q.getDoubleValue("cur")));
            return q;
        });
        s.on("stock/stockMarket/kline", AUTH_ANY, r -> {
            JSONObject q = quote(st, r.need("code"));
            q.put("kData", tail(klines(st, r), r));
            return q;
        });
        s.on("stock/stockMarket/pattern/kdj", AUTH_ANY, r -> tail(kdj(klines(st, r)), r));
        s.on("stock/stockMarket/pattern/macd", AUTH_ANY, r -> tail(macd(klines(st, r)), r));
        s.on("stock/stockMarket/plate/ranking", AUTH_ANY, r -> {
            List<JSONArray> rows = new ArrayList<>();
            for (JSONObject p : st.list("stocks", "plates")) {
                JSONObject lead = null;
                for (JSONObject x : plateStocks(st, p.getString("code"))) {
                    if (lead == null || x.getDoubleValue("changeRate") > lead.getDoubleValue("changeRate")) {
                        lead = x;
                    }
                }
                rows.add(arr(p.getString("name"), p.getString("code"), f2(plateRate(st, p.getString("code"))),
                        lead.getString("name"), f2(lead.getDoubleValue("cur")), f2(lead.getDoubleValue("changeRate")), lead.getString("code")));
            }
            rows.sort(Comparator.comparingDouble(a -> Double.parseDouble(a.getString(2))));
            return ranked(rows, r, r.i("upOrDown", 0) % 2 == 0);
        });
        s.on("stock/stockMarket/plateStock/ranking", AUTH_ANY, r -> ranking(st, plateStocks(st, r.need("code")), r));
        s.on("stock/stockMarket/ranking", AUTH_ANY, r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject x : st.list("stocks", "stocks")) {
                if (x.containsKey("ind")) {
                    l.add(quote(st, x.getString("code")));
                }
            }
            return ranking(st, l, r);
        });
        s.on("stock/stockMarket/indexAndTrend", AUTH_ANY, r -> {
            JSONObject q = quote(st, r.need("code"));
            List<Object> m = minutes(stock(st, r.s("code")), 0);
            int from = Math.max(0, Math.min(m.size(), r.i("accrued", 0) - 1));
            JSONArray idx = arr(item(st, r.s("code")));
            for (Object c : st.data("stocks").getJSONArray("indexes")) {
                idx.add(item(st, (String) c));
            }
            return obj("last", q.get("last"), "minData", new JSONArray(new ArrayList<>(m.subList(from, m.size()))), "stocks", idx);
        });
        s.on("stock/stockMarket/trendSafety", AUTH_ANY, r -> {
            JSONObject q = quote(st, r.need("code"));
            double rate = q.getDoubleValue("changeRate");
            int h = (int) (rnd(r.s("code"), 7) * 3);
            return obj("shortVal", rate > 0 ? 2 : rate < 0 ? 0 : 1, "medium", h, "longVal", 2 - h / 2,
                    "sr", r2(q.getDoubleValue("cur") * 0.95) + "*" + r2(q.getDoubleValue("cur") * 1.05),
                    "time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(q.getLongValue("time"))));
        });
        s.on("v1/api0/stock/market", AUTH_ANY, r -> {
            JSONArray a = new JSONArray();
            for (String c : r.need("codes").split(",")) {
                a.add(item(st, c));
            }
            return obj("stocks", a);
        });
        StockPages.register(s);
    }

    private static Object search(Store st, StubServer.Req r, long pid) {
        String key = r.s("codeOrName").trim();
        List<String> w = st.watchlist(r.owner());
        List<String> inProduct = new ArrayList<>();
        for (JSONObject p : st.list("products", "picks")) {
            if (p.getLongValue("pid") == pid) {
                inProduct.add(p.getString("code"));
            }
        }
        JSONArray a = new JSONArray();
        for (JSONObject x : st.list("stocks", "stocks")) {
            String c = x.getString("code");
            if (!key.isEmpty() && (c.startsWith(key) || x.getString("name").contains(key)) && (pid <= 0 || inProduct.contains(c))) {
                a.add(obj("id", c, "code", c, "name", x.get("name"), "added", w.contains(c), "type", type(x)));
            }
        }
        return a;
    }

    /** The stock record for code, or an error the app shows. */
    static JSONObject stock(Store st, String code) {
        return st.find("stocks", "stocks", "code", code);
    }

    /** Deterministic number in [0,1) for a code and a slot; neighbouring slots give unrelated numbers. */
    static double rnd(String code, long slot) {
        long z = (code.hashCode() * 1000003L + slot) * 0x9E3779B97F4A7C15L;
        z = (z ^ (z >>> 30)) * 0xBF58476D1CE4E5B9L;
        z = (z ^ (z >>> 27)) * 0x94D049BB133111EBL;
        return ((z ^ (z >>> 31)) >>> 11) * 0x1.0p-53;
    }

    /** n numbers lo + [0, span) from seed, rounded to hundredths. */
    static JSONArray nums(String seed, int n, double lo, double span) {
        JSONArray a = new JSONArray();
        for (int i = 0; i < n; i++) {
            a.add((float) r2(lo + rnd(seed, i) * span));
        }
        return a;
    }

    /** n dates step days apart ending today, as yyyy-MM-dd cut to [from, to). */
    static JSONArray days(int n, int step, int from, int to) {
        JSONArray a = new JSONArray();
        for (int i = n - 1; i >= 0; i--) {
            a.add(Store.day(Store.rel(-i * step + " 00:00")).substring(from, to));
        }
        return a;
    }

    static double r2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String f2(double v) {
        return String.format("%.2f", v);
    }

    /** f2 with a "+" before a rise, as the rows that colour a rate by its sign read it. */
    static String signed(double v) {
        return (v > 0 ? "+" : "") + f2(v);
    }

    /** Quote of code: numbers for the detail screens (prev close as "last"). */
    static JSONObject quote(Store st, String code) {
        JSONObject x = stock(st, code);
        double prev = x.getDoubleValue("prev"), cur = x.getDoubleValue("cur");
        double open = r2(prev * (1 + (rnd(code, 0) - 0.5) * 0.01)), hi = Math.max(open, cur), lo = Math.min(open, cur);
        for (Object o : minutes(x, 0)) {
            double p = ((JSONArray) o).getDoubleValue(0);
            hi = Math.max(hi, p);
            lo = Math.min(lo, p);
        }
        long vol = x.getLongValue("vol");
        double shares = x.getDoubleValue("shares");
        int up = 0, down = 0, even = 0;
        for (JSONObject s : st.list("stocks", "stocks")) {
            if (s.containsKey("ind")) {
                int c = Double.compare(s.getDoubleValue("cur"), s.getDoubleValue("prev"));
                up += c > 0 ? 1 : 0;
                down += c < 0 ? 1 : 0;
                even += c == 0 ? 1 : 0;
            }
        }
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 15);
        today.set(Calendar.MINUTE, 0);
        return obj("code", code, "name", x.get("name"), "cur", cur, "change", r2(cur - prev),
                "changeRate", r2((cur - prev) / prev * 100), "time", today.getTimeInMillis(), "last", prev, "open", open,
                "high", r2(hi), "low", r2(lo), "volume", vol, "amount", Math.round(vol * (cur + prev) / 2),
                "turnover", shares > 0 ? r2(vol / shares * 100) : 0, "peRatio", x.get("pe"),
                "totalValue", Math.round(shares * cur), "cirValue", Math.round(shares * cur * 0.8), "up", up, "down", down, "even", even);
    }

    /** List item of code: text values, as the list screens show them. */
    static JSONObject item(Store st, String code) {
        JSONObject q = quote(st, code);
        return obj("id", code, "code", code, "name", q.get("name"), "cur", f2(q.getDoubleValue("cur")),
                "change", f2(q.getDoubleValue("change")), "changeRate", f2(q.getDoubleValue("changeRate")), "type", type(stock(st, code)));
    }

    /** 1 for a stock, 0 for an index (which belongs to no industry): the detail screen's type. */
    static int type(JSONObject stock) {
        return stock.containsKey("ind") ? 1 : 0;
    }

    static List<JSONObject> plateStocks(Store st, String plate) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject x : st.list("stocks", "stocks")) {
            if (plate.equals(x.getString("ind"))) {
                l.add(quote(st, x.getString("code")));
            }
        }
        return l;
    }

    static double plateRate(Store st, String plate) {
        double sum = 0;
        List<JSONObject> l = plateStocks(st, plate);
        for (JSONObject q : l) {
            sum += q.getDoubleValue("changeRate");
        }
        return l.isEmpty() ? 0 : r2(sum / l.size());
    }

    /** Rows [name, code, cur, changeRate] ranked by upOrDown (0/1 change, 2 turnover, 3/4 price). */
    private static Object ranking(Store st, List<JSONObject> l, StubServer.Req r) {
        int how = r.i("upOrDown", 0);
        String key = how >= 3 ? "cur" : how == 2 ? "turnover" : "changeRate";
        l.sort(Comparator.comparingDouble(q -> q.getDoubleValue(key)));
        List<JSONArray> rows = new ArrayList<>();
        for (JSONObject q : l) {
            rows.add(arr(q.getString("name"), q.getString("code"), f2(q.getDoubleValue("cur")),
                    f2(q.getDoubleValue(how == 2 ? "turnover" : "changeRate"))));
        }
        return ranked(rows, r, how == 0 || how == 2 || how == 3);
    }

    private static Object ranked(List<JSONArray> rows, StubServer.Req r, boolean desc) {
        if (desc) {
            java.util.Collections.reverse(rows);
        }
        int start = Math.max(0, r.i("start", 0)), count = r.i("count", 20);
        return obj("start", start, "total", rows.size(),
                "stocks", new JSONArray(new ArrayList<>(rows.subList(Math.min(start, rows.size()), Math.min(rows.size(), start + count)))));
    }

    /** One trading day of [price, avgPrice, volume] per minute, daysAgo days before today. */
    static List<Object> minutes(JSONObject x, int daysAgo) {
        String code = x.getString("code");
        double prev = x.getDoubleValue("prev"), cur = x.getDoubleValue("cur");
        double end = daysAgo == 0 ? cur : prev * (1 + (rnd(code, 100 + daysAgo) - 0.5) * 0.03);
        double start = daysAgo == 0 ? prev * (1 + (rnd(code, 0) - 0.5) * 0.01) : end * (1 + (rnd(code, 200 + daysAgo) - 0.5) * 0.02);
        double amp = prev * 0.006, phase = rnd(code, 300 + daysAgo) * 6, perMin = x.getDoubleValue("vol") / MINUTES;
        List<Object> l = new ArrayList<>();
        double money = 0, vol = 0;
        for (int i = 0; i < MINUTES; i++) {
            double t = i / (MINUTES - 1.0);
            double p = r2(start + (end - start) * t + amp * Math.sin(i / 17.0 + phase) * Math.sin(Math.PI * t));
            long v = Math.round(perMin * (0.5 + rnd(code, 1000 + i)));
            money += p * v;
            vol += v;
            l.add(arr(p, r2(money / vol), v));
        }
        return l;
    }

    /** Buy/sell book: [price, volume] for sell5..sell1 then buy1..buy5. */
    static JSONArray trading(double cur) {
        JSONArray a = new JSONArray();
        for (int i = 5; i >= -4; i--) {
            a.add(arr(r2(cur + (i > 0 ? i : i - 1) * 0.01), 100 * (3 + Math.abs(i) * 7)));
        }
        return a;
    }

    /** Candles [yyyyMMdd, open, high, low, close, volume, amount] ending today; type 0 day, 1 week, 2 month. */
    static List<JSONArray> klines(Store st, StubServer.Req r) {
        JSONObject x = stock(st, r.need("code"));
        String code = x.getString("code");
        JSONObject q = quote(st, code);
        int n = 120, type = r.i("type", 0);
        double close = q.getDoubleValue("cur");
        Calendar c = Calendar.getInstance();
        List<JSONArray> l = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            double move = (rnd(code, 5000 + i * 3 + type) - 0.5) * (type == 0 ? 0.04 : type == 1 ? 0.08 : 0.15);
            double open = i == 0 ? q.getDoubleValue("open") : r2(close / (1 + move));
            double hi = r2(Math.max(open, close) * (1 + rnd(code, 7000 + i) * 0.01));
            double lo = r2(Math.min(open, close) * (1 - rnd(code, 9000 + i) * 0.01));
            long vol = Math.round(x.getDoubleValue("vol") * (0.6 + rnd(code, 11000 + i)) * (type == 0 ? 1 : type == 1 ? 5 : 21));
            if (i == 0) {
                hi = q.getDoubleValue("high");
                lo = q.getDoubleValue("low");
            }
            l.add(0, arr(Long.parseLong(new SimpleDateFormat("yyyyMMdd").format(c.getTime())), open, hi, lo, r2(close), vol, r2(vol * close)));
            close = i == 0 ? x.getDoubleValue("prev") : r2(open * (1 + (rnd(code, 13000 + i) - 0.5) * 0.01));
            do {
                c.add(type == 0 ? Calendar.DAY_OF_MONTH : type == 1 ? Calendar.WEEK_OF_YEAR : Calendar.MONTH, -1);
            } while (type == 0 && (c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY));
        }
        return l;
    }

    /** The last num items (default 60), or only the latest one when isRefresh=true. */
    private static JSONArray tail(List<?> l, StubServer.Req r) {
        int n = "true".equals(r.s("isRefresh")) ? 1 : r.i("num", 60);
        return new JSONArray(new ArrayList<>(l.subList(Math.max(0, l.size() - n), l.size())));
    }

    /** KDJ(9,3,3) per candle. */
    static List<JSONObject> kdj(List<JSONArray> k) {
        List<JSONObject> out = new ArrayList<>();
        double kv = 50, dv = 50;
        for (int i = 0; i < k.size(); i++) {
            double hi = Double.MIN_VALUE, lo = Double.MAX_VALUE;
            for (int j = Math.max(0, i - 8); j <= i; j++) {
                hi = Math.max(hi, k.get(j).getDoubleValue(2));
                lo = Math.min(lo, k.get(j).getDoubleValue(3));
            }
            double rsv = hi == lo ? 50 : (k.get(i).getDoubleValue(4) - lo) / (hi - lo) * 100;
            kv = (2 * kv + rsv) / 3;
            dv = (2 * dv + kv) / 3;
            out.add(obj("k", r2(kv), "d", r2(dv), "j", r2(3 * kv - 2 * dv)));
        }
        return out;
    }

    /** MACD(12,26,9) per candle. */
    static List<JSONObject> macd(List<JSONArray> k) {
        List<JSONObject> out = new ArrayList<>();
        double e12 = 0, e26 = 0, dea = 0;
        for (int i = 0; i < k.size(); i++) {
            double c = k.get(i).getDoubleValue(4);
            e12 = i == 0 ? c : e12 + (c - e12) * 2 / 13;
            e26 = i == 0 ? c : e26 + (c - e26) * 2 / 27;
            double dif = e12 - e26;
            dea = dea + (dif - dea) * 2 / 10;
            out.add(obj("dif", r2(dif), "dea", r2(dea), "macd", r2(2 * (dif - dea))));
        }
        return out;
    }
}
