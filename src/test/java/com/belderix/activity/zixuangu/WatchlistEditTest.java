/*
 * Exercises the watchlist editor reached from the market tab's manage button, checking the
 * reorder, delete and no-selection paths. openEditor captures the intent from that button and
 * builds ZXGEditActivity_ from it, and titles reads the row order straight from the RecyclerView.
 * dragDown feeds a hand-built touch sequence to the list, idling the main looper between moves.
 * The server copy of the watchlist is compared after the editor is left, which shows the changes
 * are sent on leaving.
 */
package com.belderix.activity.zixuangu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.belderix.AppTestRunner;
import com.belderix.R;
import com.belderix.activity.MainActivity_;
import com.belderix.fragment.v3.MarketTabTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.SharedServer;

/** Reordering and deleting the watchlist from the market tab's "manage" (job 24). */
@RunWith(AppTestRunner.class)
public class WatchlistEditTest {

    /**
     * Shared helper that logs the test user in before each test and restores the stub data after
     * it.
     */
    private final MarketTabTest market = new MarketTabTest();

    @Before
    public void logIn() {
        market.logIn();
    }

    @After
    public void putBack() {
        market.putBack();
    }

    private static ZXGEditActivity_ openEditor() throws Exception {
        MainActivity_ main = MarketTabTest.openMarketTab().get();
        // The manage button must be both inflated and visible before it is clicked; clicking while
        // it is still hidden would start nothing.
        AppTestRunner.waitFor(() -> main.findViewById(R.id.manager) != null
                && main.findViewById(R.id.manager).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.manager).performClick();
        Intent edit = AppTestRunner.next(main);
        return Robolectric.buildActivity(ZXGEditActivity_.class, edit).setup().get();
    }

    /**
     * Reads only the laid-out children, so with every row on screen the list holds the whole
     * watchlist in display order.
     */
    private static List<String> titles(RecyclerView rows) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            out.add(((TextView) rows.getChildAt(i).findViewById(R.id.item_title)).getText().toString());
        }
        return out;
    }

    /** Drags row from by its handle until it passes the row below it. */
    private static void dragDown(RecyclerView rows, int from) {
        View row = rows.getChildAt(from);
        View handle = row.findViewById(R.id.item_drag);
        // The touch lands on the centre of the drag handle; the handle's top is offset by the
        // row's top because the events go to the RecyclerView in its own coordinates.
        float x = handle.getLeft() + handle.getWidth() / 2f;
        float y = row.getTop() + handle.getTop() + handle.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Six moves of a quarter row height each add up to 1.5 rows, for example 60 px on a 40 px
        // row, so the dragged row passes the centre of the row below it.
        float step = row.getHeight() / 4f;
        for (int i = 1; i <= 6; i++) {
            rows.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE, x, y + i * step, 0));
            // Idling the main looper after each move lets the drag handling run before the next
            // event arrives.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The up event comes at the last move's position, 200 ms after the down, so the drop lands
        // where the drag ended.
        rows.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, x, y + 6 * step, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dragAndDeleteAreKeptByTheServerOnLeaving() throws Exception {
        ZXGEditActivity_ edit = openEditor();
        RecyclerView rows = edit.findViewById(R.id.recycler_view);
        // The editor opens with the seeded watchlist in server order.
        assertEquals(Arrays.asList("东海银行", "光屏科技", "广生制药", "上证指数"), titles(rows));

        // Dragging the first row down one place swaps the first two rows.
        dragDown(rows, 0);
        AppTestRunner.waitFor(() -> titles(rows).get(0).equals("光屏科技"));
        assertEquals(Arrays.asList("光屏科技", "东海银行", "广生制药", "上证指数"), titles(rows));

        // Index 2 is the third row after the swap, which is the row removed below.
        rows.getChildAt(2).findViewById(R.id.checkRl).performClick();
        edit.findViewById(R.id.tv_delete).performClick();
        // A progress dialog may still be showing; the confirm dialog is read only once the latest
        // dialog is no longer one.
        AppTestRunner.waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定删除吗？", shadowOf(confirm).getMessage());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestRunner.waitFor(() -> titles(rows).size() == 3);
        assertEquals(Arrays.asList("光屏科技", "东海银行", "上证指数"), titles(rows));

        // Leaving through the title bar's left button is what sends the new order and the deletion
        // to the server.
        edit.findViewById(R.id.view_titleBar_left).performClick();
        AppTestRunner.waitFor(edit::isFinishing);
        // The stored codes follow the edited order with the deleted stock gone.
        assertEquals("000725,600000,000001.SHI", SharedServer.watched(MarketTabTest.PHONE));
    }

    @Test
    public void deletingWithNothingSelectedAsksForASelection() throws Exception {
        ZXGEditActivity_ edit = openEditor();
        edit.findViewById(R.id.tv_delete).performClick();
        // Delete with no row checked answers at once with a toast.
        assertEquals("请选中要删除的股票哦", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, the latest dialog can only be absent or a progress dialog, so no
        // confirmation was shown.
        assertTrue(ShadowDialog.getLatestDialog() == null || ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        // The stored watchlist still leads with its original first code, so nothing was sent.
        assertTrue(SharedServer.watched(MarketTabTest.PHONE).startsWith("600000,"));
    }
}
