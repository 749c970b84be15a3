/*
 * Single-method interface; implementations return the name string.
 */
package app.selfupdate;

/**
 * Names the HTTP stack in use (service 41748).
 */
public interface NameProvider {
    String getName();
}
