/*
 * Resolves the reporter once at construction; each publish wraps the message and load details in
 * an IllegalStateException under one fixed category.
 */
package app.selfupdate;

import com.facebook.search.results.model.SearchResultsMutableContext;

/**
 * Reports the errors of search results loads (service 17930) through the error reporter, with
 * the query and session they happened in.
 */
public class SearchErrorSink {
    private final ErrorReporter3 errorReporter;

    public SearchErrorSink(Injector injector) {
        this.errorReporter = (ErrorReporter3) ServiceLocator.get(17985, injector);
    }

    public void publish(SearchResultsMutableContext context, int page, int module, String message) {
        // For message "timeout", page 2 and module 5, the text ends "(query …, session …, page 2,
        // module 5)".
        this.errorReporter.report("search_results_error", new IllegalStateException(StringUtil.concat(message,
                " (query ", context.BGd(), ", session ", context.A0F, ", page ", String.valueOf(page),
                ", module ", String.valueOf(module), ")")));
    }
}
