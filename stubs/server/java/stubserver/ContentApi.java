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
import java.util.Set;

import static stubserver.StubServer.AUTH_ANY;
import static stubserver.StubServer.AUTH_USER;
import static stubserver.Store.arr;
import static stubserver.Store.obj;

/**
 * Stand-in for the app's backend server: home page, advisor feed, articles, flash news, finance
 * calendar, hot events, customer-service chat, likes and follows (content.json).
 */
final class ContentApi {

    private ContentApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        s.on("v1/api0/imagead/index", AUTH_ANY, r -> st.data("content").getJSONArray("banners"));
        s.on("v3/entries/home_icon", AUTH_ANY, r -> obj("icons", st.data("content").getJSONArray("icons")));
        s.on("v3/entries/home", AUTH_ANY, r -> {
            JSONArray articles = new JSONArray();
            for (Object id : st.data("content").getJSONArray("homeArticles")) {
                JSONObject a = st.find("content", "articles", "id", id);
                articles.add(obj("id", id, "title", a.get("title"), "desc", a.get("desc"), "url", st.base + "h5/article/" + id));
            }
            return obj("tel", st.data("content").get("tel"), "articles", articles, "imgs", institutes(st));
        });
        s.on("v3/api0/feedlive/list", AUTH_ANY, r -> feed(st, r, 0));
        s.on("v3/api1/opinion/attention", AUTH_USER, r -> feed(st, r, 1));
        s.on("v3/api1/opinion/bought", AUTH_USER, r -> feed(st, r, 2));
        s.on("v3/api0/institutes/list", AUTH_ANY, r -> institutes(st));
        s.on("v3/api0/institutes/feedLive", AUTH_ANY, r -> articleList(st, r, 3));
        s.on("v3/api0/reference/list", AUTH_ANY, r -> articleList(st, r, 4));
        s.on("v3/api0/forum/list", AUTH_ANY, r -> articleList(st, r, 5));
        s.on("v3/opinions/show", AUTH_ANY, r -> article(st, r, r.need("id")));
        s.on("v3/api0/product/function/detail", AUTH_ANY, r -> article(st, r, r.need("id")));
        s.on("v1/api1/opinion/praise", AUTH_USER, r -> {
            st.find("content", "articles", "id", r.need("id"));
            st.likes(r.l("id", 0)).add(r.owner());
            return obj();
        });
        s.on("v1/api1/attention/add", AUTH_USER, r -> {
            st.find("content", "authors", "cuid", r.need("uid"));
            st.follows(r.user).add(r.l("uid", 0));
            return obj();
        });
        s.on("v1/api1/attention/cancel", AUTH_USER, r -> {
            st.follows(r.user).remove(r.l("uid", 0));
            return obj();
        });
        s.on("v4/news_flash2", AUTH_ANY, r -> flash(st, r));
        s.on("v3/finance_calendar", AUTH_ANY, r -> calendar(st, r, true));
        s.on("v3/finance_calendar/history", AUTH_ANY, r -> calendar(st, r, false));
        s.on("v1/service_messages", AUTH_USER, r -> messages(st, r, -1));
        s.on("v1/service_messages/get_new", AUTH_USER, r -> messages(st, r, 1));
        s.on("v1/service_messages/send", AUTH_USER, r -> {
            long now = System.currentTimeMillis();
            JSONObject m = message(st, r, r.need("content"), now, false);
            List<JSONObject> l = st.messages(r.owner());
            synchronized (st) {
                l.add(0, m);
                // Every message queues the same fixed serviceReply text from content.json. It is
                // answered on the next fetch and is never a reply written to that message.
                l.add(0, obj("owed", st.data("content").getString("serviceReply")));
            }
            return m;
        });
        s.on("stock/stockMarket/hotNews/more/list", AUTH_ANY, r -> {
            List<JSONObject> all = hotEvents(st);
            String end = r.s("endPid");
            List<JSONObject> page = new ArrayList<>();
            for (JSONObject e : all) {
                if ((end.isEmpty() || end.equals("0") || e.getLongValue("pid") < Long.parseLong(end)) && page.size() < 10) {
                    page.add(e);
                }
            }
            return obj("startPid", all.isEmpty() ? "0" : all.get(0).getString("pid"), "endPid", Store.cursor(page, "pid", end), "data", page);
        });
        s.on("v4/future_chance/home", AUTH_ANY, r -> {
            List<JSONObject> l = st.list("content", "futureChances");
            for (JSONObject c : l) {
                c.put("p_date", Store.rel(c.remove("day") + " 00:00"));
            }
            return l;
        });
        s.on("v4/analysis_article/analysis_list", AUTH_ANY, r -> {
            JSONObject p = st.find("stocks", "plates", "code", r.need("aid"));
            JSONArray bodies = new JSONArray();
            for (JSONObject n : industryNews(st, p.getString("code"))) {
                bodies.add(obj("title", n.get("title"), "source", n.get("source"), "body", n.get("title"), "url", n.get("url"), "showTimeToLong", n.get("time")));
            }
            return obj("img_url", st.base + "static/industry_" + p.getString("code") + ".png",
                    "artices", obj("publishCode", p.get("code"), "publishName", p.get("name"),
                            "gains", StockApi.f2(StockApi.plateRate(st, p.getString("code"))), "newsBodies", bodies,
                            "symbolDcVos", IndustryApi.poolItems(st, StockApi.plateStocks(st, p.getString("code")), "行业")));
        });
        s.on("v4/industries/industry_news", AUTH_ANY, r -> {
            JSONArray a = new JSONArray();
            for (JSONObject n : industryNews(st, r.s("industryCode"))) {
                a.add(obj("title", n.get("title"), "url", n.get("url"), "created_at", Store.day(n.getLongValue("time"))));
            }
            return obj("data", a);
        });
    }

    static JSONObject author(Store st, long cuid) {
        return st.find("content", "authors", "cuid", cuid);
    }

    private static JSONArray institutes(Store st) {
        JSONArray a = new JSONArray();
        for (JSONObject x : st.list("content", "authors")) {
            if (x.containsKey("banner")) {
                a.add(obj("uid", x.getString("cuid"), "title", x.get("name"), "banner", x.get("banner")));
            }
        }
        return a;
    }

    /**
     * Advisor feed (the articles that carry an eventType: 401 opens the article, 405 the product
     * or its subscription): all, followed advisors (1) or bought products (2); paged both ways.
     */
    private static Object feed(Store st, StubServer.Req r, int which) {
        List<JSONObject> l = new ArrayList<>();
        Set<Long> follows = r.user == null ? null : st.follows(r.user);
        for (JSONObject a : Store.newest(st.list("content", "articles"))) {
            int type = a.getIntValue("type");
            boolean buy = st.bought(r.user, a.getLongValue("pid"));
            if (a.containsKey("eventType") && (which == 0 || which == 1 && follows.contains(a.getLong("cuid")) || which == 2 && buy)) {
                JSONObject au = author(st, a.getLongValue("cuid"));
                l.add(obj("id", a.get("id"), "cuid", a.get("cuid"), "name", au.get("name"), "roleType", au.get("roleType"),
                        "cType", type, "title", a.get("title"), "desc", a.get("desc"), "eventType", a.get("eventType"),
                        "illustration", st.base + "static/feed" + a.get("id") + ".png", "time", Store.t(a), "buy", buy,
                        "read", false, "top", a.getBooleanValue("top")));
            }
        }
        String next = r.s("nextPageFlag"), prev = r.s("prevPageFlag");
        List<JSONObject> page;
        if (next.isEmpty() && !prev.isEmpty()) {
            page = new ArrayList<>();
            for (JSONObject o : l) {
                if (o.getString("id").equals(prev)) {
                    break;
                }
                page.add(o);
            }
        } else {
            page = Store.after(l, "id", next, 10);
        }
        return obj("list", page, "nextPageFlag", next.isEmpty() && !prev.isEmpty() ? "" : Store.cursor(page, "id", next),
                "prevPageFlag", page.isEmpty() || !next.isEmpty() ? prev : page.get(0).getString("id"));
    }

    /** Articles of one type (3 research, 4 reference, 5 forum) by author currentUid, paged by sortVal. */
    private static Object articleList(Store st, StubServer.Req r, int type) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject a : Store.newest(st.list("content", "articles"))) {
            if (a.getIntValue("type") == type && (r.s("currentUid").isEmpty() || r.s("currentUid").equals(a.getString("cuid")))) {
                l.add(obj("id", a.getString("id"), "title", a.get("title"), "desc", a.get("desc"), "cType", type,
                        "illustration", st.base + "static/article" + a.get("id") + ".png", "time", Store.t(a)));
            }
        }
        List<JSONObject> page = Store.after(l, "id", r.s("sortVal"), 10);
        return obj("list", page, "nextPageFlag", Store.cursor(page, "id", r.s("sortVal")));
    }

    private static Object article(Store st, StubServer.Req r, String id) {
        JSONObject a = st.find("content", "articles", "id", id);
        JSONObject au = author(st, a.getLongValue("cuid"));
        int type = a.getIntValue("type");
        boolean product = type == 0 || type == 2 || type == 6 || type == 7;
        boolean on = r.user != null && (product ? st.bought(r.user, a.getLongValue("pid")) : st.follows(r.user).contains(a.getLong("cuid")));
        Set<String> likes = st.likes(a.getLongValue("id"));
        String url = st.base + "h5/article/" + id;
        return obj("id", a.get("id"), "title", a.get("title"), "articleUrl", url, "avatar", au.get("avatar"), "name", au.get("name"),
                "cuid", a.get("cuid"), "type", type, "buttonType", on ? 1 : 0, "thumpsUp", 10 + likes.size(),
                "myThumbsUp", r.user != null && likes.contains(r.owner()),
                "share", obj("title", a.get("title"), "desc", a.get("desc"), "url", url, "img", au.get("avatar")));
    }

    /** Flash news on and before date (newest first), paged by next_id; d_time marks each day's first item. */
    private static Object flash(Store st, StubServer.Req r) {
        List<JSONObject> all = Store.newest(st.list("content", "flash"));
        String date = r.s("date");
        boolean has = false;
        for (JSONObject f : all) {
            has |= Store.day(Store.t(f)).equals(date);
        }
        if (!has) {
            date = all.isEmpty() ? Store.day(System.currentTimeMillis()) : Store.day(Store.t(all.get(0)));
        }
        List<JSONObject> l = new ArrayList<>();
        String lastDay = "";
        for (JSONObject f : all) {
            long t = Store.t(f);
            String day = Store.day(t);
            if (day.compareTo(date) <= 0) {
                l.add(obj("id", f.get("id"), "content", f.get("content"), "c_time", t, "d_time", day.equals(lastDay) ? 0 : Store.ms(day),
                        "images", f.containsKey("images") ? f.get("images") : arr(), "is_important", f.getBooleanValue("important")));
                lastDay = day;
            }
        }
        List<JSONObject> page = Store.after(l, "id", r.s("next_id"), 10);
        return obj("nextId", Store.cursor(page, "id", r.s("next_id")), "time", Store.ms(date), "has_msg", has || r.s("date").isEmpty(), "dates", page);
    }

    /** Calendar days from today on (upcoming) or before today (history), two days a page by next_id. */
    private static Object calendar(Store st, StubServer.Req r, boolean upcoming) {
        long today = Store.rel("0 00:00");
        Map<Long, JSONArray> days = new LinkedHashMap<>();
        List<JSONObject> l = Store.newest(st.list("content", "calendar"));
        if (upcoming) {
            java.util.Collections.reverse(l);
        }
        for (JSONObject c : l) {
            long day = Store.ms(Store.day(Store.t(c)));
            if (upcoming == day >= today) {
                days.computeIfAbsent(day, k -> new JSONArray()).add(obj("title", c.get("title"), "desc", c.get("desc"),
                        "star", c.get("star"), "url", st.base + "h5/calendar/" + day, "icon", c.getBooleanValue("icon")));
            }
        }
        List<JSONObject> dates = new ArrayList<>();
        for (Map.Entry<Long, JSONArray> e : days.entrySet()) {
            dates.add(obj("date", e.getKey(), "contents", e.getValue()));
        }
        List<JSONObject> page = Store.after(dates, "date", r.s("next_id"), 2);
        return obj("nextId", Store.cursor(page, "date", r.s("next_id")), "dates", page);
    }

    private static JSONObject message(Store st, StubServer.Req r, String content, long at, boolean staff) {
        return obj("content", content, "created_at", String.valueOf(at), "mtype", staff, "user_avatar", r.user.get("avatar"),
                "service_url", "", "lecturer_avatar", st.base + "static/service.png", "lecturer_id", 1, "user_id", 1);
    }

    /**
     * The staff's replies still owed (one per message sent) are dated now, after every message
     * held, and put first, oldest reply first; so the app's next poll for messages newer than
     * its newest fetches each of them.
     */
    private static void answer(Store st, StubServer.Req r, List<JSONObject> l) {
        List<String> owed = new ArrayList<>();
        for (int i = l.size() - 1; i >= 0; i--) {
            if (l.get(i).containsKey("owed")) {
                owed.add(l.remove(i).getString("owed"));
            }
        }
        long at = Math.max(System.currentTimeMillis(), l.isEmpty() ? 0 : l.get(0).getLongValue("created_at") + 1);
        for (String content : owed) {
            l.add(0, message(st, r, content, at++, true));
        }
    }

    /** Chat newest first: older than created_at (dir -1, at most per) or newer than it (dir 1). */
    private static Object messages(Store st, StubServer.Req r, int dir) {
        List<JSONObject> out = new ArrayList<>();
        long at = r.l("created_at", dir < 0 ? Long.MAX_VALUE : 0);
        int per = r.i("per", 10);
        synchronized (st) {
            answer(st, r, st.messages(r.owner()));
            for (JSONObject m : st.messages(r.owner())) {
                if (!m.containsKey("created_at")) {
                    m.putAll(message(st, r, m.getString("content"), Store.t(m), m.getBooleanValue("mtype")));
                }
                long t = m.getLongValue("created_at");
                if (dir < 0 ? t < at && out.size() < per : t > at) {
                    out.add(m);
                }
            }
        }
        return obj("pub_messages", out);
    }

    private static List<JSONObject> hotEvents(Store st) {
        List<JSONObject> l = new ArrayList<>();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        for (JSONObject e : st.list("content", "hotEvents")) {
            JSONObject p = st.find("stocks", "plates", "code", e.getString("ind"));
            JSONArray codes = new JSONArray();
            for (JSONObject q : StockApi.plateStocks(st, p.getString("code"))) {
                codes.add(obj("code", q.get("code"), "name", q.get("name"), "gains", String.format("%+.2f%%", q.getDoubleValue("changeRate"))));
            }
            l.add(obj("pid", e.get("pid"), "title", e.get("title"), "content", e.get("content"), "time", f.format(new Date(Store.t(e))),
                    "gains", String.format("%+.2f%%", StockApi.plateRate(st, p.getString("code"))), "publishCode", p.get("code"),
                    "publishName", p.get("name"), "codes", codes));
        }
        l.sort((a, b) -> Long.compare(b.getLongValue("pid"), a.getLongValue("pid")));
        return l;
    }

    private static List<JSONObject> industryNews(Store st, String ind) {
        List<JSONObject> l = new ArrayList<>();
        int i = 0;
        for (JSONObject n : Store.newest(st.list("content", "industryNews"))) {
            i++;
            if (ind.isEmpty() || ind.equals(n.getString("ind"))) {
                n.put("time", Store.t(n));
                n.put("url", st.base + "h5/industry_news/" + i);
                l.add(n);
            }
        }
        return l;
    }
}
