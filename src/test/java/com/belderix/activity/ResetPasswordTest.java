/*
 * Resets the password of the seeded LoginTest.PHONE user through the forgot-password screen. First
 * a wrong SMS code is rejected and the stored password stays the same. Then the issued code
 * succeeds, after which the old password fails and the new one logs in. The stub server is shared,
 * so the user's original password is read before the test and written back in finally. Later tests
 * that log in with it then still pass, even when an assertion here fails midway.
 */
package com.belderix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.belderix.AppTestRunner;
import com.belderix.R;
import com.belderix.utils.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.SharedServer;

/** Resetting the password by SMS code from the login screen of a login gate. */
@RunWith(AppTestRunner.class)
public class ResetPasswordTest {

    @Test
    public void afterTheResetTheNewPasswordLogsInAndTheOldOneDoesNot() throws Exception {
        String phone = LoginTest.PHONE;
        String oldPwd = SharedServer.user(phone, "pwd");
        try {
            UserUtils.saveUser("", 0, 0);
            LoginActivity_ login = LoginTest.openLoginFromBuyLink();
            login.findViewById(R.id.login_forgot_pass).performClick();
            Intent toReset = shadowOf(login).getNextStartedActivity();
            ForgotPasswordActivity_ reset = Robolectric.buildActivity(ForgotPasswordActivity_.class, toReset).setup().get();
            ((EditText) reset.findViewById(R.id.phoneNumView)).setText(phone);
            reset.findViewById(R.id.getVertifyCodeView).performClick();
            // The code button turns disabled once the request has gone through. After that the
            // store is expected to hold the code read next.
            AppTestRunner.waitFor(() -> !reset.findViewById(R.id.getVertifyCodeView).isEnabled());
            String code = SharedServer.get().getStore().smsCode(phone);

            ((EditText) reset.findViewById(R.id.vertifyCodeView)).setText(code.equals("123456") ? "654321" : "123456");
            ((EditText) reset.findViewById(R.id.pwdView)).setText("newpass77");
            reset.findViewById(R.id.setNewPwdButton).performClick();
            AppTestRunner.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
            // The rejected attempt leaves the server's stored password untouched.
            assertEquals(oldPwd, SharedServer.user(phone, "pwd"));

            ((EditText) reset.findViewById(R.id.vertifyCodeView)).setText(code);
            reset.findViewById(R.id.setNewPwdButton).performClick();
            AppTestRunner.waitFor(reset::isFinishing);
            assertEquals("重置密码成功", ShadowToast.getTextOfLatestToast());

            // test1234 is the password the seeded user logs in with elsewhere. Its rejection here
            // shows the reset replaced it.
            LoginTest.login(login, phone, "test1234");
            AppTestRunner.waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(UserUtils.isLogin());
            LoginTest.login(login, phone, "newpass77");
            AppTestRunner.waitFor(login::isFinishing);
            assertTrue(UserUtils.isLogin());
        } finally {
            // Restores the password even on failure, since other tests share this seeded user.
            SharedServer.putUser(phone, "pwd", oldPwd);
        }
    }
}
