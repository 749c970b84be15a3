package app.selfupdate;

/**
 * Base of the ways to find the trust anchor (root certificate) that a certificate chain ends in.
 */
public abstract class TrustAnchorFinder {
}
