/*
 * A DeviceConditionHelper built from an injector; the static A00 builds a new instance on every
 * call.
 */
package app.selfupdate;

/** The DeviceConditionHelper that ServiceProvider builds under this name. */
public class Gt9 extends com.facebook.device.DeviceConditionHelper {
    public Gt9(Injector injector) {
        super(injector);
    }

    public static Gt9 A00(Injector injector) {
        return new Gt9(injector);
    }
}
