/*
 * Tests single bits of an ad story's integer flag field.
 */
package X;

/**
 * Reads the flags an ad story is delivered with.
 */
public final class StoryFlagUtils {
    /** The ad is a boosted post. */
    public static final int BOOST = 1;

    private StoryFlagUtils() {
    }

    /**
     * Masks the BOOST bit: a flag of 3 gives true, a flag of 2 gives false.
     */
    public static boolean isBoost(int storyFlag) {
        return (storyFlag & BOOST) != 0;
    }
}
