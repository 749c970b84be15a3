/*
 * One-method interface; callers get the event value as a plain Object and cast it themselves.
 */
package app.selfupdate;

/**
 * A constant that stands for a value sent in events (such as a media type's name).
 */
public interface ValueSource {

    Object getValue();
}
