/*
 * Looks up sun.misc.Unsafe and the AccessibleObject override field once per instance, for use by
 * AccessibleObjectAccessor.makeAccessible. Each lookup falls back to null on its own. The static
 * unsafeClass is set as a side effect, even if reading theUnsafe afterwards fails.
 */
package app.selfupdate;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;

public final class UnsafeAccessor extends AccessibleObjectAccessor {
    public static Class unsafeClass;
    public final Object unsafeInstance;
    public final Field overrideField;

    public UnsafeAccessor() {
        Object unsafe = null;
        try {
            Class<?> cls = Class.forName("sun.misc.Unsafe");
            unsafeClass = cls;
            Field declaredField = cls.getDeclaredField("theUnsafe");
            declaredField.setAccessible(true);
            unsafe = declaredField.get(null);
        } catch (Exception unused) {
        }
        this.unsafeInstance = unsafe;
        Field field = null;
        try {
            field = AccessibleObject.class.getDeclaredField("override");
        } catch (NoSuchFieldException unused2) {
        }
        this.overrideField = field;
    }
}
