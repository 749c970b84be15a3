/*
 * Checked exception for a failed GraphQL request. It keeps the request's run summary next to the
 * message so handlers can inspect how the request ran.
 */
package app.selfupdate;

import com.facebook.graphservice.interfaces.Summary;

/**
 * A failed GraphQL request, with the summary of how the request was run.
 */
public class SummaryException extends Exception {
    public final Summary summary;

    public SummaryException(String message, Summary summary) {
        super(message);
        this.summary = summary;
    }
}
