/*
 * addExtra returns the logger, so several extras can be chained before log is called.
 */
package app.selfupdate;

/** A structured event that is logged only when sampled in, with extra values by name. */
public interface SamplingLogger {
    boolean isSampled();

    SamplingLogger addExtra(String name, String value);

    void log();
}
