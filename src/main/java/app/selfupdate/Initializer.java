/*
 * Named base for startup tasks; it re-declares init as abstract, so every subclass must supply it.
 */
package app.selfupdate;

/**
 * A start-time task with a name, run once by the application among its initializers.
 */
public abstract class Initializer implements Initializable {
    @Override
    public abstract void init();
}
