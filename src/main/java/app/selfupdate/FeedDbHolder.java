package app.selfupdate;

import javax.inject.Singleton;

/**
 * Singleton that hands its injector to {@link ExperimentProvider}.
 */
@Singleton
public final class FeedDbHolder {
  public volatile static FeedDbHolder instance = null;

  public FeedDbHolder(FbInjector injector) {
    // The injector is handed over at construction, so it is bound once per instance created.
    ExperimentProvider.bindInjector(injector);
  }
}
