package app.selfupdate;

public interface ClassPreloadListener {
  /**
   * Called once classes have been preloaded.
   */
  public void onClassesPreloaded(String callbackName, long duration, String threadName);
}
