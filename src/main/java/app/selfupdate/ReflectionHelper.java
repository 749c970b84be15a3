/*
 * Resolves the hidden system-properties getter by reflection once, when the class loads.
 */
package app.selfupdate;

import java.lang.reflect.Method;

/**
 * The hidden android.os.SystemProperties class and its get(String) method, looked up once; both
 * stay null where the platform lacks them.
 */
public final class ReflectionHelper {
    public static final Class systemPropertiesClass;
    public static final Method getMethod;

    static {
        Class found = null;
        Method get = null;
        // Any failure leaves both fields null, whether the class or its get(String) is missing.
        // Callers must check getMethod before invoking it.
        try {
            found = Class.forName("android.os.SystemProperties");
            get = found.getMethod("get", String.class);
        } catch (Exception e) {
            found = null;
        }
        systemPropertiesClass = found;
        getMethod = get;
    }

    private ReflectionHelper() {
    }
}
