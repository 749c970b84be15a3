/*
 * Narrows getApplicationInjector's return type, so callers keep the AppInjector type.
 */
package app.selfupdate;

/**
 * An injector as the code that takes it names it; its application injector is one too.
 */
public interface AppInjector extends Injector {
    @Override
    AppInjector getApplicationInjector();
}
