/*
 * Names the five per-story viewport measures; the enum carries no values of its own.
 */
package app.selfupdate;

/**
 * The viewport-time measures accumulated for a story: the view time (VPVD) and the four view
 * counts.
 */
public enum StoryMetric {
    VPVD,
    VPV_COUNT,
    VPV_COUNT_V2,
    VPV_COUNT_V3,
    VPV_COUNT_V4
}
