/*
 * Two values, named after their HTTP codes, that record why a replica switch happened.
 */
package app.selfupdate;

/** The HTTP status that made a player switch to another replica of its stream. */
public enum ReplicaSwitchStatus {
    STATUS_200,
    STATUS_417
}
