/*
 * An immutable request that holds its body text exactly as given.
 */
package app.selfupdate;

/**
 * One upload transport request; content is its body text (JSON).
 */
public final class TransferRequest {
    public final String content;

    public TransferRequest(String content) {
        this.content = content;
    }
}
