/*
 * Wraps one config value of any type and shows it as text.
 */
package app.selfupdate;

/** One config value as found, read as its text. */
public final class ConfigValue {
    private final Object value;

    public ConfigValue(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // String.valueOf turns a null value into "null".
        return String.valueOf(value);
    }
}
