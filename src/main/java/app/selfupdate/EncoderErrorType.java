/*
 * Error kinds a streaming component reports to the engine, which receives mCode; VideoEncoderError
 * sends 1.
 */
package app.selfupdate;

/**
 * Kind of error that a streaming component fires to the engine; mCode is the number the engine gets.
 */
public enum EncoderErrorType {
    VideoEncoderError(1);

    public final int mCode;

    EncoderErrorType(int code) {
        this.mCode = code;
    }
}
