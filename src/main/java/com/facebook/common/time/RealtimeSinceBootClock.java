/*
 * Has no members other than one shared instance, A00, created when the class loads.
 */
package com.facebook.common.time;

/** Built by ServiceProvider; holds what it calls on it. */
public class RealtimeSinceBootClock {
    public static final RealtimeSinceBootClock A00 = new RealtimeSinceBootClock();
}
