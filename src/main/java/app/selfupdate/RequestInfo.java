/*
 * Read-only description of a request: method, file name, status code, content type, timeout in
 * milliseconds and whether it was cached.
 */
package app.selfupdate;

public interface RequestInfo {

  public String getMethod();

  public String getFileName();

  public int getStatusCode();

  public String getContentType();

  public int getTimeoutMs();

  public boolean isCached();
}
