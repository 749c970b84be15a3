package app.selfupdate;

/**
 * Holds the video input shown through it; the input can be swapped while the holder stays.
 */
public final class Wrapper {
    public final Holder holder = new Holder();

    public Wrapper(WrappingVideoInput video) {
        holder.video = video;
    }

    /** The current video input. */
    public static final class Holder {
        public WrappingVideoInput video;
    }
}
