/*
 * Immutable bundle of the four settings. Nothing is checked, so a null executor, config or host is
 * stored as given and only fails where it is used.
 */
package app.selfupdate;

/**
 * The HTTP connection settings the upload chunk transport sends through: the executor its requests
 * run on, the network settings, the upload host and whether to use TLS.
 */
public final class HttpTransport {
  public final BackgroundExecutor executor;
  public final NetworkConfig networkConfig;
  public final String host;
  public final boolean secure;

  public HttpTransport(BackgroundExecutor executor, NetworkConfig networkConfig, String host, boolean secure) {
    this.executor = executor;
    this.networkConfig = networkConfig;
    this.host = host;
    this.secure = secure;
  }
}
