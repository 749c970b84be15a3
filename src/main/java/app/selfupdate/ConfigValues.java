/*
 * Immutable holder that pairs a nullable Integer value and an enabled flag with two int values,
 * all set once in the constructor.
 */
package app.selfupdate;

public final class ConfigValues {
    public final Integer value;
    public final boolean enabled;
    public final int first;
    public final int second;

    public ConfigValues(Integer value, boolean enabled, int first, int second) {
        this.value = value;
        this.enabled = enabled;
        this.first  = first;
        this.second = second;
    }
}
