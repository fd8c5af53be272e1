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

    /** A user token for phone, as the server's login answers it. */
    public static String login(String phone) {
        return get().getStore().issueToken(phone);
    }

    /** As put, for the object at index of the array named array. */
    public static String put(String file, String array, int index, String key, String value) {
        Object old = get().getStore().data(file).getJSONArray(array).getJSONObject(index).put(key, value);
        return old == null ? null : old.toString();
    }
}
