/*
 * Registration is tested from the login screen reached through LoginTest.openLoginFromBuyLink.
 * openRegister taps the register link, builds RegisterActivity_ from the started intent, types a
 * phone number and requests an SMS code. It waits until the stub server's store holds a code and
 * answered() reports no HTTP call still running. The tests then read that code back from the store
 * to fill the form, so every path depends on the server having issued a code first. The @Before
 * method saves an empty user, so each test begins without a signed-in token.
 */
package com.belderix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.belderix.AppTestRunner;
import com.belderix.R;
import com.belderix.base.netapi.network.OkHttpClientManager;
import com.belderix.utils.UserUtils;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.SharedServer;

/** Registering from the login screen of a login gate, with an SMS code. */
@RunWith(AppTestRunner.class)
public class RegisterTest {

    @Before
    public void signOut() {
        UserUtils.saveUser("", 0, 0);
    }

    @Test
    public void registeringEndsBackAtLoginWhereTheNewAccountLogsIn() throws Exception {
        String phone = "13900000011";
        LoginActivity_ login = LoginTest.openLoginFromBuyLink();
        RegisterActivity_ register = openRegister(login, phone);
        TextView resend = register.findViewById(R.id.getVertifyCodeView);
        assertTrue(resend.getText().toString().endsWith("秒后重发"));
        assertFalse(resend.isEnabled());
        // Advances the main looper's clock by a full minute, so the countdown started by the code
        // request runs out without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重发验证码", resend.getText().toString());
        assertTrue(resend.isEnabled());
        // The first code is kept so the wait below can tell when the resend has produced a
        // different one.
        String first = SharedServer.get().getStore().smsCode(phone);
        resend.performClick();
        AppTestRunner.waitFor(() -> !first.equals(SharedServer.get().getStore().smsCode(phone)));

        // Fills in the code the store holds now, which is the one the resend produced.
        fill(register, SharedServer.get().getStore().smsCode(phone), "secret99");
        ((CheckBox) register.findViewById(R.id.agreementCb)).setChecked(true);
        register.findViewById(R.id.setNewPwdButton).performClick();
        AppTestRunner.waitFor(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // Registration finishes only its own screen. The login screen stays open, so the new
        // account signs in there.
        assertFalse(login.isFinishing());

        LoginTest.login(login, phone, "secret99");
        AppTestRunner.waitFor(login::isFinishing);
        assertTrue(UserUtils.isLogin());
    }

    @Test
    public void withoutTheAgreementOrWithAWrongCodeNoAccountIsMade() throws Exception {
        String phone = "13900000012";
        RegisterActivity_ register = openRegister(LoginTest.openLoginFromBuyLink(), phone);
        String code = SharedServer.get().getStore().smsCode(phone);
        fill(register, code, "secret99");
        register.findViewById(R.id.setNewPwdButton).performClick();
        // The agreement box is checked before any request is made, so this toast is already set
        // and no wait is needed.
        assertEquals("请先勾选注册协议", ShadowToast.getTextOfLatestToast());

        ((CheckBox) register.findViewById(R.id.agreementCb)).setChecked(true);
        ((EditText) register.findViewById(R.id.vertifyCodeView)).setText(code.equals("123456") ? "654321" : "123456");
        register.findViewById(R.id.setNewPwdButton).performClick();
        AppTestRunner.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());
        // The stub server has no record for this phone, so neither attempt created an account.
        assertNull(SharedServer.user(phone, "phone"));
    }

    /** Opens registration from the login screen and asks for an SMS code for phone. */
    private static RegisterActivity_ openRegister(LoginActivity_ login, String phone) throws Exception {
        login.findViewById(R.id.tvRegister).performClick();
        Intent toRegister = shadowOf(login).getNextStartedActivity();
        RegisterActivity_ register = Robolectric.buildActivity(RegisterActivity_.class, toRegister).setup().get();
        ((EditText) register.findViewById(R.id.phoneNumView)).setText(phone);
        register.findViewById(R.id.getVertifyCodeView).performClick();
        // Both conditions are needed. A stored code shows the request reached the server, and
        // answered() shows its reply has been delivered to the screen before the method returns.
        AppTestRunner.waitFor(() -> SharedServer.get().getStore().smsCode(phone) != null && answered());
        return register;
    }

    /** True when no call is in flight and the answers already posted to the main thread have run. */
    static boolean answered() {
        // The count is taken before idling. A reply still in flight therefore gives false, and
        // waitFor polls again.
        boolean quiet = OkHttpClientManager.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0;
        // Runs the callbacks OkHttp has posted to the main thread. The paused looper holds them
        // until it is idled.
        shadowOf(Looper.getMainLooper()).idle();
        return quiet;
    }

    private static void fill(RegisterActivity_ register, String code, String password) {
        ((EditText) register.findViewById(R.id.vertifyCodeView)).setText(code);
        ((EditText) register.findViewById(R.id.pwdView)).setText(password);
    }
}
