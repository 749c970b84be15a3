/*
 * Holds a single boxed Integer constant for the download prompt.
 */
package app.selfupdate;

/**
 * Where the user opted in to updates over mobile data; 1 is the download prompt.
 */
public final class OptInEntryPoint {
    public static final Integer DOWNLOAD_PROMPT = 1;
}
