/*
 * The constructor indexes, by ReactProp name, every public two-parameter method of the manager's
 * class that carries the annotation, keeping overloads together in an array. setProperty picks the
 * setter whose view parameter type is the narrowest that still accepts the view. It converts the
 * value with convert and calls the setter through reflection, wrapping any failure in
 * IllegalStateException.
 */
package app.selfupdate;

import android.view.View;

import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Sets the props of a manager's views through the manager's {@link ReactProp} setters: the
 * setter named for the prop whose view parameter takes the view, with the JS value converted to
 * the setter's type (numbers arrive as doubles). An unknown prop is ignored.
 */
public class ReactPropDelegate implements PropertyDelegate {
    private final ViewManager manager;
    /**
     * Maps a prop name to every matching setter, in getMethods order. A name has several entries
     * when its overloads take different view types.
     */
    private final Map<String, Method[]> setters = new HashMap<>();

    public ReactPropDelegate(ViewManager manager) {
        this.manager = manager;
        for (Method method : manager.getClass().getMethods()) {
            ReactProp prop = method.getAnnotation(ReactProp.class);
            // Only (view, value) setters count. Annotated methods with any other number of
            // parameters are ignored.
            if (prop != null && method.getParameterTypes().length == 2) {
                Method[] known = setters.get(prop.name());
                // Grows the array by one for each method found, and the new method goes in the
                // last slot.
                Method[] all = known == null ? new Method[1] : Arrays.copyOf(known, known.length + 1);
                all[all.length - 1] = method;
                setters.put(prop.name(), all);
            }
        }
    }

    @Override
    public void setProperty(View view, String name, Object value) {
        Method[] candidates = setters.get(name);
        if (candidates == null) {
            return;
        }
        Method best = null;
        for (Method method : candidates) {
            Class<?> viewType = method.getParameterTypes()[0];
            // Keeps the narrowest view type. With setters for View and TextView and a TextView
            // passed in, the TextView setter wins in either order, because View is assignable from
            // TextView but not the other way round.
            if (viewType.isInstance(view) && (best == null || best.getParameterTypes()[0].isAssignableFrom(viewType))) {
                best = method;
            }
        }
        // No setter accepts this view's class, so the prop is dropped silently.
        if (best == null) {
            return;
        }
        try {
            best.invoke(manager, view, convert(value, best.getParameterTypes()[1]));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            // Names the prop and uses the setter's own exception as the cause, not the reflective
            // wrapper.
            throw new IllegalStateException("Error while updating prop " + name, e.getCause());
        }
    }

    /** The JS value as the setter's type; a missing number or flag is 0 or false. */
    static Object convert(Object value, Class<?> type) {
        if (type == int.class || type == Integer.class) {
            // Example: 12.7 arriving from JS as a double becomes 12 for int. A null becomes 0 for
            // int but stays null for Integer.
            return value == null ? (type == int.class ? 0 : null) : ((Number) value).intValue();
        }
        if (type == float.class || type == Float.class) {
            return value == null ? (type == float.class ? 0f : null) : ((Number) value).floatValue();
        }
        if (type == double.class || type == Double.class) {
            return value == null ? (type == double.class ? 0d : null) : ((Number) value).doubleValue();
        }
        // Only the primitive boolean is handled here, and a null becomes false. A Boolean
        // parameter falls through and gets the raw value.
        if (type == boolean.class) {
            return value != null && (Boolean) value;
        }
        // Strings, maps and every other type pass through unchanged.
        return value;
    }
}
