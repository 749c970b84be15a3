/*
 * Appending after MOTION_EFFECT_EVENT keeps every ordinal; inserting or removing anything earlier
 * shifts the ordinals renderers test. EffectEventListener also keys its receiver lists by these
 * values.
 */
package app.selfupdate;

/**
 * Kinds of effect events and keys passed through an EffectEventListener. Renderers test some
 * types by ordinal (FPS_TOGGLE_EVENT is 20, MOTION_EFFECT_EVENT is 31), so the order is fixed;
 * the TYPE_n entries hold places whose names the code never uses.
 */
public enum EffectType {
    DOODLE_DATA,
    INPUT_FACING,
    SWIPE_EVENT,
    WARM_UP_EFFECT,
    TYPE_4,
    TYPE_5,
    TYPE_6,
    TYPE_7,
    TYPE_8,
    TYPE_9,
    TYPE_10,
    TYPE_11,
    TYPE_12,
    TYPE_13,
    TYPE_14,
    TYPE_15,
    TYPE_16,
    TYPE_17,
    TYPE_18,
    TYPE_19,
    FPS_TOGGLE_EVENT,
    TYPE_21,
    TYPE_22,
    TYPE_23,
    TYPE_24,
    TYPE_25,
    TYPE_26,
    TYPE_27,
    TYPE_28,
    TYPE_29,
    TYPE_30,
    MOTION_EFFECT_EVENT
}
