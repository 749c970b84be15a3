/*
 * Adapts GQLTypeModelWTreeShape1S0000000 image fragments to TileSource. Instances come only from
 * fromMedia, which wraps each element of a GraphQLMedia collection in its own source and returns
 * them as an immutable list. Scalar getters read the model on each call, and getCameraParams wraps
 * a nested model in a new ModelCameraParams. The tile key and photo tile lists are built once from
 * nested collections, cached in fields, and returned as the same instance afterwards.
 */
package app.selfupdate;

import com.facebook.graphql.model.GraphQLMedia;
import com.facebook.graphql.modelutil.GQLTypeModelWTreeShape1S0000000;
import com.facebook.spherical.photo.model.PhotoTile;
import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

public final class ModelTileSource implements TileSource {
    private final GQLTypeModelWTreeShape1S0000000 model;
    private ImmutableList<PhotoTile> photoTiles;
    private ImmutableList<TileKey> tileKeys;

    /**
     * Private so that instances are created only through fromMedia.
     */
    private ModelTileSource(GQLTypeModelWTreeShape1S0000000 media) {
        this.model = media;
    }

    public static ImmutableList<TileSource> fromMedia(GraphQLMedia media) {
        List<TileSource> tileSources = new ArrayList<>();
        // Creates one source per element, in the collection's order; an empty collection yields an
        // empty list, and any element that is not a GQLTypeModelWTreeShape1S0000000 makes the cast
        // throw.
        for (Object imageFragment : (ImmutableCollection) media.ALi()) {
            tileSources.add(new ModelTileSource((GQLTypeModelWTreeShape1S0000000) imageFragment));
        }
        // copyOf turns the working list into an immutable one; Guava's ImmutableList rejects null
        // elements, but none are added here.
        return ImmutableList.copyOf(tileSources);
    }

    @Override
    public final String getName() {
        return this.model.AMN(162);
    }

    @Override
    public final boolean isSpherical() {
        return this.model.AMO(497);
    }

    @Override
    public final int getProjectionType() {
        return this.model.AKa(146);
    }

    @Override
    public final PhotoKind getKind() {
        return PhotoKind.fromString(this.model.AMN(779));
    }

    @Override
    public final CameraParams getCameraParams() {
        return new ModelCameraParams(this.model.AML(587));
    }

    @Override
    public final ImmutableList<TileKey> getTileKeys() {
        // Built on the first call and then returned unchanged, so later changes to the model are
        // not reflected.
        if (this.tileKeys == null) {
            ImmutableList.Builder builder = new ImmutableList.Builder();
            for (Object item : (ImmutableCollection) this.model.AMM(400)) {
                GQLTypeModelWTreeShape1S0000000 tile = (GQLTypeModelWTreeShape1S0000000) item;
                TileBuilder tileBuilder = new TileBuilder();
                tileBuilder.tileX = tile.AKa(97);
                tileBuilder.tileWidth = tile.AKa(312);
                ArgumentChecks.checkNotNull(tileBuilder.uri = tile.AMN(1072), "uri");
                builder.add(new TileKey(tileBuilder));
            }
            this.tileKeys = builder.build();
        }
        return this.tileKeys;
    }

    @Override
    public final ImmutableList<PhotoTile> getPhotoTiles()
    {
        if (this.photoTiles == null) {
            ImmutableList.Builder builder = new ImmutableList.Builder();
            // Photo tiles come from AMM(401), a different collection from the tile keys' AMM(400),
            // and each one carries height, width, x and y.
            for (Object item : (ImmutableCollection) this.model.AMM(401)) {
                GQLTypeModelWTreeShape1S0000000 tile = (GQLTypeModelWTreeShape1S0000000) item;
                TileData tileData = new TileData();
                tileData.tileHeight = tile.AKa(230);
                tileData.tileWidth = tile.AKa(128);
                tileData.tileX = tile.AKa(75);
                tileData.tileY = tile.AKa(37);
                ArgumentChecks.checkNotNull(tileData.uri = tile.AMN(1073), "uri");
                builder.add(new PhotoTile(tileData));
            }
            this.photoTiles = builder.build();
        }
        return this.photoTiles;
    }

    @Override
    public final String getId() {
        return this.model.AMN(431);
    }

    @Override
    public final int getWidth() {
        return this.model.AKa(311);
    }
}
