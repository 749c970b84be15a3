/*
 * Mutable x offset, width and uri for one tile, copied by TileKey(TileBuilder).
 */
package app.selfupdate;

public final class TileBuilder {
    public int tileWidth;
    public int tileX;
    public String uri = "";
}
