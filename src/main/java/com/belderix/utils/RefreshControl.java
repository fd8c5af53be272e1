/*
 * Runs registered refresh Runnables on their views' UI threads from one background polling thread.
 * Each second, the thread advances a timer for every visible view and posts the view's runnable
 * when the interval is due, or, with waitCompleted, when executeNext has marked the last run
 * complete. startThread and stopThread are counted across callers, and the final stopThread joins
 * the thread and clears the singleton and the map.
 */
package com.belderix.utils;

import android.app.Activity;
import android.view.View;

import java.util.Iterator;
import java.util.WeakHashMap;

/**
 * 刷新控制器,在后台线程中按间隔定时刷新已注册且可见的View<br>
 * 若等待完成的刷新超过15秒仍未完成，则不再等待，直接重新刷新。<br>
 */
public class RefreshControl {
	
	/**
	 * stopThread sets this to null, and getIntance then builds a fresh controller on its next
	 * call.
	 */
	static RefreshControl _self = new RefreshControl();
	
	private int _count;
	
	/**
	 * Weak keys let a discarded view's entry disappear without unregisterRunnable; every access
	 * here except executeNext locks on the map.
	 */
	WeakHashMap<View, RefreshHolder> _container;
	
	/**
	 * Serves both as the polling period and as the seconds-to-milliseconds factor.
	 */
	private final long INTERVAL = 1000;
	private final int TIME_OUT = 15 * 1000;
	
	private boolean _isStop;
	private Thread _thread;
	
	public RefreshControl() {
		_container = new WeakHashMap<View, RefreshHolder>();
		_isStop = false;
		_count = 0;
	}
	
	public static RefreshControl getIntance() {
		if (_self == null) {
			_self = new RefreshControl();
		}
		return _self;
	}
	
	/**
	 * Marks the last run complete, so a waitCompleted view can be posted on the next due tick; the
	 * view must already be registered.
	 */
	public void executeNext(View view) {
		_container.get(view).completed = true;
	}

	public void registerRunnable(View view, Runnable runnable, long interval) {
		registerRunnable(view, runnable, interval, false);
	}
	
	/**
	 * 注册可以刷新的Runnable
	 * @param view view可以用于控制刷新，当该view失效时，会从容器中移除
	 * @param runnable 要刷新的runnable
	 * @param interval 刷新间隔，单位为秒
	 */
    public void registerRunnable(View view, Runnable runnable, long interval, boolean waitCompleted) {
    	synchronized(_container) {
    		// interval arrives in seconds, e.g. 5 becomes 5000 ms. Registering the same view again
    		// replaces its holder and resets its timer and completed flag.
    		_container.put(view, new RefreshHolder(runnable, interval * INTERVAL, waitCompleted));
    	}
    }
    
    public void  unregisterRunnable(View view) {
    	synchronized(_container) {
    		_container.remove(view);
    	}
    }
    
	public void startThread(Activity activity) {
		// Each call adds one user; a thread is started only when none exists. The activity
		// argument is not used.
		_count ++;
		if (_thread == null) {
			_isStop = false;
			_thread = new Thread() {
				@Override
				public void run() {
					execute();
				}
			};
			_thread.start();
		}
	}
	
	public void stopThread() {
		// The thread stops only when the count reaches zero; setting _isStop ends the loop after
		// its current sleep, and join waits for that.
		_count--;
		if(_count <= 0) {
			_isStop = true;
			try {
				_thread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			} finally {
				// Callers still holding the old instance keep a stopped controller; getIntance
				// returns a new one.
				_thread = null;
				_self = null;
				_container = null;
			} 
		}
	}
	
	private synchronized void execute() {
		while (!_isStop) {
			synchronized (_container) {
			Iterator<View> views = _container.keySet().iterator();
			while (views.hasNext()) {
				View view = views.next();
				RefreshHolder holder = _container.get(view);
				// Hidden views neither advance their timer nor run, so time spent hidden does not
				// count toward the interval.
				if (view.isShown()) {//只刷显示可见的
					holder.timer += INTERVAL;
					// Skips while the interval has not elapsed, or while waiting for completion
					// under 15 s. E.g. interval 5 s with waitCompleted: at timer 5000 and
					// completed false it waits, and posts at 15000 anyway. completed starts false,
					// so the first run also waits for executeNext or the timeout.
					if (		(
										(holder.waitCompleted && !holder.completed)
										&&
										(holder.timer < TIME_OUT)
								)
								||
								(holder.timer < holder.interval)) {
						continue;
					}
					if (holder.runnable != null) {
						// Clearing completed before posting makes the next run wait for this run's
						// executeNext.
						holder.completed = false;
						view.post(holder.runnable);
					}
					// Resets after each due tick, even when runnable is null.
					holder.timer = 0;
				}
			}
			}
			try {
				// The sleep is outside the map lock, so views can be registered between ticks.
				Thread.sleep(INTERVAL);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Per-view state: interval and timer are in milliseconds, and timer counts visible time since
	 * the last post.
	 */
	class RefreshHolder {
		public Runnable runnable;
		public long interval;
		public long timer;
		public boolean waitCompleted = false;
		public boolean completed = false;
		
		public RefreshHolder(Runnable runnable, long interval, boolean waitCompleted) {
			this.runnable = runnable;
			this.interval = interval;
			this.waitCompleted = waitCompleted;
		}
	}

}
