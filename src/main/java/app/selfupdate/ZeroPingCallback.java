/*
 * Receives the outcome of one of the two zero-balance pings and stores it on the shared
 * ZeroBalanceDetector. A success stores the HTTP status and Location header. A failure stores 408
 * for a TimeoutException, toPingError's code for a Tigon error, or 0 otherwise. Except after a
 * null failure, the callback then increments completedPingCount, and the one that reaches 2 runs
 * onPingsComplete with its trigger.
 */
package app.selfupdate;

import com.facebook.tigon.TigonErrorException;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

public final class ZeroPingCallback
  implements GraphQLResultCallback
{
  public final ZeroBalanceDetector detector;
  /**
   * Picks whether results go to the paid or the free fields.
   */
  public final boolean isPaidPing;
  public final ZeroTriggerType trigger;
  
  public ZeroPingCallback(ZeroBalanceDetector detector, boolean isPaidPing, ZeroTriggerType trigger)
  {
    this.detector = detector;
    this.isPaidPing = isPaidPing;
    this.trigger = trigger;
  }
  
  @Override
  public final void onSuccess(Object result)
  {
    HttpResponse response = (HttpResponse)result;
    int statusCode = response.getStatusLine().getStatusCode();
    Header location = response.getFirstHeader("location");
    String empty = "";
    if (isPaidPing)
    {
      detector.paidPingStatusCode = statusCode;
      detector.paidRedirectUrl = location != null ? location.getValue() : empty;
    }
    else
    {
      detector.freePingStatusCode = statusCode;
      detector.freeRedirectUrl = location != null ? location.getValue() : empty;
    }
    ((Clock)ServiceLocator.get(2, 7, detector.injectionContext)).now();
    // incrementAndGet is atomic, so when both pings finish at once on different threads, exactly
    // one of them sees 2.
    if (detector.completedPingCount.incrementAndGet() >= 2) {
      ZeroBalanceDetector.onPingsComplete(detector, trigger);
    }
  }
  
  @Override
  public final void onFailure(Throwable throwable)
  {
    if (isPaidPing)
    {
      // A null throwable sets 0 and returns without counting this ping as finished.
      if (throwable == null)
      {
        detector.paidPingStatusCode = 0;
        return;
      }
      if ((throwable instanceof TimeoutException))
      {
        detector.paidPingStatusCode = 408;
      }
      else
      {
        // Unwrap IO exceptions down to the Tigon error, if any.
        Throwable cause = throwable;
        // Walks the cause chain through IOException wrappers until it reaches a
        // TigonErrorException or a non-IOException; for example, an IOException wrapping a
        // TigonErrorException yields the Tigon error. If the chain ends in null, the original
        // throwable is kept.
        while ((cause instanceof IOException) && (!(cause instanceof TigonErrorException))) {
          cause = cause.getCause();
        }
        if (cause != null) {
          throwable = cause;
        }
        if ((throwable instanceof TigonErrorException))
        {
          // Only the status code is kept: 408 for the recognised timeouts, 0 otherwise.
          ZeroErrorInfo errorInfo = ZeroBalanceDetector.toPingError((TigonErrorException)throwable);
          detector.paidPingStatusCode = errorInfo.statusCode;
        }
        else
        {
          detector.paidPingStatusCode = 0;
        }
      }
    }
    else
    {
      if (throwable == null)
      {
        detector.freePingStatusCode = 0;
        return;
      }
      if ((throwable instanceof TimeoutException))
      {
        detector.freePingStatusCode = 408;
      }
      else
      {
        // Same unwrapping as the paid branch.
        Throwable cause = throwable;
        while ((cause instanceof IOException) && (!(cause instanceof TigonErrorException))) {
          cause = cause.getCause();
        }
        if (cause != null) {
          throwable = cause;
        }
        if ((throwable instanceof TigonErrorException))
        {
          ZeroErrorInfo errorInfo = ZeroBalanceDetector.toPingError((TigonErrorException)throwable);
          detector.freePingStatusCode = errorInfo.statusCode;
        }
        else
        {
          detector.freePingStatusCode = 0;
        }
      }
    }
    ((Clock)ServiceLocator.get(2, 7, detector.injectionContext)).now();
    if (detector.completedPingCount.incrementAndGet() >= 2) {
      ZeroBalanceDetector.onPingsComplete(detector, trigger);
    }
  }
}
