package app.selfupdate;

/**
 * Handed to a module's generated bind(); the modules here bind nothing through it, since their
 * providers are reached through static accessors and ServiceLocator registrations.
 */
public final class ModuleBinder {
}
