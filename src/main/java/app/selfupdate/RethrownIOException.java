/*
 * Runtime wrapper that carries an IOException as both its cause and lastException. The static
 * block looks up a Throwable method by reflection once per class load and stores null if the
 * lookup fails.
 */
package app.selfupdate;

import java.io.IOException;
import java.lang.reflect.Method;

public final class RethrownIOException extends RuntimeException {
    public static final Method throwableAddSuppressedMethod;
    public IOException lastException;

    static {
        Method method;
        try {
            method = Throwable.class.getDeclaredMethod(StringPool.lookup(44), Throwable.class);
        } catch (Exception unused) {
            method = null;
        }
        throwableAddSuppressedMethod = method;
    }

    public RethrownIOException(IOException iOException) {
        super(iOException);
        this.lastException = iOException;
    }
}
