/*
 * Named span with long start and end times; the constructor checks nothing, so end may precede
 * start.
 */
package app.selfupdate;

public final class TimedRange {
    public String name;
    public long startTime;
    public long endTime;
    
    public TimedRange(String name, long startTime, long endTime) {
        this.name = name;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
