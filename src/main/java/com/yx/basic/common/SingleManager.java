/*
 * Process-wide registry that maps a Class to one shared object. The first access builds the
 * instance with its core objects, then init adds an ActivityResultManager and runs initAction
 * once. Every static lookup and put synchronizes on the class, and putting under an occupied key
 * destroys the previous Destroyable. release tears everything down, so the next access starts over
 * with fresh objects.
 */
package com.yx.basic.common;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.yx.basic.base.ActivityResultManager;
import com.yx.basic.base.BaseApplication;
import com.yx.basic.base.callback.Destroyable;
import com.yx.basic.common.feature.FeatureChecker;
import com.yx.basic.common.link.GotoLinkHandler;
import com.yx.basic.common.tip.TipTools;
import com.yx.basic.optstock.OptStockManager;
import com.yx.basic.quote.http.StreamManager;
import com.yx.basic.util.AppUtils;
import com.yx.basic.utils.log.AppLog;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@Keep
public class SingleManager implements Destroyable {
	private static final String TAG = "SingleManager";
	private static volatile SingleManager sInstance;
	/**
	 * Invoked once during the first getInstance and then cleared, so it has to be assigned before
	 * any SingleManager access to take effect.
	 */
	public static Function0<Unit> initAction;
	/**
	 * Nulled by destroy, which makes getSingle return null for lookups made during teardown.
	 */
	private Map<Class, Object> mSingleMap = new HashMap<>();

	private SingleManager() {
		putSingleObj(new ThreadPoolManager());
		putSingleObj(new HandlerTools());
		putSingleObj(new Gson());
		putSingleObj(new RxBus());
		putSingleObj(new BitmapCapture());
		putSingleObj(new SnowflakeIdTools());
		putSingleObj(new SchemeRecord());
		putSingleObj(new UserManager());
	}

	@Nullable
	public static ProductCodeSource getBuildConfigTools() {
		return getSingle(ProductCodeSource.class);
	}

	public static FeatureChecker getFeatureStrategy() {
		return getSingle(FeatureChecker.class);
	}

	public static GotoLinkHandler getGotoNativeTools() {
		return getSingle(GotoLinkHandler.class);
	}

	public static Gson getGson() {
		return getSingle(Gson.class);
	}

	public static HandlerTools getHandlerTools() {
		return getSingle(HandlerTools.class);
	}

	private static SingleManager getInstance() {
		if (sInstance == null) {
			synchronized (SingleManager.class) {
				if (sInstance == null) {
					AppLog.logVerbose(TAG, "createInstance " + AppUtils.getProcessName(BaseApplication.getInstance()));
					// sInstance is assigned before init and the class monitor is reentrant, so
					// initAction may call the static put and get methods without creating a second
					// instance.
					sInstance = new SingleManager();
					sInstance.init();
				}
			}
		}
		return sInstance;
	}

	public static OptStockManager getOptStockManager() {
		return getSingle(OptStockManager.class);
	}

	public static RxBus getRxBus() {
		return getSingle(RxBus.class);
	}

	public static SchemeRecord getSchemeRecord() {
		return getSingle(SchemeRecord.class);
	}

	public synchronized static <T> T getSingle(Class<T> tClass) {
		if (getInstance().mSingleMap == null) {
			return null;
		}

		// Lookup uses the exact key class: putSingle keys objects by their runtime class, so
		// asking for a supertype or an interface returns null.
		return (T) getInstance().mSingleMap.get(tClass);
	}

	public static BitmapCapture getSnapshotTools() {
		return getSingle(BitmapCapture.class);
	}

	public static SnowflakeIdTools getSnowflakeIdTools() {
		return getSingle(SnowflakeIdTools.class);
	}

	public static ThreadPoolManager getThreadPool() {
		return getSingle(ThreadPoolManager.class);
	}

	public static TipTools getTipTools() {
		return getSingle(TipTools.class);
	}

	public static UserInfo getUserInfo() {
		// While destroy runs, getUserManager returns null and this call then throws a
		// NullPointerException.
		return getUserManager().getCurrentUser();
	}

	public static UserManager getUserManager() {
		return getSingle(UserManager.class);
	}

	private void init() {
		putSingleObj(new ActivityResultManager());
		if (initAction != null) {
			initAction.invoke();
		}
		initAction = null;
	}

	public synchronized static void putBuildConfigTools(ProductCodeSource tools) {
		// The typed puts key by the declared type, so getSingle finds an implementation through
		// its interface or base class.
		getInstance().putSingleObj(ProductCodeSource.class, tools);
	}

	public synchronized static void putFeatureStrategy(FeatureChecker strategy) {
		getInstance().putSingleObj(FeatureChecker.class, strategy);
	}

	public synchronized static void putGotoNativeTools(GotoLinkHandler tools) {
		getInstance().putSingleObj(GotoLinkHandler.class, tools);
	}

	public synchronized static void putSingle(Object single) {
		getInstance().putSingleObj(single);
	}

	private void putSingleObj(Object single) {
		putSingleObj(single.getClass(), single);
	}

	public synchronized static void putTipTools(TipTools tools) {
		getInstance().putSingleObj(TipTools.class, tools);
	}

	public synchronized static void release() {
		AppLog.logVerbose(TAG, "release");

		// StreamManager is released first, then each Destroyable in the map; the next getInstance
		// builds a new manager.
		StreamManager.release();
		if (sInstance != null) {
			sInstance.destroy();
			sInstance = null;
		}
	}

	@Override
	public void destroy() {
		Map<Class, Object> singleMap = mSingleMap;
		// Detaching the map before destroying its entries means a destroy callback that calls
		// getSingle sees null instead of a half-torn map.
		mSingleMap = null;

		Set<Map.Entry<Class, Object>> set = singleMap.entrySet();
		for (Map.Entry<Class, Object> entry : set) {
			Object obj = entry.getValue();
			if (obj != null && obj instanceof Destroyable) {
				Destroyable tt = (Destroyable) obj;
				tt.destroy();
			}
		}
		singleMap.clear();
	}

	private void putSingleObj(Class cls, Object single) {
		Object old = mSingleMap.get(cls);
		// Replacing a registered object destroys the old one first; an old object that is not
		// Destroyable is simply dropped.
		if (old != null && old instanceof Destroyable) {
			Destroyable s = (Destroyable) old;
			s.destroy();
		}
		mSingleMap.put(cls, single);
	}
}
