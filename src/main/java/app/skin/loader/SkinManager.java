/*
 * Singleton that loads skin packages in the background and records which skin and strategy are
 * active. init builds the one instance from the application context and registers four loaders in
 * a SparseArray keyed by strategy numbers -1 to 2. loadSkin looks up a loader by strategy and runs
 * a SkinLoadTask on the thread pool. Tasks share the lock and the loading flag, so only one task
 * loads at a time while others wait. When a load finishes, the task writes the skin name and
 * strategy to SkinPreference, calls notifyUnchanged on success, and reports to the optional
 * callback. applyCurrentSkin replays the saved choice, and addListener collects ViewCreator
 * observers into lists that callers read through getters.
 */
package app.skin.loader;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.skin.core.loader.common.SkinLoadCallback;
import app.skin.core.loader.common.SkinLoader;
import app.skin.core.loader.common.SkinPreference;
import app.skin.core.loader.res.SkinResources;
import app.skin.core.loader.strategy.AssetSkinLoader;
import app.skin.core.loader.strategy.DefaultSkinLoader;
import app.skin.core.loader.strategy.EmptySkinLoader;
import app.skin.core.loader.strategy.ZipSkinLoader;
import app.observer.Observable;
import app.inflater.DeepSetItem;
import app.inflater.ViewCreator;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 换肤管理
 */
public class SkinManager extends Observable {

  /**
   * Volatile, so the double-checked locking in ensureInstance never exposes a partly built
   * instance to another thread.
   */
  private static volatile SkinManager instance;
  /**
   * Monitor for the loading flag: tasks wait on it in doInBackground and call notifyAll on it when
   * they release the flag.
   */
  private final Object lock = new Object();
  // 当前是否在调用loadSkin
  private boolean loading;
  /**
   * Holds only the listeners that are DeepSetItem; each of them is also in listeners.
   */
  private List<DeepSetItem> skinLoaders;
  private List<ViewCreator> listeners;
  private List<ViewCreator> deprecatedListeners;
  /**
   * Maps each strategy number to its loader; -1 is the empty loader that a failed load records as
   * the current strategy.
   */
  private SparseArray<SkinLoader> loaders;
  private final Context appContext;
  private boolean autoRefresh = true;
  private boolean reloadPending = false;
  // 是否使用缓存
  private boolean useCache = true;

  /**
   * Keeps getApplicationContext() rather than the Context passed in, so the singleton holds the
   * application-wide context.
   */
  private SkinManager(Context context) {
    loaders = new SparseArray<>();
    skinLoaders = new ArrayList<>();
    listeners = new ArrayList<>();
    deprecatedListeners = new ArrayList<>();
    appContext = context.getApplicationContext();
    registerLoaders();
  }

  /**
   * The context is used to build the instance only on the first call; SkinPreference.init still
   * runs on every call, even when the instance already exists.
   */
  private static SkinManager ensureInstance(Context context) {
    if (instance == null) {
      synchronized (SkinManager.class) {
        if (instance == null) {
          instance = new SkinManager(context);
        }
      }
    }
    SkinPreference.init(context);
    return instance;
  }


  /**
   * Calling it again returns the existing instance rather than making a new one.
   */
  public static SkinManager init(Application application) {
    ensureInstance(application);
    return instance;
  }

  /**
   * Returns null until init has run.
   */
  public static SkinManager getInstance() {
    return instance;
  }

  /**
   * These keys are the strategy numbers that loadSkin accepts and that SkinPreference stores: -1
   * empty, 0 default, 1 asset, 2 zip.
   */
  private void registerLoaders() {
    loaders.put(-1, new EmptySkinLoader());
    loaders.put(0, new DefaultSkinLoader());
    loaders.put(1, new AssetSkinLoader());
    loaders.put(2, new ZipSkinLoader());
  }


