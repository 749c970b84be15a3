/*
 * An immutable snapshot of an ErrorEventBuilder. The constructor copies the four fields, so later
 * changes to the builder do not reach an event already built.
 */
package app.selfupdate;

/**
 * A soft error to report: category, message, cause and how often such errors are sampled.
 */
public final class ErrorEvent {

    public final String category;
    public final String message;
    public final Throwable cause;
    public final int samplingFrequency;

    ErrorEvent(ErrorEventBuilder builder) {
        this.category = builder.category;
        this.message = builder.message;
        this.cause = builder.cause;
        this.samplingFrequency = builder.samplingFrequency;
    }

    public static ErrorEventBuilder newBuilder(String category, String message) {
        return new ErrorEventBuilder(category, message);
    }

    /**
     * Same as newBuilder: both start a builder with no cause and a sampling frequency of 1.
     */
    public static ErrorEventBuilder create(String category, String message) {
        return new ErrorEventBuilder(category, message);
    }
}
