package app.skin.core.loader.common;

/**
 * Told of one loadSkin call: onStart on the main thread before loading, then onSuccess or onFailed.
 */
public interface SkinLoadCallback {
  void onStart();

  void onSuccess();

  void onFailed(String errMsg);
}
