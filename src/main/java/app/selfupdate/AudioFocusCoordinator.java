/*
 * Keeps one coordinator per application injector and replaces it when a different application
 * injector asks. Players register through addPlayer and are held weakly, so the list never keeps a
 * view alive. Dead references are pruned whenever getPlayerReferences runs. pausePlayers walks a
 * copy of the live list, so its loop runs without the coordinator's lock, and the list can change
 * meanwhile.
 */
package app.selfupdate;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The app's player views, held weakly, for exclusive playback: a controller that starts checks
 * the others and pauses them or yields; the one playing last is the active one.
 */
public final class AudioFocusCoordinator {
    private static volatile AudioFocusCoordinator instance;

    private final Injector applicationInjector;
    public final ScopeState scope;
    public final List<WeakReference<RichVideoPlayerView>> mPlayers = new ArrayList<>();
    public WeakReference<RichVideoPlayerView> mActivePlayerRef = new WeakReference<>(null);

    private AudioFocusCoordinator(Injector injector) {
        this.applicationInjector = injector;
        this.scope = new ScopeState(9, injector);
    }

    /** The application's coordinator (a new application gets its own). */
    public static AudioFocusCoordinator getInstance(Injector injector) {
        Injector application = injector.getApplicationInjector();
        synchronized (AudioFocusCoordinator.class) {
            // Comparing injectors means a new application injector gets a fresh coordinator
            // instead of the one tied to the old injector.
            if (instance == null || instance.applicationInjector != application) {
                instance = new AudioFocusCoordinator(application);
            }
            return instance;
        }
    }

    public synchronized void addPlayer(RichVideoPlayerView player) {
        this.mPlayers.add(new WeakReference<>(player));
    }

    /** A copy of the references whose views are still alive; collected ones are dropped. */
    public static List<WeakReference<RichVideoPlayerView>> getPlayerReferences(AudioFocusCoordinator coordinator, List<WeakReference<RichVideoPlayerView>> players) {
        synchronized (coordinator) {
            Iterator<WeakReference<RichVideoPlayerView>> iterator = players.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().get() == null) {
                    iterator.remove();
                }
            }
            // The copy lets callers iterate without holding the lock; pruning happens in place on
            // the list passed in.
            return new ArrayList<>(players);
        }
    }

    /**
     * Pauses every player whose playback is active; the active player is kept when keepActive is
     * set, and players exempt from exclusive playback unless includeExempt is set.
     */
    public static void pausePlayers(AudioFocusCoordinator coordinator, PlayReason reason, boolean keepActive, boolean includeExempt) {
        // The active player is read once, before the loop, so a change during the loop does not
        // affect which player is kept.
        RichVideoPlayerView active = coordinator.mActivePlayerRef.get();
        for (WeakReference<RichVideoPlayerView> reference : getPlayerReferences(coordinator, coordinator.mPlayers)) {
            RichVideoPlayerView player = reference.get();
            // Example: with keepActive true and includeExempt false, the active player and the
            // exempt players are skipped. Every other player with active playback is paused with
            // the given reason.
            if (player == null || (keepActive && player == active) || (player.mIsExemptFromExclusivePlayback && !includeExempt)) {
                continue;
            }
            if (player.mPlaybackController != null && player.mPlaybackController.isPlaybackActive()) {
                player.pause(reason);
            }
        }
    }
}
