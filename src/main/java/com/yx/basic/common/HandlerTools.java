/*
 * Pairs a main-looper handler with one background HandlerThread and posts or cancels runnables on
 * either. Every post and remove method throws a RuntimeException once destroy has run, while the
 * public handler fields themselves carry no such check.
 */
package com.yx.basic.common;

import com.yx.basic.base.callback.Destroyable;

public class HandlerTools implements Destroyable {
	private boolean destroyed;
	public final android.os.Handler handler;
	public final android.os.HandlerThread bgThread;
	public final android.os.Handler bgHandler;

	HandlerTools() {
		handler = new android.os.Handler(android.os.Looper.getMainLooper());
		bgThread = new android.os.HandlerThread("bg_thread");
		// The thread has to be started before getLooper, which blocks until the thread's looper
		// exists.
		bgThread.start();
		bgHandler = new android.os.Handler(bgThread.getLooper());
	}

	public android.os.Handler getBgHandler() {
		if (destroyed) {
			throw new RuntimeException("HandleTools was released!");
		}
		return bgHandler;
	}

	public void postBg(Runnable r) {
		if (destroyed) {
			throw new RuntimeException("HandleTools was released!");
		}
		getBgHandler().post(r);
	}

	public void postBgDelayed(Runnable r, long delayMillis) {
		if (destroyed) {
			throw new RuntimeException("HandleTools was released!");
		}
		getBgHandler().postDelayed(r, delayMillis);
	}

	@Override
	public void destroy() {
		destroyed = true;
		// quitSafely lets messages that are already due run and drops delayed ones; callbacks
		// queued on the main handler are not removed.
		bgThread.quitSafely();
	}

	public void post(Runnable r) {
		if (destroyed) {
			throw new RuntimeException("HandleTools was released!");
		}
		handler.post(r);
	}

	public void postDelayed(Runnable r, long delayMillis) {
		if (destroyed) {
			throw new RuntimeException("HandleTools was released!");
		}
		handler.postDelayed(r, delayMillis);
	}

	/**
	 * 移除延迟执行的任务
	 */
	public void removeCallbacks(Runnable run) {
		if (destroyed) {
			throw new RuntimeException("HandleTools was released!");
		}
		// Cancels only main-thread posts; removeBgCallbacks covers the background handler.
		handler.removeCallbacks(run);
	}

	public void removeBgCallbacks(Runnable run) {
		if (destroyed) {
			throw new RuntimeException("HandleTools was released!");
		}
		bgHandler.removeCallbacks(run);
	}

}
