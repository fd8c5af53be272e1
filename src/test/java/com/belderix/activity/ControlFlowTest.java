package com.belderix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.belderix.MainApplication;
import com.belderix.base.control.SingleControl;
import com.belderix.module.RiskTipEntity;
import com.belderix.module.ServiceEntity;
import com.belderix.utils.UserUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import com.belderix.AppTestRunner;

/** A screen's control call goes to the server on a worker thread and comes back by name. */
@RunWith(AppTestRunner.class)
public class ControlFlowTest {

    public static class Screen extends BaseActivity<SingleControl> {
        Thread calledOn;
        Thread workedOn;
        RiskTipEntity tip;
        ServiceEntity service;

        public void getRiskTip() {
            calledOn = Thread.currentThread();
            tip = mModel.get("riskTip");
        }

        public void onNetSuccess() {
            service = mModel.get(1);
        }
    }

    @Test
    public void controlCallRunsOffTheMainThreadAndCallsBackOnIt() throws Exception {
        Screen screen = Robolectric.buildActivity(Screen.class).create().get();
        screen.mControl.getRiskTip();
        assertNull(screen.calledOn);
        AppTestRunner.waitFor(() -> screen.calledOn != null);
        assertSame(Looper.getMainLooper().getThread(), screen.calledOn);
        assertEquals("风险提示", screen.tip.getRisk_title());
    }

    @Test
    public void expiredUserTokenSignsOutAndOpensLogin() throws Exception {
        Screen screen = Robolectric.buildActivity(Screen.class).create().get();
        UserUtils.saveUser("expired-token", 1, 0);
        screen.mControl.getMyService();
        AppTestRunner.waitFor(() -> !UserUtils.isLogin());
        Intent next = shadowOf(MainApplication.getInstance()).getNextStartedActivity();
        assertEquals(LoginActivity_.class.getName(), next.getComponent().getClassName());
        assertNull(screen.service);
        assertFalse(UserUtils.isLogin());
    }
}
