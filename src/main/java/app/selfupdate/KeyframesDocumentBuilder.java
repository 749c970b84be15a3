/*
 * Copies a Keyframes document's load sources from public fields into a new KeyframesDocument:
 * callers set keyframesName, fileName, inputStream and extras, then call build. build makes a
 * plain document, and subclasses can pass their own subtype to fill so that every builder copies
 * the same fields. When the builder was made with an injector, fill also gives the document a new
 * ScopeState on it; otherwise the document's context is left untouched.
 */
package app.selfupdate;

import java.io.InputStream;

/**
 * Collects what a Keyframes document is loaded from: its name, the asset file to fall back on, the
 * stream to read it from and its logging extras (JSON). The builder the injector hands out under
 * 41392 is one; the delights' builders of that id extend it.
 */
public class KeyframesDocumentBuilder {
    /**
     * Null when the no-argument constructor was used, which makes fill skip the document's
     * context.
     */
    private final Injector injector;
    public String keyframesName;
    public String fileName;
    public InputStream inputStream;
    public String extras;

    public KeyframesDocumentBuilder() {
        this(null);
    }

    public KeyframesDocumentBuilder(Injector injector) {
        this.injector = injector;
    }

    /**
     * Returns a base KeyframesDocument; builders of a subtype pass their own instance to fill
     * instead.
     */
    public KeyframesDocument build() {
        return fill(new KeyframesDocument());
    }

    /** Puts the document's sources in the built object. */
    protected final <T extends KeyframesDocument> T fill(T document) {
        document.keyframesName = keyframesName;
        // fileName is stored as the document's assetFileName.
        document.assetFileName = fileName;
        document.inputStream = inputStream;
        document.extras = extras;
        if (injector != null) {
            // A new ScopeState is made for each built document, so documents from one builder do
            // not share one.
            document.context = new ScopeState(1, injector);
        }
        return document;
    }
}
