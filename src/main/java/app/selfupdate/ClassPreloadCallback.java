package app.selfupdate;

/**
 * Work that preloads classes, with hooks for its progress.
 */
public interface ClassPreloadCallback {
  void preloadClasses();
  void onPreloadStarted();
  void onPreloadSucceeded();
  void onPreloadFailed(Throwable e);
}
