/*
 * Maps the numeric image event types 1 to 5 to their event names; the private constructor keeps
 * this static helper from being instantiated.
 */
package app.selfupdate;

/** The JS names of the image load events, by type. */
public final class ImageEvents {
    private ImageEvents() {
    }

    public static String eventNameForType(int type) {
        switch (type) {
            case 1:
                return "topError";
            case 2:
                return "topLoad";
            case 3:
                return "topLoadEnd";
            case 4:
                return "topLoadStart";
            case 5:
                return "topProgress";
            default:
                // Any type outside 1 to 5, such as 0 or 6, throws instead of returning a name.
                throw new IllegalStateException("Invalid image event: " + type);
        }
    }
}
