/*
 * Gives the test code one lazily started StubServer and helpers over its Store. get() starts the
 * server on the first call and every helper goes through get(), so any helper may be the first
 * call. The helpers change or read the store's data files and per-user records (users, watchlists,
 * captchas, leads, traces, subscriptions, orders), and the changers return the old value as text
 * so a test can write it back afterwards. Helpers that touch users and lists hold the Store's
 * monitor while they do.
 */
package stubserver;

/**
 * The one stand-in server of a test JVM. This package is kept out of Robolectric's sandbox, so the
 * runner and the tests inside the sandbox see the same server and store.
 */
public final class SharedServer {
    /**
     * Set once by get() and kept for the life of the JVM; nothing here stops it.
     */
    private static StubServer server;

    private SharedServer() {
    }

    /** Starts the server on a free port at the first call and points the app at it (api.host). */
    public static synchronized StubServer get() {
        // The method is synchronized, so concurrent first calls start a single server.
        if (server == null) {
            server = new StubServer();
            try {
                // Port 0 lets the system pick a free port, and getPort then reports it.
                server.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("api.host", "http://127.0.0.1:" + server.getPort() + "/");
        }
        return server;
    }

    /**
     * Sets key of the object named object in the server's data file to value and returns the old
     * value, so that a test can change what the server answers and put it back.
     */
    public static String put(String file, String object, String key, String value) {
        // put returns the key's previous value or null; a non-string old value comes back as its
        // text, e.g. the number 1 as "1".
        Object old = get().getStore().data(file).getJSONObject(object).put(key, value);
        return old == null ? null : old.toString();
    }

    /** The value of key in the stored user with this phone, as a String (null when unset or no such user). */
    public static String user(String phone, String key) {
        synchronized (get().getStore()) {
            com.alibaba.fastjson.JSONObject u = get().getStore().users.get(phone);
            Object v = u == null ? null : u.get(key);
            return v == null ? null : v.toString();
        }
    }

    /** Sets key of the stored user with this phone to value and returns the old value. */
    public static String putUser(String phone, String key, Object value) {
        synchronized (get().getStore()) {
            // phone must name a stored user.
            Object old = get().getStore().users.get(phone).put(key, value);
            return old == null ? null : old.toString();
        }
    }

    /** A user token for phone, as the server issues one at login (for tests that start signed in). */
    public static String token(String phone) {
        return get().getStore().issueToken(phone);
    }

    /** A token for a new user phone, like the seeded user but with nothing bought or signed. */
    public static String newUser(String phone) {
        Store st = get().getStore();
        synchronized (st) {
            // The new user starts as a copy of the user stored under 13800000001, and a phone
            // already stored is replaced.
            com.alibaba.fastjson.JSONObject u = Store.copy(st.users.get("13800000001"));
            u.put("phone", phone);
            u.put("bought", new com.alibaba.fastjson.JSONArray());
            u.put("signed", new com.alibaba.fastjson.JSONArray());
            st.users.put(phone, u);
        }
        return st.issueToken(phone);
    }

    /** Sets the watchlist of owner (a user's phone) to the comma list codes and returns the old one. */
    public static String watch(String owner, String codes) {
        // The list is changed in place, so whoever holds the same list sees the new codes.
        java.util.List<String> w = get().getStore().watchlist(owner);
        synchronized (get().getStore()) {
            String old = String.join(",", w);
            w.clear();
            // Empty pieces are skipped, so watch(owner, "") clears the list and "A,,B" gives A and
            // B.
            for (String c : codes.split(",")) {
                if (!c.isEmpty()) {
                    w.add(c);
                }
            }
            return old;
        }
    }

    /** The watchlist of owner (a user's phone) as a comma list. */
    public static String watched(String owner) {
        synchronized (get().getStore()) {
            return String.join(",", get().getStore().watchlist(owner));
        }
    }

    /** The investor-school SMS code last sent to phone, and the phone numbers recorded as leads. */
    public static String captcha(String phone) {
        synchronized (get().getStore()) {
            return get().getStore().captchas.get(phone);
        }
    }

    public static String leads() {
        synchronized (get().getStore()) {
            return get().getStore().leads.toString();
        }
    }

    /** The trace ids of the user's viewing history; reset puts back the seeded history. */
    public static String traces(String phone, boolean reset) {
        synchronized (get().getStore()) {
            if (reset) {
                get().getStore().traces.remove(phone);
            }
            StringBuilder ids = new StringBuilder();
            for (com.alibaba.fastjson.JSONObject t : get().getStore().traces(phone)) {
                // Ids are joined with a comma only between them, e.g. ids 3 then 7 give "3,7".
                ids.append(ids.length() == 0 ? "" : ",").append(t.get("trace_id"));
            }
            return ids.toString();
        }
    }

    /** The ids of the courses the user with this phone has asked to be reminded of. */
    public static String subscribed(String phone) {
        synchronized (get().getStore()) {
            return get().getStore().subscribed(phone).toString();
        }
    }

    /** Like newUser, but the user has not taken the risk test (level 0). */
    public static String newUntestedUser(String phone) {
        String token = newUser(phone);
        // These overwrite the copied values with a Boolean and an Integer, not text.
        putUser(phone, "evaluated", false);
        putUser(phone, "level", 0);
        return token;
    }

    /** The products whose agreement the user signed, as JSON text. */
    public static String signed(String phone) {
        // phone must name a stored user.
        return get().getStore().users.get(phone).getString("signed");
    }

    /** The user's purchases, as JSON text. */
    public static String bought(String phone) {
        return get().getStore().users.get(phone).getString("bought");
    }

    /** The orders the user placed, as JSON text. */
    public static String orders(String phone) {
        com.alibaba.fastjson.JSONArray out = new com.alibaba.fastjson.JSONArray();
        synchronized (get().getStore()) {
            for (com.alibaba.fastjson.JSONObject o : get().getStore().orders) {
                // Orders are copied to a new array under the lock and turned to text after it; an
                // order without a phone field never matches.
                if (phone.equals(o.getString("phone"))) {
                    out.add(o);
                }
            }
        }
        return out.toJSONString();
    }

    /** Adds the object written as JSON text to the end of the array named array of the server's data file. */
    public static void add(String file, String array, String json) {
        get().getStore().data(file).getJSONArray(array).add(com.alibaba.fastjson.JSON.parseObject(json));
    }

    /** Removes the last object of the array named array of the server's data file. */
    public static void removeLast(String file, String array) {
        com.alibaba.fastjson.JSONArray a = get().getStore().data(file).getJSONArray(array);
        // The array must not be empty.
        a.remove(a.size() - 1);
    }

    /** As put, for the object at index of the array named array. */
    public static String put(String file, String array, int index, String key, String value) {
        // index must lie inside the array, and the old value comes back as text, as in put.
        Object old = get().getStore().data(file).getJSONArray(array).getJSONObject(index).put(key, value);
        return old == null ? null : old.toString();
    }
}
