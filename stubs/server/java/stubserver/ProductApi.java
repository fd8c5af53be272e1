// Stand-in for the app's backend server (its own server can't be had); see StubServer.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StockApi.f2;
import static stubserver.StockApi.quote;
import static stubserver.StubServer.AUTH_ANY;
import static stubserver.Store.arr;
import static stubserver.Store.obj;

/**
 * Stand-in for the app's backend server: the paid advisory products and their pages (picks,
 * events, columns, studio, flash, gold stocks) from products.json, with the caller's purchases
 * deciding isBuy and which columns are locked (a purchase may list the columns it includes).
 */
final class ProductApi {

    private ProductApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        JSONObject d = st.data("products");
        s.on("v3/api0/product/list", AUTH_ANY, r -> {
            List<JSONObject> l = st.list("products", "products");
            for (JSONObject p : l) {
                p.put("isBuy", st.bought(r.user, p.getLongValue("pid")));
                p.put("showTest", p.getBooleanValue("showTest") && (r.user == null || !r.user.getBooleanValue("evaluated")));
            }
            return l;
        });
        s.on("v4/product/info/v446", AUTH_ANY, r -> product(st, r.l("id", 0)));
        s.on("v4/entry_data", AUTH_ANY, r -> {
            product(st, r.l("product_id", 0));
            return d.get("entry");
        });
        s.on("v3/product/home", AUTH_ANY, r -> {
            JSONObject t = Store.copy(d.getJSONObject("tenYears"));
            JSONArray names = new JSONArray(), values = new JSONArray();
            for (JSONObject p : st.list("stocks", "plates")) {
                names.add(p.get("name"));
                values.add((float) StockApi.plateRate(st, p.getString("code")));
            }
            t.put("induName", names);
            t.put("induValue", values);
            t.put("date", Store.day(System.currentTimeMillis()));
            t.put("index", obj("indexValue", t.get("values"), "dateValue", t.get("years"), "industryValue", t.get("values")));
            return t;
        });
        s.on("v4/entry_data/stock_market_analysis", AUTH_ANY, r -> obj("stock_market_analysis", d.get("marketAnalysis")));
        s.on("v3/product_messages", AUTH_ANY, r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject a : Store.newest(st.list("content", "articles"))) {
                if (a.getIntValue("type") == 2) {
                    l.add(obj("id", a.get("id"), "title", a.get("title"), "c_time", Store.t(a), "images", arr(), "is_important", false));
                }
            }
            List<JSONObject> page = Store.after(l, "id", r.s("next_id"), 10);
            JSONObject out = Store.copy(d.getJSONObject("flashNotice"));
            out.put("nextId", Store.cursor(page, "id", r.s("next_id")));
            out.put("time", System.currentTimeMillis());
            out.put("dates", page);
            return out;
        });
        s.on("v4/stock_pool/recommended_stocks", AUTH_ANY, r -> {
            JSONArray a = new JSONArray();
            for (JSONObject p : picks(st, r.l("id", 0), 0)) {
                a.add(obj("id", p.getString("id"), "code", p.get("code"), "name", p.get("name"), "curPrice", p.get("lastPrice"), "updown", p.get("updown")));
            }
            return a;
        });
        s.on("v4/stock_pool/recommended_stocks/is_more_history", AUTH_ANY, r -> obj("data", picks(st, r.l("id", 0), 6).isEmpty() ? 0 : 1));
        s.on("v4/stock_pool/recommended_stocks/history", AUTH_ANY, r -> {
            List<JSONObject> l = picks(st, r.l("id", 0), Math.max(1, r.i("month", 1)));
            if (r.s("order").endsWith("asc")) {
                java.util.Collections.reverse(l);
            }
            int page = Math.max(1, r.i("page", 1));
            List<JSONObject> rows = Store.page(l, page, 10);
            return obj("page", rows.isEmpty() ? page : page + 1, "data", rows);
        });
        s.on("v4/product_message/studio", AUTH_ANY, r -> {
            long since = r.l("date", 0), last = since;
            JSONArray j = new JSONArray(), f = new JSONArray();
            JSONObject studio = d.getJSONObject("studio");
            for (JSONObject m : Store.newest(listOf(studio.getJSONArray("messages")))) {
                long t = Store.t(m);
                if (t > since) {
                    ("j".equals(m.getString("col")) ? j : f).add(obj("content", m.get("content"), "date", t,
                            "images", m.containsKey("images") ? m.get("images") : arr(), "vid", m.getBooleanValue("vid"), "data", obj()));
                    last = Math.max(last, t);
                }
            }
            return obj("date", String.valueOf(last), "notice", studio.get("notice"), "jnius", j, "fnius", f, "jniu_clear", false, "fniu_clear", false);
        });
        s.on("v4/new_opinions/columns", AUTH_ANY, r -> {
            long pid = r.l("pid", 0);
            product(st, pid);
            JSONObject think = null;
            JSONArray cols = new JSONArray();
            for (JSONObject c : st.list("products", "columns")) {
                if (c.getLongValue("pid") == pid) {
                    JSONObject t = topic(st, c, open(st, r.user, c));
                    if (c.getBooleanValue("think")) {
                        think = t;
                    } else {
                        cols.add(t);
                    }
                }
            }
            return obj("think_tank", think, "columns", cols);
        });
        s.on("v4/new_opinions/review_history", AUTH_ANY, r -> {
            JSONObject col = st.find("products", "columns", "id", r.need("cid"));
            boolean open = open(st, r.user, col);
            Map<Long, JSONArray> days = new LinkedHashMap<>();
            for (JSONObject h : Store.newest(st.list("products", "columnHistory"))) {
                if (h.getString("cid").equals(r.s("cid"))) {
                    h.put("name", col.get("name"));
                    h.put("image", col.get("image"));
                    days.computeIfAbsent(Store.ms(Store.day(Store.t(h))), k -> new JSONArray()).add(topic(st, h, open));
                }
            }
            List<JSONObject> dates = new ArrayList<>();
            for (Map.Entry<Long, JSONArray> e : days.entrySet()) {
                dates.add(obj("date", e.getKey(), "contents", e.getValue()));
            }
            List<JSONObject> page = Store.after(dates, "date", r.s("next_id"), 10);
            return obj("nextId", Store.cursor(page, "date", r.s("next_id")), "dates", page);
        });
        s.on("stock/stockMarket/subject/list", AUTH_ANY, r -> {
            JSONObject x = StockApi.stock(st, r.need("symbol"));
            JSONObject plate = StockPages.plate(st, x);
            JSONArray codes = new JSONArray();
            for (JSONObject q : StockApi.plateStocks(st, plate.getString("code"))) {
                codes.add(obj("code", q.get("code"), "name", q.get("name"), "gains", StockApi.signed(q.getDoubleValue("changeRate")) + "%"));
            }
            JSONObject out = pickOf(st, x.getString("code"));
            out.put("conceptSubject", arr(obj("publishName", plate.get("name"), "codes", codes)));
            out.put("culeusSubject", arr(obj("label", "主营业务", "value", x.get("main")), obj("label", "所属行业", "value", plate.get("name"))));
            return out;
        });
        s.on("stock/stockMarket/culeus/subject/detail", AUTH_ANY, r -> {
            JSONObject x = StockApi.stock(st, r.need("symbol"));
            return arr(obj("label", "主营业务", "value", x.get("main"), "keyWords", StockPages.plate(st, x).get("name")));
        });
        s.on("v4/stock_pool/stock_detail", AUTH_ANY, r -> {
            JSONObject p = st.find("products", "picks", "id", r.need("id"));
            JSONObject out = pickOf(st, p.getString("code"));
            out.put("date", Store.t(p));
            return out;
        });
        s.on("stock/stockMarket/product/transactionHistory/new", AUTH_ANY, r -> {
            SimpleDateFormat hm = new SimpleDateFormat("HH:mm");
            JSONArray a = new JSONArray();
            for (JSONObject t : Store.newest(st.list("products", "transactions"))) {
                a.add(obj("code", t.get("code"), "name", StockApi.stock(st, t.getString("code")).get("name"), "date", Store.day(Store.t(t)),
                        "time", hm.format(new Date(Store.t(t))), "transaction", t.get("transaction"), "transactiontype", t.get("transactiontype")));
            }
            return obj("date", Store.day(System.currentTimeMillis()), "transaction", a);
        });
        s.on("v4/gold_articles/week_gold_stock", AUTH_ANY, r -> gold(st, r, "week"));
        s.on("v4/gold_articles/deep_interpretation", AUTH_ANY, r -> gold(st, r, "deep"));
        s.on("v4/gold_stocks", AUTH_ANY, r -> {
            JSONObject g = d.getJSONObject("gold");
            JSONArray quarters = new JSONArray();
            for (Object q : g.getJSONArray("quarters")) {
                JSONArray l = new JSONArray();
                for (Object c : (JSONArray) q) {
                    JSONObject x = StockApi.stock(st, (String) c);
                    l.add(obj("stock_code", c, "stock_name", x.get("name"), "industry", StockPages.plate(st, x).get("name"),
                            "rating", "买入", "frequency", String.valueOf(1 + (int) (StockApi.rnd((String) c, 3) * 5))));
                }
                quarters.add(l);
            }
            return obj("current_quarter", g.get("current_quarter"), "quarter_status", g.get("quarter_status"), "stocks", quarters);
        });
        s.on("v4/sample_stocks/v2", AUTH_ANY, r -> {
            int page = Math.max(1, r.i("page", 1));
            JSONArray a = new JSONArray();
            List<JSONObject> all = new ArrayList<>();
            for (JSONObject x : st.list("stocks", "stocks")) {
                if (x.containsKey("ind")) {
                    all.add(x);
                }
            }
            for (JSONObject x : Store.page(all, page, 10)) {
                JSONObject q = quote(st, x.getString("code"));
                a.add(obj("stock_code", q.get("code"), "stock_name", q.get("name"), "current_price", f2(q.getDoubleValue("cur")),
                        "change_rate", f2(q.getDoubleValue("changeRate")), "industry_name", StockPages.plate(st, x).get("name"),
                        "dragon_name", x.getBooleanValue("dragon") ? x.get("name") : "", "day5_inflow", StockPages.yi(q.getDoubleValue("amount") * 0.05),
                        "d30_researches_count", String.valueOf(1 + (int) (StockApi.rnd(x.getString("code"), 9) * 9))));
            }
            return obj("page", String.valueOf(a.isEmpty() ? page : page + 1), "stocks", a);
        });
        s.on("v3/product/data_driven_industry", AUTH_ANY, r -> obj("stocks", productStocks(st, StockApi.plateStocks(st, r.need("leveCode")))));
        s.on("v3/product/rating_digest", AUTH_ANY, r -> {
            JSONObject x = StockApi.stock(st, r.need("stock_code"));
            JSONArray rates = new JSONArray();
            List<Object> inst = st.data("stocks").getJSONArray("institutions");
            for (int i = 0; i < inst.size(); i++) {
                rates.add(obj("date", Store.day(Store.rel(-i * 10 + " 00:00")), "institution", inst.get(i),
                        "rate", st.data("stocks").getJSONArray("ratings").get(i % 3), "purpose", f2(x.getDoubleValue("cur") * (1.1 + i * 0.05)),
                        "url", st.base + "h5/report/" + x.getString("code") + "-" + i));
            }
            return obj("rates", rates);
        });
        s.on("v3/stock_pool/ai_stock", AUTH_ANY, r -> {
            JSONObject p = st.find("products", "picks", "id", r.need("id"));
            return obj("type", p.get("type"), "date", Store.day(Store.t(p)), "buy", p.get("buy"), "aim", p.get("aim"),
                    "stop", p.get("stop"), "reason", p.get("reason"));
        });
        s.on("v3/product_events/show", AUTH_ANY, r -> {
            JSONObject e = st.find("products", "events", "id", r.need("id"));
            List<JSONObject> q = new ArrayList<>();
            for (Object c : e.getJSONArray("stocks")) {
                q.add(quote(st, (String) c));
            }
            e.put("productName", product(st, e.getLongValue("pid")).get("name"));
            e.put("time", Store.day(Store.t(e)));
            e.put("stocks", productStocks(st, q));
            return e;
        });
        s.on("v3/product/invest_focus", AUTH_ANY, r -> {
            product(st, r.l("pid", 0));
            SimpleDateFormat hm = new SimpleDateFormat("HH:mm");
            JSONArray tr = new JSONArray();
            for (JSONObject t : Store.newest(st.list("products", "transactions"))) {
                tr.add(obj("name", StockApi.stock(st, t.getString("code")).get("name"), "time", hm.format(new Date(Store.t(t))),
                        "transactiontype", t.get("transactiontype")));
            }
            return obj("indexList", indexList(st), "hot", hot(st), "transaction", tr);
        });
        s.on("v3/product/invest_focus_history", AUTH_ANY, r -> {
            product(st, r.l("pid", 0));
            List<JSONObject> hot = hot(st);
            List<JSONObject> page = Store.after(hot, "name", r.s("next_id"), 10);
            return obj("nextPageFlag", Store.cursor(page, "name", r.s("next_id")), "indexList", indexList(st), "hot", page);
        });
        s.on("v3/product_feeds/list", AUTH_ANY, r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject f : st.list("products", "feeds")) {
                if (f.getLongValue("pid") == r.l("pid", 0)) {
                    f.put("read", false);
                    f.putIfAbsent("url", st.base + "h5/feed/" + f.get("id"));
                    l.add(f);
                }
            }
            List<JSONObject> page = Store.after(l, "id", r.s("next_id"), 10);
            return obj("nextId", Store.cursor(page, "id", r.s("next_id")), "feeds", page);
        });
    }

    private static List<JSONObject> listOf(JSONArray a) {
        List<JSONObject> l = new ArrayList<>();
        for (Object o : a) {
            l.add(Store.copy((JSONObject) o));
        }
        return l;
    }

    static JSONObject product(Store st, long pid) {
        return st.find("products", "products", "pid", pid);
    }

    /** Picks of product pid, newest first: all (months 0) or those of the last months months. */
    private static List<JSONObject> picks(Store st, long pid, int months) {
        product(st, pid);
        List<JSONObject> l = new ArrayList<>();
        long since = Store.rel(-months * 30 + " 00:00");
        for (JSONObject p : Store.newest(st.list("products", "picks"))) {
            if (p.getLongValue("pid") == pid && (months == 0 || Store.t(p) >= since)) {
                JSONObject q = quote(st, p.getString("code"));
                double buy = Double.parseDouble(p.getString("buy").split("-")[0]);
                l.add(obj("id", p.get("id"), "code", p.get("code"), "name", q.get("name"), "lastPrice", f2(q.getDoubleValue("cur")),
                        "updown", f2((q.getDoubleValue("cur") - buy) / buy * 100), "published_at", Store.day(Store.t(p))));
            }
        }
        return l;
    }

    /** Reason and cost levels of the newest pick of code. */
    private static JSONObject pickOf(Store st, String code) {
        for (JSONObject p : Store.newest(st.list("products", "picks"))) {
            if (p.getString("code").equals(code)) {
                return obj("reason", p.get("reason"), "date", Store.day(Store.t(p)), "advice_cost", p.get("advice_cost"),
                        "expect_cost", p.get("expect_cost"), "alert_cost", p.get("alert_cost"));
            }
        }
        return obj("reason", StockApi.stock(st, code).get("main"), "date", "", "advice_cost", "", "expect_cost", "", "alert_cost", "");
    }

    /**
     * Is the column open to the user: free, or in a purchase in force that includes it (a purchase
     * without a list of columns includes all of its product's).
     */
    private static boolean open(Store st, JSONObject user, JSONObject column) {
        JSONObject b = st.purchase(user, column.getLongValue("pid"));
        return !column.getBooleanValue("paid") || b != null && (!b.containsKey("columns") || b.getJSONArray("columns").contains(column.getIntValue("id")));
    }

    private static JSONObject topic(Store st, JSONObject c, boolean bought) {
        long t = Store.t(c);
        return obj("id", c.get("id"), "name", c.get("name"), "title", c.get("title"), "image", c.get("image"), "url", c.get("url"),
                "c_time", t, "lock", c.getBooleanValue("paid") && !bought, "is_show_bottom", c.getBooleanValue("is_show_bottom"),
                "hasRead", false, "share", obj("title", c.get("title"), "desc", c.get("name"), "url", c.get("url"), "img", c.get("image")));
    }

    private static Object gold(Store st, StubServer.Req r, String kind) {
        List<JSONObject> l = Store.newest(listOf(st.data("products").getJSONObject("gold").getJSONArray(kind)));
        for (JSONObject a : l) {
            a.put("date", Store.t(a));
        }
        List<JSONObject> page = Store.after(l, "id", r.s("nextid"), 10);
        return obj("nextid", Store.cursor(page, "id", r.s("nextid")), "articles", page);
    }

    private static JSONArray productStocks(Store st, List<JSONObject> quotes) {
        JSONArray a = new JSONArray();
        for (JSONObject q : quotes) {
            a.add(obj("code", q.get("code"), "name", q.get("name"), "curPrice", f2(q.getDoubleValue("cur")),
                    "rate", f2(q.getDoubleValue("changeRate")), "purpose", f2(q.getDoubleValue("cur") * 1.15)));
        }
        return a;
    }

    /** Index strip: each index with the minute at which it peaked. */
    private static JSONArray indexList(Store st) {
        JSONArray a = new JSONArray();
        for (Object c : st.data("stocks").getJSONArray("indexes")) {
            JSONObject q = quote(st, (String) c);
            List<Object> m = StockApi.minutes(StockApi.stock(st, (String) c), 0);
            int top = 0;
            for (int i = 0; i < m.size(); i++) {
                top = ((JSONArray) m.get(i)).getDoubleValue(0) > ((JSONArray) m.get(top)).getDoubleValue(0) ? i : top;
            }
            a.add(obj("name", q.get("name"), "index", top, "changeRate", f2(q.getDoubleValue("changeRate")),
                    "riseName", q.getDoubleValue("change") >= 0 ? "涨" : "跌", "isOverlap", false));
        }
        return a;
    }

    private static List<JSONObject> hot(Store st) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject p : st.list("stocks", "plates")) {
            l.add(obj("name", p.get("name"), "time", Store.day(System.currentTimeMillis()), "changeRate", f2(StockApi.plateRate(st, p.getString("code")))));
        }
        return l;
    }
}
