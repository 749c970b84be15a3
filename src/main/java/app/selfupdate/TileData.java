/*
 * Mutable size, position and uri for one tile, passed to PhotoTile's constructor.
 */
package app.selfupdate;

public final class TileData {
    public int tileHeight;
    public int tileWidth;
    public int tileY;
    public int tileX;
    public String uri = "";
}
