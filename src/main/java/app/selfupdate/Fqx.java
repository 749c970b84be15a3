/*
 * BirthdayCardProvider subclass that calls the no-argument base constructor, whatever injector it
 * gets.
 */
package app.selfupdate;

/** The BirthdayCardProvider that ServiceProvider builds under this name. */
public class Fqx extends internal.BirthdayCardProvider {
    public Fqx(Injector injector) {
        super();
    }
}
