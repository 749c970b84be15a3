package app.selfupdate;

/**
 * The name of a property as the mapper knows it.
 */
public interface MemberName {
}
