/*
 * A contract only: prepare() comes before reading the next image from getSurfaceTexture(), and
 * getSurfaceTextures() lists them all.
 */
package app.selfupdate;

import android.graphics.SurfaceTexture;

import java.util.List;

/**
 * The surface textures a stream's frames arrive on; prepare() makes the current one ready to
 * take the next image.
 */
public interface SurfaceTextureProvider {
    void prepare();

    SurfaceTexture getSurfaceTexture();

    List getSurfaceTextures();
}
