package app.selfupdate;

/** The ad settings (service 41544) as the news feed fetch reads them for a story's extra info. */
public class FeedFlags extends CtrPredictionConfig {
    public boolean rankingEnabled;
    public boolean signalsEnabled;
}
