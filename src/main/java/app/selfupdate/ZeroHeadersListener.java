/*
 * Receives notice when the headers configuration is updated and when a headers ping fails or
 * succeeds.
 */
package app.selfupdate;

public abstract interface ZeroHeadersListener
{
  public abstract void onHeadersConfigUpdated();
  
  public abstract void onHeadersPingFailure();
  
  public abstract void onHeadersPingSuccess();
}
