/*
 * Only one mode exists, so every component gets DEFAULT.
 */
package app.selfupdate;

/** How a built component is laid out in its parent. */
public enum LayoutMode {
    DEFAULT
}
