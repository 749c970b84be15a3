/*
 * Seven triggers with ordinals 0 to 6; inserting or moving a constant shifts the ordinals, for
 * example APP_FOREGROUND_TRIGGER is 2.
 */
package app.selfupdate;

/**
 * What started a zero-rating balance check. The detector's switch reads the ordinals in this
 * order, so the order is part of the contract.
 */
public enum ZeroTriggerType {
    NEWSFEED_PULLDOWN_TRIGGER,
    FETCH_BATCH_FEED_TRIGGER,
    APP_FOREGROUND_TRIGGER,
    OTHER_TRIGGER,
    UPSELL_FLOW_STARTING,
    UPSELL_FLOW_FINISHING,
    CONFIGS_FETCH_TRIGGER
}
