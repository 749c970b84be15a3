/*
 * Lazily builds one shared ChunkTransport over an HttpTransport, using services taken from the
 * application injector.
 */
package app.selfupdate;

import javax.inject.Singleton;

@Singleton
public final class UploadClientProvider {
  private static volatile UploadClientProvider instance;

  public final ChunkTransport uploadClient;

  public UploadClientProvider(
    BackgroundExecutor executor,
    NetworkConfig networkConfig
  ) {
    final HttpTransport httpTransport = new HttpTransport(
      executor,
      networkConfig,
      "upload.example",
      false
    );
    final TransportHolder transportHolder = new TransportHolder(
      httpTransport
    );
    this.uploadClient = new ChunkTransport(transportHolder);
  }

  public static final UploadClientProvider getInstance(
    Injector injector
  ) {
    // The unlocked check lets callers skip the lock once instance is set; the field is volatile so
    // they see a fully built object.
    if (instance == null) {
      synchronized (UploadClientProvider.class) {
        ScopeContextPool scopedContext = ScopeContextPool.obtain(instance, injector);
        // An instance is built only when obtain returns a context; otherwise the current value,
        // possibly null, is returned.
        if (scopedContext != null) {
          try {
            final Injector applicationInjector =
              injector.getApplicationInjector();
            final BackgroundExecutor executor =
              ExecutorProvider.getBackgroundExecutor(applicationInjector);
            final NetworkConfigProvider networkConfig =
              NetworkConfigProvider.getInstance(applicationInjector);
            ApplicationWarmup.warmUp(applicationInjector);
            instance = new UploadClientProvider(executor, networkConfig);
          } finally {
            // Released in finally so the context goes back even when building a dependency throws.
            scopedContext.release();
          }
        }
      }
    }
    return instance;
  }
}
