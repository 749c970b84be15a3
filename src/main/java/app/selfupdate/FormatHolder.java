/*
 * Single-method interface that gives any implementer's format source as a MemberInfo.
 */
package app.selfupdate;

/**
 * Something that names the member its format is read from.
 */
public interface FormatHolder {
    MemberInfo getFormat();
}
