/*
 * At the end of DelightsGenericLauncher's animation, resets the launcher, then goes through the
 * dispatcher behind its listener to clear both audio players' play flags and call play on each
 * with the dispatcher's context. Start, cancel and repeat events are ignored.
 */
package app.selfupdate;

import android.animation.Animator;
import android.content.Context;

public final class GenericAnimatorListener implements Animator.AnimatorListener {
    public final DelightsGenericLauncher launcher;

    public GenericAnimatorListener(DelightsGenericLauncher delightsGenericLauncher) {
        this.launcher = delightsGenericLauncher;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // resetState leaves listener in place, so the dispatcher is still reachable on the next
        // lines.
        DelightsGenericLauncher.resetState(this.launcher);
        DelightsLauncherListener delightsLauncherListener = this.launcher.listener;
        if (delightsLauncherListener != null) {
            DelightsLauncherDispatcher delightsLauncherDispatcher = delightsLauncherListener.dispatcher;
            Context context = delightsLauncherDispatcher.context;
            AudioPlayer audioPlayer = delightsLauncherDispatcher.primaryAudioPlayer;
            audioPlayer.shouldPlay = false;
            ((AudioPlayer) delightsLauncherDispatcher.secondaryAudioPlayer).shouldPlay = false;
            audioPlayer.play(context);
            ((AudioPlayer) delightsLauncherDispatcher.secondaryAudioPlayer).play(context);
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
