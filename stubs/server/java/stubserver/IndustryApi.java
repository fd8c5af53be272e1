// Stand-in for the app's backend server (its own server can't be had); see StubServer.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.StockApi.days;
import static stubserver.StockApi.f2;
import static stubserver.StockApi.nums;
import static stubserver.StockApi.plateRate;
import static stubserver.StockApi.plateStocks;
import static stubserver.StockApi.r2;
import static stubserver.StockApi.rnd;
import static stubserver.StubServer.AUTH_ANY;
import static stubserver.Store.arr;
import static stubserver.Store.obj;

/**
 * Stand-in for the app's backend server: industry and macro analytics, limit-up statistics and
 * stock pools. Industries are the plates of stocks.json; macro series come from industry.json
 * (money supply and CPI a value a month up to their update month);
 * per-industry series are worked out from the industry code, the same on every call.
 */
final class IndustryApi {

    private IndustryApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        JSONObject d = st.data("industry");
        s.on("stock/stockMarket/dcindustry/dayindicator", AUTH_ANY, r -> {
            String ind = r.s("indicatorcode");
            List<JSONObject> l = byName(st, r.s("industryName"));
            l.sort(Comparator.comparingDouble(q -> -value(st, q, ind)));
            double max = 0;
            JSONArray rows = new JSONArray();
            for (JSONObject q : l) {
                double zsz = q.getDoubleValue("totalValue"), ltsz = q.getDoubleValue("cirValue");
                max = Math.max(max, Math.abs(q.getDoubleValue("peRatio")));
                rows.add(obj("securityCode", q.get("code"), "securityName", q.get("name"), "publishCode", q.get("ind"),
                        "publishName", q.get("indName"), "zsz", zsz, "zszstr", StockPages.yi(zsz), "ltsz", ltsz,
                        "ltszstr", StockPages.yi(ltsz), "pettm", q.get("peRatio"), "itemType", 1));
            }
            return paged(rows, r.i("nextPage", 0), obj("compnum", l.size(), "zMaxPettm", max, "fABSMaxPettm", max), "zbdaydata");
        });
        s.on("stock/stockMarket/dcindustry/rangeseason", AUTH_ANY, r -> obj("data", d.get("seasons"), "validIdx", 1));
        s.on("stock/stockMarket/dcindustry/seasonindicator", AUTH_ANY, r -> {
            String ind = r.s("indicatorcode") + r.s("year") + r.s("month");
            boolean amount = ind.startsWith("yysrttm") || ind.startsWith("jlrttm");
            List<JSONObject> l = byName(st, r.s("industryName"));
            l.sort(Comparator.comparingDouble(q -> -value(st, q, ind)));
            JSONArray rows = new JSONArray();
            double max = 0, min = 0;
            for (JSONObject q : l) {
                double v = value(st, q, ind);
                max = Math.max(max, v);
                min = Math.min(min, v);
                rows.add(obj("name", q.get("name"), "val", v, "valStr", amount ? StockPages.yi(v) : f2(v) + "%"));
            }
            return paged(rows, r.i("nextPage", 0), obj("compnum", l.size(), "maxVal", max, "minVal", min, "validIdx", 1), "zbseasondata");
        });
        s.on("stock/stockMarket/macro/tenyears/growth/detail", AUTH_ANY, r -> obj("source", tenYears(st, r.need("code"), 0)));
        s.on("stock/stockMarket/macro/tenyears/growth/detail/all", AUTH_ANY, r -> obj("source", tenYears(st, r.need("code"), 1)));
        s.on("stock/stockMarket/macro/tenyears/gains/detail", AUTH_ANY, r -> obj("source", tenYears(st, r.need("code"), 2)));
        s.on("stock/stockMarket/macro/tenyears/M1M2", AUTH_ANY, r -> {
            List<JSONObject> l = monthly(d.getJSONObject("m1m2"), d.getString("m1m2Time"));
            double max = 0;
            for (JSONObject m : l) {
                max = Math.max(max, Math.max(m.getDoubleValue("m1"), m.getDoubleValue("m2")));
            }
            for (JSONObject m : l) {
                m.put("mMax", max);
            }
            return obj("m1M2UpdateTime", d.get("m1m2Time"), "source", l);
        });
        s.on("stock/stockMarket/macro/tenyears/cpi", AUTH_ANY, r -> {
            List<JSONObject> l = monthly(d.getJSONObject("cpi"), d.getString("cpiTime"));
            double max = -99, min = 99;
            for (JSONObject c : l) {
                for (String k : new String[]{"rural", "city", "national"}) {
                    max = Math.max(max, c.getDoubleValue(k));
                    min = Math.min(min, c.getDoubleValue(k));
                }
            }
            for (JSONObject c : l) {
                c.put("MAX_MIN", arr(max, min));
            }
            return obj("cpiUpdateTime", d.get("cpiTime"), "m1M2UpdateTime", d.get("m1m2Time"), "source", l);
        });
        s.on("stock/stockMarket/macro/tenyears/boom", AUTH_ANY, r -> {
            List<JSONObject> l = st.list("industry", "boom");
            for (JSONObject b : l) {
                b.put("consistentCountYear", b.get("year"));
                b.put("leadingCountYear", b.get("year"));
                b.put("lagCountYear", b.get("year"));
                b.put("MAX_MIN", arr(102, 94));
            }
            return level3(l);
        });
        s.on("v3/macro_interpretations", AUTH_ANY, r -> d.get("macro"));
        s.on("v3/macro_interpretations/interpretations", AUTH_ANY, r -> obj("infos", Store.page(st.list("industry", "checkups"), r.i("next_id", 1), 5)));
        s.on("stock/stockMarket/index/lookChina", AUTH_ANY, r -> {
            return obj("body", obj("updateDate", Store.day(System.currentTimeMillis()), "date", days(30, 1, 0, 10),
                    "szzs", nums("szzs", 30, -2, 4), "hs300", nums("hs300", 30, -2, 5), "lookChina", nums("lookChina", 30, -1, 6)));
        });
        s.on("stock/stockMarket/limitUp/stock/subNewAndOld", AUTH_ANY, r -> {
            int[] n = new int[2];
            for (JSONObject x : st.list("industry", "limitUp")) {
                n[x.getBooleanValue("subNew") ? 0 : 1]++;
            }
            return obj("0", n[0], "1", n[1]);
        });
        s.on("stock/stockMarket/limitUp/stock/tradeType", AUTH_ANY, r -> {
            int[] n = new int[3];
            for (JSONObject x : st.list("industry", "limitUp")) {
                n[x.getIntValue("trade")]++;
            }
            return obj("0", n[0], "1", n[1], "2", n[2]);
        });
        s.on("stock/stockMarket/limitUp/industry", AUTH_ANY, r -> limitUp(st, 100));
        s.on("stock/stockMarket/limitUp/industry/hot", AUTH_ANY, r -> limitUp(st, 101));
        s.on("stock/stockMarket/limitUp/industry/continuous", AUTH_ANY, r -> limitUp(st, 102));
        s.on("stock/stockMarket/limitUp/industry/firstTime", AUTH_ANY, r -> limitUp(st, 103));
        s.on("stock/stockMarket/limitUp/industry/limitUpType", AUTH_ANY, r -> limitUp(st, 104));
        s.on("stock/stockMarket/limitUp/stocks", AUTH_ANY, r -> {
            int type = r.i("type", -1);
            String code = r.need("code");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject x : st.list("industry", "limitUp")) {
                if (type == 0 ? code.equals(x.getBooleanValue("subNew") ? "0" : "1") : type == 1 ? code.equals(x.getIntValue("trade") + "")
                        : code.equals(x.getString("ind")) && limitUpIn(x, type)) {
                    rows.add(obj("code", x.get("code"), "name", x.get("name"), "now", x.get("now"), "gains", x.get("gains")));
                }
            }
            List<JSONObject> page = Store.after(rows, "code", r.s("nextPageFlag"), r.i("size", 10));
            return obj("nextPageFlag", Store.cursor(page, "code", r.s("nextPageFlag")), "rows", page);
        });
        s.on("stock/stockMarket/product/industry_v2", AUTH_ANY, r -> industryMonths(st, r.need("industryCode")));
        s.on("v4/industries/sub_industry_stocks", AUTH_ANY, r -> {
            List<JSONObject> l = byName(st, r.s("industry_name"));
            String by = r.s("order_by");
            String key = by.contains("ltsz") ? "cirValue" : by.contains("cur") || by.contains("price") ? "cur" : "changeRate";
            l.sort(Comparator.comparingDouble(q -> "true".equals(r.s("is_asc")) ? q.getDoubleValue(key) : -q.getDoubleValue(key)));
            int page = Math.max(1, r.i("page", 1));
            JSONArray rows = new JSONArray();
            for (JSONObject q : Store.page(l, page, r.i("per_page", 20))) {
                rows.add(obj("code", q.get("code"), "name", q.get("name"), "cur", f2(q.getDoubleValue("cur")),
                        "changeRate", f2(q.getDoubleValue("changeRate")), "dragon", q.getBooleanValue("dragon") ? "龙头" : "",
                        "ltszstr", StockPages.yi(q.getDoubleValue("cirValue"))));
            }
            return obj("page", String.valueOf(rows.isEmpty() ? page : page + 1), "stocks", rows);
        });
        s.on("stock/stockMarket/macro/tenyears/growth/list", AUTH_ANY, r -> {
            List<JSONObject> a = new ArrayList<>();
            for (JSONObject p : st.list("industry", "industries")) {
                for (Object o : p.getJSONArray("subs")) {
                    String code = ((JSONObject) o).getString("code");
                    // the years of the ten that grew, as its growth detail shows them
                    int years = 0;
                    for (JSONObject y : tenYears(st, code, 0)) {
                        years += y.getFloatValue("count") > 0 ? 1 : 0;
                    }
                    a.add(obj("code", code, "industry", ((JSONObject) o).get("name"), "count", years));
                }
            }
            a.sort((x, y) -> y.getIntValue("count") - x.getIntValue("count"));
            return level3(a);
        });
        s.on("stock/stockMarket/industry/opportunity/five", AUTH_ANY, r -> {
            JSONArray a = new JSONArray();
            for (JSONObject p : st.list("stocks", "plates")) {
                a.add(obj("industryCode", p.get("code"), "industry2Name", p.get("name"),
                        "industry2Gain", f2(plateRate(st, p.getString("code"))), "pid", p.get("pid")));
            }
            return level3(a);
        });
        s.on("stock/stockMarket/product/newTop7Industry/index", AUTH_ANY, r -> {
            return level3(obj("indexValue", nums("index", 12, -5, 10), "dateValue", days(12, 30, 0, 7),
                    "industryValue", nums("pid" + r.s("pid"), 12, -5, 12)));
        });
        s.on("v4/analysis_article/industry", AUTH_ANY, r -> obj("val", true, "url", d.get("analysisUrl")));
        s.on("stock/stockMarket/product/getNew7Industry", AUTH_ANY, r -> {
            JSONArray a = new JSONArray();
            for (JSONObject p : st.list("stocks", "plates")) {
                a.add(obj("industryCode", p.get("code"), "industryName", p.get("name")));
            }
            return a;
        });
        s.on("stock/stockMarket/product/newTop7Industry", AUTH_ANY, r -> {
            // The index first (a name and a value, no code), then the seven industries with the
            // best ten-year average gain in this month.
            String month = month();
            JSONArray names = arr("沪深300"), values = arr((float) monthGain("000300", month)), codes = new JSONArray();
            List<JSONObject> l = st.list("industry", "industries");
            l.sort(Comparator.comparingDouble(p -> -monthGain(p.getString("code"), month)));
            for (JSONObject p : l.subList(0, 7)) {
                names.add(p.get("name"));
                values.add((float) monthGain(p.getString("code"), month));
                codes.add(p.get("code"));
            }
            return obj("date", month, "induName", names, "induValue", values, "induSecode", codes);
        });
        s.on("v4/industries/industry_stocks", AUTH_ANY, r -> {
            String code = r.s("industry_code");
            List<String> w = r.token == null ? new ArrayList<>() : st.watchlist(r.owner());
            JSONArray a = new JSONArray();
            for (JSONObject x : st.list("stocks", "stocks")) {
                if (x.containsKey("ind") && (code.isEmpty() || code.equals(x.getString("ind")))) {
                    JSONObject q = StockApi.quote(st, x.getString("code"));
                    JSONObject p = StockPages.plate(st, x), sub = p;
                    for (JSONObject i : industries(st)) {
                        sub = i.containsKey("stocks") && i.getJSONArray("stocks").contains(x.getString("code")) ? i : sub;
                    }
                    a.add(obj("name", q.get("name"), "code", q.get("code"), "industry", p.get("name"), "industry_code", p.getIntValue("code"),
                            "industry_level2", sub.get("name"), "industry_level2_code", sub.getIntValue("code"), "latestprice", q.get("cur"),
                            "change", f2(q.getDoubleValue("change")), "growthRate", StockApi.signed(q.getDoubleValue("changeRate")),
                            "amountRate", q.get("turnover"), "added", w.contains(x.getString("code")) ? 1 : 0,
                            "dragon", x.getBooleanValue("dragon") ? "龙头" : "", "ltsz", q.get("cirValue"),
                            "ltszstr", f2(q.getDoubleValue("cirValue") / 1e8), "updated_at", Store.day(System.currentTimeMillis())));
                }
            }
            return obj("data", a);
        });
        s.on("stock/stockMarket/dcpool/singletypestocks", AUTH_ANY, r ->
                poolItems(st, stocksOf(st, r.need("leveCode")), "行业"));
        s.on("stock/stockMarket/dcpool/typedstocks", AUTH_ANY, r -> {
            String type = r.need("pooltype");
            if (type.equals("3")) {
                // The event pool: the stocks of the product's events, grouped by event.
                JSONArray a = new JSONArray();
                for (JSONObject e : st.list("products", "events")) {
                    if (e.getLongValue("pid") == r.l("pid", 0)) {
                        List<JSONObject> q = new ArrayList<>();
                        for (Object c : e.getJSONArray("stocks")) {
                            q.add(StockApi.quote(st, (String) c));
                        }
                        a.addAll(poolItems(st, q, e.getString("title")));
                    }
                }
                return a;
            }
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject x : st.list("stocks", "stocks")) {
                if (x.containsKey("pools") && x.getJSONArray("pools").contains(Integer.parseInt(type))) {
                    l.add(StockApi.quote(st, x.getString("code")));
                }
            }
            return poolItems(st, l, st.data("stocks").getJSONObject("poolTypes").getString(type));
        });
    }

    static JSONArray poolItems(Store st, List<JSONObject> quotes, String typeName) {
        JSONArray a = new JSONArray();
        for (JSONObject q : quotes) {
            a.add(obj("code", q.get("code"), "name", q.get("name"), "latestprice", q.get("cur"),
                    "growthRate", StockApi.signed(q.getDoubleValue("changeRate")), "amountRate", q.get("turnover"), "typeName", typeName));
        }
        return a;
    }

    /**
     * One row per month of the series in data (arrays of the same length, one value a month), the
     * last in the month last (yyyy-MM), each labelled yyyy.M as the macro charts read it.
     */
    private static List<JSONObject> monthly(JSONObject data, String last) {
        List<JSONObject> l = new ArrayList<>();
        int n = data.getJSONArray(data.keySet().iterator().next()).size();
        int end = Integer.parseInt(last.substring(0, 4)) * 12 + Integer.parseInt(last.substring(5, 7)) - 1;
        for (int i = 0; i < n; i++) {
            int month = end - n + 1 + i;
            JSONObject row = obj("year", month / 12 + "." + (month % 12 + 1));
            for (String k : data.keySet()) {
                row.put(k, data.getJSONArray(k).get(i));
            }
            l.add(row);
        }
        return l;
    }

    private static JSONObject level3(Object payload) {
        return obj("source", payload, "data", payload);
    }

    /** Quotes of the stocks of the industry or sub-industry with this (possibly twice URL-encoded) name. */
    private static List<JSONObject> byName(Store st, String name) {
        try {
            name = URLDecoder.decode(name, StandardCharsets.UTF_8.name());
        } catch (java.io.UnsupportedEncodingException | IllegalArgumentException ignored) {
            // the name was sent once-encoded
        }
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject p : industries(st)) {
            if (p.getString("name").equals(name)) {
                for (JSONObject q : stocksOf(st, p.getString("code"))) {
                    q.put("ind", p.get("code"));
                    q.put("indName", p.get("name"));
                    l.add(q);
                }
            }
        }
        return l;
    }

    /** The industries of industry.json followed by their sub-industries. */
    private static List<JSONObject> industries(Store st) {
        List<JSONObject> l = st.list("industry", "industries");
        for (JSONObject p : st.list("industry", "industries")) {
            for (Object o : p.getJSONArray("subs")) {
                l.add((JSONObject) o);
            }
        }
        return l;
    }

    /** The industry or sub-industry with this code, or an error. */
    static JSONObject industry(Store st, String code) {
        for (JSONObject p : industries(st)) {
            if (p.getString("code").equals(code)) {
                return p;
            }
        }
        throw new StubServer.ApiError(404, "未找到 " + code);
    }

    /** Quotes of an industry's stocks (the plate of that code) or of a sub-industry's. */
    static List<JSONObject> stocksOf(Store st, String code) {
        JSONObject p = industry(st, code);
        if (!p.containsKey("stocks")) {
            return plateStocks(st, code);
        }
        List<JSONObject> l = new ArrayList<>();
        for (Object c : p.getJSONArray("stocks")) {
            l.add(StockApi.quote(st, (String) c));
        }
        return l;
    }

    /** This month as yyyyMM. */
    private static String month() {
        return new java.text.SimpleDateFormat("yyyyMM").format(new java.util.Date());
    }

    /** Ten-year average gain (%) of an industry or index in the month of yyyyMM. */
    private static double monthGain(String code, String month) {
        return r2((rnd(code, Integer.parseInt(month.substring(4))) - 0.35) * 8);
    }

    /** A company's figure for an indicator; 营业收入 and 净利润 are its F10 amounts in yuan, the season rates a percentage. */
    private static double value(Store st, JSONObject q, String indicator) {
        return indicator.equals("zsz") ? q.getDoubleValue("totalValue") : indicator.equals("ltsz") ? q.getDoubleValue("cirValue")
                : indicator.equals("pettm") ? q.getDoubleValue("peRatio")
                : indicator.startsWith("yysrttm") ? StockPages.keyFigures(StockApi.stock(st, q.getString("code")))[3]
                : indicator.startsWith("jlrttm") ? StockPages.keyFigures(StockApi.stock(st, q.getString("code")))[2]
                : r2((rnd(q.getString("code"), indicator.hashCode()) - 0.3) * 40);
    }

    private static JSONObject paged(JSONArray rows, int page, JSONObject out, String key) {
        int size = 10, from = Math.max(0, page) * size;
        out.put(key, new JSONArray(rows.subList(Math.min(from, rows.size()), Math.min(rows.size(), from + size))));
        out.put("nextPage", from + size < rows.size() ? page + 1 : -1);
        return out;
    }

    private static List<JSONObject> tenYears(Store st, String code, int kind) {
        industry(st, code);
        List<JSONObject> l = new ArrayList<>();
        for (int y = 2014; y <= 2023; y++) {
            float[] q = new float[4];
            float max = 0;
            for (int i = 0; i < 4; i++) {
                q[i] = (float) r2((rnd(code + kind, y * 4 + i) - 0.35) * 30);
                max = Math.max(max, Math.abs(q[i]));
            }
            l.add(obj("year", String.valueOf(y), "quarter", "Q4", "count", (float) r2((q[0] + q[1] + q[2] + q[3]) / 4),
                    "q1", q[0], "q2", q[1], "q3", q[2], "q4", q[3], "qMax", max));
        }
        return l;
    }

    /**
     * Whether a limit-up stock counts for the app's list type: 100 and 104 all stocks, 101 old
     * stocks, 102 old consecutive, 103 old first-time limit-ups.
     */
    private static boolean limitUpIn(JSONObject x, int type) {
        int days = x.getIntValue("days");
        return type == 100 || type == 104 || !x.getBooleanValue("subNew") && (type == 101 || type == 102 && days > 1 || type == 103 && days == 1);
    }

    /** Limit-up counts per industry for a list type (limitUpIn): count, first-time (one) and consecutive (two). */
    private static List<JSONObject> limitUp(Store st, int type) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject p : st.list("industry", "industries")) {
            int one = 0, two = 0;
            for (JSONObject x : st.list("industry", "limitUp")) {
                if (p.getString("code").equals(x.getString("ind")) && limitUpIn(x, type)) {
                    one += x.getIntValue("days") == 1 ? 1 : 0;
                    two += x.getIntValue("days") > 1 ? 1 : 0;
                }
            }
            if (one + two > 0) {
                l.add(obj("code", p.get("code"), "name", p.get("name"), "count", one + two, "one", one, "two", two));
            }
        }
        l.sort((a, b) -> b.getIntValue("count") - a.getIntValue("count"));
        return l;
    }

    private static JSONObject industryMonths(Store st, String code) {
        JSONObject p = industry(st, code);
        JSONArray en = new JSONArray(), mn = new JSONArray(), f3 = new JSONArray();
        JSONArray everyMonth = nums(code + "m", 12, -4, 10), ofYear = nums(code + "y", 12, -8, 20);
        List<Integer> byGain = new ArrayList<>();
        int rises = 0;
        for (int m = 1; m <= 12; m++) {
            en.add(m + "月");
            mn.add(String.valueOf(2012 + m));
            byGain.add(m - 1);
            rises += ofYear.getFloatValue(m - 1) > 0 ? 1 : 0;
        }
        // the three months of best average gain, and how often this month rose over the years
        byGain.sort(Comparator.comparingDouble(i -> -everyMonth.getFloatValue(i)));
        for (int i : byGain.subList(0, 3)) {
            f3.add(obj("month", en.get(i), "grow", f2(everyMonth.getFloatValue(i))));
        }
        JSONArray secName = new JSONArray(), secValue = new JSONArray(), secCode = new JSONArray();
        for (Object o : p.containsKey("subs") ? p.getJSONArray("subs") : new JSONArray()) {
            String sub = ((JSONObject) o).getString("code");
            secName.add(((JSONObject) o).get("name"));
            secValue.add(f2(monthGain(sub, month())));
            secCode.add(sub);
        }
        return obj("date", month(), "curMonthlxz", "本月上涨概率较高", "industryCode", code,
                "industryName", p.get("name"), "secIndustry", obj("induValue", secValue, "induName", secName, "induSecode", secCode, "induCode", secCode),
                "curMonth", arr(nums(code, 20, -2.4, 6), nums("index", 20, -1.8, 4), days(20, 1, 5, 10)), "everyMonth", arr(everyMonth, en),
                "everyMonthf3", f3, "monthOfYear", arr(ofYear, mn),
                "monthOfYearRate", arr(Math.round(rises * 100f / 12) + "%", Math.round((12 - rises) * 100f / 12) + "%"));
    }
}
