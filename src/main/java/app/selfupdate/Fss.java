/*
 * Ignores the injector and calls the ImmersiveListenerRegistry constructor that takes no
 * arguments.
 */
package app.selfupdate;

/** The ImmersiveListenerRegistry that ServiceProvider builds under this name. */
public class Fss extends ImmersiveListenerRegistry {
    public Fss(Injector injector) {
        super();
    }
}
