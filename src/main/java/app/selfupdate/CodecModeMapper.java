package app.selfupdate;

/** Maps a mode value: 1 to 2, 2 to 3, anything else to 1. */
public final class CodecModeMapper {

    /**
     * Unboxes mode, so a null argument throws NullPointerException.
     */
    public static final int mapMode(final Integer mode) {
        switch (mode) {
            case 1:
                return 2;
            case 2:
                return 3;
        }
        return 1;
    }
}
