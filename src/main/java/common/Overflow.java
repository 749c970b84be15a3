/*
 * Three constants, and each layout node takes one of them to set how it treats overflowing
 * children.
 */
package common;

/** What a layout node does with children that do not fit in it. */
public enum Overflow {
    VISIBLE,
    HIDDEN,
    SCROLL
}
