/*
 * Unlike AbrDecisionReason these constants carry no short name. They cover the buffer, bandwidth,
 * boost and quality-direction steps of a choice.
 */
package app.selfupdate;

/**
 * One step of an ABR choice, recorded in the order the policy took them.
 */
public enum AbrReason {
    NO_CURRENT,
    LOW_BUFFER,
    HIGH_BUFFER,
    HIGH_BANDWIDTH,
    LOW_BANDWIDTH,
    HIGHER_QUALITY_CONF_BASED,
    ABR_UP_WATCHABLE,
    VERY_HIGH_BUFFER_BANDWIDTH_BOOST,
    FORCE_CURRENT_WITH_VERY_HIGH_BUFFER,
    TRY_LOWER_QUALITY,
    TRY_HIGHER_QUALITY,
}
