/*
 * Unchecked exception carrying a soft assertion's message; SoftAssertions logs it and does not
 * throw it.
 */
package app.selfupdate;

public final class SoftAssertionException extends RuntimeException {
  public SoftAssertionException(String message) {
    super(message);
  }
}
