/*
 * Maps render modes to event names: "standard", "interactive", or "mode_" followed by the number.
 */
package app.selfupdate;

/**
 * The names 360 photo events give a render mode.
 */
public final class RenderModeNames {
    private RenderModeNames() {
    }

    public static String getName(Integer renderMode) {
        if (renderMode == AbrState.STANDARD) {
            return "standard";
        }
        // A mode that matches neither constant, say 7, gives "mode_7".
        return renderMode == AbrState.ACTIVE ? "interactive" : "mode_" + renderMode;
    }
}
