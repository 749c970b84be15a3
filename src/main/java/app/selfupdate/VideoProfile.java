/*
 * Encoder profiles with integer codes; fromInt maps 1 to 3 to HIGH, HIGH31 and MAIN, and any other
 * value, including 0, to BASELINE.
 */
package app.selfupdate;

public enum VideoProfile {
    BASELINE(0),
    HIGH(1),
    HIGH31(2),
    MAIN(3);

    public final int mValue;

    VideoProfile(int value) {
        this.mValue = value;
    }

    public static VideoProfile fromInt(int value) {
        switch (value) {
            case 1:
                return HIGH;
            case 2:
                return HIGH31;
            case 3:
                return MAIN;
        }
        return BASELINE;
    }
}
