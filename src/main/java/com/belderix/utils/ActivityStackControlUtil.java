/*
 * Keeps a static list in step with activity lifecycles through a callback on the Application, so
 * it knows only the activities created after register ran. The two queries walk that list.
 */
package com.belderix.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.belderix.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities, oldest first. register(Application) is called once in
 * Application.onCreate, after which every activity is added when created and removed when
 * destroyed.
 */
public class ActivityStackControlUtil {
    private static final List<Activity> activities = new ArrayList<>();

    public static void register(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Activity equality is identity, so exactly this instance is dropped; an activity
                // that was never added is ignored.
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /** Whether the main screen is open somewhere below the current activity. */
    public static boolean hasMainActivity() {
        for (Activity activity : activities) {
            // Every tracked activity is checked, the current one included, and a MainActivity that
            // is already finishing does not count.
            if (activity instanceof MainActivity && !activity.isFinishing()) return true;
        }
        return false;
    }

    /** Finishes every open activity, which closes the app. */
    public static void finishProgram() {
        // The loop runs over a copy, and clear empties the list at once because finish only
        // requests destruction; the later onActivityDestroyed calls then find nothing to remove.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
