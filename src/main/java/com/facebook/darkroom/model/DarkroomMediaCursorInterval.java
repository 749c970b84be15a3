/*
 * Pairs the first and last cursor of an analyzed stretch; it holds them as given and checks no
 * order between them.
 */
package com.facebook.darkroom.model;

/** The stretch of the media list the analyzer has already analyzed, from mStart to mEnd. */
public final class DarkroomMediaCursorInterval {
    public final DarkroomMediaCursor mStart;
    public final DarkroomMediaCursor mEnd;

    public DarkroomMediaCursorInterval(DarkroomMediaCursor start, DarkroomMediaCursor end) {
        this.mStart = start;
        this.mEnd = end;
    }

    @Override
    public String toString() {
        return "[" + mStart + ", " + mEnd + "]";
    }
}
