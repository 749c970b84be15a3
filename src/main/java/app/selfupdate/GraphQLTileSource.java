/*
 * Adapts a GSTModelShape1S0000000 model of one photo to TileSource. Scalar getters read fields
 * from the model on each call, and getCameraParams wraps a nested object in a new
 * GraphQLCameraParams each time. The two list getters build their lists once from nested
 * collections and keep them in fields, so later calls return the same ImmutableList instance. Each
 * element is first copied into a TileBuilder or TileData holder and then into a TileKey or
 * PhotoTile.
 */
package app.selfupdate;

import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;
import com.facebook.graphservice.tree.TreeJNI;
import com.facebook.spherical.photo.model.PhotoTile;
import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableList;

public final class GraphQLTileSource implements TileSource {
    private final GSTModelShape1S0000000 model;
    /**
     * Filled on the first getPhotoTiles call and returned unchanged afterwards; null means not
     * built yet.
     */
    private ImmutableList<PhotoTile> photoTiles;
    private ImmutableList<TileKey> tileKeys;

    public GraphQLTileSource(GSTModelShape1S0000000 gstModelShape1S0000000) {
        this.model = gstModelShape1S0000000;
    }
    @Override
    public final String getName() {
        return this.model.AA9(85);
    }
    @Override
    public final boolean isSpherical() {
        return ((TreeJNI) this.model).getBooleanValue(644013382);
    }

    @Override
    public final int getProjectionType() {
        return ((TreeJNI) this.model).getIntValue(1117995118);
    }

    @Override
    public final PhotoKind getKind() {
        return PhotoKind.fromString(this.model.AA9(412));
    }

    @Override
    public final CameraParams getCameraParams() {
        // A fresh GraphQLCameraParams is made on every call, wrapping the nested object the model
        // returns for this key.
        return new GraphQLCameraParams((GSTModelShape1S0000000) this.model.getObject(1964460753, GSTModelShape1S0000000.class, -862851007));
    }

    @Override
    public final ImmutableList<TileKey> getTileKeys() {
        // A null field means the list was never built; once built it is reused, even if the model
        // later changes.
        if (this.tileKeys == null) {
            ImmutableList.Builder builder = new ImmutableList.Builder();
            for (Object item : (ImmutableCollection) this.model.AA7(506)) {
                GSTModelShape1S0000000 tile = (GSTModelShape1S0000000) item;
                TileBuilder tileBuilder = new TileBuilder();
                tileBuilder.tileX = tile.A5X(56);
                tileBuilder.tileWidth = tile.A5X(163);
                // The uri is assigned inside the call, so the same value goes to both the check
                // and the builder; TileKey's constructor checks it again.
                ArgumentChecks.checkNotNull(tileBuilder.uri = tile.AA9(559), "uri");
                builder.add(new TileKey(tileBuilder));
            }
            this.tileKeys = builder.build();
        }
        return this.tileKeys;
    }

    @Override
    public final ImmutableList<PhotoTile> getPhotoTiles() {
        if (this.photoTiles == null) {
            ImmutableList.Builder builder = new ImmutableList.Builder();
            // Unlike getTileKeys, which reads its collection through AA7, photo tiles come from
            // getObjectList, and each fragment supplies height, width, x and y.
            for (Object item : (ImmutableCollection) this.model.getObjectList(110363525, GSTModelShape1S0000000.class, 1174581475)) {
                GSTModelShape1S0000000 imageFragment = (GSTModelShape1S0000000) item;
                TileData tileData = new TileData();
                tileData.tileHeight = imageFragment.A5X(117);
                tileData.tileWidth = imageFragment.A5X(69);
                tileData.tileX = imageFragment.A5X(47);
                tileData.tileY = imageFragment.A5X(22);
                ArgumentChecks.checkNotNull(tileData.uri = imageFragment.AA9(559), "uri");
                builder.add(new PhotoTile(tileData));
            }
            this.photoTiles = builder.build();
        }
        return this.photoTiles;
    }

    @Override
    public final String getId() {
        return this.model.AA9(242);
    }

    @Override
    public final int getWidth() {
        return this.model.A5X(163);
    }
}
