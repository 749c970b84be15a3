/*
 * Exercises the 360-photo views in Robolectric's native graphics mode. The device reports GL ES
 * 2.0, and a local GraphQL server runs whose endpoint the GraphQL service reads from a system
 * property. Photos are built from map-shaped models of 16 x 16 PNG tiles written to the cache
 * directory, and await drives the main looper until a state the view reaches asynchronously holds.
 * The tests check tile bytes loaded, yaw after a drag, the logged movement event, a batched
 * request for a missing tile, and the flat fallback with tap listeners.
 */
package app.selfupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.facebook.common.callercontext.CallerContext;
import com.facebook.graphservice.GraphQLServiceJNI;
import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;
import com.facebook.spherical.photo.model.SphericalPhotoParams;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.GraphQLServer;

/**
 * 360 photos load their tiles into the sphere, follow drags, and log moves.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class SphericalPhotoViewsTest {
    private Application app;
    private Activity activity;
    private GraphQLServer server;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ConfigurationInfo gles2 = new ConfigurationInfo();
        // The major version sits in the upper 16 bits, so this reports GL ES 2.0, which the sphere
        // tests need; the flat-image test overwrites it.
        gles2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        server = GraphQLServer.start(0);
        // Set after the server starts so the endpoint names its bound port; tearDown clears it so
        // no later test talks to a stopped server.
        System.setProperty(GraphQLServiceJNI.ENDPOINT_PROPERTY, server.endpoint());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(GraphQLServiceJNI.ENDPOINT_PROPERTY);
    }

    /**
     * A solid 16 x 16 ARGB_8888 image, so each decoded tile is 16 * 16 * 4 = 1024 bytes, the unit
     * the load checks count in; returns a file URI.
     */
    private String png(String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return "file://" + file.getAbsolutePath();
    }

    /**
     * Keys are used as they stand: the face number goes under "47" and the image URI under "559",
     * with the other fields 0.
     */
    private static Map<String, Object> tile(int face, String uri) {
        Map<String, Object> tile = new HashMap<>();
        tile.put("69", 0);
        tile.put("47", face);
        tile.put("22", 0);
        tile.put("117", 0);
        tile.put("559", uri);
        return tile;
    }

    /** A spherical photo of 4096 x 2048, seen first at a 70 degree field of view, with these tiles. */
    private SphericalPhotoParams photo(List<Map<String, Object>> tiles) throws Exception {
        Map<String, Object> camera = new HashMap<>();
        camera.put("419478771", 4096);
        camera.put("-549666807", 2048);
        camera.put("-1471772056", 4096);
        camera.put("1967077699", 2048);
        camera.put("-1441983861", 70.0);
        Map<String, Object> model = new HashMap<>();
        model.put("242", "photo-1");
        model.put("644013382", true);
        model.put("1964460753", camera);
        model.put("110363525", tiles);
        // The same "110363525" key carries the tile list here and in the server answer of the
        // batch test.
        GraphQLTileSource source = new GraphQLTileSource((GSTModelShape1S0000000) GSTModelShape1S0000000.fromJson(model));
        // The gray PNG is the flat image, the one the view without a sphere shows.
        return SphericalPhotoParams.from(source, png("flat.png", Color.GRAY));
    }

    /**
     * Up to 400 rounds, each moving the main looper 20 ms on and sleeping 5 ms so background
     * loaders progress; the final assert makes a timeout fail the test.
     */
    private static void await(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * A left swipe at y 100: down at fromX, a 10 px move at 100 ms, the full move to toX at 400
     * ms, and up at 450 ms.
     */
    private static void drag(MultiPhoto360View view, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, fromX - 10, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 400, MotionEvent.ACTION_MOVE, toX, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 450, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    @Test
    public void galleryPhotoLoadsItsTilesAndFollowsDrags() throws Exception {
        List<Map<String, Object>> tiles = new ArrayList<>();
        for (int face = 0; face < 6; face++) {
            // Red channel 0, 40, ..., 200 gives each face its own colour within 0..255.
            tiles.add(tile(face, png("tile" + face + ".png", Color.rgb(40 * face, 0, 0))));
        }
        MultiPhoto360View view = new MultiPhoto360View(activity, null, 0);
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        List<Matrix> moves = new ArrayList<>();
        view.addViewportListener(new ViewportListener() {
            @Override
            public void onMatrixChanged(Matrix matrix) {
                // Stores a copy, so the record does not depend on whether the view reuses the
                // matrix object.
                moves.add(new Matrix(matrix));
            }
        });

        view.loadPhotoParams(photo(tiles), CallerContext.forClass(getClass()), "photo-1", null, AbrState.STANDARD, null);
        view.show();
        // Six tiles of 1024 bytes each: 6144 bytes means every face was decoded.
        await(() -> view.tileHost.getTileInfo().totalDataLoaded == 6 * 16 * 16 * 4);
        assertEquals(Integer.valueOf(0), view.tileHost.getRendererMode());
        assertEquals(AbrState.NORMAL, view.mode);

        // The periodic movement check takes the pose it starts from.
        await(() -> view.movementAnchor != null);
        // Touch is enabled only after the anchor exists, so the drag is measured against a
        // recorded pose.
        view.enableTouch();
        float yaw = view.photoState.getViewAngles().yaw;
        drag(view, 310, 0);
        // Dragging 310 px leftwards must turn the view by more than 30 degrees, the amount the
        // movement check logs.
        assertTrue(view.photoState.getViewAngles().yaw > yaw + 30);
        assertFalse(moves.isEmpty());
        // The periodic check logs the move of more than 30 degrees.
        await(() -> EventLog.last("spherical_photo_significant_movement") != null);
        assertEquals("photo-1", EventLog.last("spherical_photo_significant_movement").get("field_314"));
    }

    @Test
    public void unknownTilesAreAskedForInOneBatchAndLoadedFromTheAnswer() throws Exception {
        List<Map<String, Object>> tiles = new ArrayList<>();
        for (int face = 0; face < 5; face++) {
            tiles.add(tile(face, png("tile" + face + ".png", Color.BLUE)));
        }
        Map<String, Object> missing = tile(5, png("tile5.png", Color.GREEN));
        // Queued before the view loads, so the batch request for face 5 finds its answer; the JSON
        // of the missing tile is placed in the tile list.
        server.answer("53", "{\"data\":{\"3386882\":{\"110363525\":[" + new com.fasterxml.jackson.databind.ObjectMapper().writeValueAsString(missing) + "]}}}");
        MultiPhoto360View view = new MultiPhoto360View(activity, null, 0);
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();

        view.loadPhotoParams(photo(tiles), CallerContext.forClass(getClass()), "photo-1", null, AbrState.STANDARD, null);
        view.show();
        // Reaching all six tiles' bytes means face 5 came from the server answer.
        await(() -> view.tileHost.getTileInfo().totalDataLoaded == 6 * 16 * 16 * 4);
        assertTrue(server.lastRequest().contains("\"face\":5"));
        assertTrue(server.lastRequest().contains("photo-1"));
    }

    @Test
    public void photoViewWithoutSphereShowsTheFlatImageAndTellsItsListenersOfTaps() throws Exception {
        // A ConfigurationInfo with no GL ES version replaces the one set in setUp.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(new ConfigurationInfo());
        SphericalPhotoView view = new SphericalPhotoView(activity, null, 0);
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        List<Viewport> taps = new ArrayList<>();
        view.addListener((event, viewport) -> taps.add(viewport));

        view.loadPhoto(photo(new ArrayList<>()), CallerContext.forClass(getClass()), "fade", null, 0, null);
        await(() -> view.imageLoader.getDrawable() != null);
        // 16 is the gray flat PNG's width, so the drawable is that image.
        assertEquals(16, view.imageLoader.getDrawable().getIntrinsicWidth());

        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        await(() -> !taps.isEmpty());
        // The tap reports the photo's initial 70 degree field of view, taken from the camera
        // fields.
        assertEquals(70.0f, taps.get(0).angles.fov, 0.01f);
    }
}
