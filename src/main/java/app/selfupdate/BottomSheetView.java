/*
 * Extends common.BottomSheetView only to add the mutable eventDispatcher field, which stays null
 * until set.
 */
package app.selfupdate;

/** The native view of a bottom sheet component; its events go through {@link #eventDispatcher}. */
public class BottomSheetView extends common.BottomSheetView {
    public ViewEventDispatcher eventDispatcher;

    public BottomSheetView(ThemedContext context) {
        super(context);
    }
}
