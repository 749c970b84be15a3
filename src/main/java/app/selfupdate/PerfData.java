package app.selfupdate;

/**
 * Data attached to a point of a performance marker, traced as its text.
 */
public class PerfData {
}
