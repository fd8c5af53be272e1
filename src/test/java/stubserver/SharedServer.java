package stubserver;

/**
 * The one stand-in server of a test JVM. This package is kept out of Robolectric's sandbox, so the
 * runner and the tests inside the sandbox see the same server and store.
 */
public final class SharedServer {
    private static StubServer server;

    private SharedServer() {
    }

    /** Starts the server on a free port at the first call and points the app at it (api.host). */
    public static synchronized StubServer get() {
        if (server == null) {
            server = new StubServer();
            try {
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
        Object old = get().getStore().data(file).getJSONObject(object).put(key, value);
        return old == null ? null : old.toString();
    }

    /** Signs the user with this phone in on the server and returns the token the app would store. */
    public static String token(String phone) {
        return get().getStore().issueToken(phone);
    }

    /**
     * Adds a user like the seeded one under phone, with no purchase, signature or risk test, so a
     * test can change its state without touching the seeded user's.
     */
    public static void newUser(String phone) {
        Store st = get().getStore();
        com.alibaba.fastjson.JSONObject u = Store.copy(st.users.get("13800000001"));
        u.put("phone", phone);
        u.put("evaluated", false);
        u.put("level", 0);
        u.put("bought", new com.alibaba.fastjson.JSONArray());
        u.put("signed", new com.alibaba.fastjson.JSONArray());
        synchronized (st) {
            st.users.put(phone, u);
        }
    }

    /** Sets key of the user with this phone to value (a String, boolean or number). */
    public static void putUser(String phone, String key, Object value) {
        synchronized (get().getStore()) {
            get().getStore().users.get(phone).put(key, value);
        }
    }

    /** The products whose agreement the user signed, as JSON text. */
    public static String signed(String phone) {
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
                if (phone.equals(o.getString("phone"))) {
                    out.add(o);
                }
            }
        }
        return out.toJSONString();
    }
}
