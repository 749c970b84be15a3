/*
 * Callback that tells a listener an encoder has room for input or has output ready.
 */
package app.selfupdate;

public interface EncoderCallback {
	void onInputAvailable();

	void onOutputAvailable();
}
