/*
 * Keeps one lazily built instance and an answer that is always false; the injector passed to A00
 * is not used.
 */
package com.facebook.common.iopridi;

/**
 * Decides whether video prefetch IO runs at a raised IO priority; it stays off.
 * One per application.
 */
public class IoPriorityController {

    private static volatile IoPriorityController instance;

    public static IoPriorityController A00(Object injector) {
        // The second check under the lock, together with the volatile field, keeps two racing
        // threads from building two instances.
        if (instance == null) {
            synchronized (IoPriorityController.class) {
                if (instance == null) {
                    instance = new IoPriorityController();
                }
            }
        }
        return instance;
    }

    /** Whether prefetch IO priority is on: never, as nothing turns it on; its caller ignores it. */
    public static boolean A03(IoPriorityController controller) {
        return false;
    }
}
