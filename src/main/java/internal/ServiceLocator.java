/*
 * The class is abstract and its constructor is private, so it is never instantiated; only the
 * inherited static lookups are used through this name.
 */
package internal;

/**
 * The injector's lookups as the story bucket model spells them: the static lookups of
 * {@link app.selfupdate.ServiceLocator}.
 */
public abstract class ServiceLocator extends app.selfupdate.ServiceLocator {
    private ServiceLocator() {
    }
}
