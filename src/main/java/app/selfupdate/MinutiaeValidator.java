/*
 * Filters suggestion nodes before they are shown; every rejected node costs one soft report, so a
 * response with many bad nodes reports each of them.
 */
package app.selfupdate;

/**
 * Tells whether a suggested node can be shown: a minutiae node with an id and a text. Any other is
 * reported as a soft error.
 */
public final class MinutiaeValidator {
    public final FbErrorReporterImpl errorReporter;

    public MinutiaeValidator(FbErrorReporterImpl errorReporter) {
        this.errorReporter = errorReporter;
    }

    public boolean isValid(Object node) {
        if (node instanceof MinutiaeNode) {
            MinutiaeNode minutiae = (MinutiaeNode) node;
            if (!StringUtils.isNullOrEmpty(minutiae.getId()) && !StringUtils.isNullOrEmpty(minutiae.getName())) {
                return true;
            }
        }
        // Reached for non-MinutiaeNode input too, including null, which the message prints as
        // "null"; an empty id or name counts as missing.
        errorReporter.softReport("MinutiaeValidator", "Invalid minutiae suggestion: " + node);
        return false;
    }
}