  /**
   * Any exception is printed and null is returned, including the NullPointerException raised when
   * getPackageArchiveInfo returns null for an archive it cannot parse.
   */
  public String getArchivePackageName(String archivePath) {
    try {
      PackageManager packageManager = appContext.getPackageManager();
      PackageInfo packageInfo = packageManager.getPackageArchiveInfo(archivePath,
          PackageManager.GET_ACTIVITIES);
      return packageInfo.packageName;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  public boolean isUseCache() {
    return useCache;
  }

  public List<ViewCreator> getListeners() {
    return listeners;
  }

  /**
   * Runs one load. The single parameter is the skin name, and the result is that name on success
   * or null on failure.
   */
  private class SkinLoadTask extends AsyncTask<String, Void, String> {

    @Nullable
    private final SkinLoadCallback callback;
    //皮肤加载器
    @NonNull
    private final SkinLoader loader;

    // Set once this task holds the loading flag.
    private boolean acquired;

    SkinLoadTask(@Nullable SkinLoadCallback callback, @NonNull SkinLoader loader) {
      this.callback = callback;
      this.loader = loader;
    }


    /**
     * Runs on the UI thread before doInBackground, so onStart fires even while the task is still
     * waiting for another load to finish.
     */
    @Override
    protected void onPreExecute() {
      if (callback != null)
        callback.onStart();
    }

    @Override
    protected void onCancelled(String skinPackage) {
      // onPostExecute is not called for a cancelled task, so the flag is released here. The flag
      // is cleared only if this task took it; otherwise a task cancelled while still waiting would
      // clear the flag that another task holds.
      synchronized (lock) {
        if (acquired) {
          loading = false;
          lock.notifyAll();
        }
      }
    }

    @Override
    protected void onPostExecute(String skinPackage) {
      // Runs on the UI thread. A non-null result means doInBackground loaded the skin without an
      // exception.
      synchronized (lock) {
        if (skinPackage != null) {
          //加载成功，存储皮肤包和加载器信息
          SkinPreference.getInstance()
            .setSkinName(skinPackage)
            .setSkinStrategy(loader.getType())
            .commit();
          notifyUnchanged();
          if (callback != null)
            callback.onSuccess();
        } else {
          //加载失败，修改当前加载器为空加载器
          SkinPreference.getInstance()
            .setSkinName("")
            .setSkinStrategy(-1)
            .commit();
          if (callback != null)
            callback.onFailed("皮肤资源获取失败");
        }
        // Releases the flag and wakes the tasks waiting in doInBackground; without this, every
        // later load would block forever.
        loading = false;
        lock.notifyAll();
      }
    }

    //在后台加载皮肤，同一时间只加载一个
    @Override
    protected String doInBackground(String... params) {
      // An interrupt is printed and the loop keeps waiting, so the task cannot go ahead while
      // another one holds the flag.
      synchronized (lock) {
        while (loading) {
          try {
            lock.wait();
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
        }
        loading = true;
        acquired = true;
      }
      try {
        // Only exactly one parameter counts as a request; any other count skips the load and falls
        // through to the reset and a null result.
        if (params.length == 1) {
          //加载皮肤包，包名为空时直接使用该加载器
          String pkgName = loader.loadSkinInBackground(appContext, params[0]);
          if (TextUtils.isEmpty(pkgName)) {
            SkinResources.getInstance().useLoader(loader);
          }
          // Returns the requested name, not pkgName, so SkinPreference stores what the caller
          // asked for.
          return params[0];
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      // Reached after an exception or a wrong parameter count; the resources are reset and null
      // makes onPostExecute record strategy -1.
      SkinResources.getInstance().reset();
      return null;
    }
  }

  // 使用指定策略的加载器异步加载皮肤，没有该加载器时返回null
  public AsyncTask loadSkin(String skinName, SkinLoadCallback callback,
      int loaderStrategy) {
    // For an unregistered strategy such as 3, get returns null, and no task is created.
    SkinLoader loader = loaders.get(loaderStrategy);
    if (loader == null) {
      return null;
    }
    SkinLoadTask task = new SkinLoadTask(callback, loader);
    // Tasks run on pool threads, but they still load one at a time because each waits for the
    // shared flag.
    return task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, skinName);
  }

  // 添加观察者
  public SkinManager addListener(ViewCreator listener) {
    // DeepSetItem listeners end up in both skinLoaders and listeners.
    if (listener instanceof DeepSetItem) {
      skinLoaders.add((DeepSetItem) listener);
    }
    // Duplicates are not checked, so adding the same listener twice stores it twice.
    listeners.add(listener);
    return this;
  }

  // 应用当前皮肤包到当前App
  public AsyncTask applyCurrentSkin() {
    String skinPackage = SkinPreference.getInstance().getSkinName();
    int strategy = SkinPreference.getInstance().getSkinStrategy();
    // 皮肤名为空或者加载策略为-1时，不用做任何处理
    if (TextUtils.isEmpty(skinPackage) || strategy == -1) {
      return null;
    }
    // Reloads with the saved strategy and no callback, so the outcome reaches no callback.
    return loadSkin(skinPackage, null, strategy);
  }

  @Nullable
  public Resources createSkinResources(String skinPackage) {
    try {
      Resources superRes = appContext.getResources();
      // Above API 25, the Resources are built through getResourcesForApplication; older versions
      // call AssetManager.addAssetPath by reflection. Both paths reuse the app's display metrics
      // and configuration, and any failure is printed and returns null.
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
        PackageInfo packageArchiveInfo = appContext.getPackageManager().getPackageArchiveInfo(skinPackage, 0);
        // Both source directories are pointed at the archive path so the package manager reads
        // resources from that file.
        packageArchiveInfo.applicationInfo.sourceDir = skinPackage;
        packageArchiveInfo.applicationInfo.publicSourceDir = skinPackage;
        Resources resourcesForApplication = appContext.getPackageManager().getResourcesForApplication(packageArchiveInfo.applicationInfo);
        return new Resources(resourcesForApplication.getAssets(), superRes.getDisplayMetrics(), superRes.getConfiguration());
      } else {
        AssetManager assets = AssetManager.class.newInstance();
        Method addAssetPath = assets.getClass().getMethod("addAssetPath", String.class);
        addAssetPath.invoke(assets, skinPackage);
        return new Resources(assets, superRes.getDisplayMetrics(), superRes.getConfiguration());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  public boolean isAutoRefresh() {
    return autoRefresh;
  }

  @Deprecated
  public List<ViewCreator> getDeprecatedListeners() {
    return deprecatedListeners;
  }

  public Context getAppContext() {
    return appContext;
  }

  /**
   * This getter and the other list getters return the live fields, so callers can change the
   * manager's state through them.
   */
  public SparseArray<SkinLoader> getLoaders() {
    return loaders;
  }

  public List<DeepSetItem> getSkinLoaders() {
    return skinLoaders;
  }
}
