/*
 * Lets a context resolve and store the instance kept for it.
 */
package app.selfupdate;

public interface ContextListener {
    Object resolve(Object context);

    void store(Object context, Object instance);
}
