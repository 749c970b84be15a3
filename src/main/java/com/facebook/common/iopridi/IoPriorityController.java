package com.facebook.common.iopridi;

/**
 * Decides whether video prefetch IO runs at a raised IO priority; it stays off unless turned on.
 * One per application.
 */
public class IoPriorityController {

    private static volatile IoPriorityController instance;

    private volatile boolean ioPriorityEnabled;

    public static IoPriorityController A00(Object injector) {
        if (instance == null) {
            synchronized (IoPriorityController.class) {
                if (instance == null) {
                    instance = new IoPriorityController();
                }
            }
        }
        return instance;
    }

    /** Whether prefetch IO priority is on. */
    public static boolean A03(IoPriorityController controller) {
        return controller.ioPriorityEnabled;
    }
}
