/*
 * Supplies an int bit set that PublishFlags.hasFlag tests bits against.
 */
package app.selfupdate;

public interface PublishFlagSource {
    int getFlags();
}
