/*
 * Static entry point; each newBuilder call returns a fresh, independent builder.
 */
package app.selfupdate;

public final class BindingConfigs {
    private BindingConfigs() {
    }

    public static BindingConfigBuilder newBuilder() {
        return new BindingConfigBuilder();
    }
}
