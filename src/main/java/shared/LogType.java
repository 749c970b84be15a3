/*
 * A single constant. Java serializes enum values by their name.
 */
package shared;

/**
 * The kind of a smart capture log event; it travels in parcels as a serializable value.
 */
public enum LogType {
    DEFAULT
}
