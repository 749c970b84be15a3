/*
 * Holds no state; its constructor takes an injector and ignores it.
 */
package com.facebook.compost.utils;

/** Built by ServiceProvider; holds what it calls on it. */
public class CompostStoryViewUtil {
    public CompostStoryViewUtil(app.selfupdate.Injector injector) {
    }
}
