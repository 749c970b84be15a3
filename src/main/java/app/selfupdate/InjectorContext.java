/*
 * Injector subtype whose application injector has the same subtype.
 */
package app.selfupdate;

/**
 * An injector as the code that takes it names it; its application injector is one too.
 */
public interface InjectorContext extends Injector {
    @Override
    InjectorContext getApplicationInjector();
}
