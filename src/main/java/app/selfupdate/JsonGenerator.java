/*
 * Lets the one who writes a one-time JSON value release it once it is written.
 */
package app.selfupdate;

/**
 * A JSON value built for one write; released once it is written.
 */
public interface JsonGenerator {
    void release();
}
