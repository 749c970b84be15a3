/*
 * Two device kinds whose toString gives the lowercase logged value, e.g. TABLET prints "tablet",
 * not the constant name.
 */
package app.selfupdate;

/** The kind of device the app runs on, as video events log it. */
public enum DeviceType {
    MOBILE("mobile"),
    TABLET("tablet");

    public final String value;

    DeviceType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
