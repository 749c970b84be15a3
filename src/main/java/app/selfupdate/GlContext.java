package app.selfupdate;

/**
 * A GL rendering context; textures made on it register with its texture source so they can be
 * released together.
 */
public interface GlContext {
    TextureSource getTextureSource();
}
