package app.selfupdate;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.Animatable;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Job 4 as far as this part reaches (the drawable is part P06's): playing and pausing an
 * animation starts and stops the layers that animate by themselves, in nested animations too.
 */
public class KeyframesAssetPlaybackTest {

    private static final class Layer implements Animatable {
        boolean running;

        @Override
        public void start() {
            running = true;
        }

        @Override
        public void stop() {
            running = false;
        }

        @Override
        public boolean isRunning() {
            return running;
        }
    }

    @Test
    public void playAndPauseReachAnimatedLayersOfNestedAnimations() {
        Layer top = new Layer();
        Layer nested = new Layer();
        AnimationAsset child = new AnimationAsset();
        child.layers = new ArrayList<>(List.of(nested));
        AnimationAsset asset = new AnimationAsset();
        asset.layers = new ArrayList<>(List.of("a still layer", top));
        asset.children = new AnimationAsset[]{child};

        asset.onPlay();
        assertEquals(true, top.running && nested.running);
        asset.onPause();
        assertEquals(false, top.running || nested.running);
    }
}
