/*
 * When the condition is false, logs a SoftAssertionException through React's soft exception
 * reporting instead of throwing, so execution continues.
 */
package app.selfupdate;

import com.facebook.react.bridge.ReactSoftException;

public final class SoftAssertions {
  public static void check(boolean condition, String message) {
    if (!condition) {
      ReactSoftException.logSoftException("SoftAssertions", new SoftAssertionException(message));
    }
  }
}
