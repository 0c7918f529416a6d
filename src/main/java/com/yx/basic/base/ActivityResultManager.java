/*
 * Routes activity results to per-call listeners instead of to the activity's own request-code
 * handling. startForResult stores the listener under the activity's class and a free code, then
 * launches the intent. When the result arrives, dispatchActivityResult looks up the listener,
 * removes it and invokes it. The manager lives in SingleManager and is registered there on first
 * use if absent; destroy drops every pending listener.
 */
package com.yx.basic.base;

import android.content.Intent;
import android.util.SparseArray;

import com.yx.basic.base.callback.Destroyable;
import com.yx.basic.common.SingleManager;
import com.yx.basic.utils.log.AppLog;

import java.util.HashMap;
import java.util.Map;

public final class ActivityResultManager implements Destroyable {
	private final static String TAG = "ActivityResultMgr";
	/**
	 * The 256 codes from 65280 to 65535 are the only ones this class claims, and popListener
	 * ignores results with any other code.
	 */
	private static int REQUEST_CODE_MIN = 65280;
	private static int REQUEST_CODE_MAX = 65535;

	/**
	 * Listeners are keyed by activity class, not by instance, so two live instances of one
	 * activity class draw codes from the same pool.
	 */
	private Map<Class<? extends BaseActivity>, SparseArray<ActivityResultListener>> listenerMap = new HashMap<>();

	@Override
	public void destroy() {
		listenerMap.clear();
	}

	public static <T extends BaseActivity> void startForResult(T aty, Intent intent, ActivityResultListener listener) {
		ActivityResultManager mgr = SingleManager.getSingle(ActivityResultManager.class);
		if (mgr == null) {
			mgr = new ActivityResultManager();
			SingleManager.putSingle(mgr);
		}

		int requestCode = mgr.pushListener(aty, listener);
		AppLog.logVerbose(TAG, "startActivityForResult requestCode = " + requestCode);
		aty.startActivityForResult(intent, requestCode);
	}

	private ActivityResultListener popListener(BaseActivity aty, int requestCode) {
		ActivityResultListener listener = null;
		// A code outside the range returns null, so dispatchActivityResult reports false and the
		// activity can handle the result itself.
		if (requestCode >= REQUEST_CODE_MIN && requestCode <= REQUEST_CODE_MAX) {
			try {
				AppLog.logDebug(TAG, "popActivitResultListener " + aty.getClass() + " , requestCode = " + requestCode);

				SparseArray<ActivityResultListener> listenerArr = listenerMap.get(aty.getClass());
				if (listenerArr != null) {
					listener = listenerArr.get(requestCode);
					// Removing the listener here means it fires at most once and its code is free
					// for the next push.
					listenerArr.remove(requestCode);
				}
			} catch (Throwable e) {
				AppLog.logException(TAG, e);
			}
		}
		return listener;
	}

	private int pushListener(BaseActivity aty, ActivityResultListener listener) {
		int requestCode = REQUEST_CODE_MIN;
		try {
			SparseArray<ActivityResultListener> listenerArr = listenerMap.get(aty.getClass());
			if (listenerArr != null) {
				// 没有空闲的 requestCode 时沿用最小值
				for (int code = REQUEST_CODE_MIN; code <= REQUEST_CODE_MAX; code++) {
					if (listenerArr.get(code) == null) {
						requestCode = code;
						break;
					}
				}
			} else {
				listenerArr = new SparseArray<>();
				listenerMap.put(aty.getClass(), listenerArr);
			}

			AppLog.logDebug(TAG, "pushActivitResultListener:" + aty.getClass() + ", requestCode = " + requestCode + ", listenerArrSize = " + listenerArr.size());
			listenerArr.put(requestCode, listener);
		} catch (Throwable e) {
			AppLog.logException(TAG, e);
		}
		return requestCode;
	}

	public static <T extends BaseActivity> boolean dispatchActivityResult(T aty, int requestCode, int resultCode, Intent data) {
		AppLog.logVerbose(TAG, "onActivityResult requestCode = " + requestCode + ", resultCode = " + resultCode);

		ActivityResultManager mgr = SingleManager.getSingle(ActivityResultManager.class);
		if (mgr != null) {
			ActivityResultListener resultListener = mgr.popListener(aty, requestCode);
			if (resultListener != null) {
				resultListener.onActivityResult(aty, requestCode, resultCode, data);
				return true;
			}
		}
		return false;
	}
}
