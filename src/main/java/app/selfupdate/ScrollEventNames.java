/*
 * Maps a scroll event type to its JS event name and throws IllegalArgumentException for any type
 * outside the five it handles.
 */
package app.selfupdate;

/** The JS names of the scroll events. */
public final class ScrollEventNames {
    private ScrollEventNames() {
    }

    public static String getEventName(Integer type) {
        if (type == AbrState.SCROLL) {
            return "topScroll";
        } else if (type == AbrState.BEGIN_DRAG) {
            return "topScrollBeginDrag";
        } else if (type == AbrState.END_DRAG) {
            return "topScrollEndDrag";
        } else if (type == AbrState.MOMENTUM_BEGIN) {
            return "topMomentumScrollBegin";
        } else if (type == AbrState.MOMENTUM_END) {
            return "topMomentumScrollEnd";
        }
        // The message includes the rejected value to help trace the caller.
        throw new IllegalArgumentException("Unsupported scroll event type: " + type);
    }
}
