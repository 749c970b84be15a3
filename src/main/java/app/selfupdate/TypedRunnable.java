/*
 * Runnable that also reports an integer type through getType.
 */
package app.selfupdate;

public interface TypedRunnable extends Runnable {
    String __redex_internal_original_name = "com.facebook.groups.feed.integration.util.GroupsMallLaunchTask";

    int getType();
}
