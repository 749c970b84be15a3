/*
 * Parses java.version once, when the class loads, into majorJavaVersion, so callers can branch on
 * the runtime without parsing again.
 */
package app.selfupdate;

/**
 * The major version of the Java runtime the app runs on (8 for "1.8.0_292", 17 for "17.0.2"),
 * read once from the java.version property.
 */
public final class JavaVersion {
    /**
     * Fixed at class initialization and not read again if the property changes later.
     */
    public static final int majorJavaVersion = parseMajor(System.getProperty("java.version", ""));

    private JavaVersion() {
    }

    static int parseMajor(String version) {
        // Splitting on dots, underscores, plus and minus turns "1.8.0_292" into
        // ["1","8","0","292"], so 8 is taken from the second part, while "17.0.2" and "9-ea" give
        // 17 and 9 from the first part; a bare "1" returns 1, and a non-numeric part that gets
        // parsed falls to 6.
        String[] parts = version.split("[._+-]");
        try {
            int first = Integer.parseInt(parts[0]);
            // Before Java 9 the version reads 1.x, with the major version second.
            return first == 1 && parts.length > 1 ? Integer.parseInt(parts[1]) : first;
        } catch (NumberFormatException e) {
            // An unreadable version is taken as the oldest the app supports.
            return 6;
        }
    }
}
