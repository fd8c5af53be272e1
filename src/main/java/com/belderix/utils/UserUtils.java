/*
 * Keeps the signed-in state in the "user" preferences file. saveUser writes the token and role,
 * getUserToken prefers that token over the tourist one, and the login and role checks read it
 * back. The first-open flags are separate booleans that read true until saved as false.
 */
package com.belderix.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.belderix.MainApplication;

/**
 * The signed-in user's token and role, the tourist token used before sign-in, and the
 * "first open" flags, kept in the "user" preferences file.
 */
public class UserUtils {
    /** roleType of an adviser; 0 is an ordinary user, 2 a product organisation. */
    private static final int ROLE_ADVISER = 1;

    private static SharedPreferences sp() {
        // Reads through MainApplication.getInstance(), so callers pass no Context.
        return MainApplication.getInstance().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    /** Saving an empty token signs the user out. */
    public static void saveUser(String token, int roleType, int registType) {
        // All three values are written in one apply. An empty token makes isLogin false while
        // roleType stays stored, which is why isAdviser checks login first.
        sp().edit().putString("token", token).putInt("roleType", roleType).putInt("registType", registType).apply();
    }

    public static void saveUser(String token, int roleType, int registType, Boolean wxOnly) {
        saveUser(token, roleType, registType);
        // A null wxOnly is stored as false, in a second apply after the user fields.
        sp().edit().putBoolean("wxOnly", wxOnly != null && wxOnly).apply();
    }

    public static void saveTouristToken(String token) {
        sp().edit().putString("touristToken", token).apply();
    }

    /** The user's token when signed in, else the tourist token ("" when there is neither). */
    public static String getUserToken() {
        String token = sp().getString("token", "");
        // A signed-in token wins; the tourist token is the fallback, so requests can carry a token
        // before sign-in.
        return StringUtils.isNotEmpty(token) ? token : sp().getString("touristToken", "");
    }

    public static boolean hasToken() {
        // Also true for a tourist; isLogin tells whether the user has really signed in.
        return StringUtils.isNotEmpty(getUserToken());
    }

    public static boolean isLogin() {
        return StringUtils.isNotEmpty(sp().getString("token", ""));
    }

    public static boolean isLoggedIn() {
        return isLogin();
    }

    public static boolean isAdviser() {
        // Requires a real sign-in, so a roleType of 1 left over after sign-out does not count.
        return isLogin() && sp().getInt("roleType", 0) == ROLE_ADVISER;
    }

    public static boolean isConsultant() {
        return isAdviser();
    }

    public static void saveFirstRegister(boolean first) {
        sp().edit().putBoolean("firstRegister", first).apply();
    }

    public static boolean isFirstOpen() {
        // Defaults to true, so a fresh install reports a first open until saveFirstOpen(false) is
        // called.
        return sp().getBoolean("firstOpen", true);
    }

    public static void saveFirstOpen(boolean first) {
        sp().edit().putBoolean("firstOpen", first).apply();
    }

    public static boolean isFirstOpenStrategy() {
        return sp().getBoolean("firstOpenStrategy", true);
    }

    public static void saveFirstOpenStrategy(boolean first) {
        sp().edit().putBoolean("firstOpenStrategy", first).apply();
    }

    public static boolean isFirstOpenFklhStrategy() {
        return sp().getBoolean("firstOpenFklhStrategy", true);
    }

    public static void saveFirstOpenFklhStrategy(boolean first) {
        sp().edit().putBoolean("firstOpenFklhStrategy", first).apply();
    }

    public static boolean isFirstOpenRadarStrategy() {
        return sp().getBoolean("firstOpenRadarStrategy", true);
    }

    public static void saveFirstOpenRadarStrategy(boolean first) {
        sp().edit().putBoolean("firstOpenRadarStrategy", first).apply();
    }
}
