package app.selfupdate;

import android.content.Context;
import android.util.DisplayMetrics;

import java.util.concurrent.ExecutorService;

/**
 * Built by ServiceProvider for 41769: what the video scrubber builds its renderer with (it reads
 * it as its dependencies): the renderer factory maker, the background executor (34305) the
 * renderer works on, and the renderer's GL configuration, a surface the size of the screen.
 */
public class Hpp {
    public final Hps rendererFactoryProvider;
    public final ExecutorService executorService;
    public final SensorRequest glConfig;

    public Hpp(Injector injector, Hps hps) {
        this.rendererFactoryProvider = hps;
        this.executorService = (ExecutorService) ServiceLocator.get(34305, injector);
        DisplayMetrics display = ((Context) ServiceLocator.get(41298, injector)).getResources().getDisplayMetrics();
        this.glConfig = new SensorRequest(new SensorFlight(), new GlSurfaceConfig(display.widthPixels, display.heightPixels));
    }
}
