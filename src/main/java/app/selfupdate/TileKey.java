package app.selfupdate;

/**
 * Identity of a tile by x offset, width and URI; equal keys give equal hashes.
 */
public final class TileKey {
    private final int tileWidth;
    private final int tileX;
    public final String uri;

    public TileKey(TileBuilder tileBuilder) {
        this.tileX = tileBuilder.tileX;
        String uri = tileBuilder.uri;
        ArgumentChecks.checkNotNull(uri, "uri");
        this.uri = uri;
        this.tileWidth = tileBuilder.tileWidth;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        TileKey tileKey;
        if (!(obj instanceof TileKey))
        {
            return false;
        }
        else
        {
            tileKey = (TileKey) obj;
            // All three fields must match; height and y are not part of the key.
            if(this.tileX != tileKey.tileX)
                return false;
            else if(!ArgumentChecks.equal(this.uri, tileKey.uri))
                return false;
            else if(this.tileWidth!= tileKey.tileWidth)
                return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the same three fields equals compares, so it stays consistent with equals.
        return ArgumentChecks.hash(31 + this.tileX, this.uri) * 31 + this.tileWidth;
    }
}
