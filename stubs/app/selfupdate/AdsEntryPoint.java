package app.selfupdate;

/**
 * A plain stand-in for the story ads entry point, part of an ad service, that lets the story
 * viewer's bucket controller make one; no ads are served.
 */
public final class AdsEntryPoint {
}
