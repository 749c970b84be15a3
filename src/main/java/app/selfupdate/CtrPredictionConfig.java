/*
 * A plain flag holder: the ranker reads the public field directly, and it stays false unless set.
 */
package app.selfupdate;

/**
 * The ad click-through prediction settings as the story ranker reads them (service 41544):
 * whether the second prediction pass is used.
 */
public class CtrPredictionConfig extends FeedFlags {
    public boolean useV2Prediction;
}
