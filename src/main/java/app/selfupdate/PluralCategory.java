/*
 * Constants must keep this order, because the order matches the digits the plural-rule resource
 * gives.
 */
package app.selfupdate;

/**
 * CLDR plural categories, in the order of the digit that the plural-rule resource gives.
 */
public enum PluralCategory {
    ZERO,
    ONE,
    TWO,
    FEW,
    MANY,
    OTHER
}
