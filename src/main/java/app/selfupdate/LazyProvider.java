/*
 * Its single method takes no argument and returns an untyped Object.
 */
package app.selfupdate;

/**
 * What a provider and a lazy have in common: get gives the bound value.
 */
public interface LazyProvider {
    Object get();
}
