package app.selfupdate;

import java.util.Locale;
import java.util.Random;

public final class TraceIdGenerator {
    public String traceId;
    public String parentTraceId;
    public String origin;
    public String tag;

    /** Builds an id from the current time in hex and a random number below 997. */
    public static String generate() {
        // Example: time 1700000000000 ms with random 42 gives "18BCFE56800:042"; suffix ranges 000
        // to 996.
        return String.format(Locale.ROOT, "%X:%03d", new Object[]{Long.valueOf(System.currentTimeMillis()), Integer.valueOf(new Random().nextInt(997))});
    }
}
