package com.belderix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.res.TypedArray;
import android.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The build's wiring: aapt's R and resource apk reach Robolectric, and the theme is AppCompat's. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BuildSmokeTest {
    @Test
    public void resourcesAndThemeLoad() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("belderix", app.getString(R.string.app_name));
        TypedArray a = new ContextThemeWrapper(app, R.style.AppTheme)
                .obtainStyledAttributes(new int[]{android.support.v7.appcompat.R.attr.windowActionBar});
        assertFalse(a.getBoolean(0, true));
        a.recycle();
    }
}
