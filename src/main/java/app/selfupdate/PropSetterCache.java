/*
 * Caches one setter per manager class in a static concurrent map; the setter is found on first use
 * by class name through reflection, with a fallback when that fails.
 */
package app.selfupdate;

import android.view.View;

import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.uimanager.ViewManagerPropertyUpdater$ViewManagerSetter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Finds the prop setter of a manager class: its generated Manager$$PropsSetter when the build
 * made one, else one that goes through the manager's annotated setters. Found once per class.
 */
public final class PropSetterCache {
    private static final Map<Class<?>, ViewManagerPropertyUpdater$ViewManagerSetter> SETTERS = new ConcurrentHashMap<>();

    private PropSetterCache() {
    }

    public static ViewManagerPropertyUpdater$ViewManagerSetter findSetter(Class<?> managerClass) {
        // computeIfAbsent runs load at most once per class, even with concurrent callers, and
        // stores the fallback too, so a failed lookup is not retried.
        return SETTERS.computeIfAbsent(managerClass, PropSetterCache::load);
    }

    private static ViewManagerPropertyUpdater$ViewManagerSetter load(Class<?> managerClass) {
        try {
            // For com.x.FooManager it loads com.x.FooManager$$PropsSetter, which needs a
            // no-argument constructor.
            return (ViewManagerPropertyUpdater$ViewManagerSetter) Class.forName(managerClass.getName() + "$$PropsSetter")
                .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            // Reached on any reflective failure, whether the class or its constructor is missing
            // or it cannot be instantiated.
            return new ViewManagerPropertyUpdater$ViewManagerSetter() {
                private volatile ReactPropDelegate delegate;

                @Override
                public void Ce9(ViewManager manager, View view, String name, Object value) {
                    if (delegate == null) {
                        // The delegate is built from the first manager passed in and reused for
                        // every later call on this class's setter.
                        delegate = new ReactPropDelegate(manager);
                    }
                    delegate.setProperty(view, name, value);
                }

                @Override
                public void BGK(Map props) {
                }
            };
        }
    }
}
