package app.selfupdate;

/**
 * A source of story buckets for the viewer; what else a source can do (fetch, hand out its list,
 * fetch all cards) is told by the narrower interfaces it also implements.
 */
public interface BucketDataSource2 {
}
