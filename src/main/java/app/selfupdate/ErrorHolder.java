/*
 * Mutable label and numeric code, starting at a sentinel label and code -1.
 */
package app.selfupdate;

public final class ErrorHolder {
    public String label = "__ILLEGAL__";
    public int code = -1;
}
