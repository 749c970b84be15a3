// Stands in for androidx.lifecycle.ReflectiveGenericLifecycleObserver (AndroidX Lifecycle), over the app's lifecycle types.
package androidx.lifecycle;

import app.selfupdate.LifecycleEvent;
import app.selfupdate.LifecycleEventObserver;
import app.selfupdate.LifecycleOwner;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls the observer's methods annotated with {@link OnLifecycleEvent} for the event (those for
 * the event first, then those for ON_ANY), passing the owner and the event as far as each method
 * takes them.
 */
public class ReflectiveGenericLifecycleObserver implements LifecycleEventObserver {
    private final Object wrapped;

    public ReflectiveGenericLifecycleObserver(Object wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public void onStateChanged(LifecycleOwner owner, LifecycleEvent event) {
        invokeFor(owner, event, event);
        invokeFor(owner, event, LifecycleEvent.ON_ANY);
    }

    private void invokeFor(LifecycleOwner owner, LifecycleEvent event, LifecycleEvent wanted) {
        for (Class<?> type = wrapped.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                OnLifecycleEvent annotation = method.getAnnotation(OnLifecycleEvent.class);
                if (annotation == null || annotation.value() != wanted) {
                    continue;
                }
                // Parameters are not checked here, while AndroidX throws IllegalArgumentException
                // for a first parameter that is not the owner or a second parameter on an event
                // other than ON_ANY.
                Object[] args = method.getParameterCount() == 0 ? new Object[0]
                        : method.getParameterCount() == 1 ? new Object[] {owner} : new Object[] {owner, event};
                try {
                    method.setAccessible(true);
                    method.invoke(wrapped, args);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException("Failed to call observer method", e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
