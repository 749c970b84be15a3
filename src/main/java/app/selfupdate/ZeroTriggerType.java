package app.selfupdate;

/** What started a zero-rating balance check. */
public enum ZeroTriggerType {
    FETCH_BATCH_FEED_TRIGGER,
    UPSELL_FLOW_STARTING,
    UPSELL_FLOW_FINISHING
}
