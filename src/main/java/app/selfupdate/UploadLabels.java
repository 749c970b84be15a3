/*
 * Plain holder of three mutable text fields with no behavior.
 */
package app.selfupdate;

public final class UploadLabels {

    public String summary;

    public String title;

    public String subtitle;
}
