package app.selfupdate;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;

public final class ThrowableSuppressor {
    /**
     * Attaches suppressed to throwable through reflection. It does nothing below API 19 and ignores
     * any reflective failure.
     */
    public static void addSuppressed(Throwable throwable, Throwable suppressed) {
        boolean supported;
        if (Build.VERSION.SDK_INT >= 19) {
            supported = true;
        } else {
            supported = false;
        }
        if (supported) {
            try {
                Throwable.class.getMethod(StringPool.lookup(44), Throwable.class).invoke(throwable, suppressed);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException unused) {
            }
        }
    }
}
