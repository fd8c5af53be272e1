/*
 * Sets what the stub server answers for the update check (the update object of the account data),
 * then builds MainActivity and inspects the dialog it shows. serve writes all four keys through
 * put, which keeps each key's old value in served, and putBack writes those back after every test,
 * since the server outlives the test. updateDialog finds the showing dialog that has the update
 * title view. Update "1" gives a dialog that can be closed, and "2" gives a forced one.
 */
package com.belderix.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.belderix.AppTestRunner;
import com.belderix.R;
import com.belderix.activity.MainActivity_;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.SharedServer;

/** The update check MainActivity makes on start, against the version info the server serves. */
@RunWith(AppTestRunner.class)
public class AppUpdateTest {
    /**
     * Key to the value recorded before this test changed it.
     */
    private final Map<String, String> served = new LinkedHashMap<>();

    @Test
    public void aNewerVersionIsOfferedOnStart() throws Exception {
        serve("1");
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        Dialog dialog = updateDialog();
        assertEquals("发现新版本 2.0", ((TextView) dialog.findViewById(R.id.dialog_update_title)).getText().toString());
        assertEquals("修复了已知问题", ((TextView) dialog.findViewById(R.id.dialog_update_content)).getText().toString());
        dialog.findViewById(R.id.dialog_update).performClick();
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://127.0.0.1/app-2.0.apk", download.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void closingTheDialogClosesTheAppOnlyWhenTheUpdateIsForced() throws Exception {
        serve("1");
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        updateDialog().findViewById(R.id.dialog_update_close).performClick();
        assertFalse(main.isFinishing());

        // The check runs on start, so the forced case needs a second MainActivity.
        serve("2");
        MainActivity_ forced = Robolectric.buildActivity(MainActivity_.class).setup().get();
        Dialog dialog = updateDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.dialog_update_close).performClick();
        assertTrue(forced.isFinishing());
    }

    private void serve(String update) {
        put("update", update);
        put("text", "发现新版本 2.0");
        put("content", "修复了已知问题");
        put("url", "http://127.0.0.1/app-2.0.apk");
    }

    private void put(String key, String value) {
        String old = SharedServer.put("account", "update", key, value);
        // putIfAbsent leaves a non-null recorded value alone, so when the key had a value before
        // the test, serve("2") after serve("1") still puts back that earlier value.
        served.putIfAbsent(key, old);
    }

    @After
    public void putBack() {
        for (Map.Entry<String, String> e : served.entrySet()) {
            SharedServer.put("account", "update", e.getKey(), e.getValue());
        }
    }

    private static Dialog updateDialog() throws Exception {
        // One-element array, since the lambda can only capture an effectively final local.
        Dialog[] shown = new Dialog[1];
        AppTestRunner.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // isShowing skips dialogs already closed, such as the first activity's dialog in
                // the second test; the last match wins.
                shown[0] = d.isShowing() && d.findViewById(R.id.dialog_update_title) != null ? d : shown[0];
            }
            return shown[0] != null;
        });
        return shown[0];
    }
}
