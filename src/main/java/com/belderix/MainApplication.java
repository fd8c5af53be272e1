package com.belderix;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.belderix.base.netapi.NetApi;
import com.belderix.utils.ActivityStackControlUtil;
import com.belderix.utils.IsArticleReadUtil;
import com.bumptech.glide.request.target.ViewTarget;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.pelvador.uilibs.Param;

import java.lang.ref.WeakReference;

/**
 * The application: holds the shared NetApi, tracks the activity in front and the open
 * activities, and sets up the libraries the screens use without setting them up themselves.
 */
public class MainApplication extends Application {
    private static MainApplication instance;
    private NetApi netApi;
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first: several utilities read the instance in their static initialisers, and every
        // control takes the NetApi when it is created.
        instance = this;
        netApi = new NetApi(this);
        ActivityStackControlUtil.register(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                currentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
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

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        Logger.addLogAdapter(new AndroidLogAdapter());
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        IsArticleReadUtil.init();
        // Lists keep their row's position in an image view's tag; Glide keeps its request under
        // an id of its own, which can be set once only, before its first request.
        if (!glideTagIdSet) {
            glideTagIdSet = true;
            ViewTarget.setTagId(R.id.glideRequest);
        }
    }

    private static boolean glideTagIdSet;

    public NetApi getNetApi() {
        return netApi;
    }

    /**
     * The activity most recently created or resumed, or null once it has been collected.
     */
    public Activity getCurrentActivity() {
        return currentActivity.get();
    }

    /**
     * Settings for the video player screen; the caller fills in the watch id.
     */
    public Param createVideoParam() {
        return new Param();
    }
}
