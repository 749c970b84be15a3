/*
 * Pairs a lifecycle observer with the state it has reached, and turns any kind of observer into a
 * LifecycleEventObserver. The constructor picks the adapter once. dispatchEvent then forwards each
 * event and records the state that event leads to.
 */
package app.selfupdate;

import androidx.lifecycle.CompositeGeneratedAdaptersObserver;
import androidx.lifecycle.FullLifecycleObserverAdapter;
import androidx.lifecycle.ReflectiveGenericLifecycleObserver;
import androidx.lifecycle.SingleGeneratedAdapterObserver;

import java.lang.reflect.Constructor;
import java.util.List;

public final class LifecycleObserverWrapper {
    public LifecycleEventObserver observer;
    public LifecycleState state;

    public LifecycleObserverWrapper(LifecycleObserver lifecycleObserver, LifecycleState initialState) {
        LifecycleEventObserver adaptedObserver;
        boolean isEventObserver = lifecycleObserver instanceof LifecycleEventObserver;
        boolean isFullListener = lifecycleObserver instanceof FullLifecycleListener;
        // A class implementing both interfaces gets both callbacks through one
        // FullLifecycleObserverAdapter; checking the combined case first keeps it out of either
        // single-interface branch.
        if (isEventObserver && isFullListener) {
            adaptedObserver = new FullLifecycleObserverAdapter((FullLifecycleListener) lifecycleObserver, (LifecycleEventObserver) lifecycleObserver);
        } else if (isFullListener) {
            adaptedObserver = new FullLifecycleObserverAdapter((FullLifecycleListener) lifecycleObserver, null);
        } else if (isEventObserver) {
            adaptedObserver = (LifecycleEventObserver) lifecycleObserver;
        } else {
            Class<?> observerClass = lifecycleObserver.getClass();
            boolean usesGeneratedAdapters = true;
            // Only classes that Lifecycling marks as GENERATED_CALLBACK use generated adapters;
            // every other plain observer gets the reflective observer.
            if (Lifecycling.getObserverConstructorType(observerClass) != Lifecycling.GENERATED_CALLBACK) {
                usesGeneratedAdapters = false;
            }
            if (usesGeneratedAdapters) {
                // The constructor list is read from the sClassToAdapters cache: exactly one
                // constructor gives the single-adapter observer, and any other count gives the
                // composite observer with one adapter per constructor.
                List constructors = (List) Lifecycling.sClassToAdapters.get(observerClass);
                int size = constructors.size();
                int i = 0;
                if (size == 1) {
                    GeneratedAdapter adapter = Lifecycling.createGeneratedAdapter((Constructor) constructors.get(0), lifecycleObserver);
                    adaptedObserver = new SingleGeneratedAdapterObserver(adapter);
                } else {
                    GeneratedAdapter[] adapters = new GeneratedAdapter[constructors.size()];
                    while (i < constructors.size()) {
                        adapters[i] = Lifecycling.createGeneratedAdapter((Constructor) constructors.get(i), lifecycleObserver);
                        i++;
                    }
                    adaptedObserver = new CompositeGeneratedAdaptersObserver(adapters);
                }
            } else {
                adaptedObserver = new ReflectiveGenericLifecycleObserver(lifecycleObserver);
            }
        }
        this.observer = adaptedObserver;
        this.state = initialState;
    }

    public final void dispatchEvent(LifecycleOwner owner, LifecycleEvent lifecycleEvent) {
        LifecycleState newState = LifecycleRegistry.getStateAfter(lifecycleEvent);
        LifecycleState currentState = this.state;
        // During the callback, state holds the lower of the old and new states; afterwards it
        // becomes newState. So when moving down, the lower state is visible during the callback,
        // and when moving up, the old state is kept until the callback returns.
        if (newState != null && newState.compareTo(currentState) < 0) {
            currentState = newState;
        }
        this.state = currentState;
        this.observer.onStateChanged(owner, lifecycleEvent);
        this.state = newState;
    }
}
