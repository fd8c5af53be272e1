/*
 * Helpers the job tests share for walking a view tree, reading list rows, letting server replies
 * land, and starting a session. find and text search depth-first, check the root before its
 * children, and return the first match in child order or null. tap builds on text, climbing from
 * the matched view to the nearest ancestor that listens for clicks.
 */
package com.belderix.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belderix.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;


import stubserver.SharedServer;

/** What the job tests share: following the screens the app starts, reading lists, a session. */
final class JobScreens {

    private JobScreens() {
    }

    /** Gives a request the screen may have sent time to come back, and runs what it posted. */
    static void settle() throws InterruptedException {
        // The sleep gives a background request time to return, and idling the main looper then
        // runs the callbacks it posted, so the screen's updates are visible to the caller.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The rows (without header rows) of the first list view under root. */
    @SuppressWarnings("unchecked")
    static <E> List<E> rows(View root) {
        // If root holds no ListView, find returns null and the loop below throws.
        ListView list = find(root, ListView.class);
        List<E> out = new ArrayList<>();
        // Skips header rows at the start and footer rows at the end. For example, with 1 header,
        // 10 items and 1 footer, getCount is 12 and positions 1 through 10 are read.
        for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
            // The cast is unchecked, so a wrong E fails only where the caller uses the element.
            out.add((E) list.getItemAtPosition(i));
        }
        return out;
    }

    static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V v = find(((ViewGroup) root).getChildAt(i), type);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The text view under root that shows text, or null. */
    static TextView text(View root, String text) {
        // The text must match exactly; containing the wanted text is not enough.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView v = text(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Taps the text under root where the app listens for it: on the text or the row that holds it. */
    static void tap(View root, String text) {
        View v = text(root, text);
        // Climbs past views without a click listener, so a label inside a clickable row taps the
        // row.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Signs in as a new user with this phone who has bought nothing, as the app keeps a session after login. */
    static void signInAsNewUser(String phone) {
        // The server creates the user, and what it returns is saved where the other tests save a
        // token, so later requests carry this session.
        UserUtils.saveUser(SharedServer.newUser(phone), 1, 1);
    }
}
