/*
 * Holds one AnimationAsset; the constructor throws NullPointerException on null, so a new holder
 * starts with a document.
 */
package app.selfupdate;

public final class DocumentHolder {
    public AnimationAsset document;

    public DocumentHolder(AnimationAsset document) {
        if (document != null) {
            this.document = document;
            return;
        }
        throw new NullPointerException("Document instance cannot be null");
    }
}
