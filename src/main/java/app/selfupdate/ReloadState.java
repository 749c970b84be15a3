/*
 * Names the stages a timed reload passes through, with NONE before a reload starts.
 */
package app.selfupdate;

/**
 * The phases of a timed reload, in the order they follow each other.
 */
public enum ReloadState {
    NONE,
    RELOAD,
    DOWNLOAD_END,
    CREATE_CONTEXT_START,
    RUN_JS_BUNDLE_START,
    RUN_JS_BUNDLE_END,
    CONTENT_APPEARED
}
