package app.selfupdate;

/**
 * The logged name of a playback state constant of AbrState.
 */
public final class PlayerStateMapper {
    private PlayerStateMapper() {
    }

    public static String map(Integer state) {
        if (state == AbrState.STARTED) {
            return "started";
        } else if (state == AbrState.PAUSED) {
            return "paused";
        } else if (state == AbrState.FINISHED) {
            return "finished";
        } else if (state == AbrState.STOPPED) {
            return "stopped";
        } else if (state == AbrState.SEEKING) {
            return "seeking";
        } else if (state == AbrState.ERROR) {
            return "error";
        } else if (state == AbrState.NONE) {
            // NONE is logged as "playing", so a "playing" entry comes from the NONE constant.
            return "playing";
        }
        // Any value that matches none of the constants is logged as "unknown".
        return "unknown";
    }

    public static String getName(Integer state) {
        // Same result as map for every input.
        return map(state);
    }
}
