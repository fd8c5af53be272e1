/*
 * Tests for the customer-service chat, opened through ActivityUtil with a phone number and started
 * from the intent that call records. The chat counts as ready when its list holds ten rows. list
 * unwraps the pull-to-refresh widget to its inner ListView, newest reads the first adapter item
 * after any headers, and shows scans only the rows currently laid out. Because the chat polls for
 * replies, sent text is looked for on screen, and row counts are checked only at points the test
 * controls.
 */
package com.belderix.activity.v3;

import static com.belderix.Screens.drag;
import static com.belderix.AppTestRunner.next;
import static com.belderix.Screens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belderix.AppTestRunner;
import com.belderix.R;
import com.belderix.Screens;
import com.belderix.module.CustomServiceEntity;
import com.belderix.utils.ActivityUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** Job 11: customer service, as the home menu's "other questions" opens it. */
@RunWith(AppTestRunner.class)
public class CustomServiceTest {

    /**
     * Logs in, opens the chat with the number the dial button later uses, and waits for the first
     * page of ten rows.
     */
    static CustomServiceActivity_ chat() throws Exception {
        Screens.login();
        Activity host = Screens.host();
        ActivityUtil.goCustomServiceActivity(host, "400-000-0002");
        CustomServiceActivity_ chat = Screens.start(CustomServiceActivity_.class, next(host));
        AppTestRunner.waitFor(() -> rows(list(chat)) == 10);
        return chat;
    }

    static ListView list(Activity chat) {
        return ((PullToRefreshListView) chat.findViewById(R.id.customServiceListView)).getRefreshableView();
    }

    /** The newest message: the adapter holds it first and shows it last. */
    static CustomServiceEntity.PubMessagesBean newest(ListView list) {
        // Offsetting by the header count reads adapter item 0, which is the newest message because
        // the adapter keeps newest first.
        return (CustomServiceEntity.PubMessagesBean) list.getItemAtPosition(list.getHeaderViewsCount());
    }

    /** Whether a row on screen shows text in its bubble (userContent or staffContent). */
    static boolean shows(ListView list, int bubble, String text) {
        // Only attached children are searched, so a message scrolled off screen counts as not
        // shown.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(bubble);
            if (t != null && t.isShown() && t.getText().toString().equals(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void chatLoadsOlderPagesSendsAndReceivesRepliesAndDials() throws Exception {
        CustomServiceActivity_ chat = chat();
        ListView list = list(chat);
        View pull = chat.findViewById(R.id.customServiceListView);
        // Drags down at most ten times until the list's top is visible. The extra drag at the top
        // is the pull that loads an older page, taking the rows from 10 to 12.
        for (int i = 0; i < 10 && list.getFirstVisiblePosition() > 0; i++) {
            drag(pull, 300);
        }
        drag(pull, 300);
        AppTestRunner.waitFor(() -> rows(list) == 12);

        ((EditText) chat.findViewById(R.id.messageEt)).setText("你好");
        chat.findViewById(R.id.sendBtn).performClick();
        // The chat's poll may bring a reply at any time, so what is sent is looked for on screen
        // rather than counted.
        AppTestRunner.waitFor(() -> shows(list, R.id.userContent, "你好"));
        // A successful send clears the input box.
        assertEquals("", ((EditText) chat.findViewById(R.id.messageEt)).getText().toString());
        // two more, some time apart, before the poll: each message gets its reply
        for (String text : new String[]{"在吗", "谢谢"}) {
            // Thread.sleep waits in real time, so the three sends are more than a second apart on
            // the wall clock.
            Thread.sleep(1100);
            ((EditText) chat.findViewById(R.id.messageEt)).setText(text);
            chat.findViewById(R.id.sendBtn).performClick();
        }
        AppTestRunner.waitFor(() -> shows(list, R.id.userContent, "谢谢"));

        // Moving the main looper ten seconds forward lets the poll run. The 12 loaded rows, plus
        // three sent messages and three replies, give 18.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        AppTestRunner.waitFor(() -> rows(list) == 18);
        // isMtype is true on the newest row, marking the staff's automatic reply that the
        // staffContent bubble then shows.
        assertTrue(newest(list).isMtype());
        assertEquals("客服已收到您的留言，会尽快回复。", newest(list).getContent());
        AppTestRunner.waitFor(() -> shows(list, R.id.staffContent, "客服已收到您的留言，会尽快回复。"));

        // The phone button starts ACTION_DIAL with "tel:" followed by the number that chat()
        // passed in.
        chat.findViewById(R.id.touSuTel).performClick();
        Intent dial = next(chat);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0002", dial.getDataString());
    }

    @Test
    public void anEmptyMessageIsNotSent() throws Exception {
        CustomServiceActivity_ chat = chat();
        // An empty input only raises a toast. Settle lets any pending work finish, so the
        // unchanged count of 10 shows that nothing was added.
        chat.findViewById(R.id.sendBtn).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        Screens.settle();
        assertEquals(10, rows(list(chat)));
    }
}
