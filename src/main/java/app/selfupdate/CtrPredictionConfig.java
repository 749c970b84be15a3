package app.selfupdate;

/** The ad click prediction settings (service 41544) as the story ranker reads them. */
public class CtrPredictionConfig {
    public boolean useV2Prediction;
}
