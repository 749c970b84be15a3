/*
 * An immutable bundle of the views and values the scrubber binds in one step; every field is set
 * once in the constructor and read by the posted runnable.
 */
package app.selfupdate;

/**
 * What the video scrubber binds once laid out: the thumbnail, the three text views that show the
 * start time, the end time and the label, the player, the span from start to end (ms) with the
 * video's length, the label, the start position and the adapters. {@link ScrubberRunnable} binds it.
 */
public final class ScrubberBinding {
    public final ThumbnailView thumbnail;
    public final InstructionTextView startText;
    public final InstructionTextView endText;
    public final InstructionTextView labelText;
    public final PlayerHolder playerHolder;
    /**
     * Times are in milliseconds; the runnable divides start by 1000 before formatting it as m:ss.
     */
    public final long start;
    public final long end;
    public final long length;
    public final String label;
    /**
     * Applied as is to the seek bar's progress, so it must be in the bar's units.
     */
    public final int startPosition;
    public final AdapterRegistry adapters;

    public ScrubberBinding(ThumbnailView thumbnail, InstructionTextView startText, InstructionTextView endText,
            InstructionTextView labelText, PlayerHolder playerHolder, long start, long end, long length, String label,
            int startPosition, AdapterRegistry adapters) {
        this.thumbnail = thumbnail;
        this.startText = startText;
        this.endText = endText;
        this.labelText = labelText;
        this.playerHolder = playerHolder;
        this.start = start;
        this.end = end;
        this.length = length;
        this.label = label;
        this.startPosition = startPosition;
        this.adapters = adapters;
    }
}
