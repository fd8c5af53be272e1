/*
 * Checks how the app reacts to server codes that end a session. Two tests start a real screen with
 * a stale user token and wait, through started(), for the login or splash screen to be launched.
 * They then confirm the user is signed out and that a new token beginning with "t" has been saved.
 * The third test calls CodeMessagePool.handleCode directly for each group of codes and checks the
 * toast, the sign-out and any launched screen. started() drains the application's queue of started
 * activities, so screens launched on the way are discarded rather than left for later assertions.
 */
package com.belderix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.belderix.AppTestRunner;
import com.belderix.MainApplication;
import com.belderix.utils.CodeMessagePool;
import com.belderix.utils.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Server codes that end a session: CodeMessagePool signs the user out and leads on. */
@RunWith(AppTestRunner.class)
public class SessionExpiryTest {

    @Test
    public void anExpiredSessionInMyServiceSignsOutAndOpensLogin() throws Exception {
        // A tourist token is saved too. The final check needs a token starting with "t", and
        // old-tourist starts with "o", so the check passes only once a new token has been stored.
        UserUtils.saveTouristToken("old-tourist");
        UserUtils.saveUser("expired-token", 1, 0);
        // Setting up the screen is the only trigger; the sign-out and the start of the login
        // screen follow from its requests.
        Robolectric.buildActivity(ProductServiceActivity_.class).setup();
        Intent next = started(LoginActivity_.class);
        // The login intent must carry FLAG_ACTIVITY_NEW_TASK.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertFalse(UserUtils.isLogin());
        AppTestRunner.waitFor(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast())
                && UserUtils.getUserToken().startsWith("t"));
    }

    @Test
    public void anUnknownTokenAtStartRestartsAtTheSplashWithANewTouristToken() throws Exception {
        // Granted before the splash screen is built, so it starts with these permissions already
        // held.
        shadowOf(MainApplication.getInstance()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        UserUtils.saveFirstOpen(false);
        UserUtils.saveTouristToken("old-tourist");
        UserUtils.saveUser("unknown-token", 1, 0);
        Robolectric.buildActivity(SplashActivity_.class).setup();
        Intent restart = started(SplashActivity_.class);
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertFalse(UserUtils.isLogin());
        AppTestRunner.waitFor(() -> UserUtils.getUserToken().startsWith("t"));
    }

    @Test
    public void eachCodeHasItsEffect() throws Exception {
        Robolectric.buildActivity(Activity.class).setup();
        // Codes 403 and 905 sign the user out and toast the message passed in.
        for (int code : new int[] {403, 905}) {
            UserUtils.saveUser("user-token", 1, 0);
            CodeMessagePool.handleCode(code, "请先登录" + code);
            assertFalse(UserUtils.isLogin());
            assertEquals("请先登录" + code, ShadowToast.getTextOfLatestToast());
        }
        // Codes 603 and 609 sign out and start the login screen. The message is empty, so only the
        // start and the sign-out are checked.
        for (int code : new int[] {603, 609}) {
            UserUtils.saveUser("user-token", 1, 0);
            CodeMessagePool.handleCode(code, "");
            assertEquals(LoginActivity_.class.getName(), started(LoginActivity_.class).getComponent().getClassName());
            assertFalse(UserUtils.isLogin());
        }
        UserUtils.saveUser("user-token", 1, 0);
        // Code 400 with a null message toasts the code itself as text and leaves the user signed
        // in.
        CodeMessagePool.handleCode(400, null);
        assertEquals("400", ShadowToast.getTextOfLatestToast());
        assertTrue(UserUtils.isLogin());
        // A single waitFor round whose condition is met at once, taken before checking that no
        // screen was started.
        AppTestRunner.waitFor(() -> true);
        assertNull(shadowOf(MainApplication.getInstance()).getNextStartedActivity());
    }

    /** Waits for the start of the given screen, passing over others started meanwhile. */
    private static Intent started(Class<? extends Activity> screen) throws Exception {
        // A one-element array lets the lambda hand back the intent it found.
        Intent[] found = new Intent[1];
        AppTestRunner.waitFor(() -> {
            // Every intent polled is consumed. Intents for other screens, or with no component,
            // are dropped, and polling resumes on the next waitFor round.
            for (Intent i; (i = shadowOf(MainApplication.getInstance()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }
}
