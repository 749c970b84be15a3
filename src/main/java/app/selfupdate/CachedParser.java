/*
 * Holds an XML block together with the XmlResourceParser over it, and both references are fixed
 * once built.
 */
package app.selfupdate;

import android.content.res.XmlResourceParser;

/**
 * A cached XML block with the parser made over it; new parsers are made from the block.
 */
public final class CachedParser {
    public final Object mBlock;
    public final XmlResourceParser mParser;

    public CachedParser(Object block, XmlResourceParser parser) {
        this.mBlock = block;
        this.mParser = parser;
    }
}
