/*
 * Checks the round trip of a control call. The screen asks its control for the risk tip, and that
 * call must return before any answer arrives. Once the looper and worker threads run, the screen's
 * same-named method is called back on the main thread, with the model holding the server's tip.
 */
package com.belderix.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import com.belderix.base.control.SingleControl;
import com.belderix.module.RiskTipEntity;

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

        public void getRiskTip() {
            calledOn = Thread.currentThread();
            tip = mModel.get("riskTip");
        }
    }

    @Test
    public void controlCallRunsOffTheMainThreadAndCallsBackOnIt() throws Exception {
        Screen screen = Robolectric.buildActivity(Screen.class).create().get();
        screen.mControl.getRiskTip();
        // Still null here, which shows the callback did not run inside the call itself.
        assertNull(screen.calledOn);
        AppTestRunner.waitFor(() -> screen.calledOn != null);
        // The callback must arrive on the main looper's thread, not on the worker thread.
        assertSame(Looper.getMainLooper().getThread(), screen.calledOn);
        assertEquals("风险提示", screen.tip.getRisk_title());
    }
}
