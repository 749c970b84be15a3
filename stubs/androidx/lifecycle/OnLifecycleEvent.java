// Stands in for androidx.lifecycle.OnLifecycleEvent (AndroidX Lifecycle), over the app's lifecycle event type.
package androidx.lifecycle;

import app.selfupdate.LifecycleEvent;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an observer method to be called on the event (ON_ANY: on every event). The method takes
 * no argument, the owner, or the owner and the event.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnLifecycleEvent {
    LifecycleEvent value();
}
