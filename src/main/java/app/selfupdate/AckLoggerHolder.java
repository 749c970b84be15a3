/*
 * Built from the given factory; the static field stays null until a caller stores an instance
 * there.
 */
package app.selfupdate;

/**
 * The logger of the live VPV acks, made once.
 */
public final class AckLoggerHolder extends AnalyticsLogger2 {
    public static AckLoggerHolder logger;

    public AckLoggerHolder(AnalyticsLoggerFactory factory) {
        super(factory);
    }
}
