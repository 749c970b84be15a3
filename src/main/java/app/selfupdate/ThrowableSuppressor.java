package app.selfupdate;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;

public final class ThrowableSuppressor {
    /**
     * Attaches th2 to th through reflection. It does nothing below API 19 and ignores any
     * reflective failure.
     */
    public static void addSuppressed(Throwable th, Throwable th2) {
        boolean z;
        if (Build.VERSION.SDK_INT >= 19) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            try {
                Throwable.class.getMethod(StringPool.lookup(44), Throwable.class).invoke(th, th2);
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException unused) {
            }
        }
    }
}
