/*
 * Checks once, at class load, whether the Harmony SSL classes and their private fields can be
 * reached, and records the outcome in reflectionReady. It also keeps an accessible handle to the
 * socket factory's sslParameters field. The class itself is exposed as a lazily created singleton
 * through the injector scope.
 */
package app.selfupdate;

import java.lang.reflect.Field;

import javax.inject.Singleton;

import org.apache.harmony.xnet.provider.jsse.OpenSSLSocketFactoryImpl;
import org.apache.harmony.xnet.provider.jsse.SSLParametersImpl;

@Singleton
public final class SslReflection {
    public static volatile SslReflection instance;
    public static Field sslParametersField;
    public static boolean reflectionReady;

    // Prepares reflective access to the Harmony SSL internals when they are present.
    static {
        boolean ready = false;
        try {
            Class.forName("org.apache.harmony.xnet.provider.jsse.SSLParametersImpl");
            Class.forName("org.apache.harmony.xnet.provider.jsse.OpenSSLSocketFactoryImpl");
            sslParametersField = OpenSSLSocketFactoryImpl.class.getDeclaredField("sslParameters");
            sslParametersField.setAccessible(true);
            SSLParametersImpl.class.getDeclaredField("clientSessionContext").setAccessible(true);
            ready = true;
        } catch (Throwable th) {
        }
        reflectionReady = ready;
    }

    public static final SslReflection getInstance(InjectorContext injectorContext) {
        // The unsynchronized null test skips locking once the instance exists, and the volatile
        // field makes the finished object visible to other threads. If obtain returns null,
        // nothing is created and the current value, possibly null, is returned.
        if (instance == null) {
            synchronized (SslReflection.class) {
                ScopeContextPool obtain = ScopeContextPool.obtain(instance, injectorContext);
                if (obtain != null) {
                    ScopeContextPool scopeContextPool = obtain;
                    try {
                        injectorContext.getApplicationInjector();
                        instance = new SslReflection();
                    } finally {
                        scopeContextPool.release();
                    }
                }
            }
        }
        return instance;
    }
}
