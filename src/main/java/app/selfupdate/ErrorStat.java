/*
 * One group of renderer errors with its optional code and info; count starts at zero and
 * ErrorCounter raises it on each matching record.
 */
package app.selfupdate;

public final class ErrorStat {
  public String renderer;
  public int count;
  public String errorInfo;
  public Integer errorCode;

  public ErrorStat(String renderer, Integer errorCode, String errorInfo) {
    this.renderer = renderer;
    this.errorCode = errorCode;
    this.errorInfo = errorInfo;
  }
}
