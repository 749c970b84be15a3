/*
 * Chooses one process-wide way to switch off Java access checks on fields, methods and
 * constructors, then applies it in makeAccessible. When AndroidVersion.version is 9 or more, the
 * Unsafe-based subclass is picked; below that, the plain subclass is picked, which only calls
 * setAccessible. makeAccessible branches on the concrete subclass instead of relying on overridden
 * methods.
 */
package app.selfupdate;

import com.google.gson.JsonIOException;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class AccessibleObjectAccessor {
    public static final AccessibleObjectAccessor instance;

    static {
        AccessibleObjectAccessor fallbackAccessor;
        // The threshold is inclusive, so version 8 gets FallbackAccessor and version 9 gets
        // UnsafeAccessor.
        if (AndroidVersion.version >= 9) {
            fallbackAccessor = new UnsafeAccessor();
        } else {
            fallbackAccessor = new FallbackAccessor();
        }
        instance = fallbackAccessor;
    }

    public final void makeAccessible(AccessibleObject accessibleObject) {
        if (!(this instanceof UnsafeAccessor)) {
            accessibleObject.setAccessible(true);
            return;
        }
        UnsafeAccessor unsafeAccessor = (UnsafeAccessor) this;
        boolean unsafeWriteSucceeded = true;
        // The Unsafe path runs only when both the Unsafe instance and the override field were
        // found at construction; if either is null, control goes straight to setAccessible below.
        if (!(unsafeAccessor.unsafeInstance == null || unsafeAccessor.overrideField == null)) {
            // Sets the "override" flag directly through Unsafe, bypassing access checks.
            try {
                Method objectFieldOffset = UnsafeAccessor.unsafeClass.getMethod("objectFieldOffset", Field.class);
                long overrideOffset = ((Long) objectFieldOffset.invoke(unsafeAccessor.unsafeInstance, unsafeAccessor.overrideField)).longValue();
                Method putBoolean = UnsafeAccessor.unsafeClass.getMethod("putBoolean", Object.class, Long.TYPE, Boolean.TYPE);
                putBoolean.invoke(unsafeAccessor.unsafeInstance, accessibleObject, Long.valueOf(overrideOffset), true);
            } catch (Exception unused) {
                // Any reflective failure (missing method, bad offset, invocation error) marks the
                // write as failed, so setAccessible is tried next instead of returning.
                unsafeWriteSucceeded = false;
            }
            if (unsafeWriteSucceeded) {
                return;
            }
        }
        try {
            accessibleObject.setAccessible(true);
        } catch (SecurityException e) {
            throw new JsonIOException("Gson couldn't modify fields for " + accessibleObject
                    + "\nand sun.misc.Unsafe not found.\nEither write a custom type adapter, or make fields accessible, or include sun.misc.Unsafe.", e);
        }
    }
}
