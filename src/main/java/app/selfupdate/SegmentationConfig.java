package app.selfupdate;

/** The person segmentation settings of an AR effect session, as the effect engine takes them. */
public final class SegmentationConfig {
}
