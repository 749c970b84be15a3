/*
 * Static helpers that make labels for logs.
 */
package app.selfupdate;

/** Short names for objects in logs: the class's simple name and the identity hash. */
public final class ComponentNames {
    private ComponentNames() {
    }

    public static String nameOf(Object object) {
        if (object == null) {
            return "null";
        }
        // The identity hash is written in hex, so an object whose hash is 255 reads as Name@ff;
        // this tells instances apart even when equals or toString is overridden.
        return object.getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(object));
    }

    public static String getComponentName(Object component) {
        // Unlike nameOf, a null argument gives null rather than the text "null"; an anonymous
        // class gives an empty simple name.
        return component == null ? null : component.getClass().getSimpleName();
    }
}
