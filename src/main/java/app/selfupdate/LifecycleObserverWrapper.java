package app.selfupdate;

import androidx.lifecycle.CompositeGeneratedAdaptersObserver;
import androidx.lifecycle.FullLifecycleObserverAdapter;
import androidx.lifecycle.ReflectiveGenericLifecycleObserver;
import androidx.lifecycle.SingleGeneratedAdapterObserver;

import java.lang.reflect.Constructor;
import java.util.List;

/**
 * Pairs an observer, adapted to LifecycleEventObserver, with the state it was last told about.
 */
public final class LifecycleObserverWrapper {
    public LifecycleEventObserver observer;
    public LifecycleState state;

    public LifecycleObserverWrapper(LifecycleObserver lifecycleObserver, LifecycleState initialState) {
        LifecycleEventObserver singleGeneratedAdapterObserver;
        boolean z = lifecycleObserver instanceof LifecycleEventObserver;
        boolean z2 = lifecycleObserver instanceof FullLifecycleListener;
        // An observer implementing both interfaces gets both callback sets through one adapter, so
        // this combined check must come before the single ones.
        if (z && z2) {
            singleGeneratedAdapterObserver = new FullLifecycleObserverAdapter((FullLifecycleListener) lifecycleObserver, (LifecycleEventObserver) lifecycleObserver);
        } else if (z2) {
            singleGeneratedAdapterObserver = new FullLifecycleObserverAdapter((FullLifecycleListener) lifecycleObserver, null);
        } else if (z) {
            singleGeneratedAdapterObserver = (LifecycleEventObserver) lifecycleObserver;
        } else {
            Class<?> cls = ((Object) lifecycleObserver).getClass();
            boolean z3 = true;
            // Type 2 takes the generated-adapter path through sClassToAdapters; any other type
            // wraps the observer reflectively.
            if (Lifecycling.getObserverConstructorType(cls) != 2) {
                z3 = false;
            }
            if (z3) {
                List list = (List) Lifecycling.sClassToAdapters.get(cls);
                int size = list.size();
                int i = 0;
                // A single adapter is wrapped directly instead of in a composite.
                if (size == 1) {
                    GeneratedAdapter adapter = Lifecycling.createGeneratedAdapter((Constructor) list.get(0), lifecycleObserver);
                    singleGeneratedAdapterObserver = new SingleGeneratedAdapterObserver(adapter);
                } else {
                    GeneratedAdapter[] generatedAdapterArr = new GeneratedAdapter[list.size()];
                    while (i < list.size()) {
                        generatedAdapterArr[i] = Lifecycling.createGeneratedAdapter((Constructor) list.get(i), lifecycleObserver);
                        i++;
                    }
                    singleGeneratedAdapterObserver = new CompositeGeneratedAdaptersObserver(generatedAdapterArr);
                }
            } else {
                singleGeneratedAdapterObserver = new ReflectiveGenericLifecycleObserver(lifecycleObserver);
            }
        }
        this.observer = singleGeneratedAdapterObserver;
        this.state = initialState;
    }

    /**
     * During the callback, state is the lower of the old and new states; afterwards it becomes the
     * new state, even when that is null.
     */
    public final void dispatchEvent(LifecycleOwner owner, LifecycleEvent lifecycleEvent) {
        LifecycleState newState = LifecycleRegistry.getStateAfter(lifecycleEvent);
        LifecycleState currentState = this.state;
        // If the event moves to a lower state, the observer already sees that lower state while
        // handling it.
        if (newState != null && newState.compareTo(currentState) < 0) {
            currentState = newState;
        }
        this.state = currentState;
        this.observer.onStateChanged(owner, lifecycleEvent);
        this.state = newState;
    }
}
