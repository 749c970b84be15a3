/*
 * Has two public fields, a GCp and a GBP, both null until assigned, and only the default
 * constructor.
 */
package app.selfupdate;

/** Built by ServiceProvider; holds what it calls on it. */
public class GCP {
    public GCp A01;
    public GBP A00;
}
