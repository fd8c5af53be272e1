// Stand-in for the app's backend server (its own server can't be had); see StubServer.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.StockApi.f2;
import static stubserver.StockApi.nums;
import static stubserver.StockApi.quote;
import static stubserver.StockApi.r2;
import static stubserver.StockApi.rnd;
import static stubserver.StockApi.stock;
import static stubserver.StubServer.AUTH_ANY;
import static stubserver.Store.arr;
import static stubserver.Store.obj;

/**
 * Stand-in for the app's backend server: the single-stock analysis pages (news, forecasts, brief,
 * finance, holders, ratings, stock-pool detail). Each answer is worked out from the stock's record
 * in stocks.json and its code, the same on every call.
 */
final class StockPages {

    private static final String[] NEWS = {"发布季度业绩预告", "获机构调研", "召开投资者交流会", "公告股东增持计划"};

    private StockPages() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        s.on("v3/stock_news", AUTH_ANY, r -> {
            JSONObject x = stock(st, r.need("code"));
            int page = Math.max(0, r.i("next_id", 0)), type = r.i("type", 0);
            JSONArray a = new JSONArray();
            for (int i = 0; page == 0 && i < NEWS.length; i++) {
                long t = Store.rel(-i + " 08:30");
                a.add(obj("title", x.getString("name") + (type == 1 ? "公告：" : type == 2 ? "研报：" : "：") + NEWS[i],
                        "summary", x.getString("main"), "time", Store.day(t), "url", st.base + "h5/news/" + x.getString("code") + "-" + i));
            }
            return obj("next_id", page + 1, "stock_news", a);
        });
        s.on("stock/stockMarket/eps", AUTH_ANY, r -> {
            JSONObject x = stock(st, r.need("code"));
            JSONArray rows = new JSONArray();
            List<Object> inst = st.data("stocks").getJSONArray("institutions");
            for (int i = 0; i < inst.size(); i++) {
                double e = x.getDoubleValue("eps") * (1 + rnd(x.getString("code"), 20 + i) * 0.1);
                rows.add(arr(inst.get(i), f2(e), f2(e * 1.12), f2(e * 1.25), st.data("stocks").getJSONArray("ratings").get(i % 3)));
            }
            return rows;
        });
        s.on("stock/stockMarket/simpleCase", AUTH_ANY, r -> simpleCase(st, stock(st, r.need("code"))));
        s.on("stock/stockMarket/simpleCaseIndex", AUTH_ANY, r -> {
            JSONObject x = stock(st, r.need("code"));
            JSONArray tables = new JSONArray();
            for (int t = 0; t < 3; t++) {
                JSONArray rows = new JSONArray();
                for (int i = 0; i < 4; i++) {
                    double v = x.getDoubleValue("eps") * x.getDoubleValue("shares") / 4 * (1 + (rnd(x.getString("code"), 40 + i) - 0.3) * 0.2);
                    rows.add(arr((2024 - i / 4) + "-" + new String[]{"12-31", "09-30", "06-30", "03-31"}[i % 4],
                            t == 2 ? f2(x.getDoubleValue("eps") / (i + 1)) : yi(v / (t + 1)), f2((rnd(x.getString("code"), 50 + i) - 0.3) * 30) + "%"));
                }
                tables.add(rows);
            }
            return tables;
        });
        s.on("stock/stockMarket/simpleCaseDividend", AUTH_ANY, r -> {
            stock(st, r.need("code"));
            boolean first = r.s("nextPageFlag").isEmpty() || r.s("nextPageFlag").equals("0");
            JSONArray d = new JSONArray();
            for (int y = 2023; first && y >= 2020; y--) {
                d.add(arr(y + "-06-30", "10派" + f2(2 + rnd(r.s("code"), y) * 3) + "元"));
            }
            return obj("nextPageFlag", "-1", "datas", d);
        });
        s.on("stock/stockMarket/finance", AUTH_ANY, r -> {
            JSONObject x = stock(st, r.need("code"));
            double eps = x.getDoubleValue("eps");
            double rev = x.getDoubleValue("shares") * eps / 4;
            JSONArray c = new JSONArray();
            // Per statement: the bars [this stock, a year before, industry average] of its per-share
            // figure, and the values of its table rows (profit 5, balance sheet 7, cash flow 3).
            int[] rows = {5, 7, 3};
            for (int i = 0; i < rows.length; i++) {
                double v = eps * (i * 2 + 1);
                JSONArray values = new JSONArray();
                for (int j = 0; j < rows[i]; j++) {
                    values.add(i == 0 && j >= 3 || i == 1 && j == 0 ? f2(5 + rnd(x.getString("code"), 60 + j) * 20) + "%" : yi(rev * (1 + j) / (i + 1)));
                }
                c.add(obj("bar", arr(r2(v), r2(v * 0.8), r2(v * 0.9)), "charts", values));
            }
            return obj("period", "2024年一季报", "contents", c);
        });
        s.on("stock/stockMarket/holder", AUTH_ANY, r -> {
            JSONObject x = stock(st, r.need("code"));
            double sh = x.getDoubleValue("shares");
            JSONArray top = arr(arr("甲投资有限公司", yi(sh * 0.2) + "股", "20.00%", "<font color='#999999'>不变</font>"),
                    arr("乙资产管理计划", yi(sh * 0.05) + "股", "5.00%", "<font color='#ff3b30'>增持</font>"));
            // Total and float shares, holders, the largest holder, the top ten's and institutions' shares.
            return obj("baseData", arr(yi(sh) + "股", yi(sh * 0.8) + "股", "12.5万户", "甲投资有限公司", "25.00%", "45.00%"),
                    "charts", arr(obj("titles", arr("2024-03-31", "2023-12-31"), "datas", arr(top, top)),
                            obj("titles", arr("2024-03-31", "2023-12-31"), "datas", arr(top, arr()))));
        });
        s.on("stock/analysis/industry/heat", AUTH_ANY, r -> {
            JSONObject x = stock(st, r.need("code"));
            String c = x.getString("code");
            int n = Math.max(1, r.i("num", 10));
            JSONArray trends = new JSONArray();
            for (int i = 0; i < n; i++) {
                trends.add((int) (rnd(c, 60 + i) * 3));
            }
            return obj("industryGrade", (float) r2(3 + rnd(c, 80) * 2), "grade", (float) r2(2 + rnd(c, 81) * 3),
                    "trendDesc", plate(st, x).get("name") + "行业热度回升", "trends", trends,
                    "chart", obj("industyTrend", nums(c, n, 50, 40), "marketTrend", nums("market", n, 50, 30), "date", StockApi.days(n, 1, 5, 10)));
        });
        s.on("stock/analysis/financeAnalysis", AUTH_ANY, r -> {
            JSONObject x = stock(st, r.need("code"));
            JSONArray charts = new JSONArray();
            for (String t : new String[]{"净资产收益率", "营收增长率"}) {
                charts.add(obj("title", t, "date", arr("2023-06-30", "2023-09-30", "2023-12-31", "2024-03-31"),
                        "value", nums(x.getString("code") + t, 4, 0, 20), "avgValue", nums(t, 4, 5, 10)));
            }
            return obj("charts", charts);
        });
        s.on("stock/stockMarket/BoardInfo", AUTH_ANY, r -> {
            JSONObject x = stock(st, r.need("code"));
            JSONObject p = plate(st, x);
            List<JSONObject> l = StockApi.plateStocks(st, p.getString("code"));
            return arr(obj("code", p.get("code"), "limitNm", String.valueOf(x.getIntValue("limitUp")), "name", p.get("name"),
                    "changeRate", f2(StockApi.plateRate(st, p.getString("code"))), "rankNm", "1/" + l.size()));
        });
        s.on("stock/stockMarket/financial", AUTH_ANY, r -> {
            JSONObject q = quote(st, r.need("code"));
            double eps = stock(st, r.s("code")).getDoubleValue("eps");
            q.put("judge", "业绩稳定增长");
            q.put("chars", arr(obj("title", "每股收益预测", "subtitle", "单位：元", "colName", arr("2023", "2024E", "2025E"),
                    "colValue", arr(r2(eps), r2(eps * 1.1), r2(eps * 1.2)), "market", 0.8f, "industry", (float) r2(eps * 0.9))));
            return q;
        });
        s.on("stock/stockMarket/agency", AUTH_ANY, r -> {
            JSONObject q = quote(st, r.need("code"));
            double cur = q.getDoubleValue("cur");
            JSONArray contents = new JSONArray();
            List<Object> inst = st.data("stocks").getJSONArray("institutions");
            for (int i = 0; i < inst.size(); i++) {
                contents.add(obj("name", inst.get(i), "price", f2(cur * (1.1 + i * 0.05)), "time", Store.day(Store.rel(-i * 7 + " 00:00")),
                        "space", f2((0.1 + i * 0.05) * 100) + "%"));
            }
            q.put("title", "近三月<font color='#ff3b30'>" + inst.size() + "</font>家机构给出目标价");
            q.put("judge", "机构看多");
            q.put("comment", "机构一致看多");
            q.put("contents", contents);
            q.put("chart", series(cur));
            q.put("charts", arr(series(cur)));
            return q;
        });
        s.on("stock/stockMarket/positions", AUTH_ANY, r -> {
            double cur = quote(st, r.need("code")).getDoubleValue("cur");
            JSONObject a = series(cur), b = series(cur * 0.98);
            a.put("name", "近一月");
            b.put("name", "近三月");
            return obj("title", "持仓成本分布", "comment", "主力平均成本<font color='#ff3b30'>" + f2(cur * 0.97) + "</font>元",
                    "charts", arr(a, b), "contents", arr());
        });
        s.on("v3/stock_pool/detail", AUTH_ANY, r -> {
            JSONObject q = pool(st, r.need("id"));
            q.put("judge", "短期看多");
            q.put("overview", 1 + (int) (rnd(q.getString("code"), 99) * 4));
            q.put("article", obj("title", q.getString("name") + "点评", "desc", q.getString("reason"), "star", 4,
                    "time", q.getLongValue("time"), "url", st.base + "h5/pool/" + r.s("id")));
            return q;
        });
        s.on("v3/stock_pool/basic", AUTH_ANY, r -> {
            JSONObject q = pool(st, r.need("id"));
            q.put("judge", "基本面稳健");
            q.put("industries", arr(obj("desc", stock(st, q.getString("code")).getString("main"), "star", 4, "time", Store.rel("-1 09:00"))));
            q.put("stockNews", arr(obj("title", q.getString("name") + "：" + NEWS[0], "time", Store.rel("0 08:30"),
                    "url", st.base + "h5/news/" + q.getString("code") + "-0")));
            return q;
        });
        s.on("v3/stock_pool/up_hold", AUTH_ANY, r -> {
            JSONObject q = pool(st, r.need("stock_pool_stock_id"));
            double cur = q.getDoubleValue("cur");
            return obj("code", 0, "colse", nums(q.getString("code"), 20, cur * 0.95, cur * 0.1), "sr", nums(q.getString("code") + "sr", 20, 0, 100));
        });
        s.on("v3/stock_pool/articles", AUTH_ANY, r -> {
            JSONObject q = pool(st, r.need("id"));
            List<JSONObject> l = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                l.add(obj("id", i + 1, "title", q.getString("name") + "每日复盘（" + Store.day(Store.rel(-i + " 00:00")) + "）",
                        "desc", q.getString("reason"), "star", 3 + i % 2, "time", Store.rel(-i + " 18:00"),
                        "url", st.base + "h5/pool/" + r.s("id") + "-" + i));
            }
            List<JSONObject> page = Store.after(l, "id", r.s("next_id"), 10);
            return obj("articles", page, "nextId", Store.cursor(page, "id", r.s("next_id")));
        });
    }

    /** The stock-pool entry id (a product pick) as a quote plus its pick fields; a stock code also works. */
    static JSONObject pool(Store st, String id) {
        JSONObject pick = null;
        for (JSONObject p : st.list("products", "picks")) {
            if (p.getString("id").equals(id)) {
                pick = p;
            }
        }
        JSONObject q = quote(st, pick != null ? pick.getString("code") : id);
        q.put("reason", pick != null ? pick.getString("reason") : stock(st, id).getString("main"));
        return q;
    }

    static JSONObject plate(Store st, JSONObject stock) {
        return st.find("stocks", "plates", "code", stock.getString("ind"));
    }

    private static JSONObject series(double cur) {
        JSONArray names = new JSONArray(), col = new JSONArray(), line = new JSONArray();
        for (int i = -3; i <= 3; i++) {
            names.add(f2(cur * (1 + i * 0.03)));
            col.add((float) r2(30 - Math.abs(i) * 8));
            line.add((float) r2(50 + i * 8));
        }
        return obj("colName", names, "colValue", col, "lineValue", line);
    }

    static String yi(double v) {
        return v >= 1e8 ? f2(v / 1e8) + "亿" : v >= 1e4 ? f2(v / 1e4) + "万" : f2(v);
    }

    /**
     * A stock's EPS, net assets per share (EPS at a 12.5 % return on equity), net profit (EPS times
     * shares) and revenue (at a 25 % net margin): the app's compare tabs, in their order.
     */
    static double[] keyFigures(JSONObject q) {
        double eps = q.getDoubleValue("eps"), profit = eps * q.getDoubleValue("shares");
        return new double[]{eps, eps / 0.125, profit, profit / 0.25};
    }

    private static JSONObject simpleCase(Store st, JSONObject x) {
        String c = x.getString("code");
        double shares = x.getDoubleValue("shares");
        double[] key = keyFigures(x);
        JSONObject p = plate(st, x);
        List<JSONObject> peers = StockApi.plateStocks(st, p.getString("code"));
        JSONArray companys = new JSONArray(), plates = new JSONArray(), compare = new JSONArray();
        for (int i = 0; i < peers.size(); i++) {
            companys.add(arr(String.valueOf(i + 1), peers.get(i).getString("name"), f2(peers.get(i).getDoubleValue("changeRate")) + "%"));
        }
        JSONObject lead = peers.get(0);
        plates.add(obj("name", p.get("name"), "ratio", f2(StockApi.plateRate(st, p.getString("code"))) + "%",
                "stockName", lead.get("name"), "stockRatio", f2(lead.getDoubleValue("changeRate")) + "%"));
        for (int k = 0; k < 4; k++) {
            JSONArray rows = new JSONArray();
            double sum = 0;
            List<JSONObject> recs = new ArrayList<>();
            for (JSONObject q : peers) {
                recs.add(stock(st, q.getString("code")));
            }
            final int kind = k;
            recs.sort((a, b) -> Double.compare(keyFigures(b)[kind], keyFigures(a)[kind]));
            for (int i = 0; i < recs.size(); i++) {
                double v = keyFigures(recs.get(i))[k];
                sum += v;
                rows.add(arr(recs.get(i).getString("name"), String.valueOf(i + 1), k < 2 ? f2(v) : String.valueOf((long) v)));
            }
            compare.add(obj("average", k < 2 ? f2(sum / recs.size()) : String.valueOf((long) (sum / recs.size())), "stocks", rows));
        }
        return obj("grade", obj("grade", 1 + (int) (rnd(c, 1) * 5), "title", "行业内排名靠前", "companys", companys),
                // In the order of the app's labels: total and float shares (as the holder page), EPS, net
                // assets per share, revenue, its growth, net profit and its growth.
                "index", obj("date", "2024-03-31", "values", arr(yi(shares), yi(shares * 0.8), f2(key[0]), f2(key[1]),
                        yi(key[3]), f2(rnd(c + "营收", 1) * 30 - 5) + "%", yi(key[2]), f2(rnd(c + "净利润", 1) * 30 - 5) + "%")),
                "plates", plates, "others", arr(obj("name", "沪深300", "ratio", "0.35%"), obj("name", "融资融券", "ratio", "-0.12%")),
                "hold", arr(arr("报告期", "2024-03-31"), arr("股东户数", "12.5万"), arr("户均持股", yi(x.getDoubleValue("shares") / 125000)), arr("机构持股", "45.00%")),
                "dividend", arr(arr("2023年报", "10派3.00元"), arr("2022年报", "10派2.80元")), "compare", compare);
    }
}
