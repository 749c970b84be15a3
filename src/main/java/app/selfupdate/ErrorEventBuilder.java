/*
 * Category and message are fixed at construction. cause and samplingFrequency are public and may
 * be set before build, which may be called more than once.
 */
package app.selfupdate;

/**
 * Builds an {@link ErrorEvent}; a sampling frequency of 1 reports every occurrence.
 */
public final class ErrorEventBuilder {

    final String category;
    final String message;
    public Throwable cause;
    public int samplingFrequency = 1;

    ErrorEventBuilder(String category, String message) {
        this.category = category;
        this.message = message;
    }

    public ErrorEvent build() {
        return new ErrorEvent(this);
    }
}
