package app.selfupdate;

/**
 * Identity of a tile by x offset, width and URI, or by level, cube face, column and row; equal
 * keys give equal hashes.
 */
public final class TileKey {
    private final int tileWidth;
    private final int tileX;
    public final String uri;
    public final int level;
    public final int face;
    public final int col;
    public final int row;

    public TileKey(int level, int face, int col, int row) {
        this.tileX = 0;
        this.uri = "";
        this.tileWidth = 0;
        this.level = level;
        this.face = face;
        this.col = col;
        this.row = row;
    }

    public TileKey(TileBuilder tileBuilder) {
        this.tileX = tileBuilder.tileX;
        String uri = tileBuilder.uri;
        ArgumentChecks.checkNotNull(uri, "uri");
        this.uri = uri;
        this.tileWidth = tileBuilder.tileWidth;
        this.level = 0;
        this.face = 0;
        this.col = 0;
        this.row = 0;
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
            // All fields must match; height and y are not part of the key.
            if(this.tileX != tileKey.tileX)
                return false;
            else if(!ArgumentChecks.equal(this.uri, tileKey.uri))
                return false;
            else if(this.tileWidth!= tileKey.tileWidth)
                return false;
            else if(this.level != tileKey.level || this.face != tileKey.face || this.col != tileKey.col || this.row != tileKey.row)
                return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the same fields equals compares, so it stays consistent with equals.
        int hash = ArgumentChecks.hash(31 + this.tileX, this.uri) * 31 + this.tileWidth;
        return (((hash * 31 + this.level) * 31 + this.face) * 31 + this.col) * 31 + this.row;
    }
}
