/*
 * Encoder failure type extending BaseMediaException, with an empty form and a message-and-cause
 * form.
 */
package app.selfupdate;

public final class EncoderException extends BaseMediaException {
	public EncoderException() {
		super();
	}

	public EncoderException(String message, Throwable cause) {
		super(message, cause);
	}
}
