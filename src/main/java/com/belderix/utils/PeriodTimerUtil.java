/*
 * Runs repeating TimerTasks on one shared Timer thread, so a slow task delays every other
 * scheduled task.
 */
package com.belderix.utils;

import java.util.Timer;
import java.util.TimerTask;

public class PeriodTimerUtil {
    private static Timer timer;
    static {
        // true makes the timer thread a daemon; stopTask cancels only the given task and leaves
        // this timer running.
        timer = new Timer(true);
    }
    public static void startTask(TimerTask mTimerTask, long delay, long period){
        timer.schedule(mTimerTask, delay, period);
    }
    public static void stopTask(TimerTask mTimerTask){
        if(mTimerTask != null){
            mTimerTask.cancel();
        }
    }
}
