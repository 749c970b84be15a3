/*
 * Global, replaceable ExecutorFactory2, set to DefaultExecutorFactory at class load and volatile
 * so a replacement is seen on all threads.
 */
package app.selfupdate;

public final class ExecutorFactoryHolder {
    public static volatile ExecutorFactory2 factory;

    static {
        ExecutorFactoryHolder.factory = new DefaultExecutorFactory();
    }
}
