/*
 * Holds one shared empty tile; the private constructor keeps the class from being instantiated.
 */
package app.selfupdate;

/** The tile that stands for "no tile here": a layer's source has nothing at that place. */
public final class Tiles {
    public static final Tile EMPTY = new Tile(256, 256);

    private Tiles() {
    }
}
