// Stand-in for the app's backend server (its own server can't be had); see StubServer.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;

import static stubserver.StubServer.AUTH_ANY;
import static stubserver.StubServer.AUTH_TOKEN;
import static stubserver.StubServer.AUTH_USER;
import static stubserver.Store.obj;

/**
 * Stand-in for the app's backend server: teaching platform (topics, channels, courses, lecturers,
 * live days, watch state, reminders, watch history) and the investor school (lessons, lead capture
 * with an SMS code written to the log), from courses.json. Course times are days from today.
 */
final class CourseApi {

    private static final SecureRandom RND = new SecureRandom();

    private CourseApi() {
    }

    static void register(StubServer s) {
        Store st = s.store;
        JSONObject d = st.data("courses");
        s.on("v4/education/home", AUTH_ANY, r -> {
            List<JSONObject> courses = courses(st, r, "", "");
            JSONObject live = courses.get(0);
            for (JSONObject c : courses) {
                live = c.getBooleanValue("is_living") ? c : live;
            }
            return obj("live_show", true, "topic_all_show", true, "carousel", d.get("carousel"), "categories", categories(st),
                    "live_course", live, "re_category", categories(st), "re_course", courses, "re_lecturer", d.get("lecturers"),
                    "recommend", topics(st, ""));
        });
        s.on("v4/education/topics", AUTH_ANY, r -> {
            List<JSONObject> page = Store.after(topics(st, r.s("id")), "id", r.s("next_id"), r.i("per", 20));
            return obj("next_id", Store.cursor(page, "id", r.s("next_id")), "categories", page);
        });
        s.on("v4/education/channels", AUTH_ANY, r -> Store.after(channels(st, r, r.s("id")), "id", r.s("next_id"), r.i("per", 20)));
        s.on("v4/education/topic_info", AUTH_ANY, r -> {
            JSONObject t = st.find("courses", "topics", "id", r.need("id"));
            t.put("channels", channels(st, r, t.getString("id")));
            return t;
        });
        s.on("v4/education_courses", AUTH_ANY, r -> {
            List<JSONObject> page = Store.after(courses(st, r, r.s("catalog"), r.s("id")), "id", r.s("next_id"), r.i("per", 20));
            return obj("next_id", Store.cursor(page, "id", r.s("next_id")), "courses", page);
        });
        s.on("v4/education_courses/search", AUTH_ANY, r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject c : courses(st, r, "", "")) {
                if (!r.s("keyword").isEmpty() && c.getString("name").contains(r.s("keyword"))) {
                    l.add(c);
                }
            }
            return l;
        });
        s.on("v4/education_courses/dates", AUTH_ANY, r -> {
            TreeSet<Long> days = new TreeSet<>();
            for (JSONObject c : st.list("courses", "courses")) {
                days.add(Store.rel(c.getIntValue("day") + " 00:00"));
            }
            List<Long> l = new ArrayList<>(days);
            return obj("dates", l, "today_index", Math.max(0, l.indexOf(Store.rel("0 00:00"))));
        });
        s.on("v4/education_courses/date_courses", AUTH_ANY, r -> {
            List<JSONObject> l = new ArrayList<>();
            for (JSONObject c : courses(st, r, "", "")) {
                if (Store.day(c.getLongValue("start_at")).equals(r.need("date"))) {
                    l.add(c);
                }
            }
            List<JSONObject> page = Store.after(l, "id", r.s("next_id"), 20);
            return obj("next_id", Store.cursor(page, "id", r.s("next_id")), "courses", page);
        });
        s.on("v4/education/lecturers", AUTH_ANY, r -> {
            List<JSONObject> page = Store.after(st.list("courses", "lecturers"), "id", r.s("next_id"), r.i("per", 20));
            return obj("next_id", Store.cursor(page, "id", r.s("next_id")), "lecturers", page);
        });
        s.on("v4/education_courses/state", AUTH_ANY, r -> {
            JSONObject c = course(st, r, st.find("courses", "courses", "id", r.need("course_id")));
            JSONObject raw = st.find("courses", "courses", "id", r.s("course_id"));
            boolean free = raw.getBooleanValue("free");
            return obj("free", free, "watchable", free || access(st, r, raw), "statusText", c.get("status_text"),
                    "vid", "stub-" + raw.get("vid"), "pass", "stub", "watchId", raw.get("vid"),
                    "url", "{base}h5/course/" + raw.get("id") + "/buy");
        });
        s.on("v4/education/subscribe", AUTH_USER, r -> {
            st.find("courses", "courses", "id", r.need("course_id"));
            st.subscribed(r.owner()).add(r.s("course_id"));
            return obj();
        });
        s.on("v4/education_courses/pelvador_account", AUTH_TOKEN, r -> obj("vh_id", "vh" + r.owner()));
        s.on("v4/education_trace/index", AUTH_USER, r -> {
            JSONArray today = new JSONArray(), seven = new JSONArray(), history = new JSONArray();
            long day = Store.rel("0 00:00"), week = Store.rel("-7 00:00");
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            for (JSONObject t : st.traces(r.owner())) {
                long at = Store.t(t);
                JSONObject c = course(st, r, st.find("courses", "courses", "id", t.getString("course")));
                (at >= day ? today : at >= week ? seven : history).add(obj("trace_id", t.get("trace_id"),
                        "trace_time", f.format(new Date(at)), "course", c));
            }
            return obj("next_id", "", "today", today, "seven", seven, "history", history);
        });
        s.on("v4/education_trace/delete", AUTH_USER, r -> {
            List<String> ids = java.util.Arrays.asList(r.need("trace_ids").split(","));
            synchronized (st) {
                st.traces(r.owner()).removeIf(t -> ids.contains(t.getString("trace_id")));
            }
            return obj();
        });

        s.on("v4/schools/welcome", AUTH_ANY, r -> {
            JSONObject out = obj();
            JSONObject more = obj();
            String[][] keys = {{"selected_videos", "select"}, {"five_minutes_abc", "fivec"}, {"five_minutes_adv", "fivev"},
                    {"practical_videos", "practical"}, {"industry_analysis", "industry"}};
            for (String[] k : keys) {
                // the five-minute section lists series, which its items open; the others lessons
                List<JSONObject> l = k[1].equals("fivec") ? series(st, k[1]) : lessons(st, k[1]);
                out.put(k[0], Store.page(l, 1, 4));
                more.put(k[1], l.size() > 4);
            }
            List<JSONObject> banner = new ArrayList<>();
            for (JSONObject l : lessons(st, "")) {
                if (l.getBooleanValue("banner")) {
                    banner.add(l);
                }
            }
            out.put("banner", banner);
            out.put("has_more", Store.arr(more));
            return out;
        });
        s.on("v3/schools/list", AUTH_ANY, r -> {
            int page = Math.max(1, r.i("page", 1));
            List<JSONObject> l = Store.page(lessons(st, r.s("catalog")), page, r.i("limit", 10));
            return obj("page", String.valueOf(l.isEmpty() ? page : page + 1), "videos", l);
        });
        s.on("v3/schools/video_category", AUTH_ANY, r -> {
            JSONObject c = st.find("courses", "lessonCategories", "id", r.need("id"));
            JSONObject lec = st.find("courses", "lecturers", "id", c.getString("lecturer"));
            return obj("category_info", obj("name", c.get("name"), "desc", c.get("desc"), "lecturer_name", lec.get("name"),
                    "lecturer_desc", lec.get("intro"), "lecturer_avatar", lec.get("avatar_url"), "is_lock", c.get("is_lock")),
                    "related_videos", lessons(st, c.getString("catalog")));
        });
        s.on("v3/schools/show", AUTH_ANY, r -> {
            JSONObject l = st.find("courses", "lessons", "id", r.need("id"));
            List<JSONObject> related = lessons(st, l.getString("catalog"));
            related.removeIf(x -> x.getString("id").equals(l.getString("id")));
            return obj("video_info", obj("title", l.get("title"), "time", Store.t(l), "summary", l.get("summary"), "cc_v_id", l.get("cc_v_id")),
                    "related_videos", related);
        });
        s.on("v3/schools/get_captcha", AUTH_ANY, r -> {
            String phone = r.need("phone");
            if (!phone.matches("1\\d{10}")) {
                throw new StubServer.ApiError(400, "请输入正确的手机号");
            }
            String code = String.format("%06d", RND.nextInt(1000000));
            synchronized (st) {
                st.captchas.put(phone, code);
            }
            Store.log("SMS to " + phone + ": verification code " + code);
            return obj();
        });
        s.on("v3/schools/check_captcha", AUTH_ANY, r -> {
            synchronized (st) {
                if (!r.need("captcha").equals(st.captchas.get(r.need("phone")))) {
                    throw new StubServer.ApiError(400, "验证码错误");
                }
            }
            return obj();
        });
        s.on("v3/schools/collect_resource", AUTH_ANY, r -> {
            st.find("courses", "lessons", "id", r.need("id"));
            synchronized (st) {
                st.leads.add(obj("phone", r.need("phone"), "id", r.s("id")));
            }
            return obj();
        });
    }

    /** The lesson series whose lessons are of catalog, as section items: id, title, cover, lock, lesson count. */
    private static List<JSONObject> series(Store st, String catalog) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject c : st.list("courses", "lessonCategories")) {
            if (catalog.equals(c.getString("catalog"))) {
                l.add(obj("id", c.get("id"), "title", c.get("name"), "desc", c.get("desc"), "img", st.base + "static/series" + c.get("id") + ".png",
                        "is_lock", c.getBooleanValue("is_lock"), "has_video", false, "v_count", lessons(st, catalog).size()));
            }
        }
        return l;
    }

    private static List<JSONObject> lessons(Store st, String catalog) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject x : Store.newest(st.list("courses", "lessons"))) {
            if (catalog.isEmpty() || catalog.equals(x.getString("catalog"))) {
                x.put("time", Store.t(x));
                l.add(x);
            }
        }
        return l;
    }

    private static List<JSONObject> categories(Store st) {
        List<JSONObject> l = st.list("courses", "categories");
        for (JSONObject c : l) {
            int ch = 0, co = 0;
            for (JSONObject t : topics(st, c.getString("id"))) {
                ch += t.getIntValue("channel_count");
                co += t.getIntValue("courses_count");
            }
            c.put("channel_count", ch);
            c.put("courses_count", co);
        }
        return l;
    }

    private static List<JSONObject> topics(Store st, String category) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject t : st.list("courses", "topics")) {
            if (category.isEmpty() || category.equals(t.getString("category"))) {
                int ch = 0, co = 0;
                for (JSONObject c : st.list("courses", "channels")) {
                    ch += c.getString("topic").equals(t.getString("id")) ? 1 : 0;
                }
                for (JSONObject c : st.list("courses", "courses")) {
                    co += c.getString("topic").equals(t.getString("id")) ? 1 : 0;
                }
                t.put("channel_count", ch);
                t.put("courses_count", co);
                l.add(t);
            }
        }
        return l;
    }

    private static List<JSONObject> channels(Store st, StubServer.Req r, String topic) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject c : st.list("courses", "channels")) {
            if (topic.isEmpty() || topic.equals(c.getString("topic"))) {
                c.put("courses_count", courses(st, r, "channel", c.getString("id")).size());
                l.add(c);
            }
        }
        return l;
    }

    /** Courses as list items, filtered by catalog (category, topic, channel, lecturer) = id. */
    private static List<JSONObject> courses(Store st, StubServer.Req r, String catalog, String id) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject c : st.list("courses", "courses")) {
            if (catalog.isEmpty() || id.isEmpty() || id.equals(c.getString(catalog))) {
                l.add(course(st, r, c));
            }
        }
        l.sort((a, b) -> Long.compare(a.getLongValue("start_at"), b.getLongValue("start_at")));
        return l;
    }

    private static JSONObject course(Store st, StubServer.Req r, JSONObject c) {
        long start = Store.rel(c.getIntValue("day") + " " + c.getString("at")), end = start + c.getLongValue("minutes") * 60000L;
        long now = System.currentTimeMillis();
        String status = now < start ? "预告" : now <= end ? "直播中" : "回放";
        JSONObject lec = st.find("courses", "lecturers", "id", c.getString("lecturer"));
        return obj("id", c.get("id"), "name", c.get("name"), "lecturer_name", lec.get("name"), "lecturer", lec,
                "image_url", c.get("image_url"), "show_image_url", c.get("image_url"), "start_at", start, "end_at", end, "end_time", end,
                "time", start, "duration", c.get("minutes") + "分钟", "stint", c.getBooleanValue("free") ? "免费" : "付费",
                "is_living", "直播中".equals(status), "line_count", 1, "status_text", status,
                "subscribed", r.user != null && st.subscribed(r.owner()).contains(c.getString("id")));
    }

    /** Has the user a course order, not refunded, covering this course's topic. */
    private static boolean access(Store st, StubServer.Req r, JSONObject course) {
        if (r.user == null) {
            return false;
        }
        for (JSONObject o : st.list("courses", "orders")) {
            if (o.getString("phone").equals(r.owner()) && course.getString("topic").equals(o.getString("topicId")) && !o.getBooleanValue("hasRefund")) {
                return true;
            }
        }
        return false;
    }
}
