/*
 * Resizer choices whose toString gives the short label passed to each constant instead of the
 * constant name; for example, JAVA_RESIZER prints "false".
 */
package app.selfupdate;

public enum ImageResizerType {
    JAVA_RESIZER("false"),
    NATIVE_JT_13("jt13"),
    NATIVE_SPECTRUM("spectrum");
    
    private final String name;

    ImageResizerType(String name) {
        this.name = name;
    }

    @Override
    public final String toString() {
        return this.name;
    }
}
